/*
 * Binds the settings screen's views into SettingActivity and connects its clickable rows to one
 * handler, through ButterKnife's Unbinder interface. The constructor looks up eleven views by id
 * and stores them in the activity's fields. It then finds nine clickable views, keeps each in a
 * field here, and attaches a debouncing listener that forwards the click to target.onViewClicked.
 * unbind reverses all of this: it nulls the activity's fields, removes every listener and drops
 * its own references, and it may be called only once.
 */
package com.bellabex.autopartsmaster.mine.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.PromptView;

public class SettingActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled. unbind sets it to null, which is also how a second unbind
     * is detected.
     */
    private SettingActivity target;
    /**
     * Each view field below is kept only so unbind can remove its click listener; the views that
     * are looked up only to fill activity fields are not kept here.
     */
    private View outView;
    private View leftView;
    private View emailRlView;
    private View wechatFlView;
    private View passwordLayoutView;
    private View depositFlView;
    private View aboutLayoutView;
    private View logoutView;
    private View clearCacheRlView;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set or the required lookups fail.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id. When an id is not found, the Utils lookup throws
     * and names the quoted field or method, so a layout that lacks one of these views fails here
     * rather than later.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Typed lookups cast each view to the given class, so a view with a matching id but a
        // different type also fails here.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mAccountView = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccountView'", TextView.class);
        target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'mEmailTv'", TextView.class);
        target.mWechatTv = Utils.findRequiredViewAsType(source, R.id.wechat_tv, "field 'mWechatTv'", TextView.class);
        target.mDepositTv = Utils.findRequiredViewAsType(source, R.id.deposit_tv, "field 'mDepositTv'", TextView.class);
        target.mClearCacheTv = Utils.findRequiredViewAsType(source, R.id.clear_cache_tv, "field 'mClearCacheTv'", TextView.class);
        target.mPromptView = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'mPromptView'", PromptView.class);
        target.mFingerprintWithdrawSwitch = Utils.findRequiredViewAsType(source, R.id.fingerprint_withdraw_switch, "field 'mFingerprintWithdrawSwitch'", SwitchCompat.class);
        target.mFingerprintLoginSwitch = Utils.findRequiredViewAsType(source, R.id.fingerprint_login_switch, "field 'mFingerprintLoginSwitch'", SwitchCompat.class);
        target.mFingerprintWithdrawFl = Utils.findRequiredViewAsType(source, R.id.fingerprint_withdraw_fl, "field 'mFingerprintWithdrawFl'", FrameLayout.class);
        target.mFingerprintLoginFl = Utils.findRequiredViewAsType(source, R.id.fingerprint_login_fl, "field 'mFingerprintLoginFl'", FrameLayout.class);
        // One local variable is reused; each click view is copied into its own field before the
        // variable is reassigned.
        View view;
        view = Utils.findRequiredView(source, R.id.out, "method 'onViewClicked'");
        outView = view;
        // All nine listeners call the same onViewClicked, which tells the rows apart by the
        // clicked view. The debouncing base class drops repeat clicks that arrive in quick
        // succession, so a row's action does not run twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.email_rl, "method 'onViewClicked'");
        emailRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat_fl, "method 'onViewClicked'");
        wechatFlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.password_layout, "method 'onViewClicked'");
        passwordLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.deposit_fl, "method 'onViewClicked'");
        depositFlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_layout, "method 'onViewClicked'");
        aboutLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logout, "method 'onViewClicked'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_cache_rl, "method 'onViewClicked'");
        clearCacheRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must run at most once: the null check on target rejects a second call with an
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared first, and the local copy is used for the field resets below.
        this.target = null;

        target.mTitleView = null;
        target.mAccountView = null;
        target.mEmailTv = null;
        target.mWechatTv = null;
        target.mDepositTv = null;
        target.mClearCacheTv = null;
        target.mPromptView = null;
        target.mFingerprintWithdrawSwitch = null;
        target.mFingerprintLoginSwitch = null;
        target.mFingerprintWithdrawFl = null;
        target.mFingerprintLoginFl = null;

        // Removing each listener drops the anonymous listener's hold on the activity; after that
        // the field itself is released.
        outView.setOnClickListener(null);
        outView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        emailRlView.setOnClickListener(null);
        emailRlView = null;
        wechatFlView.setOnClickListener(null);
        wechatFlView = null;
        passwordLayoutView.setOnClickListener(null);
        passwordLayoutView = null;
        depositFlView.setOnClickListener(null);
        depositFlView = null;
        aboutLayoutView.setOnClickListener(null);
        aboutLayoutView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        clearCacheRlView.setOnClickListener(null);
        clearCacheRlView = null;
    }
}
