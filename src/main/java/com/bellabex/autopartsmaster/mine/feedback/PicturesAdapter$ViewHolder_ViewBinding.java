/*
 * Connects a PicturesAdapter.ViewHolder to its item view by finding the picture and delete
 * ImageViews by id and storing them in the holder. unbind clears both fields and throws if it is
 * called a second time.
 */
package com.bellabex.autopartsmaster.mine.feedback;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class PicturesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PicturesAdapter.ViewHolder target;

    @UiThread
    public PicturesAdapter$ViewHolder_ViewBinding(PicturesAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if either id is missing from the item layout or is not an ImageView.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
        target.deleteView = Utils.findRequiredViewAsType(source, R.id.delete, "field 'deleteView'", ImageView.class);
    }

    @Override
    public void unbind() {
        PicturesAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.deleteView = null;
    }
}
