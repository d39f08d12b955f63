/*
 * Screen where the user marks preferred parts brands. It loads the full brand list through the
 * presenter, sorts it and groups it under letter headers in a four-column grid. Brands whose
 * matchcode appears in the price entries passed to startSelectVendorActivity start out ticked. The
 * side index bar jumps to a letter's header using the position map built while grouping. Save
 * sends the adapter's selection to the presenter, restore sends an empty brand, and a successful
 * update closes the screen.
 */
package com.bellabex.autopartsmaster.query.combo.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.BrandMaintanceEntity;
import com.bellabex.autopartsmaster.data.entity.PartPriceBrandEntity;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.IndexBar;
import com.bellabex.autopartsmaster.widget.pinned.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public class SelectVendorActivity extends BaseActivity implements SelectVendorContract.View {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.brand_recycler_view)
    RecyclerView mBrandRecyclerView;
    @BindView(R.id.share_add_contact_sidebar)
    IndexBar mIndexBar;

    private VendorGridAdapter mBrandAdapter;
    private GridLayoutManager mGridLayoutManager;

    /**
     * Maps the adapter position of each group start to its initial, in list order; rebuilt on
     * every load and read both for the index bar letters and for jumping.
     */
    private LinkedHashMap<Integer, String> mHeaderList;

    private SelectVendorContract.Presenter mPresenter;

    private ArrayList<PartPriceBrandEntity> mEntities;

    public static void startSelectVendorActivity(Context context, ArrayList<PartPriceBrandEntity> entities) {
        Intent intent = new Intent(context, SelectVendorActivity.class);
        intent.putParcelableArrayListExtra("entities", entities);

        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_select_vendor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title.setText("常用选择");
        right.setVisibility(View.VISIBLE);
        right.setText("保存");

        // Price entries handed over by startSelectVendorActivity; their matchcodes decide which
        // brands start ticked.
        mEntities = getIntent().getParcelableArrayListExtra("entities");

        // The presenter registers itself through setPresenter in its constructor, so this line
        // must run before mPresenter is used at the end of onCreate.
        new SelectVendorPresenter(this);

        mHeaderList = new LinkedHashMap<>();
        mBrandAdapter = new VendorGridAdapter();
        mGridLayoutManager = new GridLayoutManager(this, 4);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header items (itemType 1) fill a whole row of four columns; brands take one
                // column each.
                if (mBrandAdapter != null && mBrandAdapter.getBrands().get(position).itemType == 1) {
                    return mGridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        mBrandRecyclerView.setLayoutManager(mGridLayoutManager);
        mBrandRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
        mBrandRecyclerView.setAdapter(mBrandAdapter);

        mIndexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Walks the headers in list order and scrolls the first one whose initial equals
                // the touched letter to the top; matching is exact and case-sensitive, and an
                // unknown letter leaves the list where it is.
                for (Integer position : mHeaderList.keySet()) {
                    if (mHeaderList.get(position).equals(s)) {
                        mGridLayoutManager.scrollToPositionWithOffset(position, 0);
                        break;
                    }
                }

            }

            @Override
            public void onTouchingStart(String s) {

            }

            @Override
            public void onTouchingEnd(String s) {

            }
        });

        mPresenter.loadVendorBrand();
    }

    @OnClick({R.id.left, R.id.right, R.id.restore_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                String brand = mBrandAdapter.getSelected();
                mPresenter.updateBrand(brand);
                break;
            case R.id.restore_tv:
                // Restore sends an empty brand string instead of the current selection.
                mPresenter.updateBrand("");
                break;
                default:
                    break;
        }
    }

    @Override
    public void setPresenter(SelectVendorContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onLoadVendorBrand(List<BrandMaintanceEntity.DataBean> dataBeans) {
        // 将数据排序
        Collections.sort(dataBeans, new Comparator<BrandMaintanceEntity.DataBean>() {
            @Override
            public int compare(BrandMaintanceEntity.DataBean brand1, BrandMaintanceEntity.DataBean brand2) {
                return brand1.compareTo(brand2);
            }
        });

        // Headers are inserted after sorting, since grouping relies on equal acronyms lying next
        // to each other.
        preOperation(dataBeans);
        // Marks every brand whose matchcode equals that of any passed entry; headers get no
        // matchcode in preOperation, so they never match.
        for (int i = 0; i < mEntities.size(); i++) {
            PartPriceBrandEntity entity = mEntities.get(i);
            String matchcode = entity.matchcode;
            for (int j = 0; j < dataBeans.size(); j++) {
                BrandMaintanceEntity.DataBean bean = dataBeans.get(j);

                if (matchcode.equals(bean.matchcode)) {
                    bean.isSelected = true;
                }
            }
        }
        mBrandAdapter.setBrands(dataBeans);

        if (mIndexBar != null) {
            mIndexBar.setNavigators(new ArrayList<>(mHeaderList.values()));
            mIndexBar.requestLayout();
        }
    }

    @Override
    public void onUpdate(String msg) {
        // Shows a fixed message; the server's msg is not displayed.
        ToastMaker.show("保存成功");

        finish();
    }

    /**
     * 索引初始化
     */
    private void preOperation(List<BrandMaintanceEntity.DataBean> data) {
        // Inserts a header before each run of equal acronyms, and skips this when the first item
        // is already a header so a list is not grouped twice. Acronyms A, A, B become head A, A,
        // A, head B, B. The header added at i pushes the item to i+1, where it matches the
        // header's acronym, so no second header follows.
        if (!data.isEmpty() && data.get(0).itemType != 1) {
            BrandMaintanceEntity.DataBean head = new BrandMaintanceEntity.DataBean();
            head.acronym = data.get(0).acronym;
            head.itemType = 1;
            data.add(0, head);

            for (int i = 1; i < data.size(); i++) {
                if (!data.get(i - 1).acronym.equalsIgnoreCase(data.get(i).acronym)) {
                    BrandMaintanceEntity.DataBean brand = new BrandMaintanceEntity.DataBean();
                    brand.acronym = data.get(i).acronym;
                    brand.itemType = 1;
                    data.add(i, brand);
                }
            }
        }

        // Records position 0 and each position whose getInitial differs, ignoring case, from the
        // item before it.
        mHeaderList.clear();
        if (data.size() == 0) {
            return;
        }
        addHeaderToList(0, data.get(0).getInitial());
        for (int i = 1; i < data.size(); i++) {
            if (!data.get(i - 1).getInitial().equalsIgnoreCase(data.get(i).getInitial())) {
                addHeaderToList(i, data.get(i).getInitial());
            }
        }
    }

    private void addHeaderToList(int position, String header) {
        mHeaderList.put(position, header);
    }
}
