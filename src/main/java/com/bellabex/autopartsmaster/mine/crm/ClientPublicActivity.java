package com.bellabex.autopartsmaster.mine.crm;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.CrmCustomerBean;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The public customer pool (公海): a paged list with keyword search, pull-to-refresh and
 * load-more. A row opens the customer's details; its name and phone copy the phone number.
 */
public class ClientPublicActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final int PAGE_SIZE = 20;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smart;
    @BindView(R.id.input_search)
    EditText input;

    private CRMViewModel viewModel;
    private ClientPublicAdapter adapter;
    private final List<CrmCustomerBean.UserCustomerListBean> list = new ArrayList<>();
    /**
     * Page to request next; back to 1 on search and refresh, advanced after each delivered page.
     */
    private int page = 1;
    private String keyWord = "";
    /**
     * True while the last page came back full, so another page may exist.
     */
    private boolean mLoadMoreEndGone = true;
    private String latitude;
    private String longitude;

    /**
     * The coordinates are handed on to the details screen, which measures distances from them.
     */
    public static void start(Context context, String latitude, String longitude) {
        Intent intent = new Intent(context, ClientPublicActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_client_public;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        if (TextUtils.isEmpty(latitude)) {
            latitude = "0";
        }
        if (TextUtils.isEmpty(longitude)) {
            longitude = "0";
        }
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvTitle.setText(R.string.crm_public_title);
        adapter = new ClientPublicAdapter(R.layout.crm_client_public_item, list);
        adapter.setEmptyView(View.inflate(this, R.layout.layout_crm_empty, null));
        rcy.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, rcy);
        // Load-more waits for the first page; paging is the adapter's, not the refresh layout's.
        adapter.setEnableLoadMore(false);
        smart.setEnableLoadmore(false);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mLoadMoreEndGone = true;
                loadData();
            }
        });
    }

    private void initData() {
        viewModel = new ViewModelProvider(this).get(CRMViewModel.class);
        viewModel.mClientPublicListData.observe(this, new Observer<List<CrmCustomerBean.UserCustomerListBean>>() {
            @Override
            public void onChanged(List<CrmCustomerBean.UserCustomerListBean> customers) {
                smart.finishRefresh();
                adapter.setEnableLoadMore(true);
                adapter.loadMoreComplete();
                // Page 1 replaces the list and later pages append; a short or failed page is the
                // last one.
                if (page == 1) {
                    list.clear();
                }
                if (customers != null) {
                    for (CrmCustomerBean.UserCustomerListBean customer : customers) {
                        // The row joins the platform names and needs a list to read.
                        if (customer.getUser_platform() == null) {
                            customer.setUser_platform(new ArrayList<String>());
                        }
                    }
                    list.addAll(customers);
                }
                mLoadMoreEndGone = customers != null && customers.size() == PAGE_SIZE;
                adapter.setNewData(list);
                if (customers != null) {
                    page++;
                }
            }
        });
        loadData();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CrmCustomerBean.UserCustomerListBean bean = list.get(position);
                CRMClientDetailsActivity.start(ClientPublicActivity.this, bean.getId(), bean.getUuid(), latitude, longitude);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_name_phone) {
                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setPrimaryClip(ClipData.newPlainText(null, list.get(position).getPhone()));
                    ToastMaker.show(R.string.crm_copy_success);
                }
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = input.getText().toString().trim();
                    page = 1;
                    mLoadMoreEndGone = true;
                    loadData();
                }
                return false;
            }
        });
    }

    private void loadData() {
        viewModel.getCustomerPublic(keyWord, page);
    }

    @Override
    public void onLoadMoreRequested() {
        if (mLoadMoreEndGone) {
            loadData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }
}
