package com.bellabex.autopartsmaster.mine.crm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.PromptView;

/**
 * Binds CRMClientDetailsActivity's views and connects the back button, the call, write, open-
 * account and calibration rows, the two tabs, the label picks, the name (which offers a call) and
 * the pictures entry to onViewClicked.
 */
public class CRMClientDetailsActivity_ViewBinding implements Unbinder {
    private CRMClientDetailsActivity target;

    private View viewLeft;

    private View viewRlCallPhone;

    private View viewRlWrite;

    private View viewRlOpenUser;

    private View viewTvBaseInfo;

    private View viewTvOrderList;

    private View viewTvAddSign;

    private View viewTvSign4;

    private View viewTvSign3;

    private View viewTvSign2;

    private View viewTvSign1;

    private View viewRlClientLocation;

    private View viewTvName;

    private View viewTvPic;

    @UiThread
    public CRMClientDetailsActivity_ViewBinding(CRMClientDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CRMClientDetailsActivity_ViewBinding(final CRMClientDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        viewTvName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOpenUser = Utils.findRequiredViewAsType(source, R.id.tv_open_user, "field 'tvOpenUser'", TextView.class);
        target.imgSign = Utils.findRequiredViewAsType(source, R.id.img_sign, "field 'imgSign'", ImageView.class);
        target.imgAuth = Utils.findRequiredViewAsType(source, R.id.img_auth, "field 'imgAuth'", ImageView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
        target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
        target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
        target.tvBuyType = Utils.findRequiredViewAsType(source, R.id.tv_buy_type, "field 'tvBuyType'", TextView.class);
        target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvTimeFlow = Utils.findRequiredViewAsType(source, R.id.tv_time_flow, "field 'tvTimeFlow'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pic, "field 'tvPic' and method 'onViewClicked'");
        target.tvPic = Utils.castView(view, R.id.tv_pic, "field 'tvPic'", TextView.class);
        viewTvPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        target.rcyOrder = Utils.findRequiredViewAsType(source, R.id.rcy_order, "field 'rcyOrder'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_order_list, "field 'tvOrderList' and method 'onViewClicked'");
        target.tvOrderList = Utils.castView(view, R.id.tv_order_list, "field 'tvOrderList'", TextView.class);
        viewTvOrderList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_base_info, "field 'tvBaseInfo' and method 'onViewClicked'");
        target.tvBaseInfo = Utils.castView(view, R.id.tv_base_info, "field 'tvBaseInfo'", TextView.class);
        viewTvBaseInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcySate = Utils.findRequiredViewAsType(source, R.id.rcy_sate, "field 'rcySate'", RecyclerView.class);
        target.rcyTime = Utils.findRequiredViewAsType(source, R.id.rcy_time, "field 'rcyTime'", RecyclerView.class);
        target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
        target.tvVinTitle = Utils.findRequiredViewAsType(source, R.id.tv_vin_title, "field 'tvVinTitle'", TextView.class);
        target.rcyVin = Utils.findRequiredViewAsType(source, R.id.rcy_vin, "field 'rcyVin'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_call_phone, "field 'rlCallPhone' and method 'onViewClicked'");
        target.rlCallPhone = Utils.castView(view, R.id.rl_call_phone, "field 'rlCallPhone'", RelativeLayout.class);
        viewRlCallPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFlowName = Utils.findRequiredViewAsType(source, R.id.tv_flow_name, "field 'tvFlowName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_open_user, "field 'rlOpenUser' and method 'onViewClicked'");
        target.rlOpenUser = Utils.castView(view, R.id.rl_open_user, "field 'rlOpenUser'", RelativeLayout.class);
        viewRlOpenUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_write, "field 'rlWrite' and method 'onViewClicked'");
        target.rlWrite = Utils.castView(view, R.id.rl_write, "field 'rlWrite'", RelativeLayout.class);
        viewRlWrite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFromName = Utils.findRequiredViewAsType(source, R.id.tv_from_name, "field 'tvFromName'", TextView.class);
        target.tvJobType = Utils.findRequiredViewAsType(source, R.id.tv_job_type, "field 'tvJobType'", TextView.class);
        target.tvSaveTime = Utils.findRequiredViewAsType(source, R.id.tv_save_time, "field 'tvSaveTime'", TextView.class);
        target.tvKehu = Utils.findRequiredViewAsType(source, R.id.tv_kehu, "field 'tvKehu'", TextView.class);
        target.prompt = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'prompt'", PromptView.class);
        target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
        target.llBiaoqian = Utils.findRequiredViewAsType(source, R.id.ll_biaoqian, "field 'llBiaoqian'", LinearLayout.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
        viewLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_sign, "method 'onViewClicked'");
        viewTvAddSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_4, "method 'onViewClicked'");
        viewTvSign4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_3, "method 'onViewClicked'");
        viewTvSign3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_2, "method 'onViewClicked'");
        viewTvSign2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_1, "method 'onViewClicked'");
        viewTvSign1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_client_location, "method 'onViewClicked'");
        viewRlClientLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CRMClientDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLeft = null;
        target.tvName = null;
        target.tvOpenUser = null;
        target.imgSign = null;
        target.imgAuth = null;
        target.tvCompany = null;
        target.tvPlatform = null;
        target.tvCompanyAddress = null;
        target.tvUserType = null;
        target.tvBuyType = null;
        target.tvCallPhone = null;
        target.tvAddress = null;
        target.tvTimeFlow = null;
        target.tvDistance = null;
        target.tvPic = null;
        target.tvOrderTitle = null;
        target.rcyOrder = null;
        target.tvOrderList = null;
        target.tvBaseInfo = null;
        target.rcySate = null;
        target.rcyTime = null;
        target.tvTimeTitle = null;
        target.tvVinTitle = null;
        target.rcyVin = null;
        target.rlCallPhone = null;
        target.tvFlowName = null;
        target.tvPrice = null;
        target.rlOpenUser = null;
        target.tvCommission = null;
        target.rlWrite = null;
        target.tvFromName = null;
        target.tvJobType = null;
        target.tvSaveTime = null;
        target.tvKehu = null;
        target.prompt = null;
        target.llBase = null;
        target.llBiaoqian = null;
        target.llPrice = null;

        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewRlCallPhone.setOnClickListener(null);
        viewRlCallPhone = null;
        viewRlWrite.setOnClickListener(null);
        viewRlWrite = null;
        viewRlOpenUser.setOnClickListener(null);
        viewRlOpenUser = null;
        viewTvBaseInfo.setOnClickListener(null);
        viewTvBaseInfo = null;
        viewTvOrderList.setOnClickListener(null);
        viewTvOrderList = null;
        viewTvAddSign.setOnClickListener(null);
        viewTvAddSign = null;
        viewTvSign4.setOnClickListener(null);
        viewTvSign4 = null;
        viewTvSign3.setOnClickListener(null);
        viewTvSign3 = null;
        viewTvSign2.setOnClickListener(null);
        viewTvSign2 = null;
        viewTvSign1.setOnClickListener(null);
        viewTvSign1 = null;
        viewRlClientLocation.setOnClickListener(null);
        viewRlClientLocation = null;
        viewTvName.setOnClickListener(null);
        viewTvName = null;
        viewTvPic.setOnClickListener(null);
        viewTvPic = null;
    }
}
