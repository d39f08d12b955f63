/*
 * Bottom sheet that lets the user pick WeChat or Alipay payment and reports the choice through
 * OnConfirmClickListener. onCreate inflates the layout and wires the clicks: each option row
 * selects its own check image and clears the other, the close icon dismisses, and the VIP row
 * opens PaysTypeActivity and then dismisses. Submit reads the two selected states and passes 0 or
 * 1 to the listener stored by setOnConfirmClickListener. onStart pins the window to the bottom at
 * full width.
 */
package com.bellabex.autopartsmaster.widget.pinned;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeActivity;
import com.bellabex.autopartsmaster.util.UiUtils;

public class SharePayDialog extends BottomSheetDialog {
    private static final String TAG = "SharePayDialog";

    ImageView cbWechat;
    ImageView cbAlipay;
    ImageView imgClose;
    RelativeLayout rlToVip;
    FrameLayout wechatLayout;
    FrameLayout aliPayLayout;
    TextView btnSubmit;
    /**
     * Set through setOnConfirmClickListener; submit calls it without a null check.
     */
    private OnConfirmClickListener mListener;


    public SharePayDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_pay);
        // Back press and outside touches no longer close the sheet, so it closes only through the
        // close icon, the VIP row or a successful submit.
        setCancelable(false);

        cbWechat = (ImageView) findViewById(R.id.cb_wechat);
        cbAlipay = (ImageView) findViewById(R.id.cb_alipay);
        imgClose = (ImageView) findViewById(R.id.img_close);
        rlToVip = (RelativeLayout) findViewById(R.id.rl_to_vip);
        wechatLayout = (FrameLayout) findViewById(R.id.wechat_layout);
        aliPayLayout = (FrameLayout) findViewById(R.id.alipay_layout);
        btnSubmit = (TextView) findViewById(R.id.btn_submit);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rlToVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is started from the dialog's context before dismissing, while that
                // context is still in hand.
                PaysTypeActivity.start(getContext());
                dismiss();
            }
        });
        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting one option and clearing the other keeps at most one option selected at a
                // time, like a radio group.
                cbWechat.setSelected(true);
                cbAlipay.setSelected(false);
            }
        });
        aliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbWechat.setSelected(false);
                cbAlipay.setSelected(true);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing selects an option when the sheet is created, so a submit before either
                // row is tapped returns here and leaves the sheet open.
                if (!cbAlipay.isSelected() && !cbWechat.isSelected()) {
                    return;
                }
                // The sheet is dismissed before the listener runs, so whatever the callback shows
                // appears with the sheet already closed.
                dismiss();
                // WeChat selected maps to 0; otherwise Alipay must be the selected one, which maps
                // to 1.
                if (cbWechat.isSelected()) {
                    mListener.onConfirmClick(0);
                } else {
                    mListener.onConfirmClick(1);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window win = getWindow();
        // Zero padding on every side clears the decor view's default padding, so the sheet can
        // span the full screen width.
        win.getDecorView().setPadding(0, 0, UiUtils.dpToPx(0), 0);
        WindowManager.LayoutParams windowParams = win.getAttributes();
        // This is applied in onStart, after onCreate has set the content, and it repeats each time
        // the dialog is shown.
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(windowParams);
    }


    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mListener = listener;
    }

    /**
     * The type is 0 for WeChat and 1 for Alipay, as chosen in the submit handler.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(int type);
    }
}
