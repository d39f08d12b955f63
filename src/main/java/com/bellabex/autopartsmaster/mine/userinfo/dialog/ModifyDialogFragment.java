/*
 * Shows a prompt and one text field so the user can edit a single value, picked by an integer type
 * code such as USER_NAME or PART_PRICE. setMessageType stores the code and chooses a prompt, and
 * setMessage can replace that prompt. The prompt and the input type are read only when
 * onCreateView builds the view, so they must be set before the dialog is shown. On confirm, the
 * trimmed text and the code go to OnConfirmClickListener; on cancel, only the code goes to
 * OnDismissClickListener. Either way the dialog then closes, and onStart sizes its window to three
 * quarters of the screen width.
 */
package com.bellabex.autopartsmaster.mine.userinfo.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bellabex.autopartsmaster.R;

/**
 * 修改用户信息dialog
 */
public class ModifyDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Receives the type code and the entered text on confirm; if it is null, confirm only closes
     * the dialog.
     */
    private OnConfirmClickListener mListener;

    private OnDismissClickListener mDismissListener;

    /**
     * Stays null until onCreateView inflates the layout, so callers must not read it before the
     * dialog has been shown.
     */
    public EditText mContentEt;

    /**
     * Prompt text for the message view, set by setMessageType or setMessage; whichever of the two
     * is called last wins.
     */
    private String mTitleMessage;

    /**
     * Stores the code that is later passed back to both listeners and picks a matching prompt; any
     * code outside 1 to 9 gets an empty prompt.
     */
    public void setMessageType(int messageType) {
        mMessageType = messageType;
        switch (messageType) {
            case USER_NAME:
                mTitleMessage = "请输入新的用户名";
                break;
            case COMPANY_NAME:
                mTitleMessage = "请输入新的公司名称";
                break;
            case COMPANY_TEL:
                mTitleMessage = "请输入新的公司电话";
                break;
            case COMPANY_ADDRESS:
                mTitleMessage = "请输入新的公司地址";
                break;
            case USER_EMAIL:
                mTitleMessage = "请输入邮箱地址";
                break;
            case PART_ALIAS:
                mTitleMessage = "请输入零件名称";
                break;
            case PART_PRICE:
                mTitleMessage = "请输入价格";
                break;
            case FINGERPRINT_WITHDRAW:
                mTitleMessage = "请输入提现密码";
                break;
            case FINGERPRINT_LOGIN:
                mTitleMessage = "请输入登陆密码";
                break;
            default:
                mTitleMessage = "";
                break;
        }
    }

    /**
     * Defaults to 0, which matches none of the constants below, so setMessageType falls to its
     * default case for it and onCreateView makes no input-type change.
     */
    private int mMessageType;

    /**
     * Replaces only the prompt and keeps the current type code, so it must be called after
     * setMessageType to take effect.
     */
    public void setMessage(String title) {
        mTitleMessage = title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the default dialog frame and applies the DialogRadius style to the window.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogRadius);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog can be null, for example when the fragment is not shown as a dialog, so the
        // window is sized only when one exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // On a screen 1080 px wide this gives (int) 810.0 = 810 px; the height still follows
            // the content.
            int width = (int) (dm.widthPixels * 0.75);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_modify_user, container, false);
        TextView messageTv = view.findViewById(R.id.message);
        mContentEt = view.findViewById(R.id.content_et);

        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.confirm).setOnClickListener(this);

        // Only the price type switches the field to a decimal-number keyboard; every other type
        // keeps the input type set in the layout.
        if (mMessageType == PART_PRICE) {
            mContentEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        messageTv.setText(mTitleMessage);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                if (mListener != null) {
                    // Surrounding spaces are removed, so "  abc " becomes "abc"; an empty field
                    // still calls the listener with "".
                    String content = mContentEt.getText().toString().trim();
                    mListener.onConfirmClick(mMessageType, content);
                }
                break;
            case R.id.cancel:
                // Cancel reports only the type code; whatever was typed is dropped.
                if (mDismissListener != null) {
                    mDismissListener.onDismiss(mMessageType);
                }
                break;
            default:
                break;
        }
        // Runs after every click, whatever the branch, so the dialog always closes once a listener
        // has been called or skipped.
        dismiss();
    }

    /**
     * @param listener the listener to set
     */
    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.mListener = listener;
    }

    /**
     * @param dismissListener the dismissListener to set
     */
    public void setOnDismissClickListener(OnDismissClickListener dismissListener) {
        this.mDismissListener = dismissListener;
    }

    /**
     * Implemented by callers to receive the edited value together with the code set by
     * setMessageType.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(int messageType, String content);
    }

    /**
     * Called only by the cancel button, not when the dialog is closed by other means.
     */
    public interface OnDismissClickListener {
        void onDismiss(int messageType);
    }

    /**
     * 用户名
     */
    public final static int USER_NAME = 1;

    /**
     * 公司名称
     */
    public final static int COMPANY_NAME = 2;

    /**
     * 公司电话
     */
    public final static int COMPANY_TEL = 3;

    /**
     * 公司地址
     */
    public final static int COMPANY_ADDRESS = 4;
    /**
     * 用户邮箱
     */
    public final static int USER_EMAIL = 5;
    /**
     * 零件名称
     */
    public final static int PART_ALIAS = 6;
    /**
     * 零件价格
     */
    public final static int PART_PRICE = 7;
    /**
     * 提现密码
     */
    public final static int FINGERPRINT_WITHDRAW = 8;
    /**
     * 登录密码
     */
    public final static int FINGERPRINT_LOGIN = 9;
}
