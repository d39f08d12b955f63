/*
 * Pairs the frame query screen's view and presenter through two nested interfaces. The presenter
 * takes requests such as VIN searches, history queries, plate parsing, picture upload and fuzzy
 * lookup. The view receives results, dialogs, prompts and navigation calls. View is tied to this
 * Presenter through BaseView's type argument, and it must also supply an Android Context.
 */
package com.bellabex.autopartsmaster.query.frame;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.BrandEntity;
import com.bellabex.autopartsmaster.data.entity.FuzzyEntity;
import com.bellabex.autopartsmaster.data.entity.SearchHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.SearchVinsEntity;
import com.bellabex.autopartsmaster.data.entity.VinCornetSelectEntity;
import com.bellabex.autopartsmaster.data.entity.VinQuerySelectModelEntity;

import java.util.ArrayList;
import java.util.List;

public interface FrameQueryContract {

    /**
     * Inside this contract the name View means this interface, so android.view.View would need its
     * full name here.
     */
    interface View extends BaseView<Presenter> {

        void onAuthority(String brand, String series);

        void onNoAuthority(String brand, String series);

        void showPayDialog();

        /**
         * Several callbacks take ArrayList rather than List, so callers must pass that concrete
         * type.
         */
        void showCornetDialog(ArrayList<VinCornetSelectEntity> list, String inputVin);

        void showSelectModelDialog(String brand, String series, ArrayList<String> list, ArrayList<VinQuerySelectModelEntity> models);

        void onSearchSuccess(SearchVinsEntity searchVinsEntity, int type, String vin);

        void onSearchFail(int type, String msg);

        void onNoAuthorityShare(int period);

        void skipModelQuery(String series);

        void skipBrandQuery(String brand);

        /**
         * onFuzzyList and onFuzzySelect have the same signature, so only the method called tells
         * them apart.
         */
        void onFuzzyList(List<FuzzyEntity> fuzzyEntities, String model_key, String model_name, String model_series_key);

        void onFuzzySelect(List<FuzzyEntity> fuzzyEntities, String model_key, String model_name, String model_series_key);

        void onShowHistory(boolean result);

        void showQueryHistory(List<SearchHistoryEntity> list);

        void hidePrompt();

        void showPrompt(int position, String message, int time);

        void onSelectModelToDetail(int position, String brand, String model);

        void onParseVin(String vin, String msg);

        void onParseCarNo(boolean isFired, String msg);

        void onFuzzy(String keyword, String brand, String model);

        void onQueryVinConfig(ArrayList<BrandEntity> list);

        Context getContext();
    }

    /**
     * Inherits whatever lifecycle BasePresenter declares, in addition to these requests.
     */
    interface Presenter extends BasePresenter {

        void getAuthCheck(String vin, String model, String series);

        void searchVins(String model, String series, String option, String vin);

        void queryHistory(String model, String option);

        void clearHistory(String model);

        void parseVins(String vin);

        void searchCarNO(String carNo);

        void uploadPic(String option, String picture);

        void getFuzzy(String keyword, String brand, String model);

        void queryVinConfig();
    }
}
