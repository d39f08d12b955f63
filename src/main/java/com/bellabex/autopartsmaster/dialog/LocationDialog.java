package com.bellabex.autopartsmaster.dialog;

import android.content.Context;

import com.bellabex.autopartsmaster.R;

/**
 * Confirm dialog that offers the device's current address as the new address. It is a
 * {@link CommonDialog} with a preset title, so {@code LocationDialog.ButtonClickCallback} is the
 * common dialog's callback.
 */
public class LocationDialog extends CommonDialog {

    public LocationDialog(Context context) {
        super(context);
        setTitle(context.getString(R.string.location_dialog_title));
    }
}
