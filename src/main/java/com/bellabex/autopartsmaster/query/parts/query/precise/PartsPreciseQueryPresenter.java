/*
 * Runs the precise part-number search and the search-history calls against the remote source, then
 * pushes each outcome to a view held through a weak reference. Because of that reference, the
 * presenter never keeps a closed screen alive, and every callback first checks that the view still
 * exists. Each request first reads the saved user data; with none saved it sends an empty hashid
 * and a fixed fallback uid. The constructor registers itself on the view through setPresenter, so
 * the view can call searchPart, postPartPreciseHistory or clearHistory as soon as this object is
 * built.
 */
package com.bellabex.autopartsmaster.query.parts.query.precise;

import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.PartPreciseEntity;
import com.bellabex.autopartsmaster.data.entity.PartPreciseHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.vo.PartPreciseEntityVO;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PartsPreciseQueryPresenter implements PartsPreciseQueryContract.Presenter {

    private WeakReference<PartsPreciseQueryContract.View> mView;

    /**
     * Hands itself to the view before start(), so the view's presenter field is already set when
     * construction returns.
     */
    PartsPreciseQueryPresenter(PartsPreciseQueryContract.View view) {
        mView = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void searchPart(String vin) {
        final UserDataEntity userData = PreferencesUtil.getUserData();
        final String hashid = userData == null ? "" : userData.hashid;
        final String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        RemoteDataSource
                .getInstance()
                .postPartPreciseSearch(hashid, uid, vin)
                .doOnNext(new Consumer<DataEntity<PartPreciseEntity>>() {
                    @Override
                    public void accept(DataEntity<PartPreciseEntity> partPreciseEntityDataEntity) throws Exception {
                        // This is a side effect only and runs for every reply, success or not,
                        // before the filter below. Failures therefore reach the view here and
                        // never reach onNext.
                        int code = partPreciseEntityDataEntity.code;
                        String msg = partPreciseEntityDataEntity.msg;
                        if (mView.get() != null) {
                            if (code != 1) {
                                // -999: the user has no permission for this query
                                if (code == -999) {
                                    mView.get().onNoAuthority();
                                } else {
                                    mView.get().showFailed(msg);
                                }
                            }
                        }
                    }
                })
                .filter(new Predicate<DataEntity<PartPreciseEntity>>() {
                    @Override
                    public boolean test(DataEntity<PartPreciseEntity> partPreciseEntityDataEntity) throws Exception {
                        // Only code 1 goes on to map; doOnNext has already reported the other
                        // codes, so the observer gets nothing for them.
                        return partPreciseEntityDataEntity.code == 1;
                    }
                })
                .map(new Function<DataEntity<PartPreciseEntity>, ArrayList<PartPreciseEntityVO>>() {
                    @Override
                    public ArrayList<PartPreciseEntityVO> apply(DataEntity<PartPreciseEntity> partPreciseEntityDataEntity) throws Exception {
                        if (partPreciseEntityDataEntity.code == 1) {
                            // Builds at most two sections: the one made from brand comes first,
                            // then the one made from article. An empty list adds no section, and
                            // each title embeds its item count. Example: 2 brand entries and 0
                            // articles give one section, whose title carries 2 and which holds 2
                            // items.
                            List<PartPreciseEntity.ArticleBean> article = partPreciseEntityDataEntity.data.article;
                            List<PartPreciseEntity.BrandBean> brand = partPreciseEntityDataEntity.data.brand;
                            ArrayList<PartPreciseEntityVO> data = new ArrayList<>();
                            if (!brand.isEmpty()) {
                                ArrayList<PartPreciseEntityVO.PartVoBean> voBeanArrayList = new ArrayList<>();
                                for (PartPreciseEntity.BrandBean articleBean : brand) {
                                    voBeanArrayList.add(new PartPreciseEntityVO.PartVoBean(articleBean));
                                }
                                data.add(new PartPreciseEntityVO("为您找到原厂OE号结果" + voBeanArrayList.size() + "个", voBeanArrayList));
                            }
                            if (!article.isEmpty()) {
                                ArrayList<PartPreciseEntityVO.PartVoBean> voBeanArrayList = new ArrayList<>();
                                for (PartPreciseEntity.ArticleBean articleBean : article) {
                                    voBeanArrayList.add(new PartPreciseEntityVO.PartVoBean(articleBean));
                                }
                                data.add(new PartPreciseEntityVO("为您找到品牌编号结果" + voBeanArrayList.size() + "个", voBeanArrayList));
                            }
                            return data;
                        }
                        return null;
                    }
                })
                .subscribe(new BaseObserver<ArrayList<PartPreciseEntityVO>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Calls the base handler first, then shows the throwable's message if the
                        // view still exists.
                        super.onError(e);
                        if (mView.get() != null) {
                            mView.get().showFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ArrayList<PartPreciseEntityVO> partPreciseEntities) {
                        if (mView.get() != null) {
                            // When both lists were empty, map returned an empty list, and the view
                            // gets a fixed not-found message instead of an empty result.
                            if (partPreciseEntities.isEmpty()) {
                                mView.get().showFailed("抱歉，没有找到与此零件号相关的信息");
                            } else {
                                mView.get().onShowResult(partPreciseEntities);
                            }
                        }
                    }
                });
    }

    @Override
    public void postPartPreciseHistory() {
        final UserDataEntity userData = PreferencesUtil.getUserData();
        final String hashid = userData == null ? "" : userData.hashid;
        final String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        RemoteDataSource
                .getInstance()
                .postPartPreciseHistory(hashid, uid)
                .subscribe(new BaseObserver<DataListEntity<PartPreciseHistoryEntity>>() {
                    @Override
                    public void onNext(DataListEntity<PartPreciseHistoryEntity> listEntity) {
                        if (mView.get() == null) return;
                        if (listEntity.code == 1) {
                            mView.get().onShowHistory(listEntity.data);
                        }
                    }
                });
    }

    @Override
    public void clearHistory() {
        final UserDataEntity userData = PreferencesUtil.getUserData();
        final String hashid = userData == null ? "" : userData.hashid;
        final String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;

        RemoteDataSource
                .getInstance()
                .postPartPreciseHistoryClear(hashid, uid)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity dataEntity) {
                        int code = dataEntity.code;
                        String msg = dataEntity.msg;
                        if (mView.get() != null) {
                            if (code == 1) {
                                mView.get().onClearHistory();
                            } else {
                                mView.get().showFailed(msg);
                            }
                        }
                    }
                });
    }
}
