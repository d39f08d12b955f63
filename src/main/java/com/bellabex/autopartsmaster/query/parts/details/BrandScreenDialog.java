/*
 * Shows a full-height dialog on the end edge of the screen that lists supplier entries in a
 * three-column grid, reusing a brand-filter layout with its manufacturer row hidden. The caller
 * supplies the list through setScreenData and an optional listener, and both must be set before
 * the dialog's view is created, because onCreateView builds the adapter from the list it holds
 * then. Tapping an entry passes that supplier's match code to the listener and closes the dialog.
 */
package com.bellabex.autopartsmaster.query.parts.details;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.BrandScreenEntity;
import com.bellabex.autopartsmaster.query.brand.reuslt.dialog.BrandAdapter;

import java.util.List;

public class BrandScreenDialog extends DialogFragment {

    private RecyclerView mRv;
    private OnSelectedScreenListener mListener;
    private List<BrandScreenEntity.SuppliersBean> mScreenData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View screenRoot = inflater.inflate(R.layout.dialog_screen, container, false);
        // The shared layout also holds a manufacturer row and an arrow; hiding both leaves only
        // the brand grid visible.
        screenRoot.findViewById(R.id.manufacturer_ll).setVisibility(View.GONE);
        screenRoot.findViewById(R.id.brand_arrow_iv).setVisibility(View.GONE);
        mRv = screenRoot.findViewById(R.id.brand_rv);
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        BrandAdapter adapter = new BrandAdapter(mScreenData);
        // The clicked index is read from the same list the adapter was built with. The dialog is
        // dismissed even when no listener is set.
        adapter.setOnItemClickListener(i -> {
            String brandCode = mScreenData.get(i).supplier_matchcode;
            if (mListener != null) {
                mListener.onSelectedScreen(brandCode);
            }
            dismiss();
        });

        mRv.setAdapter(adapter);
        return screenRoot;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The transparent window background lets the layout's own background show. The window is
        // then sized to a fixed dimension wide and full height, and pinned to the end edge like a
        // side panel.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = getResources().getDimensionPixelSize(R.dimen.screen_dialog_width);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setGravity(Gravity.END);
    }

    public void setOnSelectedScreenListener(OnSelectedScreenListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Only a list set before onCreateView reaches the adapter; a later call changes the field but
     * not the grid already built.
     */
    public void setScreenData(List<BrandScreenEntity.SuppliersBean> screenData) {
        this.mScreenData = screenData;
    }

    public interface OnSelectedScreenListener {
        void onSelectedScreen(String screenCode);
    }
}
