/*
 * Shows a full-width list at the bottom of the screen with the vehicle models from an AiCarBean,
 * and reports the tapped model. onCreate finds the RecyclerView and then calls setLayoutData.
 * setLayoutData builds a new AICarAdapter over result.vehicle_model, and a tap there calls the
 * callback and dismisses. setData swaps in a new bean and rebuilds the list, so it only works
 * after onCreate has assigned the RecyclerView.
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
import com.bellabex.autopartsmaster.data.entity.AiCarBean;

public class SelectAiCarDialog extends Dialog {
    private Context context;
    private AiCarBean aiCarBean;
    private RecyclerView rcy;
    private AICarAdapter carAdapter;
    private ButtonClickCallback callback;

    public SelectAiCarDialog(Context context, AiCarBean result) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        this.aiCarBean = result;
    }

    /**
     * Call only after the dialog has been created; setLayoutData uses rcy, which onCreate assigns.
     */
    public void setData(AiCarBean bean) {
        this.aiCarBean = bean;
        setLayoutData();
    }

    public void setLayoutData() {
        // Each call builds a new adapter and click listener, replacing the old ones, instead of
        // updating the existing adapter's data. The bean must have a non-null result.
        rcy.setAdapter(carAdapter = new AICarAdapter(R.layout.ai_car_select_item, aiCarBean.result.vehicle_model));
        carAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's own data, which is the vehicle_model list
                // passed in above.
                AiCarBean.ResultBean.VehicleModelBean item = (AiCarBean.ResultBean.VehicleModelBean) adapter.getItem(position);
                // The callback is not null-checked, so setCallback must run before any item is
                // tapped.
                callback.clickConfirm(item);
                dismiss();
            }
        });
    }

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
        setContentView(R.layout.select_ai_dialog);

        // Cancelable, so the back key or a touch outside closes the dialog as well as the close
        // icon.
        setCancelable(true);

        ImageView imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rcy = findViewById(R.id.rcy);

        setLayoutData();

    }

    public void setCallback(ButtonClickCallback callback) {
        this.callback = callback;
    }

    public interface ButtonClickCallback {
        void clickConfirm(AiCarBean.ResultBean.VehicleModelBean bean);
    }
}
