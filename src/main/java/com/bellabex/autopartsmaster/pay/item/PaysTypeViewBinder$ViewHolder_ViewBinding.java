/*
 * Attaches a PaysTypeViewBinder.ViewHolder to its inflated row. The constructor looks up the
 * price, desc and action TextViews, the more ImageView and the CardView root by id. unbind
 * detaches the holder and clears those five references. A missing id or a wrong view type makes
 * the constructor throw.
 */
package com.bellabex.autopartsmaster.pay.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class PaysTypeViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private PaysTypeViewBinder.ViewHolder target;

  @UiThread
  public PaysTypeViewBinder$ViewHolder_ViewBinding(PaysTypeViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.priceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descView'", TextView.class);
    target.actionView = Utils.findRequiredViewAsType(source, R.id.action, "field 'actionView'", TextView.class);
    target.moreView = Utils.findRequiredViewAsType(source, R.id.more, "field 'moreView'", ImageView.class);
    target.cvRoot = Utils.findRequiredViewAsType(source, R.id.cv_root, "field 'cvRoot'", CardView.class);
  }

  @Override
  public void unbind() {
    PaysTypeViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.priceView = null;
    target.descView = null;
    target.actionView = null;
    target.moreView = null;
    target.cvRoot = null;
  }
}
