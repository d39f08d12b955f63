/*
 * Shows the show and recommended lists of a special category group for either a VIN or a typed
 * query. With a VIN, the view model first matches the vehicle. The brand code, car code and title
 * parts are then read from its JSON reply, and only after that are the groups requested. Without a
 * VIN, the title comes from the query and the codes from the intent, and the groups are requested
 * at once. Each group fills two four-column grids. Tapping a shown item opens its details; tapping
 * a recommended one offers a purchase, matched by title against payList, which is loaded from the
 * payment packages during setup.
 */
package com.bellabex.autopartsmaster.special;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnero.utils.ToastUtil;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.car.CarInfoDetailNewActivity;
import com.bellabex.autopartsmaster.data.entity.PaysPackageEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.dialog.BuySpecialDialog;
import com.bellabex.autopartsmaster.pay.bill.BillsActivity;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeActivity;
import com.bellabex.autopartsmaster.special.adapter.SpecialBuyAdapter;
import com.bellabex.autopartsmaster.special.adapter.SpecialRecommendAdapter;
import com.bellabex.autopartsmaster.special.bean.SpecialGroupBean;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.StatusBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialBuyActivity extends BaseActivity {
    // uid used when no user is logged in
    private static final String DEFAULT_UID = "5232e6c0e7618e47e39db82a0eaead9a";

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.rcy_buy)
    RecyclerView rcyBuy;
    @BindView(R.id.rcy_recommend)
    RecyclerView rcyRecommend;
    @BindView(R.id.nsv)
    NestedScrollView nsv;

    private SpecialViewModel viewModel;

    private SpecialBuyAdapter buyAdapter;
    private List<SpecialGroupBean.ShowBean> buyList = new ArrayList<>();

    private SpecialRecommendAdapter recommendAdapter;
    private List<SpecialGroupBean.ShowBean> recommendList = new ArrayList<>();

    private String vin;

    private String brandCode; // 品牌code
    private String carCode; // 车型code
    private String query; // 模糊查询

    private String titleName; // 标题

    /**
     * Besides naming the layout, sets a transparent status bar and its text colour before the
     * layout is used.
     */
    @Override
    protected int fetchLayoutId() {
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(false);
        return R.layout.activity_special_buy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, which starts requests on the view model and observes its
        // values.
        viewModel = ViewModelProviders.of(this).get(SpecialViewModel.class);
        initView();
    }

    private void initView() {
        // Either extra may be absent; whether vin is empty decides which branch runs below.
        vin = getIntent().getStringExtra("vin");
        query = getIntent().getStringExtra("query");

        rcyBuy.setLayoutManager(new GridLayoutManager(this, 4));
        buyAdapter = new SpecialBuyAdapter(R.layout.item_special_buy, buyList);
        rcyBuy.setAdapter(buyAdapter);

        rcyRecommend.setLayoutManager(new GridLayoutManager(this, 4));
        recommendAdapter = new SpecialRecommendAdapter(R.layout.item_special_recommend, recommendList);
        rcyRecommend.setAdapter(recommendAdapter);

        // position indexes buyList, which the group observer hands to the adapter as its data, so
        // list and adapter stay in step.
        buyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 详情跳转
                Intent intent = new Intent(SpecialBuyActivity.this, SpecialDetailsActivity.class);
                // The details screen gets the vehicle codes and current title along with the
                // tapped item's image and name.
                intent.putExtra("vin", vin);
                intent.putExtra("img", buyList.get(position).img);
                intent.putExtra("main_label", buyList.get(position).name);
                intent.putExtra("brandCode", brandCode);
                intent.putExtra("code", carCode);
                intent.putExtra("titleStr", titleName);
                startActivity(intent);
            }
        });

        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // 弹出购买确认框
                BuySpecialDialog dialog = new BuySpecialDialog(SpecialBuyActivity.this, "没有权限是否购买？", "您没有【" + recommendList.get(position).name + "】查询权限，是否购买该品类查询权限？", position);
                // On confirm, each loaded package whose title equals the recommended item's name
                // opens its bill screen and finishes this activity; if none matches, nothing
                // happens. With no packages loaded, the payment type screen opens with argument 1.
                dialog.setCallback(new BuySpecialDialog.ButtonClickCallback() {
                    @Override
                    public void clickConfirm(int code) {
                        //去购买
                        if (payList.size() > 0) {
                            for (int i = 0; i < payList.size(); i++) {
                                if (payList.get(i).getTitle().equals(recommendList.get(position).name)) {
                                    PaysPackageEntity.DataBean.ItemsBean basePayItem = payList.get(i);
                                    BillsActivity.start(SpecialBuyActivity.this, basePayItem,true);
                                    finish();
                                }
                            }
                        } else {
                            PaysTypeActivity.start(SpecialBuyActivity.this, 1);
                        }
                    }
                });
                dialog.show();

            }
        });

        // A VIN goes through vehicle matching first, and the group request waits for its reply.
        // Without one, the all button is hidden and the query becomes the title.
        if (!TextUtils.isEmpty(vin)) {
            viewModel.modelFuzzy(vin);  //  车型匹配
        } else {
            tvAll.setVisibility(View.GONE);
            tvTitle.setText(query);

            titleName = query;

            brandCode = getIntent().getStringExtra("brandCode");
            carCode = getIntent().getStringExtra("code");
            viewModel.specialGroup(vin);
        }

        // Each new bean replaces both lists in place, keeping the same list objects the click
        // handlers index.
        viewModel.specialResultValue.observe(this, new Observer<SpecialGroupBean>() {
            @Override
            public void onChanged(SpecialGroupBean bean) {
                buyList.clear();
                buyList.addAll(bean.show);
                buyAdapter.setNewData(buyList);

                recommendList.clear();
                recommendList.addAll(bean.recommand);
                recommendAdapter.setNewData(recommendList);
            }
        });

        viewModel.fuzzyResultValue.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String json) {
                // code defaults to -1 when absent, so a reply without it takes the failure branch,
                // which hides the scroll view and toasts msg.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.optInt("code", -1);
                    String data = jsonObject.optString("data");
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {
                        // data is itself JSON and must hold brandCode, code and title. getString
                        // throws if one is missing, which the catch below absorbs, leaving the
                        // screen without groups.
                        JSONObject object1 = new JSONObject(data);
                        brandCode = object1.getString("brandCode");
                        carCode = object1.getString("code");
                        String title = object1.getString("title");
                        ArrayList<String> titleList = new Gson().fromJson(title, new TypeToken<ArrayList<String>>() {
                        }.getType());
                        String titleStr = "";
                        // Joins the title parts with hyphens, e.g. ["A","B","C"] becomes "A-B-C";
                        // an empty list leaves an empty title.
                        for (int i = 0; i < titleList.size(); i++) {
                            if (i == 0) {
                                titleStr += titleList.get(i);
                            } else {
                                titleStr += "-" + titleList.get(i);
                            }
                        }
                        tvTitle.setText(titleStr);

                        titleName = titleStr;

                        // Requested only after codes and title are set, so the group lists arrive
                        // with them in place.
                        viewModel.specialGroup(vin);
                    } else {
                        nsv.setVisibility(View.GONE);
                        ToastUtil.show(SpecialBuyActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //sku
        UserDataEntity userInfo = PreferencesUtil.getUserData();
        // Same fallback as elsewhere: an empty hash id and the default uid when no user data is
        // stored.
        String hashId = "";
        if (userInfo != null) {
            hashId = userInfo.hashid;
        }
        String uid = DEFAULT_UID;
        if (userInfo != null) {
            uid = userInfo.uid;
        }
        AutoPartsRepository.getInstance().loadPaysPackages(hashId, uid, new BaseObserver<PaysPackageEntity>() {
            @Override
            public void onNext(PaysPackageEntity entity) {
                Log.i(TAG, "onSucceeded: loadPaysType " + entity.code + " " + entity.msg);
                // payList changes only on code 1. Otherwise, or on error, it keeps its earlier
                // contents, initially empty, which routes purchases to the payment type screen.
                if (entity.code == 1) {
                    payList.clear();
                    payList.addAll(entity.data.getItems());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * An instance field, so it is initialised before onCreate and exists before any callback reads
     * it.
     */
    private List<PaysPackageEntity.DataBean.ItemsBean> payList = new ArrayList<>();

    /**
     * The back view finishes the screen. tv_all opens the car detail screen with argument 2, the
     * brand code and the vin; it is hidden when there is no vin.
     */
    @OnClick({R.id.left, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_all:
                CarInfoDetailNewActivity.startActivitySpecial(this, 2, brandCode, vin);
                break;
        }
    }
}
