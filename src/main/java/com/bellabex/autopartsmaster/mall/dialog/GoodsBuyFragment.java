/*
 * A bottom sheet for choosing how many of one goods to buy before ordering. newInstance stores the
 * goods in the fragment arguments, and onCreateView finds the views, then reads the goods back and
 * fills in the price, stock, brand, origin, spec, send place and minimum quantity. The quantity
 * starts at the goods' min_buy_count and moves in steps of that size through the add and subtract
 * buttons. The buy button passes the goods and the shown quantity text to SubmitOrderActivity,
 * then closes the sheet.
 */
package com.bellabex.autopartsmaster.mall.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.MallGoodsEntity;
import com.bellabex.autopartsmaster.mall.order.submit.SubmitOrderActivity;

public class GoodsBuyFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private ImageView partIv;
    private TextView partNameTv;
    private TextView priceTv;
    private TextView amountTv;
    private ImageView closeIv;
    private TextView brandTv;
    private TextView productOriginTv;
    private TextView remarkTv;
    private TextView mallNameTv;
    private TextView sendAddressTv;
    private TextView minBuyTv;
    private TextView countSubtractTv;
    private TextView countTv;
    private TextView countAddTv;
    private Button buyNowBtn;

    private MallGoodsEntity mEntity;
    /**
     * The minimum order quantity, which is also the step size for both count buttons.
     */
    private int mMinBuyCount;

    public static GoodsBuyFragment newInstance(MallGoodsEntity entity) {
        GoodsBuyFragment fragment = new GoodsBuyFragment();
        Bundle arguments = new Bundle();
        // Unlike constructor parameters, arguments survive the fragment being re-created, which is
        // why onCreateView reads the goods back from here.
        arguments.putSerializable("goods", entity);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_goods_buy, container, false);
        initView(contentView);
        // Without arguments the views keep their layout defaults and mEntity stays null.
        if (getArguments() != null) {
            mEntity = (MallGoodsEntity) getArguments().getSerializable("goods");
            initData(mEntity);
        }
        return contentView;
    }

    private void initView(View contentView) {
        partIv = (ImageView) contentView.findViewById(R.id.part_iv);
        partNameTv = (TextView) contentView.findViewById(R.id.part_name_tv);
        priceTv = (TextView) contentView.findViewById(R.id.price_tv);
        amountTv = (TextView) contentView.findViewById(R.id.amount_tv);
        closeIv = (ImageView) contentView.findViewById(R.id.close_iv);
        brandTv = (TextView) contentView.findViewById(R.id.brand_tv);
        productOriginTv = (TextView) contentView.findViewById(R.id.product_origin_tv);
        remarkTv = (TextView) contentView.findViewById(R.id.remark_tv);
        mallNameTv = (TextView) contentView.findViewById(R.id.mall_name_tv);
        sendAddressTv = (TextView) contentView.findViewById(R.id.send_address_tv);
        minBuyTv = (TextView) contentView.findViewById(R.id.min_buy_tv);
        countSubtractTv = (TextView) contentView.findViewById(R.id.count_subtract_tv);
        countTv = (TextView) contentView.findViewById(R.id.count_tv);
        countAddTv = (TextView) contentView.findViewById(R.id.count_add_tv);
        buyNowBtn = (Button) contentView.findViewById(R.id.buy_now_btn);
        closeIv.setOnClickListener(this);
        buyNowBtn.setOnClickListener(this);
        countSubtractTv.setOnClickListener(this);
        countAddTv.setOnClickListener(this);
    }

    private void initData(MallGoodsEntity entity) {
        mMinBuyCount = entity.min_buy_count;
        Glide.with(this)
                .load(entity.img)
                .placeholder(R.drawable.icon_part_default)
                .into(partIv);
        partNameTv.setText(entity.title);
        // For sell_price 25 and unit box this shows ¥25/box followed by the tax-included note.
        priceTv.setText("¥" + entity.sell_price + "/" + entity.unit + "(含税)");
        amountTv.setText("库存" + entity.store_nums + "件");
        brandTv.setText(entity.brand_name);
        productOriginTv.setText(entity.product_origin);
        remarkTv.setText(entity.goods_spec);
        sendAddressTv.setText(entity.send_place);
        minBuyTv.setText(mMinBuyCount + "件起售");
        // The count starts at the minimum, so with a minimum of 3 the first tap on add shows 6.
        countTv.setText("" + mMinBuyCount);
    }

    @Override
    public void onActivityCreated(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.count_subtract_tv:
                // The displayed text is the only record of the quantity, so it is parsed again on
                // every tap. With a minimum of 3, 9 becomes 6, and 3 stays 3 because it is not
                // above the minimum.
                String countStr = countTv.getText().toString().trim();
                int count = Integer.parseInt(countStr) > mMinBuyCount
                        ? Integer.parseInt(countStr) - mMinBuyCount : mMinBuyCount;
                countTv.setText(String.valueOf(count));
                break;
            case R.id.count_add_tv:
                // Adds one step of mMinBuyCount, so with a minimum of 3, 6 becomes 9.
                int countAdd = Integer.parseInt(countTv.getText().toString().trim()) + mMinBuyCount;
                countTv.setText(String.valueOf(countAdd));
                break;
            case R.id.buy_now_btn:
                // The quantity is passed on as the displayed string, not as a number.
                String countNow = countTv.getText().toString().trim();
                SubmitOrderActivity.start(getContext(), mEntity, countNow);
                // The sheet is dismissed after the order screen starts, so it is gone when the
                // user comes back.
                dismiss();
                break;
        }
    }
}
