/*
 * Shows a bottom-anchored, full-width dialog with a part image loaded by Glide and an editable
 * field prefilled with the part name. The constructor only stores the part and image path.
 * onCreate binds the views and fills them through setLayoutData, and setData refills them later.
 * Confirm hands the field's current text to the registered callback, or shows a toast when the
 * field is empty.
 */
package com.bellabex.autopartsmaster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;

public class SelectAiPartDialog extends Dialog {

    private ImageView imgPart;
    private TextView tvConfirm;
    private Context context;
    private String part;
    private String imgPath;
    private ClearEditTextWithIcon mSearchView;
    private SelectAiNumDialog.ButtonClickCallback callback;

    public SelectAiPartDialog(Context context, String part, String imgPath) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        this.part = part;
        this.imgPath = imgPath;
    }

    /**
     * Calls setLayoutData, which uses imgPart and mSearchView, so onCreate must have run first;
     * before that both views are null.
     */
    public void setData(String part, String imgPath) {
        this.part = part;
        this.imgPath = imgPath;
        setLayoutData();
    }

    public void setLayoutData() {
        Glide.with(context).load(imgPath).into(imgPart);
        mSearchView.setClearTextIcon(R.drawable.icon_delete_all);
        // TextUtils.isEmpty treats null and "" alike, so a missing part name leaves the field
        // blank.
        if (!TextUtils.isEmpty(part)) {
            mSearchView.setText(part);
        } else {
            mSearchView.setText("");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //调整dialog背景大小

        Window dialogWindow = getWindow();
        View decorView = dialogWindow.getDecorView();
        // Zeroing the decor padding, together with MATCH_PARENT width and BOTTOM gravity, lets the
        // dialog span the screen width at the bottom edge.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.part_ai_dialog);
        setCancelable(true);
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imgPart = findViewById(R.id.img_num);
        mSearchView = findViewById(R.id.search);
        tvConfirm = findViewById(R.id.tv_confirm);
        setLayoutData();

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = mSearchView.getText().toString();
                // Only an empty field is rejected, so whitespace-only text still reaches the
                // callback. The dialog is not dismissed here and stays open after confirm.
                if (num.length() == 0) {
                    ToastMaker.show("请输入正确零件");
                } else {
                    callback.clickConfirm(num);
                }
            }
        });
    }

    /**
     * Takes SelectAiNumDialog's callback type rather than the nested interface below. It must be
     * set before confirm is tapped, because the click handler calls it without a null check.
     */
    public void setCallback(SelectAiNumDialog.ButtonClickCallback callback) {
        this.callback = callback;
    }

    public interface ButtonClickCallback {
        void clickConfirm(String numA);
    }
}
