/*
 * A loading dialog whose content comes from the dialog_loading_new layout. The three constructors
 * only pass through to AlertDialog, and all setup happens in onCreate once the dialog is first
 * created.
 */
package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.bellabex.autopartsmaster.R;

public class LoadingNewDialog extends AlertDialog {

    public LoadingNewDialog(Context context) {
        super(context);
    }

    public LoadingNewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LoadingNewDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_new);
        // A ColorDrawable of color 0 is fully transparent, so only the layout's own background
        // shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
    }
}
