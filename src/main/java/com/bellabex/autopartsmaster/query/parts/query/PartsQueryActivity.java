/*
 * Drives the part-number search screen: the user picks a brand from an alphabetised,
 * letter-indexed list, types a part number, and the presenter answers through the
 * PartsQueryContract.View callbacks. mShotPidLength and mSelectedBrandCode, set when a brand row
 * is tapped, decide the minimum input length and whether onEditorAction calls checkPartBrand or
 * loadPartList. Results branch on count: none shows the no-result banner, one opens
 * PartDetailsActivity, several open MultiplePartFragment or ChoosePartActivity. History rows rerun
 * past queries, and mHeaderList ties brand rows to the index bar and floating headers.
 */
package com.bellabex.autopartsmaster.query.parts.query;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.BrandQueryInfoEntity;
import com.bellabex.autopartsmaster.data.entity.PartBrandEntity;
import com.bellabex.autopartsmaster.data.entity.PartListEntity;
import com.bellabex.autopartsmaster.data.entity.PartsQueryHistoryEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.remote.MallRemoteDataSource;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeActivity;
import com.bellabex.autopartsmaster.query.model.item.FloatingBarItemDecoration;
import com.bellabex.autopartsmaster.query.parts.choose.ChoosePartActivity;
import com.bellabex.autopartsmaster.query.parts.details.PartDetailsActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.ConfirmBuyDialogFragment;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;
import com.bellabex.autopartsmaster.widget.DrawableClickTextView;
import com.bellabex.autopartsmaster.widget.IndexBar;
import com.bellabex.autopartsmaster.widget.PromptView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public class PartsQueryActivity extends BaseActivity implements
        PartsQueryContract.View,
        TextView.OnEditorActionListener,
        MultiplePartFragment.OnMultiplePartFragmentListener {

    private static final String TAG = PartsQueryActivity.class.getSimpleName();

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.btn_clear)
    ImageButton mBtnClear;
    @BindView(R.id.recycler_view_history)
    RecyclerView mRecyclerViewHistory;
    @BindView(R.id.history)
    DrawableClickTextView mHistory;
    @BindView(R.id.tv_search_no_result)
    TextView mTvSearchNoResult;
    @BindView(R.id.tv_server_error)
    TextView mTvServerError;
    @BindView(R.id.history_layout)
    LinearLayout mHistoryLayout;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.prompt)
    PromptView mPromptView;
    @BindView(R.id.tv_brand)
    TextView mTvBrand;
    @BindView(R.id.recycler_view_brand)
    RecyclerView mRecyclerViewBrand;
    @BindView(R.id.brand_list_rl)
    RelativeLayout mBrandListRl;


    private PartsQueryContract.Presenter mPresenter;

    private ConfirmDialogFragment mConfirmDialog;
    private ConfirmBuyDialogFragment mConfirmBuyDialog;
    private IndexBar mIndexBar;
    private LinearLayoutManager mLayoutManager;

    /**
     * Maps the adapter position of the first brand of each initial to that initial; insertion
     * order equals list order, which the index bar and the letter lookup both rely on.
     */
    private LinkedHashMap<Integer, String> mHeaderList;
    /**
     * Tracks whether the brand list is expanded; it starts false and only toggleBrandViewVisiable
     * flips it, keeping the arrow icon in step.
     */
    private boolean isBrandViewVisiable = false;
    private Drawable mUpDrawable, mDownDrawable;
    private String mPid;
    /**
     * Empty means no specific brand, so onEditorAction then calls checkPartBrand instead of
     * loadPartList.
     */
    private String mSelectedBrandCode = "";
    /**
     * Minimum input length; it stays 0 until a brand row is tapped, so before that any input, even
     * empty, passes the length check.
     */
    private int mShotPidLength;

    /**
     * Created on the first multi-brand answer and reused afterwards.
     */
    private MultiplePartFragment mMultiplePartFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PartsQueryActivity.class));
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_parts_query;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before any @BindView field below is used.
        ButterKnife.bind(this);
        mEtSearch.addTextChangedListener(watcher);
        mEtSearch.setOnEditorActionListener(this);
        mRecyclerViewHistory.setLayoutManager(new LinearLayoutManager(this));
        mUpDrawable = ContextCompat.getDrawable(this, R.drawable.ic_up_triangle);
        // setCompoundDrawables draws with the drawable's own bounds, so both arrows get their
        // intrinsic size here once; without bounds they would have no size when
        // toggleBrandViewVisiable sets them.
        mUpDrawable.setBounds(0, 0, mUpDrawable.getIntrinsicWidth(), mUpDrawable.getIntrinsicHeight());
        mDownDrawable = ContextCompat.getDrawable(this, R.drawable.ic_down_triangle);
        mDownDrawable.setBounds(0, 0, mDownDrawable.getIntrinsicWidth(), mDownDrawable.getIntrinsicHeight());
        mHistory.setDrawableClickListener(new DrawableClickTextView.DrawableClickListener() {
            @Override
            public void onDrawableRightClick(View view) {
                // The dialog is built once and reused; confirming asks the presenter to clear the
                // stored history.
                if (mConfirmDialog == null) {
                    mConfirmDialog = ConfirmDialogFragment.newInstance(R.string.prompt_confirm_clear_history);
                    mConfirmDialog.setCancelable(false);
                    mConfirmDialog.setOnConfirmClickListener(new ConfirmDialogFragment.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick() {
                            mPresenter.clearHistory();
                        }
                    });
                }
                mConfirmDialog.show(getSupportFragmentManager(), "");
            }
        });
        // mPresenter is assigned only through setPresenter; nothing here keeps the new instance.
        new PartsQueryPresenter(this);
        mHeaderList = new LinkedHashMap<>();
        mIndexBar = findViewById(R.id.share_add_contact_sidebar);
        mIndexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Walks the headers in list order and scrolls the first one whose initial equals
                // the touched letter to the top, e.g. with {0:A, 2:B} touching B scrolls to
                // position 2.
                for (Integer o : mHeaderList.keySet()) {
                    String s1 = mHeaderList.get(o);
                    if (s1.equals(s)) {
                        mLayoutManager.scrollToPositionWithOffset(o, 0);
                        break;
                    }
                }
            }

            @Override
            public void onTouchingStart(String s) {

            }

            @Override
            public void onTouchingEnd(String s) {

            }
        });
        // The red hint marks the test environment, the same colour the toggle in the watcher
        // applies.
        if (PreferencesUtil.getIsDevelop()) {
            mEtSearch.setHintTextColor(Color.RED);
        }
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every edit brings the content area back and hides the no-result banner left by an
            // earlier empty answer.
            mLlContent.setVisibility(View.VISIBLE);
            mTvSearchNoResult.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mEtSearch.getText())) {
                mBtnClear.setVisibility(View.INVISIBLE);
            } else {
                mBtnClear.setVisibility(View.VISIBLE);
            }
            // Hidden input codes toggle between the test and production servers
            if ("13800000000EXAMPLE2007VIN".equals(mEtSearch.getText().toString().trim())
                    || "LWZ00".equals(mEtSearch.getText().toString().trim())) {
                boolean isDevelop = !PreferencesUtil.getIsDevelop();
                AutoPartsRepository.switchBaseUrl(isDevelop);
                MallRemoteDataSource.switchBaseUrl(isDevelop);
                // Clearing the text re-enters this method with empty input, so the switch does not
                // fire again; the toast and hint colour are then read back from the preference
                // rather than from the local flag.
                mEtSearch.setText("");
                ToastMaker.show(PreferencesUtil.getIsDevelop() ? "已切换到测试环境" : "已切换到正式环境");
                mEtSearch.setHintTextColor(PreferencesUtil.getIsDevelop() ? Color.RED : Color.GRAY);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void setPresenter(PartsQueryContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A null event comes from the on-screen keyboard action and runs the query at once.

        if (event != null && event.getAction() != KeyEvent.ACTION_UP)
            return true;

        // Only a keyboard action (null event) or an UP key event gets here; the DOWN is consumed
        // above, so one Enter press queries once.
        mPid = v.getText().toString();
        // Example: with a brand whose short length is 7, input 12345 gives the toast and no query;
        // with no brand picked yet the length is 0 and nothing is rejected.
        if (mPid.length() < mShotPidLength) {
            ToastMaker.show("请输入" + mShotPidLength + "位数或者完整的零件号");
            return true;
        }
        // An empty code (no brand yet, or the all-brands row) lets the presenter look up which
        // brands have this number; a chosen code queries that brand directly.
        if (mSelectedBrandCode.equals("")) {
            mPresenter.checkPartBrand(mPid, "1", mSelectedBrandCode);
        } else {
            mPresenter.loadPartList(mPid, mSelectedBrandCode);
        }
        // Returning true in every branch marks the action as handled, so the editor applies no
        // default action.
        return true;
    }

    @OnClick({R.id.btn_clear, R.id.tv_brand, R.id.imb_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                mEtSearch.setText("");
                break;
            case R.id.imb_back:
                finish();
                break;
            case R.id.tv_brand:
                toggleBrandViewVisiable();
                break;
            default:
                break;
        }
    }

    /**
     * Hides or shows the brand list and swaps the arrow to match, then flips the flag; called from
     * the brand header and from every brand row tap.
     */
    private void toggleBrandViewVisiable() {
        if (isBrandViewVisiable) {
            mBrandListRl.setVisibility(View.GONE);
            mTvBrand.setCompoundDrawables(null, null, mDownDrawable, null);
        } else {
            mBrandListRl.setVisibility(View.VISIBLE);
            mTvBrand.setCompoundDrawables(null, null, mUpDrawable, null);
        }
        isBrandViewVisiable = !isBrandViewVisiable;
    }

    @Override
    public void showBrandSupports(List<BrandQueryInfoEntity.DataBean> dataBeans) {
        // A synthetic all-brands entry with an empty code and short length 6 is inserted into the
        // list passed in, so the caller's own list grows by one.
        BrandQueryInfoEntity.DataBean dataBean = new BrandQueryInfoEntity.DataBean();
        dataBean.setBrandCode("");
        dataBean.setName("全部品牌");
        dataBean.setShot_pid_length(6);
        dataBeans.add(0, dataBean);
        // Order comes from DataBean.compareTo; preOperation only opens a new header where the
        // initial changes, so equal initials need to end up adjacent.
        Collections.sort(dataBeans, new Comparator<BrandQueryInfoEntity.DataBean>() {
            @Override
            public int compare(BrandQueryInfoEntity.DataBean o1, BrandQueryInfoEntity.DataBean o2) {
                return o1.compareTo(o2);
            }
        });
        preOperation(dataBeans);
        // The header letters reach the index bar in list order.
        mIndexBar.setNavigators(new ArrayList<>(mHeaderList.values()));
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewBrand.setLayoutManager(mLayoutManager);
        // The decoration gets the same map and draws a floating header at each stored position.
        FloatingBarItemDecoration decoration = new FloatingBarItemDecoration(this, mHeaderList);
        mRecyclerViewBrand.addItemDecoration(decoration);
        mRecyclerViewBrand.setAdapter(new BrandAdapter(dataBeans));
    }

    /**
     * Records a header at position 0 and wherever the initial differs, ignoring case, from the row
     * before. Example: initials A, a, B, C, C give {0:A, 2:B, 3:C}; an empty list leaves the map
     * cleared.
     */
    private void preOperation(List<BrandQueryInfoEntity.DataBean> dataBeans) {
        mHeaderList.clear();
        if (dataBeans.size() == 0)
            return;
        String name = dataBeans.get(0).getInitial();
        addHeaderToList(0, name);
        for (int i = 1; i < dataBeans.size(); i++) {
            String name1 = dataBeans.get(i - 1).getInitial();
            String name2 = dataBeans.get(i).getInitial();
            if (!name1.equalsIgnoreCase(name2)) {
                addHeaderToList(i, dataBeans.get(i).getInitial());
            }
        }
    }

    private void addHeaderToList(int position, String initial) {
        mHeaderList.put(position, initial);
    }

    @Override
    public void showQueryHistory(List<PartsQueryHistoryEntity> dataList) {
        // A null list hides the history; any other list, even an empty one, replaces the adapter.
        if (dataList == null) {
            mRecyclerViewHistory.setVisibility(View.GONE);
            return;
        }
        mRecyclerViewHistory.setAdapter(new HistoryAdapter(dataList));
    }

    @Override
    public void showPartBrand(PartBrandEntity partBrandEntity) {
        Log.d(TAG, "showPartBrand: ");
        // The count decides the path: none shows the no-result banner, several go to the chooser
        // fragment, exactly one opens details straight away.
        if (partBrandEntity.getData().size() == 0) {
            mTvSearchNoResult.setVisibility(View.VISIBLE);
            mLlContent.setVisibility(View.GONE);
            return;
        }
        if (partBrandEntity.getData().size() > 1) {
            // The fragment is reused and handed the fresh result plus the queried mPid; it is
            // shown if still attached, otherwise added over the whole content area.
            if (mMultiplePartFragment == null)
                mMultiplePartFragment = MultiplePartFragment.newInstance();
            mMultiplePartFragment.setPartBrandEntity(partBrandEntity, mPid);
            if (mMultiplePartFragment.isAdded())
                getSupportFragmentManager().beginTransaction().show(mMultiplePartFragment).commit();
            else
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, mMultiplePartFragment).commit();
        } else {
            // A single match is opened with the typed mPid and that match's brand.
            String brand = partBrandEntity.getData().get(0).getBrand();
            onBrandSelected(mPid, brand);
        }
    }

    @Override
    public void onBrandSelected(String pid, String brand) {
        // Removes the chooser, if any, before opening details; MultiplePartFragment calls this
        // same method when the user picks a brand.
        hideMultiplePartFragment();
        PartDetailsActivity.start(this, brand, pid, "", 1, "零件号");
    }

    /**
     * Removes rather than hides, so the next multi-brand answer normally takes the add path in
     * showPartBrand.
     */
    private void hideMultiplePartFragment() {
        if (mMultiplePartFragment != null)
            getSupportFragmentManager().beginTransaction().remove(mMultiplePartFragment).commit();
    }

    @Override
    public void onClose() {
        // Closing the chooser removes it the same way a pick does.
        hideMultiplePartFragment();
    }

    @Override
    public void showPartList(PartListEntity partListEntity) {
        // Empty data is handled as in showPartBrand; one part opens details with its own pid and
        // brand, several go to ChoosePartActivity with the whole list.
        if (partListEntity.data.size() == 0) {
            mTvSearchNoResult.setVisibility(View.VISIBLE);
            mLlContent.setVisibility(View.GONE);
            return;
        }
        if (partListEntity.data.size() == 1) {
            onBrandSelected(partListEntity.data.get(0).pid, partListEntity.data.get(0).brand);
        } else
            ChoosePartActivity.start(this, partListEntity.data);
    }

    @Override
    public void showNetworkError() {
        // Typing later makes the content area visible again through onTextChanged.
        mLlContent.setVisibility(View.GONE);
        mTvServerError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPrompt(@DrawableRes int iconId, String str, int duration) {
        // All three settings are applied before show() so the prompt appears with them.
        mPromptView.setIconId(iconId);
        mPromptView.setPromptText(str);
        mPromptView.setDuration(duration);
        mPromptView.show();
    }

    @Override
    public void hidePrompt() {
        mPromptView.hide();
    }

    @Override
    public void showPayDialog() {
        // Built once and non-cancelable; confirming opens PaysTypeActivity from this activity.
        if (mConfirmBuyDialog == null) {
            mConfirmBuyDialog = ConfirmBuyDialogFragment.newInstance();
            mConfirmBuyDialog.setCancelable(false);
            mConfirmBuyDialog.setOnConfirmClickListener(new ConfirmBuyDialogFragment.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    PaysTypeActivity.start(PartsQueryActivity.this);
                }
            });
        }
        mConfirmBuyDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public Context getContext() {
        // The presenter gets the activity itself as its Context.
        return PartsQueryActivity.this;
    }

    class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.VH> {

        /**
         * Holds the list passed in, the same one showBrandSupports sorted and indexed, so row
         * positions match the mHeaderList keys.
         */
        private final List<BrandQueryInfoEntity.DataBean> mData;

        BrandAdapter(List<BrandQueryInfoEntity.DataBean> dataBeans) {
            this.mData = dataBeans;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_parts, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            final BrandQueryInfoEntity.DataBean dataBean = mData.get(position);
            holder.mName.setText(dataBean.getName());
            // Row 0 always gets the fixed full-number-only description and ignores its short
            // length; other rows show their own, e.g. a short length of 7 puts 7 in the text.
            if (position == 0)
                holder.mDesc.setText("（支持完整零件号查询）");
            else {
                String descText = "(支持" + dataBean.getShot_pid_length() + "位或完整零件号查询)";
                holder.mDesc.setText(descText);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap collapses the list and stores the brand's label, short length, hint
                    // and code, which onEditorAction reads on the next query; the all-brands
                    // entry, for example, sets length 6 and an empty code.
                    toggleBrandViewVisiable();
                    String brandName = dataBean.getName();
                    mTvBrand.setText(brandName);
                    mShotPidLength = dataBean.getShot_pid_length();
                    String searchTxt = "输入" + brandName + "后" + mShotPidLength + "位或完整零件号查询";
                    mEtSearch.setHint(searchTxt);
                    mSelectedBrandCode = dataBean.getBrandCode();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }


        class VH extends RecyclerView.ViewHolder {
            @BindView(R.id.name)
            TextView mName;
            @BindView(R.id.desc)
            TextView mDesc;

            /**
             * ButterKnife.bind fills mName and mDesc through the matching _ViewBinding class.
             */
            public VH(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.VH> {
        /**
         * Keeps the given list; rows read from it again when tapped.
         */
        private List<PartsQueryHistoryEntity> mData;

        public HistoryAdapter(List<PartsQueryHistoryEntity> dataList) {
            this.mData = dataList;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_query_history, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, final int position) {
            PartsQueryHistoryEntity entity = mData.get(position);
            // Row text is the part number and the brand name joined by " - ".
            holder.mVin.setText(entity.getPart() + " - " + entity.getBrandname());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap reads the entry at the bound position, puts its part number in the
                    // search box (which runs the watcher and resets the result views) and reloads
                    // with the stored brand, bypassing both the length check and the selected
                    // brand in onEditorAction.
                    String partStr = mData.get(position).getPart();
                    String brand = mData.get(position).brand;
                    mEtSearch.setText(partStr);
                    mPresenter.loadPartList(partStr, brand);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class VH extends RecyclerView.ViewHolder {

            @BindView(R.id.vin)
            TextView mVin;

            public VH(View itemView) {
                super(itemView);
                // Binding fills mVin through the matching _ViewBinding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
