/*
 * Asks the user to pick why a named customer was lost. The reasons appear in a two-column grid of
 * single-choice items, and choosing the "其他" entry reveals a free-text remark field. `setMessage`
 * supplies the customer name and `setOnConfirmClickListener` the callback; both must be set before
 * the view is built or confirmed. On confirm, `onClick` gathers the chosen label and the reason
 * text and passes them to the listener, and every button click dismisses the dialog.
 */
package com.bellabex.autopartsmaster.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.SelectedEntity;
import com.bellabex.autopartsmaster.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ConfirmLostDialogFragment extends DialogFragment implements View.OnClickListener {
    private OnConfirmClickListener mListener;
    private String mMessageStr;
    private ConfirmLostAdapter mAdapter;
    private EditText etRemark;

    public ConfirmLostDialogFragment() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogRadius);
    }

    public static ConfirmLostDialogFragment newInstance() {
        ConfirmLostDialogFragment fragment = new ConfirmLostDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        int w = (int) DensityUtil.getWidthInPx(getContext());
        int paddingX = DensityUtil.dip2px(getContext(), 90);
        // The width is the screen width minus 90dp in pixels, recomputed each time the dialog
        // starts; the height wraps the content.
        getDialog().getWindow().setLayout(w - paddingX, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm_lost, container);
        TextView tvMessage = view.findViewById(R.id.message);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        etRemark = view.findViewById(R.id.et_remark);
        TextView tvCancel = view.findViewById(R.id.cancel);
        TextView tvConfirm = view.findViewById(R.id.confirm);
        // Two columns, with 10dp of spacing between items.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvList.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(getContext(), 10), false));
        // A new adapter is built for each view, and its constructor clears `isSelected` on the
        // shared static entries, so every dialog opens with nothing chosen.
        mAdapter = new ConfirmLostAdapter(R.layout.item_text_check);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every entry before marking the tapped one, which keeps selection to at
                // most one item; the full refresh then redraws the old and new selected states.
                for (SelectedEntity entity : mAdapter.getData()) {
                    entity.isSelected = false;
                }
                SelectedEntity item = mAdapter.getData().get(position);
                item.isSelected = true;
                mAdapter.notifyDataSetChanged();
                // The remark box is shown only while "其他" is the chosen reason and is hidden again
                // when another reason is picked.
                if (TextUtils.equals("其他", item.content)) {
                    etRemark.setVisibility(View.VISIBLE);
                } else {
                    etRemark.setVisibility(View.GONE);
                }
            }
        });
        // The name is quoted in the title; if `setMessage` was never called, Java string
        // concatenation inserts the text "null".
        tvMessage.setText("选择客户“" + mMessageStr + "”流失原因");
        tvConfirm.setText("确认");
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        return view;
    }

    public void setMessage(String message) {
        mMessageStr = message;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.confirm:
                if (mListener != null) {
                    // Because selection is single-choice, `datas` holds at most one label. If
                    // nothing is selected, `datas` is empty and `reason` stays "".
                    ArrayList<String> datas = new ArrayList<>();
                    String reason = "";
                    for (SelectedEntity selectedEntity : mAdapter.getData()) {
                        if (selectedEntity.isSelected) {
                            datas.add(selectedEntity.content);
                            reason = selectedEntity.content;
                        }
                    }
                    // For "其他", the reason becomes the trimmed remark text, which can be empty if
                    // the user typed nothing. For other choices it stays the label itself.
                    if (TextUtils.equals("其他", reason)) {
                        reason = etRemark.getText().toString().trim();
                    }

                    // The listener receives the selected labels and the resolved reason.
                    mListener.onConfirmClick(datas, reason);
                }
                break;
        }
        // Cancel, and confirm with no listener registered, only close the dialog.
        this.dismiss();
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mListener = listener;
    }

    public interface OnConfirmClickListener {
        /**
         * `datas` holds the chosen labels; `remark` is either the chosen label or, for "其他", the
         * typed remark.
         */
        void onConfirmClick(List<String> datas, String remark);
    }

}
