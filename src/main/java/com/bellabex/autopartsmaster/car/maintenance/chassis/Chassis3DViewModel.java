/*
 * Keeps the state of the chassis 3D maintenance screen and runs its server calls: fetching and
 * downloading the 3D model, uploading and querying part labels, plate numbers and vehicle photos,
 * and collecting part-query results. Every request reads the stored user data for its hashid and
 * uid, then sends results to observers through LiveData, either the shared public fields or a
 * fresh LiveData the method returns. Replies count only when code is 1; most other replies are
 * dropped without notice. Some calls chain: a label tap triggers one part search per result, and a
 * photo upload is followed by linking the image to the VIN. Changes to plates or images are
 * broadcast as an ImgLicenseBean event on EventBus so other screens reload.
 */
package com.bellabex.autopartsmaster.car.maintenance.chassis;

import android.os.Environment;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.data.entity.Chassis3DBean;
import com.bellabex.autopartsmaster.data.entity.Chassis3DClassEntity;
import com.bellabex.autopartsmaster.data.entity.Chassis3DLabelEntity;
import com.bellabex.autopartsmaster.data.entity.Chassis3DVersionDataEntity;
import com.bellabex.autopartsmaster.data.entity.Chassis3DVersionEntity;
import com.bellabex.autopartsmaster.data.entity.ChassisCheckBean;
import com.bellabex.autopartsmaster.data.entity.ChassisSearchPartBean;
import com.bellabex.autopartsmaster.data.entity.CommonRecordEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.ImgLicenseBean;
import com.bellabex.autopartsmaster.data.entity.ImgVinBean;
import com.bellabex.autopartsmaster.data.entity.MotorChassisEntity;
import com.bellabex.autopartsmaster.data.entity.UgcImageEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.VinLicenseBean;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.DownloadManager;
import com.bellabex.autopartsmaster.util.Engine;
import com.bellabex.autopartsmaster.util.FileUtil;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.control.EventImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class Chassis3DViewModel extends ViewModel {
    /**
     * Grows across postChassisLabels calls: each reply's labels are added to the existing list
     * rather than replacing it, so nothing here ever removes a label.
     */
    public final MutableLiveData<List<Chassis3DLabelEntity>> mLabelData = new MutableLiveData<>();
    public final MutableLiveData<List<Chassis3DBean>> chassisData = new MutableLiveData<>();
    public final MutableLiveData<MotorChassisEntity> mMotorChassisData = new MutableLiveData<>();
    /**
     * Replaced whole by each successful getChassisLabels reply; every item carries the uuid passed
     * to that call.
     */
    public final MutableLiveData<List<ChassisCheckBean>> chassisCheckData = new MutableLiveData<>();//点标签后的数据
    public final MutableLiveData<List<VinLicenseBean>> vinLicenseData = new MutableLiveData<>();
    public final MutableLiveData<List<ImgVinBean>> vinImgData = new MutableLiveData<>();
    public final MutableLiveData<String> editLicenseData = new MutableLiveData<>();//修改车牌号
    /**
     * Set to null when a search fails or returns a non-1 code, so observers must handle a null
     * list as "no result".
     */
    public final MutableLiveData<List<ChassisSearchPartBean.DataBean>> searchKeyData = new MutableLiveData<>();//查部件
    public final MutableLiveData<ImgVinBean> editPicData = new MutableLiveData<>();//上传车辆图片结果返回


    /**
     * 获取车辆维保 底盘 3d模型 下载地址
     */
    public MutableLiveData<Chassis3DVersionDataEntity> post3DCheck(String vin, String mcid, String brand_code) {
        // A new LiveData per call, so each caller observes only its own request.
        final MutableLiveData<Chassis3DVersionDataEntity> result = new MutableLiveData<>();
        // With no stored user, hashId and uid stay empty strings and the request is still sent.
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = "";
        String uid = "";
        if (userData != null) {
            hashId = userData.hashid;
            uid = userData.uid;
        }
        // The result is set only on code 1; on any other code or an error it never emits, and the
        // caller waits indefinitely.
        RemoteDataSource.getInstance().postChassisCheck(hashId, uid, vin, mcid, brand_code)
                .subscribe(new BaseObserver<DataEntity<Chassis3DVersionDataEntity>>() {
                    @Override
                    public void onNext(DataEntity<Chassis3DVersionDataEntity> entity) {
                        if (entity.code == 1) {
                            Chassis3DVersionDataEntity data = entity.data;
                            result.setValue(data);
                        }
                    }

                });
        return result;
    }

    /**
     * 检测更新 3D zip包
     */
    public MutableLiveData<Chassis3DVersionEntity> postChassisCheck(final Chassis3DVersionEntity data) {
        // The caller gets a value at once (the entity with no file), then a second value with the
        // file once it is on disk.
        final MutableLiveData<Chassis3DVersionEntity> result = new MutableLiveData<>();
        final String url = data.img;
        final String filename = data.filename;
        result.setValue(data);
        // The unpacked model is expected at Downloads/<filename>.ser in app-specific external
        // storage. For example, filename "axle" is checked at Downloads/axle.ser.
        final File filesDir = MainApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        //zip包解压后的
        final File file = new File(filesDir, filename + ".ser");//目录是否存在
        //判断正在下载的包列表中是否存在 目录
        boolean exist = file.exists() && !DownloadManager.getInstance().containsUrl(url);
        // A .ser file whose URL is still listed as downloading may be only partly written, so it
        // counts as present only when no download of that URL is in progress.
        if (exist) {
            data.file = file;
            result.setValue(data);
            return result;
        }
        // A download starts only when addUrl returns true. Otherwise nothing is started here, and
        // the caller keeps only the first value, with no file.
        if (DownloadManager.getInstance().addUrl(url)) { //下载
            // The body is written to <filename>.zip on the io scheduler. postValue is used below
            // because onNext is not moved to the main thread.
            Engine.getInstance().getDownloadApi().downloadFile(url)
                    .subscribeOn(Schedulers.io())
                    .map(body -> FileUtil.saveImageZipFile(body, filename + ".zip"))
                    .subscribe(new BaseObserver<File>() {
                        @Override
                        public void onNext(File zipFile) {//下载完成后 解压
                            try {
                                // The archive is opened with the fixed password shown and
                                // extracted into the Downloads directory, where the .ser check
                                // above looks.
                                ZipFile zip = new ZipFile(zipFile, "123456".toCharArray());
                                zip.extractAll(filesDir.getAbsolutePath());
                            } catch (ZipException e) {
                                e.printStackTrace();
                                // A partly extracted model is removed so the next visit downloads
                                // it again. The result is still posted: the screen's load then
                                // fails with its read error and closes the loading dialog.
                                FileUtil.deleteFile(file);
                            }
                            // The unZip event fires and the URL leaves the download list even when
                            // extraction failed, so waiting screens stop waiting and a later call
                            // may retry.
                            EventImpl.getInstance().notifyItemRangeChanged("unZip", 0L, 0L, true);
                            DownloadManager.getInstance().removeUrl(url);
                            // The .ser path is attached whether or not extraction produced it;
                            // readers must handle a missing file.
                            data.file = file;
                            result.postValue(data);

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            //下载失败 删除残留文件
                            String filePath = filesDir.getAbsolutePath() + File.separatorChar + filename;
                            FileUtil.deleteFile(new File(filePath));
                            DownloadManager.getInstance().removeUrl(url);
                        }
                    });
        }
        return result;
    }

    /**
     * 上传底盘标记
     *
     * @param vin
     * @param mcid
     * @param brand_code
     * @param labels
     */
    public void postChassisLabels(String vin, String mcid, String brand_code, List<Chassis3DClassEntity> labels) {
        // The labels are sent as one JSON array string in a single request field.
        Gson gson = new Gson();
        String s = gson.toJson(labels);
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = "";
        String uid = "";
        if (userData != null) {
            hashId = userData.hashid;
            uid = userData.uid;
        }
        RemoteDataSource.getInstance().postChassisLabels(hashId, uid, vin, mcid, brand_code, s)
                .subscribe(new BaseObserver<DataEntity<List<Chassis3DLabelEntity>>>() {
                    @Override
                    public void onNext(DataEntity<List<Chassis3DLabelEntity>> entity) {
                        if (entity.code == 1) {
                            // The current list is read before the loop so new labels are added to
                            // it; the same list instance is then set again to notify observers.
                            List<Chassis3DLabelEntity> value = mLabelData.getValue();
                            for (int i = 0; i < entity.data.size(); i++) {
                                Chassis3DLabelEntity part = entity.data.get(i);
                                if (part.pids != null) {
                                    // Joins the part numbers with '、' for display: pids ["A1",
                                    // "B2"] give pidStr "A1、B2". A label with null pids keeps its
                                    // pidStr unchanged.
                                    StringBuilder sb = new StringBuilder();
                                    for (int j = 0; j < part.pids.size(); j++) {
                                        if (j != 0) {
                                            sb.append('、');
                                        }
                                        sb.append(part.pids.get(j));
                                    }
                                    part.pidStr = sb.toString();
                                }
                            }
                            // On the first upload there is no list yet, so the reply list itself
                            // becomes the held value.
                            if (value != null) {
                                value.addAll(entity.data);
                            } else {
                                value = entity.data;
                            }
                            mLabelData.setValue(value);
                        } else {
                            ToastMaker.show("数据异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取点标记
     */
    public void getChassisCheck(String vin, String mcid, String brand_code) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = "";
        String uid = "";
        if (userData != null) {
            hashId = userData.hashid;
            uid = userData.uid;
        }
        RemoteDataSource.getInstance().getChassisCheck(hashId, uid, vin, mcid, brand_code)
                .subscribe(new BaseObserver<DataEntity<List<Chassis3DBean>>>() {
                    @Override
                    public void onNext(DataEntity<List<Chassis3DBean>> entity) {
                        if (entity.code == 1) {
                            chassisData.setValue(entity.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 点击标签上传记录日志
     */
    public void robotVin(String vin, String mcid, String brand_code) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = "";
        String uid = "";
        if (userData != null) {
            hashId = userData.hashid;
            uid = userData.uid;
        }
        RemoteDataSource.getInstance().robotVin(hashId, uid, vin, mcid, brand_code)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> entity) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 点击接口
     */
    public void getChassisLabels(String vin, String mcid, String brand_code, String tab, String parts_label, int position_label, final String uuid) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = "";
        String uid = "";
        if (userData != null) {
            hashId = userData.hashid;
            uid = userData.uid;
        }
        RemoteDataSource.getInstance().getChassisLabels(hashId, uid, vin, mcid, brand_code, tab, parts_label, position_label)
                .subscribe(new BaseObserver<DataEntity<List<ChassisCheckBean>>>() {
                    @Override
                    public void onNext(DataEntity<List<ChassisCheckBean>> entity) {
                        if (entity.code == 1) {
                            // Each row gets the caller's uuid before publishing, so the screen can
                            // match the rows to the tapped label.
                            for (int i = 0; i < entity.data.size(); i++) {
                                entity.data.get(i).uuid = uuid;
                            }
                            chassisCheckData.setValue(entity.data);
                            // Fires one part search per returned row, keyed by position_label
                            // followed by label (for example "Left" + "Brake" gives "LeftBrake")
                            // with tab "pid". Each reply overwrites searchKeyData, so observers
                            // see one list per reply, in the order the replies arrive.
                            for (int i = 0; i < entity.data.size(); i++) {
                                getChassisLabelsKey(vin, mcid, brand_code, entity.data.get(i).position_label + entity.data.get(i).label, "pid");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 点击接口
     */
    public void getChassisLabelsKey(String vin, String mcid, String brand_code, final String search_key, String tab) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = "";
        String uid = "";
        if (userData != null) {
            hashId = userData.hashid;
            uid = userData.uid;
        }
        RemoteDataSource.getInstance().getChassisLabelsKey(hashId, uid, vin, mcid, brand_code, search_key, tab)
                .subscribe(new BaseObserver<DataEntity<ChassisSearchPartBean>>() {
                    @Override
                    public void onNext(DataEntity<ChassisSearchPartBean> entity) {
                        if (entity.code == 1) {
                            // Every row is tagged with the key that found it, so when several
                            // searches overwrite searchKeyData each list still shows its source.
                            for (int i = 0; i < entity.data.data.size(); i++) {
                                entity.data.data.get(i).leftName = search_key;
                            }
                            searchKeyData.setValue(entity.data.data);
                        } else {
                            // A non-1 code clears the published result instead of leaving the
                            // previous search's rows visible.
                            searchKeyData.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a failed request the error is first handled by the base observer,
                        // then the result is cleared as in the non-1 case.
                        searchKeyData.setValue(null);
                    }
                });
    }

    /**
     * 点击部件查询按钮的查询结果缓存或集合
     */
    public void addMotorChassisData(List<String> motor, List<String> chassis) {
        // The first call creates the entity with empty lists. Later calls add to that same
        // instance, so results build up, and duplicates are kept, until clearMotorChassisData
        // runs.
        MotorChassisEntity motorChassisEntity = mMotorChassisData.getValue();
        if (motorChassisEntity == null) {
            motorChassisEntity = new MotorChassisEntity();
            motorChassisEntity.motor = new ArrayList<>();
            motorChassisEntity.chassis = new ArrayList<>();
        }
        List<String> oldMotor = motorChassisEntity.motor;
        List<String> oldChassis = motorChassisEntity.chassis;
        // Both lists are added to in place; setValue then republishes the same object so observers
        // refresh.
        oldMotor.addAll(motor);
        oldChassis.addAll(chassis);
        mMotorChassisData.setValue(motorChassisEntity);
    }

    /**
     * 清空点击部件查询按钮的查询结果缓存或集合
     */
    public void clearMotorChassisData() {
        // Does nothing if nothing was ever added, so observers get no empty value in that case.
        MotorChassisEntity motorChassisEntity = mMotorChassisData.getValue();
        if (motorChassisEntity == null) {
            return;
        }
        List<String> oldMotor = motorChassisEntity.motor;
        List<String> oldChassis = motorChassisEntity.chassis;
        // Empties the lists in place instead of replacing the entity, so later adds reuse the same
        // instance.
        oldMotor.clear();
        oldChassis.clear();
        mMotorChassisData.setValue(motorChassisEntity);
    }

    /**
     * 查询 vin 关联的车牌号
     */
    public void vinGetLicense(String vin) {
        // From here on, a missing user sends the uid literal shown instead of an empty uid.
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = "";
        String uid = "YOUR_DEFAULT_UID";
        if (userData != null) {
            hashId = userData.hashid;
            uid = userData.uid;
        }
        RemoteDataSource.getInstance().vinGetLicense(hashId, uid, vin)
                .subscribe(new BaseObserver<DataEntity<List<VinLicenseBean>>>() {
                    @Override
                    public void onNext(DataEntity<List<VinLicenseBean>> entity) {
                        if (entity.code == 1) {
                            vinLicenseData.setValue(entity.data);
                        }
                    }
                });
    }

    /**
     * 编辑车牌号
     */
    public void licenseEdit(String vin, final String licenseNumber, String licenseID) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = "";
        String uid = "YOUR_DEFAULT_UID";
        if (userData != null) {
            hashId = userData.hashid;
            uid = userData.uid;
        }
        RemoteDataSource.getInstance().licenseEdit(hashId, uid, vin, licenseNumber, licenseID)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity entity) {
                        if (entity.code == 1) {
                            // Publishes the number the caller submitted, not a value read back
                            // from the reply, and only after the server accepts it.
                            editLicenseData.setValue(licenseNumber);
                            EventBus.getDefault().post(new ImgLicenseBean());//编辑车辆信息成功后发送通知刷新相关页面数据
                        }
                    }

                });
    }

    /**
     * 删除车牌号
     */
    public void delLicense(String licenseID) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = "";
        String uid = "YOUR_DEFAULT_UID";
        if (userData != null) {
            hashId = userData.hashid;
            uid = userData.uid;
        }
        RemoteDataSource.getInstance().delLicense(hashId, uid, licenseID)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity entity) {
                        if (entity.code == 1) {
                            // Only the refresh event is sent; no LiveData here changes, so screens
                            // must reload their plate list on that event.
                            EventBus.getDefault().post(new ImgLicenseBean());
                        }
                    }
                });
    }

    /**
     * 获取当前车辆已上传过的图片
     */
    public void getVinImg(String vin) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = "";
        String uid = "YOUR_DEFAULT_UID";
        if (userData != null) {
            hashId = userData.hashid;
            uid = userData.uid;
        }
        RemoteDataSource.getInstance().getVinImg(hashId, uid, vin)
                .subscribe(new BaseObserver<DataEntity<List<ImgVinBean>>>() {
                    @Override
                    public void onNext(DataEntity<List<ImgVinBean>> entity) {
                        if (entity.code == 1) {
                            vinImgData.setValue(entity.data);
                        }
                    }
                });
    }

    /**
     * 获取lk部件查询tips
     */
    public MutableLiveData<List<String>> getPartKey(String vin) {
        // Like post3DCheck, each call returns a new LiveData that is set once on success and never
        // on failure.
        final MutableLiveData<List<String>> data = new MutableLiveData<>();
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = "";
        String uid = "YOUR_DEFAULT_UID";
        if (userData != null) {
            hashId = userData.hashid;
            uid = userData.uid;
        }
        RemoteDataSource.getInstance().getPartKey(hashId, uid, vin)
                .subscribe(new BaseObserver<DataListEntity<String>>() {
                    @Override
                    public void onNext(DataListEntity<String> entity) {
                        if (entity.code == 1) {
                            data.setValue(entity.data);
                        }
                    }
                });
        return data;
    }

    /**
     * 上传底盘车辆图片  第一步 上传车辆图片
     * 获取拍照的文件
     */
    public void uploadCarPic(String pic, final String brand_code, final String vin) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = "";
        String uid = "YOUR_DEFAULT_UID";
        if (userData != null) {
            hashId = userData.hashid;
            uid = userData.uid;
        }
        // The photo path is sent as a multipart part named "file", keeping the file's own name.
        final File file = new File(pic);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // Unlike the other requests, this one explicitly moves results to the main thread before
        // the toasts and the chained call.
        RemoteDataSource.getInstance().uploadCarPic(hashId, uid, part)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DataEntity<UgcImageEntity>>() {
                    @Override
                    public void onNext(DataEntity<UgcImageEntity> entity) {
                        if (entity.code == 1) {
                            String img_url = entity.data.img_url;
                            // An upload that succeeds but returns no image URL ends here with no
                            // message and no link to the vehicle.
                            if (!TextUtils.isEmpty(img_url)) {
                                //关联图片与车辆
                                postVinImg(vin, img_url, brand_code);
                            }
                        } else {
                            // The server's message is shown for any non-1 code, so a failed upload
                            // never reaches postVinImg.
                            ToastMaker.show(entity.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastMaker.show(e.getMessage());
                    }
                });

    }

    /**
     * 上传vin拍照的照片  第二部 将第一步上传的图片地址 写入数据库 做关联
     */
    public void postVinImg(String vin, String img_url, String brand_code) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = "";
        String uid = "YOUR_DEFAULT_UID";
        if (userData != null) {
            hashId = userData.hashid;
            uid = userData.uid;
        }
        RemoteDataSource.getInstance().postVinImg(hashId, uid, vin, img_url, brand_code)
                .subscribe(new BaseObserver<DataEntity<ImgVinBean>>() {
                    @Override
                    public void onNext(DataEntity<ImgVinBean> entity) {
                        if (entity.code == 1) {
                            // Publishes the linked image for the current screen, then notifies
                            // other screens to reload their image lists.
                            editPicData.setValue(entity.data);
                            EventBus.getDefault().post(new ImgLicenseBean());
                        }

                    }
                });
    }

    /**
     * 删除上传的图片
     *
     * @param vin
     * @param img_url
     * @param brand_code
     */
    public void postVinImgDel(String vin, String img_url, String brand_code) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = "";
        String uid = "YOUR_DEFAULT_UID";
        if (userData != null) {
            hashId = userData.hashid;
            uid = userData.uid;
        }
        RemoteDataSource.getInstance().postVinImgDel(hashId, uid, vin, img_url, brand_code)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> entity) {
                        if (entity.code == 1) {
                            EventBus.getDefault().post(new ImgLicenseBean());
                        }
                    }
                });
    }

    /**
     * 上传记录
     */
    public void commonRecord(String vin, String brand_code, CommonRecordEntity.ExtraBean extra){
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = "";
        String uid = "YOUR_DEFAULT_UID";
        if (userData != null) {
            hashId = userData.hashid;
            uid = userData.uid;
        }
        RemoteDataSource.getInstance().commonRecord(hashId, uid, vin, brand_code, extra)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> entity) {
                        // The reply code is read but not acted on; failures of this record call
                        // are not reported to the user.
                        int code = entity.code;
                    }
                });
    }

}
