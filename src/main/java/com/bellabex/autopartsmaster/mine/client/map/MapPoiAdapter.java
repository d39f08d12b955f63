package com.bellabex.autopartsmaster.mine.client.map;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.bellabex.autopartsmaster.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One place per row: its name, its street address and, for places found around the current
 * location, the distance to it.
 */
public class MapPoiAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public MapPoiAdapter(int layoutResId, List<PoiItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_poi_title, item.getTitle());
        String address = String.format("%s%s%s%s", nonNull(item.getProvinceName()), nonNull(item.getCityName()),
                nonNull(item.getAdName()), nonNull(item.getSnippet()));
        helper.setText(R.id.tv_poi_address, address);
        helper.setGone(R.id.tv_poi_address, !TextUtils.isEmpty(address));
        // Keyword searches carry no distance (it comes back as -1 or 0).
        int distance = item.getDistance();
        helper.setGone(R.id.tv_poi_distance, distance > 0);
        if (distance > 0) {
            helper.setText(R.id.tv_poi_distance, distance >= 1000
                    ? mContext.getString(R.string.map_distance_km, distance / 1000f)
                    : mContext.getString(R.string.map_distance_m, distance));
        }
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
