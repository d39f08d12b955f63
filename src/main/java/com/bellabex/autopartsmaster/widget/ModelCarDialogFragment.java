/*
 * A fixed-size dialog with a close icon and a confirm button. onCreateView wires both buttons to
 * this fragment's onClick, and onStart sets the window size. Either button dismisses the dialog,
 * but only confirm is reported to the optional listener.
 */
package com.bellabex.autopartsmaster.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.DensityUtil;

public class ModelCarDialogFragment extends DialogFragment implements View.OnClickListener {

    public ModelCarDialogFragment() {
        // The style is set in the constructor so that it is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogRadius);
    }

    public static ModelCarDialogFragment newInstance() {
        ModelCarDialogFragment fragment = new ModelCarDialogFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_model_car, container);

        ImageView closeIv = (ImageView) rootView.findViewById(R.id.close_iv);
        TextView connectTv = (TextView) rootView.findViewById(R.id.confirm);

        closeIv.setOnClickListener(this);
        connectTv.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        int width = (int) DensityUtil.getWidthInPx(getContext()) - DensityUtil.dip2px(getContext(), 40);

        // The height is fixed at dip2px of 365 rather than wrapping, and the width is the
        // screen-width value less dip2px of 40.
        getDialog().getWindow().setLayout(width, DensityUtil.dip2px(getContext(), 365));
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.confirm){
            if(null != mListener){
                mListener.onConfirmClick();
            }
        }
        // Dismiss runs on every click, after the listener call for confirm, so a null listener
        // still closes the dialog.
        dismiss();
    }

    private ModelCarDialogFragment.OnConfirmClickListener mListener;

    public void setOnConfirmClickListener(ModelCarDialogFragment.OnConfirmClickListener listener){
        this.mListener = listener;
    }

    public interface OnConfirmClickListener{
        void onConfirmClick();
    }
}
