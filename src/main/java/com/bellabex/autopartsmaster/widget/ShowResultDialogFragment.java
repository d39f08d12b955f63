package com.bellabex.autopartsmaster.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.DensityUtil;

/**
 * Prompt shown when a query result needs a membership. It only offers the caller's ways on: the
 * "view sample" button runs the cancel listener (without one it closes the dialog) and keeps the
 * dialog open under whatever the listener shows; "buy" runs the confirm listener and closes it.
 * The close icon and back press close it with no callback.
 */
public class ShowResultDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String EXTRA_TITLE = "title";

    private TextView mTitleView;
    private OnCancelClickListener mCancelListener;
    private OnConfirmClickListener mConfirmListener;

    public ShowResultDialogFragment() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogRadius);
    }

    public static ShowResultDialogFragment newInstance() {
        ShowResultDialogFragment fragment = new ShowResultDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Sets the prompt, e.g. "查询结果付费可见"; a "\n" starts a second line. Callers set it right after
     * newInstance, before show; it is kept in the arguments so it survives a recreation.
     */
    public void setTitle(String title) {
        Bundle args = getArguments();
        if (args != null) {
            args.putString(EXTRA_TITLE, title);
        }
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_show_result, container);
        mTitleView = rootView.findViewById(R.id.title);
        String title = getArguments() != null ? getArguments().getString(EXTRA_TITLE) : null;
        // Without a title the layout's default prompt stays.
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setText(title);
        }
        rootView.findViewById(R.id.close_iv).setOnClickListener(this);
        rootView.findViewById(R.id.cancel).setOnClickListener(this);
        rootView.findViewById(R.id.confirm).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTitleView = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Screen width less 60dp, 30dp each side.
        int width = (int) DensityUtil.getWidthInPx(getContext()) - DensityUtil.dip2px(getContext(), 60);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            // The listener decides: some callers close the dialog, others show a sample over it.
            if (mCancelListener != null) {
                mCancelListener.onCancelClick();
            } else {
                dismiss();
            }
        } else if (id == R.id.confirm) {
            if (mConfirmListener != null) {
                mConfirmListener.onConfirmClick();
            }
            dismiss();
        } else {
            dismiss();
        }
    }

    /**
     * The listeners live only in fields, so callers set them again each time they show the
     * dialog (a recreated dialog has none and its buttons only close it).
     */
    public void setOnCancelClickListener(OnCancelClickListener listener) {
        mCancelListener = listener;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mConfirmListener = listener;
    }

    /** The "view sample" button. */
    public interface OnCancelClickListener {
        void onCancelClick();
    }

    /** The "buy membership" button. */
    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
