/*
 * Lists CRM records near a given location so the user can pick one. The user switches between a
 * clue list and a customer list, and tapping a row opens CRMWriteFlowActivity with the row's id
 * and uuid and the coordinates passed to start(). Every request goes through loadData. It records
 * the requested page in loadPage and asks CRMViewModel for clues or customers by keyword, page and
 * coordinates. The matching LiveData observer then rebuilds the shared list, pushes it to the
 * adapter and moves page forward. A search, a tab tap, a pull-to-refresh or an "addFlow" EventBus
 * message starts again at page 1. Load-more asks for the next page only while the last response
 * was a full page of 20.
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

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.CrmClientBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * CRM模块中的，选择有关公司，相关线索和客户
 */
public class SelectAboutCompanyActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The views below are filled in by SelectAboutCompanyActivity_ViewBinding when the base
     * activity binds the layout.
     */
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.input_search)
    EditText inputSearch;
    @BindView(R.id.tv_clue)
    TextView tvClue;
    @BindView(R.id.tv_client)
    TextView tvClient;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smart;

    /**
     * The adapter is built on this same list, and both observers clear it, append to it and pass
     * it back to setNewData.
     */
    private List<CrmClientBean.UserCustomerListBean> list = new ArrayList<>();
    private AboutCompanyAdapter adapter;
    private CRMViewModel viewModel;
    /**
     * The next page to request. Every response sets it to the page after loadPage, and every new
     * search, tab switch or refresh resets it to 1.
     */
    private int page = 1;
    private String keyWord = "";//关键词
    /**
     * True while more pages may exist. Each response sets it from its size, and a refresh or an
     * "addFlow" message sets it back to true.
     */
    private boolean mLoadMoreEndGone = true;//显示或隐藏加载更多Footview,默认有
    /**
     * Chooses which request loadData sends and which observer's results are accepted.
     */
    private boolean isClue = true;//是相关线索还是相关客户
    /**
     * The page the newest list request asked for. A response is taken as that page, so page 1
     * replaces the list even when an older request answers first.
     */
    private int loadPage = 1;
    /**
     * Read from the intent as strings, parsed to double on every request, and passed on to
     * CRMWriteFlowActivity.
     */
    private String latitude, longitude;

    /**
     * Puts the coordinates into the extras that initView reads back under the same keys.
     */
    public static void start(Context context, String latitude, String longitude) {
        Intent starter = new Intent(context, SelectAboutCompanyActivity.class);
        starter.putExtra("latitude", latitude);
        starter.putExtra("longitude", longitude);
        context.startActivity(starter);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_select_about_company;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because it creates the adapter and viewModel that initListener
        // uses.
        initView();
        initListener();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item supplies id and uuid. The coordinates this screen was opened
                // with travel along with them.
                CrmClientBean.UserCustomerListBean bean = (CrmClientBean.UserCustomerListBean) adapter.getItem(position);
                CRMWriteFlowActivity.start(SelectAboutCompanyActivity.this, bean.id, bean.uuid, latitude, longitude);
            }
        });
        //相关线索
        viewModel.mClientClueListData.observe(this, new Observer<List<CrmClientBean.UserCustomerListBean>>() {
            @Override
            public void onChanged(List<CrmClientBean.UserCustomerListBean> userCustomerListBeans) {
                // Both observers work the same way. Page 1 replaces the list and later pages
                // append to it. A null response or one with fewer than 20 items ends paging: 20
                // items keeps load-more on, 13 items stops it.
                // A clue answer that arrives after switching to customers is dropped.
                if (!isClue) {
                    return;
                }
                // Ends whichever refresh or load-more animation was running before the list is
                // rebuilt.
                smart.finishRefresh();
                smart.finishLoadmore();
                // Turns adapter load-more back on after every response. It starts off in initView
                // and is switched off again in refresh().
                adapter.setEnableLoadMore(true);
                if (loadPage == 1) {
                    list.clear();
                }
                if (userCustomerListBeans != null) {
                    list.addAll(userCustomerListBeans);
                }
                if (userCustomerListBeans == null || userCustomerListBeans.size() != 20) {
                    mLoadMoreEndGone = false;
                } else {
                    mLoadMoreEndGone = true;
                }
                adapter.setNewData(list);
                // Moves forward from the page this response was requested for, not from the
                // current page. So a fresh page-1 response always leads to page 2.
                page = loadPage + 1;
            }
        });
        //相关客户
        viewModel.mClientCustomersData.observe(this, new Observer<List<CrmClientBean.UserCustomerListBean>>() {
            @Override
            public void onChanged(List<CrmClientBean.UserCustomerListBean> userCustomerListBeans) {
                // Mirror of the clue observer. A customer answer that arrives after switching to
                // clues is dropped.
                if (isClue) {
                    return;
                }
                smart.finishRefresh();
                smart.finishLoadmore();
                adapter.setEnableLoadMore(true);
                if (loadPage == 1) {
                    list.clear();
                }
                if (userCustomerListBeans != null) {
                    list.addAll(userCustomerListBeans);
                }
                if (userCustomerListBeans == null || userCustomerListBeans.size() != 20) {
                    mLoadMoreEndGone = false;
                } else {
                    mLoadMoreEndGone = true;
                }
                adapter.setNewData(list);
                page = loadPage + 1;
            }
        });

        //监听输入框回车
        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                //点击搜索
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is kept for later pages, refreshes and tab switches until the
                    // next search.
                    keyWord = inputSearch.getText().toString().trim();
                    page = 1;
                    loadData();
                }
                // Returning false leaves the IME action to the default handling as well.
                return false;
            }
        });
    }

    private void initView() {
        // Registered here and unregistered in onDestroy, so onFilterChangeEvent only receives
        // messages while the activity exists.
        EventBus.getDefault().register(this);
        viewModel = new ViewModelProvider(this).get(CRMViewModel.class);

        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");

        // The empty view is shown by the adapter whenever the list has no rows.
        View nodataView = View.inflate(this, R.layout.layout_empty, null);
        adapter = new AboutCompanyAdapter(R.layout.about_company_item, list);
        rcy.setAdapter(adapter);
        adapter.setEmptyView(nodataView);
        adapter.setOnLoadMoreListener(this, rcy);
        // Paging is driven only by the adapter. SmartRefresh is used just for pull-to-refresh, so
        // its own load-more stays off.
        adapter.setEnableLoadMore(false);
        smart.setEnableLoadmore(false);
        // refresh() only installs the pull-to-refresh listener. The first load is the loadData
        // call that follows.
        refresh();
        loadData();
    }

    //刷新
    private void refresh() {
        adapter.setEnableLoadMore(false);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mLoadMoreEndGone = true;
                loadData();
            }
        });
    }

    //获取有关数据
    private void loadData() {
        // Stored before the request so the observer knows which page the answer belongs to.
        loadPage = page;
        if (isClue) {//相关线索
            // Longitude goes before latitude in this call. The remaining empty strings and the
            // trailing 0 are fixed values this screen never changes.
            viewModel.getCustomerClues(keyWord, page, Double.parseDouble(longitude), Double.parseDouble(latitude),
                    "", "", "", "", "",
                    "", 0);
        } else {//相关客户
            // Same arguments as the clue request, sent to the customer endpoint.
            viewModel.getCustomerCustomers(keyWord, page, Double.parseDouble(longitude), Double.parseDouble(latitude),
                    "", "", "", "", "",
                    "", 0);
        }

    }

    @OnClick({R.id.tv_clue, R.id.tv_client, R.id.left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_clue://相关线索
                // Resets paging before flipping isClue, so loadData asks for page 1 of the newly
                // chosen list.
                page = 1;
                isClue = true;
                tvClue.setTextColor(MainApplication.getAppContext().getColor(R.color.white_color));
                tvClient.setTextColor(MainApplication.getAppContext().getColor(R.color.color_0076FF));
                tvClue.setBackgroundResource(R.drawable.bg_about_select);
                tvClient.setBackgroundResource(R.drawable.bg_about_no_select);
                loadData();
                break;
            case R.id.tv_client://相关客户
                // Same as the clue tab, with the highlight colours and backgrounds swapped.
                page = 1;
                isClue = false;
                tvClient.setTextColor(MainApplication.getAppContext().getColor(R.color.white_color));
                tvClue.setTextColor(MainApplication.getAppContext().getColor(R.color.color_0076FF));
                tvClient.setBackgroundResource(R.drawable.bg_about_select);
                tvClue.setBackgroundResource(R.drawable.bg_about_no_select);
                loadData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /****************     EventBus回调   *****************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterChangeEvent(String type) {
        // Other string messages are ignored. "addFlow" reloads the current list from page 1.
        if (type.equals("addFlow")) {
            page = 1;
            mLoadMoreEndGone = true;
            loadData();
        }
    }
    /****************  EventBus end   ********************/

    /*****************      上拉加载更多      ***********************/
    @Override
    public void onLoadMoreRequested() {
        // With fewer than 20 rows loaded in total, the footer is marked as ended.
        if (adapter.getData().size() < 20) {
            adapter.loadMoreEnd();
        }
        // A full last page means another page may exist, so it is requested. Otherwise the footer
        // is marked as ended and no request is sent.
        if (mLoadMoreEndGone) {
            loadData();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
