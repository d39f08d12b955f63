/*
 * Keeps an editable list of part names for the create form and shows it as numbered rows followed
 * by one trailing add row. Tapping the add row appends an empty name. Typing in a row writes the
 * text back into the list at that row's position. The delete icon removes that row's entry and
 * redraws everything, so later numbers shift up. getAllData joins the current names with commas
 * for saving.
 */
package com.bellabex.autopartsmaster.archives.create;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;

import java.util.ArrayList;
import java.util.List;

public class CreateArchivesAdapter extends RecyclerView.Adapter {
    /**
     * Null until the first add, which counts as having no parts.
     */
    private List<String> mData;


    // Part names joined with commas
    public String getAllData() {
        // Blank names are kept, so parts "brake" and "" give "brake,", while a null or empty list
        // gives an empty string.
        if (mData == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String partName : mData) {
            if (builder.length() != 0) {
                builder.append(",");
            }
            builder.append(partName);
        }
        return builder.toString();
    }

    public void addData() {
        // The list is created lazily. The new item's index, size - 1, is also its adapter position
        // because the add row comes after all items.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add("");
        notifyItemInserted(mData.size() - 1);
    }

    public void delete(int pos) {
        mData.remove(pos);
        // Redraws everything instead of notifying a single removal, so every remaining row rebinds
        // and its displayed number is renumbered.
        notifyDataSetChanged();
    }

    private static final int TYPE_ADD = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // TYPE_ADD is 1; every other row uses the superclass's default view type.
        if (viewType == TYPE_ADD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_archives_add, parent, false);
            holder = new AddViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_archives_part, parent, false);
            holder = new PartViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add row has no data to bind.
        if (getItemViewType(position) != TYPE_ADD) {
            ((PartViewHolder) holder).updateUi(mData.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the add row: with two parts the count is 3 and position 2 is the
        // add row.
        if (position == getItemCount() - 1) {
            return TYPE_ADD;
        }
        return super.getItemViewType(position);
    }

    // One extra row at the end for the add button
    @Override
    public int getItemCount() {
        return (mData == null ? 0 : mData.size()) + 1;
    }

    class PartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView indexTv;
        EditText partNameEv;
        ImageView deleteIv;

        public PartViewHolder(View itemView) {
            super(itemView);
            indexTv = itemView.findViewById(R.id.index_tv);
            partNameEv = itemView.findViewById(R.id.part_name_et);
            deleteIv = itemView.findViewById(R.id.delete_iv);
            deleteIv.setOnClickListener(this);
            partNameEv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes into the list as the user types. It also fires when updateUi sets the
                    // text, storing the same value back.
                    int pos = getAdapterPosition();
                    mData.set(pos, s.toString());
                }
            });
        }

        public void updateUi(String data) {
            // The shown number is one-based, so layout position 0 shows 1.
            indexTv.setText(String.valueOf(getLayoutPosition() + 1));
            partNameEv.setText(data);
        }

        @Override
        public void onClick(View v) {
            // Removal uses the layout position, the row as currently drawn.
            int pos = getLayoutPosition();
            delete(pos);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AddViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Appends through the outer adapter, so the new part row appears just above this add
            // row.
            addData();
        }
    }
}
