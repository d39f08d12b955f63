/*
 * Binds a list of maintenance archive records to RecyclerView rows, one row per record, filling
 * five text views from each record. Row taps go to the single registered listener together with
 * the tapped record. The list is replaced as a whole through setData, and a null list shows zero
 * rows.
 */
package com.bellabex.autopartsmaster.archives;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.MaintainArchivesEntity;

import java.util.List;

public class ArchivesAdapter extends RecyclerView.Adapter<ArchivesAdapter.ArchivesViewHolder> {

    /**
     * Holds one row's text views, looked up once when the row is created, so binding only sets
     * text.
     */
    class ArchivesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameTv;
        TextView phoneTv;
        TextView timeTv;
        TextView vinNumberTv;
        TextView carModelTv;

        public ArchivesViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.name_tv);
            phoneTv = itemView.findViewById(R.id.phone_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            vinNumberTv = itemView.findViewById(R.id.vin_number_tv);
            carModelTv = itemView.findViewById(R.id.car_model_tv);
            itemView.setOnClickListener(this);
        }

        /**
         * The record's title goes into the car model view; the other four fields map to their own
         * views.
         */
        public void updateUi(MaintainArchivesEntity data) {
            nameTv.setText(data.name);
            phoneTv.setText(data.phone);
            timeTv.setText(data.create_time);
            vinNumberTv.setText(data.vin);
            carModelTv.setText(data.title);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener is set. The record is read from the current list
            // by the holder's adapter position, so it matches the list at tap time.
            if (mListener != null) {
                int pos = getAdapterPosition();
                mListener.onItemClick(pos, mData.get(pos));
            }
        }
    }

    private List<MaintainArchivesEntity> mData;

    public void setData(List<MaintainArchivesEntity> datas) {
        // Keeps the passed list itself rather than a copy, then redraws every row.
        mData = datas;
        notifyDataSetChanged();
    }

    public ArchivesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_archives, parent, false);
        return new ArchivesViewHolder(view);
    }

    public void onBindViewHolder(ArchivesViewHolder holder, int position) {
        holder.updateUi(mData.get(position));
    }

    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return mData == null ? 0 : mData.size();
    }

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(final int position, final MaintainArchivesEntity data);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mListener = l;
    }
}
