/*
 * Shows a searchable, pageable list of CRM payment orders. Each request goes through
 * CRMViewModel.getAgencyOrderList with the current keyword and page. The mCrmOrderData LiveData
 * delivers each page to a single observer, which replaces the list on page 1, appends on later
 * pages, and advances the page. Pull-to-refresh, a search action and a ClientEvent each restart
 * from page 1, while scrolling to the end requests the next page until a short page arrives.
 * onCreate runs initView before initData because the observer and the refresh setup use the
 * adapter.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnero.utils.ToastUtil;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.CrmOrderBean;
import com.bellabex.autopartsmaster.events.ClientEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CRMOrderActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smart;
    @BindView(R.id.input_search)
    EditText input;
    private CRMOrderAdapter adapter;
    private CRMViewModel viewModel;
    /**
     * Shared with the adapter, which is created over it; positions from adapter clicks index into
     * this list.
     */
    private List<CrmOrderBean.UserOrderListBean> list = new ArrayList<>();
    /**
     * Next page to request; it is reset to 1 before a fresh load and incremented after every
     * non-null response.
     */
    private int page = 1;
    private String keyWord = "";

    public static void start(Context activity) {
        Intent intent = new Intent(activity, CRMOrderActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_c_r_m_order_pubulic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        initData();

        initListener();

    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_name_phone) {
                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies only the username of the tapped order to the clipboard.
                    clip.setPrimaryClip(ClipData.newPlainText(null, list.get(position).username));
                    ToastUtil.show(CRMOrderActivity.this, "复制成功");
                }
            }
        });

        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a search: the trimmed text becomes the
                // keyword and paging restarts at page 1. Returning false lets the default editor
                // handling run as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = input.getText().toString().trim();
                    page = 1;
                    loadData();
                }
                return false;
            }
        });
    }

    private void initData() {
        viewModel = new ViewModelProvider(this).get(CRMViewModel.class);
        loadData();
        viewModel.mCrmOrderData.observe(this, new Observer<List<CrmOrderBean.UserOrderListBean>>() {
            @Override
            public void onChanged(List<CrmOrderBean.UserOrderListBean> userOrderListBeans) {
                // The loading, refresh and load-more indicators end on every response, including a
                // null one, and load-more is re-enabled after refresh turned it off.
                hideLoading();
                smart.finishRefresh();
                smart.finishLoadmore();
                adapter.setEnableLoadMore(true);

                if (userOrderListBeans == null) {
                    return;
                }
                if (page == 1) {
                    list.clear();
                }
                if (userOrderListBeans != null) {
                    list.addAll(userOrderListBeans);
                }
                // A full page of 20 means more pages may follow, and a shorter page marks the end.
                // Example: 20 items on page 1 keep the flag true and move page to 2; 7 items on
                // page 2 set it false, so the next load-more request shows the end.
                if (userOrderListBeans.size() != 20) {
                    mLoadMoreEndGone = false;
                } else {
                    mLoadMoreEndGone = true;
                }
                adapter.setNewData(list);

                page++;
            }
        });
        refresh();
    }

    private void refresh() {
        // Load-more stays off until the first response turns it back on, so it cannot fire during
        // the initial load.
        adapter.setEnableLoadMore(false);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Pull-to-refresh reloads from page 1 and clears any earlier end-of-list state.
                page = 1;
                mLoadMoreEndGone = true;
                loadData();
            }
        });

    }

    private void initView() {
        tvTitle.setText("支付列表");
        View inflate = View.inflate(this, R.layout.layout_empty, null);
        adapter = new CRMOrderAdapter(R.layout.crm_client_order_item, list);
        adapter.setEmptyView(inflate);
        rcy.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, rcy);
    }

    @OnClick(R.id.left)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.left) {
            finish();
        }
    }

    /**
     * True while more pages may exist. Each response sets it from its size, and pull-to-refresh
     * and ClientEvent reset it to true.
     */
    private boolean mLoadMoreEndGone = true;

    @Override
    public void onLoadMoreRequested() {
        // With fewer than 20 loaded items, the end state is shown at once.
        if (adapter.getData().size() < 20) {
            adapter.loadMoreEnd();
        }
        // Another page is requested only while the last response was a full page.
        if (mLoadMoreEndGone) {
            loadData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(ClientEvent event) {
        page = 1;
        mLoadMoreEndGone = true;
        loadData();
    }

    private void loadData() {
        // Shows the loading indicator, which the observer hides when the result arrives.
        showLoading();
        viewModel.getAgencyOrderList(keyWord, page);
    }

}
