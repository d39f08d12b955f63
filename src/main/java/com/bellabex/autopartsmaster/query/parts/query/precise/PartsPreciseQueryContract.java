/*
 * Defines the two sides of the precise part query screen. The presenter loads and clears the
 * search history and runs a part search. The view receives the results, the history, failure
 * messages, the cleared-history notice and a no-permission notice.
 */
package com.bellabex.autopartsmaster.query.parts.query.precise;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.PartPreciseHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.vo.PartPreciseEntityVO;

import java.util.ArrayList;
import java.util.List;

interface PartsPreciseQueryContract {

    interface Presenter extends BasePresenter {
        void postPartPreciseHistory();

        void clearHistory();

        void searchPart(String part);
    }

    interface View extends BaseView<Presenter> {

        void showFailed(String info);

        //查询成功
        void onShowResult(ArrayList<PartPreciseEntityVO> result);

        void onShowHistory(List<PartPreciseHistoryEntity> historyVinEntities);

        //清除历史记录
        void onClearHistory();

        //没有权限
        void onNoAuthority();
    }
}
