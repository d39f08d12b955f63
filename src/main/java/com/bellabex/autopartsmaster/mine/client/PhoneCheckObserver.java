/*
 * Acts on the server's reply to a phone-number check. A show value of 2 opens a non-cancelable
 * dialog with the returned message; its "激活" button calls the ViewModel's lost with the returned
 * son_uid and shows any non-empty reply as a toast. A show value of 1 only shows the message as a
 * toast, and other values do nothing.
 */
package com.bellabex.autopartsmaster.mine.client;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.bellabex.autopartsmaster.data.entity.CheckPhoneNumberEntity;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;

class PhoneCheckObserver implements Observer<CheckPhoneNumberEntity> {
    /**
     * Supplies the ViewModel, the lifecycle owner for the reply and the fragment manager for the
     * dialog.
     */
    final CreateClientActivity activity;

    PhoneCheckObserver(CreateClientActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onChanged(CheckPhoneNumberEntity entity) {
        if (entity.show == 2) {
            ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(0);
            confirmDialogFragment.setMessage(entity.info);
            confirmDialogFragment.setNegativeButton("激活");
            confirmDialogFragment.setCancelable(false);
            confirmDialogFragment.setOnConfirmClickListener(() -> {
                activity.mViewModel.lost(entity.son_uid, "0", "").observe(activity, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            ToastMaker.show(s);
                        }
                    }
                });

            });
            confirmDialogFragment.show(activity.getSupportFragmentManager(), "skip3");

        } else if (entity.show == 1) {
            ToastMaker.show(entity.info);
        }
    }
}
