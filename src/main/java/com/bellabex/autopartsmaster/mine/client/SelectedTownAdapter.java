/*
 * Lists strings and highlights the one tapped last. A tap reports the string to the listener,
 * stores it as the selection and rebinds all rows. Binding gives a matching row a highlight
 * background and a right-hand check icon, and resets every other row. Matching uses string
 * equality, so duplicate strings are highlighted together.
 */
package com.bellabex.autopartsmaster.mine.client;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;

import java.util.List;

public class SelectedTownAdapter extends RecyclerView.Adapter<SelectedTownAdapter.QualityViewHolder> {

    private List<String> mFilterData;
    private SelectedTownDialogFragment.OnListener mListener;
    /**
     * Last tapped string, compared with equals; it is kept across setData.
     */
    private String mSelectedBean;

    public SelectedTownAdapter(SelectedTownDialogFragment.OnListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public QualityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insurance, parent, false);
        return new QualityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull QualityViewHolder holder, int position) {
        String bean = mFilterData.get(position);
        holder.tvName.setText(bean);
        holder.tvName.setSelected(mSelectedBean != null && mSelectedBean.equals(bean));
        // Both branches set the background and the drawable because recycled holders keep whatever
        // a previous bind gave them.
        if (mSelectedBean != null && mSelectedBean.equals(bean)) {
            holder.itemView.setBackgroundResource(R.color.color_F0F8FF);
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_duihao, 0);
        } else {
            holder.itemView.setBackgroundResource(R.color.color_FFFFFF);
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return mFilterData == null ? 0 : mFilterData.size();
    }

    public void setData(List<String> data) {
        mFilterData = data;
        notifyDataSetChanged();
    }

    class QualityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvName;

        public QualityViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row is being removed, so the tap is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            String info = mFilterData.get(position);
            if (mListener != null) {
                mListener.onPick(info);
            }
            mSelectedBean = info;
            // Rebinds every row so the old highlight is cleared as the new one is drawn.
            notifyDataSetChanged();
        }
    }
}
