package com.bellabex.autopartsmaster.query.brand.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.BrandPartDetailEntity;
import com.bellabex.autopartsmaster.query.brand.detail.holder.BaseInfoViewHolder;
import com.bellabex.autopartsmaster.query.brand.detail.holder.CarViewHolder;
import com.bellabex.autopartsmaster.query.brand.detail.holder.ImgViewHolder;
import com.bellabex.autopartsmaster.query.brand.detail.holder.OeViewHolder;
import com.bellabex.autopartsmaster.util.UiUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Flattens a brand part detail into sections, always in this order and only when they hold data:
 * base info (one row), OE numbers, fitted cars and images. Section titles are drawn by
 * {@link BrandPartDetailFloatingBarItemDecoration} from {@link #getList()}, not as rows.
 */
public class BrandPartDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_BASE = 1;
    private static final int ITEM_OE = 2;
    private static final int ITEM_CAR = 3;
    private static final int ITEM_IMG = 4;

    private final BrandPartDetailEntity mEntity;
    /**
     * First adapter position of each section mapped to its title, in section order.
     */
    private final Map<Integer, String> mList = new LinkedHashMap<>();
    /**
     * Parallel lists with one entry per adapter position: the row type and the row's index in its
     * section's data list.
     */
    private final List<Integer> mTypes = new ArrayList<>();
    private final List<Integer> mDataPositions = new ArrayList<>();
    private OnItemOfferClickListener mListener;

    public BrandPartDetailAdapter(BrandPartDetailEntity entity) {
        mEntity = entity;
        List<String> titles = getSectionTitles(UiUtil.getAppContext(), entity);
        int section = 0;
        if (hasBase(entity)) {
            addSection(titles.get(section++), ITEM_BASE, 1);
        }
        if (hasItems(entity.oedata)) {
            addSection(titles.get(section++), ITEM_OE, entity.oedata.size());
        }
        if (hasItems(entity.cardata)) {
            addSection(titles.get(section++), ITEM_CAR, entity.cardata.size());
        }
        if (hasItems(entity.imgdata)) {
            addSection(titles.get(section), ITEM_IMG, entity.imgdata.size());
        }
    }

    /**
     * The titles of the sections the detail shows, in the adapter's order. The screen's tabs use
     * the same list, so tab titles and section titles always match.
     */
    public static List<String> getSectionTitles(Context context, BrandPartDetailEntity entity) {
        List<String> titles = new ArrayList<>();
        if (hasBase(entity)) {
            titles.add(context.getString(R.string.brand_part_section_base));
        }
        if (hasItems(entity.oedata)) {
            titles.add(context.getString(R.string.brand_part_section_oe));
        }
        if (hasItems(entity.cardata)) {
            titles.add(context.getString(R.string.brand_part_section_car));
        }
        if (hasItems(entity.imgdata)) {
            titles.add(context.getString(R.string.brand_part_section_img));
        }
        return titles;
    }

    private static boolean hasBase(BrandPartDetailEntity entity) {
        return entity.baseinfodata != null && entity.baseinfodata.general != null;
    }

    private static boolean hasItems(List<?> list) {
        return list != null && !list.isEmpty();
    }

    private void addSection(String title, int type, int count) {
        mList.put(mTypes.size(), title);
        for (int i = 0; i < count; i++) {
            mTypes.add(type);
            mDataPositions.add(i);
        }
    }

    public Map<Integer, String> getList() {
        return mList;
    }

    /**
     * The first adapter position of the section with this title, or 0 when there is none.
     */
    public int getStartPosition(String title) {
        for (Map.Entry<Integer, String> entry : mList.entrySet()) {
            if (entry.getValue().equals(title)) {
                return entry.getKey();
            }
        }
        return 0;
    }

    public void setOnItemOfferClickListener(OnItemOfferClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mTypes.get(position);
    }

    @Override
    public int getItemCount() {
        return mTypes.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM_BASE: {
                View view = inflater.inflate(R.layout.item_brand_part_detail_base, parent, false);
                BaseInfoViewHolder holder = new BaseInfoViewHolder(view);
                holder.setOnOfferClickListener(position -> {
                    if (mListener != null) {
                        mListener.onBaseOfferClick(mEntity.baseinfodata.general);
                    }
                });
                return holder;
            }
            case ITEM_OE: {
                View view = inflater.inflate(R.layout.item_brand_part_detail_oe, parent, false);
                OeViewHolder holder = new OeViewHolder(view);
                holder.setOnOfferClickListener(position -> {
                    // The holder reports its adapter position; the OE row is looked up from it.
                    if (mListener != null && position != RecyclerView.NO_POSITION) {
                        mListener.onOeOfferClick(mEntity.oedata.get(mDataPositions.get(position)));
                    }
                });
                return holder;
            }
            case ITEM_CAR:
                return new CarViewHolder(inflater.inflate(R.layout.item_brand_part_detail_car, parent, false));
            case ITEM_IMG:
            default:
                return new ImgViewHolder(inflater.inflate(R.layout.item_brand_part_detail_img, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int dataPosition = mDataPositions.get(position);
        switch (getItemViewType(position)) {
            case ITEM_BASE:
                ((BaseInfoViewHolder) holder).setUpdateUI(mEntity.baseinfodata);
                break;
            case ITEM_OE:
                ((OeViewHolder) holder).setUpdateUI(mEntity.oedata.get(dataPosition));
                break;
            case ITEM_CAR:
                CarViewHolder carHolder = (CarViewHolder) holder;
                carHolder.setUpdateUI(mEntity.cardata.get(dataPosition));
                // The column captions show once, above the first car of the section.
                carHolder.mCarTitleTv.setVisibility(dataPosition == 0 ? View.VISIBLE : View.GONE);
                break;
            case ITEM_IMG:
                ((ImgViewHolder) holder).setUpdateUI(mEntity.imgdata.get(dataPosition));
                break;
            default:
                break;
        }
    }

    /**
     * Offer taps: the base info row reports the part's general info, an OE row its OE entry.
     */
    public interface OnItemOfferClickListener {
        void onBaseOfferClick(BrandPartDetailEntity.BaseinfodataBean.GeneralBean general);

        void onOeOfferClick(BrandPartDetailEntity.OedataBean oedataBean);
    }
}
