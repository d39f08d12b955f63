/*
 * Shows a centered dialog for one city: its name, a vehicle-count line and a list of sub-entries,
 * all taken from a QuantityCityBean. The constructor keeps the bean and its list. onCreate writes
 * the two text lines and binds the list to a SpecialQuantityAdapter. The close area and the usual
 * cancel actions dismiss it.
 */
package com.bellabex.autopartsmaster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.special.bean.QuantityCityBean;
import com.bellabex.autopartsmaster.util.UiUtils;

import java.util.List;

public class QuantityCityDialog extends Dialog {

    private List<QuantityCityBean.ListBean> list;
    private SpecialQuantityAdapter quantityAdapter;
    private QuantityCityBean bean;

    public QuantityCityDialog(Context context, QuantityCityBean mBean) {
        super(context, R.style.CustomDialogStyle);
        // Reads mBean.list at once, so the bean must be non-null. The list reference is kept
        // rather than copied, so changes the caller makes before onCreate still appear.
        this.list = mBean.list;
        this.bean = mBean;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // A 20dp side padding on the decor view, combined with MATCH_PARENT width, leaves a 20dp
        // margin on the left and right of the dialog.
        window.getDecorView().setPadding(UiUtils.dpToPx(20), 0, UiUtils.dpToPx(20), 0);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_quantity_dialog);

        setCancelable(true);

        TextView tvCity = findViewById(R.id.tv_city);
        TextView tvCdnum = findViewById(R.id.tv_cdnum);
        tvCity.setText(bean.name);
        // The count is placed after a fixed label through string concatenation, so a null value
        // would show as the text "null".
        tvCdnum.setText("车辆保有量：" + bean.value);
        RecyclerView rcyWareDetail = findViewById(R.id.rcy);
        rcyWareDetail.setAdapter(quantityAdapter = new SpecialQuantityAdapter(R.layout.special_quantity_city_item, list));
        findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
