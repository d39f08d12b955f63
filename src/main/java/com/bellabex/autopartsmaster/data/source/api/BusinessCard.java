/*
 * Sends a local image to the business-card OCR endpoint and broadcasts the raw reply. The file is
 * read, Base64-encoded and then URL-encoded into the image form field, and posted with the token
 * cached under "baiduToken". The response string goes out in a BdCardEvent on the default EventBus
 * and is also returned. Any exception skips the event and returns null.
 */
package com.bellabex.autopartsmaster.data.source.api;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.source.remote.AutoPartsService;
import com.bellabex.autopartsmaster.events.BdCardEvent;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.bd.Base64Util;
import com.bellabex.autopartsmaster.util.bd.FileUtil;
import com.bellabex.autopartsmaster.util.bd.HttpUtil;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

public class BusinessCard {
    /**
     * 名片识别，结果通过 BdCardEvent 发送
     */
    public static String businessCard(String filePath) {
        // 请求url
        String url = AutoPartsService.baseUrl(R.string.ocr_base_url, R.string.ocr_base_url) + "rest/2.0/ocr/v1/business_card";
        try {
            byte[] imgData = FileUtil.readFileByBytes(filePath);
            String imgStr = Base64Util.encode(imgData);
            String imgParam = URLEncoder.encode(imgStr, "UTF-8");

            String param = "image=" + imgParam;

            // 使用本地缓存的 access_token
            String accessToken =  PreferencesUtil.getString("baiduToken");

            // No token is fetched here, so one must already be cached under that key.
            String result = HttpUtil.post(url, accessToken, param);
            BdCardEvent cardEvent = new BdCardEvent();
            cardEvent.result = result;
            EventBus.getDefault().post(cardEvent);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
