/*
 * Draws one calendar day cell for each NoteEntity.NotesListBean. A cell shows its day number only
 * when day_of_month is positive and is otherwise left blank. It gets the filled frame and white
 * text only when it is both today and a real day. A dot is shown when the day has note items.
 * Every property is set in both branches because cells are reused while scrolling.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.NoteEntity;

import java.util.List;

public class TimeDayAdapter extends BaseQuickAdapter<NoteEntity.NotesListBean, BaseViewHolder> {

    public TimeDayAdapter(int layoutResId, @Nullable List<NoteEntity.NotesListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, NoteEntity.NotesListBean item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        View viewPoint = helper.getView(R.id.point);
        // Example: day_of_month 15 shows "15"; 0 or a negative value gives a blank cell.
        if (item.day_of_month > 0) {
            tvContent.setText("" + item.day_of_month);
        } else {
            tvContent.setText("");

        }
        // A blank cell flagged as today still gets the empty frame, because both conditions must
        // hold.
        if (item.is_today && item.day_of_month > 0) {
            tvContent.setBackgroundResource(R.drawable.crm_time_frame);
            tvContent.setTextColor(mContext.getColor(R.color.white_color));

        } else {
            tvContent.setBackgroundResource(R.drawable.crm_time_empty_frame);
            tvContent.setTextColor(mContext.getColor(R.color.color_333333));

        }
        // notes_item must be non-null; any entry in it shows the dot, and an empty list hides it
        // with GONE.
        if (item.notes_item.size() > 0) {
            viewPoint.setVisibility(View.VISIBLE);
        } else {
            viewPoint.setVisibility(View.GONE);
        }


    }
}
