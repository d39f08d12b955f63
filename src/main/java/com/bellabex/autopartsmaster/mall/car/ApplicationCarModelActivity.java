/*
 * Shows one mall goods' image, name, brand, price, origin and spec from the MallGoodsEntity given
 * to start, and lists the car models it fits below them. onCreate fills the header from the intent
 * extra, then wires a CarAdapter to the RecyclerView and observes the view model's mCarData, so
 * the list fills when the request made by loadCar answers. The view model comes from
 * ViewModelProviders and is tied to this activity, while loadCar runs again on every onCreate.
 */
package com.bellabex.autopartsmaster.mall.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.ApplicationCarModelEntity;
import com.bellabex.autopartsmaster.data.entity.MallGoodsEntity;

import java.util.List;

public class ApplicationCarModelActivity extends BaseActivity {

    /**
     * Puts the goods under the key "entity", which onCreate reads back with getSerializableExtra
     * and casts, so the two keys must stay the same.
     */
    public static void start(Context context, MallGoodsEntity entity) {
        Intent intent = new Intent(context, ApplicationCarModelActivity.class);
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.part_iv)
    ImageView partIv;
    @BindView(R.id.part_name_tv)
    TextView partNameTv;
    @BindView(R.id.manufacture_tv)
    TextView manufactureTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.product_origin_tv)
    TextView productOriginTv;
    @BindView(R.id.part_remark_tv)
    TextView partRemarkTv;
    @BindView(R.id.car_model_tv)
    TextView carModelTv;
    @BindView(R.id.buy_now_tv)
    TextView buyNowTv;
    @BindView(R.id.car_rv)
    RecyclerView carRv;

    private ApplicationCarModelViewModel mViewModel;
    private CarAdapter mAdapter;

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_application_car_model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @BindView fields are read right after super.onCreate, and nothing in this class
        // binds them itself, so they must already be bound when this call returns.
        super.onCreate(savedInstanceState);
        title.setText("适用车型");
        carModelTv.setVisibility(View.GONE);
        buyNowTv.setVisibility(View.GONE);

        // The extra is not checked for null, so the screen must be opened through start, which
        // always supplies it.
        MallGoodsEntity entity = (MallGoodsEntity) getIntent().getSerializableExtra("entity");
        Glide.with(partIv.getContext())
                .load(entity.img)
                .placeholder(R.drawable.icon_part_default)
                .into(partIv);
        partNameTv.setText(entity.name);
        manufactureTv.setText(entity.brand_name);
        // The price gets a yuan sign in front, so sell_price 12.5 shows as ¥12.5.
        priceTv.setText("¥" + entity.sell_price);
        productOriginTv.setText("示例商城  " + entity.product_origin);
        partRemarkTv.setText("备注：" + entity.goods_spec);

        carRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CarAdapter();
        carRv.setAdapter(mAdapter);
        mViewModel = ViewModelProviders.of(this).get(ApplicationCarModelViewModel.class);
        mViewModel.mCarData.observe(this, new Observer<List<ApplicationCarModelEntity>>() {
            @Override
            public void onChanged(List<ApplicationCarModelEntity> list) {
                // Type 1 makes the adapter replace its list with this one instead of appending to
                // it.
                mAdapter.setData(list, 1);
            }
        });
        // The goods' show_id is the key the car-model request is made with.
        mViewModel.loadCar(entity.show_id);
    }

    @OnClick({R.id.left, R.id.car_filter_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow closes the screen.
            case R.id.left:
                finish();
                break;
            case R.id.car_filter_tv:
                break;
        }
    }
}
