/*
 * Wraps a WeChat OpenSDK BaseResp so it can be passed on as a single object.
 */
package com.bellabex.autopartsmaster.events;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXResponseEvent {

    public BaseResp resp;

    public WXResponseEvent(BaseResp resp) {
        this.resp = resp;
    }
}
