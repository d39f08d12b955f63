/*
 * Fetches payment parameters for an order from MallRemoteDataSource and publishes them to
 * whichever observer matches the channel. For "alipay", the raw data string goes to alipayData.
 * For any other channel, the data is parsed by Gson into a WXPayEntity for wxData. A non-1 code
 * shows the server's msg as a toast.
 */
package com.bellabex.autopartsmaster.mall.dialog;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.WXPayEntity;
import com.bellabex.autopartsmaster.data.source.remote.MallRemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsPayViewModel extends ViewModel {
    /**
     * Holds the order string handed straight to the Alipay SDK.
     */
    public final MutableLiveData<String> alipayData = new MutableLiveData<>();
    public final MutableLiveData<WXPayEntity> wxData = new MutableLiveData<>();

    public void postPayInfo(String orderNo, String pay_channel) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        // With no stored user, empty hashid and uid are sent.
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "" : userData.uid;
        MallRemoteDataSource
                .getInstance()
                .postPayInfo(hashid, uid, orderNo, pay_channel)
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value);
                            // optInt returns 0 when "code" is missing, so such a reply takes the
                            // toast branch.
                            int code = jsonObject.optInt("code");
                            if (code == 1) {
                                // Any channel other than "alipay", including an empty one, is
                                // parsed as WeChat data.
                                if ("alipay".equals(pay_channel)) {
                                    String data = jsonObject.optString("data");
                                    alipayData.setValue(data);
                                } else {
                                    String data = jsonObject.optString("data");
                                    // Gson returns null for an empty data string, which the
                                    // fragment's null check absorbs.
                                    WXPayEntity wxPayEntity = new Gson().fromJson(data, WXPayEntity.class);
                                    wxData.setValue(wxPayEntity);
                                }
                            } else {
                                ToastMaker.show(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
