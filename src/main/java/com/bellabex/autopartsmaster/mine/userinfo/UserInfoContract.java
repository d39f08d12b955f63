/*
 * Declares the two interfaces that link the user-info screen to its presenter: the presenter sends
 * the requests and reports each result back through a matching callback on the view.
 */
package com.bellabex.autopartsmaster.mine.userinfo;

import android.content.Context;
import android.net.Uri;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.JsonBean;
import com.bellabex.autopartsmaster.data.entity.UserGroupEntity;

import java.util.ArrayList;
import java.util.List;

public interface UserInfoContract {

    /**
     * Each update or on-prefixed callback receives the value the presenter sent or got back, and
     * the view uses it to refresh its display.
     */
    interface UserInfoView extends BaseView<UserInfoPresenter> {
        //上传头像成功后展示
        void updateAvatar(String path);

        //上传营业执照成功后展示
        void updateCompanyLicense(String path);

        //上传公司logo成功后展示
        void updateCompanyLogo(String path);

        //修改用户名成功后展示
        void onUpdateUserName(String newContent);

        //修改用户公司名称后展示
        void onUpdateCompanyName(String newContent);

        //修改用户公司电话后展示
        void onUpdateCompanyTel(String newContent);

        //修改用户公司地址后展示
        void onUpdateCompanyAddress(String newContent);

        //修改用户公司所在城市后展示
        void onUpdateCompanyCity(String newContent);

        //修改用户公司类型后展示
        void onUpdateCompanyType(String newContent);

        //加载省市县数据后展示
        void onLoadJsonData(ArrayList<JsonBean> options1Items,
                            ArrayList<ArrayList<String>> options2Items,
                            ArrayList<ArrayList<ArrayList<String>>> options3Items);

        //获取用户分组后展示
        void onShowUserGroup(List<UserGroupEntity> datas);

        /**
         * The presenter passes this context to its login check and to the ProgressObserver of each
         * request.
         */
        Context getContext();

        /**
         * @param type     图标资源id
         * @param duration 展示时间
         */
        void showPrompt(int type, String content, int duration);
    }

    /**
     * Each update method takes a local file path or a field value, and the result arrives later
     * through the matching UserInfoView callback.
     */
    interface UserInfoPresenter extends BasePresenter {
        void uploadAvatar(Uri uri);

        void updateAvatar(String path);

        void updateCompanyLogo(String path);

        void updateCompanyLicense(String path);

        /**
         * type is one of the field keys defined as constants in ModifyUserInfoPresenter, such as
         * "company" or "full_name".
         */
        void updateUserProfile(String type, String newContent);

        void loadJsonData();

        void loadUserGroup();
    }

}
