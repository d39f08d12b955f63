/*
 * Shows a centered dialog with a title, a text field and a confirm button, and passes the trimmed
 * text to a listener when the user confirms. newInstance puts the editable flag into the arguments
 * bundle, and onCreate reads it back. Title, hint, preset text and button label are kept only in
 * plain fields, not in the arguments. The setters must therefore run before onCreateView, which is
 * the only place these values reach the views. The close icon and the confirm button both dismiss
 * the dialog. The listener is called only when it is set and the trimmed text is non-empty.
 */
package com.bellabex.autopartsmaster.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bellabex.autopartsmaster.R;

public class InputDialogFragment extends DialogFragment {

    private static final String IS_INPUT = "is_input";
    private OnDialogConfirmClickListener mListener;
    private ImageView imgClose;
    private EditText input;
    private Button confirm;
    private String title;
    private TextView tvTitle;
    private String hint;
    private String content;
    private boolean isInput = true;
    private String positive;

    /**
     * Passing the flag through the arguments bundle, rather than a field, is what lets onCreate
     * read it back.
     */
    public static InputDialogFragment newInstance(boolean isInput) {
        InputDialogFragment fragment = new InputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_INPUT, isInput);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been built through newInstance; otherwise there are no
        // arguments to read.
        isInput = getArguments().getBoolean(IS_INPUT);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        // A color int of 0 has zero alpha, so the window background is transparent and only the
        // layout's own background and shape show.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_dialog, container, false);
        tvTitle = (TextView) view.findViewById(R.id.title);
        imgClose = (ImageView) view.findViewById(R.id.img_close);
        input = (EditText) view.findViewById(R.id.input);
        confirm = (Button) view.findViewById(R.id.btn_confirm);

        tvTitle.setText(title);
        // A disabled field still shows the text set from content below, so the dialog can also
        // present read-only text.
        if (isInput) {
            input.setEnabled(true);
        } else {
            input.setEnabled(false);
        }
        input.setHint(hint);
        input.setText(content);
        // When positive is null or empty, the button keeps the label defined in the layout.
        if (!TextUtils.isEmpty(positive)) {
            confirm.setText(positive);
        }

        initListener();
        return view;
    }

    private void initListener() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check, so "  abc " is delivered as "abc". Input
                // made only of spaces becomes "", which skips the listener, but the dialog is
                // still dismissed.
                String content = input.getText().toString().trim();
                if (mListener != null && !TextUtils.isEmpty(content)) {
                    mListener.onDialogConfirmClick(content);
                }
                dismiss();
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPositive(String str) {
        this.positive = str;
    }

    public void setOnDialogConfirmClickListener(OnDialogConfirmClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the trimmed, non-empty text from the confirm button.
     */
    public interface OnDialogConfirmClickListener {
        void onDialogConfirmClick(String content);
    }
}
