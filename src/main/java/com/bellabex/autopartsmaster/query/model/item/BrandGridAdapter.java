/*
 * Shows car brands in a grid with pinned letter headings, from one flat list that mixes heading
 * entries and brand entries told apart by each entity's itemType. setBrands replaces the list and
 * redraws it. getItemViewType picks the row type from the entity, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it in. Heading rows are the pinned ones. Tapping a
 * brand row hands the whole list and the tapped position to the listener set through
 * setOnBrandItemClickListener.
 */
package com.bellabex.autopartsmaster.query.model.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CarsBrandEntity;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.pinned.PinnedHeaderAdapter;

import java.util.List;

public class BrandGridAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_ITEM_TITLE = 1;
    public static final int VIEW_TYPE_ITEM_CONTENT = 0;
    /**
     * Holds the caller's list by reference. It is null until setBrands runs, and getItemCount
     * reports that as zero rows.
     */
    private List<CarsBrandEntity> mBrands;
    private OnBrandItemClickListener mListener;

    public List<CarsBrandEntity> getBrands() {
        return mBrands;
    }

    public void setBrands(List<CarsBrandEntity> brands) {
        this.mBrands = brands;
        notifyDataSetChanged();
    }

    @Override
    public boolean isPinnedPosition(int position) {
        // Only heading rows, whose itemType is 1, are reported as pinned.
        return getItemViewType(position) == VIEW_TYPE_ITEM_TITLE;
    }

    @Override
    public int getItemViewType(int position) {
        CarsBrandEntity carsBrandEntity = mBrands.get(position);
        // Any itemType other than 1 is drawn as a brand row, so an entity with itemType 2 gets the
        // brand layout.
        if (carsBrandEntity.itemType == VIEW_TYPE_ITEM_TITLE) {
            return VIEW_TYPE_ITEM_TITLE;
        }
        return VIEW_TYPE_ITEM_CONTENT;
    }

    @Override
    public int getItemCount() {
        return mBrands == null ? 0 : mBrands.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM_TITLE) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_title, parent, false));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_brand, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarsBrandEntity carsBrandEntity = mBrands.get(position);
        int itemViewType = getItemViewType(position);
        if (itemViewType == VIEW_TYPE_ITEM_TITLE) {
            TitleHolder titleHolder = (TitleHolder) holder;
            // A heading whose acronym is "#" gets a fixed caption with the hot-brand icon. Any
            // other acronym is shown as its own text.
            if ("#".equals(carsBrandEntity.acronym)) {
                titleHolder.mTextTitle.setText("热门查询");
                titleHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_hot_brand, 0, 0, 0);
            } else {
                titleHolder.mTextTitle.setText(carsBrandEntity.acronym);
                // Clears the icon explicitly because holders are recycled. A holder that last
                // showed the "#" heading would otherwise keep its icon.
                titleHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;

            // The VIN badge shows only when the vin flag is non-zero. Both branches set
            // visibility, so a recycled row does not keep the badge state of the brand it showed
            // before.
            if (carsBrandEntity.vin == 0) {
                contentViewHolder.imgVin.setVisibility(View.GONE);
            } else {
                contentViewHolder.imgVin.setVisibility(View.VISIBLE);
            }
            // brandImg is stored as a path and is appended to a fixed host prefix to build the
            // full image address.
            final String brandImgUrl = "https://cdn.example" + carsBrandEntity.brandImg;
            Glide.with(holder.itemView.getContext()).load(brandImgUrl).into(contentViewHolder.brandLogoView);
            contentViewHolder.brandView.setText(carsBrandEntity.brandCn);
            // A resource id of 0 removes the background, so an unselected row loses any highlight
            // left over from recycling.
            contentViewHolder.llContent.setBackgroundResource(carsBrandEntity.isSelected ? R.drawable.ic_selected_car : 0);
        }
    }

    public void setOnBrandItemClickListener(OnBrandItemClickListener listener) {
        mListener = listener;
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle;

        TitleHolder(View itemView) {
            super(itemView);
            mTextTitle = itemView.findViewById(R.id.text_title_name);
        }
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.brand_logo)
        ImageView brandLogoView;
        @BindView(R.id.brand)
        TextView brandView;
        @BindView(R.id.img_vin)
        ImageView imgVin;
        @BindView(R.id.ll_content)
        View llContent;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // 点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener a tap does nothing. The count event is recorded only when
                    // a listener received the click. getAdapterPosition is read at tap time, not
                    // at bind time.
                    if (mListener != null) {
                        mListener.onBrandItemClick(mBrands, getAdapterPosition());
                        JEventUtils.onCountEvent("car_query_brand_click");
                    }
                }
            });
        }
    }

    public interface OnBrandItemClickListener {

        void onBrandItemClick(List<CarsBrandEntity> brands, int position);
    }

}
