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

/**
 * Bottom sheet listing plain strings from the arguments under a title; picking one reports it and
 * closes the sheet. Unlike {@link SelectedFilterTownDialogFragment} it offers no reset.
 */
public class SelectedTownDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private SelectedTownAdapter mAdapter;
    private OnListener mListener;

    /**
     * list may be null, which shows an empty sheet.
     */
    public static SelectedTownDialogFragment newInstance(String title, ArrayList<String> list) {
        SelectedTownDialogFragment fragment = new SelectedTownDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putStringArrayList("contents", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * May be set after show(); the listener is read only when a row is picked.
     */
    public void setListener(OnListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_selected_town, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(args == null ? null : args.getString("title"));

        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mAdapter == null) {
            mAdapter = new SelectedTownAdapter(content -> {
                if (mListener != null) {
                    mListener.onPick(content);
                }
                dismiss();
            });
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setData(args == null ? null : args.getStringArrayList("contents"));

        view.findViewById(R.id.spacer).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The sheet's container is made transparent and full height, so the layout's own
        // background and the peek height decide how it looks and opens.
        View parent = (View) getView().getParent();
        parent.setBackground(new ColorDrawable(Color.TRANSPARENT));
        parent.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
        behavior.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.dp_720));
    }

    @Override
    public void onClick(View v) {
        // Both the dimmed space above the list and the cancel button close the sheet.
        dismiss();
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Showing after the host saved its state throws; the sheet is then simply not shown.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnListener {
        void onPick(String content);
    }
}
