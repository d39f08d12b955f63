package com.bellabex.autopartsmaster.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout that fetchLayoutId names, if any, and binds its views.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Log tag of the screen: its class name.
     */
    protected final String TAG = getClass().getSimpleName();

    private Unbinder mUnbinder;

    /**
     * Whether this screen offers the screenshot feedback of its title button; on by default.
     */
    private boolean mSupportCatchShot = true;

    /**
     * @return the layout resource of this screen, or 0 for a screen that sets its content itself
     */
    protected int fetchLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = fetchLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    /**
     * Sets the content and binds its views.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * Turns the screenshot feedback of this screen on or off.
     */
    public void setSupportCatchShot(boolean supportCatchShot) {
        mSupportCatchShot = supportCatchShot;
    }

    @Override
    protected void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
