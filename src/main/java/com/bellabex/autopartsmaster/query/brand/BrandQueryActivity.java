/*
 * Screen for searching parts by brand number or by OE number, with a separate search history for
 * each mode. The launch extra selects the starting mode. Switching mode clears the input, shows
 * the history panel and asks the presenter for that mode's history. The presenter, assigned
 * through setPresenter, answers through the View callbacks: a successful search opens the result
 * screen, a failure shows an icon and message in place of the history, and a payment prompt can
 * lead to the payment screen. Searches start from the keyboard action or a tap on a history entry,
 * and both go through searchNumber using the current mode.
 */
package com.bellabex.autopartsmaster.query.brand;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.BrandPartEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeActivity;
import com.bellabex.autopartsmaster.query.brand.reuslt.QueryBrandResultActivity;
import com.bellabex.autopartsmaster.widget.CapTransformMethod;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;
import com.bellabex.autopartsmaster.widget.ConfirmBuyDialogFragment;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;
import com.bellabex.autopartsmaster.widget.DrawableClickTextView;
import com.bellabex.autopartsmaster.widget.PromptView;

import java.util.List;
import java.util.Locale;

/**
 * 品牌和OE查询
 */

@Deprecated
public class BrandQueryActivity extends BaseActivity implements BrandQueryContract.View
        , HistoryAdapter.OnHistoryClickListener {

    /**
     * Launches the screen in a given mode; the onViewClicked paths use 0 for brand search and 1
     * for OE search.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, BrandQueryActivity.class);
        intent.putExtra(BRAND_INDEX, index);
        context.startActivity(intent);
    }

    /**
     * Intent extra key for the mode; a missing extra reads as 0, which is brand search.
     */
    public static final String BRAND_INDEX = "brand_index";

    @BindView(R.id.search)
    ClearEditTextWithIcon mSearchView;
    @BindView(R.id.text_count)
    TextView mTextCountView;
    @BindView(R.id.history_layout)
    LinearLayout mHistoryLayout;
    @BindView(R.id.history)
    DrawableClickTextView mHistoryView;
    @BindView(R.id.search_result)
    TextView mSearchResultView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.prompt)
    PromptView mPromptView;
    @BindView(R.id.brand_radio_iv)
    ImageView mBrandRadioIv;
    @BindView(R.id.brand_radio_tv)
    TextView mBrandRadioTv;
    @BindView(R.id.oe_radio_iv)
    ImageView mOeRadioIv;
    @BindView(R.id.oe_radio_tv)
    TextView mOeRadioTv;

    private HistoryAdapter mHistoryAdapter;
    private BrandQueryContract.Presenter mPresenter;

    /**
     * Created the first time the clear-history icon is tapped and reused afterwards.
     */
    private ConfirmDialogFragment mConfirmDialog;

    /**
     * Current mode, 0 for brand and 1 for OE; written by switchBrand and read whenever a search or
     * a history clear runs.
     */
    private int mIndex;

    /**
     * Keeps the character counter in step with the input and hides any earlier failure message as
     * soon as the text changes; for example, typing "AB12" shows 4.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mSearchResultView.setVisibility(View.GONE);
            mTextCountView.setText(String.format(Locale.getDefault(), "%d", s.length()));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Hides the history on every editor action but searches only when a key event with ACTION_DOWN
     * arrives. A null event, which IME action buttons can send, only hides the history. The key-up
     * of an Enter press does not search a second time.
     */
    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            onShowHistory(false);
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Upper-cased here because a transformation method changes only how the text is
                // displayed, not what getText returns; typing "ab12" searches "AB12".
                String number = mSearchView.getText().toString().toUpperCase();
                searchNumber(number);
            }
            // Returning false leaves the default editor handling in place.
            return false;
        }
    };

    private ConfirmBuyDialogFragment mConfirmBuyDialog;

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_brand_query;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mIndex = intent.getIntExtra(BRAND_INDEX, 0);

        // The presenter must exist before setQueryType runs, since switchBrand calls mPresenter,
        // which is only ever assigned through setPresenter.
        new BrandQueryPresenter(this);

        setQueryType(mIndex);

        mSearchView.setOnEditorActionListener(mOnEditorActionListener);
        mSearchView.setTransformationMethod(new CapTransformMethod());
        mSearchView.addTextChangedListener(mTextWatcher);


        // Tapping the right-hand drawable of the history title asks for confirmation before any
        // history is cleared.
        mHistoryView.setDrawableClickListener(new DrawableClickTextView.DrawableClickListener() {
            @Override
            public void onDrawableRightClick(View view) {
                if (mConfirmDialog == null) {
                    mConfirmDialog = ConfirmDialogFragment.newInstance(R.string.prompt_confirm_clear_history);
                    mConfirmDialog.setCancelable(false);
                    mConfirmDialog.setOnConfirmClickListener(new ConfirmDialogFragment.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick() {
                            // mIndex is read when the user confirms, not when the dialog was
                            // built, so the reused dialog clears the history of whichever mode is
                            // active at that moment.
                            if (mIndex == 1) {
                                mPresenter.clearOeQueryHistory();
                            } else {
                                mPresenter.clearBrandQueryHistory();
                            }
                        }
                    });
                }
                mConfirmDialog.show(getSupportFragmentManager(), "");
            }
        });
        mHistoryAdapter = new HistoryAdapter();
        mHistoryAdapter.setOnHistoryClickListener(this);

        mRecyclerView.setAdapter(mHistoryAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onDestroy() {
        // The watcher is detached before the view hierarchy is torn down.
        mSearchView.removeTextChangedListener(mTextWatcher);
        super.onDestroy();
    }

    /**
     * 显示提示讯息
     *
     * @param resId    图片
     * @param message  讯息
     * @param duration 顯示時間
     */
    @Override
    public void showPrompt(int resId, String message, int duration) {
        mPromptView.setIconId(resId);
        mPromptView.setPromptText(message);
        mPromptView.setDuration(duration);
        mPromptView.show();
    }

    /**
     * 隐藏提示讯息
     */
    @Override
    public void hidePrompt() {
        mPromptView.hide();
    }

    @Override
    public void showQueryList(List<BrandPartEntity.BrandPartBean> list, String query) {
        // The list argument is not used; the result screen receives only the query text and the
        // current mode.
        mSearchResultView.setVisibility(View.GONE);
        QueryBrandResultActivity.startActivity(this, query, mIndex);
    }

    @Override
    public void showQueryHistory(DataListEntity<String> histories) {
        // Presenter callbacks can arrive after the activity is destroyed; returning early avoids
        // touching its views then.
        if (isDestroyed()) return;
        mHistoryLayout.setVisibility(View.VISIBLE);
        mHistoryAdapter.setHistories(histories.data);
    }

    @Override
    public void onSearchFail(int resId, String message) {
        if (isDestroyed()) return;
        Log.i(TAG, "onSearchFail: message: " + message);
        mHistoryLayout.setVisibility(View.GONE);
        mSearchResultView.setVisibility(View.VISIBLE);
        // setBounds is needed because setCompoundDrawables draws with the drawable's own bounds,
        // which would otherwise be empty and show nothing; the icon is placed above the message.
        Drawable drawable = ContextCompat.getDrawable(this, resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mSearchResultView.setCompoundDrawables(null, drawable, null, null);
        mSearchResultView.setText(message);
    }

    @Override
    public void showPayDialog() {
        // Created once and reused; setCancelable(false) means the back key or an outside touch
        // cannot dismiss it, and confirming opens the payment type screen.
        if (mConfirmBuyDialog == null) {
            mConfirmBuyDialog = ConfirmBuyDialogFragment.newInstance();
            mConfirmBuyDialog.setCancelable(false);
            mConfirmBuyDialog.setOnConfirmClickListener(new ConfirmBuyDialogFragment.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    PaysTypeActivity.start(BrandQueryActivity.this);
                }
            });
        }
        mConfirmBuyDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Set the mPresenter
     *
     * @param presenter {@link BrandQueryContract.Presenter}
     */
    @Override
    public void setPresenter(BrandQueryContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Context getContext() {
        // The activity itself is the context the presenter asks for.
        return this;
    }

    @Override
    public void onHistoryClick(String history) {
        // A history entry is searched exactly as stored, in whichever mode is current.
        searchNumber(history);
    }

    private void setQueryType(int index) {
        // Both the icon and the label of each option take the selected state, so the two parts of
        // an option always show the same mode.
        mBrandRadioIv.setSelected(index == 0);
        mBrandRadioTv.setSelected(index == 0);
        mOeRadioIv.setSelected(index != 0);
        mOeRadioTv.setSelected(index != 0);
        switchBrand(index);
    }

    private void switchBrand(int index) {
        mIndex = index;
        // Clearing the text also fires the watcher, which resets the counter to 0 and hides any
        // failure message.
        mSearchView.setText("");
        onShowHistory(true);
        if (mIndex == 1) {
            mSearchView.setHint("请输入oe编号");
            mPresenter.oeQueryHistory();
        } else {
            mSearchView.setHint("请输入品牌编号");
            mPresenter.brandQueryHistory();
        }
    }

    @Override
    public void onShowHistory(boolean isShow) {
        mHistoryLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * OE或品牌号搜索
     *
     * @param number 品牌号或者OE号
     */
    private void searchNumber(String number) {
        // Both kinds of search pass 1 as the query source argument.
        if (mIndex == 0) {
            mPresenter.brandNumberQuery(number, 1);
        } else {
            mPresenter.oeNumberQuery(number, 1);
        }
    }

    @OnClick({R.id.left
            , R.id.brand_rl
            , R.id.oe_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                // The back control finishes the screen, running any shared-element return
                // transition.
                supportFinishAfterTransition();
                break;
            case R.id.brand_rl:
                setQueryType(0);
                break;
            case R.id.oe_rl:
                setQueryType(1);
                break;
        }
    }
}
