/*
 * Shows a bottom sheet with details of one sub-group entry: its map number and sub-group name,
 * plus its model and description when they are present. Each constructor inflates the layout,
 * binds its views through initView and sets the layout as the dialog's content. The caller then
 * passes the entry with setSubGroupEntity, and onCreate copies its fields into the views when the
 * dialog is first shown. The cancel button closes the sheet.
 */
package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;

public class SubGroupMoreBottomSheetDialog extends BottomSheetDialog implements View.OnClickListener {

    private static final String TAG = "SubGroupMoreBottom";

    private TextView mapNumberTv;
    private TextView groupNameTv;
    private TextView modelTv;
    private TextView remarkTv;
    private AppCompatButton cancel;

    private String mTitle, mContent, mUrl;
    private SubGroupEntity mEntity;
    private LinearLayout mapNumberLl;
    private LinearLayout groupNameLl;
    private LinearLayout modelLl;
    private LinearLayout remarkLl;

    public SubGroupMoreBottomSheetDialog(Context context) {
        super(context);
        // Each constructor inflates the layout and binds the views that onCreate fills.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_dialog_subgroup_more, null);
        initView(view);
        setContentView(view);
    }

    public SubGroupMoreBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_dialog_subgroup_more, null);
        initView(view);
        setContentView(view);
    }

    protected SubGroupMoreBottomSheetDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_dialog_subgroup_more, null);
        initView(view);
        setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog.onCreate runs only on the first show, so the entity must be set before show(). A
        // later setSubGroupEntity call does not refresh the views, and with no entity the views
        // keep whatever the layout holds.
        if (mEntity != null) {
            mapNumberTv.setText(mEntity.mid);
            groupNameTv.setText(mEntity.subgroupname);
            // TextUtils.isEmpty treats null and "" alike. A missing model hides its whole row with
            // GONE, so the rows below move up instead of leaving a blank gap. Map number and name
            // are set without this check.
            if (TextUtils.isEmpty(mEntity.model)) {
                modelLl.setVisibility(View.GONE);
            } else {
                modelTv.setText(mEntity.model);
                modelLl.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(mEntity.description)) {
                remarkLl.setVisibility(View.GONE);
            } else {
                remarkTv.setText(mEntity.description);
                remarkLl.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView(View v) {
        mapNumberTv = (TextView) v.findViewById(R.id.map_number_tv);
        mapNumberLl = (LinearLayout) v.findViewById(R.id.map_number_ll);
        groupNameTv = (TextView) v.findViewById(R.id.group_name_tv);
        groupNameLl = (LinearLayout) v.findViewById(R.id.group_name_ll);
        modelTv = (TextView) v.findViewById(R.id.model_tv);
        modelLl = (LinearLayout) v.findViewById(R.id.model_ll);
        remarkTv = (TextView) v.findViewById(R.id.remark_tv);
        remarkLl = (LinearLayout) v.findViewById(R.id.remark_ll);
        cancel = (AppCompatButton) v.findViewById(R.id.cancel);
        // The dialog itself is the click handler. Cancel is the only view given this listener
        // here.
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
        // Every click that reaches here dismisses the sheet, whatever the view id.
        dismiss();
    }

    /**
     * Returns this so the call can be chained, e.g. new
     * SubGroupMoreBottomSheetDialog(ctx).setSubGroupEntity(e).show().
     */
    public SubGroupMoreBottomSheetDialog setSubGroupEntity(SubGroupEntity entity) {
        mEntity = entity;
        return this;
    }
}
