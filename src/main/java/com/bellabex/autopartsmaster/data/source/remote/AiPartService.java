package com.bellabex.autopartsmaster.data.source.remote;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.source.api.AiPartsApi;

/**
 * Builds the AI recognition API, in the same way and with the same server setting as
 * AutoPartsService.
 */
public class AiPartService {

    private static AiPartsApi sServiceApi;

    public static AiPartsApi getServiceApi() {
        if (sServiceApi == null) {
            sServiceApi = AutoPartsService.create(AiPartsApi.class,
                    AutoPartsService.baseUrl(R.string.ai_base_url, R.string.ai_base_url));
        }
        return sServiceApi;
    }
}
