package com.bellabex.autopartsmaster.offer.quotation;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.QuotationEntity;

import java.util.List;

/**
 * 历史报价单
 */
public interface QuotationContract {
    /**
     * OnShowList receives each page as it loads; an empty list means either no more pages or, on
     * page 1, no data at all.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 展示列表
         *
         * @param list 集合
         */
        void OnShowList(List<QuotationEntity> list);

        /**
         * 删除成功后操作
         *
         * @param uid uid
         */
        void onDeleteSuccess(String uid);

        /**
         * 删除失败
         *
         * @param message 错误信息
         */
        void onDeleteFaild(String message);

        /**
         * 展示空布局
         *
         * @param message 错误信息
         */
        void OnShowResultLayout(String message);

        /**
         * 获取上下文
         *
         * @return 上下文
         */
        Context getContext();
    }

    /**
     * requestDelete carries the row's uid so the view can remove exactly that row once the server
     * confirms, wherever it has moved by then.
     */
    interface Presenter extends BasePresenter {
        /**
         * 请求列表
         *
         * @param page 页码
         */
        void requestList(int page);

        /**
         * 请求删除
         *
         * @param position 位置
         * @param uid      uid
         */
        void requestDelete(int position, String uid);
    }
}
