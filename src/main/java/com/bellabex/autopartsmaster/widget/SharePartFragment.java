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
 * Shown when a query is not allowed without a membership: it offers buying a membership, paying
 * for one query, or sharing to WeChat Moments for a free one. The dialog itself buys, pays and
 * shares nothing; each choice reaches the caller as a type through OnConfirmClickListener
 * ({@link #TYPE_BUY}, {@link #TYPE_PAY}, {@link #TYPE_SHARE}, or {@link #TYPE_CLOSE} for the close
 * icon), and the caller runs the share (JShare) and the share reward request.
 */
public class SharePartFragment extends DialogFragment implements View.OnClickListener {

    /** The close icon. */
    public static final int TYPE_CLOSE = -1;
    /** Buy a membership. */
    public static final int TYPE_BUY = 2;
    /** Pay for one query. */
    public static final int TYPE_PAY = 3;
    /** Share to WeChat Moments. */
    public static final int TYPE_SHARE = 4;

    private static final String EXTRA_GOLD_CLAIM = "gold_claim";

    private TextView mShareHintView;
    private OnConfirmClickListener mListener;

    public SharePartFragment() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogRadius);
    }

    public static SharePartFragment newInstance() {
        SharePartFragment fragment = new SharePartFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * The server's gold_claim of the refused query: 0 means the share reward is still open (a
     * share is answered by a free query), any other value that it was already claimed. It only
     * changes the hint under the share button.
     */
    public void setGoldClaim(int goldClaim) {
        Bundle args = getArguments();
        if (args != null) {
            args.putInt(EXTRA_GOLD_CLAIM, goldClaim);
        }
        updateShareHint();
    }

    private int getGoldClaim() {
        return getArguments() != null ? getArguments().getInt(EXTRA_GOLD_CLAIM) : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_share_part, container);
        mShareHintView = rootView.findViewById(R.id.share_hint_tv);
        rootView.findViewById(R.id.close_iv).setOnClickListener(this);
        rootView.findViewById(R.id.buy_ll).setOnClickListener(this);
        rootView.findViewById(R.id.pay_ll).setOnClickListener(this);
        rootView.findViewById(R.id.share_tv).setOnClickListener(this);
        updateShareHint();
        return rootView;
    }

    private void updateShareHint() {
        if (mShareHintView == null) {
            return;
        }
        mShareHintView.setText(getGoldClaim() == 0
                ? R.string.share_part_hint_free : R.string.share_part_hint_claimed);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mShareHintView = null;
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
        int type;
        if (id == R.id.buy_ll) {
            type = TYPE_BUY;
        } else if (id == R.id.pay_ll) {
            type = TYPE_PAY;
        } else if (id == R.id.share_tv) {
            type = TYPE_SHARE;
        } else {
            type = TYPE_CLOSE;
        }
        // The callers dismiss in their listener as well; a second dismiss does nothing.
        if (mListener != null) {
            mListener.onConfirmClick(type);
        }
        dismiss();
    }

    /**
     * Kept only in a field: callers set it again each time they show the dialog, so it captures
     * their current gold_claim.
     */
    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mListener = listener;
    }

    public interface OnConfirmClickListener {
        /** @param type one of TYPE_CLOSE, TYPE_BUY, TYPE_PAY, TYPE_SHARE */
        void onConfirmClick(int type);
    }
}
