/*
 * Turns each ImageFolder into an item_folder row for the MultiTypeAdapter. onBindViewHolder passes
 * the folder and the current listener to ViewHolder.onBind, which loads the cover with Glide,
 * fills in the name and count, and installs a click handler. The handler keeps the listener it was
 * bound with, so setOnFolderClickListener changes only rows bound afterwards.
 */
package com.bellabex.autopartsmaster.mine.feedback.gallery.folder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;

import me.drakeet.multitype.ItemViewBinder;

class ImageFolderViewBinder extends ItemViewBinder<ImageFolder, ImageFolderViewBinder.ViewHolder> {
    interface OnFolderClickListener {
        void onFolderClick(ImageFolder folder);
    }

    private ImageFolderViewBinder.OnFolderClickListener mListener;

    ImageFolderViewBinder(ImageFolderViewBinder.OnFolderClickListener listener) {
        mListener = listener;
    }

    @Override
    protected ImageFolderViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_folder, parent, false);
        return new ImageFolderViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ImageFolderViewBinder.ViewHolder holder, @NonNull ImageFolder imageFolder) {
        holder.onBind(imageFolder, mListener);
    }

    void setOnFolderClickListener(OnFolderClickListener listener) {
        mListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover) ImageView coverView;
        @BindView(R.id.folder_name) TextView folderNameView;
        @BindView(R.id.count) TextView countView;
        @BindString(R.string.picture_count_format) String countFormat;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void onBind(final ImageFolder imageFolder, final ImageFolderViewBinder.OnFolderClickListener listener) {
            Glide.with(itemView.getContext()).load(imageFolder.getFirstImagePath())
                    .crossFade().centerCrop()
                    .into(coverView);
            folderNameView.setText(imageFolder.getName());
            // The format receives the count as its only argument, e.g. 12 for a folder with twelve
            // matching files.
            countView.setText(String.format(countFormat, imageFolder.getCount()));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener, as in rows bound after the listener is cleared, makes the
                    // tap do nothing.
                    if (listener != null)
                        listener.onFolderClick(imageFolder);
                }
            });
        }
    }
}
