/*
 * Shows the follow-up visit history of one customer: a header built from the "bean" intent extra
 * (company, account, name, brands), then visit rows loaded through CRMViewModel. initView must run
 * before initData, because initData reads the customer id from bean and its observer writes into
 * the adapter that initView creates. Each list the view model emits replaces the rows on screen.
 * Tapping the back button finishes the activity.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.CrmUserVisitBean;

import java.util.ArrayList;
import java.util.List;

public class FlowDetailsActivity extends BaseActivity {


    @BindView(R.id.rcy)
    RecyclerView rcy;
    private TextView tvWriteTitle, tvHao, tvName, tvCar;
    private FlowDetailsAdapter adapter;
    /**
     * Shared with the adapter, which receives this same list; each update clears and refills it in
     * place.
     */
    private List<CrmUserVisitBean.UserVisitListBean> list = new ArrayList<>();
    private CRMViewModel viewModel;
    private CrmUserVisitBean.UserVisitListBean bean;
    /**
     * Never changed in this class, so only page 1 is requested.
     */
    private int page=1;

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_flow_details;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        viewModel = new ViewModelProvider(this).get(CRMViewModel.class);
        // The request starts before the observer is attached; LiveData hands its latest value to a
        // newly active observer, so a result that arrives early is still delivered.
        viewModel.getUserVisitMoreList(""+bean.getCustomer_id(),page);
        viewModel.visitListBeanMutableLiveData.observe(this, new Observer<List<CrmUserVisitBean.UserVisitListBean>>() {
            @Override
            public void onChanged(List<CrmUserVisitBean.UserVisitListBean> userVisitListBeans) {

                if (userVisitListBeans != null) {
                    for (int i = 0; i < userVisitListBeans.size(); i++) {
                        // Removes the first empty path from each visit's media list so that it is
                        // not shown as a picture.
                        userVisitListBeans.get(i).getUser_media().remove("");
                    }
                }

                // A null emission clears the list, leaving only the header row on screen.
                list.clear();
                if (userVisitListBeans != null) {
                    list.addAll(userVisitListBeans);
                }
                adapter.setNewData(list);
            }
        });

    }

    private void initView() {
        bean = (CrmUserVisitBean.UserVisitListBean) getIntent().getSerializableExtra("bean");
        View head = View.inflate(this, R.layout.flow_details_head, null);
        adapter = new FlowDetailsAdapter(R.layout.flow_details_item, list,1);
        // The header takes adapter position 0; with type 1, FlowDetailsAdapter treats position 1
        // as the first visit.
        adapter.addHeaderView(head);
        rcy.setAdapter(adapter);


        tvWriteTitle = head.findViewById(R.id.tv_write_title);
        tvHao = head.findViewById(R.id.tv_hao);
        tvName = head.findViewById(R.id.tv_name);
        tvCar = head.findViewById(R.id.tv_car);

        tvWriteTitle.setText(bean.getCompany());
        tvHao.setText("账号：" + bean.getPhone());
        tvName.setText("姓名：" + bean.getFull_name());

        StringBuilder sb = new StringBuilder();
        List<String> user_brands = bean.getUser_brands();//品牌
        // Joins brands with a full-width semicolon, e.g. [A, B, C] gives "A；B；C"; an empty list
        // leaves only the prefix.
        for (String user_brand : user_brands) {
            if (sb.length() != 0) {
                sb.append("；");
            }
            sb.append(user_brand);
        }

        tvCar.setText("主营车系：" + sb.toString());

    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();
    }
}
