/*
 * Lists the orders of one status inside a MyOrderActivity tab, loading pages through
 * OrderViewModel and showing them via OrderAdapter. A pull to refresh, an OrderEvent or the first
 * view creation asks for page 1. Scrolling to the end asks for the page after the last one shown.
 * The observer then decides from the result whether to show the rows, append them, show the empty
 * view or step the page back. Row actions open dialogs or screens, and a successful cancel or
 * receipt confirmation posts an OrderEvent that reloads every registered tab.
 */
package com.bellabex.autopartsmaster.mall.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.OrderEntity;
import com.bellabex.autopartsmaster.events.OrderEvent;
import com.bellabex.autopartsmaster.mall.dialog.GoodsPayFragment;
import com.bellabex.autopartsmaster.mall.dialog.RejectedFragment;
import com.bellabex.autopartsmaster.mall.invoice.InvoiceActivity;
import com.bellabex.autopartsmaster.mall.invoice.detail.InvoiceDetailActivity;
import com.bellabex.autopartsmaster.mall.order.detail.OrderDetailActivity;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;
import com.bellabex.autopartsmaster.widget.LMRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:全局订单列表
 */
public class OrderFragment extends Fragment implements OrderAdapter.OnItemClickListener, LMRecyclerView.LoadMoreListener {

    /**
     * Status filter taken from the arguments. It is "" if the key is absent and stays null if the
     * fragment has no arguments.
     */
    private String mStatus;

    private SwipeRefreshLayout orderSrl;
    private LMRecyclerView orderRv;
    private TextView emptyTv;

    private OrderViewModel mViewModel;
    private OrderAdapter mOrderAdapter;

    /**
     * mPage is the page last requested and mLoadedPage is the last page whose rows were shown.
     * They differ while a request is pending, or after a request failed or came back empty.
     */
    private int mPage;
    private int mLoadedPage;

    public static OrderFragment newInstance(String status) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStatus = getArguments().getString("status", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);

        orderSrl = view.findViewById(R.id.order_srl);
        orderRv = view.findViewById(R.id.order_rv);
        emptyTv = view.findViewById(R.id.empty_tv);
        emptyTv.setText("你还没有相关的订单");
        orderRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderAdapter = new OrderAdapter();
        mOrderAdapter.setOnItemClickListener(this);
        orderRv.setAdapter(mOrderAdapter);
        orderRv.setLoadMoreListener(this);
        orderSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                loadData();
            }
        });

        // The guard stops a repeated onCreateView from registering twice, which EventBus rejects
        // with an exception. Unregistering waits until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mPage = 1;
        // The ViewModel is scoped to this fragment, so each tab has its own, and their pages never
        // mix.
        mViewModel = ViewModelProviders.of(this).get(OrderViewModel.class);
        mViewModel.mOrderData.observe(this, new Observer<List<OrderEntity>>() {
            @Override
            public void onChanged(List<OrderEntity> list) {
                orderSrl.setRefreshing(false);
                // A failed request leaves the list as it is; loadMore asks for the page after
                // mLoadedPage again.
                if (list == null)
                    return;
                if (list.isEmpty()) {
                    // On page 1, an empty result hides the list and shows the empty message.
                    if (mPage == 1) {
                        orderRv.setVisibility(View.GONE);
                        emptyTv.setVisibility(View.VISIBLE);
                    } else {
                        // An empty later page means there are no more rows, and stepping back
                        // keeps mPage equal to the last shown page. Example: after page 2,
                        // loadMore asks for 3; page 3 is empty, so mPage returns to 2.
                        mPage--;
                    }
                } else {
                    orderRv.setVisibility(View.VISIBLE);
                    emptyTv.setVisibility(View.GONE);
                    mLoadedPage = mPage;
                    // setData replaces the rows on page 1 and appends them on later pages.
                    mOrderAdapter.setData(list, mPage);
                }
            }
        });

        // First request, for page 1.
        loadData();

        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void loadData() {
        mViewModel.loadOrder(mStatus, mPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderChangeEvent(OrderEvent event) {
        // Any OrderEvent, from any tab, shows the spinner and reloads page 1 here, so after a
        // cancel or a receipt every tab's list catches up.
        orderSrl.setRefreshing(true);
        mPage = 1;
        loadData();
    }

    @Override
    public void onItemClick(int position, OrderEntity bean) {
        // Opens the order detail by the order's show_id.
        OrderDetailActivity.start(getContext(), bean.show_id);
    }

    @Override
    public void onCancelClick(int position, OrderEntity bean) {
        // The cancel request goes out only when the user confirms. The event is posted only when
        // the server answers with code 1, because orderCancel sets its LiveData on success alone.
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(0);
        dialogFragment.setMessage("确定要取消订单吗?");
        dialogFragment.setCancelable(false);
        dialogFragment.setOnConfirmClickListener(() -> {
            mViewModel.orderCancel(bean.show_id).observe(OrderFragment.this, s -> EventBus.getDefault().post(new OrderEvent(bean.show_id)));
        });
        dialogFragment.show(getChildFragmentManager(), "skip");
    }

    @Override
    public void onPayClick(int position, OrderEntity bean) {
        // Opens the payment dialog with the order's show_id, order and payable_amount.
        GoodsPayFragment.newInstance(true, bean.show_id, bean.order, bean.payable_amount)
                .show(getChildFragmentManager(), "pay");
    }

    @Override
    public void onRejectedClick(int position, OrderEntity bean) {
        // Opens the refund request dialog, which the adapter offers for status 2 orders.
        RejectedFragment.newInstance(bean.show_id)
                .show(getChildFragmentManager(), "rejected");
    }

    @Override
    public void onReceiveClick(int position, OrderEntity bean) {
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(0);
        dialogFragment.setMessage("确定要确认收货吗?");
        dialogFragment.setCancelable(false);
        dialogFragment.setOnConfirmClickListener(() -> {
            // Same flow as cancel: the event and the reload follow only a successful confirmation.
            mViewModel.orderComplete(bean.show_id).observe(OrderFragment.this, s -> EventBus.getDefault().post(new OrderEvent(bean.show_id)));
        });
        dialogFragment.show(getChildFragmentManager(), "skip");
    }

    @Override
    public void onInvoiceClick(int position, OrderEntity bean) {
        // When invoice_apply is set, this opens the existing invoice's detail; otherwise it opens
        // the invoice application screen.
        if (bean.invoice_apply) {
            InvoiceDetailActivity.start(getContext(), bean.show_id);
        } else {
            InvoiceActivity.start(getContext(), bean.show_id);
        }
    }

    @Override
    public void loadMore() {
        // Asks for the page after the last one shown, so a failed page is asked for again.
        mPage = mLoadedPage + 1;
        loadData();
    }
}
