package com.jph.takephoto.model;

import java.lang.reflect.Method;

/** Stand-in for the TakePhoto library's InvokeParam (not served by Maven Central): a held call on a TakePhoto. */
public class InvokeParam {

    private final Object mTarget;
    private final Method mMethod;
    private final Object[] mArgs;

    public InvokeParam(Object target, Method method, Object[] args) {
        mTarget = target;
        mMethod = method;
        mArgs = args;
    }

    /** The object the call runs on. */
    public Object getTarget() {
        return mTarget;
    }

    public Method getMethod() {
        return mMethod;
    }

    public Object[] getArgs() {
        return mArgs;
    }
}
