/*
 * A one-button message dialog whose text comes either from a string resource id given to
 * newInstance or from a string given to setMessage. The id travels in the fragment arguments,
 * onCreateView binds the text, and the confirm button only dismisses.
 */
package com.bellabex.autopartsmaster.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.DensityUtil;

public class MessageDialogFragment extends DialogFragment {

    private static final String EXTRA_MESSAGE_ID = "message_id";

    private int mMessageId;
    private String mMessageStr;

    public MessageDialogFragment() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogRadius);
    }

    public static MessageDialogFragment newInstance(int messageId) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_MESSAGE_ID, messageId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is non-null only when the fragment was made through newInstance, so it must
        // be created that way.
        mMessageId = getArguments().getInt(EXTRA_MESSAGE_ID);
    }

    /**
     * The text is kept only in this field, not in the arguments, and is shown only when the
     * message id is 0.
     */
    public void setMessage(String message) {
        mMessageStr = message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_message, container);

        TextView message = (TextView) rootView.findViewById(R.id.message);
        TextView confirm = (TextView) rootView.findViewById(R.id.confirm);

        // A message id of 0 means the text was set through setMessage
        if(mMessageId == 0){
            message.setText(mMessageStr);
        }else{
            message.setText(mMessageId);
        }

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialogFragment.this.dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Width is the screen-width value less dip2px of 80; for example, 1080 less 240 gives 840.
        // The height wraps the content.
        int width = (int) DensityUtil.getWidthInPx(getContext()) - DensityUtil.dip2px(getContext(), 80);

        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
