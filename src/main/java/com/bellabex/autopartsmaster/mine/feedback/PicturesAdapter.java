/*
 * Backs the feedback picture grid with a list of images in which an entry with an empty path is
 * the add-picture tile, shown with the add icon and no delete button. Clicking the tile asks the
 * listener to add a picture, and clicking a real image asks it to show that image large. The
 * delete button removes an image and brings the tile back when five real images remain without it.
 * getImages returns only the real images for upload, and the list holds at most six entries.
 */
package com.bellabex.autopartsmaster.mine.feedback;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.mine.feedback.gallery.picker.Image;

import java.util.ArrayList;
import java.util.List;

public class PicturesAdapter extends RecyclerView.Adapter<PicturesAdapter.ViewHolder> {
    private static final int MAX_COUNT = 6;

    /**
     * The initial capacity matches the six-entry limit.
     */
    private List<Image> mImages = new ArrayList<>(MAX_COUNT);

    private OnAddPictureClickListener mListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_del_image, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Image image = mImages.get(position);
        // An empty path marks the add tile, which has no delete action.
        if (TextUtils.isEmpty(image.path)) {
            Glide.with(holder.itemView.getContext()).load(R.drawable.ic_add).into(holder.imageView);
            holder.deleteView.setVisibility(View.GONE);
        } else {
            Glide.with(holder.itemView.getContext()).load(image.path).centerCrop().into(holder.imageView);
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by object rather than by bound position, then notifies with the
                    // holder's current position so the removal animates at the right place.
                    mImages.remove(image);
                    notifyItemRemoved(holder.getAdapterPosition());
                    // Five entries with a real image last means the tile was dropped at the limit,
                    // so it is appended again at position 5. For example, deleting one of six
                    // images leaves five, and the tile returns.
                    if (mImages.size() == 5 && !TextUtils.isEmpty(mImages.get(4).path)) {
                        mImages.add(new Image(""));
                        notifyItemInserted(5);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mImages == null ? 0 : mImages.size();
    }

    public void addImage(Image image) {
        // At six entries the one at index 5 is dropped before the new image goes in, so the size
        // never exceeds six.
        if (mImages.size() == MAX_COUNT) {
            mImages.remove(MAX_COUNT - 1);
            notifyDataSetChanged();
        }
        // A new image goes in just before the last entry, which keeps a trailing add tile at the
        // end, and into an empty list it is simply added.
        if (mImages.size() != 0) {
            mImages.add(mImages.size() - 1, image);
            notifyDataSetChanged();
        } else {
            mImages.add(image);
            notifyDataSetChanged();
        }
    }

    public List<Image> getImages() {
        List<Image> images = new ArrayList<>();
        for (Image image : mImages) {
            // Leaves out the add tile.
            if (!TextUtils.isEmpty(image.path)) {
                images.add(image);
            }
        }
        return images;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.image)
        ImageView imageView;
        @BindView(R.id.delete)
        ImageView deleteView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the current adapter position, so a click still finds the right item after
            // deletions have shifted it.
            final int position = getAdapterPosition();
            Image image = mImages.get(position);
            // With no listener set, clicks do nothing.
            if (mListener != null) {
                if (TextUtils.isEmpty(image.path)) {
                    mListener.onAddPictureClick();
                } else {
                    mListener.showBigPic(image);
                }
            }
        }
    }

    public void setOnAddPictureClickListener(OnAddPictureClickListener listener) {
        mListener = listener;
    }

    public interface OnAddPictureClickListener {
        void onAddPictureClick();

        void showBigPic(Image image);
    }
}
