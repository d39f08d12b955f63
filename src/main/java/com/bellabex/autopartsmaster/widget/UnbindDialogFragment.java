/*
 * Shows a title-less dialog from the unbind layout with cancel and confirm buttons. Cancel only
 * dismisses. Confirm first calls the registered OnConfirmClickListener, if any, and then
 * dismisses. Callers create it with newInstance, set the listener, and then show it.
 */
package com.bellabex.autopartsmaster.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.DensityUtil;

/**
 * A simple {@link DialogFragment} subclass.
 */
public class UnbindDialogFragment extends DialogFragment implements View.OnClickListener {

    private OnConfirmClickListener mListener;

    public UnbindDialogFragment() {
        // Required empty public constructor
        setStyle(STYLE_NO_TITLE, R.style.DialogRadius);
    }

    public static UnbindDialogFragment newInstance() {
        UnbindDialogFragment f = new UnbindDialogFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_unbind, container);
        TextView cancelTv = v.findViewById(R.id.cancel);
        TextView confirmTv = v.findViewById(R.id.confirm);
        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        return v;
    }


    @Override
    public void onStart() {
        super.onStart();
        //设置宽高
        int width = (int) DensityUtil.getWidthInPx(getContext()) - DensityUtil.dip2px(getContext(), 90);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // The listener may be unset, and the null check then makes confirm act like
                // cancel. Because it is a plain field, it is not restored when the framework
                // recreates the fragment through the empty constructor, so such an instance needs
                // the listener set again.
                if (mListener != null) {
                    mListener.onConfirmClick();
                }
                break;
            default:
                break;
        }
        dismiss();
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mListener = listener;
    }

    /**
     * Callback fired when confirm is tapped, before the dialog dismisses.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
