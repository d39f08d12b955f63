/*
 * Shows a general confirm/cancel dialog whose message comes from a string resource id or a plain
 * string, with optional button labels. `newInstance` stores the resource id in the arguments and
 * `onCreate` reads it back. The setters only fill fields that `onCreateView` reads when the view
 * is built. A click runs the matching listener, counts the event when a listener exists, then
 * dismisses. `setForceUpdate` hides cancel, so confirm is the only button left.
 */
package com.bellabex.autopartsmaster.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.DensityUtil;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;

public class ConfirmDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String EXTRA_MESSAGE_ID = "message_id";
    private OnConfirmClickListener mListener;
    private OnCancelClickListener mCancelListener;
    private int mMessageId;
    /**
     * These four fields are held only in memory, not in the arguments bundle, so when the fragment
     * is recreated only the resource id is restored.
     */
    private String mMessageStr;
    private String mNegative;
    private String mPositive;
    private boolean mForceUpdate;
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Any exception from showing, such as showing after the host has saved its state, is
        // printed and swallowed, and the dialog simply does not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ConfirmDialogFragment() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogRadius);
    }

    /**
     * `message` is a string resource id; pass 0 to use the text from `setMessage` instead.
     */
    public static ConfirmDialogFragment newInstance(int message) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_MESSAGE_ID, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set, as `newInstance` does; a fragment built with the bare
        // constructor has none to read.
        mMessageId = getArguments().getInt(EXTRA_MESSAGE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm,container);
        TextView tvMessage = view.findViewById(R.id.message);
        TextView tvCancel = view.findViewById(R.id.cancel);
        TextView tvConfirm = view.findViewById(R.id.confirm);
        // A non-zero resource id wins over `setMessage`. With id 0 and no `setMessage` call, the
        // message text is null.
        if (mMessageId != 0){
            mMessageStr = getResources().getString(mMessageId);
        }
        tvMessage.setText(mMessageStr);
        // A null label keeps the layout's default button text.
        if (mNegative != null){
            tvCancel.setText(mNegative);
        }
        if (mPositive != null){
            tvConfirm.setText(mPositive);
        }
        // In force-update mode cancel is removed entirely, so the user can only confirm.
        tvCancel.setVisibility(mForceUpdate ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        return view;
    }

    public void setMessage(String message){
        mMessageStr = message;
    }

    public void setNegativeButton(String txt){
        mNegative = txt;
    }

    public void setPositiveButton(String txt){
        mPositive = txt;
    }
    @Override
    public void onStart() {
        super.onStart();
        int w = (int) DensityUtil.getWidthInPx(getContext());
        int paddingX = DensityUtil.dip2px(getContext(), 90);
        getDialog().getWindow().setLayout(w - paddingX, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.confirm:
                // The count event is logged only when a listener is registered, so clicks without
                // a listener are not counted.
                if (mListener != null) {
                    mListener.onConfirmClick();
                    JEventUtils.onCountEvent("confirm_dialog_ok_click");
                }
                break;
            case R.id.cancel:
                if (mCancelListener != null) {
                    mCancelListener.onCancelClick();
                    JEventUtils.onCountEvent("confirm_dialog_cancel_click");
                }
                break;
        }
        this.dismiss();
    }
    
    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mListener = listener;
    }

    /**
     * Call this before the view is created; it is read only in `onCreateView`.
     */
    public void setForceUpdate(boolean isForceUpdate){
        mForceUpdate = isForceUpdate;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) { mCancelListener = onCancelClickListener;}

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }
}
