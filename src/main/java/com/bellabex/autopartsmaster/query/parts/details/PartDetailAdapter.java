/*
 * Builds and binds a grouped RecyclerView list for one part's details: channel prices, replacement
 * parts, brand parts, components, suppliers and applicable vehicle models. setData copies the
 * section lists out of a PartDetailVO and calls calculateItemCount, which flattens them into three
 * parallel per-position lists (view type, group index, index within the section) plus a
 * position-to-title map. onCreateViewHolder and onBindViewHolder then use those lists to pick a
 * layout and to fetch the entity from the right section list. Bind-time clicks go to the single
 * OnPartClickListener, which should be set before items are created and bound.
 */
package com.bellabex.autopartsmaster.query.parts.details;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PartDetailBrandEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailComponentEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailPriceEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailReplacementEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailSupplierEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailVehicleEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.data.entity.vo.PartDetailVO;
import com.bellabex.autopartsmaster.query.parts.details.holder.PartBaseInfoViewHolder;
import com.bellabex.autopartsmaster.query.parts.details.holder.PartBrandViewHolder;
import com.bellabex.autopartsmaster.query.parts.details.holder.PartCarViewHolder;
import com.bellabex.autopartsmaster.query.parts.details.holder.PartComponentViewHolder;
import com.bellabex.autopartsmaster.query.parts.details.holder.PartReplacementViewHolder;
import com.bellabex.autopartsmaster.query.parts.details.holder.PartTechnicalViewHolder;
import com.bellabex.autopartsmaster.query.parts.details.holder.PriceViewHolder;
import com.bellabex.autopartsmaster.query.parts.details.holder.SupplierNoDataViewHolder;
import com.bellabex.autopartsmaster.query.parts.details.holder.SupplierViewHolder;
import com.bellabex.autopartsmaster.query.parts.details.holder.TitleViewHolder;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartDetailAdapter extends RecyclerView.Adapter {
    /**
     * View-type ids returned by getItemViewType and switched on when creating and binding rows;
     * each must stay distinct.
     */
    public static final int ITEM_BASE = 1;
    public static final int ITEM_PRICE = 2;
    public static final int ITEM_REPLACEMENT = 3;
    public static final int ITEM_BRAND = 4;
    public static final int ITEM_COMPONENT = 5;
    public static final int ITEM_TECHNICAL = 6;
    public static final int ITEM_SUPPLIER = 7;
    public static final int ITEM_VEHICLE = 8;
    public static final int ITEM_SUPPLIER_NO_DATA = 9;
    public static final int ITEM_TITLE = 10;

    /**
     * Whole detail object, kept for values read only at bind time: pid, detailInfo, priceEntities
     * and fromPart.
     */
    private PartDetailVO mData;
    /**
     * Group names from the data; calculateItemCount only checks it for the supplier group name.
     */
    private List<String> mHeadName;
    private List<PartDetailPriceEntity> mPriceEntities;
    private List<PartDetailReplacementEntity> mReplacementEntities;
    private List<PartDetailBrandEntity> mDetailBrandEntities;
    private List<PartDetailComponentEntity> mComponentEntities;
    private List<PartDetailSupplierEntity> mSupplierEntities;
    private List<PartDetailVehicleEntity> mVehicleEntities;
    /**
     * Maps the adapter position of each group title row to its display text; onBindViewHolder
     * looks titles up here by position.
     */
    private Map<Integer, String> list = new HashMap<>();
    /**
     * Group index of every adapter position, counting only groups that have rows, so the first
     * non-empty group is 0.
     */
    private ArrayList<Integer> mTabIndex;
    /**
     * View type of every adapter position; its size always equals mCount after calculateItemCount.
     */
    private ArrayList<Integer> mType;
    /**
     * Index into the section's own entity list for every position, or -1 for a group title row.
     */
    private ArrayList<Integer> mDataPosition;
    /**
     * Total rows; stays 0 until setData runs, so RecyclerView asks for no positions before the
     * parallel lists exist.
     */
    private int mCount;
    private OnPartClickListener mListener;

    /**
     * Returns the group index for an adapter position; mTabIndex is null before setData, so call
     * this only afterwards.
     */
    public int getHeadNameIndex(int i) {
        return mTabIndex.get(i);
    }

    /**
     * Returns the position within the section's entity list, -1 for a title row, and also -1 when
     * no layout has been built yet or it is empty.
     */
    public int getModelPosition(int i) {
        if (mDataPosition != null && !mDataPosition.isEmpty()) {
            return mDataPosition.get(i);
        }
        return -1;
    }

    /**
     * Replaces the data and rebuilds the flattened layout. No change notification is sent here, so
     * the caller has to notify the adapter afterwards. Apart from priceEntities, every list and
     * headName is dereferenced directly and must be non-null.
     */
    public void setData(PartDetailVO data) {
        this.mData = data;
        mHeadName = data.headName;
        mPriceEntities = data.priceEntities;
        mReplacementEntities = data.replacementEntities;
        mDetailBrandEntities = data.detailBrandEntities;
        mComponentEntities = data.componentEntities;
        mSupplierEntities = data.supplierEntities;
        mVehicleEntities = data.vehicleEntities;
        calculateItemCount();
    }

    /**
     * Flattens the sections in fixed order (price, replacement, brand, component, supplier,
     * vehicle). Each non-empty group adds one title row then one row per entity, so mCount grows
     * by count + 1. Example: 2 prices, 1 brand, an empty supplier group and 3 vehicles give
     * positions 0 title, 1-2 price, 3 title, 4 brand, 5 title, 6 no-data, 7 title, 8-10 vehicle,
     * so mCount is 11 and the group indexes are 0, 1, 2 and 3.
     */
    private void calculateItemCount() {
        int priceItemCount = 0;
        // Price is the only section whose list may be null; a null list counts as zero rows.
        if (mPriceEntities != null) {
            priceItemCount = mPriceEntities.size();
        }
        int replacementItemCount = mReplacementEntities.size();
        int brandItemCount = mDetailBrandEntities.size();
        int componentItemCount = mComponentEntities.size();

        //有供应商分组但无数据时，显示一条无数据项
        int supplierItemCount;
        // The placeholder row appears only when the supplier group is named in headName; an empty
        // supplier list without that name adds no supplier group at all.
        if (mHeadName.contains("供应商") && mSupplierEntities.isEmpty()) {
            supplierItemCount = 1;
        } else {
            supplierItemCount = mSupplierEntities.size();
        }

        int vehicleItemCount = mVehicleEntities.size();

        // Fresh lists on each call, so rows from earlier data never carry over into the new
        // layout.
        mType = new ArrayList<>();
        mTabIndex = new ArrayList<>();
        mDataPosition = new ArrayList<>();
        mCount = 0;

        //有价格数据，分组下标为0，分组标题index自增1（每增加一个分组）
        int groupIndex = -1;
        if (priceItemCount > 0) {
            mCount += priceItemCount;

            // The key is the current list size, which at this point equals the adapter position
            // the title row is about to take.
            list.put(mDataPosition.size(), "渠道价格");
            mCount++;
            groupIndex++;
            mTabIndex.add(groupIndex);
            mType.add(ITEM_TITLE);
            // -1 marks a title row, which has no entity behind it.
            mDataPosition.add(-1);

            for (int j = 0; j < priceItemCount; j++) {
                mTabIndex.add(groupIndex);
                mType.add(ITEM_PRICE);
                // j indexes the price list itself, so onBindViewHolder can fetch the entity
                // without subtracting the title offset.
                mDataPosition.add(j);
            }

        }
        // Same title-then-rows pattern as prices; groupIndex advances only when the group has
        // rows, so skipped groups leave no gap in tab indexes.
        if (replacementItemCount > 0) {
            mCount += replacementItemCount;

            list.put(mDataPosition.size(), "替换件");
            mCount++;
            groupIndex++;
            mTabIndex.add(groupIndex);
            mType.add(ITEM_TITLE);
            mDataPosition.add(-1);

            for (int j = 0; j < replacementItemCount; j++) {
                mTabIndex.add(groupIndex);
                mType.add(ITEM_REPLACEMENT);
                mDataPosition.add(j);
            }
        }

        if (brandItemCount > 0) {
            mCount += brandItemCount;

            list.put(mDataPosition.size(), "品牌件");
            mCount++;
            groupIndex++;
            mTabIndex.add(groupIndex);
            mType.add(ITEM_TITLE);
            mDataPosition.add(-1);

            for (int j = 0; j < brandItemCount; j++) {
                mTabIndex.add(groupIndex);
                mType.add(ITEM_BRAND);
                mDataPosition.add(j);
            }
        }
        if (componentItemCount > 0) {
            mCount += componentItemCount;

            list.put(mDataPosition.size(), "组件");
            mCount++;
            groupIndex++;
            mTabIndex.add(groupIndex);
            mType.add(ITEM_TITLE);
            mDataPosition.add(-1);

            for (int j = 0; j < componentItemCount; j++) {
                mTabIndex.add(groupIndex);
                mType.add(ITEM_COMPONENT);
                mDataPosition.add(j);
            }
        }
        if (supplierItemCount > 0) {
            mCount += supplierItemCount;

            list.put(mDataPosition.size(), "供应商");
            mCount++;
            groupIndex++;
            mTabIndex.add(groupIndex);
            mType.add(ITEM_TITLE);
            mDataPosition.add(-1);


            // When supplierItemCount came from the no-data rule it is 1, so this loop adds exactly
            // one ITEM_SUPPLIER_NO_DATA row with data position 0.
            for (int j = 0; j < supplierItemCount; j++) {
                if (mSupplierEntities.isEmpty()) {
                    mTabIndex.add(groupIndex);
                    mType.add(ITEM_SUPPLIER_NO_DATA);
                    mDataPosition.add(j);
                } else {
                    mTabIndex.add(groupIndex);
                    mType.add(ITEM_SUPPLIER);
                    mDataPosition.add(j);
                }
            }
        }

        // Counter and title-map updates are in a different order here, but the map key still comes
        // from mDataPosition.size() before the title is appended, so the result matches the other
        // groups.
        if (vehicleItemCount > 0) {
            mCount += vehicleItemCount;
            mCount++;
            list.put(mDataPosition.size(), "适用车型");

            // Pre-increment yields the same next group index that the other groups set with
            // groupIndex++.
            mTabIndex.add(++groupIndex);
            mType.add(ITEM_TITLE);
            mDataPosition.add(-1);

            for (int j = 0; j < vehicleItemCount; j++) {
                mTabIndex.add(groupIndex);
                mType.add(ITEM_VEHICLE);
                mDataPosition.add(j);
            }
        }

    }


    /**
     * Exposes the live position-to-title map rather than a copy, so callers see later changes to
     * it.
     */
    public Map<Integer, String> getList() {
        return list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        switch (viewType) {
            case ITEM_BASE:
                view = inflater.inflate(R.layout.item_part_detail_base_info, parent, false);
                PartBaseInfoViewHolder holder = new PartBaseInfoViewHolder(view);
                holder.setOnPartClickListener(mListener);
                viewHolder = holder;
                break;
            // The title holder gets the listener through setOnFilterClickListener, which ties it
            // to the vehicle group's filter control.
            case ITEM_TITLE:
                view = inflater.inflate(R.layout.item_part_detail_title, parent, false);
                TitleViewHolder titleViewHolder = new TitleViewHolder(view);
                titleViewHolder.setOnFilterClickListener(mListener);
                viewHolder = titleViewHolder;
                break;
            case ITEM_PRICE:
                view = inflater.inflate(R.layout.item_part_detail_price, parent, false);
                viewHolder = new PriceViewHolder(view);
                break;
            case ITEM_COMPONENT:
                view = inflater.inflate(R.layout.item_part_detail_component, parent, false);
                PartComponentViewHolder partComponentViewHolder = new PartComponentViewHolder(view);
                partComponentViewHolder.setOnPartClickListener(mListener);
                viewHolder = partComponentViewHolder;
                break;
            case ITEM_REPLACEMENT:
                view = inflater.inflate(R.layout.item_part_detail_replacement, parent, false);
                PartReplacementViewHolder replacementViewHolder = new PartReplacementViewHolder(view);
                replacementViewHolder.setOnPartClickListener(mListener);
                viewHolder = replacementViewHolder;
                break;
            case ITEM_BRAND:
                view = inflater.inflate(R.layout.item_brand_query_part, parent, false);
                PartBrandViewHolder partBrandViewHolder = new PartBrandViewHolder(view);
                partBrandViewHolder.setOnPartClickListener(mListener);
                viewHolder = partBrandViewHolder;
                break;
            case ITEM_TECHNICAL:
                view = inflater.inflate(R.layout.item_part_detail_technical, parent, false);
                PartTechnicalViewHolder partTechnicalViewHolder = new PartTechnicalViewHolder(view);
                viewHolder = partTechnicalViewHolder;
                break;
            case ITEM_VEHICLE:
                view = inflater.inflate(R.layout.item_part_detail_car, parent, false);
                PartCarViewHolder partCarViewHolder = new PartCarViewHolder(view);
                partCarViewHolder.setOnPartClickListener(mListener);
                viewHolder = partCarViewHolder;
                break;
            case ITEM_SUPPLIER:
                view = inflater.inflate(R.layout.item_part_detail_supplier, parent, false);
                viewHolder = new SupplierViewHolder(view);
                break;
            case ITEM_SUPPLIER_NO_DATA:
                view = inflater.inflate(R.layout.item_part_detail_supplier_no_data, parent, false);
                viewHolder = new SupplierNoDataViewHolder(view);
                break;
            default:
                break;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // For title rows this is -1 and is not used by the title branch.
        int itemPosition = mDataPosition.get(position);
        switch (itemViewType) {
            case ITEM_BASE:
                PartBaseInfoViewHolder baseInfoViewHolder = ((PartBaseInfoViewHolder) holder);
                baseInfoViewHolder.partNumTv.setText(mData.pid);

                // A new inner adapter is built on each bind and wraps the whole mData.
                PartBaseInfoItemAdapter adapter = new PartBaseInfoItemAdapter(mData);
                // pos indexes mData.detailInfo; only the alias and reference-price keys react to
                // taps, and any other key does nothing.
                adapter.setListener(pos -> {
                    String key = mData.detailInfo.get(pos).key;
                    if ("别称".equals(key)) {
                        if (mListener != null) {
                            mListener.onEditAlias();
                            // The count event is recorded only when a listener exists, together
                            // with the callback.
                            JEventUtils.onCountEvent("part_detail_edit_alias");
                        }
                    } else if ("参考价格".equals(key)) {
                        if (mListener != null) {
                            mListener.onEditPrice();
                            JEventUtils.onCountEvent("part_detail_part_edit_price");
                        }
                    }
                });
                baseInfoViewHolder.infoRv.setAdapter(adapter);
                break;
            case ITEM_TITLE:
                TitleViewHolder titleViewHolder = ((TitleViewHolder) holder);
                // The title text is looked up by adapter position, which works because
                // calculateItemCount stored titles under their own positions.
                String title = list.get(position);
                titleViewHolder.titleTv.setText(title);
                // The filter control shows only on the applicable-vehicle title and is hidden on
                // every other title, because holders are reused across groups.
                titleViewHolder.carFilterTv.setVisibility("适用车型".equals(title) ? View.VISIBLE : View.GONE);
                break;
            case ITEM_PRICE:
                PartDetailPriceEntity priceItem = mData.priceEntities.get(itemPosition);
                PriceViewHolder priceViewHolder = ((PriceViewHolder) holder);

                // For a logged-in user whose group_id is "3", both tax prices show "--" instead of
                // values.
                UserInfoEntity.UserInfo userinfo = PreferencesUtil.getUserInfo();
                if (userinfo != null && "3".equals(userinfo.group_id)) {
                    priceViewHolder.priceExclusiveTax.setText("--");
                    priceViewHolder.priceIncludingTax.setText("--");
                } else {
                    priceViewHolder.priceExclusiveTax.setText(priceItem.eot_price);
                    priceViewHolder.priceIncludingTax.setText(priceItem.cost_price);
                }

                priceViewHolder.partTypeTv.setText(priceItem.parttype);
                priceViewHolder.manufacturersTv.setText(priceItem.mill);
                priceViewHolder.remarkTv.setText(priceItem.remark);
                priceViewHolder.priceTv.setText(priceItem.sale_price);
                // Region and inventory copy the text already set on the tax fields, so they must
                // run after the masking branch to show "--" for masked users.
                priceViewHolder.regionTv.setText(priceViewHolder.priceIncludingTax.getText());
                priceViewHolder.inventoryTv.setText(priceViewHolder.priceExclusiveTax.getText());
                priceViewHolder.facilitatorTv.setText(priceItem.supplier);
                break;
            case ITEM_VEHICLE:
                PartDetailVehicleEntity item = mVehicleEntities.get(itemPosition);
                PartCarViewHolder carViewHolder = ((PartCarViewHolder) holder);
                carViewHolder.carTypeTv.setText("车型：" + item.cars_model);
                carViewHolder.carYearTv.setText("年份： " + item.year);
                carViewHolder.carBrandTv.setText("品牌：" + item.brandname);
                carViewHolder.carMarket.setText("市场：" + item.market);
                // The arrow appears only when the detail came with fromPart set.
                carViewHolder.arrowRightIv.setVisibility(mData.fromPart ? View.VISIBLE : View.GONE);
                break;
            case ITEM_BRAND:
                PartDetailBrandEntity item1 = mDetailBrandEntities.get(itemPosition);
                PartBrandViewHolder partBrandViewHolder = ((PartBrandViewHolder) holder);
                Glide.with(partBrandViewHolder.manufacturersLogoIv.getContext()).load(item1.supplier_img_url).into(partBrandViewHolder.manufacturersLogoIv);
                partBrandViewHolder.manufacturersNameTv.setText(item1.brandcn);
                // With no images an empty string is loaded and the placeholder drawable is used;
                // imgs itself must be non-null.
                Glide.with(partBrandViewHolder.partPicIv.getContext()).load(!item1.imgs.isEmpty() ? item1.imgs.get(0) : "")
                        .placeholder(R.drawable.icon_part_default).into(partBrandViewHolder.partPicIv);
                partBrandViewHolder.partNameTv.setText(item1.lable);
                partBrandViewHolder.supplierNameTv.setText(item1.brandcn);
                partBrandViewHolder.brandNumberTv.setText(item1.pid);
                partBrandViewHolder.modelTv.setText(item1.ptype);
                partBrandViewHolder.commentsTv.setText(item1.advise);

                break;
            case ITEM_COMPONENT:
                PartDetailComponentEntity item2 = mComponentEntities.get(itemPosition);
                PartComponentViewHolder partComponentViewHolder = ((PartComponentViewHolder) holder);
                partComponentViewHolder.locationTv.setText(item2.id);
                partComponentViewHolder.partNumTv.setText(item2.pid);
                partComponentViewHolder.partNameTv.setText(item2.label);
                partComponentViewHolder.modelTypeTv.setText(item2.model);
                partComponentViewHolder.remarkTv.setText(item2.remark);
                partComponentViewHolder.countTv.setText(item2.num);
                break;
            case ITEM_REPLACEMENT:
                PartDetailReplacementEntity item3 = mReplacementEntities.get(itemPosition);
                PartReplacementViewHolder partReplacementViewHolder = ((PartReplacementViewHolder) holder);
                partReplacementViewHolder.brandTv.setText(item3.brandcn);
                partReplacementViewHolder.partNumTv.setText(item3.pid);
                partReplacementViewHolder.partNameTv.setText(item3.lable);
                partReplacementViewHolder.countTv.setText(item3.counts);
                partReplacementViewHolder.modelTypeTv.setText(item3.ptype);
                partReplacementViewHolder.priceTv.setText(item3.prices);
                break;
            case ITEM_SUPPLIER_NO_DATA:
                SupplierNoDataViewHolder supplierNoDataViewHolder = (SupplierNoDataViewHolder) holder;
                // setText first replaces the old content, so a recycled holder does not pile
                // appended text on top of earlier binds.
                supplierNoDataViewHolder.telTv.setText("客服电话：");
                // LinkMovementMethod is what routes taps to the ClickableSpan; the transparent
                // highlight removes the tint shown while the span is pressed.
                supplierNoDataViewHolder.telTv.setMovementMethod(LinkMovementMethod.getInstance());
                supplierNoDataViewHolder.telTv.setHighlightColor(Color.TRANSPARENT);
                // The phone number comes from a string resource and is shown as one clickable,
                // blue, non-underlined span.
                String tel = MainApplication.getAppContext().getString(R.string.service_phone);
                SpannableString spannableString = new SpannableString(tel);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (mListener != null) {
                            // This row has no supplier entity, so null is passed; position is the
                            // adapter position captured when the row was bound.
                            mListener.onSupplierCopyClick(position, "phone", null, tel);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Overriding the draw state drops the underline ClickableSpan would draw
                        // by default.
                        ds.setUnderlineText(false);
                    }
                }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(MainApplication.getAppContext(),
                        R.color.color_0076FF));
                spannableString.setSpan(blueSpan, 0, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                supplierNoDataViewHolder.telTv.append(spannableString);
                // Appended after the number, so the working-hours note is plain text and cannot be
                // clicked.
                supplierNoDataViewHolder.telTv.append("(工作日10:00-17:00)");
                break;
            case ITEM_SUPPLIER:
                PartDetailSupplierEntity supplierEntity = mSupplierEntities.get(itemPosition);
                SupplierViewHolder supplierViewHolder = ((SupplierViewHolder) holder);
                Glide.with(supplierViewHolder.iconIv.getContext()).load(supplierEntity.logo_url).into(supplierViewHolder.iconIv);
                supplierViewHolder.nameTv.setText(supplierEntity.company);
                supplierViewHolder.inventoryTv.setText("库存: " + supplierEntity.inventory);
                // Clearing before appending keeps rebinds from repeating numbers on a reused
                // holder.
                supplierViewHolder.telTv.setText("");
                supplierViewHolder.telTv.setMovementMethod(LinkMovementMethod.getInstance());
                supplierViewHolder.telTv.setHighlightColor(Color.TRANSPARENT);
                // Full-width commas become ASCII commas and are written back into the entity, so
                // one split handles both separators. tel must be non-null.
                supplierEntity.tel = supplierEntity.tel.replace("，", ",");
                // Example: "123，456," becomes "123,456," and splits to ["123","456"] because
                // String.split drops trailing empty strings; an empty string yields one empty
                // entry.
                String[] telArray = supplierEntity.tel.split(",");
                for (int index = 0; index < telArray.length; index++) {
                    String phone = telArray[index];
                    SpannableString telSp = new SpannableString(phone);
                    telSp.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (mListener != null) {
                                // Phone taps only notify the listener with the tapped number;
                                // nothing is copied here, unlike the QQ and WeChat spans.
                                mListener.onSupplierCopyClick(position, "phone", supplierEntity, phone);
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, 0, telSp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    supplierViewHolder.telTv.append(telSp);
                    // A comma goes between entries but not after the last, so the shown text
                    // matches the split list.
                    if (index != telArray.length - 1) {
                        supplierViewHolder.telTv.append(",");
                    }
                }

                supplierViewHolder.qqTv.setText("");
                supplierViewHolder.qqTv.setMovementMethod(LinkMovementMethod.getInstance());
                supplierViewHolder.qqTv.setHighlightColor(Color.TRANSPARENT);
                // Same normalising and splitting as the phone list; qq must be non-null and is
                // rewritten in the entity.
                supplierEntity.qq = supplierEntity.qq.replace("，", ",");
                String[] qqArray = supplierEntity.qq.split(",");
                for (int index = 0; index < qqArray.length; index++) {
                    String subordinate = qqArray[index];
                    SpannableString subordinateSp = new SpannableString(subordinate);
                    subordinateSp.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (mListener != null) {
                                // The listener gets a null number, and the tapped QQ text is then
                                // copied to the clipboard with a toast whether or not a listener
                                // is set.
                                mListener.onSupplierCopyClick(position, "qq", supplierEntity, null);
                            }
                            CopyUtil.copyText(subordinateSp);
                            ToastMaker.show("复制成功");
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, 0, subordinateSp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    supplierViewHolder.qqTv.append(subordinateSp);
                    if (index != qqArray.length - 1) {
                        supplierViewHolder.qqTv.append(",");
                    }
                }

                supplierViewHolder.wxTv.setText("");
                supplierViewHolder.wxTv.setMovementMethod(LinkMovementMethod.getInstance());
                supplierViewHolder.wxTv.setHighlightColor(Color.TRANSPARENT);
                // Same handling as QQ for the WeChat list; wechat_service must be non-null and is
                // rewritten in the entity.
                supplierEntity.wechat_service = supplierEntity.wechat_service.replace("，", ",");
                String[] wxArray = supplierEntity.wechat_service.split(",");
                for (int index = 0; index < wxArray.length; index++) {
                    String subordinate = wxArray[index];
                    SpannableString subordinateSp = new SpannableString(subordinate);
                    subordinateSp.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (mListener != null) {
                                // Reports the "wechat" type with no number, then copies the tapped
                                // span text and shows the toast.
                                mListener.onSupplierCopyClick(position, "wechat", supplierEntity, null);
                            }
                            CopyUtil.copyText(subordinateSp);
                            ToastMaker.show("复制成功");
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, 0, subordinateSp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    supplierViewHolder.wxTv.append(subordinateSp);
                    if (index != wxArray.length - 1) {
                        supplierViewHolder.wxTv.append(",");
                    }
                }
                break;
        }


    }


    @Override
    public int getItemViewType(int position) {
        // Valid only after setData; RecyclerView asks for it only while getItemCount is above
        // zero.
        return mType.get(position);
    }

    @Override
    public int getItemCount() {
        // Kept equal to mType.size() by calculateItemCount, since each group adds count + 1
        // entries to every parallel list.
        return mCount;
    }

    /**
     * Set this before rows are created, because onCreateViewHolder hands the current value to
     * holders once; the bind-time click handlers read mListener when tapped instead.
     */
    public void setOnPartClickListener(OnPartClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Callbacks for edits, copies, offers and filtering raised from detail rows; onEditAlias,
     * onEditPrice and onSupplierCopyClick are called from this adapter's bind code.
     */
    public interface OnPartClickListener {
        void onEditAlias();

        void onCopyPart(String partNum);

        void onEditPrice();

        /**
         * type is "phone", "qq" or "wechat"; supplierEntity is null for the no-data row, and tel
         * is set only for phone taps.
         */
        void onSupplierCopyClick(int position, String type, PartDetailSupplierEntity supplierEntity, String tel);

        void onBrandOffer(int position);

        void onApplicableCarClick(int id);

        void onPartOffer();

        void onComponentOffer(int id);

        void onReplacementOffer(int id);

        void onShowFilter();
    }
}
