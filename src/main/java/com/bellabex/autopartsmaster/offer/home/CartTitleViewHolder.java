/*
 * Holds the views of one section header row: a check icon, a scrolling single-line title and a
 * delete icon. Taps on the two icons are passed as adapter positions to a listener that the
 * adapter installs. Taps are dropped while no listener is set or while the holder has no position.
 */
package com.bellabex.autopartsmaster.offer.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;

public class CartTitleViewHolder extends RecyclerView.ViewHolder {
    ImageView mCheckIv;
    TextView mTitleTv;
    ImageView mDeleteIv;

    public CartTitleViewHolder(View itemView) {
        super(itemView);

        mCheckIv = (ImageView) itemView.findViewById(R.id.check_iv);
        mTitleTv = (TextView) itemView.findViewById(R.id.title_tv);
        mDeleteIv = (ImageView) itemView.findViewById(R.id.delete_iv);

        mCheckIv.setOnClickListener(view -> {
            int position = getAdapterPosition();
            if (null != mListener && position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(position);
            }
        });

        // This is set once in the constructor, so the marquee setup lasts for the holder's whole
        // life across rebinds.
        setTextMarquee(mTitleTv);

        mDeleteIv.setOnClickListener(view -> {
            int position = getAdapterPosition();
            if (null != mListener && position != RecyclerView.NO_POSITION) {
                mListener.onDeleteClick(position);
            }
        });
    }

    public interface OnCheckedListener {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }

    private OnCheckedListener mListener;

    public void setOnCheckedListener(OnCheckedListener listener) {
        mListener = listener;
    }

    /**
     * A marquee only scrolls when the text is single-line and selected, and focusability is set as
     * well. A null view is left alone.
     */
    public static void setTextMarquee(TextView text) {
        if (null != text) {
            text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            text.setSingleLine(true);
            text.setSelected(true);
            text.setFocusable(true);
            text.setFocusableInTouchMode(true);
        }
    }

}
