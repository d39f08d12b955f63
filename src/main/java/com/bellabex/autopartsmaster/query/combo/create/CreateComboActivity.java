/*
 * Screen for creating or editing a combo of parts: the launch extras decide create versus edit
 * mode, the brand scope shown, and which loaded parts start selected. Building the presenter in
 * onCreate starts the part load at once, and showItemList later hands the loaded list to both the
 * main selection list and the search popup's adapter. The search popup filters that list and adds
 * picked parts to the selection. The save button joins the selected stdids and passes them, the
 * brand scope, the name and packageX to the presenter, which closes the screen through onSaveCombo
 * once the server reports success.
 */
package com.bellabex.autopartsmaster.query.combo.create;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnero.utils.ToastUtil;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.ComboPartEntity;
import com.bellabex.autopartsmaster.events.ComboEvent;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateComboActivity extends BaseActivity implements CreateComboContract.View {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.apply_brand_tv)
    TextView applyBrandTv;
    @BindView(R.id.switch_apply_brand_tv)
    TextView switchApplyBrandTv;
    @BindView(R.id.combo_name_et)
    EditText comboNameEt;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.part_rv)
    RecyclerView partRv;
    @BindView(R.id.edit)
    TextView editView;

    /**
     * Set through setPresenter from the presenter's constructor, which runs inside onCreate.
     */
    private CreateComboContract.Presenter mPresenter;
    /**
     * Stays null until showItemList runs, which is why the save path checks it for null.
     */
    private ComboPartAdapter mPartAdapter;
    private ComboPartSearchAdapter mSearchAdapter;
    private PopupWindow mPopup;
    private String mApplyBrand;
    private String mBrand;
    private String mBrandName;
    /**
     * Empty or null means create mode; otherwise the title switches to edit and the value is
     * passed on so the presenter sends an update instead of an add.
     */
    private String mPackageX;
    /**
     * Parts of the combo being edited; used only in showItemList to preselect loaded entities with
     * the same stdid.
     */
    private ArrayList<ComboPartEntity> mPart;

    /**
     * When true, save sends the literal brand "all" instead of mBrand; flipped by the switch
     * label.
     */
    private boolean mIsApplayAll;

    /**
     * Create-mode launch: brand scope "all", and no packageX, name or parts, so the screen opens
     * with an empty name and nothing preselected.
     */
    public static void startCreateCombo(Context context, String brand, String brandName) {
        startCreateCombo(context, "all", brand, brandName, null, null, null);
    }

    /**
     * The extra keys written here must match the ones read back in onCreate.
     */
    public static void startCreateCombo(Context context, String applyBrand, String brand, String brandName, String packageX, String name, ArrayList<ComboPartEntity> part) {
        Intent intent = new Intent(context, CreateComboActivity.class);
        intent.putExtra("applyBrand", applyBrand);
        intent.putExtra("brandCode", brand);
        intent.putExtra("brandName", brandName);
        intent.putExtra("packageX", packageX);
        intent.putExtra("name", name);
        intent.putParcelableArrayListExtra("part", part);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_create_combo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after super.onCreate, so they must already be bound by
        // then.
        super.onCreate(savedInstanceState);
        title.setText("创建套餐");
        right.setVisibility(View.VISIBLE);
        right.setText("保存");
        mApplyBrand = getIntent().getStringExtra("applyBrand");
        mBrand = getIntent().getStringExtra("brandCode");
        mBrandName = getIntent().getStringExtra("brandName");
        mPackageX = getIntent().getStringExtra("packageX");
        String name = getIntent().getStringExtra("name");
        mPart = getIntent().getParcelableArrayListExtra("part");
        // The constructor calls setPresenter on this activity and starts loading, so mPresenter is
        // set before this line returns.
        new CreateComboPresenter(this);
        // Replaces the title set above: an empty packageX gives the create title, any other value
        // the edit title.
        title.setText(TextUtils.isEmpty(mPackageX) ? "创建套餐" : "修改套餐");
        comboNameEt.setText(name);

        // Reuses name for the brand label; a null brand name becomes empty so string concatenation
        // does not print "null".
        name = TextUtils.isEmpty(mBrandName) ? "" : mBrandName;

        // Only the exact string "all" selects all brands; null or any brand code means brand-only.
        mIsApplayAll = "all".equals(mApplyBrand);
        // Same label logic as switchApply, so the two must be kept in step.
        if (mIsApplayAll) {
            applyBrandTv.setText("套餐默认适用于 全部品牌");
            switchApplyBrandTv.setText("设为仅" + name + "品牌可用");
        } else {
            applyBrandTv.setText("套餐默认适用于 " + name);
            switchApplyBrandTv.setText("设为全部品牌可用");
        }

        initPopup();
    }

    private void initPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_layout_search_combo, null);
        ClearEditTextWithIcon edit = (ClearEditTextWithIcon) contentView.findViewById(R.id.edit);
        edit.setClearTextIcon(R.drawable.icon_close);
        edit.setIconResource(R.drawable.ic_search_gray);
        TextView cancelTv = (TextView) contentView.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches only when a key event with ACTION_DOWN comes with the editor action;
                // returning false leaves the default editor action handling in place.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    queryParts(v.getText().toString().trim());
                    // Hides the keyboard after a search so the result list is not covered.
                    InputMethodManager im = (InputMethodManager) MainApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });
        RecyclerView searchRv = (RecyclerView) contentView.findViewById(R.id.search_combo_rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        searchRv.setLayoutManager(manager);
        mSearchAdapter = new ComboPartSearchAdapter();
        mSearchAdapter.setListener(new ComboPartSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ComboPartEntity entity) {
                // Position passed to sortData: the entity's index in the shown data, or 0 when it
                // is absent, e.g. index 3 gives sortData(3) and -1 gives sortData(0).
                int index = mPartAdapter.getShowData().indexOf(entity);
                index = index == -1 ? 0 : index;
                // The picked entity is put at the front of the selected list before the list is
                // re-sorted.
                mPartAdapter.getSelectedData().add(0, entity);
                mPartAdapter.sortData(index);
                ToastUtil.show(CreateComboActivity.this, "添加成功");
            }
        });
        searchRv.setAdapter(mSearchAdapter);
        // The WRAP_CONTENT height given here is replaced by MATCH_PARENT just below.
        mPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 需要设置一下此参数，点击外边可消失
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // 设置此参数获得焦点，否则无法点击
        mPopup.setFocusable(true);
        //设置点击窗口外边窗口消失
        mPopup.setOutsideTouchable(true);
    }

    /**
     * Filtering goes through the search adapter's Filter; the edit-button path passes null here
     * before showing the popup.
     */
    private void queryParts(String query) {
        Filter filter = mSearchAdapter.getFilter();
        filter.filter(query);
    }

    @OnClick({R.id.left, R.id.switch_apply_brand_tv, R.id.right, R.id.edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right: // 保存
                // The name is trimmed, so a name of only spaces is rejected like an empty one.
                String name = comboNameEt.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastMaker.show("套餐名字不能为空");
                    return;
                }

                // Saving before the part list has loaded leaves mPartAdapter null and shows the
                // same prompt as an empty selection.
                List<ComboPartEntity> selectedData = mPartAdapter == null ? null : mPartAdapter.getSelectedData();
                if (selectedData == null || selectedData.isEmpty()) {
                    ToastMaker.show("请至少选择一项");
                    return;
                }

                // Joins stdids with commas and no trailing comma, e.g. stdids 12, 34, 56 give
                // "12,34,56".
                StringBuilder builder = new StringBuilder();
                for (int index = 0; index < selectedData.size(); index ++) {
                    builder.append(selectedData.get(index).stdid);
                    if (index != selectedData.size() - 1) builder.append(",");
                }

                String brand = mIsApplayAll ? "all" : mBrand;
                mPresenter.saveCombo(builder.toString(), brand, name, mPackageX);
                break;
            case R.id.switch_apply_brand_tv:
                // Flipping the scope only relabels the screen; it takes effect when save reads
                // mIsApplayAll.
                mIsApplayAll = !mIsApplayAll;
                switchApply();
                break;
            case R.id.edit:
                queryParts(null);
                // Moves the popup up by the edit view's height plus its top margin, e.g. height 40
                // and margin 10 give a y offset of -50, so the popup starts at the top of the edit
                // view's margin box instead of below it.
                mPopup.showAsDropDown(editView, 0, - editView.getHeight() - ((ViewGroup.MarginLayoutParams) editView.getLayoutParams()).topMargin);
                break;
            default:
                break;
        }
    }

    /**
     * Also bound to the switch label; its body is empty and it runs after onViewClicked(View) for
     * the same click.
     */
    @OnClick(R.id.switch_apply_brand_tv)
    public void onViewClicked() {
    }

    /**
     * Mirrors the label logic in onCreate, with a null brand name shown as empty.
     */
    private void switchApply() {
        if (mIsApplayAll) {
            String name = TextUtils.isEmpty(mBrandName) ? "" : mBrandName;
            applyBrandTv.setText("套餐默认适用于 全部品牌");
            switchApplyBrandTv.setText("设为仅" + name + "品牌可用");
        } else {
            String name = TextUtils.isEmpty(mBrandName) ? "" : mBrandName;
            applyBrandTv.setText("套餐默认适用于 " + name);
            switchApplyBrandTv.setText("设为全部品牌可用");
        }
    }

    @Override
    public void setPresenter(CreateComboContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Marks each loaded entity whose stdid matches a preloaded part as selected before the
     * adapters are built, so sorting and the count include them; each part stops at its first
     * match.
     */
    @Override
    public void showItemList(List<ComboPartEntity> data) {
        if (mPart != null && !mPart.isEmpty()) {
            for (ComboPartEntity part : mPart) {
                for (ComboPartEntity entity : data) {
                    if (part.stdid.equals(entity.stdid)) {
                        entity.isSelected = true;
                        break;
                    }
                }
            }
        }

        // Relies on mSearchAdapter from initPopup; both adapters are handed the same data list.
        mSearchAdapter.setData(data);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        partRv.setLayoutManager(manager);

        mPartAdapter = new ComboPartAdapter(manager, data);
        // Each click recounts the selected data and refreshes the count label.
        mPartAdapter.setListener(new ComboPartAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ComboPartEntity entity) {
                int count = mPartAdapter.getSelectedData().size();
                countTv.setText("已选择(" + count + ")项");
            }
        });
        mPartAdapter.sortData(0);
        partRv.setAdapter(mPartAdapter);

        // Shows the count for the preselected state before any click.
        int count = mPartAdapter.getSelectedData().size();
        countTv.setText("已选择(" + count + ")项");
    }

    @Override
    public void onSaveCombo() {
        // Posts a ComboEvent on the default EventBus before closing the screen.
        EventBus.getDefault().post(new ComboEvent());
        ToastMaker.show("保存成功");
        finish();
    }

    @Override
    public void showPartFailed(int img, String msg) {

    }
}
