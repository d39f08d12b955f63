/*
 * Fetches one page of bill records for the stored user. It then tells the view to show rows,
 * report the end of the list, or show an empty state. The view drives paging by calling
 * requestDetailData with a page number, and start does nothing, so construction only registers
 * with the view. Each request runs under a ProgressObserver built from the view's context.
 */
package com.bellabex.autopartsmaster.mine.balance;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.BillDetailEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.mine.balance.detail.DetailListContract;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class DetailListPresenter implements DetailListContract.Presenter {

    private WeakReference<DetailListContract.View> mViewRf;

    public DetailListPresenter(DetailListContract.View view) {
        mViewRf = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void requestDetailData(final int page) {
        String uid = "";
        String hashId = "";
        if (PreferencesUtil.getUserData() != null) {
            uid = PreferencesUtil.getUserData().uid;
            hashId = PreferencesUtil.getUserData().hashid;
        }
        RemoteDataSource.getInstance()
                .requestDetailData(hashId, uid, page)
                .subscribe(new ProgressObserver<DataEntity<List<BillDetailEntity>>>(mViewRf.get().getContext()) {
                    @Override
                    public void onNext(DataEntity<List<BillDetailEntity>> listDataEntity) {
                        int code = listDataEntity.code;
                        String msg = listDataEntity.msg;
                        List<BillDetailEntity> list = listDataEntity.data;
                        if (mViewRf.get() != null) {
                            // Rows are shown only when code is 1 and the list is not empty. Any
                            // other result on page 2 or later means paging has passed the end, so
                            // an empty page 3 calls onNoMore and shows a prompt. The same result
                            // on page 1 calls onNoData.
                            if (code == 1 && !list.isEmpty()) {
                                mViewRf.get().showList(list);
                            } else if (page > 1) {
                                mViewRf.get().onNoMore();
                                // 没有更多数据了
                                mViewRf.get().showPrompt(R.drawable.ic_success, "没有更多数据了", 2);
                            } else {
                                mViewRf.get().onNoData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's own error handling runs first, then the view shows a
                        // failure prompt if it is still alive.
                        super.onError(e);
                        if (mViewRf.get() != null) {
                            // 服务器开小差了
                            mViewRf.get().showPrompt(R.drawable.ic_fail, "服务器开小差了", 2);
                        }
                    }
                });

    }

    @Override
    public void start() {

    }
}
