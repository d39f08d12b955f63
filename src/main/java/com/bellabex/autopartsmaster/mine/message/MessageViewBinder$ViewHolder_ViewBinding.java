/*
 * Binds a message-list row holder to its layout. The constructor looks up three child views of the
 * row by id and stores them in the holder's fields. ButterKnife's required lookup fails if a view
 * is missing or has the wrong type. `unbind` nulls those fields and drops the target, so a second
 * call throws.
 */
package com.bellabex.autopartsmaster.mine.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class MessageViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until `unbind`; null afterwards marks the bindings as already cleared.
   */
  private MessageViewBinder.ViewHolder target;

  @UiThread
  public MessageViewBinder$ViewHolder_ViewBinding(MessageViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarView'", ImageView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageViewBinder.ViewHolder target = this.target;
    // Reads into a local first so the double-unbind check and the clearing below work on one
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.avatarView = null;
    target.messageView = null;
  }
}
