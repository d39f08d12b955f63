/*
 * Shows a header and a list of special part search results, taken from the arguments bundle built
 * by newInstance and later replaceable through setData. initView reads the bundle and wraps the
 * list in a PartDetailsAdapter with an empty-state view. It then attaches the adapter to the
 * RecyclerView, wires the child-click handlers and sets the header from mainStruct. Each click on
 * an item's child view is routed by view id: open SearchActivity, open the quantity screen, open a
 * details screen, or copy the part code. The handlers read the partList field at click time, so
 * after setData they index the new list.
 */
package com.bellabex.autopartsmaster.special;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseFragment;
import com.bellabex.autopartsmaster.query.parts.details.PartDetailsActivity;
import com.bellabex.autopartsmaster.query.vin.search.SearchActivity;
import com.bellabex.autopartsmaster.special.adapter.PartDetailsAdapter;
import com.bellabex.autopartsmaster.special.bean.SpecialPartSearchBean;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.util.ArrayList;
import java.util.List;

public class PartListFragment extends BaseFragment {
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * mcid, vin and brandCode come only from the arguments and are passed on unchanged to the
     * screens the click handlers open; mainStruct is the header text.
     */
    private String mcid, vin, brandCode, mainStruct;
    private PartDetailsAdapter partDetailsAdapter;
    /**
     * Starts as an empty list, so without arguments the adapter and the size log still get a
     * non-null list.
     */
    private List<SpecialPartSearchBean> partList = new ArrayList<>();

    public PartListFragment() {
    }

    /**
     * The bundle keys written here must match the ones initView reads; the code parameter is
     * stored under "brandCode", and the list is an ArrayList so it can go in as a Serializable.
     */
    public static PartListFragment newInstance(String vin,String code, String mcid, ArrayList<SpecialPartSearchBean> bean, String mainStruct) {
        final PartListFragment fragment = new PartListFragment();
        final Bundle arguments = new Bundle();
        arguments.putString("vin", vin);
        arguments.putString("brandCode", code);
        arguments.putString("mcid", mcid);
        arguments.putString("mainStruct", mainStruct);
        arguments.putSerializable("list", bean);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Must run after initView, because partDetailsAdapter and tvHead are only set there and
     * calling earlier throws NullPointerException; swapping the field keeps the click handlers'
     * positions in step with what the adapter shows.
     */
    public void setData(ArrayList<SpecialPartSearchBean> partList, String mainStruct) {
        this.partList = partList;
        this.mainStruct = mainStruct;
        Log.i("aassddddd2", partList.size() + "");
        partDetailsAdapter.setNewData(partList);
        getTitle();
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.fragment_part_list;
    }

    @Override
    protected void initView() {
        // With no arguments every string field stays null and partList keeps its empty default.
        if (this.getArguments() != null) {
            brandCode = this.getArguments().getString("brandCode");
            vin = this.getArguments().getString("vin");
            mcid = this.getArguments().getString("mcid");
            mainStruct = this.getArguments().getString("mainStruct");
            // Relies on newInstance having stored the list under "list".
            partList = (ArrayList<SpecialPartSearchBean>) this.getArguments().getSerializable("list");
        }
        partDetailsAdapter = new PartDetailsAdapter(R.layout.part_special_item, partList);
        // Inflated without a parent; the adapter displays it while the list has no items.
        View view = View.inflate(getContext(), R.layout.layout_empty, null);
        partDetailsAdapter.setEmptyView(view);
        recyclerView.setAdapter(partDetailsAdapter);
        // The listener needs the adapter, so it is wired only after the adapter exists.
        initListener();
        getTitle();
        Log.i("aassddddd", partList.size() + "");
    }

    private void getTitle() {
        String text = mainStruct;
        tvHead.setText(text);
    }

    private void initListener() {
        partDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img:
                        //图片
                        String goodCode;
                        // Special items search by specialCode, all others by code; the quantity
                        // button below makes the same choice.
                        if (partList.get(position).isSpecial) {
                            goodCode = partList.get(position).specialCode;
                        } else {
                            goodCode = partList.get(position).code;
                        }
                        SearchActivity.start(getContext(), mcid, vin, brandCode, 2, vin, goodCode);
                        break;
                    case R.id.img_quantity:
                        // The chosen code goes to the quantity screen under the key "pid",
                        // together with the vin.
                        Intent intent = new Intent(getContext(), SpecialQuantityActivity.class);
                        if (partList.get(position).isSpecial) {
                            intent.putExtra("pid", partList.get(position).specialCode);
                        } else {
                            intent.putExtra("pid", partList.get(position).code);
                        }
                        intent.putExtra("vin", vin);
                        startActivity(intent);
                        break;
                    case R.id.tv_details:

                        // Only special items open SpecialPartDetailsActivity with their own
                        // fields; the rest open PartDetailsActivity with brandCode and the plain
                        // code.
                        if (partList.get(position).isSpecial) {
                            Intent i = new Intent(getContext(), SpecialPartDetailsActivity.class);
                            i.putExtra("code", partList.get(position).code);
                            i.putExtra("part_name", partList.get(position).part_name);
                            // Extra keys are matched by exact string, so the receiving activity
                            // must read this key spelled as written.
                            i.putExtra("procuct_params", partList.get(position).product_params);
                            i.putExtra("brand_names", partList.get(position).brand_names);

                            i.putExtra("goods_cst_id", partList.get(position).goods_cst_id);
                            i.putExtra("goods_id", partList.get(position).goods_id);

                            // The price extra is added only when ugc_tags exists and sale_price is
                            // non-empty; otherwise the extra is simply absent.
                            if (partList.get(position).ugc_tags != null && !TextUtils.isEmpty(partList.get(position).ugc_tags.sale_price))
                                i.putExtra("price", partList.get(position).ugc_tags.sale_price);

                            startActivity(i);
                        } else {
                            PartDetailsActivity.start(getContext(), brandCode, partList.get(position).code, "", 1, "零件号");
                        }
                        break;
                    case R.id.tv_code:
                        // Copies the plain code even for special items, not specialCode.
                        CopyUtil.copyText(partList.get(position).code);
                        ToastMaker.show("复制成功");
                        break;
                }
            }
        });
    }
}
