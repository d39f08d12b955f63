package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK's SpeechError (not served by Maven Central): an error with
 * an ErrorCode and a description.
 */
public class SpeechError extends Exception {

    private final int mErrorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
