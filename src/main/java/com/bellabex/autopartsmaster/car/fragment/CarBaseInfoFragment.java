package com.bellabex.autopartsmaster.car.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.car.CarInfoDetailNewActivity;
import com.bellabex.autopartsmaster.data.entity.TitleContentEntity;
import com.bellabex.autopartsmaster.data.entity.VinLicenseBean;
import com.bellabex.autopartsmaster.query.ocr.OcrViewModel;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.HighLight;

/**
 * Shows a vehicle's base info from its arguments and its licence plates, which are loaded and
 * edited through OcrViewModel.
 */
public class CarBaseInfoFragment extends Fragment implements View.OnClickListener {

    private CarInfoDetailNewActivity activity;

    private HighLight mHightLight;

    private View copyIv;

    private ImageView imageIv;

    private RecyclerView carConfigRv;

    private TextView carInfoTv;

    private TextView titleTv;

    private LinearLayout llLicense; //车牌信息
    private TextView tvLicense;
    private ImageView img_edit;
    private List<VinLicenseBean>list=new ArrayList<>();
    private OcrViewModel viewModel;
    private String mBrand;
    private String vin;

    public CarBaseInfoFragment() {
    }

    /**
     * The image address is passed as details and stored under the "imglogo" key, which
     * onCreateView loads into imageIv.
     */
    public static CarBaseInfoFragment getInstance(String title, String year, String details, String mains, String mcid,
                                                  String vin, String mBrand) {
        CarBaseInfoFragment sf = new CarBaseInfoFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("vin", vin);
        args.putString("year", year);
        args.putString("imglogo", details);
        args.putString("mains", mains);
        args.putString("mcid", mcid);
        args.putString("mBrand", mBrand);
        sf.setArguments(args);
        return sf;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_base_info, container, false);
        initView(view);
        Bundle arguments = getArguments();
        // The view model must exist before the arguments are read, because the licence request for
        // the VIN is sent from inside that block.
        viewModel = new ViewModelProvider(this).get(OcrViewModel.class);
        if (arguments != null) {
            String title = arguments.getString("title", "");
            String year = arguments.getString("year", "");
            String details = arguments.getString("imglogo", "");
            String mains = arguments.getString("mains", "");
            vin = arguments.getString("vin", "");
            mBrand = arguments.getString("mBrand", "");
            viewModel.vinGetLicense(vin);
            // The "车架号: " prefix marks the title as a VIN. It is stripped so the copy button,
            // shown only in this case, copies the bare VIN.
            if (title.contains("车架号: ")) {
                title=title.replace("车架号: ", "");
                copyIv.setVisibility(View.VISIBLE);
            } else {
                copyIv.setVisibility(View.GONE);
            }
            titleTv.setText(title);
            Glide.with(getContext()).load(details).placeholder(R.drawable.img_no_car).into(imageIv);
            carInfoTv.setText(year);
            // mains holds quoted "key":"value" pairs joined by ",". For example, "a":"1","b":"2"
            // splits into "a":"1 and b":"2", which become rows a/1 and b/2 once the quotes are
            // removed. Every pair needs a colon, or cardDetails[1] throws. Text after a second
            // colon is dropped.
            if (!TextUtils.isEmpty(mains) && mains.length() > 2) {
                String[] mainStr = mains.split("\",\"");
                ArrayList<TitleContentEntity> titleContentEntities = new ArrayList<>(mainStr.length);
                // The first row is always the model year, ahead of the parsed pairs.
                titleContentEntities.add(new TitleContentEntity("车型", year));
                if (mainStr.length > 0) {
                    for (String string : mainStr) {
                        String[] cardDetails = string.split(":");
                        titleContentEntities.add(new TitleContentEntity(cardDetails[0].replace("\"", ""), cardDetails[1].replace("\"", "")));
                    }
                }
                carConfigRv.setAdapter(new CarConfigAdapter(titleContentEntities));
            }
        }

        // The "group" preference is set to 1 whenever it reads 0.
        if (PreferencesUtil.getInt("group") == 0) {
            PreferencesUtil.saveInt("group", 1);
        }

        //车牌识别 (获取列表)
        viewModel.vinLicenseData.observe(getViewLifecycleOwner(), new Observer<List<VinLicenseBean>>() {
            @Override
            public void onChanged(List<VinLicenseBean> res) {
                // list is refilled in place rather than replaced, because the plate-row click
                // handler and setDelLicense read this same instance.
                list.clear();
                list.addAll(res);
                // Plates are joined with a leading comma, which is then cut off. For example,
                // "A1","B2" gives ",A1,B2", which becomes "A1,B2". The comma is only removed when
                // the joined text is longer than 3 characters.
                String license="";
                if(list.size()>0){
                    for(int i=0;i<list.size();i++){
                        license=license+","+list.get(i).license;
                    }
                    if(license.length()>3){
                        license=license.substring(1);
                    }
                    if(list.size()>0){
                        tvLicense.setText(license);
                    }

                    // The first entry's self flag alone decides whether the whole plate row can be
                    // edited.
                    if(list.get(0).self==1){
                        img_edit.setVisibility(View.VISIBLE);
                        llLicense.setClickable(true);
                    }else{
                        img_edit.setVisibility(View.GONE);
                        llLicense.setClickable(false);
                    }
                }else{
                    tvLicense.setText("");
                }
            }
        });
        viewModel.editLicenseData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String res) {
                // The returned text is shown at once, then the list is requested again so list and
                // the self flag match the server.
                tvLicense.setText(res);
                viewModel.vinGetLicense(vin);
            }
        });

        return view;
    }

    private void initView(@NonNull View view) {
        // Only a CarInfoDetailNewActivity host can edit the plates; in another host the row does nothing.
        activity = getActivity() instanceof CarInfoDetailNewActivity ? (CarInfoDetailNewActivity) getActivity() : null;
        titleTv = view.findViewById(R.id.title_tv);
        copyIv = view.findViewById(R.id.iv_copy);
        imageIv = view.findViewById(R.id.image_iv);
        carInfoTv = view.findViewById(R.id.car_info_tv);
        carConfigRv = view.findViewById(R.id.car_config_rv);
        llLicense=view.findViewById(R.id.ll_license);
        tvLicense=view.findViewById(R.id.tv_license);
        img_edit=view.findViewById(R.id.img_edit);

        // Nested scrolling is off, so the config list scrolls with its parent instead of on its
        // own.
        carConfigRv.setNestedScrollingEnabled(false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                1,
                new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_F2F2F2))
        );
        dividerItemDecoration.setHeight(1);
        carConfigRv.addItemDecoration(dividerItemDecoration);
        carConfigRv.setLayoutManager(new LinearLayoutManager(getContext()));

        copyIv.setOnClickListener(this);
        llLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity receives the live list, not a copy.
                if (activity != null) activity.showLicense(list, "base");
            }
        });

    }

    /**
     * After requesting the delete, the text is rebuilt from list as it stands. list only changes
     * when vinLicenseData emits.
     */
    public void setDelLicense(VinLicenseBean item){
        viewModel.delLicense(item._id);
        String license="";
        if(list.size()>0){
            for(int i=0;i<list.size();i++){
                license=license+","+list.get(i).license;
            }
            if(license.length()>3){
                license=license.substring(1);
            }
            if(list.size()>0){
                tvLicense.setText(license);
            }
        }else{
            tvLicense.setText("");
        }
    }

    public void setEdit(String val){
        // Values of 6 characters or fewer are ignored without feedback. A null val throws.
        if(val.length()>6){
                viewModel.licenseEdit(vin,val,mBrand);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_copy:
                CopyUtil.copyText(titleTv.getText().toString().trim());
                ToastMaker.show("复制成功");
                break;
        }
    }


}
