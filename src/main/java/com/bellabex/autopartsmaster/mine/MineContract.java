/*
 * Pairs a view role and a presenter role for the mine package. The presenter declares five
 * loaders, and the view declares six callbacks that receive the loaded entities. Only user info
 * has a separate failure callback, and only loadUserInfo takes a Context.
 */
package com.bellabex.autopartsmaster.mine;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.BrandRoleEntity;
import com.bellabex.autopartsmaster.data.entity.ExtraInfoEntity;
import com.bellabex.autopartsmaster.data.entity.OrderCountInfoEntity;
import com.bellabex.autopartsmaster.data.entity.SellEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;

interface MineContract {
	interface View extends BaseView<Presenter> {
		void updateUserInfo(UserInfoEntity.UserInfo userInfo);

		void updateUserInfoError();

		void updateBrandRole(BrandRoleEntity brandRole);

		void onSellInfo(SellEntity sellInfo);

		void onOrderInfo(OrderCountInfoEntity orderInfo);

		void updateExtraInfo(ExtraInfoEntity info);

	}

	interface Presenter extends BasePresenter {
		void loadUserInfo(Context context);

		void loadBrandRole();

		void loadSellInfo();

		void loadOrderInfo();

		void loadExtraInfo();

	}
}
