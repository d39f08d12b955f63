/*
 * A RecyclerView adapter that lists group names and tracks which single entry the user tapped.
 * Each view holder's click handler clears the selected state of the views next to it, marks its
 * own text view, records the entry in mSelectedRole and tells the listener. RoleFragment reads
 * getSelectedRole when the user confirms. The selection lives only in this field and in the views'
 * selected state.
 */
package com.bellabex.autopartsmaster.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.UserGroupEntity;

import java.util.List;

public class RoleAdapter extends RecyclerView.Adapter<RoleAdapter.RoleViewHolder> {


    private List<UserGroupEntity> mData;

    /**
     * Stays null until the first tap; RoleFragment treats null as "nothing chosen" and shows a
     * prompt.
     */
    private UserGroupEntity mSelectedRole;

    private RoleFragment.OnRoleSelectedListener mListener;

    public RoleAdapter(List<UserGroupEntity> data) {
        mData = data;
    }

    /**
     * Replacing the list does not clear mSelectedRole, so a selection made earlier can still refer
     * to an entry from the old list.
     */
    public void setData(List<UserGroupEntity> data) {
        this.mData = data;
        notifyDataSetChanged();
    }


    public UserGroupEntity getSelectedRole() {
        return mSelectedRole;
    }

    @NonNull
    @Override
    public RoleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_role, parent, false);
        return new RoleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RoleViewHolder holder, int position) {
        // Binding sets only the text; the selected look is changed only in the click handler,
        // never here.
        holder.roleTv.setText(mData.get(position).group_name);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    public void setOnRoleSelectrdListener(RoleFragment.OnRoleSelectedListener listener) {
        this.mListener = listener;
    }

    class RoleViewHolder extends RecyclerView.ViewHolder {

        TextView roleTv;

        public RoleViewHolder(@NonNull View itemView) {
            super(itemView);
            roleTv = itemView.findViewById(R.id.role_tv);
            roleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, because holders are reused
                    // across positions. Every child of the text view's parent is then unselected
                    // before this text view is marked, which keeps at most one item highlighted
                    // within that parent.
                    int position = getAdapterPosition();
                    ((ViewGroup) roleTv.getParent()).dispatchSetSelected(false);
                    roleTv.setSelected(true);
                    mSelectedRole = mData.get(position);
                    if (mListener != null) {
                        mListener.onRoleSelected(mData.get(position));
                    }
                }
            });

        }


    }
}
