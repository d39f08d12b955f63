/*
 * Shows a bottom sheet with a title and a flat list of strings from its arguments, drawn by a
 * SelectedTownAdapter. Tapping a row passes its string to the listener and closes the sheet, and
 * reset passes null and closes it. The spacer and cancel views only close it. setListener must be
 * called before either a tap or a reset, since both call mListener without a null check.
 */
package com.bellabex.autopartsmaster.mine.client;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bellabex.autopartsmaster.R;

import java.util.ArrayList;

public class SelectedFilterTownDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private SelectedTownAdapter mAdapter;
    private OnListener mListener;
    private ArrayList<String> mList;

    public static SelectedFilterTownDialogFragment newInstance(String title, ArrayList<String> list) {
        SelectedFilterTownDialogFragment fragment = new SelectedFilterTownDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // Stored as a string list so onViewCreated can read it back from the arguments.
        bundle.putStringArrayList("contents", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(OnListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_selected_name, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        String title = getArguments().getString("title");

        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The bundle's list overwrites whatever setList stored, so the rows shown are the ones
        // passed to newInstance.
        mList = getArguments().getStringArrayList("contents");
        if (mAdapter == null) {
            // Built once per fragment instance. Its callback forwards the tapped string and
            // dismisses the sheet.
            mAdapter = new SelectedTownAdapter(position -> {
                mListener.onPick(position);
                dismiss();
            });
        }
        recyclerView.setAdapter(mAdapter);
        View reset = view.findViewById(R.id.tv_reset);
        reset.setVisibility(View.VISIBLE);
        view.findViewById(R.id.spacer).setOnClickListener(this);
        reset.setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);

        mAdapter.setData(mList);
    }

    public void setList(ArrayList<String> list) {
        mList = list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.spacer:
            case R.id.cancel:
                dismiss();
                break;
            case R.id.tv_reset:
                mListener.onPick(null);
                dismiss();
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs once the view exists because it reaches the sheet's parent view. The
        // transparent container, full-height layout and dp_720 peek height set how far the sheet
        // opens.
        View parent = (View) getView().getParent();
        parent.setBackground(new ColorDrawable(Color.TRANSPARENT));
        ((ViewGroup.MarginLayoutParams) parent.getLayoutParams()).height = ViewGroup.LayoutParams.MATCH_PARENT;
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        behavior.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.dp_720));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from showing, such as the one thrown after the manager has saved its
        // state, is printed and dropped. The caller never sees it, and the sheet simply does not
        // appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnListener {
        /**
         * Receives the tapped string, or null from reset.
         */
        void onPick(String content);
    }
}
