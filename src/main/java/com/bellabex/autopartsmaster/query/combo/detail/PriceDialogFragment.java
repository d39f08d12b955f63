/*
 * Bottom sheet that lists the brand prices of one part, each row showing brand name, article
 * number and price with a copy icon. newInstance puts the list into the fragment arguments, and
 * onViewCreated reads it back to fill the list and the count. onActivityCreated then sets how far
 * the sheet opens at first. The only outward signal is Listener.onFilter, sent after the sheet
 * closes when the frequent-choice text is tapped.
 */
package com.bellabex.autopartsmaster.query.combo.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PartPriceBrandEntity;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.DensityUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.util.ArrayList;
import java.util.List;

public class PriceDialogFragment extends BottomSheetDialogFragment {

    /**
     * Held only in memory and not in the arguments, so after the fragment is recreated it stays
     * null until setListener is called again; onDetach also clears it.
     */
    private Listener mListener;

    public static PriceDialogFragment newInstance(ArrayList<PartPriceBrandEntity> entity) {
        PriceDialogFragment dialogFragment = new PriceDialogFragment();
        Bundle bundle = new Bundle();
        // Arguments outlive fragment recreation, so the list travels this way rather than through
        // a field.
        bundle.putParcelableArrayList("data", entity);
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    public void setListener(Listener mListener) {
        this.mListener = mListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_price_dialog, container, false);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The list comes back under the same key newInstance used.
        List<PartPriceBrandEntity> entities = getArguments().getParcelableArrayList("data");

        TextView countTv = view.findViewById(R.id.count_tv);
        TextView myFrequentlyTv = view.findViewById(R.id.my_frequently_tv);
        RecyclerView listRv = view.findViewById(R.id.list_rv);

        listRv.setLayoutManager(new LinearLayoutManager(getContext()));
        listRv.setAdapter(new ItemAdapter(entities));

        // Shows the entry count in full-width brackets, for example three entries give （3）.
        countTv.setText("（" + entities.size() + "）");

        myFrequentlyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed first and the listener is told afterwards; with no
                // listener the tap only closes the sheet.
                dismiss();

                if (mListener != null) {
                    mListener.onFilter();
                }
            }
        });
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The fragment's root view sits inside the bottom sheet container, so its parent is what
        // carries the BottomSheetBehavior; getView is only usable here because the view already
        // exists.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) getView().getParent());

        // Converts 200 dp to pixels so the collapsed height of the sheet is the same physical size
        // on every screen density.
        int height = DensityUtil.dip2px(MainApplication.getAppContext(), 200);

        behavior.setPeekHeight(height);
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.PriceViewHolder> {

        private List<PartPriceBrandEntity> mData;

        ItemAdapter(List<PartPriceBrandEntity> entities) {
            mData = entities;
        }

        @NonNull
        @Override
        public PriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            return new PriceViewHolder(inflater, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull PriceViewHolder holder, int position) {

            PartPriceBrandEntity entity = mData.get(position);
            holder.typeTv.setText(entity.name_cn);
            holder.partNumberTv.setText(entity.article_number);
            // An empty or null price shows nothing; otherwise it gets the yuan sign, so 35.5 shows
            // as ¥35.5.
            String price = TextUtils.isEmpty(entity.price) ? "" : "¥" + entity.price;
            holder.priceTv.setText(price);
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        class PriceViewHolder extends RecyclerView.ViewHolder {
            TextView typeTv;
            TextView partNumberTv;
            ImageView copyIv;
            TextView priceTv;

            PriceViewHolder(LayoutInflater inflater, ViewGroup parent) {
                super(inflater.inflate(R.layout.item_dialog_price, parent, false));
                typeTv = itemView.findViewById(R.id.type_tv);
                partNumberTv = itemView.findViewById(R.id.part_number_tv);
                copyIv = itemView.findViewById(R.id.copy_iv);
                priceTv = itemView.findViewById(R.id.price_tv);

                copyIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks up the row by its adapter position at tap time, not at bind time,
                        // so a recycled holder copies the article number of the row it now shows.
                        CopyUtil.copyText(mData.get(getAdapterPosition()).article_number);
                        ToastMaker.show("复制成功");
                    }
                });
            }
        }
    }

    public interface Listener {
        void onFilter();
    }
}
