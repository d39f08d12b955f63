package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Tags of plain texts for a TagFlowLayout: rounded labels, grey when idle and blue-outlined when
 * selected (the layout's checked state).
 */
public class FlowTagAdapter extends TagAdapter<String> {

    private static final int NORMAL_TEXT = 0xFF333333;
    private static final int CHECKED_TEXT = 0xFF0076FF;
    private static final int NORMAL_FILL = 0xFFF5F5F5;
    private static final int CHECKED_FILL = 0xFFE8F2FF;

    private final Context mContext;

    public FlowTagAdapter(Context context, List<String> data) {
        super(data);
        mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String text) {
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextSize(13);
        view.setGravity(Gravity.CENTER);
        int horizontal = Math.round(12 * density);
        int vertical = Math.round(6 * density);
        view.setPadding(horizontal, vertical, horizontal, vertical);
        int[][] states = {{android.R.attr.state_checked}, {}};
        view.setTextColor(new ColorStateList(states, new int[]{CHECKED_TEXT, NORMAL_TEXT}));
        StateListDrawable background = new StateListDrawable();
        background.addState(states[0], shape(CHECKED_FILL, CHECKED_TEXT, density));
        background.addState(states[1], shape(NORMAL_FILL, NORMAL_FILL, density));
        view.setBackground(background);
        return view;
    }

    private static GradientDrawable shape(int fill, int stroke, float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setStroke(Math.max(1, Math.round(density)), stroke);
        drawable.setCornerRadius(4 * density);
        return drawable;
    }
}
