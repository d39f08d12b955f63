/*
 * Drives the vehicle-identification query screen: each public method reads the stored user's
 * hashid and uid, calls a repository or remote data source endpoint, and turns the asynchronous
 * reply into callbacks on the view. The view is held through a weak reference, so response
 * callbacks check that it still exists before touching it. The central path is searchVins, which
 * branches on the numeric reply code into a direct result, a configuration dialog, a model
 * selection, fuzzy matching or a redirect to brand or model lookup. Its model-selection branches,
 * and getFuzzy, make a second request for the user's last choice on this VIN so that entry can be
 * preselected. Supporting calls load and clear the search history, load the brand list for VIN
 * input, check access rights, upload a photo for text recognition and send usage records.
 */
package com.bellabex.autopartsmaster.query.frame;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.BrandEntity;
import com.bellabex.autopartsmaster.data.entity.CheckAuthEntity;
import com.bellabex.autopartsmaster.data.entity.CommonRecordEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.ErrorDetailBean;
import com.bellabex.autopartsmaster.data.entity.FuzzyEntity;
import com.bellabex.autopartsmaster.data.entity.ImageEntity;
import com.bellabex.autopartsmaster.data.entity.ParseVinsEntity;
import com.bellabex.autopartsmaster.data.entity.ResultEntity;
import com.bellabex.autopartsmaster.data.entity.SearchHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.SearchVinsEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.VinCornetSelectEntity;
import com.bellabex.autopartsmaster.data.entity.VinNoSelectDataEntity;
import com.bellabex.autopartsmaster.data.entity.VinQuerySelectModelEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter half of the frame query contract; it keeps no state besides the view reference, so
 * each request rebuilds its user credentials from preferences at call time.
 */
public class FrameQueryPresenter implements FrameQueryContract.Presenter {

    private static final String TAG = "FrameQueryPresenter";
    /**
     * A weak reference lets the view be collected while requests are in flight; a null get()
     * inside a callback means the screen is gone and the reply is dropped.
     */
    private WeakReference<FrameQueryContract.View> mView;

    /**
     * Registers itself on the view immediately, so the view passed in must be non-null at
     * construction time or setPresenter throws.
     */
    public FrameQueryPresenter(FrameQueryContract.View view) {
        mView = new WeakReference<>(view);
        mView.get().setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    /**
     * Asks the server which brand a VIN belongs to, and reports either the brand or a generic
     * failure image and message to the view.
     */
    @Override
    public void parseVins(String vin) {
        // History visibility is switched before the request is sent: an empty VIN shows the
        // history list, and any typed VIN hides it, whatever the server later answers.
        if (TextUtils.isEmpty(vin)) {
            mView.get().onShowHistory(true);
        } else {
            mView.get().onShowHistory(false);
        }
        // With no stored user, hashid stays empty and uid falls back to the literal
        // GUEST_UID_PLACEHOLDER; the same fallback pattern is repeated in most methods below.
        UserDataEntity ud = PreferencesUtil.getUserData();
        String hashid = "";
        if (ud != null) {
            hashid = ud.hashid;
        }
        String uid = "GUEST_UID_PLACEHOLDER";
        if (ud != null) {
            uid = ud.uid;
        }
        AutoPartsRepository.getInstance().parseVins(hashid, uid, vin).subscribe(new BaseObserver<DataEntity<ParseVinsEntity>>() {
            @Override
            public void onNext(DataEntity<ParseVinsEntity> parseVinsEntityDataEntity) {
                // The reply may arrive after the view was released; returning here avoids a
                // NullPointerException on the calls below.
                if (mView.get() == null) {
                    return;
                }
                // Only code 1 with a non-empty brand counts as a parsed VIN; code 1 with an empty
                // brand and any other code both produce the same failure callback.
                if (parseVinsEntityDataEntity.code == 1) {
                    ParseVinsEntity entity = parseVinsEntityDataEntity.data;
                    String brand = entity.brand;
                    if (TextUtils.isEmpty(brand)) {
                        mView.get().onSearchFail(R.drawable.img_fail, "没有找到相关信息");
                    } else {
                        mView.get().onParseVin(vin, brand);
                    }
                } else {
                    mView.get().onSearchFail(R.drawable.img_fail, "没有找到相关信息");
                }
            }
        });
    }

    /**
     * Looks up a VIN through the searchVins endpoint with brand, deviceId and clickbrand left
     * empty, and reports only whether the reply carried a non-empty data string.
     */
    @Override
    public void searchCarNO(String vin) {
        UserDataEntity ud = PreferencesUtil.getUserData();
        String hashid = "";
        if (ud != null) {
            hashid = ud.hashid;
        }
        String uid = "GUEST_UID_PLACEHOLDER";
        if (ud != null) {
            uid = ud.uid;
        }
        // ProgressObserver is built with the view's context at subscribe time, so the view must
        // still be alive when this method is called, unlike inside the callbacks.
        AutoPartsRepository.getInstance()
                .searchVins(hashid, uid, vin, "", "", "")
                .subscribe(new ProgressObserver<String>(mView.get().getContext()) {
                    @Override
                    public void onNext(String value) {
                        super.onNext(value);
                        if (mView.get() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(value);
                            // optInt falls back to -1 when "code" is missing or not numeric, which
                            // sends a malformed reply down the failure branch; optString yields ""
                            // for absent keys.
                            int code = jsonObject.optInt("code", -1);
                            String msg = jsonObject.optString("msg");
                            String data = jsonObject.optString("data");
                            // For code 1, non-empty data is passed through as the car number; code
                            // 1 with empty data still reports false. The server message is toasted
                            // in both branches.
                            if (code == 1) {
                                if (!TextUtils.isEmpty(data)) {
                                    mView.get().onParseCarNo(true,data);
                                }else {
                                    mView.get().onParseCarNo(false,"");
                                }
                                ToastMaker.show(msg);
                            } else {
                                ToastMaker.show(msg);
                                mView.get().onParseCarNo(false,"");
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only logged; the view gets no
                            // onParseCarNo call in that case.
                            e.printStackTrace();
                        }
                    }

                    // A transport or server failure reports false with an empty string, matching
                    // the non-success reply path above.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onFailed: searchVins");
                        if (mView.get() != null)
                            mView.get().onParseCarNo(false,"");
                    }
                });
    }

    /**
     * Main VIN search. The reply is read as raw JSON because its shape depends on "code": 1 is a
     * result, 4003 a configuration list, 4005 a model choice, 4001 and 4007 redirects, -999 no
     * permission, 3 no data, 0 and 5 fuzzy matching. This method may call itself once a remembered
     * model choice is found.
     */
    @Override
    public void searchVins(String vin, String brand, String deviceId, String clickbrand) {
        UserDataEntity ud = PreferencesUtil.getUserData();
        // Same credential fallback as the other methods, written in ternary form; hashid and uid
        // are captured by the nested last-choice callbacks below.
        String hashid = ud == null ? "" : ud.hashid;
        String uid = ud == null ? "GUEST_UID_PLACEHOLDER" : ud.uid;

        AutoPartsRepository.getInstance()
                .searchVins(hashid, uid, vin, brand, deviceId, clickbrand)
                .subscribe(new ProgressObserver<String>(mView.get().getContext()) {
                    @Override
                    public void onNext(String value) {
                        super.onNext(value);
                        if (mView.get() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(value);
                            int code = jsonObject.optInt("code", -1);
                            String msg = jsonObject.optString("msg");
                            // All reply fields are read up front with optString, so absent keys
                            // become empty strings rather than exceptions; brandCode comes from
                            // the reply, not from the brand argument.
                            String select_data = jsonObject.optString("select_data");
                            String data = jsonObject.optString("data");
                            String show_title = jsonObject.optString("show_title");
                            String brandCode = jsonObject.optString("brandCode");
                            Gson gson = new Gson();
                            // A single Gson instance serves every branch of this reply; the nested
                            // callbacks create their own.
                            if (code == 1) {
                                SearchVinsEntity entity = gson.fromJson(data, SearchVinsEntity.class);
                                // The raw reply string is forwarded together with the parsed
                                // entity and the source marker 1.
                                mView.get().onSearchSuccess(entity, 1, value);
                            } else if (code == 4003) {
                                // Code 4003 carries a list of configuration entries in "data"; the
                                // dialog receives the caller's brand argument rather than the
                                // reply's brandCode.
                                ArrayList<VinCornetSelectEntity> list = gson.fromJson(data, new TypeToken<List<VinCornetSelectEntity>>() {
                                }.getType());
                                mView.get().showCornetDialog(list, brand);
                            } else if (code == 4005) {
                                //车型有多个配置项
                                if (!TextUtils.isEmpty(select_data)) {
                                    // "title" holds a JSON array of column titles for the
                                    // selection dialog, parsed into a list of strings.
                                    String title = jsonObject.optString("title");//选择列表的标题
                                    ArrayList<String> titleList = gson.fromJson(title, new TypeToken<ArrayList<String>>() {
                                    }.getType());
                                    if (TextUtils.isEmpty(select_data)) {
                                        mView.get().showSelectModelDialog(vin, brandCode, titleList, new ArrayList<>());
                                    } else {
                                        // Parsed model candidates; the last-choice callback below
                                        // may flag one as selected before it is shown or stored.
                                        ArrayList<VinQuerySelectModelEntity> vinSelectModelList = gson.fromJson(select_data, new TypeToken<ArrayList<VinQuerySelectModelEntity>>() {
                                        }.getType());
                                        // Fetches the user's previous model choice for this VIN.
                                        // If that choice's mcid is in the candidate list, the
                                        // query is re-run with it; otherwise the user picks from a
                                        // dialog.
                                        RemoteDataSource.getInstance().vinLastChoice(hashid, uid, vin).subscribe(new BaseObserver<String>() {
                                            @Override
                                            public void onNext(String s) {
                                                if (mView.get() == null) {
                                                    return;
                                                }
                                                try {
                                                    JSONObject jsonObject = new JSONObject(s);
                                                    int code = jsonObject.optInt("code", -1);
                                                    String data = jsonObject.optString("data");
                                                    // Any code other than 1 from the last-choice call
                                                    // means no remembered choice, and the full selection
                                                    // dialog is shown.
                                                    if (code == 1) {
                                                        VinQuerySelectModelEntity vinCornetSelectEntity = new Gson().fromJson(data, VinQuerySelectModelEntity.class);
                                                        String md = vinCornetSelectEntity.mcid;
                                                        boolean isDefult = false;
                                                        // Every candidate whose mcid equals the remembered
                                                        // one is flagged. For example, candidates a, b, c
                                                        // and a last choice of b flag b only and set
                                                        // isDefult.
                                                        for (int i = 0; i < vinSelectModelList.size(); i++) {
                                                            if (vinSelectModelList.get(i).mcid.equals(md)) {
                                                                vinSelectModelList.get(i).isSelect = true;
                                                                isDefult = true;
                                                            }
                                                        }
                                                        if (isDefult) {
                                                            // Re-runs the search with the remembered choice's
                                                            // brandCode and mcid in the deviceId position,
                                                            // keeping clickbrand; the nested request may answer
                                                            // with any code again.
                                                            searchVins(vin, vinCornetSelectEntity.brandCode, md, clickbrand);
                                                            // The candidate list, with the selection flag set,
                                                            // is stored under the VIN itself as the preference
                                                            // key, overwriting any list saved earlier for that
                                                            // VIN.
                                                            String string = new Gson().toJson(vinSelectModelList);
                                                            PreferencesUtil.saveString(vin, string);
                                                        } else {
                                                            // A remembered mcid that is not among the candidates
                                                            // is ignored, and the dialog opens with no entry
                                                            // flagged.
                                                            mView.get().showSelectModelDialog(vin, brandCode, titleList, vinSelectModelList);
                                                        }
                                                    } else {
                                                        mView.get().showSelectModelDialog(vin, brandCode, titleList, vinSelectModelList);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    // Without "select_data", the candidate models sit inside the
                                    // "data" object under mcid.data, and the view is sent to the
                                    // detail step directly instead of showing a dialog.
                                    VinNoSelectDataEntity entity = gson.fromJson(data, VinNoSelectDataEntity.class);
                                    //匹配最后一次的车型选择
                                    RemoteDataSource.getInstance().vinLastChoice(hashid, uid, vin).subscribe(new BaseObserver<String>() {
                                        @Override
                                        public void onNext(String s) {
                                            if (mView.get() == null) {
                                                return;
                                            }
                                            try {
                                                JSONObject jsonObject = new JSONObject(s);
                                                int code = jsonObject.optInt("code", -1);
                                                String data = jsonObject.optString("data");
                                                if (code == 1) {
                                                    VinQuerySelectModelEntity vinCornetSelectEntity = new Gson().fromJson(data, VinQuerySelectModelEntity.class);
                                                    String md = vinCornetSelectEntity.mcid;
                                                    boolean isDefult = false;
                                                    // Flags each candidate whose mcid matches the last
                                                    // choice, as in the branch above, but here the list
                                                    // is nested in the parsed entity.
                                                    for (int i = 0; i < entity.mcid.data.size(); i++) {
                                                        if (entity.mcid.data.get(i).mcid.equals(md)) {
                                                            entity.mcid.data.get(i).isSelect = true;
                                                            isDefult = true;
                                                        }
                                                    }
                                                    // A matched choice is stored under the VIN key and
                                                    // passed on as the selected mcid, with the raw
                                                    // original reply and code 4005.
                                                    if (isDefult) {
                                                        String string = new Gson().toJson(entity.mcid.data);
                                                        PreferencesUtil.saveString(vin, string);
                                                        mView.get().onSelectModelToDetail(4005, value, md);
                                                    } else {
                                                        // With no match, the first candidate's mcid is used
                                                        // as the default; this relies on the candidate list
                                                        // holding at least one entry.
                                                        mView.get().onSelectModelToDetail(4005, value, entity.mcid.data.get(0).mcid);
                                                    }
                                                } else {
                                                    // A failed last-choice lookup falls back to the
                                                    // first candidate in the same way.
                                                    mView.get().onSelectModelToDetail(4005, value, entity.mcid.data.get(0).mcid);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            } else if (code == 4001) {
                                // Code 4001 hands the server message to the brand lookup flow, and
                                // 4007 to the model lookup flow.
                                mView.get().skipBrandQuery(msg);
                            } else if (code == 4007) {
                                mView.get().skipModelQuery(msg);
                            } else if (code == -999) {//无权限
                                int gold_claim = jsonObject.optInt("gold_claim");
                                mView.get().onNoAuthorityShare(gold_claim);
                            } else if (code == 3) {//无数据

                            } else if (code == 0 || code == 5) {//需要模糊查询
                                // Both codes lead to fuzzy matching, but code 0 is also logged
                                // through commonRecord with the VIN and brand code serialized as a
                                // JSON detail record.
                                if (code == 0) {
                                    ErrorDetailBean errorDetailBean = new ErrorDetailBean(vin, brandCode);
                                    String ed = new Gson().toJson(errorDetailBean);
                                    CommonRecordEntity.ExtraBean exb = new CommonRecordEntity.ExtraBean("0", "vinerror", ed);
                                    commonRecord("vin异常，用户选择", "click", exb);
                                }
                                mView.get().onFuzzy(brandCode, vin, msg);
                            } else {
                                // Any other code, including -1 from a reply without a numeric
                                // "code", goes to the model lookup flow with the server message.
                                mView.get().skipModelQuery(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Network or server failure is shown with the anomaly image, distinct from the
                    // plain failure image used for empty results.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onFailed: searchVins");
                        if (mView.get() != null)
                            mView.get().onSearchFail(R.drawable.img_anomaly, "服务器开小差了");
                    }
                });
    }

    /**
     * Clears the stored VIN search history on the server; the vin argument is only logged, while
     * the request sends the fixed values "true" and "".
     */
    @Override
    public void clearHistory(String vin) {
        Log.d(TAG, "clearHistory: brand : " + vin);
        UserDataEntity ud = PreferencesUtil.getUserData();
        String hashid = "";
        if (ud != null) {
            hashid = ud.hashid;
        }
        String uid = "GUEST_UID_PLACEHOLDER";
        if (ud != null) {
            uid = ud.uid;
        }

        AutoPartsRepository.getInstance()
                .clearVinHistory(hashid, uid, "true", "",
                        new ProgressObserver<ResultEntity>(mView.get().getContext()) {
                            @Override
                            public void onNext(ResultEntity value) {
                                super.onNext(value);
                                Log.i(TAG, "onSucceeded: clearHistory" + value.code + " " + value.msg);
                                if (mView.get() != null) {
                                    String msg;
                                    int icon;
                                    // On success, passing null to showQueryHistory empties the
                                    // displayed list; on failure the list is left as it was.
                                    if (value.code == 1) {
                                        msg = MainApplication.getAppContext().getString(R.string.clear_history_success);
                                        icon = R.drawable.ic_success;
                                        mView.get().showQueryHistory(null);
                                    } else {
                                        icon = R.drawable.ic_fail;
                                        msg = MainApplication.getAppContext().getString(R.string.clear_history_fail);
                                    }
                                    // The last argument 2 is forwarded unchanged to showPrompt in
                                    // both the reply and the error path.
                                    mView.get().showPrompt(icon, msg, 2);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Log.e(TAG, "onError: clearVinHistory");
                                if (mView.get() != null) {
                                    mView.get().showPrompt(R.drawable.ic_fail,
                                            MainApplication.getAppContext().getString(R.string.clear_history_fail),
                                            2);
                                }
                            }
                        });
    }

    /**
     * Loads the VIN search history filtered by the vin text and number, and shows it unless the
     * reply code differs from 1, in which case nothing reaches the view.
     */
    @Override
    public void queryHistory(String vin, String number) {
        Log.i(TAG, "queryHistory: " + vin);
        UserDataEntity ud = PreferencesUtil.getUserData();
        String hashid = "";
        if (ud != null) {
            hashid = ud.hashid;
        }
        String uid = "GUEST_UID_PLACEHOLDER";
        if (ud != null) {
            uid = ud.uid;
        }
        // As in the other methods, the progress observer takes the view's context before any null
        // check, so the view must exist when this is called.
        AutoPartsRepository.getInstance()
                .querySearchHistory(hashid, uid, vin, number,
                        new ProgressObserver<DataListEntity<SearchHistoryEntity>>(mView.get().getContext()) {
                            @Override
                            public void onNext(DataListEntity<SearchHistoryEntity> value) {
                                super.onNext(value);
                                Log.i(TAG, "onSucceeded: " + value.code + " " + value.msg);
                                if (value.code == 1) {
                                    if (mView.get() != null) {
                                        // An empty or null history is replaced by a single fixed
                                        // sample entry only when no VIN filter was typed; with a
                                        // filter, the empty list is shown as is.
                                        if (value.data == null || value.data.isEmpty()) {
                                            if (TextUtils.isEmpty(vin)) {
                                                // The sample entry sets only brand, brandname and
                                                // vin, and is built fresh on each empty reply.
                                                SearchHistoryEntity searchHistoryEntity = new SearchHistoryEntity();
                                                searchHistoryEntity.brand = "benz";
                                                searchHistoryEntity.brandname = "奔驰";
                                                searchHistoryEntity.vin = "LE4GG8BB7DL262958";
                                                ArrayList<SearchHistoryEntity> list = new ArrayList<>();
                                                list.add(searchHistoryEntity);
                                                mView.get().showQueryHistory(list);
                                            } else {
                                                mView.get().showQueryHistory(value.data);
                                            }
                                        } else {
                                            mView.get().showQueryHistory(value.data);
                                        }
                                    }
                                }
                            }

                            // Errors are only logged; the view keeps whatever history it already
                            // showed.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Log.e(TAG, "onError: queryHistory");
                            }
                        });
    }

    /**
     * Loads the brand list for the VIN input and puts an "all brands" entry in front of it.
     */
    @Override
    public void queryVinConfig() {
        // Replies with a code other than 1 are filtered out, so the observer gets no onNext and
        // the view is not updated; the map step casts the data list to ArrayList.
        AutoPartsRepository.getInstance().queryVinConfig()
                .filter(allBrandEntityDataListEntity -> allBrandEntityDataListEntity.code == 1)
                .map(allBrandEntityDataListEntity -> (ArrayList<BrandEntity>) allBrandEntityDataListEntity.data)
                .subscribe(new BaseObserver<ArrayList<BrandEntity>>() {
                    @Override
                    public void onNext(ArrayList<BrandEntity> brandEntityArrayList) {
                        // The prepended entry has an empty brand code and a VIN length of 17. For
                        // example, a server list [A, B] reaches the view as [all brands, A, B].
                        BrandEntity brandEntity = new BrandEntity();
                        brandEntity.brandcode = "";
                        brandEntity.name = "全部品牌";
                        brandEntity.notify_msg = "支持17位车架号查询";
                        brandEntity.shot_vin_length = 17;
                        // The entry is added to the list from the reply before the view null
                        // check, so the list is modified even when the view is gone.
                        brandEntityArrayList.add(0, brandEntity);
                        if (mView.get() != null) {
                            mView.get().onQueryVinConfig(brandEntityArrayList);
                        }
                    }
                });
    }

    /**
     * Uploads a local image file for text recognition with the given type; the reply is subscribed
     * to but not used.
     */
    @Override
    public void uploadPic(String path, String type) {
        File file = new File(path);
        // Callers pass "" when there is no photo: there is nothing to upload then.
        if (!file.isFile()) {
            // Paths that are not regular files, including missing ones and directories, end the
            // call without a request.
            return;
        }
        // The whole file is the body of the "uploadname" form part, sent with the file's own name.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("uploadname", file.getName(), requestFile);


        // Unlike the other methods, a missing user yields empty strings for both uid and hashid
        // here; getUserData is read twice for each value.
        String uid = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().uid : "";
        String hashid = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().hashid : "";
        RemoteDataSource.getInstance().uploadOCRFile(hashid, uid, "ocrimg", type, body).subscribe(new BaseObserver<DataEntity<ImageEntity>>() {
            @Override
            public void onNext(DataEntity<ImageEntity> imageEntityDataEntity) {
            }
        });
    }

    /**
     * Fetches fuzzy VIN candidates, then the user's last choice for this VIN, and shows either a
     * preselected list or a plain list; the show_title argument is not used.
     */
    @Override
    public void getFuzzy(String brandCode, String vin, String show_title) {
        String uid = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().uid : "";
        String hashid = PreferencesUtil.getUserData() != null ? PreferencesUtil.getUserData().hashid : "";
        // The second request starts only after the candidate list arrives, so the last-choice
        // reply can be matched against it.
        RemoteDataSource.getInstance().epcFuzzyVin(hashid,uid,brandCode,vin)
                .subscribe(new BaseObserver<DataEntity<List<FuzzyEntity>> >() {
                    @Override
                    public void onNext(DataEntity<List<FuzzyEntity>> listEntity) {
                        RemoteDataSource.getInstance().vinLastChoice(hashid, uid, vin).subscribe(new BaseObserver<String>() {
                            @Override
                            public void onNext(String s) {
                                if (mView.get() == null) {
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    int code = jsonObject.optInt("code",-1);
                                    String data = jsonObject.optString("data");
                                    String msg = jsonObject.optString("msg");
                                    // A last-choice code other than 1 shows the plain list with
                                    // the caller's brand code.
                                    if (code == 1){
                                        FuzzyEntity vinCornetSelectEntity = new Gson().fromJson(data, FuzzyEntity.class);
                                        String md = vinCornetSelectEntity.id;
                                        boolean isDefult = false;
                                        // An empty remembered id skips matching entirely, leaving
                                        // isDefult false and the list flags as the server sent
                                        // them.
                                        if (!TextUtils.isEmpty(md)){
                                            // Unlike searchVins, this loop also clears the flag on
                                            // every non-matching entry, so at most the entries
                                            // with the remembered id end up selected.
                                            for (int i = 0; i < listEntity.data.size(); i++) {
                                                if (md.equals(listEntity.data.get(i).id)){
                                                    listEntity.data.get(i).isSelect = true;
                                                    isDefult = true;
                                                }else {
                                                    listEntity.data.get(i).isSelect = false;
                                                }
                                            }
                                        }
                                        // A match shows the preselected list with the brand code
                                        // of the remembered choice; otherwise the caller's
                                        // brandCode is used.
                                        if (isDefult){
                                            mView.get().onFuzzySelect(listEntity.data,vinCornetSelectEntity.brandCode,vin,msg);
                                        }else {
                                            mView.get().onFuzzyList(listEntity.data, brandCode, vin, msg);
                                        }
                                    }else {
                                        mView.get().onFuzzyList(listEntity.data, brandCode, vin, msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Checks the user's rights for a brand and VIN, stores two permission flags in preferences and
     * reports whether either flag grants access.
     */
    @Override
    public void getAuthCheck(String brand, String vin, String select_title) {

        UserDataEntity ud = PreferencesUtil.getUserData();
        String hashid = "";
        if (ud != null) {
            hashid = ud.hashid;
        }
        String uid = "GUEST_UID_PLACEHOLDER";
        if (ud != null) {
            uid = ud.uid;
        }
        AutoPartsRepository.getInstance()
                .getAuthCheck(hashid, uid, brand, vin, select_title, new ProgressObserver<CheckAuthEntity>(mView.get().getContext()){
                    @Override
                    public void onNext(CheckAuthEntity value) {
                        if (mView.get() == null) {
                            return;
                        }
                        // Replies with a code other than 1 leave the stored flags unchanged and
                        // send no callback to the view.
                        if (value.code == 1){
                            // Each boolean is stored as 1 or 0 under its own key, overwriting the
                            // earlier value on every successful check.
                            if (value.data.has_special){
                                PreferencesUtil.saveInt("has_special",1);
                            }else {
                                PreferencesUtil.saveInt("has_special",0);
                            }
                            if (value.data.has_vin){
                                PreferencesUtil.saveInt("has_vin",1);
                            }else {
                                PreferencesUtil.saveInt("has_vin",0);
                            }
                            // Access is denied only when both flags are false; either one alone is
                            // enough for onAuthority with the brand and VIN.
                            if (!value.data.has_special && !value.data.has_vin){
                                mView.get().onNoAuthority(brand,"");
                            }else {
                                mView.get().onAuthority(brand,vin);
                            }
                        }
                    }

                    // Failures show the anomaly message with the plain failure image, unlike
                    // searchVins, which uses the anomaly image.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError: ");
                        if (mView.get() != null) {
                            mView.get().onSearchFail(R.drawable.img_fail, "服务器开小差了");
                        }
                    }
                });
    }

    /**
     * Sends a usage record with a title, an action and an extra payload; searchVins uses it for
     * code 0 replies, and the reply is not acted on.
     */
    public void commonRecord(String title, String action, CommonRecordEntity.ExtraBean extraBean) {

        UserDataEntity ud = PreferencesUtil.getUserData();
        String hashid = "";
        if (ud != null) {
            hashid = ud.hashid;
        }
        String uid = "GUEST_UID_PLACEHOLDER";
        if (ud != null) {
            uid = ud.uid;
        }
        // Fire-and-forget request: the observer reads the reply code but nothing depends on it,
        // and no view callback is made.
        RemoteDataSource.getInstance()
                .commonRecord(hashid, uid, title, action, extraBean)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> objectDataEntity) {
                        int code = objectDataEntity.code;
                    }
                });
    }
}
