/*
 * Shows candidate vehicle configurations, one row per entry. Each row has one line per title,
 * holding the parameter name and that entry's value. A value is red when the rows do not all share
 * it and dark when they do. A row whose entry has isSelect set gets a visible selection marker and
 * a tinted background. Taps report the row's adapter position to an optional listener. Titles and
 * values run in parallel: the value for title i is contentData.get(i) of each entry.
 */
package com.bellabex.autopartsmaster.query.frame.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.VinQuerySelectModelEntity;
import com.bellabex.autopartsmaster.listener.SimpleOnItemClickListener;

import java.util.ArrayList;

public class VinSelectModelAdapter extends RecyclerView.Adapter<VinSelectModelAdapter.VinCornetSelectViewHolder> {

    /**
     * Each entry's contentData needs at least as many values as mTitleList has titles, or binding
     * throws IndexOutOfBoundsException.
     */
    private ArrayList<VinQuerySelectModelEntity> mData;
    private SimpleOnItemClickListener mListener;
    /**
     * Parameter names, shown in this order in every row.
     */
    private ArrayList<String> mTitleList;

    public VinSelectModelAdapter(ArrayList<String> title, ArrayList<VinQuerySelectModelEntity> data) {
        mTitleList = title;
        mData = data;
    }

    @Override
    public VinCornetSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vin_select_model, parent, false);
        return new VinCornetSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VinCornetSelectViewHolder holder, int position) {
        ArrayList<String> data = mData.get(position).contentData;
        // Holders are recycled, so the lines from an earlier binding are removed before new ones
        // are added.
        holder.contentLl.removeAllViews();
        for (int titleIndex = 0; titleIndex < mTitleList.size(); titleIndex++) {
            String title = mTitleList.get(titleIndex);
            String s = data.get(titleIndex);
            // Inflated with attachToRoot false so the line gets layout params from contentLl. It
            // is then added by hand below.
            View inflate = LayoutInflater.from(holder.contentLl.getContext()).inflate(R.layout.layout_vin_select_model_line, holder.contentLl, false);
            TextView parameterTv = inflate.findViewById(R.id.parameter_tv);
            TextView parameterValueTv = inflate.findViewById(R.id.parameter_value_tv);

            parameterTv.setText(title);
            parameterValueTv.setText(s);
            holder.contentLl.addView(inflate);
            // Highlight values that differ from any other model's value for this parameter
            boolean b = false;
            // The scan covers every row, this one included, so all rows get the same result for a
            // given parameter. For example, values "A", "A", "B" turn all three red, while "A",
            // "A", "A" leave all three dark. A null value here throws. Each bind costs titles ×
            // rows comparisons.
            for (int i = 0; i < mData.size(); i++) {
                if (!s.equals(mData.get(i).contentData.get(titleIndex))) {
                    b = true;
                }
            }
            if (b) {
                parameterValueTv.setTextColor(MainApplication.getAppContext().getColor(R.color.color_FF3232));
            } else {
                parameterValueTv.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));

            }
        }

        // Both branches set the marker and the background, so a recycled holder never keeps the
        // previous row's selection look.
        if(mData.get(position).isSelect){
            holder.rlSelect.setVisibility(View.VISIBLE);
            holder.rlRoot.setBackgroundColor(MainApplication.getAppContext().getColor(R.color.color_4d0076ff));
        }else {
            holder.rlSelect.setVisibility(View.GONE);
            holder.rlRoot.setBackgroundColor(MainApplication.getAppContext().getColor(R.color.white_color));

        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(SimpleOnItemClickListener listener) {
        mListener = listener;
    }

    class VinCornetSelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout contentLl;
        RelativeLayout rlSelect;
        RelativeLayout rlRoot;

        public VinCornetSelectViewHolder(View itemView) {
            super(itemView);
            contentLl = itemView.findViewById(R.id.content_ll);
            rlSelect = itemView.findViewById(R.id.rl_select);
            rlRoot = itemView.findViewById(R.id.rl_root);
            // The whole row is the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time and passed on to the listener unchanged.
            int adapterPosition = getAdapterPosition();
            if (mListener != null) {
                mListener.onItemClick(adapterPosition);
            }
        }


    }
}
