/*
 * Binds Image items into square grid cells and turns taps on a cell into select or deselect events
 * for a listener. onBindViewHolder sizes each cell from the screen width and span count, then
 * ViewHolder.onBind loads the picture with Glide and sets a click handler that flips the mask
 * view's selected state. The listener, which is the picker fragment, sees each toggle before the
 * Image's flag is updated from the mask, so it can refuse a selection by clearing the mask.
 */
package com.bellabex.autopartsmaster.mine.feedback.gallery.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;

import me.drakeet.multitype.ItemViewBinder;

class ImageViewBinder extends ItemViewBinder<Image, ImageViewBinder.ViewHolder> {

    interface OnImageSelectListener {
        void onImageSelect(View maskView, Image image, boolean isSelect);
    }

    private static final String TAG = "ImageViewBinder";
    private OnImageSelectListener mListener;
    private int spanCount = 4;

    ImageViewBinder(int spanCount, OnImageSelectListener listener) {
        this.spanCount = spanCount;
        this.mListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_image, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Image image) {
        int width = holder.itemView.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Cell side is screen width divided by span count; for example, 1080 px over 4 spans gives
        // 270 px, and integer division drops any remainder.
        layoutParams.width = width / spanCount;
        layoutParams.height = width / spanCount;
        holder.itemView.setLayoutParams(layoutParams);

        holder.onBind(image, mListener);
    }

    void setOnImageSelectListener(OnImageSelectListener listener) {
        this.mListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView imageView;
        @BindView(R.id.mask)
        ImageView maskView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void onBind(final Image image, @Nullable final OnImageSelectListener listener) {
            Glide.with(itemView.getContext()).load(image.path).into(imageView);
            // Holders are recycled, so every bind restores the mask from Image.isSelected, which
            // is kept in step with the mask view and the presenter.
            maskView.setSelected(image.isSelected);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is the inverse of what the mask currently shows, not of the
                    // Image's flag.
                    boolean isSelected = !maskView.isSelected();
                    maskView.setSelected(isSelected);
                    if (listener != null) {
                        listener.onImageSelect(maskView, image, isSelected);
                    }
                    // Read back from the mask instead of using isSelected, because the listener
                    // may have cleared the mask when the maximum was reached.
                    image.isSelected = maskView.isSelected();
                }
            });
        }
    }
}
