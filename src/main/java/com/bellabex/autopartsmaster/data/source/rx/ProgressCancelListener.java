/*
 * Callback for a cancelled progress dialog; ProgressObserver answers it by disposing.
 */
package com.bellabex.autopartsmaster.data.source.rx;

public interface ProgressCancelListener {

    void onCancelProgress();
}
