/*
 * Declares the two sides of the group detail screen: the presenter takes requests to load parts,
 * load their UGC pictures and add a quote, and the view gets back parts lists, picture data,
 * prompts and success flags.
 */
package com.bellabex.autopartsmaster.car.fragment.detail;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.google.gson.JsonObject;
import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;

import java.util.List;

interface GroupDetailContract {
    interface Presenter extends BasePresenter {
        void requestAddQuote(String brandCode, String vin, String brand, String supplierId,
                             String partsNo, String quantity, String price, String imgStr, String formatImgStr);

        void loadParts(int rootGroupId, String carBrand, String carBrandNo, String carModel, String brandCode,
                       String gmtMarketTime);
        void loadPartsUGCPic(String brandCode, String pids);
    }

    interface View extends BaseView<Presenter> {
        Context getContext();

        void updateParts(List<PartsEntity.PartsBean> list);
        /**
         * Gets the picture reply as a raw JSON object and leaves reading its layout to the view.
         */
        void updatePartsImg(JsonObject list);

        void notifyLoadPartsResult(boolean result);

        void showPrompt(@DrawableRes int drawableId, String prompt);
        void hidePrompt();

        void showQuoteResult(boolean result);
    }
}
