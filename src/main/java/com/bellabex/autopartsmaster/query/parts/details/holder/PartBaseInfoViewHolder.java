/*
 * Holds the header block of a part's basic info: the part number with a copy icon, an offer link
 * and a nested list for more info rows. Taps on the copy icon and on the offer link both reach one
 * onClick, which branches on the view id and calls the matching
 * PartDetailAdapter.OnPartClickListener method. The listener is set after construction and may be
 * absent, in which case taps do nothing.
 */
package com.bellabex.autopartsmaster.query.parts.details.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.query.parts.details.PartDetailAdapter;

public class PartBaseInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView partNumTv;
    public ImageView ivCopy;
    public TextView offerTv;
    public RecyclerView infoRv;

    private PartDetailAdapter.OnPartClickListener mListener;

    public PartBaseInfoViewHolder(View itemView) {
        super(itemView);
        partNumTv = itemView.findViewById(R.id.part_num_tv);
        ivCopy = itemView.findViewById(R.id.iv_copy);
        offerTv = itemView.findViewById(R.id.offer_tv);
        infoRv = itemView.findViewById(R.id.info_rv);

        // Gives the nested list its own vertical layout manager; its adapter is left to the code
        // that binds the row.
        infoRv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));

        ivCopy.setOnClickListener(this);
        offerTv.setOnClickListener(this);
    }

    public void setOnPartClickListener(PartDetailAdapter.OnPartClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_copy:
                if (mListener != null) {
                    // Reads the number from the text shown on screen and trims the whitespace at
                    // both ends, so it matches what was last bound to partNumTv.
                    String partNum = partNumTv.getText().toString().trim();
                    mListener.onCopyPart(partNum);
                }
                break;
            case R.id.offer_tv:
                if (mListener != null) {
                    mListener.onPartOffer();
                }
                break;
        }
    }
}
