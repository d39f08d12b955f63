/*
 * Pairs the archive-list screen with its loader: the view accepts either a list of records or a
 * failure message, and the presenter exposes one call that loads the list.
 */
package com.bellabex.autopartsmaster.archives;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.MaintainArchivesEntity;

import java.util.List;

public interface MaintainArchivesContract {
    interface View extends BaseView<Presenter> {
        void showArchives(List<MaintainArchivesEntity> datas);

        void showArchivesFailed(String msg);
    }

    interface Presenter extends BasePresenter {
        void loadArchives();
    }
}
