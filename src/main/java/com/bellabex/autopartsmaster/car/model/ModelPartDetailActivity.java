/*
 * Shows the parts found for one vehicle query in a list, and lets the user pull up a bottom sheet
 * of suppliers for a chosen part. onCreate reads the launch extras and picks either a part-detail
 * or a label-detail request. The presenter answers through the ModelCarContract.View callbacks
 * onLoadPartDetail, onDocument, showSupplier and onEnquiry. The "pids" extra seeds the list's head
 * rows until a two-list answer replaces the adapter. mSupplierCount is shared between showSupplier
 * and the sheet callback so the count label matches the latest supplier list in every sheet state.
 */
package com.bellabex.autopartsmaster.car.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.car.model.dialog.EnquiryDialogFragment;
import com.bellabex.autopartsmaster.car.model.document.DocumentActivity;
import com.bellabex.autopartsmaster.data.entity.CarModelImageEntity;
import com.bellabex.autopartsmaster.data.entity.CarModelPartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.CarModelPartEntity;
import com.bellabex.autopartsmaster.data.entity.DocumentEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailSupplierEntity;
import com.bellabex.autopartsmaster.data.entity.PointEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.BottomSheetBehavior;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;
import com.bellabex.autopartsmaster.widget.LoadingDialog;
import com.bellabex.autopartsmaster.widget.MessageDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 零件详情页，底部可上拉查看供应商清单
 */
public class ModelPartDetailActivity extends BaseActivity implements ModelCarContract.View, ModelPartDetailAdapter.OnItemClickListener {

    /**
     * Replaced by the two-list onLoadPartDetail; the item click listener is re-attached to each
     * new instance.
     */
    private ModelPartDetailAdapter mAdapter;
    private ModelSupplierAdapter mSupplierAdapter;

    @BindView(R.id.part_rv)
    RecyclerView partRv;
    @BindView(R.id.empty_ll)
    View emptyLl;
    @BindView(R.id.tips_iv)
    ImageView tipsIv;
    @BindView(R.id.supplier_count_tv)
    TextView countTv;
    @BindView(R.id.supplier_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.supplier_list_ll)
    LinearLayout supplierListLl;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.duration_tv)
    TextView durationTv;
    @BindView(R.id.maintenance_document_tv)
    TextView maintenanceDocumentTv;

    private int mFrom;
    /**
     * Size of the last supplier list from showSupplier, read by the sheet callback to build the
     * count label; 0 until the first result.
     */
    private int mSupplierCount;
    private String mTitle;
    private String mVin;
    private String mFeedcontent;
    private ModelCarContract.Presenter mPresenter;
    /**
     * Rows from the "pids" extra, used as the first adapter's head rows; null when the label
     * launcher was used, since it never puts "pids".
     */
    private ArrayList<CarModelPartDetailEntity> mPids;

    /**
     * Created lazily in onAddClick and set back to null in showSupplier, so each supplier request
     * gets a fresh dialog.
     */
    private LoadingDialog mProgressDialog;
    private BottomSheetBehavior<LinearLayout> mSupplierBehavior;
    /**
     * Document list from the last onDocument that reported wxdoc_support 1; stays null until then
     * and is passed as is to DocumentActivity.
     */
    private ArrayList<DocumentEntity.WxdocBean> mWxdoc;

    /**
     * 按 stdid / param 查询零件详情
     */
    public static void startModelPartDetailActivity(Context context, int from,
                                                    String title,
                                                    String vin,
                                                    String brand,
                                                    String label,
                                                    String auth,
                                                    String stdid,
                                                    String param,
                                                    ArrayList<CarModelPartDetailEntity> pids, String feedcontent) {
        // Leaves std_label_id unset, which makes onCreate take the postCarModelPartDetail branch.
        Intent intent = new Intent(context, ModelPartDetailActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("title", title);
        intent.putExtra("vin", vin);
        intent.putExtra("brand", brand);
        intent.putExtra("label", label);
        intent.putExtra("auth", auth);
        intent.putExtra("stdid", stdid);
        intent.putExtra("param", param);
        intent.putExtra("pids", pids);
        intent.putExtra("feedcontent", feedcontent);
        context.startActivity(intent);
    }

    /**
     * 按 std_label_id / position 查询标签详情
     */
    public static void startModelPartDetailActivity(Context context, int from,
                                                    String title,
                                                    String vin,
                                                    String brand,
                                                    String label,
                                                    String auth,
                                                    String stdLabelId,
                                                    String position, String feedcontent) {
        // Puts std_label_id and no "pids", so onCreate takes the postLabelsDetails branch with
        // mPids null; an empty stdLabelId still falls back to the part-detail branch with null
        // stdid and param.
        Intent intent = new Intent(context, ModelPartDetailActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("title", title);
        intent.putExtra("vin", vin);
        intent.putExtra("brand", brand);
        intent.putExtra("label", label);
        intent.putExtra("auth", auth);
        intent.putExtra("std_label_id", stdLabelId);
        intent.putExtra("position", position);
        intent.putExtra("feedcontent", feedcontent);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_model_part_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after super.onCreate, so the base class must have set the
        // layout and bindings by then.
        title.setText("详情");
        right.setVisibility(View.VISIBLE);
        right.setText("反馈");
        mFrom = getIntent().getIntExtra("from", 0);
        mTitle = getIntent().getStringExtra("title");
        String auth = getIntent().getStringExtra("auth");
        String brand = getIntent().getStringExtra("brand");
        String label = getIntent().getStringExtra("label");
        mVin = getIntent().getStringExtra("vin");
        String stdid = getIntent().getStringExtra("stdid");
        String param = getIntent().getStringExtra("param");
        mPids = getIntent().getParcelableArrayListExtra("pids");
        mFeedcontent = getIntent().getStringExtra("feedcontent");
        String stdLabelId = getIntent().getStringExtra("std_label_id");
        String position = getIntent().getStringExtra("position");

        // mPresenter is assigned only in setPresenter, so the calls below rely on this constructor
        // having called setPresenter with this view.
        new ModelCarPresenter(this);

        partRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with mPids as head rows and no data rows; the presenter's answer fills in the
        // rest.
        mAdapter = new ModelPartDetailAdapter(mPids);
        mAdapter.setOnItemClickListener(this);
        partRv.setAdapter(mAdapter);

        // An empty or absent std_label_id means the part launcher was used.
        if (TextUtils.isEmpty(stdLabelId)) {
            mPresenter.postCarModelPartDetail(stdid, mVin, auth, brand, param);
        } else {
            mPresenter.postLabelsDetails(mVin, auth, brand, stdLabelId, position);
        }
        // Runs for both launch paths; its answer arrives in onDocument and sets the work-hour and
        // document views.
        mPresenter.postDocCheck(mVin, auth, brand, label);

        // The sheet starts hidden and is moved only by showSupplier and the user, so no supplier
        // bar appears before a part's suppliers are loaded.
        mSupplierBehavior = BottomSheetBehavior.from(supplierListLl);
        // 5：隐藏
        mSupplierBehavior.setState(5);
        mSupplierBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            // The expanded state swaps the page title to the supplier list and drops the pull-up
            // hint; every other state, collapsed and hidden included, restores the detail title
            // and hint.
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // 3：展开
                if (newState == 3) {
                    tipsIv.setVisibility(View.GONE);
                    // For example, 3 suppliers read "3 家供应商" when expanded and "上拉查看 3 家供应商"
                    // otherwise.
                    countTv.setText(mSupplierCount + " 家供应商");
                    title.setText("供应商清单");
                } else {
                    tipsIv.setVisibility(View.VISIBLE);
                    countTv.setText("上拉查看 " + mSupplierCount + " 家供应商");
                    title.setText("详情");
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSupplierAdapter = new ModelSupplierAdapter();
        recyclerView.setAdapter(mSupplierAdapter);
        mSupplierAdapter.setOnItemClickListener(new ModelSupplierAdapter.OnItemClickListener() {
            @Override
            public void onSupplierClick(int position, PartDetailSupplierEntity supplierEntity, String liaison_tel) {
                // The dialog shows the raw phone number and cannot be dismissed by back or outside
                // taps, so the user must choose a button.
                ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(0);
                dialog.setMessage(liaison_tel);
                dialog.setPositiveButton("呼叫");
                dialog.setCancelable(false);
                dialog.setOnConfirmClickListener(() -> {
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + liaison_tel));
                    startActivity(intent);
                });
                dialog.show(getSupportFragmentManager(), "skip");
            }

            @Override
            public void onQueryClick(int position, PartDetailSupplierEntity supplierEntity, String pid, String brand_std, String label) {

                // Analytics only: records the pid and the supplier's company under the enquiry
                // event.
                Map<String, String> maps = new HashMap<>();
                maps.put("pid", pid);
                maps.put("被咨询供应商ID", supplierEntity.company);
                JEventUtils.onCountEvent("零件询价", maps);

                // The prefilled text holds pid, label and the stored user's mobile. Whatever text
                // the dialog hands back to onConfirmClick is what gets sent.
                // A guest has no stored phone: its line stays empty and the server answers.
                UserDataEntity user = PreferencesUtil.getUserData();
                EnquiryDialogFragment dialogFragment = EnquiryDialogFragment.getInstance("我想购买：" + pid + "（" + label + "），请联系我。\n我的电话：" + (user == null ? "" : user.mobile));
                dialogFragment.setOnConfirmClickListener(new EnquiryDialogFragment.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(String message) {
                        // The pid and brand_std are the values the supplier adapter passed to
                        // onQueryClick, so the enquiry is tied to the part whose suppliers are
                        // listed.
                        mPresenter.postEnquiryMsg(pid, brand_std, supplierEntity.ad_yc_id, message);
                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "alias");
            }
        });
    }

    @Override
    protected String getVinOrCarContent() {
        return mFeedcontent;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onLoadImage(CarModelImageEntity entity) {

    }

    @Override
    public void onLoadPartList(List<CarModelPartEntity> list) {
        // ignore
    }

    @Override
    public void onLoadPartDetail(List<CarModelPartDetailEntity> partList) {
        // The head rows are still mPids here, so the empty view shows only when both the launch
        // rows and the response are empty; for example, 2 pids and an empty response list just the
        // 2 head rows with no title row.
        boolean isPidsEmpty = mPids == null || mPids.isEmpty();
        boolean isListEmpty = partList == null || partList.isEmpty();
        if (isPidsEmpty && isListEmpty) {
            emptyLl.setVisibility(View.VISIBLE);
        } else {
            mAdapter.setData(partList);
        }
    }

    @Override
    public void onLoadPartDetail(List<CarModelPartDetailEntity> headList, List<CarModelPartDetailEntity> dataList) {
        // Rebuilds the adapter because head rows are fixed at construction: headList replaces
        // mPids as the head section.
        mAdapter = new ModelPartDetailAdapter(headList);
        mAdapter.setOnItemClickListener(this);
        partRv.setAdapter(mAdapter);

        // The empty view shows only when both sections are empty; a headList of 1 with an empty
        // dataList still lists that one row.
        boolean isHeadEmpty = headList == null || headList.isEmpty();
        boolean isDataEmpty = dataList == null || dataList.isEmpty();
        if (isHeadEmpty && isDataEmpty) {
            emptyLl.setVisibility(View.VISIBLE);
        } else {
            mAdapter.setData(dataList);
        }
    }

    @Override
    public void onLoadPoint(List<PointEntity> pointList) {
        // ignore
    }

    @Override
    public void onItemClick(int position, CarModelPartDetailEntity entity) {

    }

    @Override
    public void onAddClick(int position, CarModelPartDetailEntity entity) {
        Map<String, String> maps = new HashMap<>();
        maps.put("进入时零件编号", entity.pid);
        JEventUtils.onCountEvent("查看供应商", maps);

        // Reuses the dialog while a request is pending, so a second tap before showSupplier does
        // not stack another dialog.
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(this, true);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        // The answer comes back in showSupplier, which closes this dialog.
        mPresenter.requestPartSupplier(entity.pid, entity.brandCode, entity.label);
    }

    @Override
    public void showSupplier(List<PartDetailSupplierEntity> supplier, String label_name, String pid, String vin) {
        // Setting the dialog to null makes the next onAddClick build a new one.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        // supplier must be non-null; its size feeds both this label and the sheet callback.
        mSupplierCount = supplier.size();
        countTv.setText("上拉查看 " + mSupplierCount + " 家供应商");
        mSupplierAdapter.setData(supplier, label_name, pid, vin);
        // 4：收起
        mSupplierBehavior.setState(4);
    }

    @Override
    public void onEnquiry() {
        // Shows a fixed message; nothing else on the page changes.
        MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance(R.string.enquiry_message);
        messageDialogFragment.show(getSupportFragmentManager(), "msg");
    }

    @OnClick({R.id.left, R.id.right, R.id.duration_tv, R.id.maintenance_document_tv})
    public void onViewClicked(View view) {
        // duration_tv is bound to this handler but has no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                feedback();
                break;
            case R.id.maintenance_document_tv:
                // mWxdoc is still null if no onDocument has reported wxdoc_support 1.
                DocumentActivity.start(this, mWxdoc);
                break;
        }
    }

    @Override
    public void onDocument(DocumentEntity entity) {
        // Only 1 counts as supported; for example, wkhours 2 shows "维修工时：2小时", and any other flag
        // shows the placeholder text.
        if (entity.wkhours_support == 1) {
            durationTv.setText("维修工时：" + entity.wkhours + "小时");
        } else {
            durationTv.setText("维修工时：暂无");
        }

        // When unsupported, the button is hidden but an earlier mWxdoc is kept.
        if (entity.wxdoc_support == 1) {
            maintenanceDocumentTv.setVisibility(View.VISIBLE);
            mWxdoc = entity.wxdoc;
        } else {
            maintenanceDocumentTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(ModelCarContract.Presenter presenter) {
        mPresenter = presenter;
    }

}
