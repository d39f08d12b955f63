/*
 * Shows a maintained car's header (title, year line, logo image) and a list of maintenance entries
 * parsed from one text block, with actions to copy the VIN and to switch model. getInstance packs
 * four strings into arguments. onCreateView runs initView before filling the views, because the
 * setters and adapter need those fields assigned. While the preference maintain reads 0, a
 * one-time highlight guide is shown over the switch-model button. Clicks on that button are handed
 * to the hosting CarDetailMaintenanceActivity.
 */
package com.bellabex.autopartsmaster.car.maintenance;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.car.fragment.CarConfigAdapter;
import com.bellabex.autopartsmaster.data.entity.TitleContentEntity;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.DividerItemDecoration;

import java.util.ArrayList;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.RectLightShape;

public class MaintainCarBaseInfoFragment extends Fragment implements View.OnClickListener {
    private TextView titleTv;
    private TextView carInfoTv;
    private ImageView imageIv;
    private RecyclerView carConfigRv;
    private View copyIv;
    private HighLight mHightLight;

    public static MaintainCarBaseInfoFragment getInstance(String title, String year, String imglogo, String mains) {
        MaintainCarBaseInfoFragment mainInfoFragment = new MaintainCarBaseInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("year", year);
        bundle.putString("imglogo", imglogo);
        bundle.putString("mains", mains);
        mainInfoFragment.setArguments(bundle);
        return mainInfoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maintain_car_base_info, container, false);
        initView(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing or null arguments fall back to empty strings, so the split and contains
            // calls below never see null.
            String title = bundle.getString("title", "");
            String year = bundle.getString("year", "");
            String imglogo = bundle.getString("imglogo", "");
            String mains = bundle.getString("mains", "");
            Glide.with(getContext()).load(imglogo).placeholder(R.drawable.img_no_car).into(imageIv);
            // Each line of mains is one entry written as title:content, and only the first two
            // colon-separated pieces are kept. For example, "Oil:5W-30" gives title Oil and
            // content 5W-30, a line with no colon becomes a title with empty content, and an empty
            // mains still yields one entry with both fields empty.
            String[] subMains = mains.split("\n");
            ArrayList<TitleContentEntity> configs = new ArrayList<>(subMains.length);
            TitleContentEntity entity = null;
            for (String str : subMains) {
                String[] maintenanceStrs = str.split(":");
                String strTitle = "";
                String strContent = "";
                if (maintenanceStrs.length > 0) {
                    strTitle = maintenanceStrs[0];
                }
                if (maintenanceStrs.length > 1) {
                    strContent = maintenanceStrs[1];
                }
                entity = new TitleContentEntity(strTitle, strContent);
                configs.add(entity);
            }
            CarConfigAdapter mainConfigAdapter = new CarConfigAdapter(configs);
            carConfigRv.setAdapter(mainConfigAdapter);
            titleTv.setText(title);
            carInfoTv.setText(year);
            // The copy icon appears only when the title contains the VIN label with its colon and
            // space; onClick strips that same label to get the text to copy, so both strings must
            // stay identical.
            copyIv.setVisibility(title.contains("车架号: ") ? View.VISIBLE : View.GONE);
        }
        //设置高亮动画
        if (PreferencesUtil.getInt("maintain") == 0) {
            showNextTipViewOnCreated();
            PreferencesUtil.saveInt("maintain", 1);
        }
        return view;
    }

    private void initView(View view) {
        titleTv = (TextView) view.findViewById(R.id.title_tv);
        copyIv = view.findViewById(R.id.iv_copy);
        imageIv = view.findViewById(R.id.image_iv);
        carInfoTv = view.findViewById(R.id.car_info_tv);
        carConfigRv = view.findViewById(R.id.car_config_rv);
        // With nested scrolling off, this list does not cooperate in nested scrolling with an
        // enclosing scrolling container.
        carConfigRv.setNestedScrollingEnabled(false);
        // A divider one pixel high, drawn with the color_F2F2F2 resource, separates the entries.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(1,
                new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_F2F2F2)));
        dividerItemDecoration.setHeight(1);
        carConfigRv.addItemDecoration(dividerItemDecoration);
        carConfigRv.setLayoutManager(new LinearLayoutManager(getContext()));
        copyIv.setOnClickListener(this);
        view.findViewById(R.id.switch_model_tv).setOnClickListener(this);
    }

    //显示引导高亮
    public void showNextTipViewOnCreated() {
        // The highlight is added and shown from the layout callback, once views have positions,
        // placed 60 units below the switch button with a rectangular cutout; with autoRemove off,
        // taps do not dismiss it and the click callback advances with next().
        mHightLight = new HighLight(getContext())
                .autoRemove(false)
                .enableNext()
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        mHightLight.addHighLight(R.id.switch_model_tv, R.layout.layout_group_guide, new OnBottomPosCallback(60.0F), new RectLightShape());
                        mHightLight.show();
                    }
                })
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        mHightLight.next();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_copy) {
            // Trims the title and removes the VIN label, leaving only the number to copy.
            String vin = titleTv.getText().toString().trim().replace("车架号: ", "");
            CopyUtil.copyText(vin);
            ToastMaker.show("复制成功");
        } else if (id == R.id.switch_model_tv) {
            // The cast requires the host to be CarDetailMaintenanceActivity and throws otherwise;
            // a null activity, as when detached, is skipped.
            CarDetailMaintenanceActivity activity = (CarDetailMaintenanceActivity) getActivity();
            if (activity != null) {
                activity.onClick(view);
            }
        }
    }

}
