/*
 * Shows the maintenance parts of one subgroup, picked from a list that arrives as JSON in the
 * launch intent. The image and the part list come from UgcViewModel and are passed to a
 * PartGroupMaintenanceFragment. Moving to another subgroup, by the arrows or the picker dialog,
 * does not update the screen in place: it relaunches this activity with that subgroup's extras and
 * finishes the current one, so all state is rebuilt from the intent in onCreate. initView must run
 * before initListener, because the listeners attach to views that initView looks up.
 */
package com.bellabex.autopartsmaster.query.vin.search.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.car.fragment.dialog.UgcViewModel;
import com.bellabex.autopartsmaster.data.entity.MaintenanceImgEntity;
import com.bellabex.autopartsmaster.data.entity.MaintenancePartEntity;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchResultMaintenanceActivity extends BaseActivity {
    private String vin;
    private String mcid;
    private String brandCode;
    private String final_id;
    private String sub_name;
    private String label_list;
    private String subgroupList;
    /**
     * Index into subList of the subgroup on screen; it defaults to 0 when the extra is absent.
     */
    private int position;
    private ArrayList<SubGroupEntity> subList = new ArrayList<>();
    /**
     * Stays 0 when no JSON list was passed, which makes the right-arrow check return early and
     * keeps subList from being indexed.
     */
    private int totalSubList=0;
    private PartGroupMaintenanceFragment mGroupFragment;
    private TextView title;
    private TextView tvLeft;
    private TextView tvRight;
    private SelectPartDialog partDialog;
    private UgcViewModel mViewModel;

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_search_result_maintenance;
    }

    /**
     * Each extra is stored under the key that onCreate reads back. sub_label is a comma-joined
     * label string, and subgroupList is the unparsed JSON, passed on so each new instance can
     * parse the same list again.
     */
    public static void start(Context context, String vins, String mcid, String brandCode, String final_id, String subgroup, String sub_label, String subgroupList,int position) {
        Intent intent = new Intent(context, SearchResultMaintenanceActivity.class);
        intent.putExtra("vins", vins);
        intent.putExtra("mcid", mcid);
        intent.putExtra("brandCode", brandCode);
        intent.putExtra("final_id", final_id);
        intent.putExtra("position", position);
        intent.putExtra("sub_name", subgroup);
        intent.putExtra("label_list", sub_label);
        intent.putExtra("subgroupList", subgroupList);
        context.startActivity(intent);
    }

    /**
     * Launches with no extras, so onCreate reads null strings, leaves subList empty and uses
     * position 0.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchResultMaintenanceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vin = getIntent().getStringExtra("vins");
        mcid = getIntent().getStringExtra("mcid");
        brandCode = getIntent().getStringExtra("brandCode");
        final_id = getIntent().getStringExtra("final_id");
        sub_name = getIntent().getStringExtra("sub_name");
        label_list = getIntent().getStringExtra("label_list");
        subgroupList = getIntent().getStringExtra("subgroupList");
        position = getIntent().getIntExtra("position",0);
        Log.i("aassddddddff",String.valueOf(sub_name));

        // Parses only when the JSON is non-empty. Otherwise subList keeps its empty initial value
        // and totalSubList stays 0.
        if (!TextUtils.isEmpty(subgroupList)) {
            Gson gson = new Gson();
            subList = gson.fromJson(subgroupList, new TypeToken<ArrayList<SubGroupEntity>>() {
            }.getType());
            totalSubList=subList.size();
        }

        // The fragment is found by id in this activity's layout, and the observers and setData
        // below use it without a null check, so the layout must contain fg_group.
        mGroupFragment = (PartGroupMaintenanceFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fg_group);
        mViewModel = ViewModelProviders.of(this).get(UgcViewModel.class);

        // Both subscriptions are tied to this activity's lifecycle. Each result is handed to the
        // fragment, the image through setImgData and the parts through setListData.
        mViewModel.getMaintenanceImg(final_id, brandCode, mcid)
                .observe(this, new Observer<MaintenanceImgEntity>() {
                    @Override
                    public void onChanged(MaintenanceImgEntity maintenanceImgEntity) {
                        mGroupFragment.setImgData(maintenanceImgEntity);
                    }
                });

        mViewModel.getMaintenancePartList(vin, brandCode, mcid,sub_name, label_list)
                .observe(this, new Observer<List<MaintenancePartEntity>>() {
                    @Override
                    public void onChanged(List<MaintenancePartEntity> maintenancePartList) {
                        mGroupFragment.setListData(maintenancePartList);
                    }
                });

        initView();
        initListener();
        // Runs after the views and listeners are set up, passing 0 and two empty strings with the
        // VIN and brand code.
        mGroupFragment.setData(vin, brandCode, 0, "", "");
    }

    private void initListener() {
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built once, on the first title tap, and then reused. Its callback
                // is replaced on every tap, so the dialog holds only the latest one.
                if (partDialog==null){
                    partDialog = new SelectPartDialog(SearchResultMaintenanceActivity.this,-1,subList);
                }
                partDialog.setCallback(new SelectPartDialog.ButtonClickCallback() {
                    @Override
                    public void clickConfirm(int position) {
                        // Updates position before the relaunch so the new instance receives the
                        // picked index and its title shows it.
                        SearchResultMaintenanceActivity.this.position=position;
                        SubGroupEntity subGroupEntity = subList.get(SearchResultMaintenanceActivity.this.position);
                        final_id = subGroupEntity.final_id;
                        sub_name = subGroupEntity.standard_maingroup;
                        List<SubGroupEntity.LabelListBean> label_list = subGroupEntity.label_list;
                        // Joins the labels with commas by prefixing each one and then dropping the
                        // leading comma. For labels "A" and "B" this gives ",A,B" and then "A,B".
                        // An empty label list leaves "", which the isEmpty check skips.
                        String label="";
                        for (int i = 0; i < label_list.size(); i++) {
                            label+=","+label_list.get(i).standard_label;
                        }
                        if (!TextUtils.isEmpty(label)){
                            label=label.substring(1);
                        }
                        // Relaunches with the chosen subgroup, keeping the same JSON list, and
                        // finishes this instance so the stack holds one copy of this screen.
                        start(SearchResultMaintenanceActivity.this, vin, mcid, brandCode, final_id, sub_name, label,subgroupList,SearchResultMaintenanceActivity.this.position);
                        finish();
                    }
                });
                partDialog.show();
            }
        });

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the first subgroup the left arrow does nothing, so position never goes below
                // 0.
                if (position==0){
                    return;
                }
                position--;
                // Builds the extras for the previous subgroup the same way the dialog callback
                // does, then relaunches and finishes.
                SubGroupEntity subGroupEntity = subList.get(position);
                final_id = subGroupEntity.final_id;
                sub_name = subGroupEntity.standard_maingroup;
                List<SubGroupEntity.LabelListBean> label_list = subGroupEntity.label_list;
                String label="";
                for (int i = 0; i < label_list.size(); i++) {
                    label+=","+label_list.get(i).standard_label;
                }
                if (!TextUtils.isEmpty(label)){
                    label=label.substring(1);
                }
                start(SearchResultMaintenanceActivity.this, vin, mcid, brandCode, final_id, sub_name, label,subgroupList,position);
                finish();
            }
        });


        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the last index the right arrow does nothing. With an empty list, 0 >= -1
                // holds, so it also returns without indexing.
                if (position>=totalSubList-1){
                    return;
                }
                position++;
                // Builds the extras for the next subgroup the same way as the left arrow, then
                // relaunches and finishes.
                SubGroupEntity subGroupEntity = subList.get(position);
                final_id = subGroupEntity.final_id;
                sub_name = subGroupEntity.standard_maingroup;
                List<SubGroupEntity.LabelListBean> label_list = subGroupEntity.label_list;
                String label="";
                for (int i = 0; i < label_list.size(); i++) {
                    label+=","+label_list.get(i).standard_label;
                }
                if (!TextUtils.isEmpty(label)){
                    label=label.substring(1);
                }
                start(SearchResultMaintenanceActivity.this, vin, mcid, brandCode, final_id, sub_name, label,subgroupList,position);
                finish();
            }
        });
    }

    private void initView() {
        ((ImageView) findViewById(R.id.left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title=findViewById(R.id.title);
        tvLeft=findViewById(R.id.tv_left);
        tvRight=findViewById(R.id.tv_right);

        // Evaluated left to right, so position + 1 is added as a number before the string is
        // joined. Position 2 in a list of 5 shows "3/5".
        title.setText(position + 1+"/"+subList.size());
        // A gray 999999 arrow marks a direction with nowhere to go, and a dark 333333 arrow marks
        // one that can move. With one subgroup both are gray. With an empty list neither branch
        // runs, and the arrows keep their layout colors.
        if (totalSubList==1){
            tvLeft.setTextColor(MainApplication.getAppContext().getColor(R.color.color_999999));
            tvRight.setTextColor(MainApplication.getAppContext().getColor(R.color.color_999999));
        }else if (totalSubList>1){
            // The first item grays the left arrow, the last item grays the right one, and any
            // middle item leaves both dark.
            if (position== 0){
                tvLeft.setTextColor(MainApplication.getAppContext().getColor(R.color.color_999999));
                tvRight.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
            }else if (position==totalSubList-1){
                tvLeft.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
                tvRight.setTextColor(MainApplication.getAppContext().getColor(R.color.color_999999));
            }else {
                tvLeft.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
                tvRight.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));

            }

        }

    }
}
