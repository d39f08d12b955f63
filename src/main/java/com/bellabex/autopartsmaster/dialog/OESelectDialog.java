/*
 * Shows a full-width list of strings at the bottom of the screen and reports either the tapped
 * entry or a cancel. The constructor copies the given strings, and onCreate binds that copy to an
 * OeDialogAdapter. Tapping an item sends its string to clickConfirm; tapping the close icon calls
 * clickCancel; both then dismiss. Because the dialog is not cancelable, these two taps are the
 * ways it closes from within this code, and setOnDialogClickListener must be called before either
 * can happen.
 */
package com.bellabex.autopartsmaster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.UiUtils;

import java.util.ArrayList;

public class OESelectDialog extends Dialog {
    /**
     * Owned copy of the caller's entries, filled in the constructor, so later changes to the
     * caller's list do not alter what is shown.
     */
    private ArrayList<String> list = new ArrayList<>();
    private ButtonClickCallback listener;
    private OeDialogAdapter oeDialogAdapter;

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // The decor view's padding is reset so that the MATCH_PARENT width below is measured
        // across the screen instead of inside the default inset.
        window.getDecorView().setPadding(0, 0, UiUtils.dpToPx(0), 0);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);

    }

    public void setOnDialogClickListener(ButtonClickCallback clickListener) {
        listener = clickListener;
    }

    public OESelectDialog(Context context, ArrayList<String> mList) {
        super(context, R.style.CustomDialogStyle);
        list.addAll(mList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_oe_dialog);

        setCancelable(false);//禁止点击空白处弹窗小时

        ImageView imgClose = findViewById(R.id.img_close);
        RecyclerView rcy = findViewById(R.id.rcy_content);
        rcy.setAdapter(oeDialogAdapter = new OeDialogAdapter(R.layout.oe_dialog_item, list));
        oeDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter was built on this same list, so the clicked position indexes the
                // matching string.
                listener.clickConfirm(list.get(position));
                dismiss();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickCancel();
                dismiss();
            }
        });
    }

    public interface ButtonClickCallback {
        void clickConfirm(String str);

        void clickCancel();
    }
}
