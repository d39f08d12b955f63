/*
 * Fingerprint login panel that shows the saved user's avatar and nickname and forwards two clicks
 * to its host: start a fingerprint login, or switch to the password form. The host registers
 * itself through setOnClickListener, as LoginActivity does before committing the fragment. When no
 * listener is set, both clicks are ignored.
 */
package com.bellabex.autopartsmaster.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.util.GlideCircleTransform;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

/**
 * 指纹登陆界面
 */
public class LoginFingerprintFragment extends Fragment {

    private ImageView mUserIconIv;
    private TextView mUserNameTv;
    private TextView mLoginFingerprintIv;
    private OnFingerprintClickListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fingerprint, container, false);
        initView(view);
        UserInfoEntity.UserInfo userInfo = PreferencesUtil.getUserInfo();
        // Without saved user info, the avatar and name keep their layout defaults.
        if (userInfo != null) {
            // Loads faceURL through GlideCircleTransform, showing ic_avatar as the placeholder.
            Glide.with(this)
                    .load(userInfo.faceURL)
                    .placeholder(R.drawable.ic_avatar)
                    .bitmapTransform(new GlideCircleTransform(getContext()))
                    .into(mUserIconIv);
            mUserNameTv.setText(userInfo.nickname);
        }
        return view;
    }

    private void initView(View view) {
        mUserIconIv = view.findViewById(R.id.user_icon_iv); // 用户头像
        mUserNameTv = view.findViewById(R.id.user_name_tv); // 用户名称
        // 点击指纹登陆的事件的处理
        mLoginFingerprintIv = view.findViewById(R.id.login_fingerprint_iv);
        // The listener is read at click time, so one set after the views exist still receives
        // clicks.
        mLoginFingerprintIv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onFingerprintClick();
            }
        });
        // 切换到密码登陆的事件的处理
        View switchLoginTv = view.findViewById(R.id.switch_login_tv);
        switchLoginTv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSwitchLoginClick();
            }
        });
    }

    public interface OnFingerprintClickListener {
        void onFingerprintClick();

        void onSwitchLoginClick();
    }

    /**
     * Keeps a single reference, so only the latest listener is notified.
     */
    public void setOnClickListener(OnFingerprintClickListener listener) {
        mListener = listener;
    }
}
