/*
 * Shows a frameless dialog holding an editable text field, prefilled from the "content" argument
 * set by getInstance. onCreate applies the style, onCreateView inflates the layout and wires the
 * cancel and confirm views, and onStart sizes the window. Confirm hands the trimmed text to the
 * listener, and every click dismisses the dialog. The listener is an ordinary field, not an
 * argument, so an instance that Android recreates has no listener until setOnConfirmClickListener
 * is called again.
 */
package com.bellabex.autopartsmaster.car.model.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.DensityUtil;

public class EnquiryDialogFragment extends DialogFragment implements View.OnClickListener {

  public EditText mContentEt;
  private OnConfirmClickListener mListener;

  public static EnquiryDialogFragment getInstance(String name) {
    EnquiryDialogFragment fragment = new EnquiryDialogFragment();
    Bundle bundle = new Bundle();
    // The key "content" must match the key read back in onCreateView.
    bundle.putString("content", name);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogRadius);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  @Override
  public void onStart() {
    super.onStart();
    // getDialog is null when the fragment is not shown as a dialog, and in that case the window is
    // left unsized.
    if (getDialog() != null) {
      // 宽度为屏宽减去 40dp
      int width = ((int) DensityUtil.getWidthInPx(getContext()))
          - DensityUtil.dip2px(getContext(), 40);
      getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_enquiry, container, false);
    TextView messageTv = view.findViewById(R.id.message);
    mContentEt = view.findViewById(R.id.content_et);
    Bundle arguments = getArguments();
    if (arguments != null) {
      String content = arguments.getString("content");
      mContentEt.setText(content);
    }
    view.findViewById(R.id.cancel).setOnClickListener(this);
    view.findViewById(R.id.confirm).setOnClickListener(this);
    return view;
  }

  @Override
  public void onClick(View v) {
    // Cancel, or confirm with no listener set, only dismisses the dialog, and the typed text is
    // dropped.
    if (v.getId() == R.id.confirm) {
      if (mListener != null) {
        // Leading and trailing whitespace is trimmed, so input made only of spaces arrives as an
        // empty string.
        String content = mContentEt.getText().toString().trim();
        mListener.onConfirmClick(content);
      }
    }
    dismiss();
  }

  public void setOnConfirmClickListener(OnConfirmClickListener listener) {
    mListener = listener;
  }

  public interface OnConfirmClickListener {

    void onConfirmClick(String content);

  }
}
