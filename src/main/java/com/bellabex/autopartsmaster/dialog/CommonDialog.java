package com.bellabex.autopartsmaster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.UiUtil;

/**
 * Centred confirm dialog with a title, a message and cancel / confirm buttons. Confirm calls the
 * callback and closes the dialog; cancel only closes it.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    private CharSequence mTitle;
    private CharSequence mContent;
    private ButtonClickCallback mCallback;

    private TextView mTitleTv;
    private TextView mContentTv;

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        mTitleTv = findViewById(R.id.tv_title);
        mContentTv = findViewById(R.id.tv_content);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        updateTexts();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // The card spans the screen minus a 40dp margin on each side.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = getContext().getResources().getDisplayMetrics().widthPixels - UiUtil.dp2px(80);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * Shown in the dialog's own title row, not in the window title. Safe to call before show().
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        updateTexts();
    }

    /**
     * The message under the title; null shows an empty message.
     */
    public void setContent(String content) {
        mContent = content;
        updateTexts();
    }

    public void setCallback(ButtonClickCallback callback) {
        mCallback = callback;
    }

    private void updateTexts() {
        // The views exist only after onCreate, which applies the stored texts itself.
        if (mTitleTv != null) {
            mTitleTv.setText(mTitle);
            mTitleTv.setVisibility(mTitle == null ? View.GONE : View.VISIBLE);
        }
        if (mContentTv != null) {
            mContentTv.setText(mContent);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm && mCallback != null) {
            mCallback.clickConfirm();
        }
        dismiss();
    }

    public interface ButtonClickCallback {
        void clickConfirm();
    }
}
