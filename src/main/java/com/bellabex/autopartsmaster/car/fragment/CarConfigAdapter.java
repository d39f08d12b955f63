/*
 * Lists TitleContentEntity pairs as rows, each showing a title and its content in the
 * item_car_config layout. The constructor's list is held by reference and never replaced, so the
 * caller must notify the adapter after changing it.
 */
package com.bellabex.autopartsmaster.car.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.TitleContentEntity;

import java.util.List;

public class CarConfigAdapter extends RecyclerView.Adapter<CarConfigAdapter.ConfigViewHolder> {
    private List<TitleContentEntity> mData;

    public CarConfigAdapter(List<TitleContentEntity> data) {
        this.mData = data;
    }

    @Override
    public ConfigViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_config, parent, false);
        return new ConfigViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ConfigViewHolder holder, int position) {
        final TitleContentEntity entity = mData.get(position);
        holder.titleTv.setText(entity.title);
        holder.contentTv.setText(entity.content);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data exists.
        return (mData == null) ? 0 : mData.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding only sets their text.
     */
    class ConfigViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView contentTv;

        public ConfigViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title_tv);
            contentTv = itemView.findViewById(R.id.content_tv);
        }
    }
}
