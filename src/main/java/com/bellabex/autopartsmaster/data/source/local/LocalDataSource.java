/*
 * Implements the DataSource contract as a lazily created singleton in which every method does
 * nothing. The methods that return an Observable return null, and the callback-style methods that
 * take a BaseObserver or ProgressObserver return without calling it. The class keeps no state
 * besides the one shared instance. No argument is read, including token, cookie and the multipart
 * file parts, so any input, null included, gives the same result. The instance is obtained through
 * getInstance, and the private constructor stops other classes from creating more.
 */
package com.bellabex.autopartsmaster.data.source.local;

import com.bellabex.autopartsmaster.data.DataSource;
import com.bellabex.autopartsmaster.data.entity.BrandEntity;
import com.bellabex.autopartsmaster.data.entity.BrandQueryInfoEntity;
import com.bellabex.autopartsmaster.data.entity.BrandRoleEntity;
import com.bellabex.autopartsmaster.data.entity.CarInfoDataEntity;
import com.bellabex.autopartsmaster.data.entity.CarsBrandEntity;
import com.bellabex.autopartsmaster.data.entity.CheckAuthEntity;
import com.bellabex.autopartsmaster.data.entity.CommodityEntity;
import com.bellabex.autopartsmaster.data.entity.CouponEnableEntity;
import com.bellabex.autopartsmaster.data.entity.CouponEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.ExtraInfoEntity;
import com.bellabex.autopartsmaster.data.entity.FeedbackEntity;
import com.bellabex.autopartsmaster.data.entity.GroupEntity;
import com.bellabex.autopartsmaster.data.entity.ImageEntity;
import com.bellabex.autopartsmaster.data.entity.ImgVideoEntity;
import com.bellabex.autopartsmaster.data.entity.ListResultEntity;
import com.bellabex.autopartsmaster.data.entity.LoginEntity;
import com.bellabex.autopartsmaster.data.entity.LogoutEntity;
import com.bellabex.autopartsmaster.data.entity.MessageEntity;
import com.bellabex.autopartsmaster.data.entity.ModelQueryEntity;
import com.bellabex.autopartsmaster.data.entity.ParseVinsEntity;
import com.bellabex.autopartsmaster.data.entity.PartBrandEntity;
import com.bellabex.autopartsmaster.data.entity.PartComptEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.PartPriceEntity;
import com.bellabex.autopartsmaster.data.entity.PartReplaceEntity;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsQueryHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.PaysPackageEntity;
import com.bellabex.autopartsmaster.data.entity.PaysTypeEntity;
import com.bellabex.autopartsmaster.data.entity.PpypartPartsEntity;
import com.bellabex.autopartsmaster.data.entity.RegisterEntity;
import com.bellabex.autopartsmaster.data.entity.ResultEntity;
import com.bellabex.autopartsmaster.data.entity.SearchHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.SmsCodeEntity;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;
import com.bellabex.autopartsmaster.data.entity.SubImgEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.data.entity.VinSearchPartsEntity;
import com.bellabex.autopartsmaster.data.entity.WXPayEntity;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 提供数据源（本地实现，均为空操作）
 */

public class LocalDataSource implements DataSource {

    /**
     * Holds the single shared instance. It stays null until the first getInstance call and is not
     * reset afterwards.
     */
    private static LocalDataSource INSTANCE;

    /**
     * Private, so instances can only come from getInstance. It sets nothing because the class has
     * no instance fields.
     */
    private LocalDataSource() {
    }

    /**
     * Returns the shared instance and creates it on the first call. Later calls return the same
     * object, so callers comparing results with == see one instance.
     */
    public static LocalDataSource getInstance() {
        // This null check is what makes creation lazy. The object is built only when first
        // requested, and later calls skip straight to the return.
        if (INSTANCE == null) {
            // Assigning the new object to the static field is what lets later calls reuse it
            // instead of building another.
            INSTANCE = new LocalDataSource();
        }
        // The field only ever goes from null to an object, so by this point the returned value is
        // non-null.
        return INSTANCE;
    }

    /*
     * 加载车辆品牌
     */
    @Override
    public Observable<DataListEntity<CarsBrandEntity>> loadCarBrands(String token, String cookie) {
        // No brand list is built and token and cookie are ignored. The caller gets null instead of
        // an Observable, so an operator or subscribe call made directly on the result throws a
        // NullPointerException.
        return null;
    }

    /**
     * 加载已识别vin列表
     *
     * @return
     */
    @Override
    public Observable<DataEntity<ArrayList<BrandEntity>>> queryVinConfig() {
        // Takes no arguments and returns null, so no list of recognised brands is emitted, not
        // even an empty one.
        return null;
    }

    /**
     * 扫描二维码后解析vin号
     *
     * @param token
     * @param cookie
     * @param vin
     * @return
     */

    @Override
    public Observable<DataEntity<ParseVinsEntity>> parseVins(String token, String cookie, String vin) {
        // The scanned vin string is not parsed or checked. Every input, including null, gives the
        // same null result.
        return null;
    }

    /**
     * 使用vin码搜索
     *
     * @param carbrand
     * @param vehicle_model_name
     * @param production_year
     * @param lang
     */
    @Override
    public Observable<String> searchVins(String token, String cookie, String carbrand, String vehicle_model_name, String production_year, String lang) {
        // Returns null whatever the carbrand, model name, production_year or lang filters are, so
        // no String response is emitted.
        return null;
    }

    /***
     * 更新用户头像
     * @param token
     * @param cookie
     * @param type
     * @return
     */
    @Override
    public Observable<ResultEntity> updateAvatar(String token, String cookie, String type) {
        // This Observable overload returns null. The overload further down that takes a
        // ProgressObserver is the callback form and also does nothing.
        return null;
    }

    /**
     * Callback-style method: the observer is passed in rather than an Observable returned. Because
     * the body is empty, the observer receives no callback at all, so no CouponEnableEntity ever
     * arrives.
     */
    @Override
    public void enableCoupon(String token, String cookie, String type, String sign, ProgressObserver<CouponEnableEntity> observer) {

    }

    /**
     * The varargs files may hold zero, one or many parts. None of them is read, and each case
     * gives the same null result.
     */
    @Override
    public Observable<DataEntity<ImgVideoEntity>> uploadFileNew(String token, String cookie, String type, MultipartBody.Part... files) {
        // Returns null instead of an Observable wrapping an ImgVideoEntity, so there is no upload
        // result to subscribe to.
        return null;
    }

    /**
     * 上传多个图片文件
     *
     * @param token
     * @param cookie
     * @param type
     * @param files
     * @return
     */
    @Override
    public Observable<DataEntity<ImageEntity>> uploadFile(String token, String cookie, String type, MultipartBody.Part... files) {
        // Behaves like uploadFileNew but is typed for ImageEntity: the parts are ignored and null
        // is returned. The overload that takes a ProgressObserver before the parts also returns
        // without a callback.
        return null;
    }


    /* 获取品牌、车系、产地 */
    @Override
    public void loadPartBrands(String token, String cookie, String type, BaseObserver<PartBrandEntity> observer) {
    }


    /**
     * 查询某公司 是否有查询价格,查看详情等的权限
     *
     * @param token
     * @param cookie
     * @param barnd
     * @param oem
     * @param comp
     * @param observer
     */
    @Override
    public void checkPartBrand(String token, String cookie, String barnd, String oem, String comp, BaseObserver<PartBrandEntity> observer) {

    }

    /**
     * 查询小程序用户是否有在配配云支付的权限
     *
     * @param token
     * @param cookie
     * @param barnd
     * @param oem
     * @param comp
     * @param observer
     */
    @Override
    public void getAuthCheck(String token, String cookie, String barnd, String oem, String comp, ProgressObserver<CheckAuthEntity> observer) {

    }


    /**
     * No history is cleared. The type and barnd values are ignored, and the ProgressObserver is
     * not given a ResultEntity.
     */
    @Override
    public void clearVinHistory(String token, String cookie, String type, String barnd, ProgressObserver<ResultEntity> observer) {

    }

    /**
     * 查询零件详情
     *
     * @param token
     * @param cookie
     * @param barnd
     * @param oem
     */
    @Override
    public void loadPartDetail(String token, String cookie, String barnd, String oem, BaseObserver<PartDetailEntity> observer) {

    }

    /**
     * 根据零件号 配件品牌 查询互换码
     *
     * @param token
     * @param cookie
     * @param barnd
     * @param oem
     */
    @Override
    public void loadPartsReplace(String token, String cookie, String barnd, String oem, BaseObserver<PartReplaceEntity> observer) {

    }

    /**
     * No user profile is looked up from the token or cookie, and the observer gets no callback.
     */
    @Override
    public void loadUserInfo(String token, String cookie, ProgressObserver<UserInfoEntity> observer) {

    }

    /**
     * 用户反馈
     *
     * @param token
     * @param cookie
     * @param type
     * @param image
     * @param remark
     * @param observer
     */
    @Override
    public void commitFeedback(String token, String cookie, String type, String image, String remark, String flag, ProgressObserver<DataListEntity<FeedbackEntity>> observer) {

    }

    /**
     * 加载查询历史
     *
     * @param token
     * @param cookie
     * @param type
     * @param s
     * @param observer
     */
    @Override
    public void querySearchHistory(String token, String cookie, String type, String s, ProgressObserver<DataListEntity<SearchHistoryEntity>> observer) {

    }

    /**
     * The observer is typed for a DataEntity wrapping a List, but no list, empty or otherwise, is
     * delivered to it.
     */
    @Override
    public void loadPartQueryHistory(String token, String cookie, String type, BaseObserver<DataEntity<List<PartsQueryHistoryEntity>>> observer) {

    }

    /* 清除零件查询历史纪录 */
    @Override
    public void clearQueryPartHistory(String token, String cookie, String type, String barnd, BaseObserver<DataEntity> observer) {

    }

    /* 加载额外信息 */
    @Override
    public void loadExtraInfo(String token, String cookie, BaseObserver<ExtraInfoEntity> observer) {
    }

    /* 获取品牌支持的内容，例如支持“年份查询” */
    @Override
    public void loadBrandSupports(BaseObserver<BrandQueryInfoEntity> observer) {

    }

    /* 加载“多条件查询”之第一步，获取品牌和车系组，入口函数 */
    @Override
    public void loadBrandRole(String token, String cookie, BaseObserver<BrandRoleEntity> observer) {
    }

    /**
     * The body is empty, so the observer is not called and no DataListEntity of commodities is
     * produced.
     */
    @Override
    public void loadCommodityList(String token, String cookie, BaseObserver<DataListEntity<CommodityEntity>> observer) {

    }


    /* 根据品牌和车系组加载子车系组 */
    @Override
    public void loadCarSubGroup(String token, String cookie, String brand, String group, ProgressObserver<DataListEntity<SubGroupEntity>> observer) {

    }

    /* 加载车系组，车系信息 */
    @Override
    public void loadCarGroup(String token, String cookie, String brand, String group, ProgressObserver<DataListEntity<GroupEntity>> observer) {

    }

    /* 获取车辆信息（车辆明细信息） */
    @Override
    public void loadCarInfo(String token, String cookie, String brand, String searchby, ProgressObserver<CarInfoDataEntity> observer) {

    }

    /* 获取第二步，按一定条件查到的最终车辆列表 */
    @Override
    public void loadSecondCondition(String token, String cookie, String car_group, String car_id, String car_series, String car_subgroup, ProgressObserver<ModelQueryEntity> observer) {

    }

    /* 获取第三步，按一定条件查到的最终车辆列表 */
    @Override
    public void loadThirdCondition(String token, String cookie, String car_group, String car_id, ProgressObserver<ModelQueryEntity> observer) {

    }

    /* 获取第四步，按一定条件查到的最终车辆列表 */
    @Override
    public void loadForthCondition(String token, String cookie, String car_group, String car_id, ProgressObserver<ModelQueryEntity> observer) {

    }

    /* 获取第五步，按一定条件查到的最终车辆列表 */
    @Override
    public void loadFifthCondition(String token, String cookie, String car_group, String car_id, ProgressObserver<ModelQueryEntity> observer) {

    }

    /* 获取第六步，按一定条件查到的最终车辆列表 */
    @Override
    public void loadSixthCondition(String token, String cookie, String car_group, String car_id, ProgressObserver<ModelQueryEntity> observer) {

    }

    /* 获取第七步，按一定条件查到的最终车辆列表 */
    @Override
    public void loadSeventhCondition(String token, String cookie, String car_group, String car_id, ProgressObserver<ModelQueryEntity> observer) {
    }

    /**
     * condition1 and condition2 are neither combined nor checked. The call returns at once without
     * notifying the observer.
     */
    @Override
    public void loadGroups(String token, String cookie, String car_group, String condition1, String condition2, ProgressObserver<DataListEntity<GroupEntity>> observer) {

    }

    /**
     * Accepts eight string arguments plus the observer and ignores all of them, returning at once.
     */
    @Override
    public void loadSubGroup(String token, String cookie, String car_mode, String car_id, String car_vid, String group, String series, String franchise, ProgressObserver<DataListEntity<SubGroupEntity>> observer) {

    }


    /**
     * 加载子组件
     *
     * @param token
     * @param cookie
     * @param car_mode
     * @param car_id
     * @param observer
     */
    @Override
    public void loadSubImg(String token, String cookie, String car_mode, String car_id, BaseObserver<SubImgEntity> observer) {

    }

    /**
     * 加载零件列表
     *
     * @param token
     * @param cookie
     * @param car_id
     * @param catalog_code
     * @param series
     * @param group
     * @param observer
     */
    @Override
    public void loadParts(String token, String cookie, String car_id, String catalog_code, String series, String group, String type, ProgressObserver<PartsEntity> observer) {

    }

    /**
     * 加载适用车型
     *
     * @param token
     * @param cookie
     * @param car_id
     * @param partoe
     * @param observer
     */
    @Override
    public void loadPartsCompt(String token, String cookie, String car_id, String partoe, BaseObserver<PartComptEntity> observer) {

    }

    /**
     * 加载单个零件的品牌商品和价格信息
     *
     * @param token
     * @param cookie
     * @param part_name
     * @param part_oe
     * @param observer
     */
    @Override
    public void loadPartPrice(String token, String cookie, String part_name, String part_oe, BaseObserver<PartPriceEntity> observer) {

    }

    /***** 配配云支付流程 *******/
    @Override
    public void loadPaysPackages(String token, String cookie, BaseObserver<PaysPackageEntity> observer) {

    }

    /**
     * No payment types are listed, and the observer receives nothing.
     */
    @Override
    public void loadPaysType(String token, String cookie, BaseObserver<PaysTypeEntity> observer) {

    }

    /**
     * No pre-pay order is created and no WXPayEntity is delivered, whatever payway or appoid is
     * passed.
     */
    @Override
    public void getWeChatPrePay(String token, String cookie, String type, String id, String vin, String payway, String appoid, ProgressObserver<DataEntity<WXPayEntity>> observer) {

    }

    /**
     * Same as the WeChat variant, except the observer expects a DataEntity wrapping a String. It
     * receives nothing.
     */
    @Override
    public void getAliPrePay(String token, String cookie, String type, String id, String vin, String payway, String appoid, ProgressObserver<DataEntity<String>> observer) {

    }

    /**
     * trade_id and trade_info are not looked up, and the order-info observer is not called.
     */
    @Override
    public void getWeChatOrderInfo(String token, String cookie, String type, String trade_id, String trade_info, ProgressObserver<DataEntity<WXPayEntity>> observer) {

    }

    /**
     * Same as the WeChat order lookup but typed for a String payload. The body is empty.
     */
    @Override
    public void getAlipayOrderInfo(String token, String cookie, String type, String trade_id, String trade_info, ProgressObserver<DataEntity<String>> observer) {

    }


    /******************   用户优惠券列表页 ******************/
    @Override
    public void loadCoupons(String token, String cookie, ProgressObserver<CouponEntity> observer) {

    }


    /******************  BEGIN 平平原厂件 ******************/
    @Override
    public void loadPpypartParts(String token, String cookie, String type, String partoe, String carbrand, BaseObserver<PpypartPartsEntity> observer) {

    }

    /**
     * 上传图片
     *
     * @param token
     * @param cookie
     * @param type
     * @param files
     * @param observer
     */
    @Override
    public void uploadFile(String token, String cookie, String type, ProgressObserver<DataEntity<ImageEntity>> observer, MultipartBody.Part... files) {

    }

    /******************  END 平平原厂件 ******************/


    @Override
    public void loadCondition(String token, String cookie, String car_brand, String car_capacity, String car_year, ProgressObserver<ModelQueryEntity> observer) {
    }


    /**
     * carid and partname are ignored, and no PartsEntity reaches the observer.
     */
    @Override
    public void loadCarParts(String token, String cookie, String carid, String partname, ProgressObserver<PartsEntity> observer) {
    }

    /**
     * Marks nothing as read, and the ListResultEntity observer is not notified.
     */
    @Override
    public void readMessage(String token, String cookie, String type, String id, ProgressObserver<ListResultEntity> observer) {
    }

    /**
     * Loads no message for the given type and id, and the observer is not called.
     */
    @Override
    public void loadMessage(String token, String cookie, String type, String id, ProgressObserver<MessageEntity> observer) {
    }

    /***************** 用户模块 *****************/

    @Override
    public void findPassword(String token, String cookie, String sign, ProgressObserver<SmsCodeEntity> observer) {

    }

    /**
     * No SMS code is requested, so no SmsCodeEntity is delivered.
     */
    @Override
    public void sendCode(String token, String cookie, ProgressObserver<SmsCodeEntity> observer) {

    }

    /**
     * No account is created. The mobile, password, code, scene and source values are neither
     * checked nor stored.
     */
    @Override
    public void register(String token, String cookie, String mobile, String password, String code, String scene, String source, ProgressObserver<RegisterEntity> observer) {

    }

    /**
     * Does not clear the token or cookie. It only returns, and the LogoutEntity observer receives
     * nothing.
     */
    @Override
    public void logout(String token, String cookie, ProgressObserver<LogoutEntity> observer) {

    }

    /**
     * No credentials are checked and no LoginEntity is produced, so the observer gets neither a
     * success nor an error.
     */
    @Override
    public void login(String token, String cookie, String mobile, String password, ProgressObserver<LoginEntity> observer) {
    }

    /**
     * The password for the given mobile is not changed, and the observer gets no DataEntity.
     */
    @Override
    public void updatePasswordWithCode(String token, String cookie, String mobile, String password, ProgressObserver<DataEntity> observer) {
    }

    /**
     * oldPwd is not compared and newPwd is not stored. The method returns without any callback.
     */
    @Override
    public void updatePasswordWithOld(String token, String cookie, String oldPwd, String newPwd, ProgressObserver<DataEntity> observer) {

    }

    /**
     * Callback counterpart of the Observable updateAvatar above. Both ignore their inputs, and
     * this one also leaves its observer uncalled.
     */
    @Override
    public void updateAvatar(String token, String cookie, String avatar, ProgressObserver<ResultEntity> observer) {

    }

    /**
     * sign, city, engname, partoe and flag are ignored, and no VinSearchPartsEntity is delivered
     * to the observer.
     */
    @Override
    public void searchParts(String token, String cookie, String sign, String city, String engname, String partoe, String flag, ProgressObserver<VinSearchPartsEntity> observer) {

    }
}
