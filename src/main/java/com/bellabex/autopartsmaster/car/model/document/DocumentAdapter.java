/*
 * Binds a list of documents to rows that show the sequence and the title. A tap on any part of a
 * row reports its adapter position to the SimpleOnItemClickListener given to the constructor. The
 * list passed in is kept as it is, and the adapter has no method to replace it.
 */
package com.bellabex.autopartsmaster.car.model.document;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.DocumentEntity;
import com.bellabex.autopartsmaster.listener.SimpleOnItemClickListener;

import java.util.List;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> {

  private List<DocumentEntity.WxdocBean> mData;
  private SimpleOnItemClickListener mListener;

  public DocumentAdapter(List<DocumentEntity.WxdocBean> data,
      SimpleOnItemClickListener listener) {
    mData = data;
    mListener = listener;
  }

  @NonNull
  @Override
  public DocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_document, parent, false);
    return new DocumentViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull DocumentViewHolder holder, int position) {
    DocumentEntity.WxdocBean document = mData.get(position);
    // Concatenation joins the two fields with a space: a sequence of 3 and a title of "Brakes"
    // gives "3 Brakes", and a null field shows as "null".
    holder.titleTv.setText(document.sequence + " " + document.title);
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return mData == null ? 0 : mData.size();
  }

  public interface OnItemClickListener {

    void onItemClick(int position, DocumentEntity.WxdocBean document);
  }

  class DocumentViewHolder extends RecyclerView.ViewHolder {

    TextView titleTv;

    public DocumentViewHolder(View itemView) {
      super(itemView);
      titleTv = itemView.findViewById(R.id.title_tv);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The position is read at click time. getAdapterPosition returns
          // RecyclerView.NO_POSITION (-1) while the holder has no bound position, and that value
          // is passed on as it is.
          int position = getAdapterPosition();
          if (mListener != null) {
            mListener.onItemClick(position);
          }
        }
      });
    }
  }
}
