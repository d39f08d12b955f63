/*
 * Shows the parts matched for one car and lets the user open a part's details, add it to a quote
 * or copy its pid. Launch arguments travel as intent extras written by start and read back in
 * onCreate. The screen asks SpecialViewModel for the list and redraws whenever matchData changes.
 * page and mLoadMoreEndGone hold the paging state; pull-to-refresh resets them and each delivered
 * list moves page on.
 */
package com.bellabex.autopartsmaster.query.vin.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.SearchPartEntity;
import com.bellabex.autopartsmaster.query.vin.search.adapter.SpecialPartListAdapter;
import com.bellabex.autopartsmaster.query.vin.search.result.SearchResultActivity;
import com.bellabex.autopartsmaster.query.vin.search.result.SearchResultNormalActivity;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.PicTypeUtils;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SpecialPartResultActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smart;

    /**
     * 1 means the next delivered list replaces the contents; each delivery then increments it, and
     * pull-to-refresh sets it back to 1.
     */
    private int page = 1;
    private boolean mLoadMoreEndGone = true;
    /**
     * This is the same list object the adapter is built on and is later given through setNewData,
     * so clearing or adding here changes what the adapter holds.
     */
    private List<SearchPartEntity> list = new ArrayList<>();
    private SpecialPartListAdapter mPartListAdapter;
    private SpecialViewModel viewModel;
    private String mcid;
    private String mVin;
    private String mBrand;
    private int mFrom;
    private String mTitle;
    private String carPid;

    /**
     * The extra keys must match those read in onCreate, e.g. vin goes under "vins" and pid under
     * "carPid".
     */
    public static void start(Context context,String vin,String brand,int from,String title,String pid,String mcid){
        Intent intent = new Intent(context,SpecialPartResultActivity.class);
        intent.putExtra("vins",vin);
        intent.putExtra("brand",brand);
        intent.putExtra("from",from);
        intent.putExtra("title",title);
        intent.putExtra("carPid",pid);
        intent.putExtra("mcid",mcid);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_special_part_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ViewModel is scoped to this activity and survives a configuration change, so a
        // recreated activity gets the last list re-delivered when it observes again.
        viewModel = new ViewModelProvider(this).get(SpecialViewModel.class);
        mcid = getIntent().getStringExtra("mcid");
        mVin = getIntent().getStringExtra("vins");
        mBrand = getIntent().getStringExtra("brand");
        // from defaults to 1 when the extra is missing, and the offer button maps 1 to the source
        // "single".
        mFrom = getIntent().getIntExtra("from",1);
        mTitle = getIntent().getStringExtra("title");
        carPid = getIntent().getStringExtra("carPid");

        // The header shows the car pid that was passed in, not the title.
        tv.setText(carPid);

        mPartListAdapter = new SpecialPartListAdapter(R.layout.item_search_part, list,carPid);
        rcy.setAdapter(mPartListAdapter);

        // Load-more stays off: the match request sends no page, so each answer is the whole list.
        // SmartRefresh's own load-more is kept off too.
        mPartListAdapter.setOnLoadMoreListener(this, rcy);
        mPartListAdapter.setEnableLoadMore(false);
        smart.setEnableLoadmore(false);


        mPartListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchPartEntity entity = (SearchPartEntity) adapter.getItem(position);
                // PicTypeUtils picks the result screen from the part's brandCode. Both screens get
                // the same arguments, with brandCode passed twice and empty strings and 0 in the
                // remaining slots.
                if (PicTypeUtils.isShowNewPic(entity.brandCode)) {
                    SearchResultActivity.start(SpecialPartResultActivity.this, entity.pid, "", entity.name, mVin, entity.brandCode, mFrom, mTitle, "", entity.num, entity.mcid, entity.mid, entity.brandCode, entity.subgroup, "", 0);
                } else {
                    SearchResultNormalActivity.start(SpecialPartResultActivity.this, entity.pid, "", entity.name, mVin, entity.brandCode, mFrom, mTitle, "", entity.num, entity.mcid, entity.mid, entity.brandCode, entity.subgroup, "", 0);

                }
            }
        });


        mPartListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchPartEntity entity = (SearchPartEntity) adapter.getItem(position);
                if (view.getId() == R.id.offer_tv) {
                    String firstResult = "";
                    // Maps the launch origin to the quote source: 2 gives "vin", 3 gives "cars"
                    // and 1 gives "single"; any other value leaves it empty.
                    if (mFrom == 2) {
                        //vin
                        firstResult = "vin";
                    } else if (mFrom == 3) {
                        //车型
                        firstResult = "cars";
                    } else if (mFrom == 1) {
                        //单个询价
                        firstResult = "single";
                    }
                    // The fourth argument is the fixed string "1", and the activity's mcid goes in
                    // the vid position of SpecialViewModel's parameter order.
                    viewModel.requestAddQuote(entity.pid,entity.name,entity.brandCode,"1",entity.price,firstResult,mTitle,mcid,"");
                }else if (view.getId() == R.id.copy_iv){
                    CopyUtil.copyText(entity.pid);
                    ToastMaker.show("复制成功");
                }

            }
        });


        // Runs only when the ViewModel posts a value; the spinners are stopped first, so even a
        // null value ends the refresh.
        viewModel.matchData.observe(this, new Observer<List<SearchPartEntity>>() {
            @Override
            public void onChanged(List<SearchPartEntity> searchPartEntities) {
                hideLoading();
                smart.finishRefresh();
                smart.finishLoadmore();
                mPartListAdapter.setEnableLoadMore(false);

                if (searchPartEntities == null) return;
                // Trace: the first delivery, with page 1, clears and fills the list, then page
                // becomes 2. A later delivery without a refresh appends to the list. A
                // pull-to-refresh sets page back to 1, so the next delivery replaces the list.
                if (page == 1) {
                    list.clear();
                }
                if (searchPartEntities != null) list.addAll(searchPartEntities);
                // Read only by onLoadMoreRequested, which load-more being off never reaches.
                if (searchPartEntities.size() != 20) {

                    mLoadMoreEndGone = false;
                } else {
                    mLoadMoreEndGone = true;
                }

                // setNewData gets the same list instance, so the adapter redraws from the
                // accumulated contents.
                mPartListAdapter.setNewData(list);
                page++;
            }
        });

        // The refresh listener is attached before the first request is sent.
        refresh();
        loadData();

    }

    /**
     * Always asks for the whole match list; page only decides whether the observer clears the list
     * first.
     */
    private void loadData(){
        viewModel.getPartList(mVin,carPid,mcid,mBrand);
    }

    /**
     * Both the back control and the title bar close the activity.
     */
    @OnClick({R.id.left, R.id.title_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar:
            case R.id.left:
                finish();
                break;
        }
    }

    /**
     * Only attaches the pull-to-refresh listener; the first load is started separately by loadData
     * in onCreate.
     */
    private void refresh() {
        mPartListAdapter.setEnableLoadMore(false);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 makes the next delivered list replace the current one
                // instead of being appended to it.
                page = 1;
                mLoadMoreEndGone = true;
                loadData();

            }
        });

    }

    @Override
    public void onLoadMoreRequested() {
        // Not reached while load-more is off (see onCreate).
        if (mPartListAdapter.getData().size() < 20) {
            mPartListAdapter.loadMoreEnd();
        }

        if (mLoadMoreEndGone) {
            loadData();
        } else {
            mPartListAdapter.loadMoreEnd();
        }
    }

}
