/*
 * Runs the parts cart screen. It loads the cart through the presenter on every resume and on
 * pull-to-refresh, shows the sections in OfferAdapter, and keeps a select-all icon and a confirm
 * button whose label carries the number of selected parts. The fragment and the adapter share one
 * list of OfferCarEntity, so selection flags flipped by either side are seen by both, and
 * onSelectedChange recomputes the select-all icon and the button after every change. Selected
 * parts go as JSON to createQuotation, header and row deletes go to detailCart, and onDetailCart
 * reloads the list.
 */
package com.bellabex.autopartsmaster.offer.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.archives.MaintainArchivesActivity;
import com.bellabex.autopartsmaster.archives.create.CreateArchivesActivity;
import com.bellabex.autopartsmaster.base.BaseFragment;
import com.bellabex.autopartsmaster.data.entity.CartEntity;
import com.bellabex.autopartsmaster.data.entity.CartPartBean;
import com.bellabex.autopartsmaster.data.entity.EditQuotationEntity;
import com.bellabex.autopartsmaster.data.entity.OfferCarEntity;
import com.bellabex.autopartsmaster.offer.edit.EditSubmitQuotationActivity;
import com.bellabex.autopartsmaster.offer.quotation.QuotationActivity;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferCartFragment extends BaseFragment implements
        View.OnClickListener,
        OfferAdapter.OnSelectedChangeListener,
        OfferCartContract.View {

    private OfferCartContract.Presenter mPresenter;
    /**
     * Starts empty so onSelectedChange can run before any data arrives. updateList replaces it
     * with the loaded list and hands the same reference to the adapter.
     */
    private List<OfferCarEntity> mData = new ArrayList<>();
    private OfferAdapter mAdapter;
    private TextView mTitleTv;
    private TextView mDeleteTv;
    private RecyclerView mOfferPartRv;
    private ImageView mCheckAllIv;
    private AppCompatButton mConfirmOffer;
    private TextView mResultTv;
    private SwipeRefreshLayout mCartSrl;
    private TextView mQuotationTv;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Analytics page end and page start are paired as the fragment is hidden and shown again.
        if (hidden) {
            JAnalyticsInterface.onPageEnd(getActivity(), "配件单");
        } else {
            JAnalyticsInterface.onPageStart(getActivity(), "配件单");
        }
    }

    public static OfferCartFragment newInstance() {
        return new OfferCartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offer_car, container, false);
        mQuotationTv = (TextView) view.findViewById(R.id.quotation_tv);
        mTitleTv = (TextView) view.findViewById(R.id.title_tv);
        mDeleteTv = (TextView) view.findViewById(R.id.delete_tv);
        mCartSrl = (SwipeRefreshLayout) view.findViewById(R.id.cart_srl);
        mOfferPartRv = (RecyclerView) view.findViewById(R.id.offer_part_rv);
        mCheckAllIv = (ImageView) view.findViewById(R.id.check_all_iv);
        mConfirmOffer = (AppCompatButton) view.findViewById(R.id.confirm_offer);
        mResultTv = (TextView) view.findViewById(R.id.result_tv);

        view.findViewById(R.id.create_archives_tv).setOnClickListener(this);
        view.findViewById(R.id.offer_tv).setOnClickListener(this);
        view.findViewById(R.id.send_friend_tv).setOnClickListener(this);

        // The button shows a count of zero before anything loads.
        mConfirmOffer.setText(getResources().getString(R.string.confirm_offer, 0));

        // mPresenter is only assigned through setPresenter. onResume and the refresh listener call
        // it, so it must be set before they run.
        new OfferCartPresenter(this);
        mOfferPartRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mOfferPartRv.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mOfferPartRv.setAdapter(mAdapter = new OfferAdapter());
        mAdapter.setOnSelectedChangeListener(this);
        mQuotationTv.setOnClickListener(this);
        mDeleteTv.setOnClickListener(this);
        mCheckAllIv.setOnClickListener(this);
        mConfirmOffer.setOnClickListener(this);

        mCartSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.requestCartList();
            }
        });
        // With mData still empty, this unchecks the select-all icon, shows a count of zero and
        // disables the confirm button.
        onSelectedChange();
        return view;
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.fragment_offer_car;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onSelectedChange() {
        // An empty list never counts as all selected. Example: sections with isSelectedAll true
        // and false leave the icon unchecked. Parts on, off and on across them give a count of 2
        // and an enabled button.
        boolean isSelectedALL = !mData.isEmpty();
        for (OfferCarEntity entity : mData) {
            if (!entity.isSelectedAll) {
                isSelectedALL = false;
                break;
            }
        }
        mCheckAllIv.setSelected(isSelectedALL);
        int selectedCount = 0;
        for (OfferCarEntity entity : mData) {
            for (CartPartBean bean : entity.data) {
                if (bean.isSelectedPart) {
                    selectedCount++;
                }
            }
        }
        mConfirmOffer.setText(getResources().getString(R.string.confirm_offer, selectedCount));
        mConfirmOffer.setEnabled(selectedCount > 0);
    }

    @Override
    public void onDelete(OfferCarEntity entity) {
        JEventUtils.onCountEvent("offer_detail");
        List<String> pidUList = new ArrayList<>();
        List<String> spcartsKeys = new ArrayList<>();
        for (CartPartBean bean : entity.data) {
            pidUList.add(bean.pid_u);
            spcartsKeys.add(bean.spcarts_key);
        }
        // List.toString joins the items with ", " inside brackets, so stripping the brackets
        // leaves "a, b" for parts a and b. A section with no parts yields empty strings, and no
        // request is sent.
        String pidStr = pidUList.toString().replace("[", "").replace("]", "");
        String spcartsKeyStr = spcartsKeys.toString().replace("[", "").replace("]", "");
        if (!(TextUtils.isEmpty(pidStr) || TextUtils.isEmpty(spcartsKeyStr))) {
            mPresenter.detailCart(pidStr, spcartsKeyStr);
        }
    }

    @Override
    public void onDeleteItem(CartPartBean cartPartBean) {
        // A single part goes to detailCart with its own two keys, without joining.
        mPresenter.detailCart(cartPartBean.pid_u, cartPartBean.spcarts_key);
    }

    public void setQuotationHide() {
        mQuotationTv.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start is logged only when the fragment is actually showing, but the cart is
        // reloaded on every resume.
        if (!isHidden() && getUserVisibleHint()) {
            JAnalyticsInterface.onPageStart(getActivity(), "配件单");
        }
        mPresenter.requestCartList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quotation_tv:
                JEventUtils.onCountEvent("offer_history");
                QuotationActivity.startActivity(getContext());
                break;
            case R.id.create_archives_tv:
                CreateArchivesActivity.startCreateArchivesActivity(this.getContext());
                break;
            case R.id.delete_tv:
                MaintainArchivesActivity.startMaintainArchivesActivity(getContext());
                break;
            case R.id.check_all_iv: // 全选
                JEventUtils.onCountEvent("offer_check_all");
                // Works out whether every section is fully selected, then inverts that. If all are
                // selected, everything is cleared; otherwise everything is selected. With an empty
                // list the result is false and nothing changes.
                boolean isSelected = true;
                for (OfferCarEntity entity : mData) {
                    if (!entity.isSelectedAll) {
                        isSelected = false;
                        break;
                    }
                }
                isSelected = !isSelected;
                for (OfferCarEntity entity : mData) {
                    entity.isSelectedAll = isSelected;
                    for (CartPartBean bean : entity.data) {
                        bean.isSelectedPart = isSelected;
                    }
                }
                // The shared entities were changed directly, so the adapter is told first and the
                // button count is recounted after.
                mAdapter.notifyDataSetChanged();
                onSelectedChange();
                break;
            case R.id.confirm_offer:
            case R.id.offer_tv: // 开始配件报价
                JEventUtils.onCountEvent("offer_confirm_offer");
                // The confirm button and offer_tv both land here. This builds one object per
                // selected part across all sections, such as [{"pid_u":…,"spcarts_key":…}]. With
                // nothing selected it shows a toast and returns without calling the presenter.
                JSONArray jsonArray = new JSONArray();
                for (OfferCarEntity entity : mData) {
                    for (CartPartBean bean : entity.data) {
                        if (bean.isSelectedPart) {
                            JSONObject jsonEntity = null;
                            try {
                                jsonEntity = new JSONObject();
                                jsonEntity.put("pid_u", bean.pid_u);
                                jsonEntity.put("spcarts_key", bean.spcarts_key);
                                jsonArray.put(jsonEntity);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                if (jsonArray.length() == 0) {
                    ToastMaker.show("需要至少选择一个");
                    return;
                }
                // 请求创建报价单
                mPresenter.createQuotation(jsonArray.toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(OfferCartContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateList(CartEntity entity) {
        // The response can arrive after the fragment is detached, when getResources would fail, so
        // it is dropped.
        if (!isAdded()) {
            return;
        }
        mCartSrl.setRefreshing(false);
        int total_quantity = entity.total_quantity;
        // A missing data_arr becomes an empty list, so the loops here and in the adapter meet no
        // null. The same list goes to the adapter and replaces the old data rather than appending
        // to it.
        mData = entity.data_arr == null ? new ArrayList<>() : entity.data_arr;
        mTitleTv.setText(getResources().getString(R.string.offer_title, total_quantity));
        mAdapter.setData(mData, false);
        onSelectedChange();
    }

    @Override
    public void showHintMessage(String value) {
        mCartSrl.setRefreshing(false);
        // A message that is already showing keeps its text; a later call only stops the refresh
        // spinner.
        if (mResultTv.getVisibility() != View.VISIBLE) {
            mResultTv.setText(value);
            mResultTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideMessage() {
        if (mResultTv.getVisibility() != View.GONE) {
            mResultTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetailCart() {
        // Reloads the cart once the result of detailCart is reported, so the list shows the new
        // state.
        mPresenter.requestCartList();
    }

    @Override
    public void onCreateQuotation(EditQuotationEntity entity) {
        EditSubmitQuotationActivity.startActivity(getContext(), entity);
    }
}
