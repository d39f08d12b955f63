package com.bellabex.autopartsmaster.query.brand.detail.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.query.model.item.FloatingBarItemDecoration;

import java.util.Map;

/**
 * Section bars of the brand part detail list: a taller white bar with a bold dark title above each
 * section, the current one floating at the top. The map holds each section's first adapter
 * position and its title, as {@link BrandPartDetailAdapter#getList()} returns it.
 */
public class BrandPartDetailFloatingBarItemDecoration extends FloatingBarItemDecoration {

    public BrandPartDetailFloatingBarItemDecoration(Context context, Map<Integer, String> list) {
        super(context, list, 40, ContextCompat.getColor(context, R.color.color_FFFFFF),
                ContextCompat.getColor(context, R.color.color_333333), 15, true);
    }
}
