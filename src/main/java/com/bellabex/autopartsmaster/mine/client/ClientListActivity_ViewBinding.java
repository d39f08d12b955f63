/*
 * Binds the client-list screen's views to fields on ClientListActivity and routes clicks on four
 * of them to its onViewClicked method. The constructor finds each view by id in the source view
 * and stores it on the activity. It also keeps its own reference to every clickable view, so that
 * unbind can later clear the activity's fields and detach each listener. Bind and unbind form a
 * strict pair: unbind works only once per binding.
 */
package com.bellabex.autopartsmaster.mine.client;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClientListActivity_ViewBinding implements Unbinder {
  private ClientListActivity target;

  /**
   * The four private View fields exist only so unbind can remove the listeners; left, tv_add and
   * tv_visit have no activity field, so these are their only references.
   */
  private View btnAddView;

  private View leftView;

  private View tvAddView;

  private View tvVisitView;

  /**
   * Searches the activity's decor view, so the content view must already be set, or every required
   * lookup fails.
   */
  public ClientListActivity_ViewBinding(ClientListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClientListActivity_ViewBinding(final ClientListActivity target, View source) {
    this.target = target;

    View view;
    target.orderMi = Utils.findRequiredViewAsType(source, R.id.order_mi, "field 'orderMi'", MagicIndicator.class);
    target.orderVp = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'orderVp'", ViewPager.class);
    target.inputSearch = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'inputSearch'", ClearEditTextWithIcon.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    // The description string feeds the exception message that Butter Knife throws if btn_add is
    // missing; castView then checks that it is an ImageButton.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
    btnAddView = view;
    // All four listeners forward to the same onViewClicked with the clicked view, which can tell
    // them apart by id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visit, "method 'onViewClicked'");
    tvVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClientListActivity target = this.target;
    // Because target is nulled first, a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderMi = null;
    target.orderVp = null;
    target.inputSearch = null;
    target.llAdd = null;
    target.btnAdd = null;

    // Detaching each listener drops the anonymous class that holds a reference to the activity.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvVisitView.setOnClickListener(null);
    tvVisitView = null;
  }
}
