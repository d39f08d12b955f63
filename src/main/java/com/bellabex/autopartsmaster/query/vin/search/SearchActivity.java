/*
 * Part-number search screen for one vehicle. Typing asks the presenter for suggestions, and
 * submitting runs a part search whose results open a detail screen or add a quote. Intent extras
 * supply the vehicle id, VIN, brand, source code and title; the presenter answers through the
 * SearchContract.View methods. Results are kept in the list field, and two ViewModel LiveData
 * streams later merge pictures and tags into those entries by pid and redraw the adapter. A search
 * can also start from a preset pid, a preset part name, a scan result, a suggestion tap or the
 * search button.
 */
package com.bellabex.autopartsmaster.query.vin.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.car.fragment.dialog.UgcViewModel;
import com.bellabex.autopartsmaster.data.entity.HotSearchPart;
import com.bellabex.autopartsmaster.data.entity.MatchingEntity;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsNewEntity;
import com.bellabex.autopartsmaster.data.entity.SearchPartEntity;
import com.bellabex.autopartsmaster.ocr.OcrBDActivity;
import com.bellabex.autopartsmaster.query.vin.search.adapter.MatchAdapter;
import com.bellabex.autopartsmaster.query.vin.search.adapter.PartListAdapter;
import com.bellabex.autopartsmaster.query.vin.search.result.SearchResultActivity;
import com.bellabex.autopartsmaster.query.vin.search.result.SearchResultNormalActivity;
import com.bellabex.autopartsmaster.util.PicTypeUtils;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;
import com.bellabex.autopartsmaster.widget.PromptView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity implements SearchContract.View {

    @BindView(R.id.edit)
    ClearEditTextWithIcon mEditView;
    @BindView(R.id.tips_tv)
    TextView mTipsTv;
    @BindView(R.id.prompt)
    PromptView mPromptView;
    @BindView(R.id.hot_search_ll)
    View mHotSearchLl;
    @BindView(R.id.match_rv)
    RecyclerView mMatchRv;
    @BindView(R.id.match_ll)
    LinearLayout mMatchLl;
    @BindView(R.id.tfl_other)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.tfl_hot)
    TagFlowLayout tflHot;
    @BindView(R.id.part_list_rv)
    RecyclerView mPartListRv;

    private MatchAdapter mMatchAdapter;
    private PartListAdapter mPartListAdapter;
    private String mcid;
    private String mVin;
    private String mBrand;
    private int mFrom;
    private String mTitle;
    /**
     * Set to 1 in onCreate. showMatchPartFailed shows inline tips while it is 1 and otherwise
     * steps it back and shows a toast.
     */
    private int mPage;
    private FlowSearchAdapter flowTagAdapter;
    private UgcViewModel mViewModel;

    /**
     * Assigned only through setPresenter; every call below needs it to be set first.
     */
    private SearchContract.Presenter mPresenter;

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each edit hides old tips and old results. Hot searches show only for empty text and
            // the match panel only for non-empty text. A suggestion request goes out only when the
            // trimmed text is non-empty, so "   " shows the match panel without sending a request.
            mTipsTv.setVisibility(View.GONE);
            mHotSearchLl.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            String input = mEditView.getText().toString().trim();
            if (!TextUtils.isEmpty(input)) {
                mPresenter.requestMatchingInput(input, mVin, mBrand, mcid);
            }
            mMatchLl.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            mPartListRv.setVisibility(View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    private String partName;

    @OnClick({R.id.left, R.id.search, R.id.img_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                supportFinishAfterTransition();
                JEventUtils.onCountEvent("search_back");
                break;
            case R.id.search:
                searchPart();
                break;
            case R.id.img_scan:
                Intent intent = new Intent(SearchActivity.this, OcrBDActivity.class);
                intent.putExtra("type", "part_oe");
                // Request code 1 below is the value onActivityResult checks for to read the
                // scanned text.
                intent.putExtra("from", 22);
                startActivityForResult(intent, 1);
                break;
        }
    }

    private void searchPart() {
        JEventUtils.onCountEvent("search_action");
        // Trimmed and uppercased before searching, so " ab12 " is sent as "AB12".
        String input = mEditView.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(input)) {
            ToastMaker.show("请输入零件号");
        } else {
            // Result panel replaces the suggestion panel before the request, so the loading state
            // covers the area where results will appear.
            mMatchLl.setVisibility(View.GONE);
            mPartListRv.setVisibility(View.VISIBLE);
            showLoading();
            mPresenter.searchMatchPart(mVin, input, mcid, mBrand);
        }
    }

    /**
     * Unlike the no-argument form, this uses the text exactly as given, without trimming,
     * uppercasing or the analytics event; onCreate passes the carPid extra to it.
     */
    private void searchPart(String input) {
        if (TextUtils.isEmpty(input)) {
            ToastMaker.show("请输入零件号");
        } else {
            mMatchLl.setVisibility(View.GONE);
            mPartListRv.setVisibility(View.VISIBLE);
            showLoading();
            mPresenter.searchMatchPart(mVin, input, mcid, mBrand);
        }
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = 1;

        mEditView.setClearTextIcon(R.drawable.icon_close);
        mEditView.setIconResource(R.drawable.ic_search_gray);
        mEditView.addTextChangedListener(mTextWatcher);
        mEditView.setOnEditorActionListener(mOnEditorActionListener);
        // Extra keys match those written by the static start methods.
        mcid = getIntent().getStringExtra("auth");
        mVin = getIntent().getStringExtra("vins");
        partName = getIntent().getStringExtra("partName");
        mBrand = getIntent().getStringExtra("brand");
        // Defaults to 1 when absent; onQuoteClick maps this value to a quote type.
        mFrom = getIntent().getIntExtra("from", 1);
        mTitle = getIntent().getStringExtra("title");
        // Only the start overload that takes a parts argument sets carPid.
        String intent_part = getIntent().getStringExtra("carPid");
        // The instance is not stored here. mPresenter must already be set through setPresenter
        // before the searchPart or hotSearchParts calls a few lines down.
        new SearchPresenter(this);
        mMatchRv.setLayoutManager(new LinearLayoutManager(this));
        mMatchAdapter = new MatchAdapter();
        mMatchRv.setAdapter(mMatchAdapter);
        mMatchAdapter.setOnItemClick(new MatchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MatchingEntity entity) {
                // Setting the text also fires the watcher and its suggestion request before the
                // search runs.
                mEditView.setText(entity.name);
                searchPart();
            }

            @Override
            public void onFillUpClick(MatchingEntity entity) {
                // Only fills the box with orignal_name; no search is started, although the watcher
                // still requests suggestions.
                mEditView.setText(entity.orignal_name);
                JEventUtils.onCountEvent("search_match_fill");
            }
        });
        // With a carPid, the part is searched at once and hot searches are skipped; without one,
        // hot searches are loaded for the brand.
        mEditView.setText(intent_part);
        if (!TextUtils.isEmpty(intent_part)) {
            searchPart(intent_part);
        } else {
            mPresenter.hotSearchParts(mBrand, "");
        }

        mPartListRv.setLayoutManager(new LinearLayoutManager(this));
        mPartListAdapter = new PartListAdapter(this);
        mPartListRv.setAdapter(mPartListAdapter);
        mPartListAdapter.setOnItemClick(new PartListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SearchPartEntity entity) {
                // The brand code alone chooses the result screen; both screens receive the same
                // arguments.
                boolean isShowNew = PicTypeUtils.isShowNewPic(entity.brandCode);
                if (isShowNew) {
                    SearchResultActivity.start(
                            SearchActivity.this.getContext(), entity.pid,
                            "", entity.name, mVin, entity.brandCode,
                            mFrom, mTitle, "", entity.num, entity.mcid,
                            entity.mid, entity.brandCode, entity.subgroup,
                            "", 0);
                } else {
                    SearchResultNormalActivity.start(
                            SearchActivity.this.getContext(), entity.pid,
                            "", entity.name, mVin, entity.brandCode,
                            mFrom, mTitle, "", entity.num, entity.mcid,
                            entity.mid, entity.brandCode, entity.subgroup,
                            "", 0);
                }

            }

            @Override
            public void onQuoteClick(SearchPartEntity entity) {
                // mFrom 2 gives "vin", 3 gives "cars", 1 gives "single", and any other value
                // leaves the type empty; the quantity sent is always "1".
                String types = "";
                if (mFrom == 2) {
                    types = "vin";
                } else if (mFrom == 3) {
                    types = "cars";
                } else if (mFrom == 1) {
                    types = "single";
                }
                mPresenter.requestAddQuote(entity.pid, entity.name, entity.brandCode, "1", entity.price, types, mTitle, "", "");
                JEventUtils.onCountEvent("search_result_offer");
            }
        });

        // Activity-scoped ViewModel that delivers the picture and tag JSON requested in
        // showMatchPart.
        mViewModel = ViewModelProviders.of(this).get(UgcViewModel.class);
        mViewModel.mUgcPicData.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject jsonObject) {
                Gson gson = new Gson();
                String j = gson.toJson(jsonObject);
                // The response is a JSON object keyed by pid. Entries whose pid is missing keep
                // their old pictures, and then the whole list is redrawn with the last search
                // text.
                for (int i = 0; i < list.size(); i++) {
                    JsonElement e = jsonObject.get(list.get(i).pid);
                    if (e != null) {
                        ArrayList<PartsEntity.PartsBean.UgcPicBean> bean = gson.fromJson(e, new TypeToken<ArrayList<PartsEntity.PartsBean.UgcPicBean>>() {
                        }.getType());
                        list.get(i).ugc_pic = bean;
                    }
                }
                mPartListAdapter.setData(list, input, false);
            }
        });
        mViewModel.mUgcTagsData.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject jsonObject) {
                Gson gson = new Gson();
                String j = gson.toJson(jsonObject);
                // Same merge as above, but each pid maps to a single tag object instead of an
                // array.
                for (int i = 0; i < list.size(); i++) {
                    JsonElement e = jsonObject.get(list.get(i).pid);
                    if (e != null) {
                        PartsNewEntity.UgcTagsBean bean = gson.fromJson(e, PartsNewEntity.UgcTagsBean.class);
                        list.get(i).ugc_tags = bean;
                    }
                }
                mPartListAdapter.setData(list, input, false);
            }
        });
        // A preset part name from startPart is searched last, after both observers are registered.
        if (!TextUtils.isEmpty(partName)) {
            mEditView.setText(partName);
            searchPart();
        }
    }

    @Override
    protected String getVinOrCarContent() {
        return mTitle;
    }

    /**
     * Starts empty so the observers can iterate before any search has returned; showMatchPart
     * replaces it.
     */
    private List<SearchPartEntity> list = new ArrayList<>();
    private String input;

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Searches only when the editor supplies a key event and it is ACTION_DOWN; actions
            // delivered without an event are ignored. Returning false leaves the default editor
            // handling in place.
            if(event != null){
                switch (event.getAction()){
                    case KeyEvent.ACTION_DOWN:
                        searchPart();
                        break;
                }
            }
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        mEditView.removeTextChangedListener(mTextWatcher);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Plain entry with no preset part, so onCreate loads hot searches.
     */
    public static void start(Context context, String mcid, String vin, String brand, int from, String title) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("auth", mcid);
        intent.putExtra("vins", vin);
        intent.putExtra("brand", brand);
        intent.putExtra("from", from);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Adds partName, which onCreate puts in the box and searches at the end of setup.
     */
    public static void startPart(Context context, String mcid, String vin, String brand, int from, String title, String partName) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("auth", mcid);
        intent.putExtra("vins", vin);
        intent.putExtra("brand", brand);
        intent.putExtra("from", from);
        intent.putExtra("title", title);
        intent.putExtra("partName", partName);
        context.startActivity(intent);
    }

    /**
     * Adds parts as the carPid extra, which onCreate searches directly instead of loading hot
     * searches.
     */
    public static void start(Context context, String mcid, String vin, String brand, int from, String title,String parts) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("auth", mcid);
        intent.putExtra("vins", vin);
        intent.putExtra("brand", brand);
        intent.putExtra("from", from);
        intent.putExtra("title", title);
        intent.putExtra("carPid", parts);
        context.startActivity(intent);
    }

    @Override
    public void showPrompt(int iconId, String text, int delay) {
        mPromptView.setIconId(iconId);
        mPromptView.setPromptText(text);
        mPromptView.setDuration(delay);
        mPromptView.show();
    }

    @Override
    public void hidePrompt() {
        mPromptView.hide();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void getSearchHotResult(ArrayList<HotSearchPart> list) {

    }

    @Override
    public void onHotSearchPartsResult(ArrayList<String> list1) {
        // A new adapter is built for each result. Tapping a tag only fills the box, which triggers
        // suggestions through the watcher, and returning true consumes the tap.
        flowTagAdapter = new FlowSearchAdapter(this,list1);
        //给TagFlowLayout传配置好的adapter
        tagFlowLayout.setAdapter(flowTagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                mEditView.setText(list1.get(position));
                return true;
            }
        });
    }

    @Override
    public void showMatching(List<MatchingEntity> list, String brand) {
        mMatchAdapter.setData(list, brand);
    }

    @Override
    public void showMatchFailed(String msg) {
        // Passing null clears the suggestion list before the message is shown.
        mMatchAdapter.setData(null, "");
        ToastMaker.show(msg);
    }

    @Override
    public void showQuoteResult(boolean success) {
        ToastMaker.show(success ? R.string.add_cart_success : R.string.add_cart_failed);
    }

    /**
     * The second argument is kept in input and later redrawn with the list. Pids are joined with
     * commas and the trailing comma is removed: pids A and B build "A,B," and then "A,B". An empty
     * or null list sends "" to both UGC loads.
     */
    @Override
    public void showMatchPart(List<SearchPartEntity> list, String brand) {
        hideLoading();
        this.list = list != null ? list : new ArrayList<>();
        this.input = brand;
        mPartListRv.setVisibility(View.VISIBLE);
        String pids = "";
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                pids += list.get(i).pid + ",";
            }
        }
        if (!TextUtils.isEmpty(pids)) {
            pids = pids.substring(0, pids.length() - 1);
        }
        mViewModel.loadPartsUGCPic(mBrand, pids);
        mViewModel.loadPartsUGCTags(mBrand, pids);
    }

    @Override
    public void showMatchPartFailed(String msg) {
        hideLoading();
        mPartListRv.setVisibility(View.GONE);
        if (mPage == 1) {
            mTipsTv.setText(msg);
            mTipsTv.setVisibility(View.VISIBLE);
        } else {
            mPage--;
            ToastMaker.show(msg);
        }
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 1 with RESULT_OK are handled. partName overrides content when
        // both are present. A search runs even if both are empty, and in that case it only shows
        // the enter-part-number toast.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String s = data.getStringExtra("content");
                String s1 = data.getStringExtra("partName");
                if (!TextUtils.isEmpty(s)) {
                    mEditView.setText(s);
                }
                if (!TextUtils.isEmpty(s1)) {
                    mEditView.setText(s1);
                }
                searchPart();
            }
        }
    }
}
