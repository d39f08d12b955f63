/*
 * Centered confirmation dialog that shows a caller-supplied title and message and remembers a list
 * position. Cancel dismisses it. Confirm dismisses it and then hands the stored position back
 * through ButtonClickCallback, so the caller knows which item was confirmed.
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
import android.widget.TextView;

import com.bellabex.autopartsmaster.R;

public class BuySpecialDialog extends Dialog {
    private ButtonClickCallback callback;
    private int position;
    private Context context;
    /**
     * Kept from the constructor and written to the views only in onCreate, once the layout exists.
     */
    private String title, content;

    public BuySpecialDialog(Context context, String title, String content, int position) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        this.title = title;
        this.content = content;
        this.position = position;

    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        View view = window.getDecorView();
        int padding = 0;
        view.setPadding(0, 0, padding, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        // Center gravity with match_parent width and zero decor padding, so the dialog spans the
        // window's width.
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_special_dialog);
        // Cancelable, so the back key also closes it without calling the callback.
        setCancelable(true);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);

        TextView contentView = (TextView) findViewById(R.id.message);
        contentView.setText(content);

        TextView close = (TextView) findViewById(R.id.cancel);
        // colse holds the confirm view, while close above holds the cancel view.
        TextView colse = (TextView) findViewById(R.id.confirm);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Runs after dismiss; setCallback must have been called before confirm is tapped,
                // since the callback is used directly.
                callback.clickConfirm(position);
            }
        });

    }

    public void setCallback(ButtonClickCallback callback) {
        this.callback = callback;
    }

    public interface ButtonClickCallback {
        void clickConfirm(int position);
    }

}
