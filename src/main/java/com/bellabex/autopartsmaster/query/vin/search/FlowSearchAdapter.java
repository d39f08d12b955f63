/*
 * Supplies a list of strings to a TagFlowLayout, one TextView per entry, inflated from
 * flow_tv_context. The same list is passed to the base adapter and also kept here. getCount and
 * getView read the kept copy, and the selection callbacks only defer to the base class.
 */
package com.bellabex.autopartsmaster.query.vin.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bellabex.autopartsmaster.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;

public class FlowSearchAdapter extends TagAdapter {
    private Context context;
    private ArrayList<String> datalist;
    public FlowSearchAdapter(Context context, ArrayList datas) {
        super(datas);
        this.context = context;
        this.datalist = datas;
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // Each call inflates a new TextView. The Object argument is ignored, and the text comes
        // from datalist at the same position.
        TextView tv = (TextView) View.inflate(context, R.layout.flow_tv_context, null);
        tv.setText(datalist.get(position));
        return tv;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
    }
}
