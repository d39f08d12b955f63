/*
 * Wires ModifyUserNameActivity to its layout. The constructor looks up the title, name field and
 * confirm button by id under a root view and stores them in the activity's fields. It attaches
 * debounced click listeners to the confirm and left views, and both call onViewClicked. unbind
 * reverses this, clearing the fields and listeners, and may run only once.
 */
package com.bellabex.autopartsmaster.mine.setting.user;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;

public class ModifyUserNameActivity_ViewBinding implements Unbinder {
    private ModifyUserNameActivity target;

    /**
     * Kept so unbind can remove the click listeners it attached.
     */
    private View view7f09012b;
    private View view7f0902cd;

    public ModifyUserNameActivity_ViewBinding(ModifyUserNameActivity target) {
        // Without an explicit root, the window's decor view is searched, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyUserNameActivity_ViewBinding(final ModifyUserNameActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mUsernameView = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameView'", ClearEditTextWithIcon.class);
        // One lookup serves both the field and the click handler; castView checks that it is an
        // AppCompatButton.
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirmView' and method 'onViewClicked'");
        target.mConfirmView = Utils.castView(view, R.id.confirm, "field 'mConfirmView'", AppCompatButton.class);
        view7f09012b = view;
        // Debouncing drops clicks that arrive in quick succession, so a double tap does not submit
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
        view7f0902cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyUserNameActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mUsernameView = null;
        target.mConfirmView = null;

        view7f09012b.setOnClickListener(null);
        view7f09012b = null;
        view7f0902cd.setOnClickListener(null);
        view7f0902cd = null;
    }
}
