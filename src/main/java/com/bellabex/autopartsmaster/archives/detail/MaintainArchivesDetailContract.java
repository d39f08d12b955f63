/*
 * Pairs a presenter that fetches an archive by object_id with a view that receives the loaded
 * archive entity to redraw itself.
 */
package com.bellabex.autopartsmaster.archives.detail;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.MaintainArchivesEntity;

public interface MaintainArchivesDetailContract {
    interface Presenter extends BasePresenter {
        void loadDetail(String object_id);
    }
    interface View extends BaseView<Presenter> {
        void onLoadDetail(MaintainArchivesEntity model);
    }

}
