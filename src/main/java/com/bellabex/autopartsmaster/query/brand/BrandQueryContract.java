/*
 * Defines the contract between the brand/OE query screen and its presenter. The presenter runs
 * searches and history operations for either mode. It reports back through the View methods:
 * results, history lists, failures with an icon and message, prompts and the payment dialog.
 */
package com.bellabex.autopartsmaster.query.brand;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.BrandPartEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;

import java.util.List;

/**
 * 品牌查询
 */

interface BrandQueryContract {

    /**
     * Implemented by the activity; getContext gives the presenter an Android context to work with.
     */
    interface View extends BaseView<Presenter> {

        void showPrompt(int resId, String message, int duration);

        void hidePrompt();

        void showQueryList(List<BrandPartEntity.BrandPartBean> list, String query);

        void showQueryHistory(DataListEntity<String> histories);

        void onSearchFail(int resId, String message);

        void showPayDialog();

        Context getContext();

        void onShowHistory(boolean isShow);
    }

    /**
     * Each search takes a number and a source code, and each history operation comes as a brand/OE
     * pair; queryHistory takes the action first and the number second.
     */
    interface Presenter extends BasePresenter {

        /**
         * 品牌查询
         *
         * @param brand 品牌号
         * @param from 查询来源
         */
        void brandNumberQuery(String brand,int from);

        /**
         * oe查询
         *
         * @param oe oe号
         * @param form 查询来源
         */
        void oeNumberQuery(String oe,int form);

        /**
         * 品牌查询历史
         */
        void brandQueryHistory();

        /**
         * oe查询历史
         */
        void oeQueryHistory();

        /**
         * 清空品牌查询历史
         */
        void clearBrandQueryHistory();

        /**
         * 清空oe查询历史
         */
        void clearOeQueryHistory();

        /**
         * 查询历史
         *
         * @param brand  品牌或者oe
         * @param action 行为[ oe or brand]
         */
        void queryHistory(String action, String brand);
    }
}
