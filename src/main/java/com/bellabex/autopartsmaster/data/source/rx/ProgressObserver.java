/*
 * Observer that works like BaseObserver and also implements ProgressCancelListener, so cancelling
 * the progress routes to dispose and cancels the subscription stored in onSubscribe. When a
 * subscription starts with the network up, it calls showProgressDialog. Both onComplete and
 * onError call dismissProgressDialog, so either terminal event takes that path. Errors are
 * printed, HttpException codes are logged and socket timeouts are toasted. onNext is a no-op
 * default that subclasses override to receive data.
 */
package com.bellabex.autopartsmaster.data.source.rx;

import android.content.Context;
import android.util.Log;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.NetworkUtils;
import com.bellabex.autopartsmaster.util.ToastMaker;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class ProgressObserver<T> implements Observer<T>, Disposable, ProgressCancelListener {

    private static final String TAG = ProgressObserver.class.getSimpleName();

    private Disposable mDisposable;

    protected ProgressObserver(Context context) {
    }

    protected ProgressObserver(Context context, boolean showProgressDialog) {
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored first so that dispose can cancel this subscription, whether it is reached from
        // the network check or from onCancelProgress.
        mDisposable = d;
        if (!NetworkUtils.isNetworkAvailable(MainApplication.getAppContext())) {
            ToastMaker.show(R.string.network_error);
            this.dispose();
        } else {
            // Reached only when the network check passes; an offline start gets a toast and is
            // disposed instead.
            showProgressDialog();
        }
    }

    @Override
    public void onCancelProgress() {
        // Cancelling the progress stops the request; the guarded dispose makes a second cancel
        // harmless.
        this.dispose();
    }

    @Override
    public void dispose() {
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
    public void onNext(T data) {

    }

    @Override
    public void onComplete() {
        Log.d(TAG, "onComplete: ");
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        handleHttpException(e);
        handleTimeoutException(e);
        // Runs after the handlers, so the log and toast come first; it runs for every error type.
        dismissProgressDialog();
    }

    private void handleTimeoutException(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            ToastMaker.show(R.string.network_timeout);
        }
    }

    private void handleHttpException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            String errorMessage = httpException.getMessage();
            Log.e(TAG, "handleHttpException: HttpCode =" + code + " msg: " + errorMessage);
        }
    }

    private void dismissProgressDialog() {

    }

    private void showProgressDialog() {

    }
}
