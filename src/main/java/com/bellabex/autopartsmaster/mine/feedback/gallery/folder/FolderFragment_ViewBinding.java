package com.bellabex.autopartsmaster.mine.feedback.gallery.folder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

/**
 * Binds FolderFragment's folder list; unbind releases it once.
 */
public class FolderFragment_ViewBinding implements Unbinder {
  private FolderFragment target;

  public FolderFragment_ViewBinding(FolderFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FolderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
