/*
 * Shows a bottom sheet list where one tap picks a single entry, reports its content to the
 * listener at once and closes the sheet. The list comes from the "contents" argument, or is empty
 * when the one-argument newInstance is used. onViewCreated fills the list and binds
 * SelectTimeAdapter, initListener sets exclusive selection, and onActivityCreated styles the sheet
 * container the same way SelectPlatformDialogFragment does. A listener must be set before an item
 * is tapped.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CrmPlatformBean;

import java.util.ArrayList;

/**
 * 选择时间
 */
public class SelectTimeDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private ArrayList<CrmPlatformBean> list = new ArrayList<>();

    private SelectTimeDialogFragment.OnListener mListener;
    private SelectTimeAdapter adapter;

    public static SelectTimeDialogFragment newInstance(String title, ArrayList<CrmPlatformBean> list) {
        SelectTimeDialogFragment instance = new SelectTimeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putParcelableArrayList("contents", list);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * No "contents" entry is stored, so onViewCreated reads null and leaves the list empty.
     */
    public static SelectTimeDialogFragment newInstance(String title) {
        SelectTimeDialogFragment instance = new SelectTimeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        instance.setArguments(bundle);
        return instance;
    }

    public void setListener(SelectTimeDialogFragment.OnListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_selected_time, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String title = getArguments().getString("title");
        list.clear();
        ArrayList<CrmPlatformBean> contents = getArguments().getParcelableArrayList("contents");
        // The null check lets the title-only instance open with an empty list.
        if (contents != null) {
            list.addAll(contents);
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        RecyclerView rvList = ((RecyclerView) view.findViewById(R.id.rv_list));

        adapter = new SelectTimeAdapter(R.layout.select_time_item, list);
        rvList.setAdapter(adapter);

        view.findViewById(R.id.spacer).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        adapter.setNewData(list);
        initListener();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exclusive selection: tapping position 2 of four entries leaves only index 2
                // checked and clears the other three.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).isCheck = true;
                    } else {
                        list.get(i).isCheck = false;

                    }
                }
                // The listener receives the tapped content before the sheet is dismissed.
                mListener.onPick(list.get(position).content);
                dismiss();


            }
        });
    }

    public void setList(){

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the view attached to the bottom sheet container, so it runs after onViewCreated.
        View parent = (View) getView().getParent();
        parent.setBackground(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
        behavior.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.dp_720));
    }

    @Override
    public void onClick(View view) {
        // The spacer and cancel only dismiss; the listener is not called, so the caller gets no
        // pick.
        switch (view.getId()) {
            case R.id.spacer:
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnListener {
        /**
         * 选中项的内容
         */
        void onPick(String s);
    }

}
