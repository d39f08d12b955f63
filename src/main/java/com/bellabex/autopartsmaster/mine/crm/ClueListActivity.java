/*
 * Shows a paged, searchable list of customer clues for a location passed in the start intent.
 * Every query goes through loadData to CRMViewModel. Results come back through the
 * mClientClueListData observer, which replaces the list when page is 1 and appends otherwise, then
 * advances page. Keyword search, pull-to-refresh and the advanced-search dialog all reset page to
 * 1 before loading, and the adapter's load-more callback fetches the next page while the last
 * result was a full page of 20.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.CrmClientBean;
import com.bellabex.autopartsmaster.data.entity.CustomerCacheOptionBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 线索列表
 */
public class ClueListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smart;
    @BindView(R.id.input_search)
    EditText input;
    private CRMViewModel viewModel;
    private String latitude;
    private String longitude;
    private List<CrmClientBean.UserCustomerListBean> list = new ArrayList<>();
    private ClueListAdapter adapter;
    /**
     * Next page to request; a value of 1 means the next result replaces the list. It is
     * incremented when a result arrives, not when a request is sent.
     */
    private int page = 1;
    private String keyWord = "";
    /**
     * True while the last result held exactly 20 items, meaning more may exist;
     * onLoadMoreRequested only queries while it is true.
     */
    private boolean mLoadMoreEndGone = true;
    private HighSearchDialog dialog;
    /**
     * Options for the advanced-search dialog, filled asynchronously by the options observer, so it
     * can still be null when the dialog first opens.
     */
    private CustomerCacheOptionBean.CustomerOptionsDataBean dialogData;

    //高级搜索
    private String city = "";
    /**
     * The advanced-search filters are kept between requests, so paging and refresh repeat the same
     * filtered query.
     */
    private String auto_parts_group = "";
    private String user_authority = "";
    private String user_label = "";
    private String user_brands = "";
    private String user_group = "";
    private int last_visit_num = 1;

    @Override
    protected int fetchLayoutId() {

        return R.layout.activity_c_r_m_client_list;
    }

    /**
     * Coordinates travel as strings and are parsed to doubles only in loadData, so they must be
     * numeric text.
     */
    public static void start(Context context, String latitude, String longitude) {
        Intent intent = new Intent(context, ClueListActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initListener registers listeners on the adapter and
        // view model that initView creates.
        initView();
        initListener();
    }

    private void initListener() {
        //列表点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the activity's own list, the same list object the adapter was
                // built with, so both stay in step.
                CRMClientDetailsActivity.start(ClueListActivity.this, list.get(position).id, list.get(position).uuid, latitude, longitude);
            }
        });

        viewModel.mClientClueListData.observe(this, new Observer<List<CrmClientBean.UserCustomerListBean>>() {
            @Override
            public void onChanged(List<CrmClientBean.UserCustomerListBean> listBeans) {
                // Both the refresh and load-more indicators are stopped, whichever request
                // produced this result.
                smart.finishRefresh();
                smart.finishLoadmore();
                adapter.setEnableLoadMore(true);
                //page==1则代表刷新操作，则清空原adapter
                if (page == 1) {
                    list.clear();
                }
                if(listBeans!=null){
                    list.addAll(listBeans);
                }
                // A null result or one of any size other than 20 marks the end. For example, 13
                // items sets the flag false, and the next load-more request ends instead of
                // querying.
                if (listBeans == null || listBeans.size() != 20) {
                    mLoadMoreEndGone = false;
                } else {
                    mLoadMoreEndGone = true;
                }
                //刷新列表适配器
                adapter.setNewData(list);
                // Because page advances only here, a refresh that returns data leaves page at 2
                // for the following load-more.
                page++;
            }
        });

        viewModel.optionsDataBeanMutableLiveData.observe(this, new Observer<CustomerCacheOptionBean.CustomerOptionsDataBean>() {
            @Override
            public void onChanged(CustomerCacheOptionBean.CustomerOptionsDataBean customerOptionsDataBean) {
                dialogData = customerOptionsDataBean;
            }
        });

        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action key starts a query; returning false still lets the editor
                // apply its default handling.
                if (i==EditorInfo.IME_ACTION_SEARCH){
                    keyWord=input.getText().toString().trim();
                    page=1;
                    loadData();
                }
                return false;
            }
        });
    }

    private void initView() {
        //获取viewmodel
        viewModel = new ViewModelProvider(this).get(CRMViewModel.class);

        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        View emptyView = View.inflate(ClueListActivity.this, R.layout.layout_empty, null);
        adapter = new ClueListAdapter(R.layout.clue_list_item, list);
        rcy.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        adapter.setOnLoadMoreListener(this, rcy);
        //初始化时不让加载更多
        adapter.setEnableLoadMore(false);
        smart.setEnableLoadmore(false);
        // refresh only registers the pull listener; the first page is fetched by the loadData call
        // after it.
        refresh();
        loadData();
        // Requests the advanced-search options, which arrive in dialogData through the observer.
        viewModel.getCustomerCacheOption("", "");
    }

    private void refresh() {
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mLoadMoreEndGone = true;
                loadData();
            }
        });
    }

    @OnClick({R.id.left, R.id.ll_high_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.ll_high_search:
                // The dialog is created once and reused, but its data and confirm callback are set
                // on every open, so it always sees the latest options.
                if (dialog == null) {
                    dialog = HighSearchDialog.newInstance();
                }
                dialog.setDialogData(dialogData);
                dialog.setOnConfirmSearch(new HighSearchDialog.OnConfirmSearch() {
                    @Override
                    public void confirm(String city, String auto_parts_group, String user_authority, String user_label,
                                        String user_brands, String user_group, int last_visit_num) {
                        ClueListActivity.this.city = city;
                        ClueListActivity.this.auto_parts_group = auto_parts_group;
                        ClueListActivity.this.user_authority = user_authority;
                        ClueListActivity.this.user_label = user_label;
                        ClueListActivity.this.user_brands = user_brands;
                        ClueListActivity.this.user_group = user_group;
                        ClueListActivity.this.last_visit_num = last_visit_num;
                        // New filters change the query, so paging restarts at page 1 and load-more
                        // is re-armed.
                        page = 1;
                        mLoadMoreEndGone = true;
                        loadData();
                    }
                });
                dialog.show(getSupportFragmentManager(), "search");
                break;
        }
    }
    /**
     * Every request sends the current keyword, page and filters, so callers only adjust those
     * fields before calling it.
     */
    private void loadData(){
        // Longitude is passed before latitude, then the advanced-search filters.
        viewModel.getCustomerClues(keyWord,page, Double.parseDouble(longitude), Double.parseDouble(latitude),
                city, auto_parts_group, user_authority, user_label, user_brands, user_group, last_visit_num);
    }
    /**
     * When the adapter holds fewer than 20 items the first page was already short, so load-more is
     * ended at once.
     */
    @Override
    public void onLoadMoreRequested() {
        //判断是否开启上拉，没数据了关闭开关
        if (adapter.getData().size() < 20) {
            adapter.loadMoreEnd();
        }

        // Otherwise the flag from the last result decides between fetching the next page and
        // ending load-more.
        if (mLoadMoreEndGone) {
            loadData();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
