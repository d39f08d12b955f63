package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK's InitListener (not served by Maven Central): told the
 * outcome of an engine start, ErrorCode.SUCCESS or an error code.
 */
public interface InitListener {

    void onInit(int code);
}
