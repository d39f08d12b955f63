/*
 * Shows a bottom sheet offering three contact options and reports the chosen one to a callback.
 * Each option's click handler stores a fixed label in the shared type field. It then repaints all
 * three labels so only the chosen one is highlighted. Confirm passes type to the callback and
 * closes the dialog, while cancel only closes it. setButtonCallBack has to be called before
 * confirm is tapped.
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

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.UiUtils;

public class SelectFlowTypeDialog extends Dialog {
    private ButtonClickCallback callback;
    private TextView tvWX,tvVisit,tvPhone;
    /**
     * Holds the label of the last tapped option. It stays null until an option is tapped, and in
     * that case null is what confirm passes on.
     */
    private String type;
    public SelectFlowTypeDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }
    public void setButtonCallBack(ButtonClickCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onStart() {
        super.onStart();
        //调整dialog背景大小

        Window dialogWindow = getWindow();
        View decorView = dialogWindow.getDecorView();
        // Only the right side takes this padding; the other sides are zeroed so the full-width,
        // bottom-gravity window meets the screen edges.
        int padding = UiUtils.dpToPx(0);
        decorView.setPadding(0, 0, padding, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_type_dialog);
        setCancelable(true);
        tvWX = findViewById(R.id.tv_wx);
        tvVisit =findViewById(R.id.tv_visit);
        tvPhone=findViewById(R.id.tv_phone);
        // All three handlers follow one pattern: set type, then color the tapped view color_0076FF
        // and the other two color_000000. After any tap, exactly one option looks selected.
        tvWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type="微信";
                tvWX.setTextColor(MainApplication.getAppContext().getColor(R.color.color_0076FF));
                tvVisit.setTextColor(MainApplication.getAppContext().getColor(R.color.color_000000));
                tvPhone.setTextColor(MainApplication.getAppContext().getColor(R.color.color_000000));
            }
        });
        tvVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type="访问";
                tvWX.setTextColor(MainApplication.getAppContext().getColor(R.color.color_000000));
                tvVisit.setTextColor(MainApplication.getAppContext().getColor(R.color.color_0076FF));
                tvPhone.setTextColor(MainApplication.getAppContext().getColor(R.color.color_000000));
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type="电话";
                tvWX.setTextColor(MainApplication.getAppContext().getColor(R.color.color_000000));
                tvVisit.setTextColor(MainApplication.getAppContext().getColor(R.color.color_000000));
                tvPhone.setTextColor(MainApplication.getAppContext().getColor(R.color.color_0076FF));
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is invoked before dismiss; if no option was tapped, type is still
                // null here.
                callback.clickConfirm(type);
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Receives the stored label of the chosen option, or null when none was picked.
     */
    public interface ButtonClickCallback {
        void clickConfirm(String type);
    }

}
