/*
 * Shows one row per supplier, with its logo loaded by Glide, the company name, the inventory and a
 * phone field in which every number the regex finds becomes a tappable span. Tapping a number
 * calls onSupplierClick with that supplier and the number's text. Tapping the query-price view
 * calls onQueryClick with the row's supplier and with the pid, brand code and label last passed to
 * setData. setData replaces the list and those three values together, then redraws every row.
 */
package com.bellabex.autopartsmaster.car.model;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PartDetailSupplierEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModelSupplierAdapter
    extends RecyclerView.Adapter<ModelSupplierAdapter.SupplierViewHolder> {

  /**
   * Null until setData is called; getItemCount reports zero rows while it is null, so no bind runs
   * against it.
   */
  private List<PartDetailSupplierEntity> mData;
  private OnItemClickListener mListener;
  private String mPid;
  private String mBrandCode;
  private String mLabel;

  @NonNull
  @Override
  public SupplierViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_model_supplier, parent, false);
    return new SupplierViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull SupplierViewHolder holder, int position) {
    PartDetailSupplierEntity entity = mData.get(position);
    Glide.with(holder.iconIv.getContext())
        .load(entity.logo_url)
        .into(holder.iconIv);
    holder.nameTv.setText(entity.company);
    // The inventory value is appended to a fixed label by string concatenation, so a null
    // inventory shows as "null".
    holder.inventoryTv.setText("库存: " + entity.inventory);

    // 将电话号码部分设为可点击
    String regex = "(\\d{3,4}[- ]?\\d{7,8})|(\\d{7,8})";
    // tel must be non-null, because Pattern.matcher throws NullPointerException when given null.
    Matcher matcher = Pattern.compile(regex).matcher(entity.tel);
    ArrayList<String> matchList = new ArrayList<>();
    while (matcher.find()) {
      matchList.add(matcher.group());
    }
    final String[] matchArray = matchList.toArray(new String[0]);
    SpannableStringBuilder mSpannableStringBuilder =
        new SpannableStringBuilder(entity.tel);
    for (int i = 0; i < matchArray.length; i++) {
      final String finalMatch = matchArray[i];
      // indexOf returns the first occurrence, so if the same number appears twice in tel, both
      // spans land on that first occurrence.
      final int start = entity.tel.indexOf(finalMatch);
      int end = start + finalMatch.length();
      // The position is read when the span is clicked rather than when the row is bound, so it
      // follows the row if items move.
      ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
          if (mListener != null) {
            mListener.onSupplierClick(
                holder.getAdapterPosition(),
                entity,
                finalMatch
            );
          }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
          // super is not called, so the span keeps the normal text colour and gets no underline;
          // the number looks like plain text.
          ds.setUnderlineText(false);
        }
      };
      mSpannableStringBuilder.setSpan(clickableSpan, start, end,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    holder.telTv.setText(mSpannableStringBuilder);
    // Without LinkMovementMethod the TextView does not send touches to the ClickableSpans, and
    // onClick would never fire.
    holder.telTv.setMovementMethod(LinkMovementMethod.getInstance());
    // A transparent highlight hides the coloured background that would otherwise flash over a
    // pressed span.
    holder.telTv.setHighlightColor(Color.TRANSPARENT);
  }

  @Override
  public int getItemCount() {
    return mData == null ? 0 : mData.size();
  }

  public void setOnItemClickListener(
      OnItemClickListener listener) {
    mListener = listener;
  }

  public void setData(
      List<PartDetailSupplierEntity> suppliers,
      String pid,
      String brandCode,
      String label
  ) {
    mData = suppliers;
    mPid = pid;
    mBrandCode = brandCode;
    mLabel = label;
    // Every row is rebound, so the new pid, brand code and label reach later query clicks as well.
    notifyDataSetChanged();
  }

  public interface OnItemClickListener {

    void onQueryClick(int position,
        PartDetailSupplierEntity supplierEntity,
        String pid,
        String brandCode,
        String label);

    void onSupplierClick(int position,
        PartDetailSupplierEntity supplierEntity,
        String tel);
  }

  class SupplierViewHolder extends RecyclerView.ViewHolder implements
      View.OnClickListener {

    ImageView iconIv;
    TextView nameTv;
    TextView inventoryTv;
    TextView telTv;
    TextView queryPriceTv;

    public SupplierViewHolder(View itemView) {
      super(itemView);
      iconIv = itemView.findViewById(R.id.icon_iv);
      nameTv = itemView.findViewById(R.id.name_tv);
      inventoryTv = itemView.findViewById(R.id.inventory_tv);
      telTv = itemView.findViewById(R.id.tel_tv);
      queryPriceTv = itemView.findViewById(R.id.query_price_tv);
      // Only the query-price view reports clicks through this holder; taps elsewhere in the row do
      // nothing here.
      queryPriceTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      int position = getAdapterPosition();
      if (mListener != null) {
        mListener.onQueryClick(
            position,
            mData.get(position),
            mPid,
            mBrandCode,
            mLabel
        );
      }
    }
  }
}
