/*
 * A side-sheet dialog that lets the user pick a manufacturer and a supplier from a
 * BrandScreenEntity, and reports both choices as matchcodes when it closes. setScreenData must
 * supply the entity before the view is built. onCreate prepares the arrow drawables that the
 * section toggles use. onActivityCreated sizes the window to a fixed width and full height against
 * the end edge. Picking a manufacturer only records its matchcode, while picking a supplier
 * records it and dismisses. onDismiss then passes both values to the listener, and any value not
 * picked stays "all".
 */
package com.bellabex.autopartsmaster.query.brand.reuslt.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.BrandScreenEntity;

public class ScreenDialog extends DialogFragment implements View.OnClickListener {

    private RecyclerView manufacturerRv, brandRv;
    private ImageView manufacturerArrowIv, brandArrowIv;

    /**
     * When true, a section shows its list and the up arrow. When false, it hides the list and
     * shows the down arrow.
     */
    private boolean isManufacturerUnfold, isBrandUnfold;
    private Drawable mUpDrawable, mDownDrawable;
    private BrandScreenEntity mEntity;
    private String mManufacturerMatchcode, mSupplierMatchcode;

    private LinearLayout manufacturerLl;

    private OnSelectedScreenListener mListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_screen, container, false);
        manufacturerArrowIv = rootView.findViewById(R.id.manufacturer_arrow_iv);
        manufacturerRv = rootView.findViewById(R.id.manufacturer_rv);
        manufacturerLl = rootView.findViewById(R.id.manufacturer_ll);
        brandArrowIv = rootView.findViewById(R.id.brand_arrow_iv);
        brandRv = rootView.findViewById(R.id.brand_rv);

        manufacturerArrowIv.setOnClickListener(this);
        brandArrowIv.setOnClickListener(this);

        // The manufacturer section is shown only when there is a non-empty manufacturer list. The
        // supplier section is always shown.
        if (mEntity != null && mEntity.manufacturers != null && !mEntity.manufacturers.isEmpty()) {
            manufacturerLl.setVisibility(View.VISIBLE);
        } else {
            manufacturerLl.setVisibility(View.GONE);
        }

        // Both values are reset each time the view is built, so closing without a pick reports
        // "all" for both.
        mManufacturerMatchcode = "all";
        mSupplierMatchcode = "all";

        manufacturerRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // setScreenData must be called before the view is created. A sheet the system restores
        // after its screen is recreated has no entity, and then shows empty lists.
        ManufacturerAdapter manufacturerAdapter =
                new ManufacturerAdapter(mEntity == null ? null : mEntity.manufacturers);
        // This only records the choice; the dialog stays open so a supplier can still be chosen.
        manufacturerAdapter.setOnItemClickListener(position -> {
            mManufacturerMatchcode = mEntity.manufacturers.get(position).manufacturer_matchcode;
        });
        manufacturerRv.setAdapter(manufacturerAdapter);

        brandRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        BrandAdapter brandAdapter = new BrandAdapter(mEntity == null ? null : mEntity.suppliers);
        // Dismissing here leads to onDismiss, which reports this supplier together with the last
        // manufacturer recorded, or "all".
        brandAdapter.setOnItemClickListener(position -> {
            mSupplierMatchcode = mEntity.suppliers.get(position).supplier_matchcode;
            dismiss();
        });
        brandRv.setAdapter(brandAdapter);


        // Both sections start expanded. The two calls apply the flags to the lists and arrows.
        isBrandUnfold = true;
        isManufacturerUnfold = true;
        switchManufacturer();
        switchBrand();
        return rootView;
    }

    /**
     * Visibility and arrow are updated together, so each always matches the flag.
     */
    private void switchManufacturer() {
        manufacturerRv.setVisibility(isManufacturerUnfold ? View.VISIBLE : View.GONE);
        manufacturerArrowIv.setImageDrawable(isManufacturerUnfold ? mUpDrawable : mDownDrawable);
    }

    private void switchBrand() {
        brandArrowIv.setImageDrawable(isBrandUnfold ? mUpDrawable : mDownDrawable);
        brandRv.setVisibility(isBrandUnfold ? View.VISIBLE : View.GONE);
    }

    public void setScreenData(BrandScreenEntity entity) {
        this.mEntity = entity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so both drawables exist before the switch methods
        // first use them. setBounds gives each drawable its intrinsic size.
        mUpDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_up);
        mUpDrawable.setBounds(0, 0, mUpDrawable.getIntrinsicWidth(), mUpDrawable.getIntrinsicHeight());
        mDownDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_down);
        mDownDrawable.setBounds(0, 0, mDownDrawable.getIntrinsicWidth(), mDownDrawable.getIntrinsicHeight());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The report is made from onDismiss, so the listener is called whenever the dialog is
        // dismissed, not only after a supplier tap.
        if (mListener != null) {
            mListener.onSelectedScreen(mSupplierMatchcode, mManufacturerMatchcode);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The transparent window background lets the layout's own background show. The width comes
        // from a dimension resource, the height fills the screen, and Gravity.END places the sheet
        // at the end edge.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int w = getResources().getDimensionPixelSize(R.dimen.screen_dialog_width);
        getDialog().getWindow().setLayout(w, FrameLayout.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setGravity(Gravity.END);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manufacturer_arrow_iv:
                // Each arrow tap flips its section's flag and then reapplies visibility and icon.
                isManufacturerUnfold = !isManufacturerUnfold;
                switchManufacturer();
                break;
            case R.id.brand_arrow_iv:
                isBrandUnfold = !isBrandUnfold;
                switchBrand();
                break;
        }
    }

    public interface OnSelectedScreenListener {
        /**
         * The supplier matchcode comes first and the manufacturer matchcode second, the same order
         * onDismiss passes them.
         */
        public void onSelectedScreen(String supplierMatchcode, String manufacturer);
    }

    public void setOnSelectedScreenListener(OnSelectedScreenListener listener) {
        this.mListener = listener;
    }
}
