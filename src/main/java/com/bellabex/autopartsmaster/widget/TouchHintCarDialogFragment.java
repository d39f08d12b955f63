/*
 * Shows a title-less dialog whose close icon and confirm button both just dismiss it. onCreateView
 * wires both views to the fragment's own onClick, and onStart resizes the window once the dialog
 * exists.
 */
package com.bellabex.autopartsmaster.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.DensityUtil;

public class TouchHintCarDialogFragment extends DialogFragment implements View.OnClickListener {


    public TouchHintCarDialogFragment() {
        // Required empty public constructor
        setStyle(STYLE_NO_TITLE, R.style.DialogRadius);
    }

    public static TouchHintCarDialogFragment newInstance() {
        TouchHintCarDialogFragment f = new TouchHintCarDialogFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_touch_hint_car, container);
        ImageView closeIv = v.findViewById(R.id.close_iv);
        TextView confirmTv = v.findViewById(R.id.confirm);
        closeIv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        return v;
    }


    @Override
    public void onStart() {
        super.onStart();
        //设置宽高
        int width = (int) DensityUtil.getWidthInPx(getContext()) - DensityUtil.dip2px(getContext(), 40);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_iv:

                break;
            case R.id.confirm:

                break;
            default:
                break;
        }
        // Both clickable views, and any other id, end here and close the dialog. No click does
        // anything else.
        dismiss();
    }
}
