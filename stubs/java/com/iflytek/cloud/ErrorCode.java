package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK's ErrorCode (not served by Maven Central): the success code
 * this app compares with, and the code this stand-in reports. Plain: there is no speech engine
 * here.
 */
public final class ErrorCode {

    public static final int SUCCESS = 0;
    /** Reported by every stand-in init and recognition: no speech engine exists here. */
    public static final int ERROR_ENGINE_NOT_AVAILABLE = -1;

    private ErrorCode() {
    }
}
