package com.bellabex.autopartsmaster.data.source.remote;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.source.api.MallApi;

/**
 * Builds the mall API, in the same way and with the same server setting as AutoPartsService.
 */
public class MallService {

    private static MallApi sServiceApi;

    public static MallApi getServiceApi() {
        if (sServiceApi == null) {
            sServiceApi = AutoPartsService.create(MallApi.class,
                    AutoPartsService.baseUrl(R.string.mall_base_url, R.string.mall_base_url_develop));
        }
        return sServiceApi;
    }

    public static void switchBaseUrl() {
        sServiceApi = null;
    }
}
