package com.bellabex.autopartsmaster.query.parts.query;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PartBrandEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picker shown over the parts query when a part number exists in several catalogue
 * brands. Picking a brand or closing is reported to the host, which must implement
 * {@link OnMultiplePartFragmentListener}.
 */
public class MultiplePartFragment extends Fragment {

    private final List<PartBrandEntity.DataBean> mBrands = new ArrayList<>();
    private String mPid;
    private OnMultiplePartFragmentListener mListener;
    private BrandAdapter mAdapter;
    private TextView mTitleTv;

    public static MultiplePartFragment newInstance() {
        return new MultiplePartFragment();
    }

    /**
     * Sets the brands the part number pid was found in. May be called before or after the view
     * exists; a shown picker refreshes at once.
     */
    public void setPartBrandEntity(PartBrandEntity entity, String pid) {
        mPid = pid;
        mBrands.clear();
        if (entity != null && entity.getData() != null) {
            mBrands.addAll(entity.getData());
        }
        updateUi();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnMultiplePartFragmentListener) {
            mListener = (OnMultiplePartFragmentListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_multiple_part, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The picker covers the screen below it, so touches must not fall through.
        view.setClickable(true);
        mTitleTv = view.findViewById(R.id.tv_title);
        RecyclerView recyclerView = view.findViewById(R.id.rv_brand);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BrandAdapter();
        recyclerView.setAdapter(mAdapter);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClose();
            }
        });
        updateUi();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTitleTv = null;
        mAdapter = null;
    }

    private void updateUi() {
        if (mTitleTv != null) {
            mTitleTv.setText(getString(R.string.multiple_part_title, mPid == null ? "" : mPid));
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.VH> {

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiple_part_brand, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            holder.brandTv.setText(mBrands.get(position).getBrand());
            holder.pidTv.setText(mPid);
        }

        @Override
        public int getItemCount() {
            return mBrands.size();
        }

        class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
            final TextView brandTv;
            final TextView pidTv;

            VH(View itemView) {
                super(itemView);
                brandTv = itemView.findViewById(R.id.tv_brand);
                pidTv = itemView.findViewById(R.id.tv_pid);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && mListener != null) {
                    mListener.onBrandSelected(mPid, mBrands.get(position).getBrand());
                }
            }
        }
    }

    /**
     * Implemented by the host activity.
     */
    public interface OnMultiplePartFragmentListener {
        void onBrandSelected(String pid, String brand);

        void onClose();
    }
}
