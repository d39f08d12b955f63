/*
 * Shows a title and a message in a full-width window pinned to the top of the screen. Both strings
 * come from the constructor and are written into the views once, in onCreate. Because the dialog
 * is cancelable, the back key or a touch outside closes it.
 */
package com.bellabex.autopartsmaster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bellabex.autopartsmaster.R;

public class PermissionInfoDialog extends Dialog {
    private String content;
    private String title;

    public PermissionInfoDialog(Context context, String mContent, String mTitle) {
        super(context, R.style.CustomDialogStyle);
        content = mContent;
        title = mTitle;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // TOP gravity together with WRAP_CONTENT height makes the window a strip across the top
        // that is only as tall as its text.
        windowParams.gravity = Gravity.TOP;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_code_dialog);

        // No button in this code dismisses the dialog, so being cancelable is what lets the user
        // close it.
        setCancelable(true);

        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_content.setText(content);
        tv_title.setText(title);
    }

    public interface ButtonClickCallback {
        void clickConfirm(String s);
    }
}
