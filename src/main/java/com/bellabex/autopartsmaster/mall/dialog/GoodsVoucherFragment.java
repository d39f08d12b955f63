/*
 * Bottom sheet that shows the order's vouchers through GoodsVoucherAdapter and reports the user's
 * pick through OnItemClickListener. The list and the preselected index come from the arguments set
 * in newInstance. The listener is handed to the adapter when the view is built, so
 * setOnItemClickListener has to be called before the sheet's view is created. onStart opens the
 * sheet fully expanded.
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
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.VoucherEntity;

import java.util.ArrayList;

public class GoodsVoucherFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * When arguments exist, onCreateView replaces this with their list, overriding any setData
     * call.
     */
    private ArrayList<VoucherEntity> mEntities;
    private OnItemClickListener mListener;
    private int mPosition;

    /**
     * The list is stored as a parcelable ArrayList, so the fragment can read it back from its
     * arguments. position is the index to show as selected, and -1 selects none.
     */
    public static GoodsVoucherFragment newInstance(ArrayList<VoucherEntity> entities, int position) {
        GoodsVoucherFragment fragment = new GoodsVoucherFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("entities", entities);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_voucher, container, false);
        if (getArguments() != null) {
            mEntities = getArguments().getParcelableArrayList("entities");
            // A missing "position" falls back to -1, so no row starts selected.
            mPosition = getArguments().getInt("position", -1);
        }
        initView(view);
        return view;
    }

    /**
     * mListener is read once here. A listener set after the view exists never reaches this
     * adapter.
     */
    private void initView(View view) {
        RecyclerView voucherRv = view.findViewById(R.id.voucher_rv);
        voucherRv.setLayoutManager(new LinearLayoutManager(getContext()));
        GoodsVoucherAdapter voucherAdapter = new GoodsVoucherAdapter(mEntities, mPosition);
        voucherAdapter.setOnItemClickListener(mListener);
        voucherRv.setAdapter(voucherAdapter);
        view.findViewById(R.id.close_iv).setOnClickListener(this);
    }

    /**
     * Only takes effect if called before onCreateView and only when the fragment has no arguments.
     */
    public void setData(ArrayList<VoucherEntity> entities) {
        mEntities = entities;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        // getView() must be non-null here, which holds once onCreateView has returned a view.
        super.onStart();
        // 默认完全展开
        BottomSheetBehavior.from((View) getView().getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener. Row clicks go through the adapter.
        switch (v.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
        }
    }

    /**
     * Receives the adapter position and the tapped entity.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, VoucherEntity entity);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
