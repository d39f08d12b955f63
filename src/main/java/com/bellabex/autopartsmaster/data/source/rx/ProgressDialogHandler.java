/*
 * Handler that owns a LoadingDialog built lazily from a weakly held context, with its cancel
 * behaviour and visibility fixed at construction. The two message codes name the show and dismiss
 * requests. When a cancelable dialog is cancelled by the user, the cancel is passed on to the
 * ProgressCancelListener.
 */
package com.bellabex.autopartsmaster.data.source.rx;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.bellabex.autopartsmaster.widget.LoadingDialog;

import java.lang.ref.WeakReference;

public class ProgressDialogHandler extends Handler {
    static final int SHOW_PROGRESS_DIALOG = 1;
    static final int DISMISS_PROGRESS_DIALOG = 2;

    private LoadingDialog mProgressDialog;
    private ProgressCancelListener mProgressCancelListener;
    private boolean mCancelable;
    /**
     * Weak so the handler does not keep the context alive; once it has been collected, no dialog
     * is created.
     */
    private WeakReference<Context> mWeakContext;
    private boolean mShowProgress = true;

    ProgressDialogHandler(Context context, ProgressCancelListener cancelListener, boolean cancelable, boolean showProgress) {
        mWeakContext = new WeakReference<>(context);
        mProgressCancelListener = cancelListener;
        mCancelable = cancelable;
        mShowProgress = showProgress;
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
    }

    private void initProgressDialog() {
        // Creates the dialog at most once; later calls while mProgressDialog is set do nothing,
        // not even show it again.
        if (mProgressDialog == null && mWeakContext.get() != null) {
            mProgressDialog = new LoadingDialog(mWeakContext.get(), mCancelable);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(mCancelable);
            // With showProgress false the dialog is built but hidden, and the show step below is
            // skipped.
            if (!mShowProgress) {
                mProgressDialog.hide();
            }

            if (mCancelable) {
                mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // The listener is called directly, so a cancelable handler needs a
                        // non-null listener.
                        mProgressCancelListener.onCancelProgress();
                    }
                });
            }

            if (mShowProgress && !mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    private void dismissProgressDialog() {
        // Null means the dialog was never created, so there is nothing to dismiss.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
