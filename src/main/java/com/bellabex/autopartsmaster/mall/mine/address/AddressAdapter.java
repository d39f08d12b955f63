/*
 * Turns a list of address entities into rows of a RecyclerView and reports taps back through a
 * single listener. setData replaces the list reference and redraws everything. Each view holder
 * fills its text views from one entity. It also uses the id of the tapped view to decide whether
 * the tap hit the edit label or another part of the row.
 */
package com.bellabex.autopartsmaster.mall.mine.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.AddressEntity;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    /**
     * Holds the caller's list itself, not a copy; it stays null until setData is called.
     */
    public List<AddressEntity> mData;
    private OnItemClickListener mListener;

    public void setData(List<AddressEntity> list) {
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        // mData is not null here, because getItemCount reports 0 while it is null and no row is
        // bound then.
        holder.updateUi(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameTv;
        TextView phoneTv;
        TextView defaultAddressTv;
        TextView addressTv;
        TextView editTv;

        public AddressViewHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.name_tv);
            phoneTv = view.findViewById(R.id.phone_tv);
            defaultAddressTv = view.findViewById(R.id.default_address_tv);
            addressTv = view.findViewById(R.id.address_tv);
            editTv = view.findViewById(R.id.edit_tv);
            // The holder listens on both the edit label and the whole row, and onClick tells them
            // apart by view id.
            editTv.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        public void updateUi(AddressEntity entity) {
            nameTv.setText(entity.accept_name);
            phoneTv.setText(entity.mobile);
            defaultAddressTv.setVisibility(entity.is_default ? View.VISIBLE : View.GONE);
            // Joins five parts with single spaces and adds a trailing space. For example, province
            // P, city C, area A, street S and address D give "P C A S D ".
            String str = String.format("%s %s %s %s %s ",
                    entity.province, entity.city, entity.area, entity.street, entity.address);
            addressTv.setText(str);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION (-1) is returned when the row has been removed, or when the data changed
            // and the layout has not caught up. The tap is then dropped instead of indexing with
            // -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            AddressEntity address = mData.get(position);
            // With no listener set, taps are ignored. Otherwise a tap on the edit label goes to
            // onEditClick and any other tap on the row goes to onItemClick.
            if (mListener != null) {
                if (v.getId() == R.id.edit_tv) {
                    mListener.onEditClick(position, address);
                } else {
                    mListener.onItemClick(position, address);
                }
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, AddressEntity address);

        void onEditClick(int position, AddressEntity address);
    }
}
