/*
 * Pairs a brand role record with the text color to show it in. The constructor picks the color
 * once from expiration_notify and resolves it through the application context.
 */
package com.bellabex.autopartsmaster.data.entity.vo;

import androidx.core.content.ContextCompat;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.BrandRoleEntity;

public class BrandRoleVO {
    public int mTextColor;
    public BrandRoleEntity.DataBean mDataBean;

    public BrandRoleVO(BrandRoleEntity.DataBean mDataBean) {
        this.mDataBean = mDataBean;
        // For example, 1 gives color_FFBF00 and 0 gives color_333333. Any other value, such as 2
        // or -1, falls through to color_999999.
        switch (mDataBean.expiration_notify) {
            case 1:
                //临期
                mTextColor = ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_FFBF00);
                break;
            case 0:
                mTextColor = ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_333333);
                break;
            default:
                //失效
                mTextColor = ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_999999);
        }

    }

}
