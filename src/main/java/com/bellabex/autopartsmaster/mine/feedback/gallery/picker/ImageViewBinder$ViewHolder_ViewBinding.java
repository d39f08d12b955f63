/*
 * Wires a grid cell holder's two ImageView fields to the image and mask views inside its inflated
 * item layout, and clears them again on unbind. The constructor fails if either view id is missing
 * or is not an ImageView.
 */
package com.bellabex.autopartsmaster.mine.feedback.gallery.picker;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class ImageViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ImageViewBinder.ViewHolder target;

  @UiThread
  public ImageViewBinder$ViewHolder_ViewBinding(ImageViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.maskView = Utils.findRequiredViewAsType(source, R.id.mask, "field 'maskView'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ImageViewBinder.ViewHolder target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.maskView = null;
  }
}
