/*
 * Runs the phone-and-password login screen: it wires the input views, lets a switch show or mask
 * the password, pre-fills a stored phone number, and makes the agreement and privacy terms in a
 * line of text into tappable links. Taps on forget-password, register and login are passed to an
 * OnLoginPasswordListener set through setOnloginPasswordListener; until one is set, those taps do
 * nothing. Login goes ahead only when the agreement checkbox is ticked. Otherwise a dialog with
 * the same links appears, and its accept button ticks the box and submits the current fields
 * through the same listener.
 */
package com.bellabex.autopartsmaster.login;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.login.register.AgreementActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.UiUtil;
import com.bellabex.autopartsmaster.web.PrivacyWebActivity;

/**
 * A simple {@link Fragment} subclass.
 * 1.密码登录
 */
public class LoginPasswordFragment extends Fragment implements View.OnClickListener {
    TextView mContractView;
    private AppCompatEditText mPhoneView;
    private AppCompatEditText mPasswordView;
    private SwitchCompat mPasswordSwitch;
    private TextView mForgetPassword;
    private TextView mRegister;
    private AppCompatButton mLogin;
    /**
     * Agreement checkbox; nothing listens to it, and onClick only reads its checked state to
     * decide between logging in and showing the dialog.
     */
    private CheckBox cb;
    /**
     * Receives every action from this screen; it stays null until setOnloginPasswordListener is
     * called.
     */
    private OnLoginPasswordListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login_password, container, false);
        // Must run before the switch listener and the phone pre-fill below, because both use
        // fields that initView assigns.
        initView(view);
        mPasswordSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The text length is taken before the transformation is swapped, because replacing
                // the transformation method can move the cursor.
                int position = mPasswordView.getText().toString().length();
                if (isChecked) {
                    mPasswordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPasswordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end: for a password "abc123", position is 6 and the
                // cursor lands after the last character in either mode.
                mPasswordView.setSelection(position);
            }
        });
        // When a phone number is stored, it is filled in and focus jumps to the password field, so
        // the user types only the password; a null or empty value leaves both fields blank.
        String phone = PreferencesUtil.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            mPhoneView.setText(phone);
            mPasswordView.requestFocus();
        }
        return view;
    }

    private void initView(View view) {
        mPhoneView = view.findViewById(R.id.phone);
        mPasswordView = view.findViewById(R.id.password);
        mPasswordSwitch = view.findViewById(R.id.password_switch);
        mForgetPassword = view.findViewById(R.id.forget_password);
        mRegister = view.findViewById(R.id.register);
        mLogin = view.findViewById(R.id.login);
        cb = view.findViewById(R.id.cb);
        mContractView = view.findViewById(R.id.contract);

        // Only these three views send clicks to onClick; the switch has its own listener and the
        // checkbox has none.
        mForgetPassword.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        mLogin.setOnClickListener(this);

        String allText = getString(R.string.contract_title);
        String blueContractStr = getString(R.string.contract);
        String blueWebStr = getString(R.string.privacy);
        SpannableStringBuilder style = new SpannableStringBuilder(allText);
        // The span range is [start, start + length) of the contract term, for example 3 to 7 for a
        // 4-character term at index 3. The title resource must contain that term, since indexOf
        // returns -1 when it is absent.
        int start = allText.indexOf(blueContractStr);
        ForegroundColorSpan contractSpan = new ForegroundColorSpan(UiUtil.getColor(R.color.color_FFBF00));
        // updateDrawState is overridden without calling super, so the default link colour and
        // underline are not applied; the colour comes only from the ForegroundColorSpan over the
        // same range.
        ClickableSpan contractSpanClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreementActivity.start(widget.getContext());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Two spans share one range: the clickable span handles the tap and the foreground span
        // supplies the colour.
        style.setSpan(contractSpanClick, start, start + blueContractStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(contractSpan, start, start + blueContractStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start2 = allText.indexOf(blueWebStr);
        ForegroundColorSpan webSpan = new ForegroundColorSpan(UiUtil.getColor(R.color.color_FFBF00));
        ClickableSpan webSpanClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyWebActivity.startWeb(widget.getContext());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // the privacy link runs to the end of the text
        style.setSpan(webSpanClick, start2, allText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour span uses the same open-ended range as the click span, so the whole tail of
        // the text is tinted.
        style.setSpan(webSpan, start2, allText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContractView.setText(style);
        // ClickableSpan.onClick fires only when the TextView has a LinkMovementMethod; without it,
        // taps on the links are ignored.
        mContractView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight removes the coloured background that would otherwise flash over
        // a link while it is pressed.
        mContractView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Shown when login is tapped while the checkbox is unticked. The dialog body gets the same
     * coloured, tappable agreement and privacy links as the screen text, and the accept button
     * then submits the login.
     */
    private void toShowPrivacy(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_privacy_policy, null);
        TextView contractView = view.findViewById(R.id.tv_privacy);
        String userContract = getString(R.string.contract);
        String privacyPolicy = getString(R.string.privacy);
        String content = "\u6211\u4eec\u5341\u5206\u91cd\u89c6\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u548c\u9690\u79c1\u4fdd\u62a4\u4e3a\u4e86\u66f4\u597d\u7684\u4fdd\u969c\u60a8\u7684\u4e2a\u4eba\u6743\u76ca\uff0c\u8bf7\u60a8\u4ed4\u7ec6\u9605\u8bfb\u300a\u7528\u6237\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u653f\u7b56\u300b,\u5bf9\u4e8e\u60a8\u9700\u8981\u91cd\u70b9\u6ce8\u610f\u7684\u5185\u5bb9\uff0c\u6211\u4eec\u5df2\u7ecf\u8fdb\u884c\u5728\u534f\u8bae\u4e2d\u8fdb\u884c\u4e86\u91cd\u70b9\u6807\u6ce8\uff0c\u5efa\u8bae\u60a8\u5728\u64cd\u4f5c\u524d\u4ed4\u7ec6\u9605\u8bfb\u3002\u6211\u4eec\u5c06\u5728\u4e0a\u8ff0\u534f\u8bae\u4e2d\u5411\u60a8\u91cd\u70b9\u8bf4\u660e\u4e0b\u8ff0\u5185\u5bb9\uff1a\n1.\u672c\u4ea7\u54c1\u6536\u96c6\u4f7f\u7528\u60a8\u4e2a\u4eba\u4fe1\u606f\u7684\u57fa\u672c\u60c5\u51b5\uff1b\n2.\u672c\u4ea7\u54c1\u8c03\u7528\u60a8\u8bbe\u5907\u6743\u9650\u7684\u60c5\u51b5 \n3.\u60a8\u4f7f\u7528\u672c\u4ea7\u54c1\u65f6\u4eab\u6709\u7684\u6743\u5229\u53ca\u5e94\u5f53\u9075\u5b88\u7684\u4e49\u52a1\n4.\u6211\u4eec\u5c06\u91c7\u7528\u54ea\u4e9b\u6280\u672f\u4fdd\u62a4\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\uff1b\n5.\u60a8\u5982\u4f55\u884c\u4f7f\u60a8\u7684\u5408\u6cd5\u6743\u76ca\u7b49\u5185\u5bb9 \u7279\u522b\u63d0\u793a\u60a8\uff1a\u60a8\u5e94\u5f53\u5728\u5145\u5206\u7406\u89e3\u4e95\u540c\u610f\u4e0a\u8ff0\u6240\u6709\u6587\u4ef6\u540e\u5f00\u59cb\u4f7f\u7528\u6211\u4eec\u7684\u4ea7\u54c1\u548c\u670d\u52a1\u3002\u60a8\u70b9\u51fb\u201c\u6211\u540c\u610f\u201d\u5373\u89c6\u4e3a\u60a8\u5df2\u7ecf\u9605\u8bfb\u5e76\u63a5\u53d7\u4e0a\u8ff0\u6240\u6709\u6587\u4ef6\u3002\u82e5\u70b9\u51fb\u201c\u4e0d\u540c\u610f\u201d\uff0c\u60a8\u5c06\u65e0\u6cd5\u4f7f\u7528\u6211\u4eec\u7684\u4ea7\u54c1\u548c\u670d\u52a1\uff0c\u5e76\u4f1a\u9000\u51fa\u672cApp";
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // Both term strings must appear in the fixed content text, because each span range starts
        // at the index that indexOf returns.
        int start = content.indexOf(userContract);
        ForegroundColorSpan userContractSpan = new ForegroundColorSpan(UiUtil.getColor(R.color.color_FFBF00));
        ClickableSpan userContractClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreementActivity.start(widget.getContext());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        style.setSpan(userContractClick, start, start + userContract.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(userContractSpan, start, start + userContract.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start2 = content.indexOf(privacyPolicy);
        ForegroundColorSpan privacyPolicySpan = new ForegroundColorSpan(UiUtil.getColor(R.color.color_FFBF00));
        ClickableSpan privacyPolicyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyWebActivity.startWeb(widget.getContext());
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Unlike the screen text, this privacy span ends at start2 plus the term's length, so only
        // the term itself is linked.
        style.setSpan(privacyPolicyClick, start2, start2 + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(privacyPolicySpan, start2, start2 + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contractView.setText(style);
        contractView.setMovementMethod(LinkMovementMethod.getInstance());
        contractView.setHighlightColor(Color.TRANSPARENT);
        // setCancelable(false) means Back or a touch outside cannot dismiss the dialog; one of the
        // two buttons has to be pressed.
        new AlertDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setView(view)
                .setCancelable(false)
                .setPositiveButton("同意并继续", (dialog, which) -> {
                    // Ticking the box here makes later login taps skip the dialog. The fields are
                    // read at the moment of acceptance, not when the dialog opened.
                    cb.setChecked(true);
                    String phone = mPhoneView.getText().toString();
                    String password = mPasswordView.getText().toString();
                    mListener.onLogin(phone, password);
                })
                .setNegativeButton("不同意并退出", (dialog, which) -> {

                })
                .show();
    }

    @Override
    public void onClick(View v) {
        // With no listener there is nowhere to send the action, so the click is dropped.
        if (mListener == null) {
            return;
        }
        // The phone text is read once and passed to all three actions as it is, even when empty,
        // so the listener receives whatever was typed.
        String phone = mPhoneView.getText().toString();
        switch (v.getId()) {
            case R.id.forget_password: // 5.忘记密码
                mListener.onClickForgetPassword(phone);
                break;
            case R.id.register: // 4.跳过密码登录去注册
                mListener.onSkipRegister(phone);
                break;
            case R.id.login: // 3.密码登录
                // The ticked checkbox is the only condition for logging in directly; any other
                // state goes through the dialog first.
                if(cb.isChecked()){
                    String password = mPasswordView.getText().toString();
                    mListener.onLogin(phone, password);
                }else{
                    toShowPrivacy();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any previous listener; passing null makes onClick ignore every later tap.
     */
    public void setOnloginPasswordListener(OnLoginPasswordListener listener){
        mListener = listener;
    }

    /**
     * Callbacks for the three actions on this screen; each receives the phone field's current
     * text.
     */
    public interface OnLoginPasswordListener {

        /**
         * 3.密码登录
         * @param phone    手机号
         * @param password 密码
         */
        void onLogin(String phone, String password);

        /**
         * 4.跳过密码登录去注册
         * @param phone    手机号
         */
        void onSkipRegister(String phone);

        /**
         * 5.忘记密码
         * @param phone 手机号
         */
        void onClickForgetPassword(String phone);
    }
}
