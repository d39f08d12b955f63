/*
 * A two-button confirm dialog built from the dialog_open_crm_confirm layout. Both buttons route to
 * onClick, which reports cancel or confirm to an optional listener and then dismisses. show
 * swallows any exception from the base show, and onStart sets the width.
 */
package com.bellabex.autopartsmaster.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.DensityUtil;

public class OpenCRMDialogFragment extends DialogFragment implements View.OnClickListener {

    // Showing can fail, e.g. after the host state was saved; the failure is only logged
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting the frameless DialogRadius style here makes sure it applies before the dialog is
     * created.
     */
    public OpenCRMDialogFragment() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogRadius);
    }

    public static OpenCRMDialogFragment newInstance() {
        OpenCRMDialogFragment fragment = new OpenCRMDialogFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_open_crm_confirm, container);

        TextView cancelTv = (TextView) rootView.findViewById(R.id.cancel);
        TextView connectTv = (TextView) rootView.findViewById(R.id.confirm);

        cancelTv.setOnClickListener(this);
        connectTv.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Width is the screen-width value less dip2px of 90, and the height wraps the content.
        int width = (int) DensityUtil.getWidthInPx(getContext()) - DensityUtil.dip2px(getContext(), 90);

        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // Each id gives one listener call; any other view reaches only the dismiss below.
        switch (v.getId()){
            case R.id.cancel:
                if(null != mListener){
                    mListener.onCancelClick();
                }
                break;
            case R.id.confirm:
                if(null != mListener){
                    mListener.onConfirmClick();
                }
                break;
            default:
        }

        // Dismiss follows the callback, so the dialog closes whether or not a listener was set.
        dismiss();
    }

    private OnConfirmClickListener mListener;

    public void setOnConfirmClickListener(OnConfirmClickListener listener){
        this.mListener = listener;
    }

    /**
     * Callers must implement both methods, one per button.
     */
    public interface OnConfirmClickListener{
        void onCancelClick();
        void onConfirmClick();
    }
}
