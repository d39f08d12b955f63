/*
 * Shows a small framed dialog with a fixed message and a fixed confirm label, asking the user to
 * buy before using more services. The constructor applies the rounded dialog style, `onCreateView`
 * fills in the text and wires both buttons to `onClick`, and `onStart` sizes the window. A caller
 * registers an `OnConfirmClickListener` before showing it; confirm calls that listener and every
 * button click then dismisses the dialog.
 */
package com.bellabex.autopartsmaster.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.DensityUtil;

public class ConfirmBuyDialogFragment extends DialogFragment implements View.OnClickListener {
    private OnConfirmClickListener mListener;

    public ConfirmBuyDialogFragment() {
        // Set in the constructor so the no-frame rounded style is in place before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogRadius);
    }

    public static ConfirmBuyDialogFragment newInstance() {
        ConfirmBuyDialogFragment fragment = new ConfirmBuyDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm,container);
        TextView tvMessage = view.findViewById(R.id.message);
        TextView tvCancel = view.findViewById(R.id.cancel);
        TextView tvConfirm = view.findViewById(R.id.confirm);
        tvMessage.setText("使用更多服务\n需购买零零汽会员。");
        tvConfirm.setText("前往购买");
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is the screen width in pixels less 90dp converted to pixels; for example, if
        // `dip2px` returns 270 on a 1080px-wide screen, the dialog is 810px wide and wraps its
        // content in height.
        int w = (int) DensityUtil.getWidthInPx(getContext());
        int paddingX = DensityUtil.dip2px(getContext(), 90);
        getDialog().getWindow().setLayout(w - paddingX, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.confirm:
                // With no listener registered, confirm only closes the dialog.
                if (mListener != null) mListener.onConfirmClick();
                break;
        }
        // Reached for both buttons, so cancel needs no case of its own.
        this.dismiss();
    }
    
    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mListener = listener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
