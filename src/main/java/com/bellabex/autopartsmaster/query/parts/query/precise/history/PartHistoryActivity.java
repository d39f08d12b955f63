/*
 * Shows the part search history as brand tags above a paged list grouped by date. onCreate builds
 * the views, creates the presenter (which sets mPresenter through setPresenter) and asks for the
 * brands. onLoadBrand builds the tags, selects the first one and loads page 1. Picking a tag
 * resets paging and reloads for that brand; scrolling to the end asks for the next page, and
 * onLoadPart either adds rows or steps the page back when none came. Tapping a row opens the part
 * details screen.
 */
package com.bellabex.autopartsmaster.query.parts.query.precise.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.BrandHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.BrandVinHistoryEntity;
import com.bellabex.autopartsmaster.query.parts.details.PartDetailsActivity;
import com.bellabex.autopartsmaster.util.UiUtil;
import com.bellabex.autopartsmaster.widget.FlexTagFlowLayout;
import com.bellabex.autopartsmaster.widget.LMRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PartHistoryActivity extends BaseActivity implements PartHistoryContract.View, View.OnClickListener {

    private FlexTagFlowLayout brandFl;
    private LMRecyclerView recyclerView;
    private PartHistoryAdapter mVinHistoryAdapter;

    /**
     * Page being requested; pages start at 1.
     */
    private int mPage;
    /**
     * Last page that returned rows; it stays 0 until the first rows arrive.
     */
    private int mLoadedPage;

    private LayoutInflater mInflater;

    private PartHistoryContract.Presenter mPresenter;

    /**
     * Brand code sent with every page request. It starts empty, matching the first tag, which the
     * presenter adds with an empty code.
     */
    private String mBrandCode = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, PartHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_part_history);
        initView();

        // Must run before loadBrand, because the presenter's constructor is what sets mPresenter.
        new PartHistoryPresenter(this);

        mPage = 1;
        mPresenter.loadBrand();

    }

    private void initView() {
        mInflater = LayoutInflater.from(this);

        TextView titleView = findViewById(R.id.title);
        brandFl = findViewById(R.id.brand_fl);
        recyclerView = findViewById(R.id.recycler_view);

        titleView.setText("历史查询记录");
        findViewById(R.id.left).setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVinHistoryAdapter = new PartHistoryAdapter();
        recyclerView.setAdapter(mVinHistoryAdapter);

        mVinHistoryAdapter.setOnItemClickListener(new PartHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, BrandVinHistoryEntity entity) {
                // Opens details for the tapped entry's brand code and part id.
                PartDetailsActivity.start(getContext(), entity.brandCode, entity.pid, "", 1, "零件号");
            }
        });
        recyclerView.setLoadMoreListener(new LMRecyclerView.LoadMoreListener() {
            @Override
            public void loadMore() {
                // Pages start at 1. Asks for the page after the last one shown, so a failed or
                // empty page is asked for again.
                mPage = mLoadedPage + 1;
                loadData();
            }
        });
    }

    private void loadData() {
        mPresenter.loadParts(mBrandCode, mPage);
    }

    @Override
    public void onLoadBrand(final List<BrandHistoryEntity> entities) {
        // Each tag shows brandCn. The last entry is the presenter's show-all tag, drawn in a
        // highlight colour with no background.
        final TagAdapter<BrandHistoryEntity> adapter = new TagAdapter<BrandHistoryEntity>(entities) {
            @Override
            public View getView(FlowLayout parent, int position, BrandHistoryEntity entity) {
                TextView view = (TextView) mInflater.inflate(R.layout.item_flow_text_brand, brandFl, false);
                view.setText(entity.brandCn);
                if (position == entities.size() - 1) {
                    view.setTextColor(UiUtil.getColor(R.color.color_0076FF));
                    view.setBackground(null);
                }
                return view;
            }
        };
        brandFl.setAdapter(adapter);
        // Selects the first tag, the all-brands entry, which matches the empty mBrandCode used by
        // the first load at the end of this method.
        adapter.setSelectedList(0);
        brandFl.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            // Index of the last real brand selection; it is restored whenever the show-all tag is
            // picked or the selection is cleared.
            private int mIndex;

            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Iterator<Integer> iterator = selectPosSet.iterator();
                // An empty set means the user tapped the selected tag off; the else branch selects
                // it again, so one brand always stays chosen.
                if (iterator.hasNext()) {
                    Integer index = iterator.next();
                    BrandHistoryEntity entity = entities.get(index);
                    // the "show all" tag only expands the list; keep the previous selection
                    if (TextUtils.equals("all", entity.brandCode)) {
                        adapter.setSelectedList(mIndex);
                        return;
                    }
                    // A new brand restarts paging: page 1 replaces the list, and mLoadedPage 0
                    // makes the next load-more ask for page 2.
                    mIndex = index;
                    mPage = 1;
                    mLoadedPage = 0;
                    mBrandCode = entities.get(mIndex).brandCode;
                    loadData();
                    Log.i(TAG, "onSelected:choose:" + selectPosSet.toString());
                } else {
                    adapter.setSelectedList(mIndex);
                }
            }
        });

        brandFl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout parent) {
                // The last tag expands the tag area; the select listener undoes its selection.
                if (i == entities.size() - 1) {
                    brandFl.setHintShowAll(true);
                }
                return false;
            }
        });

        // First load, for the default all-brands selection, with mPage 1.
        loadData();
    }

    @Override
    public void onLoadPart(List<BrandVinHistoryEntity> partPreciseHistories) {
        // An empty page keeps the list as it is. Past page 1 it also steps mPage back, so mPage
        // again points at the last page that had rows. Example: page 2 is loaded and load-more
        // asks for page 3; nothing comes, so mPage returns to 2 and mLoadedPage stays 2.
        if (partPreciseHistories.isEmpty()) {
            if (mPage > 1) {
                --mPage;
            }
            return;
        } else {
            mLoadedPage = mPage;
            // Page 1 replaces the list; later pages are added to its end.
            mVinHistoryAdapter.setData(partPreciseHistories, mPage > 1);
        }
    }

    @Override
    public void setPresenter(PartHistoryContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left) {
            finish();
        }
    }
}
