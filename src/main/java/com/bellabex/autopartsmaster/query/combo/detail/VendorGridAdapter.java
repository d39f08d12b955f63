/*
 * Feeds a pinned-header brand grid from one flat list in which title rows and brand rows are
 * mixed, and each row's itemType chooses its holder. setBrands keeps the caller's list itself, so
 * clicks toggle isSelected on those same objects. getSelected later reads those flags back as a
 * comma list of matchcodes. Title rows are reported as pinned positions. Brand rows show a logo
 * loaded with Glide, the name and a selected state, and a registered listener hears each toggle.
 */
package com.bellabex.autopartsmaster.query.combo.detail;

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
import com.bellabex.autopartsmaster.data.entity.BrandMaintanceEntity;
import com.bellabex.autopartsmaster.widget.pinned.PinnedHeaderAdapter;

import java.util.List;

// 品牌选择的适配器
public class VendorGridAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {
    /**
     * Any itemType other than 1 is treated as content, not only 0.
     */
    static final int VIEW_TYPE_ITEM_TITLE = 1;
    static final int VIEW_TYPE_ITEM_CONTENT = 0;

    private List<BrandMaintanceEntity.DataBean> mBrands;
    private OnBrandItemClickListener mListener;

    public List<BrandMaintanceEntity.DataBean> getBrands() {
        return mBrands;
    }

    public void setBrands(List<BrandMaintanceEntity.DataBean> items) {
        this.mBrands = items;
        notifyDataSetChanged();
    }

    /**
     * Joins the matchcode of every selected item, with a comma only between entries. With A and C
     * selected out of A, B, C the result is "A,C". No selection, or a null list, gives an empty
     * string.
     */
    public String getSelected() {
        if (mBrands == null) return "";
        StringBuilder s = new StringBuilder();

        for (BrandMaintanceEntity.DataBean b : mBrands) {
            if (b.isSelected) {
                if (s.length() != 0) s.append(",");
                s.append(b.matchcode);
            }
        }

        return s.toString();
    }

    @Override
    public boolean isPinnedPosition(int position) {
        // Only title rows are pinned; brand rows scroll normally.
        return getItemViewType(position) == VendorGridAdapter.VIEW_TYPE_ITEM_TITLE;
    }

    @Override
    public int getItemViewType(int position) {
        BrandMaintanceEntity.DataBean item = mBrands.get(position);
        int itemType = item.itemType;
        if (itemType == VIEW_TYPE_ITEM_TITLE) {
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
        if (viewType == VIEW_TYPE_ITEM_TITLE) { //标题
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_title, parent, false));
        } else {    //内容
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_part_screen_supplier, parent, false);
            return new ContentViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrandMaintanceEntity.DataBean item = mBrands.get(position);
        if (getItemViewType(position) == VIEW_TYPE_ITEM_TITLE) {
            TitleHolder titleHolder = (TitleHolder) holder;
            // A title whose acronym is "#" shows the fixed label with the hot-brand icon on its
            // left; any other title shows its acronym.
            if ("#".equals(item.acronym)) {
                titleHolder.mTextTitle.setText("常用查询");
                titleHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_hot_brand, 0, 0, 0);
            } else {
                titleHolder.mTextTitle.setText(item.acronym);
                // Clearing the drawables is needed because holders are recycled and may still
                // carry the icon from a "#" title.
                titleHolder.mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            Glide.with(holder.itemView.getContext()).load(item.logo_url).into(contentHolder.brandLogoView);
            contentHolder.brandView.setText(item.name_cn);
            // Selection is set from the data on every bind, so a recycled view never keeps another
            // brand's highlight.
            contentHolder.itemView.setSelected(item.isSelected);
        }
    }

    public void setOnBrandItemClickListener(OnBrandItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Inner rather than static, so the click handler can reach the adapter's list and listener.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo_iv)
        ImageView brandLogoView;
        @BindView(R.id.name_tv)
        TextView brandView;

        public ContentViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read when the click happens, so it follows the holder after rows
                    // have moved.
                    int pos = getAdapterPosition();
                    BrandMaintanceEntity.DataBean item = mBrands.get(pos);
                    itemView.setSelected(!itemView.isSelected());
                    // The view's new state is written back into the item, keeping the data in step
                    // with the display for later binds and for getSelected.
                    item.isSelected = itemView.isSelected();
                    if (mListener != null) {
                        // The listener gets the whole list and the clicked position after the flag
                        // has already changed.
                        mListener.onBrandItemClick(mBrands, pos);
                    }
                }
            });
        }
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle;

        TitleHolder(View view) {
            super(view);
            // Looked up directly, without ButterKnife, unlike the content holder.
            mTextTitle = view.findViewById(R.id.text_title_name);
        }
    }

    public interface OnBrandItemClickListener {
        void onBrandItemClick(List<BrandMaintanceEntity.DataBean> brands, int pos);
    }
}
