/*
 * Shows an image and an edit field with a confirm button at the bottom of the screen. The image
 * comes from AiNumBean.picUrl, and the field is prefilled with the first recognized plate so the
 * user can correct it. onCreate finds the views, calls setLayoutData and wires the confirm button.
 * Both the button and the keyboard action upper-case the text, reject anything shorter than 7
 * characters with a toast, and otherwise pass the text to the callback. Neither path dismisses the
 * dialog, so closing it after a confirm is up to the caller. setData refreshes the content and
 * depends on the views that onCreate assigns.
 */
package com.bellabex.autopartsmaster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.AiNumBean;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.CapTransformMethod;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;

public class SelectAiNumDialog extends Dialog {
    private Context context;
    private AiNumBean aiNumBean;
    private ImageView imgNum;
    private ClearEditTextWithIcon mSearchView;
    private TextView tvConfirm;
    private ButtonClickCallback callback;
    private int from;

    public SelectAiNumDialog(Context context, AiNumBean result, int mForm) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        this.from = mForm;
        this.aiNumBean = result;
    }

    /**
     * Call only after onCreate, because setLayoutData writes into imgNum and mSearchView, which
     * are assigned there.
     */
    public void setData(AiNumBean bean) {
        this.aiNumBean = bean;
        setLayoutData();
    }

    public void setLayoutData() {
        Glide.with(context).load(aiNumBean.picUrl).into(imgNum);

        // A TransformationMethod changes only how the text is shown, not the stored text, which is
        // why both submit paths call toUpperCase themselves.
        mSearchView.setTransformationMethod(new CapTransformMethod());
        mSearchView.setOnEditorActionListener(mOnEditorActionListener);
        mSearchView.setClearTextIcon(R.drawable.icon_delete_all);
        // A missing result or an empty plate list leaves the field blank; otherwise the first
        // plate is shown, for example the first of three recognized plates.
        if (aiNumBean.result == null || aiNumBean.result.license_plate.size() <= 0) {
            mSearchView.setText("");
        } else {
            mSearchView.setText(aiNumBean.result.license_plate.get(0).plate);
        }
    }

    /**
     * The handler acts only when a key event comes with the action and that event is ACTION_DOWN;
     * editor actions that arrive without an event do nothing. It returns false in every case, so
     * the default editor handling still runs. For example, a 6-character entry gets the toast, and
     * a 7-character entry is sent on.
     */
    private TextView.OnEditorActionListener mOnEditorActionListener = (v, actionId, event) -> {
        if (event != null) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                String nums = mSearchView.getText().toString().toUpperCase();
                if (nums.length() < 7) {
                    ToastMaker.show("请输入正确车牌号");
                    return false;
                }
                // The callback is not null-checked and the dialog stays open after this call.
                callback.clickConfirm(nums);

            }
        }
        return false;
    };

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.num_ai_dialog);

        setCancelable(true);

        ImageView imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectAiNumDialog.this.dismiss();
            }
        });
        imgNum = findViewById(R.id.img_num);
        mSearchView = findViewById(R.id.search);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        // This must run after the three findViewById calls above, because setLayoutData uses
        // imgNum and mSearchView.
        setLayoutData();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nums = mSearchView.getText().toString().toUpperCase();
                // Same 7-character minimum as the keyboard path, so both ways of submitting accept
                // and reject the same input.
                if (nums.length() < 7) {
                    ToastMaker.show("请输入正确车牌号");
                    return;
                }
                callback.clickConfirm(nums);
            }
        });

    }

    public void setCallback(ButtonClickCallback callback) {
        this.callback = callback;
    }

    public interface ButtonClickCallback {
        void clickConfirm(String str);
    }
}
