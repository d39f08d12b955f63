/*
 * Lists MatchingEntity names and colours the first place in each name where the typed input
 * appears. setData swaps in a new list and input string together and then redraws every row, so
 * the highlight is always worked out against the input that came with that list. Taps on a row
 * reach the listener as that row's entity. Taps on the fill-up icon go through the same handler
 * but trigger no callback.
 */
package com.bellabex.autopartsmaster.query.vin.search.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.MatchingEntity;

import java.util.List;

public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.HotSearchViewHolder> {

    private List<MatchingEntity> mData;
    private String mInput;
    /**
     * Highlight colour from the color_0076FF resource, read once through the application context
     * when the adapter is built.
     */
    private final int mYellow =
            ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_0076FF);

    private OnItemClickListener mListener;

    /**
     * Both values are kept as given; the input is matched as a plain substring, not a pattern.
     */
    public void setData(List<MatchingEntity> data, String input) {
        mData = data;
        mInput = input;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HotSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_match_part, parent,false);

        HotSearchViewHolder holder = new HotSearchViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HotSearchViewHolder holder, int position) {
        MatchingEntity entity = mData.get(position);
        String fullStr = entity.name;

        SpannableStringBuilder style = new SpannableStringBuilder(fullStr);
        // Only the first match is coloured. For example, name "front brake pad" with input "brake"
        // gives index 6, so characters 6 to 11 are coloured. An absent input gives -1, and the
        // name shows uncoloured. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the
        // match uncoloured.
        int index = fullStr.indexOf(mInput);
        if (index >= 0) {
            ForegroundColorSpan span = new ForegroundColorSpan(mYellow);
            style.setSpan(span, index, index + mInput.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.partNameTv.setText(style);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClick(OnItemClickListener listener) {
        mListener = listener;
    }

    class HotSearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView partNameTv;
        TextView partAliasTv;
        ImageView fillUpIv;

        public HotSearchViewHolder(@NonNull View itemView) {
            super(itemView);

            partNameTv = itemView.findViewById(R.id.part_name_tv);
            partAliasTv = itemView.findViewById(R.id.part_alias_tv);
            fillUpIv = itemView.findViewById(R.id.fill_up_iv);

            // The icon and the row both go to onClick, which tells them apart by view id.
            fillUpIv.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            MatchingEntity entity = mData.get(position);

            // With no listener set, taps do nothing.
            if (mListener == null) return;

            switch (view.getId()) {
                case R.id.fill_up_iv:
                    // clicks on the fill-up icon are ignored
                    break;
                default:
                    mListener.onItemClick(entity);
            }

        }
    }

    /**
     * Callbacks for taps in the match list; onItemClick receives the tapped row's entity.
     */
    public interface OnItemClickListener {
        void onItemClick(MatchingEntity entity);

        void onFillUpClick(MatchingEntity entity);
    }
}
