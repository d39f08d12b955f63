/*
 * Declares the two sides of the archive-saving screen: a presenter that submits archive fields for
 * creation or update, and a view told of success or failure.
 */
package com.bellabex.autopartsmaster.archives.create;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;

public interface CreateArchivesContract {
    interface Presenter extends BasePresenter {
        void createOrUpdateArchives(String object_id,String name,String phone,String car_num,String vin,String title,String items);
    }
    interface View extends BaseView<Presenter> {
        void onUpdate();
        void onFailed(String msg);
    }
}
