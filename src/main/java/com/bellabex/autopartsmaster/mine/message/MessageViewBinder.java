/*
 * Renders one message entry per row in a MultiType-backed RecyclerView list. Each bind fills in
 * the time and text, then picks the avatar image from the entry's status. Avatar taps go to an
 * optional listener set through the package-private setter. `ViewHolder` gets its fields from
 * ButterKnife when it is constructed, using the generated binding class.
 */
package com.bellabex.autopartsmaster.mine.message;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.MessageEntity;
import com.bellabex.autopartsmaster.widget.RedPointDrawable;

import me.drakeet.multitype.ItemViewBinder;

public class MessageViewBinder extends ItemViewBinder<MessageEntity.DataBean, MessageViewBinder.ViewHolder> {

    /**
     * May stay null, in which case avatar taps are ignored.
     */
    private OnMessageClickListener mListener;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passes false for attach because RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_message, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final MessageEntity.DataBean item) {
        holder.timeView.setText(item.magtime);
        holder.messageView.setText(item.text);
        Drawable drawable = ResourcesCompat.getDrawable(holder.itemView.getResources(), R.drawable.img_cloud, null);
        RedPointDrawable redPointDrawable = new RedPointDrawable(holder.itemView.getContext(), drawable);
        redPointDrawable.setGravity(Gravity.RIGHT | Gravity.TOP);
        redPointDrawable.setShowRedPoint(true);
        // Only status 1 shows the cloud with a red dot at the top-right; any other status shows
        // the plain cloud.
        Drawable target = item.status == 1 ? redPointDrawable : drawable;
        holder.avatarView.setImageDrawable(target);
        // A new listener is set on every bind, replacing the one from a recycled row so taps
        // report the current item.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at tap time, not bind time, so it follows later inserts
                    // and removals; it is `RecyclerView.NO_POSITION` if the row is no longer in
                    // the adapter.
                    mListener.onMessageClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    /**
     * Fields are package-private because the generated binding class assigns them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time)
        TextView timeView;
        @BindView(R.id.avatar)
        ImageView avatarView;
        @BindView(R.id.message)
        TextView messageView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnMessageClickListener {
        void onMessageClick(int position, MessageEntity.DataBean item);
    }

    void setOnMessageClickListener(OnMessageClickListener listener) {
        mListener = listener;
    }
}
