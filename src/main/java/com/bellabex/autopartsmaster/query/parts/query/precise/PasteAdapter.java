/*
 * Shows a list of part-number strings as selectable rows, with one selected index shared by the
 * adapter and its view holders. A tap stores the tapped position and passes the position and
 * string to the registered listener. It then redraws every row, so that setSelected marks only the
 * new choice; getCurrentData reads the string at that index.
 */
package com.bellabex.autopartsmaster.query.parts.query.precise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;

import java.util.List;

public class PasteAdapter extends RecyclerView.Adapter<PasteAdapter.PasteVH> {

    public interface OnItemClickListener {
        void onItemClick(int pos, String pid);
    }

    private List<String> mData;

    /**
     * Index into mData of the selected row; set by the constructor and by taps, and left unchanged
     * by setData.
     */
    private int mSelectedPosition;

    private OnItemClickListener mListener;

    /**
     * Returns null when no list is set or the list is empty; otherwise returns the string at the
     * selected index.
     */
    public String getCurrentData() {
        if (mData == null || mData.isEmpty()) return null;
        return mData.get(mSelectedPosition);
    }

    public PasteAdapter(List<String> list, int selectedPosition) {
        mData = list;
        mSelectedPosition = selectedPosition;
    }

    /**
     * Replaces the list and redraws all rows; the selected index stays as it was.
     */
    public void setData(List<String> list) {
        mData = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PasteVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_paste_parts, viewGroup, false);
        return new PasteVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PasteVH pasteVH, int i) {
        pasteVH.updateUi(mData.get(i));
        pasteVH.setSelected(i);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class PasteVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView pidTv;
        TextView labelTv;

        public PasteVH(@NonNull View itemView) {
            super(itemView);
            pidTv = itemView.findViewById(R.id.pid_tv);
            labelTv = itemView.findViewById(R.id.label_tv);
            itemView.setOnClickListener(this);
        }

        /**
         * Both text views get the same string.
         */
        public void updateUi(String pid) {
            pidTv.setText(pid);
            labelTv.setText(pid);
        }

        @Override
        public void onClick(View v) {
            // Uses the layout position, so the row picked is the one on screen; the full redraw at
            // the end clears the old row's highlight.
            int pos = getLayoutPosition();
            String pid = mData.get(pos);
            mSelectedPosition = pos;
            if (mListener != null) {
                mListener.onItemClick(pos, pid);
            }
            notifyDataSetChanged();
        }

        /**
         * The row, pid and label all take the selected state when pos equals the shared selected
         * index, and all lose it otherwise.
         */
        public void setSelected(int pos) {
            itemView.setSelected(mSelectedPosition == pos);
            pidTv.setSelected(mSelectedPosition == pos);
            labelTv.setSelected(mSelectedPosition == pos);
        }
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
