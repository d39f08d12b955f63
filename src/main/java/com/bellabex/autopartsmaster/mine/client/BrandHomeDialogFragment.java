/*
 * Bottom-sheet dialog for picking car brands. It hosts a BrandFragment seeded with the "entity"
 * argument, keeps mEntities in step with that fragment's picks, and shows them in tvBrand joined
 * by "/". Confirm passes the current picks to the BrandListener and then dismisses; cancel and the
 * spacer dismiss without reporting. Once the activity exists, the sheet's container is made
 * transparent and full height and is given a fixed peek height.
 */
package com.bellabex.autopartsmaster.mine.client;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CarsBrandEntity;

import java.util.ArrayList;

public class BrandHomeDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener{

    private BrandFragment mBrandFragment;

    private ArrayList<CarsBrandEntity> mEntities = new ArrayList<>();

    private BrandFragment.BrandListener mListener;

    private TextView tvBrand;

    public static BrandHomeDialogFragment newInstance(ArrayList<CarsBrandEntity> entities) {
        BrandHomeDialogFragment fragment = new BrandHomeDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("entity", entities);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Cancel and the spacer area share one branch and close the sheet without calling the
        // listener.
        switch (v.getId()) {
            case R.id.cancel:
            case R.id.spacer:
                dismiss();
                break;
            case R.id.confirm:
                if (mListener != null) {
                    mListener.onPickBrand(mEntities);
                }
                // Dismisses while allowing state loss, so confirming still closes the sheet after
                // state has been saved.
                dismissAllowingStateLoss();
                break;
        }
    }

    public void setBrandListener(BrandFragment.BrandListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_brand_home_dialog, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing list argument falls back to an empty list, so the later loops and the child
        // fragment never get null.
        mEntities = getArguments().getParcelableArrayList("entity");
        if (mEntities == null) {
            mEntities = new ArrayList<>();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.spacer).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.confirm).setOnClickListener(this);
        tvBrand = view.findViewById(R.id.tv_brand);
        // The child fragment and its listener are created once per dialog instance and reused if
        // the view is created again.
        if (mBrandFragment == null) {
            mBrandFragment = BrandFragment.newInstance(mEntities);
            mBrandFragment.setBrandListener(new BrandFragment.BrandListener() {
                @Override
                public void onPickBrand(ArrayList<CarsBrandEntity> brands) {
                    // Takes BrandFragment's list as the current picks and rebuilds the label. For
                    // example, picks with brandCn X and Y show as X/Y.
                    mEntities = brands;
                    StringBuilder str = new StringBuilder();
                    for (CarsBrandEntity item : mEntities) {
                        if (str.length() != 0) {
                            str.append("/");
                        }
                        str.append(item.brandCn);
                    }
                    tvBrand.setText(str);
                }
            });
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.brand, mBrandFragment)
                .commit();
        // Builds the label for the initial picks; an empty list leaves it blank.
        StringBuilder str = new StringBuilder();
        for (CarsBrandEntity item : mEntities) {
            if (str.length() != 0) {
                str.append("/");
            }
            str.append(item.brandCn);
        }
        tvBrand.setText(str);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The root's parent is the view that BottomSheetBehavior.from uses below, and its
        // background is made transparent.
        View view = (View) getView().getParent();
        view.setBackground(new ColorDrawable(Color.TRANSPARENT));

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Stretches the container to full height, and the next line sets the peek height from the
        // R.dimen.dp_1000 resource.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        BottomSheetBehavior.from(view).setPeekHeight(getResources().getDimensionPixelSize(R.dimen.dp_1000));
    }
}
