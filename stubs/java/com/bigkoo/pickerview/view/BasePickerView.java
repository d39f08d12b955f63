/** Stand-in for the bigkoo pickerview library's BasePickerView (not served by Maven Central): only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * A dialog with a title bar (cancel, title, confirm) over a row of NumberPicker columns, at the
 * bottom of the screen or, with isDialog, centred. Confirm hands the choice to the subclass.
 */
public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    private Dialog mDialog;
    private View mClickView;
    private boolean mKeyBackCancelable = true;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
    }

    /** Creates the row of columns. */
    protected abstract View createColumns(Context context);

    /** Reports the current choice to the listener. */
    protected abstract void onSubmit(View clickView);

    public void show() {
        show(null);
    }

    /** Shows the picker; the view is handed back to the select listener. */
    public void show(View v) {
        mClickView = v;
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /** Whether the back key closes the picker. */
    public void setKeyBackCancelable(boolean isCancelable) {
        mKeyBackCancelable = isCancelable;
        if (mDialog != null) {
            applyCancelable();
        }
    }

    /** A column styled with the content text size and colour. */
    protected NumberPicker newColumn(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setTextColor(mPickerOptions.textColorCenter);
        picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                mPickerOptions.textSizeContent, context.getResources().getDisplayMetrics()));
        picker.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private Dialog createDialog() {
        Context context = mPickerOptions.context;
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(mPickerOptions.bgColorWheel);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(mPickerOptions.bgColorTitle);
        TextView cancel = barText(context, mPickerOptions.textContentCancel, mPickerOptions.textColorCancel,
                mPickerOptions.textSizeSubmitCancel, pad);
        TextView title = barText(context, mPickerOptions.textContentTitle, mPickerOptions.textColorTitle,
                mPickerOptions.textSizeTitle, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(context, mPickerOptions.textContentConfirm, mPickerOptions.textColorConfirm,
                mPickerOptions.textSizeSubmitCancel, pad);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        root.addView(titleBar, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(createColumns(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(mClickView);
                dismiss();
            }
        });

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!mPickerOptions.isDialog) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (mPickerOptions.outSideColor != 0) {
                window.setDimAmount(Color.alpha(mPickerOptions.outSideColor) / 255f);
            }
        }
        mDialog = dialog;
        applyCancelable();
        return dialog;
    }

    private void applyCancelable() {
        mDialog.setCancelable(mKeyBackCancelable);
        mDialog.setCanceledOnTouchOutside(mKeyBackCancelable && mPickerOptions.cancelable);
    }

    private static TextView barText(Context context, String text, int color, int sizeSp, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
