package com.bellabex.autopartsmaster.mine.contact;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.ContactFormatEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts grouped by their initial letter: the letter heads the first row of its group. A row
 * shows the name and phone and, at its end, "registered", "invited" or the invite button.
 */
class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {

    interface OnInviteClickListener {
        void onInviteClick(int position, ContactFormatEntity contact);
    }

    private final List<ContactFormatEntity> mData = new ArrayList<>();
    private final OnInviteClickListener mListener;

    ContactAdapter(OnInviteClickListener listener) {
        mListener = listener;
    }

    void setData(List<ContactFormatEntity> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContactFormatEntity contact = mData.get(position);
        String letter = letterOf(contact);
        boolean firstOfGroup = position == 0 || !letter.equals(letterOf(mData.get(position - 1)));
        holder.letterTv.setVisibility(firstOfGroup ? View.VISIBLE : View.GONE);
        holder.letterTv.setText(letter);
        holder.nameTv.setText(contact.name);
        holder.phoneTv.setText(contact.phone);

        if (!TextUtils.isEmpty(contact.userNickname)) {
            holder.stateTv.setText(R.string.contacts_registered);
            holder.stateTv.setEnabled(false);
        } else if (contact.invited == 1) {
            holder.stateTv.setText(R.string.contacts_invited);
            holder.stateTv.setEnabled(false);
        } else {
            holder.stateTv.setText(R.string.contacts_invite);
            holder.stateTv.setEnabled(true);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private static String letterOf(ContactFormatEntity contact) {
        return TextUtils.isEmpty(contact.acronym) ? "#" : contact.acronym.substring(0, 1).toUpperCase();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView letterTv;
        final TextView nameTv;
        final TextView phoneTv;
        final TextView stateTv;

        ViewHolder(View itemView) {
            super(itemView);
            letterTv = itemView.findViewById(R.id.letter_tv);
            nameTv = itemView.findViewById(R.id.name_tv);
            phoneTv = itemView.findViewById(R.id.phone_tv);
            stateTv = itemView.findViewById(R.id.state_tv);
            // Only the enabled invite button reacts; the position is read at click time.
            stateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && mListener != null) {
                        mListener.onInviteClick(position, mData.get(position));
                    }
                }
            });
        }
    }
}
