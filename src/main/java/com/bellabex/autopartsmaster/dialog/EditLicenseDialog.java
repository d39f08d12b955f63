/*
 * Top-anchored dialog for editing a vehicle licence plate, split into a one-character region
 * prefix and the rest typed into an EditText. A non-empty licence passed to the constructor is
 * split: its first character fills the prefix label and marks the matching entry in a grid of
 * region prefixes, and the remainder fills the edit field. A left-side toggle shows or hides that
 * nine-column grid. Tapping a grid entry returns that prefix alone through the callback. Confirm
 * returns the typed part, or calls clickConfirmDel when that part is blank.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.LicenseSelectBean;
import com.bellabex.autopartsmaster.util.UiUtils;
import com.bellabex.autopartsmaster.widget.CapTransformMethod;

import java.util.ArrayList;
import java.util.List;

public class EditLicenseDialog extends Dialog {
    private ButtonClickCallback callback;
    private String license;
    private Context context;
    /**
     * Entries backing the grid adapter; an entry's isShow flag marks the current prefix.
     */
    private List<LicenseSelectBean> list = new ArrayList<>();
    private LicenseSelectAdapter adapter;
    /**
     * Flipped by the left-side click to switch the grid between visible and gone; it starts false,
     * so the first click shows the grid.
     */
    private boolean isShow;
    public EditLicenseDialog(Context context, String license) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        this.license = license;
    }

    private EditText etLicense;

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        View view = window.getDecorView();
        int padding = UiUtils.dpToPx(20);
        // 20 dp side padding and a 120 dp top offset move the top-gravity window down and in from
        // the screen edges.
        view.setPadding(padding, UiUtils.dpToPx(120), padding, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_license_dialog);
        setCancelable(true);
        TextView close = (TextView) findViewById(R.id.cancel);
        TextView colse = (TextView) findViewById(R.id.confirm);
        ImageView carImg = (ImageView) findViewById(R.id.img_car);
        TextView tvLicese = (TextView) findViewById(R.id.tv_license);
        etLicense = (EditText) findViewById(R.id.et_license);

        RelativeLayout rlLeft = (RelativeLayout) findViewById(R.id.rl_left);
        // Adds 35 one-character prefixes in display order. At nine per grid row that makes four
        // rows, with eight in the last.
        list.add(new LicenseSelectBean("京", false));
        list.add(new LicenseSelectBean("津", false));
        list.add(new LicenseSelectBean("沪", false));
        list.add(new LicenseSelectBean("渝", false));
        list.add(new LicenseSelectBean("冀", false));
        list.add(new LicenseSelectBean("豫", false));
        list.add(new LicenseSelectBean("云", false));
        list.add(new LicenseSelectBean("辽", false));
        list.add(new LicenseSelectBean("黑", false));
        list.add(new LicenseSelectBean("湘", false));
        list.add(new LicenseSelectBean("皖", false));
        list.add(new LicenseSelectBean("鲁", false));
        list.add(new LicenseSelectBean("新", false));
        list.add(new LicenseSelectBean("苏", false));
        list.add(new LicenseSelectBean("浙", false));
        list.add(new LicenseSelectBean("赣", false));
        list.add(new LicenseSelectBean("鄂", false));
        list.add(new LicenseSelectBean("桂", false));
        list.add(new LicenseSelectBean("甘", false));
        list.add(new LicenseSelectBean("晋", false));
        list.add(new LicenseSelectBean("蒙", false));
        list.add(new LicenseSelectBean("陕", false));
        list.add(new LicenseSelectBean("吉", false));
        list.add(new LicenseSelectBean("闽", false));
        list.add(new LicenseSelectBean("贵", false));
        list.add(new LicenseSelectBean("粤", false));
        list.add(new LicenseSelectBean("青", false));
        list.add(new LicenseSelectBean("藏", false));
        list.add(new LicenseSelectBean("川", false));
        list.add(new LicenseSelectBean("宁", false));
        list.add(new LicenseSelectBean("琼", false));
        list.add(new LicenseSelectBean("使", false));
        list.add(new LicenseSelectBean("领", false));
        list.add(new LicenseSelectBean("港", false));
        list.add(new LicenseSelectBean("澳", false));
        if (!TextUtils.isEmpty(license)) {
            // Splits at the first character, so a licence "X12345" gives prefix "X" and number
            // "12345". A one-character licence gives an empty number.
            String textLicense = license.substring(0, 1);
            String textNum = license.substring(1);
            tvLicese.setText(textLicense);
            etLicense.setText(textNum);
            // Every entry whose name equals the prefix is marked; if none matches, nothing is
            // marked but the label still shows the prefix.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).name.equals(textLicense)) {
                    list.get(i).isShow = true;
                }
            }

        } else {
            // With no licence, the car image is shown and the prefix label is hidden.
            carImg.setVisibility(View.VISIBLE);
            tvLicese.setVisibility(View.GONE);
        }

        RecyclerView rycLicense = (RecyclerView) findViewById(R.id.rcy);
        adapter = new LicenseSelectAdapter(R.layout.lincese_select_item, list);
        rycLicense.setLayoutManager(new GridLayoutManager(getContext(), 9));
        rycLicense.setAdapter(adapter);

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
                // The typed number is trimmed. A blank one is reported through clickConfirmDel
                // instead of as a value, and only the number part is sent, never the prefix label.
                String oldNum = etLicense.getText().toString().trim();
                if (TextUtils.isEmpty(oldNum)) {
                    callback.clickConfirmDel();
                } else {
                    String oldText = tvLicese.getText().toString().trim();
                    callback.clickConfirm(oldNum);
                }

            }
        });
        //显示隐藏省份
        rlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShow) {
                    rycLicense.setVisibility(View.GONE);
                } else {
                    rycLicense.setVisibility(View.VISIBLE);
                }
                isShow = !isShow;

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends just the chosen prefix through the same clickConfirm used for the number,
                // so the caller gets both kinds of string through one method.
                callback.clickConfirm(list.get(position).name);
                dismiss();
            }
        });
        // Applied after setText. A TransformationMethod changes only the displayed text, not what
        // getText returns.
        etLicense.setTransformationMethod(new CapTransformMethod());
    }

    /**
     * Must be called before confirm or a grid tap, since both call the callback directly.
     */
    public void setCallback(ButtonClickCallback callback) {
        this.callback = callback;
    }

    public interface ButtonClickCallback {
        void clickConfirm(String content);

        void clickConfirmDel();
    }


}
