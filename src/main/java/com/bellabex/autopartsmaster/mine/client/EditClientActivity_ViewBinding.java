package com.bellabex.autopartsmaster.mine.client;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

/**
 * Binds EditClientActivity's form and connects its pickers and buttons to their click handlers.
 */
public class EditClientActivity_ViewBinding implements Unbinder {
    private EditClientActivity target;

    private View viewLeft;

    private View viewTvCity;

    private View viewTvCreate;

    private View viewTvMap;

    private View viewTvCar;

    private View viewTvBox1;

    private View viewTvBox2;

    private View viewTvBox3;

    private View viewTvBox4;

    private View viewTvBox5;

    private View viewTvBox6;

    private View viewTvBox7;

    private View viewTvBox8;

    private View viewTvCarTown;

    @UiThread
    public EditClientActivity_ViewBinding(EditClientActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditClientActivity_ViewBinding(final EditClientActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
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
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onViewClicked'");
        target.tvCar = Utils.castView(view, R.id.tv_car, "field 'tvCar'", TextView.class);
        viewTvCar = view;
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
        target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_box1, "field 'tvBox1' and method 'onViewClicked'");
        target.tvBox1 = Utils.castView(view, R.id.tv_box1, "field 'tvBox1'", TextView.class);
        viewTvBox1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_box2, "field 'tvBox2' and method 'onViewClicked'");
        target.tvBox2 = Utils.castView(view, R.id.tv_box2, "field 'tvBox2'", TextView.class);
        viewTvBox2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_box3, "field 'tvBox3' and method 'onViewClicked'");
        target.tvBox3 = Utils.castView(view, R.id.tv_box3, "field 'tvBox3'", TextView.class);
        viewTvBox3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_box4, "field 'tvBox4' and method 'onViewClicked'");
        target.tvBox4 = Utils.castView(view, R.id.tv_box4, "field 'tvBox4'", TextView.class);
        viewTvBox4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_box5, "field 'tvBox5' and method 'onViewClicked'");
        target.tvBox5 = Utils.castView(view, R.id.tv_box5, "field 'tvBox5'", TextView.class);
        viewTvBox5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_box6, "field 'tvBox6' and method 'onViewClicked'");
        target.tvBox6 = Utils.castView(view, R.id.tv_box6, "field 'tvBox6'", TextView.class);
        viewTvBox6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_box7, "field 'tvBox7' and method 'onViewClicked'");
        target.tvBox7 = Utils.castView(view, R.id.tv_box7, "field 'tvBox7'", TextView.class);
        viewTvBox7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_box8, "field 'tvBox8' and method 'onViewClicked'");
        target.tvBox8 = Utils.castView(view, R.id.tv_box8, "field 'tvBox8'", TextView.class);
        viewTvBox8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlCarTown = Utils.findRequiredViewAsType(source, R.id.rl_car_town, "field 'rlCarTown'", View.class);
        view = Utils.findRequiredView(source, R.id.tv_car_town, "field 'tvCarTown' and method 'onViewClicked'");
        target.tvCarTown = Utils.castView(view, R.id.tv_car_town, "field 'tvCarTown'", TextView.class);
        viewTvCarTown = view;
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
        view = Utils.findRequiredView(source, R.id.tv_map, "method 'onViewClicked'");
        viewTvMap = view;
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
        EditClientActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.etPhone = null;
        target.etName = null;
        target.etCompany = null;
        target.tvCity = null;
        target.etAddress = null;
        target.tvCar = null;
        target.tvCreate = null;
        target.rvPic = null;
        target.tvBox1 = null;
        target.tvBox2 = null;
        target.tvBox3 = null;
        target.tvBox4 = null;
        target.tvBox5 = null;
        target.tvBox6 = null;
        target.tvBox7 = null;
        target.tvBox8 = null;
        target.rlCarTown = null;
        target.tvCarTown = null;

        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewTvCity.setOnClickListener(null);
        viewTvCity = null;
        viewTvCreate.setOnClickListener(null);
        viewTvCreate = null;
        viewTvMap.setOnClickListener(null);
        viewTvMap = null;
        viewTvCar.setOnClickListener(null);
        viewTvCar = null;
        viewTvBox1.setOnClickListener(null);
        viewTvBox1 = null;
        viewTvBox2.setOnClickListener(null);
        viewTvBox2 = null;
        viewTvBox3.setOnClickListener(null);
        viewTvBox3 = null;
        viewTvBox4.setOnClickListener(null);
        viewTvBox4 = null;
        viewTvBox5.setOnClickListener(null);
        viewTvBox5 = null;
        viewTvBox6.setOnClickListener(null);
        viewTvBox6 = null;
        viewTvBox7.setOnClickListener(null);
        viewTvBox7 = null;
        viewTvBox8.setOnClickListener(null);
        viewTvBox8 = null;
        viewTvCarTown.setOnClickListener(null);
        viewTvCarTown = null;
    }
}
