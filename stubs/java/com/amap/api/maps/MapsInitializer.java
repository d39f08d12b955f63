package com.amap.api.maps;

import android.content.Context;

/**
 * Stand-in for the AMap 3D map SDK's MapsInitializer (its served build lacks the privacy calls):
 * only the privacy calls this app makes. Plain: there is no map service here to
 * tell, so both are no-ops.
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
    }

    public static void updatePrivacyShow(Context context, boolean shown, boolean contained) {
    }
}
