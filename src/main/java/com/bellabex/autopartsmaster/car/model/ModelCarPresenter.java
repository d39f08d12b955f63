/*
 * Fetches car-model diagram data, parts, supplier lists, documents and quote or enquiry results
 * from RemoteDataSource and hands each successful result to a ModelCarContract.View. Every request
 * reads the stored user data first, sends its hashid and uid (or fallbacks when no user is
 * stored), and subscribes a BaseObserver whose onNext forwards only responses with code 1 to the
 * view. The view is held weakly, so each callback first checks that it still exists and otherwise
 * drops the result. Most non-1 codes are dropped silently; only the quote and enquiry requests
 * turn them into a toast.
 */
package com.bellabex.autopartsmaster.car.model;

import android.text.TextUtils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CarModelImageEntity;
import com.bellabex.autopartsmaster.data.entity.CarModelPartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.CarModelPartEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.DocumentEntity;
import com.bellabex.autopartsmaster.data.entity.MaintancePartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailSupplierEntity;
import com.bellabex.autopartsmaster.data.entity.PointEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.lang.ref.WeakReference;
import java.util.List;

public class ModelCarPresenter implements ModelCarContract.Presenter {

    private static final String TAG = "CarInfoDetailPresenter";

    /**
     * Held through a WeakReference so pending network callbacks do not keep the view alive; every
     * callback must re-check get() for null because the view can be collected at any time.
     */
    private final WeakReference<ModelCarContract.View> mViewRef;

    /**
     * Registers this presenter with the view before calling start, so the view has its presenter
     * as soon as construction returns.
     */
    public ModelCarPresenter(ModelCarContract.View view) {
        mViewRef = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }


    /**
     * Empty, so the start call in the constructor has no effect; no data is loaded until the view
     * asks for it.
     */
    @Override
    public void start() {

    }

    /**
     * Requests the diagram image for a model, type and category and passes the whole entity, not
     * only its data field, to onLoadImage.
     */
    @Override
    public void loadCarModelImage(String modelid, String typeid, String cat) {
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = data == null ? "" : data.hashid;
        // With no stored user the hashid becomes an empty string and the uid a fixed guest string,
        // so the request is still sent as a guest.
        String uid = data == null ? "GUEST_UID_PLACEHOLDER" : data.uid;
        RemoteDataSource.getInstance()
                .postCarModelImage(hashid, uid, modelid, typeid, cat)
                .subscribe(new BaseObserver<CarModelImageEntity>() {

                    @Override
                    public void onNext(CarModelImageEntity data) {
                        // Returns early when the view is gone, so late responses after the screen
                        // closes are ignored.
                        if (mViewRef.get() == null) return;
                        if (data.code == 1) mViewRef.get().onLoadImage(data);
                    }
                });
    }

    /**
     * Loads the clickable points of one diagram image, identified by imgid, and passes the point
     * list to onLoadPoint.
     */
    @Override
    public void loadCarModelPoint(String modelid, String typeid, String cat, String imgid) {
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = data == null ? "" : data.hashid;
        String uid = data == null ? "GUEST_UID_PLACEHOLDER" : data.uid;
        RemoteDataSource.getInstance()
                .postCarModelImagePoint(hashid, uid, modelid, typeid, cat, imgid)
                .subscribe(new BaseObserver<DataListEntity<PointEntity>>() {
                    @Override
                    public void onNext(DataListEntity<PointEntity> data) {
                        if (mViewRef.get() == null) return;
                        if (data.code == 1) mViewRef.get().onLoadPoint(data.data);
                    }
                });
    }

    /**
     * Loads the parts shown on one diagram image and passes the list to onLoadPartList, which
     * ModelPartAdapter can display.
     */
    @Override
    public void loadCarModelPartList(String modelid, String typeid, String cat, String imgid) {
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = data == null ? "" : data.hashid;
        String uid = data == null ? "GUEST_UID_PLACEHOLDER" : data.uid;
        RemoteDataSource.getInstance()
                .postCarModelPartList(hashid, uid, modelid, typeid, cat, imgid)
                .subscribe(new BaseObserver<DataListEntity<CarModelPartEntity>>() {
                    @Override
                    public void onNext(DataListEntity<CarModelPartEntity> data) {
                        if (mViewRef.get() == null) return;
                        if (data.code == 1) mViewRef.get().onLoadPartList(data.data);
                    }
                });
    }

    /**
     * Chooses between two endpoints by jiyou: null or empty calls the plain part-detail request,
     * anything else calls the info variant that also returns related data.
     */
    @Override
    public void postCarModelPartDetail(String modelid, String typeid, String cat, String imgid, String jiyou) {
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = data == null ? "" : data.hashid;
        String uid = data == null ? "GUEST_UID_PLACEHOLDER" : data.uid;
        if (TextUtils.isEmpty(jiyou)) {
            RemoteDataSource.getInstance()
                    .postCarModelPartDetail(hashid, uid, modelid, typeid, cat, imgid)
                    .subscribe(new BaseObserver<DataListEntity<CarModelPartDetailEntity>>() {
                        @Override
                        public void onNext(DataListEntity<CarModelPartDetailEntity> data) {
                            if (mViewRef.get() == null) return;
                            // Plain detail results go to the one-argument onLoadPartDetail
                            // overload.
                            if (data.code == 1) mViewRef.get().onLoadPartDetail(data.data);
                        }
                    });
        } else {
            RemoteDataSource.getInstance()
                    .postCarModelInfoPartDetail(hashid, uid, modelid, typeid, cat, imgid, jiyou)
                    .subscribe(new BaseObserver<MaintancePartDetailEntity>() {
                        @Override
                        public void onNext(MaintancePartDetailEntity data) {
                            if (mViewRef.get() == null) return;
                            // The jiyou branch uses the two-argument overload, passing xgdata as
                            // the second list.
                            if (data.code == 1) mViewRef.get().onLoadPartDetail(data.data, data.xgdata);
                        }
                    });
        }
    }

    /**
     * Unlike the methods above, a missing user gives an empty uid rather than the guest string.
     * Success reuses the two-argument onLoadPartDetail, passing relate instead of xgdata.
     */
    @Override
    public void postLabelsDetails(String modelid, String typeid, String catcagory, String cat, String jiyangdata) {
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = data == null ? "" : data.hashid;
        String uid = data == null ? "" : data.uid;
        RemoteDataSource.getInstance()
                .postLabelsDetails(hashid, uid, modelid, typeid, catcagory, cat, jiyangdata)
                .subscribe(new BaseObserver<MaintancePartDetailEntity>() {
                    @Override
                    public void onNext(MaintancePartDetailEntity data) {
                        if (mViewRef.get() == null) return;
                        if (data.code == 1) mViewRef.get().onLoadPartDetail(data.data, data.relate);
                    }
                });
    }

    /**
     * Sends a quote line for one supplier's goods; the outcome is shown only as a toast, and
     * nothing is passed to the view.
     */
    @Override
    public void requestAddQuote(String goods_id, String goods_sn, String goods_barcode, String goods_name, String sp_uid, String price, String number, String remark, String desc) {
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = data == null ? "" : data.hashid;
        String uid = data == null ? "GUEST_UID_PLACEHOLDER" : data.uid;
        RemoteDataSource.getInstance().postAddQuote(hashid, uid,
                goods_id, goods_sn, goods_barcode, goods_name, sp_uid, price, number, remark, desc).subscribe(new BaseObserver<DataEntity>() {

            // Keeps BaseObserver's own error handling, then shows the failure toast only while the
            // view still exists.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mViewRef.get() == null) return;
                ToastMaker.show(R.string.add_cart_failed);
            }

            @Override
            public void onNext(DataEntity dataEntity) {
                if (mViewRef.get() == null) return;
                // Any code other than 1 shows the same failure message as a transport error.
                ToastMaker.show(dataEntity.code == 1 ? R.string.add_cart_success : R.string.add_cart_failed);
            }
        });
    }

    /**
     * The arguments are final because the observer captures them and passes them back unchanged
     * with the supplier list, so the view knows which part the suppliers belong to.
     */
    @Override
    public void requestPartSupplier(final String barcode, final String goodsId, final String label) {
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = data == null ? "" : data.hashid;
        String uid = data == null ? "" : data.uid;
        RemoteDataSource.getInstance()
                .postPartSupplier(hashid, uid, barcode, goodsId)
                .subscribe(new BaseObserver<DataEntity<List<PartDetailSupplierEntity>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataEntity<List<PartDetailSupplierEntity>> data) {
                        int code = data.code;
                        // A non-1 code ends here without telling the view, and unlike the other
                        // callbacks this check runs before the view reference is read.
                        if (code != 1) return;
                        if (mViewRef.get() != null) {
                            mViewRef.get().showSupplier(data.data, barcode, goodsId, label);
                        }
                    }
                });
    }

    /**
     * Sends an enquiry about a part; success calls onEnquiry, and any other code shows the
     * server's msg text as a toast.
     */
    @Override
    public void postEnquiryMsg(String goodid, String goodsn, String goodname, String data) {
        UserDataEntity user = PreferencesUtil.getUserData();
        String uid = user == null ? "" : user.uid;
        String hashid = user == null ? "" : user.hashid;
        RemoteDataSource.getInstance().postEnquiryMsg(hashid, uid, goodid, goodsn, goodname, data).subscribe(new BaseObserver<DataEntity>() {
            @Override
            public void onNext(DataEntity dataEntity) {
                if (mViewRef.get() == null) return;
                if (dataEntity.code == 1) {
                    mViewRef.get().onEnquiry();
                } else {
                    ToastMaker.show(dataEntity.msg);
                }
            }
        });
    }

    /**
     * Asks whether a document of pd_type exists for a supplier's goods and passes the document
     * entity to onDocument when code is 1.
     */
    @Override
    public void postDocCheck(String good_id, String sp_uid, String pd_code, String pd_type) {
        UserDataEntity user = PreferencesUtil.getUserData();
        String hashid = user == null ? "" : user.hashid;
        String uid = user == null ? "" : user.uid;
        RemoteDataSource.getInstance()
                .postDocCheck(hashid, uid, good_id, sp_uid, pd_code, pd_type)
                .subscribe(new BaseObserver<DataEntity<DocumentEntity>>() {
                    @Override
                    public void onNext(DataEntity<DocumentEntity> data) {
                        if (mViewRef.get() == null) return;
                        if (data.code == 1) mViewRef.get().onDocument(data.data);
                    }
                });
    }

}
