package com.jph.takephoto.model;

/** Stand-in for the TakePhoto library's TException (not served by Maven Central): a failure to get a picture. */
public class TException extends Exception {

    public TException(String message) {
        super(message);
    }
}
