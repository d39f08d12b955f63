package com.bellabex.autopartsmaster.query.parts.details;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.BrandScreenEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailSupplierEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailVehicleEntity;
import com.bellabex.autopartsmaster.data.entity.SearchPartEntity;
import com.bellabex.autopartsmaster.data.entity.vo.PartDetailVO;

import java.util.List;

/**
 * MVP contract of the part detail screens (the detail activity and the detail panel fragment of
 * the parts diagram). Both views share one presenter.
 */
public interface PartDetailsNewContract {

    interface View extends BaseView<Presenter> {

        /**
         * The whole detail: base data, the section titles in list order and each section's rows.
         */
        void showDetailInfo(PartDetailVO vo);

        /**
         * An edit was saved: type "1" carries the new price, type "2" the new alias in label.
         */
        void onEditPartInfo(String type, String price, String label);

        /**
         * The user's own price and alias for the part, shown beside the catalogue values.
         */
        void onShowUGC(PartDetailVO.PartInfoUGC ugc);

        void showQuoteResult(boolean isSuccess);

        Context getContext();

        /**
         * The part's stock suppliers; an empty list when there are none or the request failed.
         */
        void showSupplier(List<PartDetailSupplierEntity> list);

        void onShowShareSuccess(String shareUrl);

        /**
         * The brands of the fitted cars, offered by the car filter.
         */
        void showAllBrand(List<BrandScreenEntity.SuppliersBean> list);

        void showMatchPart(List<SearchPartEntity> list);

        /**
         * One page of fitted cars; an empty list when there are no more.
         */
        void onLoadMoreCar(List<PartDetailVehicleEntity> list);

        void showFailed(String msg);

        void showListCount(int count);

        void onNoAuthority();

        void showMatchPartFailed(String msg);

        void showLoading(boolean loading);
    }

    interface Presenter extends BasePresenter {

        /**
         * Loads the detail of the part pid in the catalogue brand and answers with showDetailInfo,
         * onNoAuthority or showFailed.
         */
        void requestBaseInfo(String pid, String brand);

        /**
         * The result comes back through showListCount.
         */
        void requestListCount();

        /**
         * Adds a part to the offer cart; the result comes back through showQuoteResult.
         */
        void requestAddQuote(String partNumber, String partLabel, String brand, String quantity, String price,
                             String type, String title, String auth, String stillAdd);

        void requestPartSupplier(String pid, String brand);

        /**
         * Fitted cars of the part, filtered by the car brand codes in brands (comma separated, empty
         * for all). Page 1 replaces the list; later pages append.
         */
        void requestMoreCar(String pid, String brands, int page, String brand);

        /**
         * Looks the part up in one car model (p is the car's part query, mcid its model).
         */
        void searchMatchPart(String p, String brandCode, String mcid, String vin, int page, String type);

        /**
         * Saves the user's own price (type "1") or alias (type "2") for the part.
         */
        void editPartInfo(String pid, String auth, String type, String brand, String price, String label,
                          String labelOrigin);

        /**
         * Logs a contact with a stock supplier (detail "phone", "qq" or "wechat").
         */
        void postPartSupplierLog(String adYcId, String pid, String brand, String detail, String action);
    }
}
