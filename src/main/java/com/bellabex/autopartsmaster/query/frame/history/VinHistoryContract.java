/*
 * Defines the contract between the VIN history screen and its presenter. Each of the presenter's
 * five requests ends in one or more View callbacks: brand and VIN history lists, fuzzy candidate
 * lists, authority results, selection dialogs, or redirects. View also exposes getContext, which
 * the presenter passes to progress observers when it starts a request.
 */
package com.bellabex.autopartsmaster.query.frame.history;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.BrandHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.BrandVinHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.FuzzyEntity;
import com.bellabex.autopartsmaster.data.entity.SearchVinsEntity;
import com.bellabex.autopartsmaster.data.entity.VinCornetSelectEntity;
import com.bellabex.autopartsmaster.data.entity.VinQuerySelectModelEntity;

import java.util.ArrayList;
import java.util.List;

public interface VinHistoryContract {
    interface View extends BaseView<Presenter> {
        Context getContext();

        void onLoadBrand(List<BrandHistoryEntity> list);

        void onLoadVin(List<BrandVinHistoryEntity> list);

        void onFuzzy(String platformCode, String vin, String msg);

        void onFuzzyList(List<FuzzyEntity> entities, String platformCode, String vin, String msg);
        /**
         * Used when a remembered earlier choice matches one of the candidates; the list arrives
         * with its isSelect flags already set.
         */
        void onFuzzySelect(List<FuzzyEntity> entities, String platformCode, String vin, String msg);

        /**
         * The presenter passes 1 as requestCode, plus the raw JSON, so extra fields can be read
         * again.
         */
        void onSearchSuccess(SearchVinsEntity entity, int requestCode, String response);

        /**
         * In VinHistoryPresenter, requestCode carries a drawable resource id for the failure
         * image.
         */
        void onSearchFail(int requestCode, String msg);

        void onAuthority(String brandCode, String vin);

        void onNoAuthority(String brandCode, String vin);

        void onNoAuthority(String brandCode, String msg, String extra);

        void showSelectModelDialog(String vin, String brandCode, ArrayList<String> dateMonth, ArrayList<VinQuerySelectModelEntity> dataList);

        void showCornetDialog(ArrayList<VinCornetSelectEntity> dataList, String brandCode);

        void skipBrandQuery(String msg);

        void skipModelQuery(String msg);

        /**
         * Receives the gold_claim value of a -999 search response, or 0 when the field is absent.
         */
        void onNoAuthorityShare(int gold_claim);
    }

    interface Presenter extends BasePresenter {
        void loadBrand();

        void loadVins(String brandCode, int page);

        void getFuzzy(String platformCode, String vin, String brand);

        /**
         * The presenter treats the second argument as a platform code and the third as an mcid.
         */
        void searchVins(String vin, String brandCode, String engine, String serviceBrandCode);

        void getAuthCheck(String brandCode, String vin, String brand);

    }
}
