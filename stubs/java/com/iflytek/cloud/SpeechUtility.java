package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for the iFlytek speech SDK's SpeechUtility (not served by Maven Central): only the
 * members this app calls. Plain: there is no speech engine here; the utility object holds nothing.
 */
public class SpeechUtility {

    private static SpeechUtility sUtility;

    private SpeechUtility() {
    }

    /** Returns the single utility object; the app id is not used, as no service exists. */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (sUtility == null) {
            sUtility = new SpeechUtility();
        }
        return sUtility;
    }
}
