package com.bellabex.autopartsmaster.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.events.WXResponseEvent;
import com.bellabex.autopartsmaster.pay.wechat.WXConstants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen WeChat opens with the outcome of a payment. It has no layout: it hands the response
 * to the paying screens as a WXResponseEvent and closes.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, WXConstants.APP_ID);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    /**
     * An intent WeChat did not send calls neither callback, so the screen closes at once.
     */
    private void handle(Intent intent) {
        boolean handled = false;
        try {
            handled = mApi.handleIntent(intent, this);
        } catch (Exception e) {
            Log.e(TAG, "handleIntent", e);
        }
        if (!handled) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    /**
     * The paying screens read the response's type and errCode (0 paid, -1 failed, -2 cancelled).
     */
    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onResp type=" + baseResp.getType() + " errCode=" + baseResp.errCode);
        EventBus.getDefault().post(new WXResponseEvent(baseResp));
        finish();
    }
}
