/*
 * Declares the app's remote operations. Callers pass a token and user id plus string parameters,
 * then either subscribe to a returned RxJava Observable or hand in a BaseObserver or
 * ProgressObserver that receives a typed entity. Most methods take token and uid first. The
 * account entry points (login, register, password reset, password change by code, sending a code)
 * and two configuration lookups take neither. Some operations come in both forms, such as
 * updateAvatar and uploadFile, so the same request can be chained as a stream or fired with an
 * observer.
 */
package com.bellabex.autopartsmaster.data;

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

public interface DataSource {
  /**
   * Plain success or failure callback; onFailed carries no cause, so a listener cannot tell error
   * kinds apart through this interface alone.
   */
  interface NetworkCallback<T> {
    /**
     * Receives the typed payload of a successful call.
     */
    void onSucceeded(T data);

    void onFailed();
  }

  /**
   * Signs in by phone plus device model, device identifier and serial number; it takes no token,
   * unlike the authenticated calls.
   */
  void login(String phone, String model, String devices, String serialNumber, ProgressObserver<LoginEntity> observer);

  /**
   * Creates an account; code pairs with the phone number in the same way as in findPassword and
   * updatePasswordWithCode, and province and city are sent as plain strings.
   */
  void register(String phone, String code, String password, String nickname, String company, String province, String city, ProgressObserver<RegisterEntity> observer);

  /**
   * Resets a password with phone and code; it reports through SmsCodeEntity, the same result type
   * as sendCode.
   */
  void findPassword(String phone, String code, String password, ProgressObserver<SmsCodeEntity> requestCallback);

  /**
   * type selects the purpose of the code; its accepted values are not defined in this interface.
   */
  void sendCode(String phone, String type, ProgressObserver<SmsCodeEntity> requestCallback);
  // 上传头像
  void updateAvatar(String token, String uid, String filename, ProgressObserver<ResultEntity> observer);

  // 用户反馈意见
  void commitFeedback(String token, String uid, String content, String mobile, String type, String images, ProgressObserver<DataListEntity<FeedbackEntity>> observer);

  // 查询优惠券
  void loadCoupons(String token, String uid, ProgressObserver<CouponEntity> observer);

  // 优惠券 生效接口
  void enableCoupon(String token, String uid, String couponid, String serialno, ProgressObserver<CouponEnableEntity> requestCallback);

  /**
   * Returns the VIN search response as a raw String, so the subscriber must parse it; imagecode
   * and random are sent along with brandcode and vin.
   */
  Observable<String> searchVins(String token, String uid, String brandcode, String vin, String imagecode, String random);

  /**
   * Observable form of the avatar update: the caller subscribes and composes it, while the
   * overload taking a ProgressObserver is fired with its observer; filename is a String, not file
   * content.
   */
  Observable<ResultEntity> updateAvatar(String token, String uid, String filename);

  /**
   * Sends one or more multipart parts in a single request; type labels the upload and the result
   * wraps an ImageEntity.
   */
  Observable<DataEntity<ImageEntity>> uploadFile(String token, String uid, String type, MultipartBody.Part... parts);

  /**
   * Observer form of uploadFile; the observer comes before the parts because a Java varargs
   * parameter must be last.
   */
  void uploadFile(String token, String uid, String type, ProgressObserver<DataEntity<ImageEntity>> requestCallback, MultipartBody.Part... parts);

  /**
   * Same inputs as uploadFile, but the result wraps ImgVideoEntity instead of ImageEntity.
   */
  Observable<DataEntity<ImgVideoEntity>> uploadFileNew(String token, String uid, String type, MultipartBody.Part... parts);

  /**
   * Changes the password with phone and code and no token, and oldpassword is sent as well.
   */
  void updatePasswordWithCode(String phone, String code, String password, String oldpassword, final ProgressObserver<DataEntity> requestCallback);

  /**
   * Token variant that proves identity with the old password instead of a code; note the order is
   * oldpassword then password, the reverse of updatePasswordWithCode.
   */
  void updatePasswordWithOld(String token, String uid, String oldpassword, String password, final ProgressObserver<DataEntity> requestCallback);

  /**
   * Fetches VIN parsing data for one brand code as a stream.
   */
  Observable<DataEntity<ParseVinsEntity>> parseVins(String token, String uid, String brandCode);

  /**
   * Removes VIN history for the user; id and uname pick what is cleared.
   */
  void clearVinHistory(String token, String uid, String id, String uname, final ProgressObserver<ResultEntity> requestCallback);

  /**
   * Paged part search where page and amount are strings and supplier narrows results by supplier.
   */
  void searchParts(String token, String uid, String brandcode, String keyword, String supplier, String page, String amount, final ProgressObserver<VinSearchPartsEntity> requestCallback);

  /**
   * Takes no parameters, so the brand list with VIN settings is requested without token or uid.
   */
  Observable<DataEntity<ArrayList<BrandEntity>>> queryVinConfig();

  /**
   * From here the part lookups report through a BaseObserver rather than a ProgressObserver; note
   * brandcode precedes pid in this call.
   */
  void checkPartBrand(String token, String uid, String brandcode, String pid, String object, final BaseObserver<PartBrandEntity> requestCallback);

  /**
   * supplierPartId names the part within brandcode; loadPartPrice takes the same pair in the same
   * order.
   */
  void loadPartDetail(String token, String uid, String brandcode, String supplierPartId, final BaseObserver<PartDetailEntity> requestCallback);

  /**
   * Finds brands for part number pid and shares PartBrandEntity with checkPartBrand.
   */
  void loadPartBrands(String token, String uid, String pid, final BaseObserver<PartBrandEntity> requestCallback);

  void loadPartPrice(String token, String uid, String brandcode, String supplierPartId, final BaseObserver<PartPriceEntity> requestCallback);

  void loadCommodityList(String token, String uid, final BaseObserver<DataListEntity<CommodityEntity>> requestCallback);

  /**
   * Replacement parts for pid; here pid precedes brandcode, and loadPartsCompt uses the same
   * order.
   */
  void loadPartsReplace(String token, String uid, String pid, String brandcode, final BaseObserver<PartReplaceEntity> requestCallback);

  void loadPartsCompt(String token, String uid, String pid, String brandcode, final BaseObserver<PartComptEntity> requestCallback);

  /**
   * Car brand list as a stream, scoped by token and uid.
   */
  Observable<DataListEntity<CarsBrandEntity>> loadCarBrands(String token, String uid);

  /**
   * cid and brandcode recur through the group, subgroup and parts loaders that follow.
   */
  void loadGroups(String token, String uid, String cid, String brandcode, String type, final ProgressObserver<DataListEntity<GroupEntity>> requestCallback);

  /**
   * Paged subgroup query narrowed by pgids, imgs and year, all passed as strings.
   */
  void loadSubGroup(String token, String uid, String cid, String brandcode, String pgids, String imgs, String year, String page, final ProgressObserver<DataListEntity<SubGroupEntity>> requestCallback);

  void loadCarGroup(String token, String uid, String cid, String brandcode, final ProgressObserver<DataListEntity<GroupEntity>> requestCallback);

  void loadCarSubGroup(String token, String uid, String cid, String brandcode, final ProgressObserver<DataListEntity<SubGroupEntity>> requestCallback);

  void loadCarParts(String token, String uid, String cid, String brandcode, final ProgressObserver<PartsEntity> requestCallback);

  /**
   * Looks up car information for a VIN within one brand.
   */
  void loadCarInfo(String token, String uid, String vin, String brandcode, final ProgressObserver<CarInfoDataEntity> requestCallback);

  /**
   * History is paged by page alone; no amount is passed, unlike loadMessage.
   */
  void querySearchHistory(String token, String uid, String brandcode, String page, final ProgressObserver<DataListEntity<SearchHistoryEntity>> requestCallback);

  /**
   * pgid, sgid and img narrow the parts request beyond cid and brandcode.
   */
  void loadParts(String token, String uid, String cid, String brandcode, String pgid, String sgid, String img, final ProgressObserver<PartsEntity> requestCallback);

  /**
   * Paged message list; page and amount are both strings.
   */
  void loadMessage(String token, String uid, String page, String amount, ProgressObserver<MessageEntity> requestCallback);

  /**
   * Sends status as the new value for message msgid.
   */
  void readMessage(String token, String uid, String msgid, String status, ProgressObserver<ListResultEntity> requestCallback);

  /**
   * Ends the session named by token and uid.
   */
  void logout(String token, String uid, ProgressObserver<LogoutEntity> observer);

  // 微信预支付接口
  void getWeChatPrePay(String token, String uid, String ordertype, String partnumber, String type, String price, String transaction, ProgressObserver<DataEntity<WXPayEntity>> requestCallback);

  // 微信付款发起 固化订单
  void getWeChatOrderInfo(String token, String uid, String eccode, String serial, String message, final ProgressObserver<DataEntity<WXPayEntity>> requestCallback);
  // 支付宝员支付预支付
  void getAliPrePay(String token, String uid, String ordertype, String partnumber, String type, String price, String transaction, final ProgressObserver<DataEntity<String>> requestCallback);
// 支付宝 支付发起 固化订单 获取签名串
  void getAlipayOrderInfo(String token, String uid, String orderserial, String ordertitle, String orderbody, final ProgressObserver<DataEntity<String>> requestCallback);
  // 各个接口口 获取版权信息
  void getAuthCheck(String token, String uid, String brandcode, String moudletype, String eccode,ProgressObserver<CheckAuthEntity> requestCallback);

  // 配件查询历史
  void loadPartQueryHistory(String token, String uid,String brandcode, final BaseObserver<DataEntity<List<PartsQueryHistoryEntity>>> requestCallback);
// 清除查询历史
  void clearQueryPartHistory(String token, String uid,String brandcode,String type, final BaseObserver<DataEntity> requestCallback);
  // 支持的品牌
  void loadBrandSupports(final BaseObserver<BrandQueryInfoEntity> requestCallback);
  //查询条件
  void loadCondition(String token, String uid,String brandcode, String carid,String group, final ProgressObserver<ModelQueryEntity> requestCallback);
  /**
   * Takes designation and classone on top of brandcode and carid; the third to seventh condition
   * loads take only brandcode and carid.
   */
  void loadSecondCondition(String token, String uid,String brandcode, String carid,String designation,String classone, final ProgressObserver<ModelQueryEntity> requestCallback);
  void loadThirdCondition(String token, String uid,String brandcode, String carid,final ProgressObserver<ModelQueryEntity> requestCallback);
  void loadForthCondition(String token, String uid,String brandcode, String carid,final ProgressObserver<ModelQueryEntity> requestCallback);
  void loadFifthCondition(String token, String uid,String brandcode, String carid,final ProgressObserver<ModelQueryEntity> requestCallback);
  void loadSixthCondition(String token, String uid,String brandcode, String carid,final ProgressObserver<ModelQueryEntity> requestCallback);
  void loadSeventhCondition(String token, String uid,String brandcode, String carid,final ProgressObserver<ModelQueryEntity> requestCallback);
  // 用户信息
  void loadUserInfo(String token, String uid, ProgressObserver<UserInfoEntity> observer);
  // 品牌和角色配置
  void loadBrandRole(String token, String uid,final BaseObserver<BrandRoleEntity> requestCallback);
  //获取储值、套餐、续费相关配置 参数
  void loadExtraInfo(String token, String uid,final BaseObserver<ExtraInfoEntity> requestCallback);
  // 支付方式
  void loadPaysType(String token, String uid,final BaseObserver<PaysTypeEntity> requestCallback);
  // 获取充值套餐信息
  void loadPaysPackages(String token, String uid,final BaseObserver<PaysPackageEntity> requestCallback);
  /**
   * Fetches sub-image data by brandid and imgid and reports through a BaseObserver.
   */
  void loadSubImg(String token, String uid,String brandid, String imgid,final BaseObserver<SubImgEntity> requestCallback);
// 上传 vin oe  等图片
void loadPpypartParts(String token, String uid,String brandcode, String img,String Acticletype ,final BaseObserver<PpypartPartsEntity> requestCallback);
}
