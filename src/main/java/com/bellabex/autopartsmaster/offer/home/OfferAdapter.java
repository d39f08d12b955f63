/*
 * Feeds the cart list as sections of OfferCarEntity. Each section is drawn as a header row
 * followed by one row per CartPartBean in its data list, with no footers. Header and part taps
 * flip the selection flags held on the entities themselves, keep each section's isSelectedAll in
 * step with its parts, redraw every row and tell the OnSelectedChangeListener. Delete taps only
 * hand the entity or part to that listener. Adapter positions are turned into a section and an
 * offset through the superclass's sectionForPosition and positionWithinSection arrays.
 */
package com.bellabex.autopartsmaster.offer.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CartPartBean;
import com.bellabex.autopartsmaster.data.entity.OfferCarEntity;
import com.bellabex.autopartsmaster.widget.SectionedRecyclerViewAdapter;

import java.util.List;

public class OfferAdapter extends SectionedRecyclerViewAdapter<CartTitleViewHolder, CartPartViewHolder, RecyclerView.ViewHolder> {

    /**
     * This is null until the first setData. getSectionCount treats null as zero sections, but the
     * other methods index it directly.
     */
    List<OfferCarEntity> mData;

    /**
     * With isAppend false, the given list is kept by reference, so later changes the caller makes
     * to its entities appear on the next redraw. With isAppend true, its items are added to the
     * current list.
     */
    public void setData(List<OfferCarEntity> data, boolean isAppend) {
        if (isAppend) {
            mData.addAll(data);
        } else {
            mData = data;
        }
        notifyDataSetChanged();
    }

    private static final int ITEM_LAST_ONE = 33;

    @Override
    protected int getSectionItemViewType(int section, int position) {
        // This marks the last part of a section. Example: a section with three parts has offsets
        // 0, 1 and 2, and only offset 2 gets this type.
        if (position == mData.get(section).data.size() - 1) {
            return ITEM_LAST_ONE;
        } else {
            return super.getSectionItemViewType(section, position);
        }
    }

    /**
     * Every section returns false here, so the footer holder methods below create nothing and bind
     * nothing.
     */
    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected int getSectionCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        return mData.get(section).data.size();
    }

    @Override
    protected CartTitleViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_title, parent, false);
        CartTitleViewHolder holder = new CartTitleViewHolder(view);
        holder.setOnCheckedListener(new CartTitleViewHolder.OnCheckedListener() {
            @Override
            public void onItemClick(int position) {
                OfferCarEntity offerCarEntity = getSection(position);
                // Flips the section flag and copies it to every part, so one header tap selects or
                // clears the whole section. Example: with isSelectedAll false and parts on and
                // off, both parts end up on.
                offerCarEntity.isSelectedAll = !offerCarEntity.isSelectedAll;
                for (CartPartBean cartPartBean : offerCarEntity.data) {
                    cartPartBean.isSelectedPart = offerCarEntity.isSelectedAll;
                }
                // Every row is redrawn because the header and all part rows of the section
                // changed. The listener then recounts the totals.
                notifyDataSetChanged();
                if (null != mListener) {
                    mListener.onSelectedChange();
                }
            }

            @Override
            public void onDeleteClick(int position) {
                OfferCarEntity offerCarEntity = getSection(position);
                if (null != mListener) {
                    mListener.onDelete(offerCarEntity);
                }
            }
        });
        return holder;
    }

    /**
     * Maps an adapter position to the section that contains it, using the superclass lookup array.
     */
    public OfferCarEntity getSection(int position) {
        final int
                section = sectionForPosition[position],
                offset = positionWithinSection[position];
        return mData.get(section);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected CartPartViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_part, parent, false);
        // The background is chosen once, when the holder is created. RecyclerView reuses holders
        // by view type, so a holder with the rounded-bottom shape is only rebound to last parts
        // and a plain white one to the others.
        if (viewType == ITEM_LAST_ONE) {
            view.setBackgroundResource(R.drawable.shape_white_bottom_corners5);
        } else {
            view.setBackgroundColor(ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_FFFFFF));
        }
        CartPartViewHolder holder = new CartPartViewHolder(view);
        holder.setOnCheckedListener(new CartPartViewHolder.OnCheckedListener() {
            @Override
            public void onItemClick(int position) {
                CartPartBean cartPartBean = getContent(position);
                // Toggles the tapped part, then sets the section's isSelectedAll only when every
                // part in it is selected. Example: with three parts of which two are on, turning
                // on the third checks the header, and turning any part off unchecks it again.
                cartPartBean.isSelectedPart = !getContent(position).isSelectedPart;

                boolean isSelected = true;
                List<CartPartBean> partList = getSection(position).data;
                for (CartPartBean bean : partList) {
                    if (!bean.isSelectedPart) {
                        isSelected = false;
                        break;
                    }
                }
                getSection(position).isSelectedAll = isSelected;
                notifyDataSetChanged();
                if (null != mListener) {
                    mListener.onSelectedChange();
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // This only hands the part to the listener; the adapter's own data is not changed
                // here.
                CartPartBean cartPartBean = getContent(position);
                if (null != mListener) {
                    mListener.onDeleteItem(cartPartBean);
                }
            }
        });
        return holder;
    }

    /**
     * Like getSection, but it also uses the offset within the section to pick the part. It is
     * called only from part-row callbacks, where the position is a part row.
     */
    public CartPartBean getContent(int position) {
        final int
                section = sectionForPosition[position],
                offset = positionWithinSection[position];
        return mData.get(section).data.get(offset);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(CartTitleViewHolder holder, int section) {
        OfferCarEntity entity = mData.get(section);
        holder.mCheckIv.setSelected(entity.isSelectedAll);
        holder.mTitleTv.setText(entity.title);

    }

    @Override
    protected void onBindItemViewHolder(CartPartViewHolder holder, int section, int offset) {
        // Each bind rereads the part by section and offset, so a toggled flag shows after
        // notifyDataSetChanged. The image goes through Glide with the default part drawable as
        // placeholder, and pid fills the number field.
        CartPartBean entity = mData.get(section).data.get(offset);
        holder.mPartCheckIv.setSelected(entity.isSelectedPart);
        Glide
                .with(holder.mPartIv.getContext())
                .load("")
                .placeholder(R.drawable.icon_part_default)
                .into(holder.mPartIv);
        holder.mPartNameTv.setText(entity.pname);
        holder.mPartNumTv.setText(entity.pid);
    }

    /**
     * The fragment implements this. onSelectedChange runs after any selection toggle, onDelete
     * after a header delete tap, and onDeleteItem after a part delete tap.
     */
    interface OnSelectedChangeListener {
        void onSelectedChange();
        void onDelete(OfferCarEntity entity);
        void onDeleteItem(CartPartBean cartPartBean);
    }

    private OnSelectedChangeListener mListener;

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        mListener = listener;
    }
}
