package com.bellabex.autopartsmaster.mine.crm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Binds CrmCreateActivity's form and connects the city, map, platform, car model and business-
 * card entries, the create and save buttons and the back button to onViewClicked.
 */
public class CrmCreateActivity_ViewBinding implements Unbinder {
    private CrmCreateActivity target;

    private View viewTvCity;

    private View viewTvMap;

    private View viewTvCarTown;

    private View viewImgCard;

    private View viewTvCreate;

    private View viewTvSave;

    private View viewTvCar;

    private View viewLeft;

    @UiThread
    public CrmCreateActivity_ViewBinding(CrmCreateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CrmCreateActivity_ViewBinding(final CrmCreateActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        viewTvCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_town, "field 'tvCarTown' and method 'onViewClicked'");
        target.tvCarTown = Utils.castView(view, R.id.tv_car_town, "field 'tvCarTown'", TextView.class);
        viewTvCarTown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onViewClicked'");
        target.tvCar = Utils.castView(view, R.id.tv_car, "field 'tvCar'", TextView.class);
        viewTvCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlCarTown = Utils.findRequiredViewAsType(source, R.id.rl_car_town, "field 'rlCarTown'", View.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_card, "field 'imgCard' and method 'onViewClicked'");
        target.imgCard = Utils.castView(view, R.id.img_card, "field 'imgCard'", ImageView.class);
        viewImgCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcyPic = Utils.findRequiredViewAsType(source, R.id.rcy_pic, "field 'rcyPic'", RecyclerView.class);
        target.rcyOption = Utils.findRequiredViewAsType(source, R.id.rcy_option, "field 'rcyOption'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
        target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
        viewTvCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.prompt = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'prompt'", PromptView.class);
        view = Utils.findRequiredView(source, R.id.tv_map, "method 'onViewClicked'");
        viewTvMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
        viewLeft = view;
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
        CrmCreateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCompany = null;
        target.tvCity = null;
        target.tvCarTown = null;
        target.tvCar = null;
        target.rlCarTown = null;
        target.etName = null;
        target.etAddress = null;
        target.imgCard = null;
        target.rcyPic = null;
        target.rcyOption = null;
        target.title = null;
        target.tvSave = null;
        target.tvCreate = null;
        target.etCode = null;
        target.tvCode = null;
        target.prompt = null;

        viewTvCity.setOnClickListener(null);
        viewTvCity = null;
        viewTvMap.setOnClickListener(null);
        viewTvMap = null;
        viewTvCarTown.setOnClickListener(null);
        viewTvCarTown = null;
        viewImgCard.setOnClickListener(null);
        viewImgCard = null;
        viewTvCreate.setOnClickListener(null);
        viewTvCreate = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewTvCar.setOnClickListener(null);
        viewTvCar = null;
        viewLeft.setOnClickListener(null);
        viewLeft = null;
    }
}
