/*
 * Shows a brand's special-part categories in a four-column grid and lets the user open a
 * category's product names. initView reads a stored flag to choose between an empty placeholder
 * and the two grids. The category data comes from the view model's LiveData, keyed by the brand.
 * Tapping an authorised category copies its labels into the shared list and swaps to the label
 * grid and header; tapping an unauthorised one shows a payment dialog. Tapping a label opens the
 * result screen with the vehicle values kept from newInstance, and the arrow switches between the
 * two grids through isup.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseFragment;
import com.bellabex.autopartsmaster.car.CarDetailViewModel;
import com.bellabex.autopartsmaster.car.adapter.SpecialPartSecondAdapter;
import com.bellabex.autopartsmaster.data.entity.SpecialPartEntity;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeActivity;
import com.bellabex.autopartsmaster.query.vin.search.SpecialPartResultActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.widget.ShowResultDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class SpecialPartFragment extends BaseFragment {

    @BindView(R.id.maintain_rv)
    RecyclerView maintainRv;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_type_desc)
    TextView tvTypeDesc;
    @BindView(R.id.img_up)
    ImageView imgUp;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_type_2)
    TextView tvType2;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rcy)
    RecyclerView rcy;

    /**
     * Filled from the arguments in onCreate and passed on to SpecialPartResultActivity when a
     * label is tapped.
     */
    private int mFrom;
    private String mBrand;
    private String mVin;
    private String mTitle;

    private CarDetailViewModel mViewModel;
    private SpecialPartAdapter mAdapter;

    private String mFeedcontent;
    private String mcid;
    private int scanFrom;

    /**
     * The key strings written here must match the ones onCreate reads back, or those fields stay
     * at their defaults.
     */
    public static SpecialPartFragment newInstance(int from, String brand, String vin, String title, String feedcontent, int scanFrom, String mcid) {
        SpecialPartFragment fragment = new SpecialPartFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putString("brand", brand);
        args.putString("vin", vin);
        args.putString("title", title);
        args.putString("feedcontent", feedcontent);
        args.putInt("scanFrom", scanFrom);
        args.putString("mcid", mcid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.fragment_special_part;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment is built directly, the ints stay 0 and
        // the strings stay null.
        if (getArguments() != null) {
            mFrom = getArguments().getInt("from");
            mBrand = getArguments().getString("brand");
            mVin = getArguments().getString("vin");
            mTitle = getArguments().getString("title");
            mFeedcontent = getArguments().getString("feedcontent");
            mcid = getArguments().getString("mcid");
            scanFrom = getArguments().getInt("scanFrom");
        }
    }

    /**
     * Backing list for secondAdapter, cleared and refilled on each authorised category tap and
     * then handed back to the adapter.
     */
    private List<SpecialPartEntity.SpecialCategoryMapBean.StandardLabelListBean> list = new ArrayList<>();
    private SpecialPartSecondAdapter secondAdapter;

    @Override
    protected void initView() {
        mViewModel = ViewModelProviders.of(this).get(CarDetailViewModel.class);
        // A stored value of 0 shows only the empty layout; no adapters, listeners or data request
        // are set up in that case.
        if (PreferencesUtil.getInt("has_special") == 0) {
            llContent.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            rcy.setLayoutManager(new GridLayoutManager(getContext(), 4));
            secondAdapter = new SpecialPartSecondAdapter(R.layout.item_special_part, list);
            rcy.setAdapter(secondAdapter);

            maintainRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mAdapter = new SpecialPartAdapter();
            maintainRv.setAdapter(mAdapter);

            // Clears every item's isSelect, marks only the tapped label, then resubmits the same
            // data so the highlight redraws.
            secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SpecialPartEntity.SpecialCategoryMapBean.StandardLabelListBean bean = secondAdapter.getData().get(position);
                    for (int i = 0; i < secondAdapter.getData().size(); i++) {
                        secondAdapter.getData().get(i).isSelect = false;
                    }
                    bean.isSelect = true;
                    secondAdapter.setNewData(secondAdapter.getData());

                    // Sends the label's standard_label together with the vehicle values taken from
                    // the arguments.
                    SpecialPartResultActivity.start(getContext(), mVin, mBrand, mFrom, mTitle, bean.standard_label, mcid);

                }
            });
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SpecialPartEntity.SpecialCategoryMapBean bean = mAdapter.getData().get(position);
                    // Only categories with has_auth open their labels; any other tap goes to the
                    // payment dialog.
                    if (bean.has_auth) {
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getData().get(i).isSelect = false;
                        }
                        bean.isSelect = true;
                        mAdapter.setNewData(mAdapter.getData());
                        // Clears before adding so labels from a previously chosen category do not
                        // remain.
                        list.clear();
                        list.addAll(bean.standard_label_list);
                        isup = !isup;
                        // Forces the expanded layout, showing the header and label grid with a
                        // down arrow and hiding the category grid.
                        imgUp.setImageResource(R.drawable.ic_down);
                        maintainRv.setVisibility(View.GONE);
                        rlContent.setVisibility(View.VISIBLE);
                        rcy.setVisibility(View.VISIBLE);

                        // The headers show counts; for example, 12 categories and 5 labels give
                        // "选择类别(12)" and "选择品名(5)".
                        tvType.setText("选择类别(" + mAdapter.getData().size() + ")");
                        tvTypeDesc.setText(bean.standard_subgroup_name);
                        tvType2.setText("选择品名(" + list.size() + ")");
                        secondAdapter.setNewData(list);
                    } else {
                        // Reuses a dialog already registered under the "authority" tag, and the
                        // isAdded check keeps repeated taps from showing it twice.
                        ShowResultDialogFragment fragment = (ShowResultDialogFragment) getChildFragmentManager()
                                .findFragmentByTag("authority");
                        if (fragment == null) {
                            fragment = ShowResultDialogFragment.newInstance();
                            fragment.setTitle("车辆详情需付费可见\n点击'查看样例'了解详情页内容");
                        }
                        fragment.setOnCancelClickListener(fragment::dismiss);
                        // Confirming opens the payment screen with the argument 1.
                        fragment.setOnConfirmClickListener(() -> PaysTypeActivity.start(getContext(),1));
                        if (!fragment.isAdded()) {
                            fragment.show(getChildFragmentManager(), "authority");
                        }

                    }
                }
            });

            // The spinner stays until the first LiveData emission, and the observer is tied to
            // this fragment's lifecycle.
            showLoading();
            mViewModel.getSpecialList(mBrand).observe(this, new Observer<List<SpecialPartEntity.SpecialCategoryMapBean>>() {
                @Override
                public void onChanged(List<SpecialPartEntity.SpecialCategoryMapBean> list) {
                    hideLoading();
                    mAdapter.setNewData(list);
                }
            });
        }
    }

    /**
     * true means the category grid is showing with the up arrow, and false means the label section
     * is showing.
     */
    private boolean isup = true;

    @OnClick(R.id.img_up)
    public void onViewClicked() {
        // Flips first and then applies the new state: true shows the category grid, and false
        // shows the header and label grid.
        isup = !isup;
        if (isup) {
            imgUp.setImageResource(R.drawable.ic_up);
            rlContent.setVisibility(View.GONE);
            rcy.setVisibility(View.GONE);
            maintainRv.setVisibility(View.VISIBLE);
        } else {
            imgUp.setImageResource(R.drawable.ic_down);
            maintainRv.setVisibility(View.GONE);
            rlContent.setVisibility(View.VISIBLE);
            rcy.setVisibility(View.VISIBLE);
        }
    }
}
