/*
 * Shows a horizontal list of strings with one highlighted item. A tap or setIndex moves the
 * highlight and rebinds every row. mIndex starts at 0, so the first item is highlighted until
 * another is chosen.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;

import java.util.List;

class PartInputAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private int mIndex;

    public PartInputAdapter(List<String> data) {
        super(R.layout.item_mileage_text_horizontal, data);
        setOnItemClickListener(this);
    }

    public void setIndex(int index) {
        mIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
        super.onBindViewHolder(helper, position);
        // Runs after super, so the text from convert is already set when the selected state is
        // applied.
        helper.itemView.setSelected(position == mIndex);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView view = (TextView) helper.itemView;
        view.setText(item);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mIndex = position;
        notifyDataSetChanged();
    }
}
