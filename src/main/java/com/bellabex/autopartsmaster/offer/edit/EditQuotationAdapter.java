/*
 * Backs a quotation editing list with one header row for the title and contact details, followed
 * by one row per part line in the entity's data_arr. The adapter keeps references to the entity's
 * own list and contact object, so rows edit that shared entity in place, and the hosting screen
 * sees those edits when it totals or submits. Adapter positions are shifted by one for the header,
 * and getDataPosition converts them back to list indexes. Part rows report quantity, price and
 * row-count changes through OnPartClickListener, and the header reports taps on its contact area
 * through the item click listener.
 */
package com.bellabex.autopartsmaster.offer.edit;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.EditQuotationEntity;
import com.bellabex.autopartsmaster.listener.SimpleOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 编辑报价单适配器
 */
public class EditQuotationAdapter extends RecyclerView.Adapter {
  /**
   * View type returned for position 0 only; it must differ from the value the default
   * getItemViewType returns for the other rows, which is 0.
   */
  private static final int ITEM_TYPE_HEAD = 0x101;

  /**
   * Same list object as the entity's data_arr; rows add, remove and edit items in it directly, so
   * the screen's totals read the changes without any copying back.
   */
  private final List<EditQuotationEntity.DataArrBean> mData;
  /**
   * Same contact object as the entity's contact; its fields are overwritten elsewhere and are
   * re-read on each header bind.
   */
  private final EditQuotationEntity.ContactBean mContact;
  private EditQuotationEntity mEditData;

  private SimpleOnItemClickListener mListener;
  private OnPartClickListener mPartListener;

  public EditQuotationAdapter(EditQuotationEntity entity) {
    mEditData = entity;
    mData = entity.data_arr;
    mContact = entity.contact;
  }

  public void setOnHeadInfoListener(SimpleOnItemClickListener listener) {
    this.mListener = listener;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == ITEM_TYPE_HEAD) {
      View itemView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_edit_quotation_detail_head, parent, false);
      return new QuotationHeadViewHolder(itemView);
    } else {
      View itemView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_edit_quotation_detail, parent, false);
      return new QuotationViewHolder(itemView);
    }

  }

  /**
   * The header reads the title from the entity and the four contact fields from the contact. Part
   * rows map position to a list index by subtracting one, so adapter position 1 shows data_arr
   * index 0. Setting the price text here also fires that row's price watcher, which writes the
   * same value back and asks for a total refresh.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (getItemViewType(position) == ITEM_TYPE_HEAD) {
      QuotationHeadViewHolder headHolder = (QuotationHeadViewHolder) holder;
      headHolder.mVinEt.setText(mEditData.title);
      headHolder.mContactTv.setText(mContact.contact_person);
      headHolder.mTelTv.setText(mContact.contact_tel);
      headHolder.mCompanyTv.setText(mContact.company);
      headHolder.mRemarkTv.setText("备注: " + mContact.remark);
    } else {
      QuotationViewHolder viewHolder = (QuotationViewHolder) holder;
      EditQuotationEntity.DataArrBean item = mData.get(getDataPosition(position));
      viewHolder.mPartNameEt.setText(item.pname);
      viewHolder.mPartNumEt.setText(item.pid);
      viewHolder.mPartTypeTv.setText(item.factory_type);
      viewHolder.mPriceEt.setText(item.price);
      // Concatenating with an empty string turns the int count into text; passing the int itself
      // would make setText treat it as a string resource id.
      viewHolder.mCountTv.setText(item.num + "");
    }
  }

  /**
   * Only the first position is the header; every other position gets the default type and
   * therefore a part-row holder.
   */
  @Override public int getItemViewType(int position) {
    if (position == 0) {
      return ITEM_TYPE_HEAD;
    }
    return super.getItemViewType(position);
  }

  /**
   * One extra slot is always counted for the header, so an empty or null list still yields 1 and
   * shows just the header.
   */
  @Override public int getItemCount() {
    int dataLength = 0;
    if (mData != null) {
      dataLength = mData.size();
    }
    dataLength++; // 为头部留一个空间
    return dataLength;
  }

  /*
   * 报价的 viewHolder
   */
  class QuotationViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener, TextWatcher {
    EditText mPartNameEt;
    EditText mPartNumEt;
    TextView mPartTypeTv;
    EditText mPriceEt;
    TextView mCountSubtractTv;
    TextView mCountTv;
    TextView mCountAddTv;
    TextView mDeleteItemTv;
    TextView mCreateItemTv;

    public QuotationViewHolder(View itemView) {
      super(itemView);
      mPartNameEt = itemView.findViewById(R.id.part_name_et);
      mPartNumEt = itemView.findViewById(R.id.part_num_et);
      mPartTypeTv = itemView.findViewById(R.id.part_type_tv);
      mPriceEt = itemView.findViewById(R.id.price_et);
      mCountSubtractTv = itemView.findViewById(R.id.count_subtract_tv);
      mCountTv = itemView.findViewById(R.id.count_tv);
      mCountAddTv = itemView.findViewById(R.id.count_add_tv);
      mDeleteItemTv = itemView.findViewById(R.id.delete_item_tv);
      mCreateItemTv = itemView.findViewById(R.id.create_item_tv);

      mCountSubtractTv.setOnClickListener(this);
      mCountAddTv.setOnClickListener(this);
      mPartTypeTv.setOnClickListener(this);
      mDeleteItemTv.setOnClickListener(this);
      mCreateItemTv.setOnClickListener(this);
      mPriceEt.addTextChangedListener(this);
    }

    /**
     * Each action resolves the tapped row's list index from its current adapter position and
     * mutates the shared list. It notifies the part listener where counts or totals change, then
     * ends with a full rebind.
     */
    @Override public void onClick(View v) {
      int adapterPosition = getAdapterPosition(); // 此处已经包含了头部的一个位置
      int dataPosition = getDataPosition(adapterPosition); // 不需要管申明的头部的位置，拿到真实的数据位置
      EditQuotationEntity.DataArrBean dataArrBean = mData.get(dataPosition);
      switch (v.getId()) {
        case R.id.count_subtract_tv:
          // Reads the quantity from the displayed text rather than from the bean; the result is
          // clamped at 1, so tapping minus on "1" keeps 1 while "3" becomes 2.
          String countStr = mCountTv.getText().toString().trim();
          dataArrBean.num = Integer.parseInt(countStr) - 1 < 1 ?
              1 :
              Integer.parseInt(countStr) - 1;
          if (mPartListener != null) {
            mPartListener.onItemCountChange();
          }
          break;
        case R.id.count_add_tv:
          // 显示到界面的总数数量
          countStr = mCountTv.getText().toString().trim();
          // Plus has no upper bound: "4" becomes 5.
          dataArrBean.num = Integer.parseInt(countStr) + 1;
          if (mPartListener != null) {
            mPartListener.onItemCountChange();
          }
          break;
        case R.id.part_type_tv:
          // The picker's selection is applied later in its own callback, so no total refresh is
          // sent from this branch.
          showCompanyTypePick(dataPosition);
          break;
        case R.id.delete_item_tv:
          // Removal shifts the following items up; the full rebind at the end refreshes every
          // row's position.
          mData.remove(dataPosition);
          if (mPartListener != null) {
            mPartListener.onItemCountChange();
          }
          break;
        case R.id.create_item_tv:
          // Copies the tapped item through the bean's copy constructor. Inserting at the adapter
          // position, which is the data index plus one, places the copy directly below the
          // original: tapping adapter row 3 (index 2) inserts at index 3.
          EditQuotationEntity.DataArrBean newItem = new EditQuotationEntity.DataArrBean(dataArrBean);
          mData.add(adapterPosition, newItem); // 需要加上头部的位置
          if (mPartListener != null) {
            mPartListener.onItemCountChange();
          }
          break;
        default:
          break;
      }
      // Runs for every branch, including the type picker, which has not changed anything yet at
      // this point.
      notifyDataSetChanged();
    }

    /**
     * Offers three fixed part-type labels in a single-column picker; the chosen label is stored on
     * the item at the given list index and the list is rebound. The index is captured when the
     * picker opens, so it refers to whatever item sits at that index when the choice is confirmed.
     */
    private void showCompanyTypePick(int position) {
      ArrayList<String> typeList = new ArrayList<>();
      typeList.add("原厂件");
      typeList.add("品牌件");
      typeList.add("适用件");


      OptionsPickerView pvOptions =
          new OptionsPickerBuilder(itemView.getContext(), new OnOptionsSelectListener() {
            // options1 indexes typeList directly because only one column is set on the picker.
            @Override public void onOptionsSelect(int options1, int options2, int options3, View v) {
              mData.get(position).factory_type = typeList.get(options1);
              notifyDataSetChanged();
            }
          }).setContentTextSize(16)
              .setDividerColor(Color.parseColor("#d8d8d8"))
              .setSelectOptions(0)
              .setBgColor(Color.WHITE)
              .setTitleBgColor(Color.WHITE)
              .setTitleColor(Color.WHITE)
              .setCancelColor(Color.parseColor("#0076FF"))
              .setSubmitColor(Color.parseColor("#0076FF"))
              .setTextColorCenter(Color.parseColor("#333333"))
              .setTextColorOut(Color.parseColor("#666666"))
              .isRestoreItem(true)
              .isCenterLabel(false)
              .setBackgroundId(0xcc000000)
              .build();

      pvOptions.setPicker(typeList);
      pvOptions.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each keystroke in the price field stores the trimmed text on the row's bean and asks the
     * screen to recompute totals. The price stays a string here and is parsed only when totals are
     * computed.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      int adapterPosition = getAdapterPosition(); // 此处已经包含了头部的一个位置
      int dataPosition = getDataPosition(adapterPosition); // 不需要管申请的头部的位置，拿到真实的数据位置
      EditQuotationEntity.DataArrBean dataArrBean = mData.get(dataPosition);
      dataArrBean.price = s.toString().trim();
      if (mPartListener != null) {
        mPartListener.onItemCountChange();
      }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

  }

  /**
   * Header row holding the title field and the contact summary. Its arrow is forced visible, and
   * tapping the offer_info area forwards position 0 to the head-info listener.
   */
  class QuotationHeadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TextWatcher {
    EditText mVinEt;
    TextView mContactTv;
    TextView mTelTv;
    TextView mCompanyTv;
    TextView mRemarkTv;
    ImageView mArrowRightIv;

    public QuotationHeadViewHolder(View itemView) {
      super(itemView);
      mVinEt = itemView.findViewById(R.id.vin_et);
      mContactTv = itemView.findViewById(R.id.contact_tv);
      mTelTv = itemView.findViewById(R.id.tel_tv);
      mCompanyTv = itemView.findViewById(R.id.company_tv);
      mRemarkTv = itemView.findViewById(R.id.remark_tv);
      mArrowRightIv = itemView.findViewById(R.id.arrow_right_iv);
      mArrowRightIv.setVisibility(View.VISIBLE);
      itemView.findViewById(R.id.offer_info).setOnClickListener(this);

      mVinEt.addTextChangedListener(this);
    }

    @Override public void onClick(View v) {
      switch (v.getId()) {
        case R.id.offer_info:
          if (mListener != null) {
            mListener.onItemClick(0);
          }
          break;
        default:
          break;
      }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The title is written to the entity untrimmed on every change, including the change caused by
     * binding the stored title.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      mEditData.title = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  }

  /*
   * 获取数据的绝对位置
   */
  public int getDataPosition(int virtualPosition) {
    // Inverse of the header shift: adapter position 1 maps to index 0. The header's position 0
    // maps to -1, which must not be used as a list index.
    return virtualPosition - 1; // 有一个头部
  }

  /*
   * 配件数量或价格变化的监听
   */
  public interface OnPartClickListener {
    /**
     * Called after any change that can alter the line count, the quantity total or the amount:
     * minus, plus, delete, duplicate, and every price edit.
     */
    void onItemCountChange();
  }

  public void setOnPartClickListener(OnPartClickListener listener) {
    // Without a listener, edits still change the data, but no total refresh happens.
    mPartListener = listener;
  }
}
