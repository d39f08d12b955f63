/*
 * Base RxJava observer that checks connectivity when a subscription starts and reports failures,
 * leaving onNext to subclasses. onSubscribe keeps the upstream Disposable. Later dispose calls,
 * made from here or by callers through the Disposable interface, cancel that same subscription.
 * Errors are printed, logged with their status code when they are Retrofit's HttpException, and
 * shown as a toast on socket timeouts; completion is only logged.
 */
package com.bellabex.autopartsmaster.data.source.rx;

import android.util.Log;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.NetworkUtils;
import com.bellabex.autopartsmaster.util.ToastMaker;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<T>, Disposable {

    private static final String TAG = BaseObserver.class.getSimpleName();
    private Disposable mDisposable;

    @Override
    public void onSubscribe(Disposable d) {
        // Stored before the network check so that the dispose call below has a subscription to
        // cancel.
        mDisposable = d;
        if (!NetworkUtils.isNetworkAvailable(MainApplication.getAppContext())) {
            ToastMaker.show(R.string.network_error);
            // With no network the subscription is cancelled at once, so the upstream should send
            // no further events to this observer.
            this.dispose();
        }
    }

    @Override
    public void dispose() {
        // The guard makes repeated dispose calls harmless: only the first one cancels and logs.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            Log.d(TAG, "disposed: ");
        }
    }

    @Override
    public boolean isDisposed() {
        return mDisposable.isDisposed();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Both handlers run on every error, and each acts only on its own exception type, so any
        // other throwable is just printed.
        handleHttpException(e);
        handleTimeoutException(e);
    }

    private void handleTimeoutException(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            ToastMaker.show(R.string.network_timeout);
        }
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "onComplete: ");
    }

    private void handleHttpException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            String errorMessage = httpException.getMessage();
            Log.e(TAG, "handleHttpException: HttpCode =" + code + " msg: " + errorMessage);
        }
    }
}
