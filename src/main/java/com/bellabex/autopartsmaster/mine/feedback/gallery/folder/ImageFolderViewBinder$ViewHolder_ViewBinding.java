/*
 * Binds one folder row: looks up the cover, name and count views by id in the row's root, casting
 * each to its type, and reads the count format string from the row's resources. unbind clears the
 * three view fields but not the string, and a second call throws.
 */
package com.bellabex.autopartsmaster.mine.feedback.gallery.folder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class ImageFolderViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ImageFolderViewBinder.ViewHolder target;

  public ImageFolderViewBinder$ViewHolder_ViewBinding(ImageFolderViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.coverView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'coverView'", ImageView.class);
    target.folderNameView = Utils.findRequiredViewAsType(source, R.id.folder_name, "field 'folderNameView'", TextView.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.count, "field 'countView'", TextView.class);
    // Read from the row's own context each time a row is bound.
    target.countFormat = source.getContext().getResources().getString(R.string.picture_count_format);
  }

  @Override
  public void unbind() {
    ImageFolderViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverView = null;
    target.folderNameView = null;
    target.countView = null;
  }
}
