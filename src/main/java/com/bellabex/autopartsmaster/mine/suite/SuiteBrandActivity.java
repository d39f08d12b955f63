/*
 * Shows a titled list screen fed by IndexViewModel. onCreate builds the views, binds an
 * IndexOrderAdapter over an initially empty list, calls getRoleList on the view model, and then
 * replaces the adapter data each time orderData emits. The back button is the only click source,
 * and it closes the screen.
 */
package com.bellabex.autopartsmaster.mine.suite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.query.IndexOrderAdapter;
import com.bellabex.autopartsmaster.query.IndexViewModel;
import com.bellabex.autopartsmaster.query.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

public class SuiteBrandActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton left;
    private TextView title;
    private RecyclerView brandListRv;
    private IndexOrderAdapter adapter;
    private List<OrderBean> list = new ArrayList<>();
    private IndexViewModel viewModel;

    /**
     * Launches the screen with an explicit intent that carries no extras, so callers need nothing
     * but a Context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SuiteBrandActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_suite_brand;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        left = findViewById(R.id.left);
        title = findViewById(R.id.title);
        brandListRv = findViewById(R.id.brand_list_rv);
        title.setText("我的套餐");
        adapter = new IndexOrderAdapter(R.layout.item_index_order, list);
        brandListRv.setAdapter(adapter);
        left.setOnClickListener(this);

        viewModel = new ViewModelProvider(this).get(IndexViewModel.class);
        viewModel.getRoleList();
        // LiveData hands its latest value to a newly active observer, so a value set before this
        // registration still reaches the adapter. The observer is tied to this activity's
        // lifecycle and is dropped when the activity is destroyed.
        viewModel.orderData.observe(this, new Observer<List<OrderBean>>() {
            @Override
            public void onChanged(List<OrderBean> orderBeans) {
                adapter.setNewData(orderBeans);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left) {
            // Finishes the activity, running a shared-element return transition when one was set
            // up.
            supportFinishAfterTransition();
        }
    }
}
