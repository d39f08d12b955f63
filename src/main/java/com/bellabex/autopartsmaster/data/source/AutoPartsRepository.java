/*
 * Acts as one shared entry point for the app's data calls by implementing DataSource and passing
 * each call straight to a remote data source, with a local source held alongside it. Callers get
 * the shared object from getInstance, which builds it lazily from the RemoteDataSource and
 * LocalDataSource singletons. switchBaseUrl drops that object, so the next getInstance builds a
 * fresh one after the remote base address has changed. Methods come in two shapes: void ones that
 * hand a ProgressObserver or BaseObserver on to the remote source, and ones that return an
 * Observable the caller subscribes to itself. None of them reads, checks or changes the arguments
 * or the results.
 */
package com.bellabex.autopartsmaster.data.source;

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
import com.bellabex.autopartsmaster.data.source.local.LocalDataSource;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Implementing the same DataSource interface as the sources it wraps lets callers use this class
 * wherever a DataSource is expected, without knowing which source serves a request.
 */
public class AutoPartsRepository implements DataSource {

    /**
     * Shared instance. It is null until the first getInstance call and is reset to null by
     * switchBaseUrl, so it can be built more than once during a run.
     */
    private static AutoPartsRepository INSTANCE;

    /**
     * Both sources are typed as the DataSource interface rather than their concrete classes, so
     * the constructor accepts any implementation of it.
     */
    private DataSource mLocalDataSource;
    private DataSource mRemoteDataSource;

    /**
     * Private, so instances come only from getInstance. The remote source is the first parameter,
     * the reverse of the field order above, and getInstance passes its arguments in that order.
     */
    private AutoPartsRepository(DataSource remoteDataSource,
                                DataSource localDataSource) {
        mRemoteDataSource = remoteDataSource;
        mLocalDataSource = localDataSource;
    }

    // 切换服务器地址
    public static void switchBaseUrl(boolean isTestUrl) {
        // The cached instance must be cleared before the switch. Otherwise getInstance would keep
        // returning the object built before it. A reference a caller already holds still points at
        // that old object.
        INSTANCE = null;
        // The flag is passed through unchanged. Which address it selects is decided inside
        // RemoteDataSource.
        RemoteDataSource.switchBaseUrl(isTestUrl);
    }

    public static AutoPartsRepository getInstance() {
        // The first call, and the first call after switchBaseUrl, builds the repository from the
        // current RemoteDataSource and LocalDataSource singletons. Later calls return the cached
        // object.
        if (INSTANCE == null) {
            INSTANCE = new AutoPartsRepository(RemoteDataSource.getInstance(), LocalDataSource.getInstance());
        }
        return INSTANCE;
    }

    // 加载消息
    @Override
    public void loadMessage(String userId, String token, String page, String pageSize, ProgressObserver<MessageEntity> observer) {
        // Paging values are strings forwarded as given, so no parsing or range check of page or
        // pageSize happens here. The result or error reaches the observer instead of a return
        // value.
        mRemoteDataSource.loadMessage(userId, token, page, pageSize, observer);
    }

    @Override
    public void readMessage(String userId, String token, String messageId, String category, ProgressObserver<ListResultEntity> observer) {
        // messageId and category are passed in the same order they arrive. Both are strings, so
        // swapping them at a call site would still compile.
        mRemoteDataSource.readMessage(userId, token, messageId, category, observer);
    }

    @Override
    public void login(String account, String model, String channelId, String type, ProgressObserver<LoginEntity> observer) {
        // Unlike most calls here, login takes no userId or token, only the account and
        // device-related strings.
        mRemoteDataSource.login(account, model, channelId, type, observer);
    }

    @Override
    public void logout(String userId, String token, ProgressObserver<LogoutEntity> observer) {
        mRemoteDataSource.logout(userId, token, observer);
    }

    @Override
    public void register(String phone, String username, String code, String nick, String three, String four, String type, ProgressObserver<RegisterEntity> observer) {
        // All eight parameters are strings passed by position. Callers must keep the exact order
        // phone, username, code, nick, three, four, type, because a swap compiles silently.
        mRemoteDataSource.register(phone,username,code,nick,three,four,type,observer);
    }

    @Override
    public void sendCode(String phone, String verifyType, ProgressObserver<SmsCodeEntity> observer) {
        // verifyType travels with the phone number. The same kind of value is later passed to
        // updatePasswordWithCode.
        mRemoteDataSource.sendCode(phone, verifyType, observer);
    }

    @Override
    public void findPassword(String phone, String code, String password, ProgressObserver<SmsCodeEntity> observer) {
        // The order here is code before password. updatePasswordWithCode uses the opposite order,
        // so take care when switching between the two.
        mRemoteDataSource.findPassword(phone,code,password,observer);
    }

    @Override
    public void loadUserInfo(String userId, String token, ProgressObserver<UserInfoEntity> observer) {
        mRemoteDataSource.loadUserInfo(userId, token, observer);
    }

    @Override
    public void updatePasswordWithOld(String userId, String token, String newpwd, String oldpwd, ProgressObserver<DataEntity> observer) {
        // newpwd comes before oldpwd. Both are strings, so reversing them at a call site would
        // compile and send the passwords swapped.
        mRemoteDataSource.updatePasswordWithOld(userId, token, newpwd, oldpwd, observer);
    }

    @Override
    public void updatePasswordWithCode(String phone, String newPassword, String code, String verifyType, ProgressObserver<DataEntity> observer) {
        // Argument order is phone, newPassword, code, verifyType.
        mRemoteDataSource.updatePasswordWithCode(phone, newPassword, code, verifyType, observer);
    }

    @Override
    public Observable<DataEntity<ParseVinsEntity>> parseVins(String userId, String token, String code) {
        // Nothing is subscribed here. The caller must subscribe to the returned Observable, which
        // lets it chain this lookup with other requests.
        return mRemoteDataSource.parseVins(userId, token, code);
    }

    @Override
    public Observable<String> searchVins(String vins, String mainten, String area, String phone, String verifyKey, String str) {
        // Takes no userId or token and yields a plain String. Any parsing of the response is left
        // to the subscriber.
        return mRemoteDataSource.searchVins(vins, mainten, area, phone, verifyKey, str);
    }

    @Override
    public void loadGroups(String userId, String token, String cartype, String vincode, String partname, ProgressObserver<DataListEntity<GroupEntity>> observer) {
        // loadGroups, loadSubGroup and loadParts share the userId, token, cartype and vincode
        // arguments. tags and getcateid feed both the sub-group and the parts request.
        mRemoteDataSource.loadGroups(userId, token, cartype, vincode, partname, observer);
    }

    @Override
    public void loadSubGroup(String userId, String token, String cartype, String vincode, String tags, String getcateid, String page, String pagesize, ProgressObserver<DataListEntity<SubGroupEntity>> observer) {
        // page and pagesize are strings forwarded unchanged, in the same way as in loadMessage.
        mRemoteDataSource.loadSubGroup(userId, token, cartype, vincode, tags, getcateid, page, pagesize, observer);
    }

    @Override
    public void loadParts(String userId, String token, String cartype, String vincode, String tags, String getcateid, String ids, ProgressObserver<PartsEntity> observer) {
        mRemoteDataSource.loadParts(userId, token, cartype, vincode, tags, getcateid, ids, observer);
    }

    @Override
    public void querySearchHistory(String userId, String token, String page, String pageSize, ProgressObserver<DataListEntity<SearchHistoryEntity>> observer) {
        mRemoteDataSource.querySearchHistory(userId, token, page, pageSize, observer);
    }

    @Override
    public void loadBrandRole(String userId1, String userId, BaseObserver<BrandRoleEntity> observer) {
        // userId1 comes before userId, and both are forwarded in that order unchanged.
        mRemoteDataSource.loadBrandRole(userId1, userId, observer);
    }

    @Override
    public void uploadFile(String userId, String token, String category, ProgressObserver<DataEntity<ImageEntity>> observer, MultipartBody.Part... files) {
        // The files are varargs, so they must be the last parameter and the observer comes before
        // them. Calling with no files forwards an empty array.
        mRemoteDataSource.uploadFile(userId, token, category, observer, files);
    }

    @Override
    public Observable<DataEntity<ImageEntity>> uploadFile(String userId, String token, String category, MultipartBody.Part... files) {
        // This overload returns an Observable instead of taking an observer, so callers can
        // compose the upload, for example before updateAvatar.
        return mRemoteDataSource.uploadFile(userId, token, category, files);
    }

    @Override
    public Observable<DataEntity<ImgVideoEntity>> uploadFileNew(String userId, String token, String category, MultipartBody.Part... files) {
        // Same arguments as the Observable form of uploadFile. Only the result type differs,
        // wrapping ImgVideoEntity instead of ImageEntity.
        return mRemoteDataSource.uploadFileNew(userId, token, category, files);
    }

    @Override
    public void updateAvatar(String userid, String token, String avadar, ProgressObserver<ResultEntity> resultEntityProgressObserver) {
        // The observer-based overload, whose result arrives in the ProgressObserver.
        mRemoteDataSource.updateAvatar(userid, token, avadar, resultEntityProgressObserver);
    }

    @Override
    public Observable<ResultEntity> updateAvatar(String userId, String token, String url) {
        // The Observable-based overload. It takes the url as a string, which lets a caller feed it
        // the value from a finished upload.
        return mRemoteDataSource.updateAvatar(userId, token, url);
    }

    @Override
    public void loadExtraInfo(String userId, String token, BaseObserver<ExtraInfoEntity> observer) {
        // This call and loadCommodityList, loadPaysType and loadPaysPackages take a BaseObserver
        // rather than a ProgressObserver. The observer type is passed through as the remote source
        // expects.
        mRemoteDataSource.loadExtraInfo(userId, token, observer);
    }

    @Override
    public void loadCoupons(String userId, String token, ProgressObserver<CouponEntity> observer) {
        mRemoteDataSource.loadCoupons(userId, token, observer);
    }

    @Override
    public void loadCommodityList(String userId, String token, BaseObserver<DataListEntity<CommodityEntity>> observer) {
        mRemoteDataSource.loadCommodityList(userId, token, observer);
    }

    @Override
    public void loadPaysType(String userId, String token, BaseObserver<PaysTypeEntity> observer) {
        mRemoteDataSource.loadPaysType(userId, token, observer);
    }

    @Override
    public void loadPaysPackages(String userId, String token, BaseObserver<PaysPackageEntity> observer) {
        mRemoteDataSource.loadPaysPackages(userId, token, observer);
    }

    @Override
    public void enableCoupon(String userId, String token, String orderId, String code, ProgressObserver<CouponEnableEntity> observer) {
        // orderId comes before code here, but the two order-info methods below take code before
        // orderId.
        mRemoteDataSource.enableCoupon(userId, token, orderId, code, observer);
    }

    @Override
    public void getAlipayOrderInfo(String userId, String token, String code, String orderId, String sendmoney, ProgressObserver<DataEntity<String>> observer) {
        // The Alipay variant yields a DataEntity of String, while the WeChat variant below yields
        // WXPayEntity. sendmoney is a string forwarded without conversion.
        mRemoteDataSource.getAlipayOrderInfo(userId, token, code, orderId, sendmoney, observer);
    }

    @Override
    public void getWeChatOrderInfo(String userId, String token, String code, String orderId, String sendmoney, ProgressObserver<DataEntity<WXPayEntity>> observer) {
        mRemoteDataSource.getWeChatOrderInfo(userId, token, code, orderId, sendmoney, observer);
    }

    @Override
    public void getWeChatPrePay(String userId, String token, String code, String orderId, String openId, String sendmoney, String type, ProgressObserver<DataEntity<WXPayEntity>> observer){
        // The prepay calls take openId and type in addition to the order-info arguments, in the
        // order code, orderId, openId, sendmoney, type.
        mRemoteDataSource.getWeChatPrePay(userId,token,code,orderId,openId,sendmoney,type,observer);
    }

    @Override
    public void getAliPrePay(String userId, String token, String code, String orderId, String openId, String sendmoney, String type, ProgressObserver<DataEntity<String>> observer){
        mRemoteDataSource.getAliPrePay(userId, token, code, orderId, openId, sendmoney, type, observer);
    }

    @Override
    public void loadPartQueryHistory(String userId, String token, String page, BaseObserver<DataEntity<List<PartsQueryHistoryEntity>>> observer){
        // page is a string, and the result is a DataEntity wrapping a List.
        mRemoteDataSource.loadPartQueryHistory(userId, token, page, observer);
    }
    @Override
    public void loadPartBrands(String userId, String token, String brandId, BaseObserver<PartBrandEntity> observer){
        mRemoteDataSource.loadPartBrands(userId, token, brandId, observer);
    }
    @Override
    public void checkPartBrand(String userId, String token, String brandId, String brand, String pnum, BaseObserver<PartBrandEntity> observer){
        // brandId, brand and pnum are all strings forwarded by position.
        mRemoteDataSource.checkPartBrand(userId, token, brandId, brand, pnum, observer);
    }
    @Override
    public void loadSubImg(String userId, String token, String imgUrl, String subNum, BaseObserver<SubImgEntity> observer){
        mRemoteDataSource.loadSubImg(userId, token, imgUrl, subNum, observer);
    }
    @Override
    public void loadPpypartParts(String userId, String token, String brand, String partName, String ppyloc, BaseObserver<PpypartPartsEntity> observer){
        // brand, partName and ppyloc are forwarded in that order.
        mRemoteDataSource.loadPpypartParts(userId, token, brand, partName, ppyloc, observer);
    }

    @Override
    public void commitFeedback(String userId, String token, String type, String contact, String content, String imgUrls, ProgressObserver<DataListEntity<FeedbackEntity>> observer) {
        // imgUrls is a single string. Any joining of several URLs into it happens before this
        // call.
        mRemoteDataSource.commitFeedback(userId, token, type, contact, content, imgUrls, observer);
    }

    @Override
    public Observable<DataListEntity<CarsBrandEntity>> loadCarBrands(String userId, String token) {
        // Takes only userId and token and returns an Observable for the caller to subscribe to.
        return mRemoteDataSource.loadCarBrands(userId, token);
    }

    @Override
    public void loadSecondCondition(String userId, String token, String brandId, String language, String queryId, String count, ProgressObserver<ModelQueryEntity> observer) {
        // Unlike the third to seventh steps, which take only brandId and queryId, this one also
        // takes language and count.
        mRemoteDataSource.loadSecondCondition(userId, token, brandId, language, queryId, count, observer);
    }

    @Override
    public void loadThirdCondition(String userId, String token, String brandId, String queryId, ProgressObserver<ModelQueryEntity> observer) {
        mRemoteDataSource.loadThirdCondition(userId, token, brandId, queryId, observer);
    }

    @Override
    public void loadForthCondition(String userId, String token, String brandId, String queryId, ProgressObserver<ModelQueryEntity> observer) {
        mRemoteDataSource.loadForthCondition(userId, token, brandId, queryId, observer);
    }

    @Override
    public void loadFifthCondition(String userId, String token, String brandId, String queryId, ProgressObserver<ModelQueryEntity> observer) {
        mRemoteDataSource.loadFifthCondition(userId, token, brandId, queryId, observer);
    }

    @Override
    public void loadSixthCondition(String userId, String token, String brandId, String queryId, ProgressObserver<ModelQueryEntity> observer) {
        mRemoteDataSource.loadSixthCondition(userId, token, brandId, queryId, observer);

    }

    @Override
    public void loadSeventhCondition(String userId, String token, String brandId, String queryId, ProgressObserver<ModelQueryEntity> observer) {
        mRemoteDataSource.loadSeventhCondition(userId, token, brandId, queryId, observer);
    }

    @Override
    public void loadCondition(String userId, String token, String brandId, String id, String flag, ProgressObserver<ModelQueryEntity> observer) {
        // A general form taking an id and a flag in place of queryId.
        mRemoteDataSource.loadCondition(userId, token, brandId, id, flag, observer);
    }

    @Override
    public void loadCarInfo(String userId, String token, String brandId, String modelId, ProgressObserver<CarInfoDataEntity> observer) {
        // The car is identified by brandId plus modelId rather than by a queryId.
        mRemoteDataSource.loadCarInfo(userId, token, brandId, modelId, observer);
    }

    @Override
    public void getAuthCheck(String userId, String token, String brandId, String vinCode, String action, ProgressObserver<CheckAuthEntity> observer) {
        // action is passed with the brandId and vinCode.
        mRemoteDataSource.getAuthCheck(userId, token, brandId, vinCode, action, observer);
    }

    @Override
    public void loadCarGroup(String userId, String token, String brandId, String queryId, ProgressObserver<DataListEntity<GroupEntity>> observer) {
        // The car group, sub-group and parts calls are keyed by brandId and queryId, whereas
        // loadGroups and its siblings above are keyed by cartype and vincode.
        mRemoteDataSource.loadCarGroup(userId, token, brandId, queryId, observer);
    }

    @Override
    public void loadCarSubGroup(String userId, String token, String brandId, String queryId, ProgressObserver<DataListEntity<SubGroupEntity>> observer) {
        mRemoteDataSource.loadCarSubGroup(userId, token, brandId, queryId, observer);
    }

    @Override
    public void loadCarParts(String userId, String token, String brandId, String queryId, ProgressObserver<PartsEntity> observer) {
        mRemoteDataSource.loadCarParts(userId, token, brandId, queryId, observer);
    }
    @Override
    public void loadPartDetail(String userId, String token, String brandId, String partId, BaseObserver<PartDetailEntity> observer){
        // The part detail, price, replacement and compt calls take the same brandId and partId
        // pair, each with a BaseObserver.
        mRemoteDataSource.loadPartDetail(userId, token, brandId, partId, observer);
    }
    @Override
    public void loadPartPrice(String userId, String token, String brandId, String partId, BaseObserver<PartPriceEntity> observer){
        mRemoteDataSource.loadPartPrice(userId, token, brandId, partId, observer);
    }
    @Override
    public void loadPartsReplace(String userId, String token, String brandId, String partId, BaseObserver<PartReplaceEntity> observer){
        mRemoteDataSource.loadPartsReplace(userId, token, brandId, partId, observer);
    }
    @Override
    public void loadPartsCompt(String userId, String token, String brandId, String partId, BaseObserver<PartComptEntity> observer){
        mRemoteDataSource.loadPartsCompt(userId, token, brandId, partId, observer);
    }
    @Override
    public void loadBrandSupports(BaseObserver<BrandQueryInfoEntity> observer){
        // The only observer-based call that takes no user credentials, only the observer.
        mRemoteDataSource.loadBrandSupports(observer);
    }
    /*
    * brandId 品牌
    * vin 汽车码
    * */
    @Override
    public void clearVinHistory(String userId, String token, String brandId, String vin, ProgressObserver<ResultEntity> resultEntityProgressObserver){
        // brandId and vin select the history to clear, and the result arrives in a
        // ProgressObserver.
        mRemoteDataSource.clearVinHistory(userId, token, brandId, vin, resultEntityProgressObserver);
    }
    @Override
    public void clearQueryPartHistory(String userId, String token, String brandId, String partNum, BaseObserver<DataEntity> observer){
        // The observer is typed with a raw DataEntity, so no element type is checked for the
        // result.
        mRemoteDataSource.clearQueryPartHistory(userId, token, brandId, partNum, observer);
    }
    @Override
    public void searchParts(String userId, String token, String brandId, String vin, String fullLanguage, String language,
                            String queryId,ProgressObserver<VinSearchPartsEntity> observer){
        // fullLanguage and language are both strings forwarded in that order, before queryId.
        mRemoteDataSource.searchParts(userId, token, brandId, vin, fullLanguage, language, queryId, observer);
    }
    @Override
    public Observable<DataEntity<ArrayList<BrandEntity>>> queryVinConfig(){
        // Takes no arguments and returns an Observable of a DataEntity wrapping an ArrayList of
        // BrandEntity, for the caller to subscribe to.
        return mRemoteDataSource.queryVinConfig();
    }
}
