package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Stand-in for the TakePhoto library's TakePhotoInvocationHandler (not served by Maven Central): wraps a
 * TakePhoto so each call first asks the {@link InvokeListener}, and is held while it answers WAIT or DENIED.
 */
public class TakePhotoInvocationHandler implements InvocationHandler {

    private final InvokeListener mListener;
    private Object mDelegate;

    private TakePhotoInvocationHandler(InvokeListener listener) {
        mListener = listener;
    }

    public static TakePhotoInvocationHandler of(InvokeListener listener) {
        return new TakePhotoInvocationHandler(listener);
    }

    /** Returns a proxy of {@code delegate}'s interfaces that routes calls through this handler. */
    public Object bind(Object delegate) {
        mDelegate = delegate;
        return Proxy.newProxyInstance(delegate.getClass().getClassLoader(), delegate.getClass().getInterfaces(), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() != Object.class) {
            PermissionManager.TPermissionType type = mListener.invoke(new InvokeParam(mDelegate, method, args));
            if (type == PermissionManager.TPermissionType.WAIT || type == PermissionManager.TPermissionType.DENIED) {
                return null;
            }
        }
        try {
            return method.invoke(mDelegate, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
