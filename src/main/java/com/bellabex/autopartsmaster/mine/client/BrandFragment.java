/*
 * Shows car brands in a four-column grid grouped under acronym headers, with a side index bar for
 * jumping to a letter, and tracks the brands the user has picked. The initial picks come in
 * through the "entity" argument. The brand list arrives from BrandViewModel's LiveData; it is
 * sorted, gets header rows from preOperation, and each brand is marked selected if it equals a
 * pick. Tapping a brand toggles it in the picks and reports them to the BrandListener.
 */
package com.bellabex.autopartsmaster.mine.client;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseFragment;
import com.bellabex.autopartsmaster.data.entity.CarsBrandEntity;
import com.bellabex.autopartsmaster.query.model.item.BrandGridAdapter;
import com.bellabex.autopartsmaster.widget.IndexBar;
import com.bellabex.autopartsmaster.widget.pinned.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public class BrandFragment extends BaseFragment {

    @BindView(R.id.brand_rv) RecyclerView brandRv;
    @BindView(R.id.share_add_contact_sidebar) IndexBar mIndexBar;

    /**
     * Maps the adapter position of each header row to its acronym. Positions are in ascending
     * order because entries are added during a forward scan, and preOperation rebuilds the map on
     * every data update.
     */
    private LinkedHashMap<Integer, String> mHeaderList;
    private BrandGridAdapter mBrandAdapter;

    private GridLayoutManager mGridLayoutManager;

    private BrandViewModel mViewModel;

    private ArrayList<CarsBrandEntity> mBrandEntities = new ArrayList<>();

    private BrandListener mListener;

    public static BrandFragment newInstance(ArrayList<CarsBrandEntity> entities) {
        BrandFragment fragment = new BrandFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("entity", entities);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.brand_fragment;
    }

    @Override
    protected void initView() {

        mBrandEntities = getArguments().getParcelableArrayList("entity");
        if (mBrandEntities == null) {
            mBrandEntities = new ArrayList<>();
        }

        mHeaderList = new LinkedHashMap<>();

        mBrandAdapter = new BrandGridAdapter();
        // Header rows (itemType 1) span all four columns so that each acronym group starts on a
        // new row, while each brand takes one cell.
        mGridLayoutManager = new GridLayoutManager(getContext(), 4);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mBrandAdapter != null && mBrandAdapter.getBrands().get(position).itemType == 1) {
                    return mGridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        brandRv.setLayoutManager(mGridLayoutManager);
        brandRv.addItemDecoration(new PinnedHeaderItemDecoration());

        brandRv.setAdapter(mBrandAdapter);

        initData();
        initListener();
    }

    protected void initData() {
        mViewModel = ViewModelProviders.of(this).get(BrandViewModel.class);
        mViewModel.mBrandData.observe(this, new Observer<List<CarsBrandEntity>>() {
            @Override
            public void onChanged(List<CarsBrandEntity> carsBrandEntities) {
                hideLoading();
                if (carsBrandEntities == null) {
                    return;
                }
                // preOperation adds a header at every change of acronym, so this order has to keep
                // equal acronyms together for each letter to get a single header.
                Collections.sort(carsBrandEntities, new Comparator<CarsBrandEntity>() {
                    @Override
                    public int compare(CarsBrandEntity o1, CarsBrandEntity o2) {
                        return o1.compareTo(o2);
                    }
                });
                preOperation(carsBrandEntities);
                for (CarsBrandEntity entity : carsBrandEntities) {
                    // Selection is matched with equals against the picked list, so fresh objects
                    // from the ViewModel still show as picked.
                    entity.isSelected = mBrandEntities.contains(entity);
                }
                mBrandAdapter.setBrands(carsBrandEntities);
                mIndexBar.setNavigators(new ArrayList<>(mHeaderList.values()));
                mIndexBar.requestLayout();
            }
        });
        // Loading is shown after the observer is registered and before the request starts; the
        // observer hides it on any delivery, even a null one.
        showLoading();

        mViewModel.carBrand();

    }

    protected void initListener() {
        mBrandAdapter.setOnBrandItemClickListener(new BrandGridAdapter.OnBrandItemClickListener() {
            @Override
            public void onBrandItemClick(List<CarsBrandEntity> brands, int position) {
                // Every entry equal to the tapped one is flipped, not only the tapped position,
                // and then the whole grid is redrawn.
                CarsBrandEntity item = brands.get(position);
                for(CarsBrandEntity t : brands) {
                    if (item.equals(t)) {
                        t.isSelected = !t.isSelected;
                    }
                }
                mBrandAdapter.notifyDataSetChanged();
                // Membership in the picks is toggled along with isSelected, and then the
                // fragment's own list is passed to the listener.
                if (mBrandEntities.contains(item)) {
                    mBrandEntities.remove(item);
                } else {
                    mBrandEntities.add(item);
                }
                if (mListener != null) {
                    mListener.onPickBrand(mBrandEntities);
                }
            }
        });
        mIndexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingStart(String s) {

            }

            @Override
            public void onTouchingLetterChanged(String s) {
                Log.i("dev", "onTouchingLetterChanged:头 " + s);
                // Scrolls to the first header whose letter matches exactly, and offset 0 puts that
                // header at the top of the grid. A letter with no header causes no scroll.
                for (Integer key : mHeaderList.keySet()) {
                    if (mHeaderList.get(key).equals(s)) {
                        mGridLayoutManager.scrollToPositionWithOffset(key, 0);
                        break;
                    }
                }

            }

            @Override
            public void onTouchingEnd(String s) {

            }
        });
    }

    // Inserts a header item before each group of brands sharing an acronym and records header positions
    private void preOperation(List<CarsBrandEntity> source) {
        // Header rows go in only if the first item is not already a header, so a list that already
        // has headers does not get a second set. For example, brands A1, A2 and B1 get an A header
        // at 0. The loop then finds that A2 and B1 differ at position 3 and inserts a B header
        // there, giving hA, A1, A2, hB, B1.
        if (!source.isEmpty() && source.get(0).itemType != 1) {
            CarsBrandEntity item = new CarsBrandEntity();
            item.acronym = source.get(0).acronym;
            item.itemType = 1;
            source.add(0, item);
            // Each new header has the same acronym as the brand after it, so the next comparison
            // sees no change. The loop rereads size on each pass and so covers the inserted rows.
            for (int position = 1; position < source.size(); position++) {
                if (!source.get(position - 1).acronym.equalsIgnoreCase(source.get(position).acronym)) {
                    CarsBrandEntity t = new CarsBrandEntity();
                    t.acronym = source.get(position).acronym;
                    t.itemType = 1;
                    source.add(position, t);
                }
            }
        }

        // Headers are recorded at position 0 and at each position whose acronym differs, ignoring
        // case, from the one before. For the example above, the map becomes 0 to A and 3 to B.
        mHeaderList.clear();
        if (source.size() == 0) {
            return;
        }
        addHeaderToList(0, source.get(0).acronym);
        for (int i = 1; i < source.size(); i++) {
            if (!source.get(i - 1).acronym.equalsIgnoreCase(source.get(i).acronym)) {
                addHeaderToList(i, source.get(i).acronym);
            }
        }
    }

    private void addHeaderToList(int position, String title) {
        mHeaderList.put(position, title);
    }

    public void setBrandListener(BrandListener listener) {
        mListener = listener;
    }

    public interface BrandListener {
        void onPickBrand(ArrayList<CarsBrandEntity> brands);
    }
}
