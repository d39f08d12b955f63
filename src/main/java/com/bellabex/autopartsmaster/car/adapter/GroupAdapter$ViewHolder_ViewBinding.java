/*
 * Connects a GroupAdapter.ViewHolder to its row views. The constructor looks up the group name
 * text and the image by ID and assigns them to the holder, and unbind clears them again.
 */
package com.bellabex.autopartsmaster.car.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class GroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupAdapter.ViewHolder target;

  @UiThread
  public GroupAdapter$ViewHolder_ViewBinding(GroupAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the ID is missing from the row or belongs to a view of another type, and names the
    // field in the message.
    target.groupNameView = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupNameView'", TextView.class);
    target.primaryIv = Utils.findRequiredViewAsType(source, R.id.primary_iv, "field 'primaryIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupNameView = null;
    target.primaryIv = null;
  }
}
