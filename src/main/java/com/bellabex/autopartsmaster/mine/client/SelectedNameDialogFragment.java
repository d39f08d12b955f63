/*
 * Shows a bottom sheet that lists the items held in the activity's ClientViewModel, drawn by a
 * SelectedNameAdapter. The adapter receives mListener directly, so a tap reports the item and
 * marks it but leaves the sheet open. Only the spacer and cancel views close it. The listener is
 * handed over when the adapter is first built, so setListener must come before the view is created
 * to reach the adapter.
 */
package com.bellabex.autopartsmaster.mine.client;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.SpecialComboEntity;

public class SelectedNameDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private SelectedNameAdapter mAdapter;
    private OnListener mListener;
    private ClientViewModel mViewModel;

    /**
     * The arguments are an empty bundle; all the data comes from the view model.
     */
    public static SelectedNameDialogFragment newInstance() {
        SelectedNameDialogFragment fragment = new SelectedNameDialogFragment();
        Bundle bundle = new Bundle();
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

       RecyclerView recyclerView = view.findViewById(R.id.rv_list);
       recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
       // The adapter is kept across view recreation, and it keeps its marked selection along with
       // it.
       if (mAdapter == null) {
           mAdapter = new SelectedNameAdapter(mListener);
       }
       recyclerView.setAdapter(mAdapter);
       view.findViewById(R.id.spacer).setOnClickListener(this);
       view.findViewById(R.id.cancel).setOnClickListener(this);

        // Scoped to the host activity, so this sheet shares the ClientViewModel instance held
        // there. mSpecial is read once with getValue and not observed, so later changes reach the
        // list only when the view is created again.
        mViewModel = ViewModelProviders.of(getActivity()).get(ClientViewModel.class);
        mAdapter.setData(mViewModel.mSpecial.getValue());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.spacer:
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Transparent container, full height and dp_720 peek height, the same sheet setup as the
        // town dialog.
        View parent = (View) getView().getParent();
        parent.setBackground(new ColorDrawable(Color.TRANSPARENT));
        ((ViewGroup.MarginLayoutParams) parent.getLayoutParams()).height = ViewGroup.LayoutParams.MATCH_PARENT;
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        behavior.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.dp_720));
    }

    public interface OnListener {
        /**
         * Receives each tapped item; nothing in this dialog passes null.
         */
        void onPick(SpecialComboEntity.OrderCommodityDataBean bean);
    }
}
