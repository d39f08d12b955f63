package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK's RecognizerResult (not served by Maven Central): a piece of
 * recognised text. The stand-in engine never produces one.
 */
public class RecognizerResult {

    private final String mResult;

    public RecognizerResult(String result) {
        mResult = result;
    }

    public String getResultString() {
        return mResult;
    }
}
