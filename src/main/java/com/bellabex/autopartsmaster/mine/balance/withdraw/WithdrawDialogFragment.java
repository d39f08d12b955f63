/*
 * A frameless dialog that asks for a withdrawal password. Its clicks go to a listener set by the
 * host: the set-password link calls onSettingClick, and confirm hands over the trimmed password.
 * Every click ends in dismiss, except confirm with a blank password while a listener is set.
 * onStart sizes the window to the screen width less 90 dp, with a height that fits the content.
 */
package com.bellabex.autopartsmaster.mine.balance.withdraw;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.DensityUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

public class WithdrawDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextInputEditText mPasswordTet;

    /**
     * Optional; with none set, every click only dismisses the dialog.
     */
    private OnConfirmClickListener mListener;

    public WithdrawDialogFragment() {
        // The style is set in the constructor so it applies before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogRadius);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // If dip2px turns 90 dp into 270 px, a 1080 px wide screen gives a dialog 810 px wide.
        int width = (int) DensityUtil.getWidthInPx(getContext()) - DensityUtil.dip2px(getContext(), 90);

        // The window exists by onStart, so this is where its size can be applied.
        getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_withdraw, container);

        TextView setTv = view.findViewById(R.id.set_password_tv);
        mPasswordTet = view.findViewById(R.id.password_tet);
        TextView cancelBtn = view.findViewById(R.id.cancel);
        TextView confirmBtn = view.findViewById(R.id.confirm);

        setTv.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_password_tv:
                if (mListener != null) {
                    mListener.onSettingClick();
                }
                break;
            case R.id.confirm:
                if (mListener != null) {
                    // Trimmed, so input made only of spaces counts as empty.
                    String password = mPasswordTet.getText().toString().trim();
                    // A blank password shows a toast and returns early, which keeps the dialog
                    // open for another try.
                    if (TextUtils.isEmpty(password)) {
                        ToastMaker.show("密码不能为空");
                        return;
                    }
                    mListener.onConfirmClick(password);
                }
            default:
                break;
        }

        // Reached after the set-password link, cancel, or a confirm that passed the blank check.
        dismiss();
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mListener = listener;
    }

    public interface OnConfirmClickListener {

        void onSettingClick();

        void onConfirmClick(String password);
    }
}
