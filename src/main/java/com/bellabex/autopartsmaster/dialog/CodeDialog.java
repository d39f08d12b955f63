/*
 * Bottom sheet for entering an SMS verification code sent to the given phone number. Tapping the
 * get-code text asks a ClientViewModel to request a code for that phone. It also starts a
 * 60-second countdown that keeps the text disabled until it finishes. Confirm passes the trimmed,
 * non-empty code to the ButtonClickCallback and dismisses. The countdown timer is a field shared
 * by the click handler, which starts it, and its own callbacks, which update tvCode.
 */
package com.bellabex.autopartsmaster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.mine.client.ClientViewModel;
import com.bellabex.autopartsmaster.util.UiUtils;

public class CodeDialog extends Dialog {

    private String phone;
    private ButtonClickCallback callback;

    public void setButtonCallBack(ButtonClickCallback callback) {
        this.callback = callback;
    }

    /**
     * A field rather than a local because the timer's callbacks, defined outside onCreate, update
     * it.
     */
    private TextView tvCode;

    public CodeDialog(Context context, String phone) {
        super(context, R.style.CustomDialogStyle);
        this.phone = phone;

    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        View view = window.getDecorView();
        int padding = UiUtils.dpToPx(0);
        view.setPadding(0, 0, padding, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_code_dialog);
        // Not cancelable, so only the close icon or a successful confirm dismiss it.
        setCancelable(false);

        TextView tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvPhone.setText("验证码将发送至" + phone);

        // Created per dialog and used only to send the SMS request for phone.
        ClientViewModel mViewModel = new ClientViewModel();

        EditText etCode = (EditText) findViewById(R.id.et_code);
        tvCode = (TextView) findViewById(R.id.tv_code);
        TextView confirm = (TextView) findViewById(R.id.tv_confirm);
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString().trim();
                // An empty or whitespace-only entry is ignored: the dialog stays open and the
                // callback is not called.
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                callback.clickConfirm(code);
                dismiss();
            }
        });
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewModel.getSmsVerify(phone);
                // The request goes out first, then the countdown starts. Disabling both enabled
                // and clickable blocks repeat requests until onFinish restores them.
                mGetCodeTimer.start();
                tvCode.setEnabled(false);
                tvCode.setClickable(false);
            }
        });
    }

    public interface ButtonClickCallback {
        void clickConfirm(String code);
    }

    /**
     * Runs 60000 ms with 1000 ms ticks. onTick shows whole seconds left, so 45500 ms remaining
     * becomes 45500 / 1000 = 45 in the label.
     */
    private CountDownTimer mGetCodeTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            tvCode.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        }

        @Override
        public void onFinish() {
            // Re-enables the text and restores its label and blue colour, so a new code can be
            // requested.
            tvCode.setEnabled(true);
            tvCode.setClickable(true);
            tvCode.setText("获取验证码");
            tvCode.setTextColor(MainApplication.getAppContext().getColor(R.color.color_1890FF));
        }
    };
}
