package com.bellabex.autopartsmaster.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.bellabex.autopartsmaster.mine.feedback.FeedbackActivity;
import com.bellabex.autopartsmaster.widget.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout that fetchLayoutId names, if any, and binds its views.
 * It also holds the loading dialog, the "反馈" (feedback) action with its screenshot, and hides the
 * soft keyboard when the user taps outside the focused input.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Log tag of the screen: its class name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Folder under the cache directory that holds the screenshot of the latest feedback.
     */
    private static final String FEEDBACK_SHOT_DIR = "feedback";

    /**
     * Marks that this screen has opened the share prompt (SharePartFragment). The screens set it;
     * the base does not read it.
     */
    protected boolean isCopy;

    /**
     * When true, a tap outside the focused input leaves the soft keyboard open. Screens with many
     * inputs set it, so moving from one input to the next does not close and reopen the keyboard.
     */
    protected boolean mIsNotTouch;

    private Unbinder mUnbinder;

    private LoadingDialog mLoadingDialog;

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

    /**
     * This screen as a Context; the screens' contracts ask their views for it.
     */
    public Context getContext() {
        return this;
    }

    /**
     * Shows the loading dialog; back cancels it. Does nothing once the screen is finishing.
     */
    public void showLoading() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, true);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Hides the loading dialog if it is showing.
     */
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The text the feedback screen starts with, e.g. the VIN or car model the screen shows.
     * Empty by default.
     */
    protected String getVinOrCarContent() {
        return "";
    }

    /**
     * The "反馈" title action: takes a screenshot of this window and opens the feedback screen with
     * it and with {@link #getVinOrCarContent()}. A screen that turned the screenshot off (see
     * {@link #setSupportCatchShot}) opens the feedback screen without a picture.
     */
    protected void feedback() {
        FeedbackActivity.start(this, mSupportCatchShot ? takeScreenShot() : null, getVinOrCarContent());
    }

    /**
     * Draws the window into a JPEG under the cache directory, replacing the previous screenshot.
     *
     * @return the file's path, or null when the window has no size yet or the file cannot be written
     */
    private String takeScreenShot() {
        View decorView = getWindow().getDecorView();
        int width = decorView.getWidth();
        int height = decorView.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        File dir = new File(getCacheDir(), FEEDBACK_SHOT_DIR);
        File[] oldShots = dir.listFiles();
        if (oldShots != null) {
            for (File oldShot : oldShots) {
                oldShot.delete();
            }
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));
        File file = new File(dir, "screen_shot_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.w(TAG, "screenshot not saved", e);
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Hides the soft keyboard when a touch starts outside the focused input, unless
     * {@link #mIsNotTouch} is set.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mIsNotTouch && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText && !isInside(focus, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private static boolean isInside(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
