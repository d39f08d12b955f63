/*
 * Bottom-anchored, full-width dialog that collects free text. The close icon dismisses it, and the
 * confirm button passes the typed text to the registered ButtonClickCallback before dismissing.
 * Window placement is set in onStart, so it is reapplied each time the dialog starts.
 */
package com.bellabex.autopartsmaster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.UiUtils;

public class AIFeedbackDialog extends Dialog {
    private ButtonClickCallback listener;

    public AIFeedbackDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        View view = window.getDecorView();
        // dpToPx(0) gives 0, so all four sides of the decor view end up with no padding.
        int padding = UiUtils.dpToPx(0);
        view.setPadding(0, 0, padding, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public void setOnDialogClickListener(ButtonClickCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_feedback_dialog);

        // Back presses cannot close it; only the close icon or confirm do.
        setCancelable(false);

        ImageView close = (ImageView) findViewById(R.id.img_close);
        TextView confirm = (TextView) findViewById(R.id.tv_confirm);
        EditText etContent = (EditText) findViewById(R.id.edit_input);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString();
                // Sends the text as typed, even when it is empty; setOnDialogClickListener must
                // have been called first, since the listener is used directly.
                listener.clickConfirm(content);
                dismiss();
            }
        });

    }

    public interface ButtonClickCallback {
        void clickConfirm(String content);
    }

}
