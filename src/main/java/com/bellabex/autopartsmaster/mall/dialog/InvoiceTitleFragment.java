/*
 * Bottom sheet for choosing an invoice title from a list passed in through the arguments. The list
 * and the preselected index go into InvoiceTitleAdapter in initView, together with whatever
 * listener has been set by then. So setOnItemClickListener must come before the view is created
 * for picks to be reported. Unlike the voucher sheet it is not forced open; instead, once the
 * activity exists, it sets a peek height of 430 dp.
 */
package com.bellabex.autopartsmaster.mall.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.InvoiceTitleEntity;
import com.bellabex.autopartsmaster.util.DensityUtil;

import java.util.ArrayList;

public class InvoiceTitleFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Replaced by the argument list in onCreateView whenever arguments exist.
     */
    private ArrayList<InvoiceTitleEntity> mEntities;
    private OnItemClickListener mListener;
    private int mPosition;

    /**
     * The preselected index travels in the arguments along with the parcelable list. -1 means
     * nothing is preselected.
     */
    public static InvoiceTitleFragment newInstance(ArrayList<InvoiceTitleEntity> entities, int position) {
        InvoiceTitleFragment fragment = new InvoiceTitleFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("entities", entities);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_title, container, false);
        if (getArguments() != null) {
            mEntities = getArguments().getParcelableArrayList("entities");
            // With no "position" in the bundle, no row starts selected.
            mPosition = getArguments().getInt("position", -1);
        }
        initView(view);
        return view;
    }

    private void initView(View view) {
        RecyclerView voucherRv = view.findViewById(R.id.invoice_rv);
        voucherRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps the list reference and the listener as they are at this moment. Later
        // setData or setOnItemClickListener calls do not reach it.
        InvoiceTitleAdapter voucherAdapter = new InvoiceTitleAdapter(mEntities, mPosition);
        voucherAdapter.setOnItemClickListener(mListener);
        voucherRv.setAdapter(voucherAdapter);
        view.findViewById(R.id.close_iv).setOnClickListener(this);
    }

    /**
     * Only matters before onCreateView, and only when no arguments are set.
     */
    public void setData(ArrayList<InvoiceTitleEntity> entities) {
        mEntities = entities;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The sheet container is the parent of this fragment's view, so the view must already
        // exist, which it does after onCreateView.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) getView().getParent());
        // DensityUtil.dip2px converts 430 dp into pixels for the current screen, so the collapsed
        // sheet covers about the same physical height on any device.
        bottomSheetBehavior.setPeekHeight(DensityUtil.dip2px(MainApplication.getAppContext(), 430));
    }

    @Override
    public void onClick(View v) {
        // Only the close icon uses this handler. Row picks are reported through the adapter's
        // listener.
        switch (v.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
        }
    }

    /**
     * Receives the adapter position and the tapped title. The sheet does not dismiss itself after
     * a pick.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, InvoiceTitleEntity entity);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
