/*
 * Declares the app's remote HTTP endpoints as one Retrofit service interface. Each method's
 * annotations give a path and say how its arguments travel: as form fields, URL query parameters,
 * multipart parts or a prebuilt request body. Its return type names the class the response body is
 * parsed into. Most calls start with the same arguments, device, deviceid, time, hash and version,
 * and signed-in calls add hashid and uid; callers build every one of these values, and nothing
 * here computes or checks them. Every method returns an RxJava Observable, so no request is sent
 * until something subscribes. Several paths are bound by more than one method, each reading the
 * same route into a different type.
 */
package com.bellabex.autopartsmaster.data.source.api;

import com.google.gson.JsonObject;
import com.bellabex.autopartsmaster.data.BillDetailEntity;
import com.bellabex.autopartsmaster.data.entity.AdEntity;
import com.bellabex.autopartsmaster.data.entity.AnalysisEntity;
import com.bellabex.autopartsmaster.data.entity.BalanceEntity;
import com.bellabex.autopartsmaster.data.entity.BannerEntity;
import com.bellabex.autopartsmaster.data.entity.BaseInfoEntity;
import com.bellabex.autopartsmaster.data.entity.BillYlBean;
import com.bellabex.autopartsmaster.data.entity.BrandEntity;
import com.bellabex.autopartsmaster.data.entity.BrandGroupingEntity;
import com.bellabex.autopartsmaster.data.entity.BrandHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.BrandMaintanceEntity;
import com.bellabex.autopartsmaster.data.entity.BrandPartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.BrandPartEntity;
import com.bellabex.autopartsmaster.data.entity.BrandQueryInfoEntity;
import com.bellabex.autopartsmaster.data.entity.BrandRoleEntity;
import com.bellabex.autopartsmaster.data.entity.BrandScreenEntity;
import com.bellabex.autopartsmaster.data.entity.BrandVinHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.CarImageVersionEntity;
import com.bellabex.autopartsmaster.data.entity.CarInfoDataEntity;
import com.bellabex.autopartsmaster.data.entity.CarModelImageEntity;
import com.bellabex.autopartsmaster.data.entity.CarModelPartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.CarModelPartEntity;
import com.bellabex.autopartsmaster.data.entity.CarsBrandEntity;
import com.bellabex.autopartsmaster.data.entity.CartEntity;
import com.bellabex.autopartsmaster.data.entity.Chassis3DBean;
import com.bellabex.autopartsmaster.data.entity.Chassis3DLabelEntity;
import com.bellabex.autopartsmaster.data.entity.Chassis3DVersionDataEntity;
import com.bellabex.autopartsmaster.data.entity.ChassisCheckBean;
import com.bellabex.autopartsmaster.data.entity.ChassisSearchPartBean;
import com.bellabex.autopartsmaster.data.entity.CheckAuthEntity;
import com.bellabex.autopartsmaster.data.entity.CheckPartEntity;
import com.bellabex.autopartsmaster.data.entity.CheckPhoneNumberEntity;
import com.bellabex.autopartsmaster.data.entity.ClientEntity;
import com.bellabex.autopartsmaster.data.entity.ClientListEntity;
import com.bellabex.autopartsmaster.data.entity.ComboDetailEntity;
import com.bellabex.autopartsmaster.data.entity.ComboEntity;
import com.bellabex.autopartsmaster.data.entity.ComboPartEntity;
import com.bellabex.autopartsmaster.data.entity.CommodityEntity;
import com.bellabex.autopartsmaster.data.entity.ContactFormatEntity;
import com.bellabex.autopartsmaster.data.entity.CouponEnableEntity;
import com.bellabex.autopartsmaster.data.entity.CouponEntity;
import com.bellabex.autopartsmaster.data.entity.CrmBean;
import com.bellabex.autopartsmaster.data.entity.CrmClientBean;
import com.bellabex.autopartsmaster.data.entity.CrmClientDetailsBean;
import com.bellabex.autopartsmaster.data.entity.CrmClientEntity;
import com.bellabex.autopartsmaster.data.entity.CrmCustomerBean;
import com.bellabex.autopartsmaster.data.entity.CrmOptionBean;
import com.bellabex.autopartsmaster.data.entity.CrmOrderBean;
import com.bellabex.autopartsmaster.data.entity.CrmSelectPlatformBean;
import com.bellabex.autopartsmaster.data.entity.CrmUpdateEntity;
import com.bellabex.autopartsmaster.data.entity.CrmUserVisitBean;
import com.bellabex.autopartsmaster.data.entity.CrmVisitBean;
import com.bellabex.autopartsmaster.data.entity.CustomerCacheOptionBean;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.DocumentEntity;
import com.bellabex.autopartsmaster.data.entity.EditQuotationEntity;
import com.bellabex.autopartsmaster.data.entity.ExtraInfoEntity;
import com.bellabex.autopartsmaster.data.entity.FeedbackEntity;
import com.bellabex.autopartsmaster.data.entity.FuzzyEntity;
import com.bellabex.autopartsmaster.data.entity.GroupEntity;
import com.bellabex.autopartsmaster.data.entity.GroupModelBean;
import com.bellabex.autopartsmaster.data.entity.HotSearchPart;
import com.bellabex.autopartsmaster.data.entity.ImageCrmBean;
import com.bellabex.autopartsmaster.data.entity.ImageEntity;
import com.bellabex.autopartsmaster.data.entity.ImagePullEntity;
import com.bellabex.autopartsmaster.data.entity.ImgVideoEntity;
import com.bellabex.autopartsmaster.data.entity.ImgVinBean;
import com.bellabex.autopartsmaster.data.entity.ListNumEntity;
import com.bellabex.autopartsmaster.data.entity.ListResultEntity;
import com.bellabex.autopartsmaster.data.entity.LoginEntity;
import com.bellabex.autopartsmaster.data.entity.LogoutEntity;
import com.bellabex.autopartsmaster.data.entity.MaintainArchivesEntity;
import com.bellabex.autopartsmaster.data.entity.MaintancePartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.MaintenanceImgEntity;
import com.bellabex.autopartsmaster.data.entity.MaintenancePartEntity;
import com.bellabex.autopartsmaster.data.entity.MatchingEntity;
import com.bellabex.autopartsmaster.data.entity.MessageEntity;
import com.bellabex.autopartsmaster.data.entity.ModelQueryEntity;
import com.bellabex.autopartsmaster.data.entity.NoteEntity;
import com.bellabex.autopartsmaster.data.entity.OptionEntity;
import com.bellabex.autopartsmaster.data.entity.ParseCopyEntity;
import com.bellabex.autopartsmaster.data.entity.ParseVinsEntity;
import com.bellabex.autopartsmaster.data.entity.PartBrandEntity;
import com.bellabex.autopartsmaster.data.entity.PartCarEntity;
import com.bellabex.autopartsmaster.data.entity.PartComptEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailPriceEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailSupplierEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailVehicleCodeEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailsComponentEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailstGeneracarsEntity;
import com.bellabex.autopartsmaster.data.entity.PartGroupEntity;
import com.bellabex.autopartsmaster.data.entity.PartListEntity;
import com.bellabex.autopartsmaster.data.entity.PartMaintenanceEntity;
import com.bellabex.autopartsmaster.data.entity.PartPreciseEntity;
import com.bellabex.autopartsmaster.data.entity.PartPreciseHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.PartPriceBrandEntity;
import com.bellabex.autopartsmaster.data.entity.PartPriceEntity;
import com.bellabex.autopartsmaster.data.entity.PartReplaceEntity;
import com.bellabex.autopartsmaster.data.entity.PartsArticlesEntity;
import com.bellabex.autopartsmaster.data.entity.PartsDetailsPicsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsImgsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsNewEntity;
import com.bellabex.autopartsmaster.data.entity.PartsQueryHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.PartsReplaceBean;
import com.bellabex.autopartsmaster.data.entity.PayResultBean;
import com.bellabex.autopartsmaster.data.entity.PaysPackageEntity;
import com.bellabex.autopartsmaster.data.entity.PaysTypeEntity;
import com.bellabex.autopartsmaster.data.entity.PointEntity;
import com.bellabex.autopartsmaster.data.entity.PpypartPartsEntity;
import com.bellabex.autopartsmaster.data.entity.QuotationDetailEntity;
import com.bellabex.autopartsmaster.data.entity.QuotationListEntity;
import com.bellabex.autopartsmaster.data.entity.RecommendPackageEntity;
import com.bellabex.autopartsmaster.data.entity.RegisterEntity;
import com.bellabex.autopartsmaster.data.entity.RemarkListEntity;
import com.bellabex.autopartsmaster.data.entity.ResultEntity;
import com.bellabex.autopartsmaster.data.entity.SearchHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.SearchPartEntity;
import com.bellabex.autopartsmaster.data.entity.SellEntity;
import com.bellabex.autopartsmaster.data.entity.ShowControlBean;
import com.bellabex.autopartsmaster.data.entity.SignedCardBean;
import com.bellabex.autopartsmaster.data.entity.SmsCodeEntity;
import com.bellabex.autopartsmaster.data.entity.SpecialComboEntity;
import com.bellabex.autopartsmaster.data.entity.SpecialPartEntity;
import com.bellabex.autopartsmaster.data.entity.StructureBrandEntity;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;
import com.bellabex.autopartsmaster.data.entity.SubImgEntity;
import com.bellabex.autopartsmaster.data.entity.SubmitQuotationEntity;
import com.bellabex.autopartsmaster.data.entity.UgcImageEntity;
import com.bellabex.autopartsmaster.data.entity.UserGroupEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.data.entity.VersionEntity;
import com.bellabex.autopartsmaster.data.entity.VinLicenseBean;
import com.bellabex.autopartsmaster.data.entity.VinSearchPartsEntity;
import com.bellabex.autopartsmaster.data.entity.VisitBean;
import com.bellabex.autopartsmaster.data.entity.WXPayEntity;
import com.bellabex.autopartsmaster.query.bean.OrderBean;
import com.bellabex.autopartsmaster.special.bean.OtherCacheVinBean;
import com.bellabex.autopartsmaster.special.bean.SearchInfoCarsBean;
import com.bellabex.autopartsmaster.special.bean.SpecialGetLabelsBean;
import com.bellabex.autopartsmaster.special.bean.SpecialGroupBean;
import com.bellabex.autopartsmaster.special.bean.SpecialHistoryBean;
import com.bellabex.autopartsmaster.special.bean.SpecialMenuCarsBean;
import com.bellabex.autopartsmaster.special.bean.SpecialPartSearchBean;
import com.bellabex.autopartsmaster.special.bean.SpecialPointBean;
import com.bellabex.autopartsmaster.special.bean.SpecialSubGroupBean;
import com.bellabex.autopartsmaster.special.bean.SpecialThreedBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Has only abstract methods, so a working client exists only once Retrofit generates one from
 * these annotations against the base URL its instance holds. Paths without a leading slash are
 * appended to that base URL's own path. Paths that start with a slash resolve from the host root
 * and drop any path the base URL carries. Each subscription to a returned Observable makes one new
 * HTTP exchange, so subscribing again repeats the request. A non-2xx status reaches the subscriber
 * as an error, not as a parsed body.
 */
public interface AutoPartsApi {

    /**
     * 登录
     */
    @POST("v2/login")
    @FormUrlEncoded
    Observable<LoginEntity> login(@Field("device") String device,
                                  @Field("deviceid") String deviceid,
                                  @Field("time") String time,
                                  @Field("hash") String hash,
                                  @Field("version") String version,
                                  @Field("miei") String miei,
                                  @Field("model") String model,
                                  @Field("username") String username,
                                  @Field("password") String password);

    /**
     * 退出登录
     */
    @POST("v2/logout")
    @FormUrlEncoded
    Observable<LogoutEntity> logout(@Field("device") String device,
                                    @Field("deviceid") String deviceid,
                                    @Field("time") String time,
                                    @Field("hash") String hash,
                                    @Field("version") String version,
                                    @Field("uid") String uid,
                                    @Field("hashid") String hashid);

    /**
     * 获取用户信息
     */
    @POST("v2/userinfo")
    @FormUrlEncoded
    Observable<UserInfoEntity> loadUserInfo(@Field("device") String device,
                                            @Field("deviceid") String deviceid,
                                            @Field("time") String time,
                                            @Field("hash") String hash,
                                            @Field("version") String version,
                                            @Field("hashid") String hashid,
                                            @Field("uid") String uid);

    /**
     * 获取支持的品牌
     */
    @FormUrlEncoded
    @POST("v2/brands/query_info")
    Observable<BrandQueryInfoEntity> loadBrandSupports(@Field("device") String device,
                                                       @Field("deviceid") String deviceid,
                                                       @Field("time") String time,
                                                       @Field("hash") String hash,
                                                       @Field("version") String version);

    /**
     * 获取OE主营品牌
     */
    @FormUrlEncoded
    @POST("v1/mapps/epc/cars/brands")
    Observable<DataListEntity<CarsBrandEntity>> loadCarBrands(@Field("hashid") String hashid,
                                                              @Field("uid") String uid,
                                                              @Field("device") String device,
                                                              @Field("deviceid") String deviceid,
                                                              @Field("time") String time,
                                                              @Field("hash") String hash,
                                                              @Field("version") String version);

    /**
     * 热门品牌
     */
    @POST("v2/ppycars/hotbrands")
    @FormUrlEncoded
    Observable<DataListEntity<CarsBrandEntity>> postHotBrand(@Field("device") String device,
                                                             @Field("deviceid") String deviceid,
                                                             @Field("time") String time,
                                                             @Field("hash") String hash,
                                                             @Field("version") String version,
                                                             @Field("hashid") String hashid,
                                                             @Field("uid") String uid);

    /**
     * 查询系统消息
     *
     * @param page
     * @param size
     */
    @POST("v2/usermsglocal")
    @FormUrlEncoded
    Observable<MessageEntity> loadMessage(@Field("device") String device,
                                          @Field("deviceid") String deviceid,
                                          @Field("time") String time,
                                          @Field("hash") String hash,
                                          @Field("version") String version,
                                          @Field("hashid") String hashid,
                                          @Field("page") String page,
                                          @Field("size") String size,
                                          @Field("uid") String uid);

    /**
     * 系统消息已读
     *
     * @param all_read
     * @param inid
     */
    @POST("v2/usermsglocalread")
    @FormUrlEncoded
    Observable<ListResultEntity> readMessage(@Field("device") String device,
                                             @Field("deviceid") String deviceid,
                                             @Field("time") String time,
                                             @Field("hash") String hash,
                                             @Field("version") String version,
                                             @Field("hashid") String hashid,
                                             @Field("uid") String uid,
                                             @Field("all_read") String all_read,
                                             @Field("inid") String inid);


    /**
     * 用户名密码找回,验证修改密码
     *
     * @param newpwd
     * @param checkcode
     */
    @POST("v2/checksmscode")
    @FormUrlEncoded
    Observable<DataEntity> updatePasswordWithCode(@Field("device") String device,
                                                  @Field("deviceid") String deviceid,
                                                  @Field("time") String time,
                                                  @Field("hash") String hash,
                                                  @Field("version") String version,
                                                  @Field("hashid") String hashid,
                                                  @Field("uid") String uid,
                                                  @Field("newpwd") String newpwd,
                                                  @Field("checkcode") String checkcode);

    /**
     * 修改密码
     *
     * @param newpwd newpwd
     * @param oldpwd oldpwd
     */
    @POST("v2/updatepwd")
    @FormUrlEncoded
    Observable<DataEntity> updatePasswordWithOld(@Field("device") String device,
                                                 @Field("deviceid") String deviceid,
                                                 @Field("time") String time,
                                                 @Field("hash") String hash,
                                                 @Field("version") String version,
                                                 @Field("hashid") String hashid,
                                                 @Field("uid") String uid,
                                                 @Field("newpwd") String newpwd,
                                                 @Field("oldpwd") String oldpwd);

    /**
     * 修改用户名
     *
     * @param profile_type
     * @param new_profile
     */
    @POST("v2/user/profile_edit")
    @FormUrlEncoded
    Observable<DataEntity> updateUserProfile(@Field("device") String device,
                                             @Field("deviceid") String deviceid,
                                             @Field("time") String time,
                                             @Field("hash") String hash,
                                             @Field("version") String version,
                                             @Field("hashid") String hashid,
                                             @Field("uid") String uid,
                                             @Field("profile_type") String profile_type,
                                             @Field("new_profile") String new_profile);

    /**
     * 用户名密码找回,下发短信验证码
     *
     * @param pwd
     * @param sms_code
     */
    @POST("v2/findpwdsms")
    @FormUrlEncoded
    Observable<SmsCodeEntity> findPassword(@Field("device") String device,
                                           @Field("deviceid") String deviceid,
                                           @Field("time") String time,
                                           @Field("hash") String hash,
                                           @Field("version") String version,
                                           @Field("username") String username,
                                           @Field("password") String pwd,
                                           @Field("sms_code") String sms_code);

    /**
     * 注册
     *
     * @param company         公司名
     * @param registrationID  绑定id
     * @param company_type    公司性质
     * @param pwd             密码
     * @param sms_code        验证码
     * @param real_name       真实姓名
     */
    @POST("v2/registertemp")
    @FormUrlEncoded
    Observable<RegisterEntity> register(@Field("device") String device,
                                        @Field("deviceid") String deviceid,
                                        @Field("time") String time,
                                        @Field("hash") String hash,
                                        @Field("version") String version,
                                        @Field("registrationID") String registrationID,
                                        @Field("username") String username,
                                        @Field("pwd") String pwd,
                                        @Field("sms_code") String sms_code,
                                        @Field("real_name") String real_name,
                                        @Field("company") String company,
                                        @Field("company_type") String company_type);

    /**
     * 绑定邮箱
     *
     * @param email
     */
    @POST("v2/user/email_add")
    @FormUrlEncoded
    Observable<DataEntity> bindEmail(@Field("device") String device,
                                     @Field("deviceid") String deviceid,
                                     @Field("time") String time,
                                     @Field("hash") String hash,
                                     @Field("version") String version,
                                     @Field("hashid") String hashid,
                                     @Field("uid") String uid,
                                     @Field("email") String email);

    /**
     * 解绑邮箱
     */
    @POST("v2/user/email_remove")
    @FormUrlEncoded
    Observable<DataEntity> unbindEmail(@Field("device") String device,
                                       @Field("deviceid") String deviceid,
                                       @Field("time") String time,
                                       @Field("hash") String hash,
                                       @Field("version") String version,
                                       @Field("hashid") String hashid,
                                       @Field("uid") String uid);

    /**
     * 编号品牌检索
     *
     * @param article_number     件号
     * @param supplierMatchCodes 供应商，为空不填或者空数组
     * @param page               分页
     */
    @POST("v2/articles/engine_search")
    @FormUrlEncoded
    Observable<BrandPartEntity> brandNumberQuery(@Field("device") String device,
                                                 @Field("deviceid") String deviceid,
                                                 @Field("time") String time,
                                                 @Field("hash") String hash,
                                                 @Field("version") String version,
                                                 @Field("hashid") String hashid,
                                                 @Field("uid") String uid,
                                                 @Field("article_number") String article_number,
                                                 @Field("supplier_matchcode") String
                                                         supplierMatchCodes,
                                                 @Field("page") int page);

    /**
     * 编号品牌检索历史
     */
    @POST("v2/articles/article_number_history")
    @FormUrlEncoded
    Observable<DataListEntity<String>> brandQueryHistory(@Field("device") String device,
                                                         @Field("deviceid") String deviceid,
                                                         @Field("time") String time,
                                                         @Field("hash") String hash,
                                                         @Field("version") String version,
                                                         @Field("hashid") String hashid,
                                                         @Field("uid") String uid);

    /**
     * 编号品牌清空检索历史
     */
    @POST("v2/history/articles_number_empty")
    @FormUrlEncoded
    Observable<DataEntity> clearBrandQueryHistory(@Field("device") String device,
                                                  @Field("deviceid") String deviceid,
                                                  @Field("time") String time,
                                                  @Field("hash") String hash,
                                                  @Field("version") String version,
                                                  @Field("hashid") String hashid,
                                                  @Field("uid") String uid);

    /**
     * 获取零件品牌价格
     *
     * @param pid  图示内零件id
     * @param brand 3Dmodelv2中车型代码
     */
    @POST("v2/ppypart/partprice")
    @FormUrlEncoded
    Observable<PartPriceEntity> loadPartPrice(@Field("device") String device,
                                              @Field("deviceid") String deviceid,
                                              @Field("time") String time,
                                              @Field("hash") String hash,
                                              @Field("version") String version,
                                              @Field("hashid") String hashid,
                                              @Field("uid") String uid,
                                              @Field("brand") String brand,
                                              @Field("pid") String pid);

    /**
     * 获取零件品牌替代件
     *
     * @param pid   图示内零件id
     * @param brand 3Dmodelv2中车型代码
     */
    @POST("v2/ppypart/partsreplace")
    @FormUrlEncoded
    Observable<PartReplaceEntity> loadpartReplace(@Field("device") String device,
                                                  @Field("deviceid") String deviceid,
                                                  @Field("time") String time,
                                                  @Field("hash") String hash,
                                                  @Field("version") String version,
                                                  @Field("hashid") String hashid,
                                                  @Field("uid") String uid,
                                                  @Field("brand") String brand,
                                                  @Field("pid") String pid);

    /**
     * 获取零件品牌组车型信息
     *
     * @param pid   图示内零件id
     * @param brand 3Dmodelv2中车型代码
     */
    @POST("v2/ppypart/partscompt")
    @FormUrlEncoded
    Observable<PartComptEntity> loadPartCompt(@Field("device") String device,
                                              @Field("deviceid") String deviceid,
                                              @Field("time") String time,
                                              @Field("hash") String hash,
                                              @Field("version") String version,
                                              @Field("hashid") String hashid,
                                              @Field("uid") String uid,
                                              @Field("brand") String brand,
                                              @Field("pid") String pid);

    /**
     * 获取零件品牌信息
     *
     * @param pid   图示内零件id
     * @param brand 3Dmodelv2中车型代码
     */
    @POST("v2/ppypart/partdetail")
    @FormUrlEncoded
    Observable<PartDetailEntity> loadPartDetail(@Field("device") String device,
                                                @Field("deviceid") String deviceid,
                                                @Field("time") String time,
                                                @Field("hash") String hash,
                                                @Field("version") String version,
                                                @Field("hashid") String hashid,
                                                @Field("uid") String uid,
                                                @Field("brand") String brand,
                                                @Field("pid") String pid);

    /**
     * 零件品牌判断
     */
    @POST("v2/ppypart/partjudge")
    @FormUrlEncoded
    Observable<PartBrandEntity> loadPartBrands(@Field("device") String device,
                                               @Field("deviceid") String deviceid,
                                               @Field("time") String time,
                                               @Field("hash") String hash,
                                               @Field("version") String version,
                                               @Field("hashid") String hashid,
                                               @Field("uid") String uid,
                                               @Field("pid") String pid);

    /**
     * OE件号品牌检索
     *
     * @param oe_number            件号
     * @param supplierMatchCodes   供应商，为空不填或者空数组
     * @param manufacturerMatchCodes 制造商匹配品牌代码是数组([]b)，为空不填
     * @param page                 分页
     */
    @POST("v2/articles/oe_engine_search")
    @FormUrlEncoded
    Observable<BrandPartEntity> oeNumberQuery(@Field("device") String device,
                                              @Field("deviceid") String deviceid,
                                              @Field("time") String time,
                                              @Field("hash") String hash,
                                              @Field("version") String version,
                                              @Field("hashid") String hashid,
                                              @Field("uid") String uid,
                                              @Field("oe_number") String oe_number,
                                              @Field("supplier_matchcode") String
                                                      supplierMatchCodes,
                                              @Field("manufacturer_matchcode") String
                                                      manufacturerMatchCodes,
                                              @Field("page") int page);

    /**
     * OE件号品牌检索历史
     */
    @POST("v2/articles/article_oenumber_history")
    @FormUrlEncoded
    Observable<DataListEntity<String>> oeQueryHistory(@Field("device") String device,
                                                      @Field("deviceid") String deviceid,
                                                      @Field("time") String time,
                                                      @Field("hash") String hash,
                                                      @Field("version") String version,
                                                      @Field("hashid") String hashid,
                                                      @Field("uid") String uid);

    /**
     * OE件号清空品牌检索历史
     */
    @POST("v2/history/articles_oenumber_empty")
    @FormUrlEncoded
    Observable<DataEntity> clearOeQueryHistory(@Field("device") String device,
                                               @Field("deviceid") String deviceid,
                                               @Field("time") String time,
                                               @Field("hash") String hash,
                                               @Field("version") String version,
                                               @Field("hashid") String hashid,
                                               @Field("uid") String uid);

    /**
     * 检索历史
     */
    @POST("v2/history/get_query_history")
    @FormUrlEncoded
    Observable<DataListEntity<String>> getQueryHistory(@Field("device") String device,
                                                       @Field("deviceid") String deviceid,
                                                       @Field("time") String time,
                                                       @Field("hash") String hash,
                                                       @Field("version") String version,
                                                       @Field("hashid") String hashid,
                                                       @Field("uid") String uid);

    /**
     * 页面数据获取
     *
     * @param deviceId 设备号
     * @param brandCode 品牌编码
     * @param cid       车型id(MainID)
     * @param vin
     */
    @FormUrlEncoded
    @POST("/v1/mapps/epc/maintenance/list")
    Observable<DataEntity<List<SubGroupEntity>>> getSubGroup(@Field("device") String device,
                                                             @Field("deviceid") String deviceId,
                                                             @Field("time") String time,
                                                             @Field("hash") String hash,
                                                             @Field("version") String version,
                                                             @Field("hashid") String hashid,
                                                             @Field("uid") String uid,
                                                             @Field("vin") String vin,
                                                             @Field("brandCode") String brandCode,
                                                             @Field("mcid") String cid,
                                                             @Field("group_type") String group_type,
                                                             @Field("noCacheTime") String noCacheTime);


    /**
     * VIN历史记录
     *
     * @param vin
     * @param device
     */
    @FormUrlEncoded
    @POST("v2/search/vins")
    Observable<DataListEntity<SearchHistoryEntity>> querySearchHistory(@Field("device") String device,
                                                                       @Field("deviceid") String
                                                                               deviceid,
                                                                       @Field("time") String time,
                                                                       @Field("hash") String hash,
                                                                       @Field("version") String
                                                                               version,
                                                                       @Field("hashid") String
                                                                               hashid,
                                                                       @Field("uid") String uid,
                                                                       @Field("brandCode") String
                                                                               brandCode,
                                                                       @Field("vin") String vin);

    /**
     * 清除VIN历史记录
     *
     * @param off
     * @param vin
     */
    @FormUrlEncoded
    @POST("v2/search/calloff")
    Observable<ResultEntity> clearVinHistory(@Field("device") String device,
                                             @Field("deviceid") String deviceid,
                                             @Field("time") String time,
                                             @Field("hash") String hash,
                                             @Field("version") String version,
                                             @Field("hashid") String hashid,
                                             @Field("uid") String uid,
                                             @Field("off") String off,
                                             @Field("vin") String vin);

    /**
     * VIN解析
     */
    @FormUrlEncoded
    @POST("v1/mapps/epc/parse/vin")
    Observable<String> searchVins(@Field("device") String device,
                                  @Field("deviceid") String deviceid,
                                  @Field("time") String time,
                                  @Field("hash") String hash,
                                  @Field("version") String version,
                                  @Field("hashid") String hashid,
                                  @Field("uid") String uid,
                                  @Field("vin") String vin,
                                  @Field("brandCode") String brandCode,
                                  @Field("mcid") String mcid,
                                  @Field("clickbrand") String clickbrand);

    /**
     * 获取组件
     *
     * @param uid
     * @param brand
     */
    @POST("v2/ppycars/parts")
    @FormUrlEncoded
    Observable<PartsEntity> loadCarParts(@Field("device") String device,
                                         @Field("deviceid") String deviceid,
                                         @Field("time") String time,
                                         @Field("hash") String hash,
                                         @Field("version") String version,
                                         @Field("hashid") String hashid,
                                         @Field("uid") String uid,
                                         @Field("brand") String brand,
                                         @Field("auth") String auth);

    /**
     * Sends the same form fields as loadCarParts plus one more, pid, but posts them to
     * v2/ppypart/parts instead of v2/ppycars/parts. It parses the reply as PpypartPartsEntity
     * rather than PartsEntity, so the two methods cannot stand in for each other even for the same
     * brand. Fields are written into an application/x-www-form-urlencoded body in parameter order.
     * A null argument drops its key from the body, so a null pid sends a request with no part id
     * at all. The Observable emits one parsed entity and completes, or signals an error.
     */
    @POST("v2/ppypart/parts")
    @FormUrlEncoded
    Observable<PpypartPartsEntity> loadPppartParts(@Field("device") String device,
                                                   @Field("deviceid") String deviceid,
                                                   @Field("time") String time,
                                                   @Field("hash") String hash,
                                                   @Field("version") String version,
                                                   @Field("hashid") String hashid,
                                                   @Field("uid") String uid,
                                                   @Field("brand") String brand,
                                                   @Field("auth") String auth,
                                                   @Field("pid") String pid);

    /**
     * 获取组
     *
     * @param uid
     * @param brand
     */
    @POST("v2/ppycars/group")
    @FormUrlEncoded
    Observable<DataListEntity<GroupEntity>> loadCarGroup(@Field("device") String device,
                                                         @Field("deviceid") String deviceid,
                                                         @Field("time") String time,
                                                         @Field("hash") String hash,
                                                         @Field("version") String version,
                                                         @Field("hashid") String hashid,
                                                         @Field("uid") String uid,
                                                         @Field("brand") String brand,
                                                         @Field("auth") String auth);

    /**
     * 获取子组
     *
     * @param auth
     * @param uid
     * @param brand
     */
    @POST("v2/ppycars/subgroup")
    @FormUrlEncoded
    Observable<DataListEntity<SubGroupEntity>> loadCarSubGroup(@Field("device") String device,
                                                               @Field("deviceid") String deviceid,
                                                               @Field("time") String time,
                                                               @Field("hash") String hash,
                                                               @Field("version") String version,
                                                               @Field("hashid") String hashid,
                                                               @Field("uid") String uid,
                                                               @Field("brand") String brand,
                                                               @Field("auth") String auth);

    /**
     * 获取车型信息
     */
    @POST("v2/cars/info")
    @FormUrlEncoded
    Observable<CarInfoDataEntity> loadCarInfo(@Field("device") String device,
                                              @Field("deviceid") String deviceid,
                                              @Field("time") String time,
                                              @Field("hash") String hash,
                                              @Field("version") String version,
                                              @Field("hashid") String hashid,
                                              @Field("uid") String uid,
                                              @Field("brandCode") String brandCode,
                                              @Field("auth") String auth);

    /**
     * 上传头像
     */
    @POST("v2/carsupload")
    @Multipart
    Observable<DataEntity<ImageEntity>> upload(@PartMap Map<String, RequestBody> params,
                                               @Part MultipartBody.Part... file);

    /**
     * Sends a multipart/form-data POST. Each entry of params becomes one part, named by its map
     * key, with the given RequestBody as content; file is added as one more part carrying whatever
     * name, filename and media type the caller built into it. Unlike upload, which takes a varargs
     * array of file parts, this method takes exactly one. A null key or value in params makes
     * Retrofit fail the call instead of skipping the entry. The leading slash resolves the path
     * from the host root, so a path segment on the base URL is not included.
     */
    @Multipart
    @POST("/v1/mapps/upload/car/img")
    Observable<DataEntity<UgcImageEntity>> uploadCarPic(@PartMap Map<String, RequestBody> params,
                                                        @Part MultipartBody.Part file);

    /**
     * Has the same shape and the same DataEntity of UgcImageEntity result as uploadCarPic, so a
     * subscriber written for one can read the other's result unchanged. The routes differ, though.
     * This path has no leading slash, so it is appended to the base URL's path, while
     * uploadCarPic's slashed path resolves from the host root. The file part is sent exactly as
     * the caller built it, including its content type. Each map entry becomes its own part named
     * by the key, and a null entry fails the call.
     */
    @Multipart
    @POST("v2/ppypart/ugc/upload")
    Observable<DataEntity<UgcImageEntity>> uploadUgcPic(@PartMap Map<String, RequestBody> params,
                                                        @Part MultipartBody.Part file);

    /**
     * 更新头像
     *
     * @param faceid
     */
    @POST("v2/userface")
    @FormUrlEncoded
    Observable<ResultEntity> updateAvatar(@Field("device") String device,
                                          @Field("deviceid") String deviceid,
                                          @Field("time") String time,
                                          @Field("hash") String hash,
                                          @Field("version") String version,
                                          @Field("hashid") String hashid,
                                          @Field("uid") String uid,
                                          @Field("faceid") String faceid);

    /**
     * 意见反馈
     */
    @POST("v2/userfeedback")
    @FormUrlEncoded
    Observable<DataListEntity<FeedbackEntity>> commitFeedback(@Field("device") String device,
                                                              @Field("deviceid") String deviceid,
                                                              @Field("time") String time,
                                                              @Field("hash") String hash,
                                                              @Field("version") String version,
                                                              @Field("hashid") String hashid,
                                                              @Field("uid") String uid,
                                                              @Field("imgname") String imgname,
                                                              @Field("advise") String advise,
                                                              @Field("advise_type") String advise_type,
                                                              @Field("content") String content);

    /**
     * 获取掌上车模数据
     */
    @POST("v2/ppycars/banner")
    @FormUrlEncoded
    Observable<DataEntity<ArrayList<BannerEntity>>> postBanner(@Field("device") String device,
                                                               @Field("deviceid") String deviceid,
                                                               @Field("time") String time,
                                                               @Field("hash") String hash,
                                                               @Field("version") String version);

    /**
     * 获取车型品牌类别(特殊车型)
     */
    @FormUrlEncoded
    @POST("v2/ppycars/brand_specific")
    Observable<DataEntity<BrandGroupingEntity>> postBrandGrouping(@Field("device") String device,
                                                                  @Field("deviceid") String deviceid,
                                                                  @Field("time") String time,
                                                                  @Field("hash") String hash,
                                                                  @Field("version") String version);

    /**
     * 获取列表数量
     *
     * @param deviceid
     * @param hash
     * @param hashid
     * @param uid
     */
    @POST("v2/user/quotes_num")
    @FormUrlEncoded
    Observable<DataEntity<ListNumEntity>> postListCount(@Field("device") String device,
                                                        @Field("deviceid") String deviceid,
                                                        @Field("time") String time,
                                                        @Field("hash") String hash,
                                                        @Field("version") String version,
                                                        @Field("hashid") String hashid,
                                                        @Field("uid") String uid);

    /**
     * 车型版本号校验
     */
    @POST("v2/app/image/car/select")
    @FormUrlEncoded
    Observable<DataEntity<CarImageVersionEntity>> postCarImagePull(@Field("device") String device,
                                                                   @Field("deviceid") String deviceid,
                                                                   @Field("time") String time,
                                                                   @Field("hash") String hash,
                                                                   @Field("version") String version,
                                                                   @Field("hashid") String hashid,
                                                                   @Field("uid") String uid,
                                                                   @Field("brandCode") String brandCode,
                                                                   @Field("cid") String cid,
                                                                   @Field("auth") String auth);

    /**
     * 通过vin获取使用的车型
     */
    @POST("v2/car/label/subgroup")
    @FormUrlEncoded
    Observable<VinSearchPartsEntity> searchModelParts(@Field("device") String device,
                                                      @Field("deviceid") String deviceid,
                                                      @Field("time") String time,
                                                      @Field("hash") String hash,
                                                      @Field("version") String version,
                                                      @Field("hashid") String hashid,
                                                      @Field("uid") String uid,
                                                      @Field("brandCode") String brandCode,
                                                      @Field("auth") String auth,
                                                      @Field("label") String label,
                                                      @Field("code") String code);

    /**
     * 车型检索组件
     */
    @POST("v2/maintance/model/image")
    @FormUrlEncoded
    Observable<CarModelImageEntity> postCarModelImage(@Field("device") String device,
                                                      @Field("deviceid") String deviceid,
                                                      @Field("time") String time,
                                                      @Field("hash") String hash,
                                                      @Field("version") String version,
                                                      @Field("hashid") String hashid,
                                                      @Field("uid") String uid,
                                                      @Field("vin") String vin,
                                                      @Field("auth") String auth,
                                                      @Field("brandCode") String brandCode);

    /**
     * 获取车型图中点配件
     */
    @POST("v2/maintance/model/image/point")
    @FormUrlEncoded
    Observable<DataListEntity<PointEntity>> postCarModelImagePoint(@Field("device") String device,
                                                                   @Field("deviceid") String deviceid,
                                                                   @Field("time") String time,
                                                                   @Field("hash") String hash,
                                                                   @Field("version") String version,
                                                                   @Field("hashid") String hashid,
                                                                   @Field("uid") String uid,
                                                                   @Field("pnum") String pnum,
                                                                   @Field("vin") String vin,
                                                                   @Field("auth") String auth,
                                                                   @Field("brandCode") String brandCode);

    /**
     * 图中点配件明细获取
     */
    @POST("v2/maintance/model/image/part/detail")
    @FormUrlEncoded
    Observable<DataListEntity<CarModelPartDetailEntity>> postCarModelPartDetail(@Field("device") String device,
                                                                                @Field("deviceid") String deviceid,
                                                                                @Field("time") String time,
                                                                                @Field("hash") String hash,
                                                                                @Field("version") String version,
                                                                                @Field("hashid") String hashid,
                                                                                @Field("uid") String uid,
                                                                                @Field("stdids") String stdids,
                                                                                @Field("vin") String vin,
                                                                                @Field("auth") String auth,
                                                                                @Field("brandCode") String brandCode);

    /**
     * 3D图品牌2组件
     */
    @POST("v2/maintance/model/image/part/list")
    @FormUrlEncoded
    Observable<DataListEntity<CarModelPartEntity>> postCarModelPartList(@Field("device") String device,
                                                                        @Field("deviceid") String deviceid,
                                                                        @Field("time") String time,
                                                                        @Field("hash") String hash,
                                                                        @Field("version") String version,
                                                                        @Field("hashid") String hashid,
                                                                        @Field("uid") String uid,
                                                                        @Field("tids") String tids,
                                                                        @Field("vin") String vin,
                                                                        @Field("auth") String auth,
                                                                        @Field("brandCode") String brandCode);

    /**
     * Posts vin, auth and brandCode with the signed-in identity fields and parses a DataListEntity
     * of PartGroupEntity. postCarEnginePartList has exactly the same parameter list and result
     * type; only the path differs. Swapping the two therefore still compiles and runs, but returns
     * the other list. The path is sent character for character, so any edit to it changes which
     * server route answers. A null vin or brandCode leaves that key out of the form body instead
     * of sending an empty value.
     */
    @POST("v2/maintance/chassis/part/list")
    @FormUrlEncoded
    Observable<DataListEntity<PartGroupEntity>> postCarChassisPartList(@Field("device") String device,
                                                                       @Field("deviceid") String deviceid,
                                                                       @Field("time") String time,
                                                                       @Field("hash") String hash,
                                                                       @Field("version") String version,
                                                                       @Field("hashid") String hashid,
                                                                       @Field("uid") String uid,
                                                                       @Field("vin") String vin,
                                                                       @Field("auth") String auth,
                                                                       @Field("brandCode") String brandCode);

    @POST("v2/maintance/engine/part/list")
    @FormUrlEncoded
    Observable<DataListEntity<PartGroupEntity>> postCarEnginePartList(@Field("device") String device,
                                                                      @Field("deviceid") String deviceid,
                                                                      @Field("time") String time,
                                                                      @Field("hash") String hash,
                                                                      @Field("version") String version,
                                                                      @Field("hashid") String hashid,
                                                                      @Field("uid") String uid,
                                                                      @Field("vin") String vin,
                                                                      @Field("auth") String auth,
                                                                      @Field("brandCode") String brandCode);

    /**
     * 发票信息保存
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @POST("v2/user/contactinvite")
    Observable<DataEntity> postContacts(@Body RequestBody route);

    /**
     * 发票信息获取
     */
    @POST("v2/user/contact_status")
    @FormUrlEncoded
    Observable<DataEntity<List<ContactFormatEntity>>> postContacts(@Field("device") String device,
                                                                   @Field("deviceid") String deviceid,
                                                                   @Field("time") String time,
                                                                   @Field("hash") String hash,
                                                                   @Field("version") String version,
                                                                   @Field("hashid") String hashid,
                                                                   @Field("uid") String uid);

    /**
     * Posts one phone number, together with the signed-in identity fields, to v2/user/contact_sms.
     * The reply is read into the raw DataEntity type, so any payload is not bound to a declared
     * type and only the wrapper's own fields are typed. The number goes out exactly as passed,
     * with no formatting or validation here. Characters such as + or a space are percent-encoded
     * by the form body, and the server receives the original text once it decodes them. A null
     * phone sends the request without that key.
     */
    @POST("v2/user/contact_sms")
    @FormUrlEncoded
    Observable<DataEntity> postSendSms(@Field("device") String device,
                                       @Field("deviceid") String deviceid,
                                       @Field("time") String time,
                                       @Field("hash") String hash,
                                       @Field("version") String version,
                                       @Field("hashid") String hashid,
                                       @Field("uid") String uid,
                                       @Field("phone") String phone);

    /**
     * 增加收藏
     */
    @POST("v2/app/quotes/spcart/add")
    @FormUrlEncoded
    Observable<DataEntity> postAddQuote(@Field("device") String device,
                                        @Field("deviceid") String deviceid,
                                        @Field("time") String time,
                                        @Field("hash") String hash,
                                        @Field("version") String version,
                                        @Field("hashid") String hashid,
                                        @Field("uid") String uid,
                                        @Field("pid") String pid,
                                        @Field("pname") String pname,
                                        @Field("brand") String brand,
                                        @Field("quantity") String quantity,
                                        @Field("price") String price,
                                        @Field("type") String type,
                                        @Field("title") String title,
                                        @Field("auth") String auth,
                                        @Field("stilladd") String stilladd);

    /**
     * 取消收藏
     */
    @POST("v2/app/quotes/spcart/del")
    @FormUrlEncoded
    Observable<DataEntity> postDetailCart(@Field("device") String device,
                                          @Field("deviceid") String deviceid,
                                          @Field("time") String time,
                                          @Field("hash") String hash,
                                          @Field("version") String version,
                                          @Field("hashid") String hashid,
                                          @Field("uid") String uid,
                                          @Field("pid_u") String pid_u,
                                          @Field("spcarts_key") String spcarts_key);

    /**
     * 收藏列表
     */
    @POST("v2/app/quotes/spcart/list")
    @FormUrlEncoded
    Observable<DataEntity<CartEntity>> getQuoteCarList(@Field("device") String device,
                                                       @Field("deviceid") String deviceid,
                                                       @Field("time") String time,
                                                       @Field("hash") String hash,
                                                       @Field("version") String version,
                                                       @Field("hashid") String hashid,
                                                       @Field("uid") String uid);

    /**
     * 欠条字段
     */
    @POST("v2/app/quotes/aqspcart/bulidquotes")
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    Observable<DataEntity<EditQuotationEntity>> postCreteQuotation(@Body RequestBody route);

    /**
     * 欠条列表
     *
     * @param type
     */
    @POST("v2/app/quotes/aqspcart/list")
    @FormUrlEncoded
    Observable<DataEntity<QuotationListEntity>> postQuotationList(@Field("device") String device,
                                                                  @Field("deviceid") String deviceid,
                                                                  @Field("time") String time,
                                                                  @Field("hash") String hash,
                                                                  @Field("version") String version,
                                                                  @Field("hashid") String hashid,
                                                                  @Field("uid") String uid,
                                                                  @Field("page") int page,
                                                                  @Field("size") String size,
                                                                  @Field("type") String type,
                                                                  @Field("query") String query);

    /**
     * 欠条详情
     */
    @POST("v2/app/quotes/aqspcart/detail")
    @FormUrlEncoded
    Observable<DataEntity<QuotationDetailEntity>> postQuotationDetail(@Field("device") String device,
                                                                      @Field("deviceid") String deviceid,
                                                                      @Field("time") String time,
                                                                      @Field("hash") String hash,
                                                                      @Field("version") String version,
                                                                      @Field("hashid") String hashid,
                                                                      @Field("uid") String uid,
                                                                      @Field("quote_id") String quote_id);

    /**
     * 欠条删除
     */
    @POST("v2/app/quotes/aqspcart/delete")
    @FormUrlEncoded
    Observable<DataEntity> postQuotationDetele(@Field("device") String device,
                                               @Field("deviceid") String deviceid,
                                               @Field("time") String time,
                                               @Field("hash") String hash,
                                               @Field("version") String version,
                                               @Field("hashid") String hashid,
                                               @Field("uid") String uid,
                                               @Field("quote_id") String quote_id);

    /**
     * 欠条立即发送
     */
    @Headers({"Content-Type:application/json;charset=utf-8", "Accept:application/json;"})
    @POST("v2/app/quotes/aqspcart/submit")
    Observable<DataEntity<SubmitQuotationEntity>> postSubmitQuotation(@Body RequestBody route);

    /**
     * 零件搜索
     * @param auth
     * @param uid
     * @param query
     * @param is_filter
     */
    @POST("v2/engine/parts_search")
    @FormUrlEncoded
    Observable<VinSearchPartsEntity> searchParts(@Field("device") String device,
                                                 @Field("deviceid") String deviceid,
                                                 @Field("time") String time,
                                                 @Field("hash") String hash,
                                                 @Field("version") String version,
                                                 @Field("hashid") String hashid,
                                                 @Field("uid") String uid,
                                                 @Field("code") String query,
                                                 @Field("is_filter") String is_filter,
                                                 @Field("auth") String auth,
                                                 @Field("vin") String vin,
                                                 @Field("pid") String pid);

    /**
     * 获取搜索记录
     */
    @POST("v2/search/parts")
    @FormUrlEncoded
    Observable<DataEntity<List<PartsQueryHistoryEntity>>> loadPartQueryHistory(
            @Field("device") String device,
            @Field("deviceid") String deviceid,
            @Field("time") String time,
            @Field("hash") String hash,
            @Field("version") String version,
            @Field("hashid") String hashid,
            @Field("uid") String uid,
            @Field("part") String part);

    /**
     * 清除搜索记录
     */
    @POST("v2/search/partoff")
    @FormUrlEncoded
    Observable<DataEntity> clearQueryPartHistory(@Field("device") String device,
                                                 @Field("deviceid") String deviceid,
                                                 @Field("time") String time,
                                                 @Field("hash") String hash,
                                                 @Field("version") String version,
                                                 @Field("hashid") String hashid,
                                                 @Field("uid") String uid,
                                                 @Field("off") String off,
                                                 @Field("part") String part);

    /**
     * 零件基础参数
     *
     * @param brand
     * @param pid
     */
    @POST("v2/ppypart/partinventory")
    @FormUrlEncoded
    Observable<DataEntity<List<PartDetailSupplierEntity>>> postPartSupplier(@Field("device") String device,
                                                                            @Field("deviceid") String deviceid,
                                                                            @Field("time") String time,
                                                                            @Field("hash") String hash,
                                                                            @Field("version") String version,
                                                                            @Field("hashid") String hashid,
                                                                            @Field("uid") String uid,
                                                                            @Field("pid") String pid,
                                                                            @Field("brand") String brand);

    /**
     * 零件基础参数
     *
     * @param brand
     * @param pid
     */
    @POST("v2/ppypart/parts_price")
    @FormUrlEncoded
    Observable<DataEntity<List<PartDetailPriceEntity>>> postPartPrice(@Field("device") String device,
                                                                      @Field("deviceid") String deviceid,
                                                                      @Field("time") String time,
                                                                      @Field("hash") String hash,
                                                                      @Field("version") String version,
                                                                      @Field("hashid") String hashid,
                                                                      @Field("uid") String uid,
                                                                      @Field("pid") String pid,
                                                                      @Field("brand") String brand);

    /**
     * 零件基础参数
     *
     * @param brand
     * @param pid
     */
    @POST("v2/ppypart/parts_replacement")
    @FormUrlEncoded
    Observable<DataEntity<List<PartsReplaceBean>>> postPartReplacement(@Field("device") String device,
                                                                       @Field("deviceid") String deviceid,
                                                                       @Field("time") String time,
                                                                       @Field("hash") String hash,
                                                                       @Field("version") String version,
                                                                       @Field("hashid") String hashid,
                                                                       @Field("uid") String uid,
                                                                       @Field("pid") String pid,
                                                                       @Field("brand") String brand);

    /**
     * 品牌记录
     * @param deviceid
     * @param uid
     * @param hash
     * @param hashid
     */
    @POST("v2/search/parts/brand")
    @FormUrlEncoded
    Observable<DataListEntity<BrandHistoryEntity>> postPartBrandHistory(@Field("device") String device,
                                                                        @Field("deviceid") String deviceid,
                                                                        @Field("time") String time,
                                                                        @Field("hash") String hash,
                                                                        @Field("version") String version,
                                                                        @Field("hashid") String hashid,
                                                                        @Field("uid") String uid);

    /**
     * 零件基础参数
     * @param brand
     * @param pid
     */
    @POST("v2/ppypart/parts_list")
    @FormUrlEncoded
    Observable<PartListEntity> requestPartList(@Field("device") String device,
                                               @Field("deviceid") String deviceid,
                                               @Field("time") String time,
                                               @Field("hash") String hash,
                                               @Field("version") String version,
                                               @Field("hashid") String hashid,
                                               @Field("uid") String uid,
                                               @Field("pid") String pid,
                                               @Field("brand") String brand);

    /**
     * 零件基础参数
     */
    @POST("v2/ppypart/parts_article")
    @FormUrlEncoded
    Observable<DataEntity<List<PartsArticlesEntity>>> postPartArticle(@Field("device") String device,
                                                                      @Field("deviceid") String deviceid,
                                                                      @Field("time") String time,
                                                                      @Field("hash") String hash,
                                                                      @Field("version") String version,
                                                                      @Field("hashid") String hashid,
                                                                      @Field("uid") String uid,
                                                                      @Field("pid") String pid,
                                                                      @Field("brand") String brand);

    /**
     * 零件基础参数
     */
    @POST("v2/ppypart/parts_component")
    @FormUrlEncoded
    Observable<DataEntity<List<PartDetailsComponentEntity>>> postPartComponent(@Field("device") String device,
                                                                               @Field("deviceid") String deviceid,
                                                                               @Field("time") String time,
                                                                               @Field("hash") String hash,
                                                                               @Field("version") String version,
                                                                               @Field("hashid") String hashid,
                                                                               @Field("uid") String uid,
                                                                               @Field("pid") String pid,
                                                                               @Field("brand") String brand);

    /**
     * 提交询价信息及留言信息
     * @param pid
     * @param brandCode
     * @param ad_yc_id
     * @param message
     */
    @POST("v2/ppypart/partinventory/message")
    @FormUrlEncoded
    Observable<DataEntity> postEnquiryMsg(@Field("device") String device,
                                          @Field("deviceid") String deviceid,
                                          @Field("time") String time,
                                          @Field("hash") String hash,
                                          @Field("version") String version,
                                          @Field("hashid") String hashid,
                                          @Field("uid") String uid,
                                          @Field("pid") String pid,
                                          @Field("brandCode") String brandCode,
                                          @Field("ad_yc_id") String ad_yc_id,
                                          @Field("message") String message);

    /**
     * 询价信息投诉接口
     */
    @POST("v2/ppypart/partinventory/log")
    @FormUrlEncoded
    Observable<DataEntity> postPartSupplierLog(@Field("device") String device,
                                               @Field("deviceid") String deviceid,
                                               @Field("time") String time,
                                               @Field("hash") String hash,
                                               @Field("version") String version,
                                               @Field("hashid") String hashid,
                                               @Field("uid") String uid,
                                               @Field("ad_yc_id") String ad_yc_id,
                                               @Field("index") String index,
                                               @Field("brandCode") String brandCode,
                                               @Field("detail") String detail,
                                               @Field("action") String action);

    /**
     * 零件适应车型获取
     *
     * @param pid
     */
    @FormUrlEncoded
    @POST("v1/mapps/epc/part/genera")
    Observable<PartDetailVehicleCodeEntity> postPartVehicle(@Field("device") String device,
                                                            @Field("deviceid") String deviceid,
                                                            @Field("time") String time,
                                                            @Field("hash") String hash,
                                                            @Field("version") String version,
                                                            @Field("hashid") String hashid,
                                                            @Field("uid") String uid,
                                                            @Field("pid") String pid,
                                                            @Field("brandCode") String brandCode);

    /**
     * 零件品牌检索
     *
     * @param brand
     */
    @POST("v1/mapps/epc/part/search/history")
    @FormUrlEncoded
    Observable<DataEntity<ArrayList<String>>> hotSearchParts(@Field("device") String device,
                                                             @Field("deviceid") String deviceid,
                                                             @Field("time") String time,
                                                             @Field("hash") String hash,
                                                             @Field("version") String version,
                                                             @Field("hashid") String hashid,
                                                             @Field("uid") String uid,
                                                             @Field("brand") String brand,
                                                             @Field("search_type") String search_type,
                                                             @Field("auth") String auth);

    /**
     * 零件品牌详情
     */
    @POST("v2/articles/details")
    @FormUrlEncoded
    Observable<BrandPartDetailEntity> postBrandPartDetails(@Field("device") String device,
                                                           @Field("deviceid") String deviceid,
                                                           @Field("time") String time,
                                                           @Field("hash") String hash,
                                                           @Field("version") String version,
                                                           @Field("hashid") String hashid,
                                                           @Field("uid") String uid,
                                                           @Field("article_number") String article_number,
                                                           @Field("supplier_matchcode") String supplier_matchcode);

    /**
     * 零件品牌点击优先级
     */
    @POST("v2/articles/article_priority")
    @FormUrlEncoded
    Observable<String> postBrandPartDetailSpriority(@Field("device") String device,
                                                    @Field("deviceid") String deviceid,
                                                    @Field("time") String time,
                                                    @Field("hash") String hash,
                                                    @Field("version") String version,
                                                    @Field("hashid") String hashid,
                                                    @Field("uid") String uid,
                                                    @Field("id") String id);

    /**
     * Posts final_id, brandCode and mcid and parses the single MaintenanceImgEntity held in
     * DataEntity. Its path starts with a slash, like getSubGroup's maintenance/list and
     * getMaintenancePartList, so all three resolve from the host root rather than under any base
     * URL path. The v2 maintenance routes elsewhere in this interface have no leading slash and
     * are appended to the base path instead. A null final_id or mcid leaves that key out of the
     * form body rather than sending an empty value.
     */
    @POST("/v1/mapps/epc/maintenance/struct/img")
    @FormUrlEncoded
    Observable<DataEntity<MaintenanceImgEntity>> getMaintenanceImg(@Field("device") String device,
                                                                   @Field("deviceid") String deviceid,
                                                                   @Field("time") String time,
                                                                   @Field("hash") String hash,
                                                                   @Field("version") String version,
                                                                   @Field("hashid") String hashid,
                                                                   @Field("uid") String uid,
                                                                   @Field("final_id") String final_id,
                                                                   @Field("brandCode") String brandCode,
                                                                   @Field("mcid") String mcid);

    /**
     * Posts vin, brandCode, mcid, sub_name and label_list and parses a list of
     * MaintenancePartEntity inside DataEntity. label_list is a single string, so any list of
     * labels must already be joined or serialised by the caller. Form encoding then
     * percent-encodes reserved characters such as & and =, so they cannot split the value into
     * extra fields. Like getMaintenanceImg, the leading slash resolves the path from the host
     * root. A null sub_name or label_list omits that key entirely.
     */
    @POST("/v1/mapps/epc/maintenance/part/list")
    @FormUrlEncoded
    Observable<DataEntity<List<MaintenancePartEntity>>> getMaintenancePartList(@Field("device") String device,
                                                                               @Field("deviceid") String deviceid,
                                                                               @Field("time") String time,
                                                                               @Field("hash") String hash,
                                                                               @Field("version") String version,
                                                                               @Field("hashid") String hashid,
                                                                               @Field("uid") String uid,
                                                                               @Field("vin") String vin,
                                                                               @Field("brandCode") String brandCode,
                                                                               @Field("mcid") String mcid,
                                                                               @Field("sub_name") String sub_name,
                                                                               @Field("label_list") String label_list);

    /**
     * Sends a GET, so every argument goes into the URL query string and no request body is sent.
     * The keys are device, deviceid, time, hash, version, hashid, uid, pids and brandCode. pids is
     * one string, so several part ids must be combined by the caller; commas and other reserved
     * characters are percent-encoded in the URL. The reply is handed over as a String rather than
     * a parsed entity, which needs a converter able to produce String, and the caller parses the
     * text itself. Null values drop their query parameter.
     */
    @GET("v1/mapps/user/ugc/part/lable/get")
    Observable<String> getPartLable(@Query("device") String device,
                                    @Query("deviceid") String deviceid,
                                    @Query("time") String time,
                                    @Query("hash") String hash,
                                    @Query("version") String version,
                                    @Query("hashid") String hashid,
                                    @Query("uid") String uid,
                                    @Query("pids") String pids,
                                    @Query("brandCode") String brandCode);

    /**
     * Sends a GET with brandCode and pid as query parameters after the usual identity values, and
     * parses a list of PartsDetailsPicsEntity inside DataEntity. Query parameters are appended in
     * parameter order and percent-encoded, so a pid containing a space or slash reaches the server
     * intact. Nothing is cached on this side: each subscription issues a fresh GET. A null pid
     * drops the parameter and asks the server for a part with no id. An empty list in the reply
     * reaches the subscriber as an empty list, not as an error.
     */
    @GET("v1/mapps/user/ugc/part/pics")
    Observable<DataEntity<List<PartsDetailsPicsEntity>>> loadPartsPic(@Query("device") String device,
                                                                      @Query("deviceid") String deviceid,
                                                                      @Query("time") String time,
                                                                      @Query("hash") String hash,
                                                                      @Query("version") String version,
                                                                      @Query("hashid") String hashid,
                                                                      @Query("uid") String uid,
                                                                      @Query("brandCode") String brandCode,
                                                                      @Query("pid") String pid);

    /**
     * Posts pid, brandCode, operate, ugc_type, ugc_id and id with the signed-in identity fields.
     * The reply is read as DataEntity of Object, so the payload has no fixed shape and callers
     * must test its runtime type before using it. operate, ugc_type and ugc_id are plain strings,
     * and the chosen action is whatever the caller puts there; nothing here limits the allowed
     * values. The path text, including every slash, is sent exactly as written and resolved
     * against the base URL.
     */
    @POST("v2//v2/ugc/part/operate")
    @FormUrlEncoded
    Observable<DataEntity<Object>> loadPartsUGCOperate(@Field("device") String device,
                                                       @Field("deviceid") String deviceid,
                                                       @Field("time") String time,
                                                       @Field("hash") String hash,
                                                       @Field("version") String version,
                                                       @Field("hashid") String hashid,
                                                       @Field("uid") String uid,
                                                       @Field("pid") String pid,
                                                       @Field("brandCode") String brandCode,
                                                       @Field("operate") String operate,
                                                       @Field("ugc_type") String ugc_type,
                                                       @Field("ugc_id") String ugc_id,
                                                       @Field("id") String id);

    /**
     * Posts brandCode and pid_list and keeps the reply payload as a JsonObject tree instead of
     * binding it to an entity. This lets the caller read members whose names are not known in
     * advance. A payload that is a JSON array or a plain value, rather than an object, makes
     * parsing fail, and the Observable then ends with an error. pid_list is one string, so the
     * caller joins several part ids before the call.
     */
    @POST("v2/ugc/part/pic/list")
    @FormUrlEncoded
    Observable<DataEntity<JsonObject>> loadPartsUGCPic(@Field("device") String device,
                                                       @Field("deviceid") String deviceid,
                                                       @Field("time") String time,
                                                       @Field("hash") String hash,
                                                       @Field("version") String version,
                                                       @Field("hashid") String hashid,
                                                       @Field("uid") String uid,
                                                       @Field("brandCode") String brandCode,
                                                       @Field("pid_list") String pid_list);

    /**
     * Posts pid, brandCode, by_yc_id, ugc_type and ugc_id with the identity fields, and reads an
     * untyped DataEntity of Object. It shares ugc_type and ugc_id with loadPartsUGCOperate. That
     * method also sends operate and id, while this one sends by_yc_id instead, so the two cannot
     * be merged by dropping fields. The Java parameters follow the same order as the form keys.
     */
    @POST("v2/ugc/part/check/log")
    @FormUrlEncoded
    Observable<DataEntity<Object>> loadPartsUGCPicLog(@Field("device") String device,
                                                      @Field("deviceid") String deviceid,
                                                      @Field("time") String time,
                                                      @Field("hash") String hash,
                                                      @Field("version") String version,
                                                      @Field("hashid") String hashid,
                                                      @Field("uid") String uid,
                                                      @Field("pid") String pid,
                                                      @Field("brandCode") String brandCode,
                                                      @Field("by_yc_id") String by_yc_id,
                                                      @Field("ugc_type") String ugc_type,
                                                      @Field("ugc_id") String ugc_id);

    /**
     * Takes the same arguments as loadPartsUGCPic, brandCode and pid_list, and returns the same
     * DataEntity of JsonObject. Only the route differs, so one subscriber can parse both replies
     * by reading members by name. The path is relative and is appended to the base URL's path.
     * Since the payload stays a JSON tree, a member that is missing simply returns null from a get
     * call rather than failing the whole parse.
     */
    @POST("v2/ppycars/v2/cars/part/tags")
    @FormUrlEncoded
    Observable<DataEntity<JsonObject>> loadPartsUGCTags(@Field("device") String device,
                                                        @Field("deviceid") String deviceid,
                                                        @Field("time") String time,
                                                        @Field("hash") String hash,
                                                        @Field("version") String version,
                                                        @Field("hashid") String hashid,
                                                        @Field("uid") String uid,
                                                        @Field("brandCode") String brandCode,
                                                        @Field("pid_list") String pid_list);

    /**
     * Posts labels, auth and brandCode and hands back the raw response text as a String, so the
     * caller does its own parsing and checks for errors inside the body. postUGCPartPrice has the
     * same shape with pids in place of labels. labels is a single field, so the caller must encode
     * several labels into one string; form encoding percent-escapes any & or = inside it.
     */
    @POST("v2/ugc/parts/label/pull")
    @FormUrlEncoded
    Observable<String> postUGCPartLabel(@Field("device") String device,
                                        @Field("deviceid") String deviceid,
                                        @Field("time") String time,
                                        @Field("hash") String hash,
                                        @Field("version") String version,
                                        @Field("hashid") String hashid,
                                        @Field("uid") String uid,
                                        @Field("labels") String labels,
                                        @Field("auth") String auth,
                                        @Field("brandCode") String brandCode);

    /**
     * Posts pids, auth and brandCode and returns the unparsed body as a String. Apart from pids
     * replacing labels, it is field for field the same as postUGCPartLabel. A non-2xx status still
     * arrives as an error, not as text, because the String conversion applies only to successful
     * bodies. A null pids drops the field, so the request then carries no part ids.
     */
    @POST("v2/ugc/parts/price/pull")
    @FormUrlEncoded
    Observable<String> postUGCPartPrice(@Field("device") String device,
                                        @Field("deviceid") String deviceid,
                                        @Field("time") String time,
                                        @Field("hash") String hash,
                                        @Field("version") String version,
                                        @Field("hashid") String hashid,
                                        @Field("uid") String uid,
                                        @Field("pids") String pids,
                                        @Field("auth") String auth,
                                        @Field("brandCode") String brandCode);

    /**
     * Posts one edit with pid, auth, remark, type, brandCode, price, label and label_orgin. Every
     * value is a String, so the price reaches the server exactly as the caller formats it; a price
     * written as 12.50 stays 12.50 with no rounding or locale conversion here. The reply is the
     * raw DataEntity type. A null value drops its key, so fields the user left unset can be
     * omitted by passing null rather than an empty string, which would still be sent.
     */
    @POST("v2/ugc/parts/detail/submit")
    @FormUrlEncoded
    Observable<DataEntity> postSubmitPartEdit(@Field("device") String device,
                                              @Field("deviceid") String deviceid,
                                              @Field("time") String time,
                                              @Field("hash") String hash,
                                              @Field("version") String version,
                                              @Field("hashid") String hashid,
                                              @Field("uid") String uid,
                                              @Field("pid") String pid,
                                              @Field("auth") String auth,
                                              @Field("remark") String remark,
                                              @Field("type") String type,
                                              @Field("brandCode") String brandCode,
                                              @Field("price") String price,
                                              @Field("label") String label,
                                              @Field("label_orgin") String label_orgin);

    /**
     * Posts only the five device fields plus type, with no hashid or uid, so the request carries
     * no signed-in identity. The reply is parsed as a DataEntity of ImagePullEntity.
     * postCarImagePull uses a related route, v2/app/image/car/select, but adds identity,
     * brandCode, cid and auth and returns CarImageVersionEntity. A null type drops the key,
     * leaving a request with the base fields only.
     */
    @POST("v2/app/image/pull")
    @FormUrlEncoded
    Observable<DataEntity<ImagePullEntity>> postImagePull(@Field("device") String device,
                                                          @Field("deviceid") String deviceid,
                                                          @Field("time") String time,
                                                          @Field("hash") String hash,
                                                          @Field("version") String version,
                                                          @Field("type") String type);

    @POST("v1/mapps/user/role/list")
    Observable<DataEntity<List<OrderBean>>> getRoleList(@Body RequestBody route);

    /**
     * Sends a GET whose every value, including hash, hashid and uid, goes into the query string
     * and so into the request URL itself; there is no body. The leading slash resolves the path
     * from the host root, dropping any base URL path. The payload comes back as DataEntity of
     * Object, so only the wrapper's own fields are typed. Each subscription issues a new GET, so
     * resubscribing after an error sends the request again.
     */
    @GET("/v1/mapps/user/gold/share")
    Observable<DataEntity<Object>> goldShare(@Query("device") String device,
                                             @Query("deviceid") String deviceid,
                                             @Query("time") String time,
                                             @Query("hash") String hash,
                                             @Query("version") String version,
                                             @Query("hashid") String hashid,
                                             @Query("uid") String uid);

    /**
     * Posts a prebuilt RequestBody whose bytes and content type are entirely the caller's choice;
     * no identity fields are added here. The reply payload is untyped Object inside DataEntity. A
     * non-2xx status arrives as an error instead of a DataEntity, so a subscriber that needs the
     * server's error text must read it from the exception.
     */
    @POST("v1/mapps/user/qrcode/login")
    Observable<DataEntity<Object>> qrCodeLogin(@Body RequestBody route);

    @POST("v2/guest_auth")
    Observable<DataEntity<Object>> guestAuth(@Body RequestBody route);

    /**
     * Posts an opaque RequestBody to v1/mapps/common/record and parses DataEntity of Object. The
     * request is sent only when the Observable is subscribed, so a returned Observable that is
     * never subscribed records nothing. Subscribing twice sends two records.
     */
    @POST("v1/mapps/common/record")
    Observable<DataEntity<Object>> commonRecord(@Body RequestBody route);

    /**
     * Posts the caller's RequestBody to v1/mapps/user/add/error_correction and returns an untyped
     * DataEntity of Object. A null body throws before any network activity. Because the body is
     * built outside, the route and the reply wrapper are the only things this declaration fixes.
     */
    @POST("v1/mapps/user/add/error_correction")
    Observable<DataEntity<Object>> errorCorrection(@Body RequestBody route);

    /**
     * Has exactly the same path, form keys and parameter order as getPartCheck; the two differ
     * only in the class the reply is parsed into, BaseInfoEntity here. The same server response
     * therefore fills whichever fields each class declares, and members present in one class but
     * not the other are dropped. query_type is the only field that can tell the server which kind
     * of answer is wanted. Nothing on this side ties a particular query_type value to either
     * method.
     */
    @POST("v1/mapps/epc/part/base/info")
    @FormUrlEncoded
    Observable<BaseInfoEntity> postPartBaseInfo(@Field("device") String device,
                                                @Field("deviceid") String deviceid,
                                                @Field("time") String time,
                                                @Field("hash") String hash,
                                                @Field("version") String version,
                                                @Field("hashid") String hashid,
                                                @Field("uid") String uid,
                                                @Field("pid") String pid,
                                                @Field("brandCode") String brandCode,
                                                @Field("query_type") String query_type);

    /**
     * Sends a request identical in route and fields to postPartBaseInfo but parses the reply as
     * CheckPartEntity. Choosing between the two methods changes only the client-side view of the
     * response, not what is sent. For the same pid, brandCode and query_type, both issue the same
     * request.
     */
    @POST("v1/mapps/epc/part/base/info")
    @FormUrlEncoded
    Observable<CheckPartEntity> getPartCheck(@Field("device") String device,
                                             @Field("deviceid") String deviceid,
                                             @Field("time") String time,
                                             @Field("hash") String hash,
                                             @Field("version") String version,
                                             @Field("hashid") String hashid,
                                             @Field("uid") String uid,
                                             @Field("pid") String pid,
                                             @Field("brandCode") String brandCode,
                                             @Field("query_type") String query_type);

    /**
     * Targets the same route, v1/mapps/epc/part/genera, with the same fields as postPartVehicle,
     * but reads a DataEntity holding a list of PartDetailstGeneracarsEntity instead of
     * PartDetailVehicleCodeEntity. getPartGeneraCars returns that same list type from a different
     * GET route, parts/generacars, which sends no brandCode. A null brandCode here drops the key,
     * which makes the form body match a pid-only request.
     */
    @POST("v1/mapps/epc/part/genera")
    @FormUrlEncoded
    Observable<DataEntity<List<PartDetailstGeneracarsEntity>>> postPartGenera(@Field("device") String device,
                                                                              @Field("deviceid") String deviceid,
                                                                              @Field("time") String time,
                                                                              @Field("hash") String hash,
                                                                              @Field("version") String version,
                                                                              @Field("hashid") String hashid,
                                                                              @Field("uid") String uid,
                                                                              @Field("pid") String pid,
                                                                              @Field("brandCode") String brandCode);

    /**
     * Posts only the base and signed-in identity fields and parses a BrandRoleEntity directly
     * rather than a DataEntity wrapper. Whatever envelope the server uses must therefore map onto
     * BrandRoleEntity's own fields. Every value is a String and is forwarded unchanged.
     */
    @POST("v2/users/brand_role")
    @FormUrlEncoded
    Observable<BrandRoleEntity> loadBrandRole(@Field("device") String device,
                                              @Field("deviceid") String deviceid,
                                              @Field("time") String time,
                                              @Field("hash") String hash,
                                              @Field("version") String version,
                                              @Field("hashid") String hashid,
                                              @Field("uid") String uid);

    /**
     * Posts vin, auth and brandCode and reads a DataEntity of Chassis3DVersionDataEntity.
     * getChassisCheck reaches a similar route, v1/mapps/maintenance/chassis/check, as a GET that
     * adds mcid and returns a list of Chassis3DBean. The two are therefore not interchangeable:
     * different method, route, inputs and result.
     */
    @POST("v2/app/maintenance/chassis/check")
    @FormUrlEncoded
    Observable<DataEntity<Chassis3DVersionDataEntity>> postChassisCheck(@Field("device") String device,
                                                                        @Field("deviceid") String deviceid,
                                                                        @Field("time") String time,
                                                                        @Field("hash") String hash,
                                                                        @Field("version") String version,
                                                                        @Field("hashid") String hashid,
                                                                        @Field("uid") String uid,
                                                                        @Field("vin") String vin,
                                                                        @Field("auth") String auth,
                                                                        @Field("brandCode") String brandCode);

    /**
     * Posts vin, auth, brandCode, classlist and lever and parses a list of Chassis3DLabelEntity.
     * The key is spelled lever, and the server sees exactly that key. classlist is one string, so
     * several classes must be combined before the call. getChassisLabels is the GET counterpart:
     * it adds mcid and an int model_car_id and returns ChassisCheckBean items.
     */
    @POST("v2/app/maintenance/getlabels")
    @FormUrlEncoded
    Observable<DataEntity<List<Chassis3DLabelEntity>>> postChassisLabels(@Field("device") String device,
                                                                         @Field("deviceid") String deviceid,
                                                                         @Field("time") String time,
                                                                         @Field("hash") String hash,
                                                                         @Field("version") String version,
                                                                         @Field("hashid") String hashid,
                                                                         @Field("uid") String uid,
                                                                         @Field("vin") String vin,
                                                                         @Field("auth") String auth,
                                                                         @Field("brandCode") String brandCode,
                                                                         @Field("classlist") String classlist,
                                                                         @Field("lever") String lever);


    /**
     * Posts vin, auth, brandCode and label and parses a DataEntity of DocumentEntity. label is one
     * field, unlike the label_list and labels fields elsewhere, so only a single value is expected
     * here. A null label drops the key. An empty string is still sent as label with no value.
     */
    @POST("v2/app/repair/parts/check")
    @FormUrlEncoded
    Observable<DataEntity<DocumentEntity>> postDocCheck(@Field("device") String device,
                                                        @Field("deviceid") String deviceid,
                                                        @Field("time") String time,
                                                        @Field("hash") String hash,
                                                        @Field("version") String version,
                                                        @Field("hashid") String hashid,
                                                        @Field("uid") String uid,
                                                        @Field("vin") String vin,
                                                        @Field("auth") String auth,
                                                        @Field("brandCode") String brandCode,
                                                        @Field("label") String label);

    /**
     * Posts object_id, vin, name, phone, car_num, items and create_time, all as strings. items is
     * one field, so any structured list must be serialised by the caller. create_time goes out in
     * whatever text format the caller chose, with no date handling here. A null object_id drops
     * that key, so the same call can be sent with or without an id. The reply is the raw
     * DataEntity type.
     */
    @POST("v2/app/quotes/archives/edit")
    @FormUrlEncoded
    Observable<DataEntity> postMaintancearchivesEdit(@Field("device") String device,
                                                     @Field("deviceid") String deviceid,
                                                     @Field("time") String time,
                                                     @Field("hash") String hash,
                                                     @Field("version") String version,
                                                     @Field("hashid") String hashid,
                                                     @Field("uid") String uid,
                                                     @Field("object_id") String object_id,
                                                     @Field("vin") String vin,
                                                     @Field("name") String name,
                                                     @Field("phone") String phone,
                                                     @Field("car_num") String car_num,
                                                     @Field("items") String items,
                                                     @Field("create_time") String create_time);

    /**
     * Posts only the identity fields and parses a DataListEntity of MaintainArchivesEntity.
     * postMaintanceArchivesDetail reads the same entity class, but one item wrapped in DataEntity,
     * keyed by object_id. The list request itself sends no paging fields, so paging, if any, is
     * decided entirely by the server.
     */
    @POST("v2/app/quotes/archives/list")
    @FormUrlEncoded
    Observable<DataListEntity<MaintainArchivesEntity>> postMaintancearchivesList(@Field("device") String device,
                                                                                 @Field("deviceid") String deviceid,
                                                                                 @Field("time") String time,
                                                                                 @Field("hash") String hash,
                                                                                 @Field("version") String version,
                                                                                 @Field("hashid") String hashid,
                                                                                 @Field("uid") String uid);

    /**
     * Posts object_id with the identity fields and parses one MaintainArchivesEntity inside
     * DataEntity. It uses the same entity class as each item of postMaintancearchivesList, so a
     * record from the list and the detail view can share binding code. A null object_id omits the
     * key and the request names no record.
     */
    @POST("v2/app/quotes/archives/detail")
    @FormUrlEncoded
    Observable<DataEntity<MaintainArchivesEntity>> postMaintanceArchivesDetail(@Field("device") String device,
                                                                               @Field("deviceid") String deviceid,
                                                                               @Field("time") String time,
                                                                               @Field("hash") String hash,
                                                                               @Field("version") String version,
                                                                               @Field("hashid") String hashid,
                                                                               @Field("uid") String uid,
                                                                               @Field("object_id") String object_id);

    /**
     * Has the same parameter list and result type, a DataListEntity of BrandHistoryEntity, as
     * postPartBrandHistory on v2/search/parts/brand; only the path segment vins versus parts
     * differs. postVinsHistory then takes a brandCode to page through one brand's VIN history.
     */
    @POST("v2/search/vins/brand")
    @FormUrlEncoded
    Observable<DataListEntity<BrandHistoryEntity>> postVinsBrandHistory(@Field("device") String device,
                                                                        @Field("deviceid") String deviceid,
                                                                        @Field("time") String time,
                                                                        @Field("hash") String hash,
                                                                        @Field("version") String version,
                                                                        @Field("hashid") String hashid,
                                                                        @Field("uid") String uid);

    /**
     * Posts brandCode with int size and page. Retrofit turns each int into its decimal text, so
     * size 20 and page 1 go out as size=20 and page=1. Being primitives, they are always sent, and
     * 0 is sent as 0 rather than omitted. A null brandCode drops only that key. postPartHistory
     * has the identical shape and result type on the parts route.
     */
    @POST("v2/search/vins/more")
    @FormUrlEncoded
    Observable<DataListEntity<BrandVinHistoryEntity>> postVinsHistory(@Field("device") String device,
                                                                      @Field("deviceid") String deviceid,
                                                                      @Field("time") String time,
                                                                      @Field("hash") String hash,
                                                                      @Field("version") String version,
                                                                      @Field("hashid") String hashid,
                                                                      @Field("uid") String uid,
                                                                      @Field("brandCode") String brandCode,
                                                                      @Field("size") int size,
                                                                      @Field("page") int page);

    /**
     * Matches postVinsHistory field for field: brandCode, then int size, then int page, in that
     * order. Swapping the two int arguments still compiles and silently asks for the wrong page
     * size. The reply is a DataListEntity of BrandVinHistoryEntity, the same class as the VIN
     * history, so both lists can share one adapter.
     */
    @POST("v2/search/parts/more")
    @FormUrlEncoded
    Observable<DataListEntity<BrandVinHistoryEntity>> postPartHistory(@Field("device") String device,
                                                                      @Field("deviceid") String deviceid,
                                                                      @Field("time") String time,
                                                                      @Field("hash") String hash,
                                                                      @Field("version") String version,
                                                                      @Field("hashid") String hashid,
                                                                      @Field("uid") String uid,
                                                                      @Field("brandCode") String brandCode,
                                                                      @Field("size") int size,
                                                                      @Field("page") int page);

    /**
     * Posts only the identity fields and parses a BrandMaintanceEntity directly, with no
     * DataEntity wrapper. postMaintanceBrandUpdate posts its matchcodes to the route with
     * favorate/update appended, so the two work on the same brand list from opposite directions.
     */
    @POST("v2/maintance/article/brand")
    @FormUrlEncoded
    Observable<BrandMaintanceEntity> postMaintanceBrand(@Field("device") String device,
                                                        @Field("deviceid") String deviceid,
                                                        @Field("time") String time,
                                                        @Field("hash") String hash,
                                                        @Field("version") String version,
                                                        @Field("hashid") String hashid,
                                                        @Field("uid") String uid);

    /**
     * Posts matchcodes as one string with the identity fields and reads the raw DataEntity.
     * Several codes must be joined by the caller before the call, and form encoding escapes any &
     * or = so they stay inside the value. A null matchcodes drops the key, which is different from
     * sending an empty string.
     */
    @POST("v2/maintance/article/brand/favorate/update")
    @FormUrlEncoded
    Observable<DataEntity> postMaintanceBrandUpdate(@Field("device") String device,
                                                    @Field("deviceid") String deviceid,
                                                    @Field("time") String time,
                                                    @Field("hash") String hash,
                                                    @Field("version") String version,
                                                    @Field("hashid") String hashid,
                                                    @Field("uid") String uid,
                                                    @Field("matchcodes") String matchcodes);

    /**
     * Posts pid and brandCode and parses a DataListEntity of PartPriceBrandEntity. Other part
     * routes here send brand or brandCode; this one uses brandCode. A null pid omits the key.
     */
    @POST("v2/maintance/part/article")
    @FormUrlEncoded
    Observable<DataListEntity<PartPriceBrandEntity>> postMaintancePartBrand(@Field("device") String device,
                                                                            @Field("deviceid") String deviceid,
                                                                            @Field("time") String time,
                                                                            @Field("hash") String hash,
                                                                            @Field("version") String version,
                                                                            @Field("hashid") String hashid,
                                                                            @Field("uid") String uid,
                                                                            @Field("pid") String pid,
                                                                            @Field("brandCode") String brandCode);

    /**
     * Posts vin, brandCode, auth and cate and reads a list of PartMaintenanceEntity inside
     * DataEntity. postMaintancePartType sends the same vin, brandCode and auth without cate and
     * returns plain strings. Java order here is vin, brandCode, auth, cate, which differs from
     * several other maintenance calls that put auth before brandCode, so arguments must be placed
     * by name, not by habit.
     */
    @POST("v2/maintance/part/list")
    @FormUrlEncoded
    Observable<DataEntity<List<PartMaintenanceEntity>>> postMaintancePartList(@Field("device") String device,
                                                                              @Field("deviceid") String deviceid,
                                                                              @Field("time") String time,
                                                                              @Field("hash") String hash,
                                                                              @Field("version") String version,
                                                                              @Field("hashid") String hashid,
                                                                              @Field("uid") String uid,
                                                                              @Field("vin") String vin,
                                                                              @Field("brandCode") String brandCode,
                                                                              @Field("auth") String auth,
                                                                              @Field("cate") String cate);

    /**
     * Posts vin, brandCode and auth and parses a DataEntity whose payload is a list of String. It
     * shares those three inputs with postMaintancePartList, which adds cate. A reply whose payload
     * is not a JSON array of strings fails parsing and ends the Observable with an error.
     */
    @POST("v2/maintance/part/type")
    @FormUrlEncoded
    Observable<DataEntity<List<String>>> postMaintancePartType(@Field("device") String device,
                                                               @Field("deviceid") String deviceid,
                                                               @Field("time") String time,
                                                               @Field("hash") String hash,
                                                               @Field("version") String version,
                                                               @Field("hashid") String hashid,
                                                               @Field("uid") String uid,
                                                               @Field("vin") String vin,
                                                               @Field("brandCode") String brandCode,
                                                               @Field("auth") String auth);

    /**
     * Posts stdids, vin, auth, brandCode and param and parses a MaintancePartDetailEntity
     * directly. postCarModelPartDetail sends the same first four fields without param to the
     * image/part/detail route and returns a list instead. postLabelsDetails returns this same
     * MaintancePartDetailEntity class from a label-based route. stdids and param are single
     * strings, so the caller encodes any lists into them.
     */
    @POST("v2/maintance/model/info/part/detail")
    @FormUrlEncoded
    Observable<MaintancePartDetailEntity> postCarModelInfoPartDetail(@Field("device") String device,
                                                                     @Field("deviceid") String deviceid,
                                                                     @Field("time") String time,
                                                                     @Field("hash") String hash,
                                                                     @Field("version") String version,
                                                                     @Field("hashid") String hashid,
                                                                     @Field("uid") String uid,
                                                                     @Field("stdids") String stdids,
                                                                     @Field("vin") String vin,
                                                                     @Field("auth") String auth,
                                                                     @Field("brandCode") String brandCode,
                                                                     @Field("param") String param);

    /**
     * Posts vin, auth, brandCode, std_label_id, position and lever and parses the same
     * MaintancePartDetailEntity as postCarModelInfoPartDetail. The key lever is sent exactly as
     * spelled, matching postChassisLabels. position travels as a string, so a numeric position
     * reaches the server as text, for example 3 as "3".
     */
    @POST("v2/app/maintenance/label/details")
    @FormUrlEncoded
    Observable<MaintancePartDetailEntity> postLabelsDetails(@Field("device") String device,
                                                            @Field("deviceid") String deviceid,
                                                            @Field("time") String time,
                                                            @Field("hash") String hash,
                                                            @Field("version") String version,
                                                            @Field("hashid") String hashid,
                                                            @Field("uid") String uid,
                                                            @Field("vin") String vin,
                                                            @Field("auth") String auth,
                                                            @Field("brandCode") String brandCode,
                                                            @Field("std_label_id") String std_label_id,
                                                            @Field("position") String position,
                                                            @Field("lever") String lever);

    /**
     * Posts stdids, brandCode and name and reads the raw DataEntity. postMaintancePackageUpdate
     * sends these same three plus package. postMaintancePackageDelete sends package and stdids
     * without brandCode or name. A null name omits the key rather than clearing a value.
     */
    @POST("v2/maintance/package/add")
    @FormUrlEncoded
    Observable<DataEntity> postMaintancePackageAdd(@Field("device") String device,
                                                   @Field("deviceid") String deviceid,
                                                   @Field("time") String time,
                                                   @Field("hash") String hash,
                                                   @Field("version") String version,
                                                   @Field("hashid") String hashid,
                                                   @Field("uid") String uid,
                                                   @Field("stdids") String stdids,
                                                   @Field("brandCode") String brandCode,
                                                   @Field("name") String name);

    @POST("v2/maintance/package/modity")
    @FormUrlEncoded
    Observable<DataEntity> postMaintancePackageUpdate(@Field("device") String device,
                                                      @Field("deviceid") String deviceid,
                                                      @Field("time") String time,
                                                      @Field("hash") String hash,
                                                      @Field("version") String version,
                                                      @Field("hashid") String hashid,
                                                      @Field("uid") String uid,
                                                      @Field("stdids") String stdids,
                                                      @Field("brandCode") String brandCode,
                                                      @Field("name") String name,
                                                      @Field("package") String packageId);

    /**
     * Posts package and stdids, with the identity fields, and reads the raw DataEntity. The Java
     * order is packageId then stdids, the reverse of postMaintancePackageUpdate where stdids comes
     * first, so positional mix-ups are easy. A null stdids drops that key and sends only the
     * package.
     */
    @POST("v2/maintance/package/delete")
    @FormUrlEncoded
    Observable<DataEntity> postMaintancePackageDelete(@Field("device") String device,
                                                      @Field("deviceid") String deviceid,
                                                      @Field("time") String time,
                                                      @Field("hash") String hash,
                                                      @Field("version") String version,
                                                      @Field("hashid") String hashid,
                                                      @Field("uid") String uid,
                                                      @Field("package") String packageId,
                                                      @Field("stdids") String stdids);

    /**
     * Posts vin, brandCode and auth and parses a list of ComboEntity inside DataEntity.
     * postMaintancePackageDetail takes a package value with the same three fields and returns one
     * ComboDetailEntity. An empty list arrives as an empty list, not as an error.
     */
    @POST("v2/maintance/part/package")
    @FormUrlEncoded
    Observable<DataEntity<List<ComboEntity>>> postMaintancePackage(@Field("device") String device,
                                                                   @Field("deviceid") String deviceid,
                                                                   @Field("time") String time,
                                                                   @Field("hash") String hash,
                                                                   @Field("version") String version,
                                                                   @Field("hashid") String hashid,
                                                                   @Field("uid") String uid,
                                                                   @Field("vin") String vin,
                                                                   @Field("brandCode") String brandCode,
                                                                   @Field("auth") String auth);

    /**
     * Posts only the base and signed-in identity fields and reads a list of ComboPartEntity. No
     * vin, brand or package is sent, so the server cannot narrow the items by vehicle from this
     * request.
     */
    @POST("v2/maintance/part/package/item")
    @FormUrlEncoded
    Observable<DataEntity<List<ComboPartEntity>>> postMaintancePackageItem(@Field("device") String device,
                                                                           @Field("deviceid") String deviceid,
                                                                           @Field("time") String time,
                                                                           @Field("hash") String hash,
                                                                           @Field("version") String version,
                                                                           @Field("hashid") String hashid,
                                                                           @Field("uid") String uid);

    /**
     * Posts package, vin, auth and brandCode and parses a single ComboDetailEntity inside
     * DataEntity. As with the other package calls, the Java name packageId maps to the form key
     * package. A null packageId omits the key and sends a detail request naming no package.
     */
    @POST("v2/maintance/part/package/detail")
    @FormUrlEncoded
    Observable<DataEntity<ComboDetailEntity>> postMaintancePackageDetail(@Field("device") String device,
                                                                         @Field("deviceid") String deviceid,
                                                                         @Field("time") String time,
                                                                         @Field("hash") String hash,
                                                                         @Field("version") String version,
                                                                         @Field("hashid") String hashid,
                                                                         @Field("uid") String uid,
                                                                         @Field("package") String packageId,
                                                                         @Field("vin") String vin,
                                                                         @Field("auth") String auth,
                                                                         @Field("brandCode") String brandCode);

    /**
     * Posts only device, deviceid, time, hash and version, with no hashid or uid, so it can be
     * sent without a signed-in identity. The reply is a VersionEntity parsed directly, not wrapped
     * in DataEntity.
     */
    @POST("v2/app/version_android")
    @FormUrlEncoded
    Observable<VersionEntity> postAppVersion(@Field("device") String device,
                                             @Field("deviceid") String deviceid,
                                             @Field("time") String time,
                                             @Field("hash") String hash,
                                             @Field("version") String version);

    @GET
    @Streaming
    Observable<ResponseBody> downloadVersion(@Url String url);

    /**
     * Posts amount and password with the identity fields and reads the raw DataEntity. amount is a
     * String, so its decimal format, such as 10 or 10.00, is whatever the caller passes, with no
     * numeric parsing here. postAuthPassword sends its secret under the key pwd, not password, so
     * the two methods do not share keys.
     */
    @POST("v2/user/withdrawal")
    @FormUrlEncoded
    Observable<DataEntity> postWithdraw(@Field("device") String device,
                                        @Field("deviceid") String deviceid,
                                        @Field("time") String time,
                                        @Field("hash") String hash,
                                        @Field("version") String version,
                                        @Field("hashid") String hashid,
                                        @Field("uid") String uid,
                                        @Field("amount") String amount,
                                        @Field("password") String password);

    /**
     * Posts only identity fields and parses a single BalanceEntity inside DataEntity.
     * postBillDetail, on the neighbouring bill route, reads pages of BillDetailEntity using an int
     * page.
     */
    @POST("v2/bill/balance_info")
    @FormUrlEncoded
    Observable<DataEntity<BalanceEntity>> postBalanceInfo(@Field("device") String device,
                                                          @Field("deviceid") String deviceid,
                                                          @Field("time") String time,
                                                          @Field("hash") String hash,
                                                          @Field("version") String version,
                                                          @Field("hashid") String hashid,
                                                          @Field("uid") String uid);

    /**
     * Posts an int page that always goes out as decimal text, so page 0 is sent as 0 and is never
     * omitted. It parses a list of BillDetailEntity inside DataEntity. No page size is sent, so
     * the number of items per page is set by the server alone.
     */
    @POST("v2/bill/details")
    @FormUrlEncoded
    Observable<DataEntity<List<BillDetailEntity>>> postBillDetail(@Field("device") String device,
                                                                  @Field("deviceid") String deviceid,
                                                                  @Field("time") String time,
                                                                  @Field("hash") String hash,
                                                                  @Field("version") String version,
                                                                  @Field("hashid") String hashid,
                                                                  @Field("uid") String uid,
                                                                  @Field("page") int page);

    /**
     * Posts type and pwd and reads the raw DataEntity. The secret travels under pwd, the same key
     * register uses, while postWithdraw and modifyDeposit send theirs under password. type is a
     * free string that this declaration neither checks nor limits.
     */
    @POST("v2/user/authpwd")
    @FormUrlEncoded
    Observable<DataEntity> postAuthPassword(@Field("device") String device,
                                            @Field("deviceid") String deviceid,
                                            @Field("time") String time,
                                            @Field("hash") String hash,
                                            @Field("version") String version,
                                            @Field("hashid") String hashid,
                                            @Field("uid") String uid,
                                            @Field("type") String type,
                                            @Field("pwd") String pwd);

    /**
     * Posts pid, brand, auth and port and parses a DataEntity whose payload is a single String.
     * Unlike most part routes, the brand key here is brand, not brandCode. A null port drops that
     * key.
     */
    @POST("v2/ppypart/share")
    @FormUrlEncoded
    Observable<DataEntity<String>> postPartShare(@Field("device") String device,
                                                 @Field("deviceid") String deviceid,
                                                 @Field("time") String time,
                                                 @Field("hash") String hash,
                                                 @Field("version") String version,
                                                 @Field("hashid") String hashid,
                                                 @Field("uid") String uid,
                                                 @Field("pid") String pid,
                                                 @Field("brand") String brand,
                                                 @Field("auth") String auth,
                                                 @Field("port") String port);

    /**
     * Posts only identity fields and parses an ExtraInfoEntity directly, with no DataEntity
     * wrapper, like loadBrandRole on the neighbouring v2/users route.
     */
    @POST("v2/users/extra_info")
    @FormUrlEncoded
    Observable<ExtraInfoEntity> loadExtraInfo(@Field("device") String device,
                                              @Field("deviceid") String deviceid,
                                              @Field("time") String time,
                                              @Field("hash") String hash,
                                              @Field("version") String version,
                                              @Field("hashid") String hashid,
                                              @Field("uid") String uid);

    /**
     * Posts identity fields and parses a DataListEntity of UserGroupEntity. postUserGroupUpdate
     * sends a single group_id to the update route.
     */
    @POST("v2/user/groups")
    @FormUrlEncoded
    Observable<DataListEntity<UserGroupEntity>> postUserGroup(@Field("device") String device,
                                                              @Field("deviceid") String deviceid,
                                                              @Field("time") String time,
                                                              @Field("hash") String hash,
                                                              @Field("version") String version,
                                                              @Field("hashid") String hashid,
                                                              @Field("uid") String uid);

    /**
     * Posts one group_id and reads the raw DataEntity. Only one id can be sent per call, since the
     * key is a single field. A null group_id omits the key altogether.
     */
    @POST("v2/user/group/update")
    @FormUrlEncoded
    Observable<DataEntity> postUserGroupUpdate(@Field("device") String device,
                                               @Field("deviceid") String deviceid,
                                               @Field("time") String time,
                                               @Field("hash") String hash,
                                               @Field("version") String version,
                                               @Field("hashid") String hashid,
                                               @Field("uid") String uid,
                                               @Field("group_id") String group_id);

    /**
     * Posts oe_number and parses a BrandScreenEntity. The key oe_number is the same one
     * oeNumberQuery sends, and requestBrandPartSupplier returns the same BrandScreenEntity class
     * for an article_number instead.
     */
    @POST("v2/articles/oe_supplier_list")
    @FormUrlEncoded
    Observable<BrandScreenEntity> requestPartOeSupplier(@Field("device") String device,
                                                        @Field("deviceid") String deviceid,
                                                        @Field("time") String time,
                                                        @Field("hash") String hash,
                                                        @Field("version") String version,
                                                        @Field("hashid") String hashid,
                                                        @Field("uid") String uid,
                                                        @Field("oe_number") String oe_number);

    /**
     * Posts article_number and parses a BrandScreenEntity, the same class as
     * requestPartOeSupplier. article_number is also the key brandNumberQuery sends.
     */
    @POST("v2/articles/article_supplier_list")
    @FormUrlEncoded
    Observable<BrandScreenEntity> requestBrandPartSupplier(@Field("device") String device,
                                                           @Field("deviceid") String deviceid,
                                                           @Field("time") String time,
                                                           @Field("hash") String hash,
                                                           @Field("version") String version,
                                                           @Field("hashid") String hashid,
                                                           @Field("uid") String uid,
                                                           @Field("article_number") String article_number);

    /**
     * Posts brandCode, pid, original_name, vin and auth and reads the raw DataEntity.
     * original_name is free text, so spaces, & and non-ASCII characters are percent-encoded in
     * UTF-8 by the form body and reach the server unchanged once decoded.
     */
    @POST("v2/intelligence/pid_query")
    @FormUrlEncoded
    Observable<DataEntity> postPartQueryInfo(@Field("device") String device,
                                             @Field("deviceid") String deviceid,
                                             @Field("time") String time,
                                             @Field("hash") String hash,
                                             @Field("version") String version,
                                             @Field("hashid") String hashid,
                                             @Field("uid") String uid,
                                             @Field("brandCode") String brandCode,
                                             @Field("pid") String pid,
                                             @Field("original_name") String original_name,
                                             @Field("vin") String vin,
                                             @Field("auth") String auth);

    @POST("v1/mapps/robot/v1/vin")
    @FormUrlEncoded
    Observable<DataEntity<Object>> robotVin(@Field("device") String device,
                                            @Field("deviceid") String deviceid,
                                            @Field("time") String time,
                                            @Field("hash") String hash,
                                            @Field("version") String version,
                                            @Field("hashid") String hashid,
                                            @Field("uid") String uid,
                                            @Field("url") String url,
                                            @Field("mark") String mark,
                                            @Field("mode") String mode,
                                            @Field("user") String user);

    /**
     * Posts only identity fields and parses a DataListEntity of PartPreciseHistoryEntity.
     * postPartPreciseHistoryClear takes the same inputs on the _off route. Neither call sends a
     * query string, so the history returned or cleared is chosen by identity alone.
     */
    @POST("v2/search/history/part_accuracy")
    @FormUrlEncoded
    Observable<DataListEntity<PartPreciseHistoryEntity>> postPartPreciseHistory(@Field("device") String device,
                                                                                @Field("deviceid") String deviceid,
                                                                                @Field("time") String time,
                                                                                @Field("hash") String hash,
                                                                                @Field("version") String version,
                                                                                @Field("hashid") String hashid,
                                                                                @Field("uid") String uid);

    /**
     * Has the same parameters as postPartPreciseHistory but posts them to the part_accuracy_off
     * route and reads the raw DataEntity. No selector is sent, so this request cannot target a
     * single history entry.
     */
    @POST("v2/search/history/part_accuracy_off")
    @FormUrlEncoded
    Observable<DataEntity> postPartPreciseHistoryClear(@Field("device") String device,
                                                       @Field("deviceid") String deviceid,
                                                       @Field("time") String time,
                                                       @Field("hash") String hash,
                                                       @Field("version") String version,
                                                       @Field("hashid") String hashid,
                                                       @Field("uid") String uid);

    /**
     * Posts a pid and parses a single PartPreciseEntity inside DataEntity. No brand or vin is
     * sent, so the lookup depends only on pid and identity. A null pid omits the key.
     */
    @POST("v2/search/part_list")
    @FormUrlEncoded
    Observable<DataEntity<PartPreciseEntity>> postPartPreciseSearch(@Field("device") String device,
                                                                    @Field("deviceid") String deviceid,
                                                                    @Field("time") String time,
                                                                    @Field("hash") String hash,
                                                                    @Field("version") String version,
                                                                    @Field("hashid") String hashid,
                                                                    @Field("uid") String uid,
                                                                    @Field("pid") String pid);

    /**
     * Posts a vin and parses a DataEntity of ParseVinsEntity. searchVins, on
     * v1/mapps/epc/parse/vin, sends vin with brandCode, mcid and clickbrand and returns raw text
     * instead, so the two parse paths give different result types.
     */
    @POST("v2/parse/vins")
    @FormUrlEncoded
    Observable<DataEntity<ParseVinsEntity>> parseVins(@Field("device") String device,
                                                      @Field("deviceid") String deviceid,
                                                      @Field("time") String time,
                                                      @Field("hash") String hash,
                                                      @Field("version") String version,
                                                      @Field("hashid") String hashid,
                                                      @Field("uid") String uid,
                                                      @Field("vin") String vin);

    /**
     * Posts a single data field and parses a DataEntity of ParseCopyEntity. Pasted text with line
     * breaks, & or = is percent-encoded by the form body and arrives intact, so the caller need
     * not escape it.
     */
    @POST("v2/intelligence/copy")
    @FormUrlEncoded
    Observable<DataEntity<ParseCopyEntity>> postParseCopy(@Field("device") String device,
                                                          @Field("deviceid") String deviceid,
                                                          @Field("time") String time,
                                                          @Field("hash") String hash,
                                                          @Field("version") String version,
                                                          @Field("hashid") String hashid,
                                                          @Field("uid") String uid,
                                                          @Field("data") String data);

    /**
     * Posts brandCode and auth to v2/cars/model and parses a ModelQueryEntity. loadCondition with
     * the tier model reaches the same path but sends the brand under the key brand instead of
     * brandCode, so the two requests differ in one key.
     */
    @POST("v2/cars/model")
    @FormUrlEncoded
    Observable<ModelQueryEntity> loadThirdCondition(@Field("device") String device,
                                                    @Field("deviceid") String deviceid,
                                                    @Field("time") String time,
                                                    @Field("hash") String hash,
                                                    @Field("version") String version,
                                                    @Field("hashid") String hashid,
                                                    @Field("uid") String uid,
                                                    @Field("brandCode") String brandCode,
                                                    @Field("auth") String auth);

    /**
     * Posts brandCode, full_condition_path, level and name to v1/mapps/epc/cars/model.
     * loadForthCondition posts to that same route with only brand and auth, and both parse
     * ModelQueryEntity. Here level travels as a String, so the caller supplies its text form.
     */
    @POST("v1/mapps/epc/cars/model")
    @FormUrlEncoded
    Observable<ModelQueryEntity> loadSecondCondition(@Field("device") String device,
                                                     @Field("deviceid") String deviceid,
                                                     @Field("time") String time,
                                                     @Field("hash") String hash,
                                                     @Field("version") String version,
                                                     @Field("hashid") String hashid,
                                                     @Field("uid") String uid,
                                                     @Field("brandCode") String brandCode,
                                                     @Field("full_condition_path") String full_condition_path,
                                                     @Field("level") String level,
                                                     @Field("name") String name);


    @POST("v1/mapps/epc/special/getlabels")
    Observable<DataEntity<SpecialGetLabelsBean>> specialGetLabels(@Body RequestBody route);

    /**
     * Posts to v1/mapps/epc/part/list with the same fields as loadParts, num, mcid, mid, brandCode
     * and subgroup, plus show_colorvalue and vin, and parses PartsNewEntity instead of
     * PartsEntity. structImgPoint sends this exact field list to a different route. A null
     * show_colorvalue or vin drops that key, so the request then carries only loadParts' fields
     * while still being read as PartsNewEntity.
     */
    @POST("v1/mapps/epc/part/list")
    @FormUrlEncoded
    Observable<PartsNewEntity> loadNewParts(@Field("device") String device,
                                            @Field("deviceid") String deviceid,
                                            @Field("time") String time,
                                            @Field("hash") String hash,
                                            @Field("version") String version,
                                            @Field("hashid") String hashid,
                                            @Field("uid") String uid,
                                            @Field("num") String num,
                                            @Field("mcid") String mcid,
                                            @Field("mid") String mid,
                                            @Field("brandCode") String brandCode,
                                            @Field("subgroup") String subgroup,
                                            @Field("show_colorvalue") String showColorvalue,
                                            @Field("vin") String vin);

    /**
     * 零件检索
     *
     * @param brandCode
     */
    @POST("v2/engine/parts/search_key")
    @FormUrlEncoded
    Observable<DataEntity<SearchPartEntity>> getPartList(@Field("device") String device,
                                                         @Field("deviceid") String deviceid,
                                                         @Field("time") String time,
                                                         @Field("hash") String hash,
                                                         @Field("version") String version,
                                                         @Field("hashid") String hashid,
                                                         @Field("uid") String uid,
                                                         @Field("query") String query,
                                                         @Field("auth") String auth,
                                                         @Field("brandCode") String brandCode,
                                                         @Field("vin") String vin,
                                                         @Field("page") int page,
                                                         @Field("accuracy") String accuracy);

    /**
     * 翻译组件
     *
     * @param query
     */
    @POST("v2/engine/parts/split_work_search")
    @FormUrlEncoded
    Observable<DataListEntity<String>> getPartKey(@Field("device") String device,
                                                  @Field("deviceid") String deviceid,
                                                  @Field("time") String time,
                                                  @Field("hash") String hash,
                                                  @Field("version") String version,
                                                  @Field("hashid") String hashid,
                                                  @Field("uid") String uid,
                                                  @Field("query") String query);

    /**
     * 匹配零配件名称
     *
     * @param query
     * @param vin
     * @param brandCode
     * @param mcid
     */
    @POST("v2/engine/parts/search_hot_name")
    @FormUrlEncoded
    Observable<DataEntity<List<MatchingEntity>>> getMatchingList(@Field("device") String device,
                                                                 @Field("deviceid") String deviceid,
                                                                 @Field("time") String time,
                                                                 @Field("hash") String hash,
                                                                 @Field("version") String version,
                                                                 @Field("hashid") String hashid,
                                                                 @Field("uid") String uid,
                                                                 @Field("query") String query,
                                                                 @Field("vin") String vin,
                                                                 @Field("brandCode") String brandCode,
                                                                 @Field("mcid") String mcid);

    /**
     * Posts vin, query, mcid and brandCode to v1/mapps/epc/part/engine/key and parses a list of
     * SearchPartEntity. getEngineKey posts to the same route and reads a DataListEntity of
     * PartCarEntity, with its Java parameters in the order brand, vin, mcid, query. The form keys
     * match, so identical values produce an identical request; only the parsing differs.
     */
    @POST("v1/mapps/epc/part/engine/key")
    @FormUrlEncoded
    Observable<DataEntity<List<SearchPartEntity>>> postMatchPartList(@Field("device") String device,
                                                                     @Field("deviceid") String deviceid,
                                                                     @Field("time") String time,
                                                                     @Field("hash") String hash,
                                                                     @Field("version") String version,
                                                                     @Field("hashid") String hashid,
                                                                     @Field("uid") String uid,
                                                                     @Field("vin") String vin,
                                                                     @Field("query") String query,
                                                                     @Field("mcid") String mcid,
                                                                     @Field("brandCode") String brandCode);

    /**
     * 热搜
     */
    @FormUrlEncoded
    @POST("v2/engine/hot_often_parts")
    Observable<DataListEntity<String>> getHotPart(@Field("device") String device,
                                @Field("deviceid") String deviceid,
                                @Field("time") String time,
                                @Field("hash") String hash,
                                @Field("version") String version,
                                @Field("hashid") String hashid,
                                @Field("uid") String uid,
                                @Field("brandCode") String brandCode);

    /**
     * Sends a GET carrying pid and pic_id in the query string; the request has no body. The reply
     * is untyped DataEntity of Object. Each subscription issues the request again, so retrying
     * after a success repeats the request.
     */
    @GET("v1/mapps/user/ugc/part/picdel")
    Observable<DataEntity<Object>> ugcPartPicDel(@Query("device") String device,
                            @Query("deviceid") String deviceid,
                            @Query("time") String time,
                            @Query("hash") String hash,
                            @Query("version") String version,
                            @Query("hashid") String hashid,
                            @Query("uid") String uid,
                            @Query("pid") String pid,
                            @Query("pic_id") String pic_id);

    /**
     * Posts mobile, taken from the parameter named phone, and type, with no hashid or uid. It can
     * therefore run before sign-in. The reply is parsed as SmsCodeEntity, the same class
     * findPassword returns.
     */
    @FormUrlEncoded
    @POST("v2/smscode")
    Observable<SmsCodeEntity> smsCode(@Field("device") String device,
                                      @Field("deviceid") String deviceid,
                                      @Field("time") String time,
                                      @Field("hash") String hash,
                                      @Field("version") String version,
                                      @Field("mobile") String phone,
                                      @Field("type") String type);

    /**
     * Posts mobile with the signed-in identity fields and reads DataEntity of Object. Unlike
     * smsCode, it includes hashid and uid and sends no type. A null phone drops the mobile key.
     */
    @FormUrlEncoded
    @POST("v2/smsverify")
    Observable<DataEntity<Object>> getSmsVerify(@Field("device") String device,
                                       @Field("deviceid") String deviceid,
                                       @Field("time") String time,
                                       @Field("hash") String hash,
                                       @Field("version") String version,
                                       @Field("hashid") String hashid,
                                       @Field("uid") String uid,
                                       @Field("mobile") String phone);

    /**
     * Posts brand and auth to v1/mapps/epc/cars/model, the same route as loadSecondCondition. The
     * Java parameter is called brandCode, but the key on the wire is brand, matching loadCondition
     * and the lit* methods, not loadSecondCondition.
     */
    @FormUrlEncoded
    @POST("v1/mapps/epc/cars/model")
    Observable<ModelQueryEntity> loadForthCondition(@Field("device") String device,
                                                    @Field("deviceid") String deviceid,
                                                    @Field("time") String time,
                                                    @Field("hash") String hash,
                                                    @Field("version") String version,
                                                    @Field("hashid") String hashid,
                                                    @Field("uid") String uid,
                                                    @Field("brand") String brandCode,
                                                    @Field("auth") String auth);

    /**
     * 获取主组
     *
     * @param vin
     * @param brandCode
     * @param cid
     */
    @POST("v1/mapps/epc/maingroup/list")
    @FormUrlEncoded
    Observable<DataListEntity<GroupEntity>> loadGroups(@Field("device") String device,
                                                       @Field("deviceid") String deviceid,
                                                       @Field("time") String time,
                                                       @Field("hash") String hash,
                                                       @Field("version") String version,
                                                       @Field("hashid") String hashid,
                                                       @Field("uid") String uid,
                                                       @Field("vin") String vin,
                                                       @Field("brandCode") String brandCode,
                                                       @Field("mcid") String cid);

    /**
     * 获取子组
     *
     * @param vin
     * @param brandCode
     * @param cid
     * @param level
     * @param subgroup
     */
    @POST("v1/mapps/epc/subgroup/list")
    @FormUrlEncoded
    Observable<DataListEntity<SubGroupEntity>> loadSubGroup(@Field("device") String device,
                                                            @Field("deviceid") String deviceid,
                                                            @Field("time") String time,
                                                            @Field("hash") String hash,
                                                            @Field("version") String version,
                                                            @Field("hashid") String hashid,
                                                            @Field("uid") String uid,
                                                            @Field("vin") String vin,
                                                            @Field("brandCode") String brandCode,
                                                            @Field("num") String num,
                                                            @Field("mcid") String cid,
                                                            @Field("level") String level,
                                                            @Field("subgroup") String subgroup);

    /**
     * Posts brand and auth and parses a SubImgEntity directly. The key is brand, like the other
     * v2/ppycars routes, not brandCode.
     */
    @POST("v2/ppycars/subimgs")
    @FormUrlEncoded
    Observable<SubImgEntity> loadSubimg(@Field("device") String device,
                                        @Field("deviceid") String deviceid,
                                        @Field("time") String time,
                                        @Field("hash") String hash,
                                        @Field("version") String version,
                                        @Field("hashid") String hashid,
                                        @Field("uid") String uid,
                                        @Field("brand") String brand,
                                        @Field("auth") String auth);

    /**
     * Sends a GET with noCacheTime and query as query parameters and returns the response body as
     * a String for the caller to parse. noCacheTime is forwarded exactly as given and changes the
     * URL text whenever its value changes.
     */
    @GET("v1/mapps/epc/other/model_fuzzy")
    Observable<String> modelFuzzy(@Query("device") String device,
                                  @Query("deviceid") String deviceid,
                                  @Query("time") String time,
                                  @Query("hash") String hash,
                                  @Query("version") String version,
                                  @Query("hashid") String hashid,
                                  @Query("uid") String uid,
                                  @Query("noCacheTime") String noCacheTime,
                                  @Query("query") String query);

    /**
     * 获取配件
     *
     * @param num
     * @param mid
     * @param mcid
     * @param brandCode
     * @param subgroup
     */
    @POST("v1/mapps/epc/part/list")
    @FormUrlEncoded
    Observable<PartsEntity> loadParts(@Field("device") String device,
                                      @Field("deviceid") String deviceid,
                                      @Field("time") String time,
                                      @Field("hash") String hash,
                                      @Field("version") String version,
                                      @Field("hashid") String hashid,
                                      @Field("uid") String uid,
                                      @Field("num") String num,
                                      @Field("mcid") String mcid,
                                      @Field("mid") String mid,
                                      @Field("brandCode") String brandCode,
                                      @Field("subgroup") String subgroup);

    /**
     * 获取车型三级菜单
     *
     * @param brandCode
     */
    @POST("v2/cars/{tier}")
    @FormUrlEncoded
    Observable<ModelQueryEntity> loadCondition(@Path("tier") String tier,
                                               @Field("device") String device,
                                               @Field("deviceid") String deviceid,
                                               @Field("time") String time,
                                               @Field("hash") String hash,
                                               @Field("version") String version,
                                               @Field("hashid") String hashid,
                                               @Field("uid") String uid,
                                               @Field("brand") String brandCode,
                                               @Field("auth") String auth);

    /**
     * Sends exactly the request loadCondition makes with tier litn: the same identity fields,
     * brand and auth, to v2/cars/litn. The result type is the same ModelQueryEntity, so either
     * call can be used for that level.
     */
    @POST("v2/cars/litn")
    @FormUrlEncoded
    Observable<ModelQueryEntity> loadSixthCondition(@Field("device") String device,
                                                    @Field("deviceid") String deviceid,
                                                    @Field("time") String time,
                                                    @Field("hash") String hash,
                                                    @Field("version") String version,
                                                    @Field("hashid") String hashid,
                                                    @Field("uid") String uid,
                                                    @Field("brand") String brandCode,
                                                    @Field("auth") String auth);

    /**
     * Matches loadCondition called with tier litm, field for field and in result type.
     * loadCondition encodes its tier as a path segment, so a slash in a tier value is escaped
     * rather than opening a new segment.
     */
    @POST("v2/cars/litm")
    @FormUrlEncoded
    Observable<ModelQueryEntity> loadFifthCondition(@Field("device") String device,
                                                    @Field("deviceid") String deviceid,
                                                    @Field("time") String time,
                                                    @Field("hash") String hash,
                                                    @Field("version") String version,
                                                    @Field("hashid") String hashid,
                                                    @Field("uid") String uid,
                                                    @Field("brand") String brandCode,
                                                    @Field("auth") String auth);

    /**
     * Matches loadCondition called with tier litf and parses ModelQueryEntity. It differs from
     * loadFifthCondition and loadSixthCondition only in the last path segment.
     */
    @POST("v2/cars/litf")
    @FormUrlEncoded
    Observable<ModelQueryEntity> loadSeventhCondition(@Field("device") String device,
                                                      @Field("deviceid") String deviceid,
                                                      @Field("time") String time,
                                                      @Field("hash") String hash,
                                                      @Field("version") String version,
                                                      @Field("hashid") String hashid,
                                                      @Field("uid") String uid,
                                                      @Field("brand") String brandCode,
                                                      @Field("auth") String auth);

    /**
     * 我卖出的确认发货
     */
    @POST("v2/crm_api/account/post_check_user_manage")
    Observable<DataEntity<SellEntity>> loadSellInfo(@Body RequestBody route);

    /**
     * 商品列表
     */
    @POST("v2/store/commoditylist")
    @FormUrlEncoded
    Observable<DataListEntity<CommodityEntity>> loadCommodityList(@Field("device") String device,
                                                                  @Field("deviceid") String deviceid,
                                                                  @Field("time") String time,
                                                                  @Field("hash") String hash,
                                                                  @Field("version") String version,
                                                                  @Field("hashid") String hashid,
                                                                  @Field("uid") String uid);

    /**
     * 购买套餐列表
     */
    @POST("v2/pays/type_android")
    @FormUrlEncoded
    Observable<PaysTypeEntity> loadPaysType(@Field("device") String device,
                                            @Field("deviceid") String deviceid,
                                            @Field("time") String time,
                                            @Field("hash") String hash,
                                            @Field("version") String version,
                                            @Field("hashid") String hashid,
                                            @Field("uid") String uid);

    /**
     * 套餐列表
     *
     * @param type
     */
    @POST("v1/mapps/common/packages")
    @FormUrlEncoded
    Observable<PaysPackageEntity> loadPaysPackages(@Field("device") String device,
                                                   @Field("deviceid") String deviceid,
                                                   @Field("time") String time,
                                                   @Field("hash") String hash,
                                                   @Field("version") String version,
                                                   @Field("hashid") String hashid,
                                                   @Field("uid") String uid,
                                                   @Field("type") String type);

    /**
     * 推荐套餐
     */
    @GET("v1/mapps/user/recommend/package")
    Observable<DataEntity<RecommendPackageEntity>> recommendPackage(@Query("device") String device,
                                                                    @Query("deviceid") String deviceid,
                                                                    @Query("time") String time,
                                                                    @Query("hash") String hash,
                                                                    @Query("version") String version,
                                                                    @Query("hashid") String hashid,
                                                                    @Query("uid") String uid);

    /**
     * 获取优惠券信息
     */
    @POST("v2/coupon/list")
    @FormUrlEncoded
    Observable<CouponEntity> loadCoupons(@Field("device") String device,
                                         @Field("deviceid") String deviceid,
                                         @Field("time") String time,
                                         @Field("hash") String hash,
                                         @Field("version") String version,
                                         @Field("hashid") String hashid,
                                         @Field("uid") String uid);

    /**
     * 优惠券是否可以使用
     *
     * @param deviceid
     * @param hash
     * @param hashid
     * @param uid
     * @param coupon_num
     */
    @POST("v2/coupon/enable")
    @FormUrlEncoded
    Observable<CouponEnableEntity> enableCoupon(@Field("device") String device,
                                                @Field("deviceid") String deviceid,
                                                @Field("time") String time,
                                                @Field("hash") String hash,
                                                @Field("version") String version,
                                                @Field("hashid") String hashid,
                                                @Field("uid") String uid,
                                                @Field("coupon_num") String coupon_num,
                                                @Field("commodity_id") String commodity_id);

    /**
     * 阿里支付参数获取
     *
     * @param coupon_num
     * @param id
     * @param son_uid
     */
    @POST("v2/pays/alipay")
    @FormUrlEncoded
    Observable<DataEntity<String>> getAlipayOrderInfo(@Field("device") String device,
                                                      @Field("deviceid") String deviceid,
                                                      @Field("time") String time,
                                                      @Field("hash") String hash,
                                                      @Field("version") String version,
                                                      @Field("hashid") String hashid,
                                                      @Field("uid") String uid,
                                                      @Field("id") String id,
                                                      @Field("coupon_num") String coupon_num,
                                                      @Field("son_uid") String son_uid);

    /**
     * 微信支付参数获取
     *
     * @param coupon_num
     * @param id
     * @param son_uid
     */
    @POST("v2/pays/wx")
    @FormUrlEncoded
    Observable<DataEntity<WXPayEntity>> getWeChatOrderInfo(@Field("device") String device,
                                                           @Field("deviceid") String deviceid,
                                                           @Field("time") String time,
                                                           @Field("hash") String hash,
                                                           @Field("version") String version,
                                                           @Field("hashid") String hashid,
                                                           @Field("uid") String uid,
                                                           @Field("id") String id,
                                                           @Field("coupon_num") String coupon_num,
                                                           @Field("son_uid") String son_uid);

    /**
     * 客户信息分析
     */
    @POST("v2/crm_api/customer/handler_customer_analysis")
    Observable<DataEntity<AnalysisEntity>> getCustomerAnalysis(@Body RequestBody route);

    /**
     * 修改客户状态
     */
    @POST("v2/crm_api/account/post_patch_user")
    Observable<DataEntity<Object>> changeClientStatus(@Body RequestBody route);

    /**
     * 查询vin配置更新
     *
     * @param deviceid
     * @param hash
     */
    @POST("v2/app/vin_query_conf")
    @FormUrlEncoded
    Observable<DataEntity<ArrayList<BrandEntity>>> queryVinConfig(@Field("device") String device,
                                                                  @Field("deviceid") String deviceid,
                                                                  @Field("time") String time,
                                                                  @Field("hash") String hash,
                                                                  @Field("version") String version);

    /**
     * Posts a vin and parses a list of ImgVinBean inside DataEntity. postVinImg returns one
     * ImgVinBean for an added image, and postVinImgDel removes one by img_id.
     */
    @POST("v1/mapps/vin/img")
    @FormUrlEncoded
    Observable<DataEntity<List<ImgVinBean>>> getVinImg(@Field("device") String device,
                                                       @Field("deviceid") String deviceid,
                                                       @Field("time") String time,
                                                       @Field("hash") String hash,
                                                       @Field("version") String version,
                                                       @Field("hashid") String hashid,
                                                       @Field("uid") String uid,
                                                       @Field("vin") String vin);

    /**
     * Posts vin, img and brandCode as form fields; img is a string value, not a multipart file
     * part. The leading slash resolves the path from the host root. The reply is a single
     * ImgVinBean inside DataEntity, the same class getVinImg lists.
     */
    @POST("/v1/mapps/upload/vin/img")
    @FormUrlEncoded
    Observable<DataEntity<ImgVinBean>> postVinImg(@Field("device") String device,
                                                        @Field("deviceid") String deviceid,
                                                        @Field("time") String time,
                                                        @Field("hash") String hash,
                                                        @Field("version") String version,
                                                        @Field("hashid") String hashid,
                                                        @Field("uid") String uid,
                                                        @Field("vin") String vin,
                                                        @Field("img") String img,
                                                  @Field("brandCode") String brandCode);

    /**
     * Posts vin, img_id and brandCode, with img_id taken from the Java parameter imgId, and reads
     * DataEntity of Object. The leading slash resolves the path from the host root, unlike
     * getVinImg's relative path.
     */
    @POST("/v1/mapps/vin/img/del")
    @FormUrlEncoded
    Observable<DataEntity<Object>> postVinImgDel(@Field("device") String device,
                                                        @Field("deviceid") String deviceid,
                                                        @Field("time") String time,
                                                         @Field("hash") String hash,
                                                         @Field("version") String version,
                                                         @Field("hashid") String hashid,
                                                         @Field("uid") String uid,
                                                         @Field("vin") String vin,
                                                         @Field("img_id") String imgId,
                                                        @Field("brandCode") String brandCode);

    /**
     * Sends a GET with vin, mcid and brandCode as query values and parses a list of Chassis3DBean.
     * The POST postChassisCheck reaches the v2/app route with auth instead of mcid and returns
     * Chassis3DVersionDataEntity.
     */
    @GET("v1/mapps/maintenance/chassis/check")
    Observable<DataEntity<List<Chassis3DBean>>> getChassisCheck(@Query("device") String device,
                                                                @Query("deviceid") String deviceid,
                                                                @Query("time") String time,
                                                                @Query("hash") String hash,
                                                                @Query("version") String version,
                                                                @Query("hashid") String hashid,
                                                                @Query("uid") String uid,
                                                                @Query("vin") String vin,
                                                                @Query("mcid") String mcid,
                                                                @Query("brandCode") String brandCode);

    /**
     * Sends a GET whose brand key is brand_code, in snake case, unlike the brandCode key used
     * almost everywhere else. lng and lat are strings, so coordinate precision is set by the
     * caller; a null lng or lat drops that parameter. ad_pos is taken from the parameter pos.
     */
    @GET("v1/mapps/user/zhb/ads")
    Observable<DataEntity<AdEntity>> getUserZhbAds(@Query("device") String device,
                                                          @Query("deviceid") String deviceid,
                                                          @Query("time") String time,
                                                          @Query("hash") String hash,
                                                          @Query("version") String version,
                                                          @Query("hashid") String hashid,
                                                          @Query("uid") String uid,
                                                          @Query("brand_code") String brandCode,
                                                          @Query("lng") String lng,
                                                          @Query("lat") String lat,
                                                          @Query("mcid") String mcid,
                                                          @Query("pid") String pid,
                                                          @Query("ad_pos") String pos);

    /**
     * Sends a GET with vin and parses a list of VinLicenseBean. licenseEdit writes a license for a
     * vin, and delLicense sends only an img_id.
     */
    @GET("v1/mapps/vin/license")
    Observable<DataEntity<List<VinLicenseBean>>> vinGetLicense(@Query("device") String device,
                                                               @Query("deviceid") String deviceid,
                                                               @Query("time") String time,
                                                               @Query("hash") String hash,
                                                               @Query("version")  String version,
                                                               @Query("hashid") String hashid,
                                                               @Query("uid") String uid,
                                                               @Query("vin") String vin);

    /**
     * Posts vin, license and brandCode, with license taken from the Java parameter named line. It
     * reads the raw DataEntity. A null line omits license entirely rather than sending an empty
     * value.
     */
    @POST("v1/mapps/vin/license/edit")
    @FormUrlEncoded
    Observable<DataEntity> licenseEdit(@Field("device") String device,
                                       @Field("deviceid") String deviceid,
                                       @Field("time") String time,
                                       @Field("hash") String hash,
                                       @Field("version")  String version,
                                       @Field("hashid") String hashid,
                                       @Field("uid") String uid,
                                       @Field("vin") String vin,
                                       @Field("license") String line,
                                       @Field("brandCode") String brandCode);

    /**
     * Posts a single img_id, filled from the Java parameter named vin; no vin key is sent. The
     * reply is the raw DataEntity.
     */
    @POST("v1/mapps/vin/license/del")
    @FormUrlEncoded
    Observable<DataEntity> delLicense(@Field("device") String device,
                                      @Field("deviceid") String deviceid,
                                      @Field("time") String time,
                                      @Field("hash") String hash,
                                      @Field("version")  String version,
                                      @Field("hashid") String hashid,
                                      @Field("uid") String uid,
                                      @Field("img_id") String vin);

    /**
     * Sends a GET with vin, mcid, brandCode, classlist, lever, taken from the parameter level, and
     * model_car_id. The int carId is always sent as decimal text, so 0 goes out as model_car_id=0.
     * A null classlist drops its parameter. It parses ChassisCheckBean items.
     */
    @GET("v1/mapps/maintenance/getlabels")
    Observable<DataEntity<List<ChassisCheckBean>>> getChassisLabels(@Query("device") String device,
                                                                    @Query("deviceid") String deviceid,
                                                                    @Query("time") String time,
                                                                    @Query("hash") String hash,
                                                                    @Query("version") String version,
                                                                    @Query("hashid") String hashid,
                                                                    @Query("uid") String uid,
                                                                    @Query("vin") String vin,
                                                                    @Query("mcid") String mcid,
                                                                    @Query("brandCode") String brandCode,
                                                                    @Query("classlist") String classlist,
                                                                    @Query("lever") String level,
                                                                    @Query("model_car_id") int carId);

    /**
     * Sends a GET with noCacheTime, code, vin, standard_label, taken from the parameter label,
     * brandCode and query_tag. It parses a list of SpecialPartSearchBean inside DataEntity. Each
     * null value drops its own parameter, leaving the others in place.
     */
    @GET("v1/mapps/epc/part/special_parts_search")
    Observable<DataEntity<List<SpecialPartSearchBean>>> partSpecialPartSearch(@Query("device") String device,
                                                                              @Query("deviceid") String deviceid,
                                                                              @Query("time") String time,
                                                                              @Query("hash") String hash,
                                                                              @Query("version")  String version,
                                                                              @Query("hashid") String hashid,
                                                                              @Query("uid") String uid,
                                                                              @Query("noCacheTime") String noCacheTime,
                                                                              @Query("code") String code,
                                                                              @Query("vin") String vin,
                                                                              @Query("standard_label") String label,
                                                                              @Query("brandCode") String brandCode,
                                                                              @Query("query_tag") String query_tag);

    /**
     * 组和品牌
     */
    @POST("v2/engine/parts/search_key_synthesis")
    @FormUrlEncoded
    Observable<DataEntity<ChassisSearchPartBean>> getChassisLabelsKey(@Field("device") String device,
                                                                      @Field("deviceid") String deviceid,
                                                                      @Field("time") String time,
                                                                      @Field("hash") String hash,
                                                                      @Field("version") String version,
                                                                      @Field("hashid") String hashid,
                                                                      @Field("uid") String uid,
                                                                      @Field("vin") String vin,
                                                                      @Field("mcid") String mcid,
                                                                      @Field("brandCode") String brandCode,
                                                                      @Field("search_key") String search_key,
                                                                      @Field("search_type") String search_type);

    /**
     * 获取组合套餐列表
     */
    @POST("v2/crm_api/commodity/post_get_order_commodity_list")
    Observable<DataEntity<SpecialComboEntity>> getCommodityList(@Body RequestBody route);

    /**
     * 获取款式
     */
    @GET("v1/mapps/epc/vin/group/model")
    Observable<DataEntity<GroupModelBean>> vinGroupModel(@Query("device") String device,
                                                         @Query("deviceid") String deviceid,
                                                         @Query("time") String time,
                                                         @Query("hash") String hash,
                                                         @Query("version")  String version,
                                                         @Query("hashid") String hashid,
                                                         @Query("uid") String uid,
                                                         @Query("brandCode") String brandCode,
                                                         @Query("mcid") String mcid,
                                                         @Query("market") String market,
                                                         @Query("vin") String vin);

    /**
     * 查询VIN义务镜像选择图片
     */
    @GET("v1/mapps/user/vin/last/choice")
    Observable<String> vinLastChoice(@Query("device") String device,
                                     @Query("deviceid") String deviceid,
                                     @Query("time") String time,
                                     @Query("hash") String hash,
                                     @Query("version")  String version,
                                     @Query("hashid") String hashid,
                                     @Query("uid") String uid,
                                     @Query("vin") String vin);

    /**
     * 车型图
     */
    @POST("v2/ppycars/v3/cars/structimgs/points")
    @FormUrlEncoded
    Observable<PartsImgsEntity> structImgPoint(@Field("device") String device,
                                               @Field("deviceid") String deviceid,
                                               @Field("time") String time,
                                               @Field("hash") String hash,
                                               @Field("version") String version,
                                               @Field("hashid") String hashid,
                                               @Field("uid") String uid,
                                               @Field("num") String num,
                                               @Field("mcid") String mcid,
                                               @Field("mid") String mid,
                                               @Field("brandCode") String brandCode,
                                               @Field("subgroup") String subgroup,
                                               @Field("show_colorvalue") String showColorvalue,
                                               @Field("vin") String vin);

    /**
     * CRM_获取用户选择的平台
     */
    @POST("v2/crm_api/customer/handler_customer_platform_list")
    Observable<DataEntity<CrmSelectPlatformBean>> selectPlatformList(@Body RequestBody body);

    /**
     * 推广中心
     */
    @POST("v2/crm_api/customer/post_get_registered_customer")
    Observable<DataEntity<Object>> registeredCustomer(@Body RequestBody body);

    /**
     * 获取 CRM 城市类型list
     */
    @POST("v2/crm_api/users/handler_get_auto_city_list")
    Observable<DataEntity<CrmBean>> loadCrmAutoTown(@Body RequestBody body);

    /**
     * 获取 CRM 发现品牌类型list
     */
    @POST("v2/crm_api/users/handler_get_user_brands")
    Observable<DataEntity<CrmBean>> loadCrmAutoModel(@Body RequestBody body);

    /**
     * 获取 CRM 拜访公司类型list
     * 根据平台选择获取参数
     */
    @POST("v2/crm_api/visit/handler_search_visit_company")
    Observable<DataEntity<CrmOptionBean>> searchVisitCompany(@Body RequestBody body);

    /**
     * 获取 CRM 城市类型list
     */
    @POST("v2/crm_api/visit/handler_visit_city_list")
    Observable<DataEntity<CrmOptionBean>> loadVisitCityList(@Body RequestBody body);

    /**
     * 获取 CRM 客户指定跟进人
     */
    @POST("v2/crm_api/customer/post_get_customer_list")
    Observable<DataEntity<CrmCustomerBean>> getCustomerList(@Body RequestBody body);

    /**
     * 获取 CRM 客户列表数据
     * @param body
     * @return
     */
    @POST("v2/crm_api/customer/handler_customer_public")
    Observable<DataEntity<CrmCustomerBean>> getCustomerPublic(@Body RequestBody body);

    /**
     * 获取 CRM 新建客户数据
     * @param body
     * @return
     */
    @POST("v2/crm_api/account/post_set_user")
    Observable<DataEntity<Object>> createCrmClient(@Body CrmClientEntity body);

    /**
     * 校验手机号
     */
    @POST("v2/crm_api/account/post_check_phone_number")
    Observable<DataEntity<CheckPhoneNumberEntity>> checkPhoneNumber(@Body RequestBody body);

    /**
     * 获取 CRM 编辑用户信息
     * @param body
     * @return
     */
    @POST("v2/crm_api/account/post_put_crm_user")
    Observable<DataEntity<Object>> postPutCrmUser(@Body RequestBody body);

    /**
     * 编辑 CRM 用户信息
     */
    @POST("v2/crm_api/account/post_put_crm_user")
    Observable<DataEntity<Object>> updateUser(@Body CrmUpdateEntity body);

    /**
     * 获取 CRM 编辑客户等级数据
     * @param body
     * @return
     */
    @POST("v2/crm_api/users/handler_get_user_list")
    Observable<DataEntity<ClientListEntity>> getClientList(@Body RequestBody body);

    /**
     * 上传 CRM 图片
     * 方式：POST
     * @param params
     * @param drawableList
     * @return
     */
    @Multipart
    @POST("v2/crm_api/upload/handler_upload_file")
    Observable<DataEntity<ImgVideoEntity>> uploadNew(@PartMap Map<String, RequestBody> params,
                                            @Part MultipartBody.Part...drawableList);

    /**
     * 获取 CRM 附近拜访数据
     */
    @POST("v2/crm_api/visit/handler_all_visit_list")
    Observable<DataEntity<CrmUserVisitBean>> getAllVisitList(@Body RequestBody body);

    /**
     * 获取 CRM 图片信息
     * @param body
     * @return
     */
    @POST("v2/crm_api/customer/post_get_user_images")
    Observable<DataEntity<ImageCrmBean>> postGetUserImages(@Body RequestBody body);

    /**
     * 上传 CRM 拜访信息
     */
    @POST("v2/crm_api/visit/handler_new_visit")
    Observable<DataEntity<Object>> createVisit(@Body CrmVisitBean body);

    /**
     * 创建 CRM 拜访信息
     */
    @POST("v2/crm_api/visit/handler_new_visit")
    Observable<DataEntity<Object>> createVisit(@Body VisitBean body);

    /**
     * 获取 CRM 用户拜访列表
     */
    @POST("v2/crm_api/visit/handler_user_visit_list")
    Observable<DataEntity<CrmUserVisitBean>> getUserVisitMoreList(@Body RequestBody body);

    /**
     * 获取 CRM 用户拜访详情
     */
    @POST("v2/crm_api/visit/handler_user_visit_list")
    Observable<DataEntity<CrmUserVisitBean>> getUserVisitList(@Body RequestBody body);

    /**
     * 获取 CRM 客户详情数据
     */
    @POST("v2/crm_api/customer/post_get_customer_detail")
    Observable<DataEntity<CrmClientDetailsBean>> getCustomerDetails(@Body RequestBody body);

    /**
     * 获取 CRM 我的订单
     */
    @POST("v2/crm_api/order/handler_user_order_list")
    Observable<DataEntity<CrmOrderBean>> getAgencyOrderList(@Body RequestBody body);

    /**
     * 获取 CRM 客户 分组
     */
    @POST("v2/crm_api/account/post_get_user_grades_list")
    Observable<DataEntity<ClientListEntity>> getGradesList(@Body RequestBody body);

    /**
     * 获取 CRM 客户 潜在客户
     */
    @POST("v2/crm_api/customer/clues")
    Observable<DataEntity<CrmClientBean>> getCustomerClues(@Body RequestBody body);

    /**
     * 获取 CRM 客户 我的客户
     */
    @POST("v2/crm_api/customer/customers")
    Observable<DataEntity<CrmClientBean>> getCustomerCustomers(@Body RequestBody body);

    /**
     * 获取 CRM 客户跟进，拜访
     */
    @POST("v2/crm_api/visit/handler_all_visit_list")
    Observable<DataEntity<ClientListEntity>> getVisitList(@Body RequestBody body);

    /**
     * 获取 CRM 支付过的客户
     */
    @POST("v2/crm_api/order/handler_user_agency_order_list")
    Observable<DataEntity<ClientListEntity>> getPayList(@Body RequestBody body);

    /**
     * 获取 CRM NOTE 备注数据list
     */
    @POST("v2/crm_api/notes/get_note_list")
    Observable<DataEntity<NoteEntity>> getNoteList(@Body RequestBody body);

    /**
     * CRM 设置 NOTE 备注数据list
     */
    @POST("v2/crm_api/notes/set_user_note")
    Observable<DataEntity<Object>> setUserNote(@Body RequestBody body);


    /**
     * 获取 CRM 拜访 Remark 备注权限list
     */
    @POST("v2/crm_api/visit/handler_user_visit_list")
    Observable<DataEntity<RemarkListEntity>> getRemarkList(@Body RequestBody body);

    /**
     * 获取 CRM 拜访 设置备注信息list
     */
    @POST("v2/crm_api/remark/post_set_remark")
    Observable<DataEntity<Object>> createRemark(@Body RequestBody body);

    /**
     * 删除 CRM 拜访备注信息
     */
    @POST("v2/crm_api/remark/post_del_remark")
    Observable<DataEntity<Object>> deleteRemark(@Body RequestBody body);

    /**
     * 获取 CRM 客户选择公海数据list
     */
    @POST("v2/crm_api/cache/get_customer_cache_options")
    Observable<DataEntity<CustomerCacheOptionBean>> getCustomerCacheOption(@Body RequestBody body);

    /**
     * 获取 CRM 客户选择省区数据list
     */
    @POST("v2/crm_api/cache/set_cache_options")
    Observable<DataEntity<CrmOptionBean>> loadCrmOptions(@Body RequestBody body);

    /**
     * 获取 CRM 客户选择省区数据list
     */
    @POST("v2/crm_api/cache/get_cache_options")
    Observable<DataEntity<OptionEntity>> getOption(@Body RequestBody body);


    /**
     * 设置提现密码
     * @param deviceid
     * @param hash
     * @param hashid
     * @param uid
     */
    @POST("v2/user/withdraw_pwd_set")
    @FormUrlEncoded
    Observable<DataEntity> modifyDeposit(@Field("device") String device,
                                         @Field("deviceid") String deviceid,
                                         @Field("time") String time,
                                         @Field("hash") String hash,
                                         @Field("version") String version,
                                         @Field("hashid") String hashid,
                                         @Field("uid") String uid,
                                         @Field("sms_code") String sms_code,
                                         @Field("password") String password);

    /**
     * 更新位置
     * @param deviceid
     * @param hash
     * @param hashid
     * @param uid
     */
    @POST("v2/users/history/update_location")
    @FormUrlEncoded
    Observable<Object> updateLocation(@Field("device") String device,
                                         @Field("deviceid") String deviceid,
                                         @Field("time") String time,
                                         @Field("hash") String hash,
                                         @Field("version") String version,
                                         @Field("hashid") String hashid,
                                         @Field("uid") String uid,
                                         @Field("lng") String lng,
                                         @Field("lat") String lat,
                                         @Field("remark") String remark);

    /**
     * Posts commodity_id, pay_channel, product_code, code_type, code and an int auto_repay, and
     * receives a String payload. auto_repay is always sent, so 0 goes out as auto_repay=0. The
     * leading slash resolves from the host root, unlike getAliPrePay's relative prepay path.
     */
    @POST("/v1/mapps/pay/amount/calc")
    @FormUrlEncoded
    Observable<DataEntity<String>> getAmountCalc(@Field("device") String device,
                                                 @Field("deviceid") String deviceid,
                                                 @Field("time") String time,
                                                 @Field("hash") String hash,
                                                 @Field("version") String version,
                                                 @Field("hashid") String hashid,
                                                 @Field("uid") String uid,
                                                 @Field("commodity_id") String commodity_id,
                                                 @Field("pay_channel") String pay_channel,
                                                 @Field("product_code") String product_code,
                                                 @Field("code_type") String code_type, @Field("code") String code,
                                                 @Field("auto_repay") int auto_repay);

    /**
     * Posts the same first five payment fields as getAmountCalc but without auto_repay, to the
     * relative prepay path, and reads a String payload. getWeChatPrePay sends identical fields to
     * the same route and parses WXPayEntity, so the reply type is the only difference.
     */
    @POST("v1/mapps/pay/prepay")
    @FormUrlEncoded
    Observable<DataEntity<String>> getAliPrePay(@Field("device") String device,
                                                @Field("deviceid") String deviceid,
                                                @Field("time") String time,
                                                @Field("hash") String hash,
                                                @Field("version") String version,
                                                @Field("hashid") String hashid,
                                                @Field("uid") String uid,
                                                @Field("commodity_id") String commodity_id,
                                                @Field("pay_channel") String pay_channel,
                                                @Field("product_code") String product_code,
                                                @Field("code_type") String code_type, @Field("code") String code);

    /**
     * Posts to /v1/mapps/pay/prepay, slash-prefixed and so resolved from the host root, unlike the
     * other prepay methods. It adds int auto_repay and sign_id and parses BillYlBean. A null
     * sign_id drops only that key, while auto_repay is always sent.
     */
    @POST("/v1/mapps/pay/prepay")
    @FormUrlEncoded
    Observable<DataEntity<BillYlBean>> getYlPay(@Field("device") String device,
                                                @Field("deviceid") String deviceid,
                                                @Field("time") String time,
                                                @Field("hash") String hash,
                                                @Field("version") String version,
                                                @Field("hashid") String hashid,
                                                @Field("uid") String uid,
                                                @Field("commodity_id") String commodity_id,
                                                @Field("pay_channel") String pay_channel,
                                                @Field("product_code") String product_code,
                                                @Field("code_type") String code_type,
                                                @Field("code") String code,
                                                @Field("auto_repay") int auto_repay,
                                                @Field("sign_id") String sign_id);


    /**
     * Sends the same commodity_id, pay_channel, product_code, code_type and code as getAliPrePay
     * to the same route, but parses WXPayEntity. It is the same request, read through a different
     * class.
     */
    @POST("v1/mapps/pay/prepay")
    @FormUrlEncoded
    Observable<DataEntity<WXPayEntity>> getWeChatPrePay(@Field("device") String device,
                                                        @Field("deviceid") String deviceid,
                                                        @Field("time") String time,
                                                        @Field("hash") String hash,
                                                        @Field("version") String version,
                                                        @Field("hashid") String hashid,
                                                        @Field("uid") String uid,
                                                        @Field("commodity_id") String commodity_id,
                                                        @Field("pay_channel") String pay_channel,
                                                        @Field("product_code") String product_code,
                                                        @Field("code_type") String code_type,
                                                        @Field("code") String code);

    /**
     * Posts envir in place of commodity_id, with pay_channel, product_code, code_type and code,
     * and reads a String payload. getWeChatOnePrePay sends the identical field list and parses
     * WXPayEntity.
     */
    @POST("v1/mapps/pay/prepay")
    @FormUrlEncoded
    Observable<DataEntity<String>> getAliPayOnePrePay(@Field("device") String device,
                                                @Field("deviceid") String deviceid,
                                                @Field("time") String time,
                                                @Field("hash") String hash,
                                                @Field("version") String version,
                                                @Field("hashid") String hashid,
                                                @Field("uid") String uid,
                                                @Field("envir") String envir,
                                                @Field("pay_channel") String pay_channel,
                                                @Field("product_code") String product_code,
                                                @Field("code_type") String code_type, @Field("code") String code);

    /**
     * Has the same fields and route as getAliPayOnePrePay, envir first, but parses WXPayEntity. It
     * differs from getWeChatPrePay only in sending envir instead of commodity_id.
     */
    @POST("v1/mapps/pay/prepay")
    @FormUrlEncoded
    Observable<DataEntity<WXPayEntity>> getWeChatOnePrePay(@Field("device") String device,
                                                        @Field("deviceid") String deviceid,
                                                        @Field("time") String time,
                                                        @Field("hash") String hash,
                                                        @Field("version") String version,
                                                        @Field("hashid") String hashid,
                                                        @Field("uid") String uid,
                                                        @Field("envir") String envir,
                                                        @Field("pay_channel") String pay_channel,
                                                        @Field("product_code") String product_code,
                                                        @Field("code_type") String code_type, @Field("code") String code);

    /**
     * 客户添加、修改时更新标签
     */
    @POST("v2/crm_api/account/post_put_user_label")
    Observable<DataEntity<Object>> putUserLabel(@Body RequestBody route);

    /**
     * 新建客户
     */
    @POST("v2/crm_api/account/post_set_user")
    Observable<DataEntity<Object>> createClient(@Body ClientEntity entity);

    /**
     * 修改客户
     */
    @POST("v2/crm_api/account/post_put_user")
    Observable<DataEntity<Object>> updateClient(@Body ClientEntity entity);

    /**
     * 绑定用户
     */
    @POST("v2/crm_api/users/bind_user_to_xqp")
    Observable<DataEntity<Object>> bindUser(@Body RequestBody route);

    /**
     * 查询vin码tip
     */
    @GET("v1/mapps/epc/fuzzy/vin")
    Observable<DataEntity<List<FuzzyEntity>>> epcFuzzyVin(@Query("device") String device,
                                                          @Query("deviceid") String deviceid,
                                                          @Query("time")  String time,
                                                          @Query("hash") String hash,
                                                          @Query("version") String version,
                                                          @Query("hashid") String hashid,
                                                          @Query("uid")String uid,
                                                          @Query("noCacheTime") String noCacheTime,
                                                          @Query("brandCode") String brandCode,
                                                          @Query("vin") String vin);

    /**
     * 查询vin码精准参数
     */
    @GET("v1/mapps/epc/other/special_quantity")
    Observable<String> specialQuantity(@Query("device") String device,
                                       @Query("deviceid") String deviceid,
                                       @Query("time") String time,
                                       @Query("hash") String hash,
                                       @Query("version") String version,
                                       @Query("hashid") String hashid,
                                       @Query("uid")String uid,
                                       @Query("noCacheTime") String noCacheTime,
                                       @Query("pid") String pid,
                                       @Query("vin") String vin);

    /**
     * 查询vin码精准核查
     */
    @FormUrlEncoded
    @POST("v1/mapps/special/auth/check")
    Observable<CheckAuthEntity> getAuthCheck(@Field("device") String device,
                                             @Field("deviceid") String deviceid,
                                             @Field("time") String time,
                                             @Field("hash") String hash,
                                             @Field("version") String version,
                                             @Field("hashid") String hashid,
                                             @Field("uid") String uid,
                                             @Field("brandCode") String brandCode,
                                             @Field("vin") String vin,
                                             @Field("query_type") String queryType);

    /**
     * 查询vin码精准核查
     */
    @POST("v1/mapps/special/auth/check")
    Observable<CheckAuthEntity> getAuthCheck(@Body RequestBody route);

    /**
     * 查询vin码精准拆分组件
     */
    @GET("v1/mapps/epc/special/search/history")
    Observable<DataEntity<List<SpecialHistoryBean>>> specialSearchHistory(@Query("device") String device,
                                                                          @Query("deviceid") String deviceid,
                                                                          @Query("time") String time,
                                                                          @Query("hash") String hash,
                                                                          @Query("version")  String version,
                                                                          @Query("hashid") String hashid,
                                                                          @Query("uid")String uid,
                                                                          @Query("brandCode") String
                                                                                  brandCode);

    /**
     * 查询vin码精准主组
     */
    @GET("v1/mapps/epc/special/main/group")
    Observable<DataEntity<SpecialGroupBean>> specialGroup(@Query("device") String device,
                                                          @Query("deviceid") String deviceid,
                                                          @Query("time") String time,
                                                          @Query("hash") String hash,
                                                          @Query("version")  String version,
                                                          @Query("hashid") String hashid,
                                                          @Query("uid")String uid,
                                                          @Query("noCacheTime") String noCacheTime,
                                                          @Query("vin") String vin);

    /**
     * 查询vin码精准子组
     */
    @GET("v1/mapps/epc/special/sub/group")
    Observable<DataEntity<List<SpecialSubGroupBean>>> specialSubGroup(@Query("device") String device,
                                                                      @Query("deviceid") String deviceid,
                                                                      @Query("time") String time,
                                                                      @Query("hash") String hash,
                                                                      @Query("version")  String
                                                                              version,
                                                                      @Query("hashid") String
                                                                              hashid,
                                                                      @Query("uid")String uid,
                                                                      @Query("noCacheTime") String noCacheTime,
                                                                      @Query("main_label") String
                                                                              mainLabel,
                                                                      @Query("vin") String
                                                                              vin);

    /**
     * 查询vin码精准3D图
     */
    @GET("v1/mapps/epc/special/threed")
    Observable<DataEntity<List<SpecialThreedBean>>> specialThreed(@Query("device") String device,
                                                                  @Query("deviceid") String deviceid,
                                                                  @Query("time") String time,
                                                                  @Query("hash") String hash,
                                                                  @Query("version") String version,
                                                                  @Query("hashid") String hashid,
                                                                  @Query("uid") String uid,
                                                                  @Query("brandCode") String brandCode,
                                                                  @Query("code") String code,
                                                                  @Query("vin") String vin,
                                                                  @Query("standard_group") String threed);

    /**
     * 查询vin码精准3D图
     */
    @GET("v1/mapps/epc/parts/menu/cars")
    Observable<SpecialMenuCarsBean> specialMenuCars(@Query("device") String device,
                                                    @Query("deviceid") String deviceid,
                                                    @Query("time") String time,
                                                    @Query("hash") String hash,
                                                    @Query("version") String version,
                                                    @Query("hashid") String hashid,
                                                    @Query("uid") String uid,
                                                    @Query("brand") String brand,
                                                    @Query("models") String models,
                                                    @Query("chassis_code") String chassis_code,
                                                    @Query("produced_year") String produced_year,
                                                    @Query("displacement") String displacement,
                                                    @Query("engine_model") String engine_model,
                                                    @Query("transmission_description") String transmission_description,
                                                    @Query("drive_mode") String drive_mode,
                                                    @Query("key") String key);

    /**
     * 查询vin码精准快捷标签
     */
    @GET("v1/mapps/epc/special/name/partid")
    Observable<DataEntity<List<String>>> specialNamePartId(@Query("device") String device,
                                                           @Query("deviceid") String deviceid,
                                                           @Query("time") String time,
                                                           @Query("hash") String hash,
                                                           @Query("version") String version,
                                                           @Query("hashid") String hashid,
                                                           @Query("uid") String uid,
                                                           @Query("standard_name") String
                                                                   standardName);

    /**
     * 查询vin码精准配件点位信息
     */
    @GET("v1/mapps/epc/special/part/point")
    Observable<DataEntity<SpecialPointBean>> specialPoint(@Query("device") String device,
                                                          @Query("deviceid") String deviceid,
                                                          @Query("time") String time,
                                                          @Query("hash") String hash,
                                                          @Query("version")  String version,
                                                          @Query("hashid") String hashid,
                                                          @Query("uid")String uid,
                                                          @Query("noCacheTime") String noCacheTime,
                                                          @Query("pid") String pid,
                                                          @Query("brandCode") String brandCode);

    /**
     * 查询零件适应车型
     */
    @GET("v1/mapps/epc/parts/generacars")
    Observable<DataEntity<List<PartDetailstGeneracarsEntity>>> getPartGeneraCars(@Query("device") String device,
                                                                                 @Query("deviceid") String deviceid,
                                                                                 @Query("time") String time,
                                                                                 @Query("hash") String hash,
                                                                                 @Query("version")  String version,
                                                                                 @Query("hashid") String hashid,
                                                                                 @Query("uid")String uid,
                                                                                 @Query("pid") String pid);

    /**
     * 查询零件替代
     */
    @GET("v1/mapps/epc/parts/replace")
    Observable<DataEntity<List<PartsReplaceBean>>> getPartReplace(@Query("device") String device,
                                                                  @Query("deviceid") String deviceid,
                                                                  @Query("time") String time,
                                                                  @Query("hash") String hash,
                                                                  @Query("version")  String version,
                                                                  @Query("hashid") String hashid,
                                                                  @Query("uid")String uid,
                                                                  @Query("pid") String pid,
                                                                  @Query("brandCode") String brandCode);

    /**
     * 查询零件编号
     */
    @GET("v1/mapps/epc/parts/articles")
    Observable<DataEntity<List<PartsArticlesEntity>>> getPartArticle(@Query("device") String device,
                                                                     @Query("deviceid") String deviceid,
                                                                     @Query("time") String time,
                                                                     @Query("hash") String hash,
                                                                     @Query("version")  String version,
                                                                     @Query("hashid") String hashid,
                                                                     @Query("uid")String uid,
                                                                     @Query("pid") String pid,
                                                                     @Query("brandCode") String brandCode);

    /**
     * Sends a GET whose order_id and identity values go into the URL, and parses a PayResultBean
     * inside DataEntity. The leading slash resolves the path from the host root. Each subscription
     * checks again, so repeated checks need repeated subscriptions.
     */
    @GET("/v1/mapps/user/pay/status")
    Observable<DataEntity<PayResultBean>> getPayStatus(@Query("device") String device,
                                                       @Query("deviceid") String deviceid,
                                                       @Query("time") String time,
                                                       @Query("hash") String hash,
                                                       @Query("version")  String version,
                                                       @Query("hashid") String hashid,
                                                       @Query("uid")String uid,
                                                       @Query("order_id")String order_id);

    /**
     * Sends a GET with identity values only and parses a list of SignedCardBean. The leading slash
     * resolves from the host root, the same way as getPayStatus and getYlPay.
     */
    @GET("/v1/mapps/user/signed/cards")
    Observable<DataEntity<List<SignedCardBean>>> getSignedCards(@Query("device") String device,
                                                                @Query("deviceid") String deviceid,
                                                                @Query("time") String time,
                                                                @Query("hash") String hash,
                                                                @Query("version")  String version,
                                                                @Query("hashid") String hashid,
                                                                @Query("uid")String uid);

    /**
     * Sends a GET with brandCode and vin and parses an OtherCacheVinBean. The path keeps its
     * trailing slash, so the query string is appended after that slash.
     */
    @GET("v1/mapps/sjbtrans/other/cache_vin/")
    Observable<DataEntity<OtherCacheVinBean>> otherCacheVin(@Query("device") String device,
                                                                  @Query("deviceid") String deviceid,
                                                                  @Query("time") String time,
                                                                  @Query("hash") String hash,
                                                                  @Query("version")  String version,
                                                                  @Query("hashid") String hashid,
                                                                  @Query("uid")String uid,
                                                                  @Query("brandCode")String brandCode,
                                                                  @Query("vin")String vin);

    /**
     * Sends a GET with only identity values and parses a single ShowControlBean inside DataEntity.
     * No brand or vehicle is sent, so the answer cannot vary by vehicle.
     */
    @GET("v1/mapps/epc/structimg/show/control")
    Observable<DataEntity<ShowControlBean>> getStructShowControl(@Query("device") String device,
                                                                 @Query("deviceid") String deviceid,
                                                                 @Query("time") String time,
                                                                 @Query("hash") String hash,
                                                                 @Query("version")  String version,
                                                                 @Query("hashid") String hashid,
                                                                 @Query("uid")String uid);

    /**
     * Sends a GET with identity values only and parses a list of StructureBrandEntity. An empty
     * list arrives as an empty list rather than as an error.
     */
    @GET("v1/mapps/epc/structure/brand")
    Observable<DataEntity<List<StructureBrandEntity>>> getStructureBrand(@Query("device") String device,
                                                                            @Query("deviceid") String deviceid,
                                                                            @Query("time") String time,
                                                                            @Query("hash") String hash,
                                                                            @Query("version")  String version,
                                                                            @Query("hashid") String hashid,
                                                                            @Query("uid")String uid);

    /**
     * 查询act蜂窝点击图标请求前置接口
     */
    @FormUrlEncoded
    @POST("v1/mapps/special/category/list_v2")
    Observable<DataEntity<SpecialPartEntity>> getSpecialList(@Field("device") String device,
                                                             @Field("deviceid") String deviceid,
                                                             @Field("time") String time,
                                                             @Field("hash") String hash,
                                                             @Field("version") String version,
                                                             @Field("hashid") String hashid,
                                                             @Field("uid") String uid,
                                                             @Field("brandCode") String brandCode);

    /**
     * 判断当前零件的品牌是否支持点击
     */
    @FormUrlEncoded
    @POST("v2/ppypart/parts_brand_determination")
    Observable<PartBrandEntity> checkPartBrand(@Field("device") String device,
                                               @Field("deviceid") String deviceid,
                                               @Field("time") String time,
                                               @Field("hash") String hash,
                                               @Field("version") String version,
                                               @Field("hashid") String hashid,
                                               @Field("uid")String uid,
                                               @Field("pid") String pid,
                                               @Field("page") String page,
                                               @Field("brand") String brand);

    @POST("v2/crm_api/customer/post_activation_customer")
    Observable<DataEntity<Object>> activationCustomer(@Body RequestBody body);

    /**
     * Posts brand, encrypt_goods_cst_id, goods_code and goods_id as form fields and parses a
     * SearchInfoCarsBean. infoCarsBrand sends the same three goods values as GET query parameters,
     * in a different order.
     */
    @FormUrlEncoded
    @POST("v1/mapps/xqptrans/parts/search/info/cars")
    Observable<DataEntity<SearchInfoCarsBean>> searchInfoCars(@Field("device") String device,
                                                  @Field("deviceid") String deviceid,
                                                  @Field("time") String time,
                                                  @Field("hash") String hash,
                                                  @Field("version") String version,
                                                  @Field("hashid") String hashid,
                                                  @Field("uid") String uid,
                                                  @Field("brand") String brand,
                                                  @Field("encrypt_goods_cst_id") String encrypt_goods_cst_id,
                                                  @Field("goods_code") String goods_code,
                                                  @Field("goods_id") String goods_id
    );

    /**
     * Sends a GET with goods_id, goods_code and encrypt_goods_cst_id, in that order, and parses a
     * list of String. The form-based searchInfoCars orders the same keys differently and also
     * sends brand.
     */
    @GET("v1/mapps/xqptrans/parts/search/info/cars/brand")
    Observable<DataEntity<List<String>>> infoCarsBrand(@Query("device") String device,
                                        @Query("deviceid") String deviceid,
                                        @Query("time") String time,
                                        @Query("hash") String hash,
                                        @Query("version") String version,
                                        @Query("hashid") String hashid,
                                        @Query("uid") String uid,
                                        @Query("goods_id") String goods_id,
                                        @Query("goods_code") String goods_code,
                                        @Query("encrypt_goods_cst_id") String encrypt_goods_cst_id);

    /**
     * Posts mcid, brandCode and vin and parses a DataEntity holding an ArrayList of HotSearchPart.
     * getHotPart on v2/engine/hot_often_parts takes only brandCode and returns plain strings.
     */
    @FormUrlEncoded
    @POST("v1/mapps/epc/part/search/hot")
    Observable<DataEntity<ArrayList<HotSearchPart>>> getSearchHot(@Field("device") String device,
                                                                  @Field("deviceid") String deviceid,
                                                                  @Field("time") String time,
                                                                  @Field("hash") String hash,
                                                                  @Field("version") String version,
                                                                  @Field("hashid") String hashid,
                                                                  @Field("uid") String uid,
                                                                  @Field("mcid") String mcid,
                                                                  @Field("brandCode") String brandCode,
                                                                  @Field("vin") String vin);

    /**
     * Posts brandCode, taken from the parameter named brand, vin, mcid and query to
     * v1/mapps/epc/part/engine/key. It parses a DataListEntity of PartCarEntity. postMatchPartList
     * posts to the same route with the same keys but parses a list of SearchPartEntity.
     */
    @FormUrlEncoded
    @POST("v1/mapps/epc/part/engine/key")
    Observable<DataListEntity<PartCarEntity>> getEngineKey(@Field("device") String device,
                                                           @Field("deviceid") String deviceid,
                                                           @Field("time") String time,
                                                           @Field("hash") String hash,
                                                           @Field("version") String version,
                                                           @Field("hashid") String hashid,
                                                           @Field("uid") String uid,
                                                           @Field("brandCode") String brand,
                                                           @Field("vin") String vin,
                                                           @Field("mcid") String mcid,
                                                           @Field("query") String query);
}
