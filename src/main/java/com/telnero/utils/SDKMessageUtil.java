package com.telnero.utils;

import android.content.Context;
import android.util.Log;

import com.telnero.model.LicInfo;

/**
 * Logs what the VIN engine reports about itself.
 */
public class SDKMessageUtil {

    private static final String TAG = "VinSDK";

    /** Writes the engine's licence details to the log in one line. */
    public static void logSDKMassage(Context context, LicInfo licInfo, int sdkType, String licFileName,
                                     String sdkVersion) {
        Log.i(TAG, "sdkType=" + sdkType + ", sdkVersion=" + sdkVersion + ", licFile=" + licFileName
                + ", ocrVersion=" + licInfo.ocrVersion + ", licVersion=" + licInfo.licVersion
                + ", licType=" + licInfo.licType + ", platform=" + licInfo.platFrom
                + ", endTime=" + licInfo.endTime + ", products=" + licInfo.productStr);
    }
}
