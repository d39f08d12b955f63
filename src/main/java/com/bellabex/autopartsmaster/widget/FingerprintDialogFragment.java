package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.DensityUtil;
import com.bellabex.autopartsmaster.util.fingerprint.FingerprintHelper;

/**
 * Asks for a fingerprint while shown. Mode 1 stores the given password behind the fingerprint,
 * mode 2 hands the stored password back; purpose 111 is login and 222 withdrawal (the codes of
 * {@link FingerprintHelper}). On success the dialog closes and the listener gets the password;
 * a finger that is not accepted or an error is shown in the dialog, which stays open until the
 * user cancels. Scanning runs only while the dialog is in front. The content is built in code.
 */
public class FingerprintDialogFragment extends DialogFragment {

    private static final String ARG_MODE = "mode";
    private static final String ARG_PURPOSE = "purpose";
    private static final String ARG_USER_ID = "user_id";
    private static final String ARG_PASSWORD = "password";

    /** Told the password once the fingerprint is accepted. */
    public interface OnAuthenticationListener {
        void onAuthenticationSucceeded(String password);
    }

    private int mMode;
    private int mPurpose;
    private String mUserId;
    private String mPassword;
    private OnAuthenticationListener mListener;
    private TextView mStatusView;
    /** Set once the scan has ended with success or an error, so it is not started again. */
    private boolean mFinished;

    public FingerprintDialogFragment() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogRadius);
    }

    /**
     * @param mode     1 stores password behind the fingerprint, 2 reads the stored one back
     * @param purpose  111 login, 222 withdrawal
     * @param userId   whose password it is (the phone number)
     * @param password the password to store in mode 1; ignored in mode 2
     */
    public static FingerprintDialogFragment newInstance(int mode, int purpose, String userId, String password) {
        FingerprintDialogFragment fragment = new FingerprintDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        args.putInt(ARG_PURPOSE, purpose);
        args.putString(ARG_USER_ID, userId);
        args.putString(ARG_PASSWORD, password);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A plain field, so it is lost if the fragment is recreated.
     */
    public void setOnAuthenticationListener(OnAuthenticationListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mMode = args.getInt(ARG_MODE, FingerprintHelper.MODE_VERIFY);
            mPurpose = args.getInt(ARG_PURPOSE, FingerprintHelper.PURPOSE_LOGIN);
            mUserId = args.getString(ARG_USER_ID);
            mPassword = args.getString(ARG_PASSWORD);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int padding = DensityUtil.dip2px(context, 20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(0, padding, 0, 0);

        TextView title = new TextView(context);
        title.setText(mMode == FingerprintHelper.MODE_OPEN ? getString(R.string.fingerprint_verify_to_open) : getString(R.string.fingerprint_verify));
        title.setTextColor(0xFF333333);
        title.setTextSize(17);
        root.addView(title, wrap());

        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_fingerprint);
        int iconSize = DensityUtil.dip2px(context, 64);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.topMargin = padding;
        root.addView(icon, iconParams);

        mStatusView = new TextView(context);
        mStatusView.setText(getString(R.string.fingerprint_touch_sensor));
        mStatusView.setTextColor(0xFF888888);
        mStatusView.setTextSize(14);
        mStatusView.setGravity(Gravity.CENTER);
        mStatusView.setPadding(padding, 0, padding, 0);
        LinearLayout.LayoutParams statusParams = wrap();
        statusParams.topMargin = DensityUtil.dip2px(context, 12);
        statusParams.bottomMargin = padding;
        root.addView(mStatusView, statusParams);

        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        TextView cancel = new TextView(context);
        cancel.setText(getString(R.string.cancel));
        cancel.setTextColor(0xFF0076FF);
        cancel.setTextSize(16);
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 48)));
        return root;
    }

    private static LinearLayout.LayoutParams wrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Screen width less 80dp, as the app's other dialogs.
            int width = (int) DensityUtil.getWidthInPx(getContext()) - DensityUtil.dip2px(getContext(), 80);
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mFinished) {
            FingerprintHelper.getInstance(requireContext()).authenticate(mMode, mPurpose, mUserId, mPassword, mScanListener);
        }
    }

    @Override
    public void onPause() {
        // The sensor is released whenever the dialog leaves the front; onResume starts again.
        FingerprintHelper.getInstance(requireContext()).stopAuthenticate();
        super.onPause();
    }

    /** Turns the helper's results into the dialog's text, or closes it and reports success. */
    private final FingerprintHelper.OnAuthenticationListener mScanListener =
            new FingerprintHelper.OnAuthenticationListener() {
        @Override
        public void onSucceeded(String password) {
            mFinished = true;
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onAuthenticationSucceeded(password);
            }
        }

        @Override
        public void onFailed(CharSequence message) {
            showStatus(TextUtils.isEmpty(message) ? getString(R.string.fingerprint_not_match) : message);
        }

        @Override
        public void onError(int code, CharSequence message) {
            mFinished = true;
            CharSequence text;
            switch (code) {
                case FingerprintHelper.ERROR_UNAVAILABLE:
                    text = getString(R.string.fingerprint_unavailable);
                    break;
                case FingerprintHelper.ERROR_NO_PASSWORD:
                    text = getString(R.string.fingerprint_not_opened);
                    break;
                case FingerprintHelper.ERROR_KEY_INVALIDATED:
                    text = getString(R.string.fingerprint_changed);
                    break;
                default:
                    text = TextUtils.isEmpty(message) ? getString(R.string.fingerprint_failed) : message;
                    break;
            }
            showStatus(text);
        }
    };

    private void showStatus(CharSequence text) {
        if (mStatusView != null) {
            mStatusView.setText(text);
            mStatusView.setTextColor(0xFFFF3403);
        }
    }
}
