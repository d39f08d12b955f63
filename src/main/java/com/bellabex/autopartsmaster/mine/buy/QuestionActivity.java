/*
 * Shows one of two static help pages, common questions or the payment flow, chosen by an int extra
 * that start() puts in the Intent. onCreate sets the matching title, shows the feedback button and
 * inflates the matching content layout into the scroll view. The right header button opens the
 * feedback screen, and the left one finishes through any shared-element transition.
 */
package com.bellabex.autopartsmaster.mine.buy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.mine.feedback.FeedbackActivity;

public class QuestionActivity extends BaseActivity {
    private static final String EXTRA_TYPE = "extra_type";
    public static final int TYPE_QUESTION = 0x0;
    public static final int TYPE_PAY_FLOW = 0x1;

    @BindView(R.id.title)        TextView mTitleView;
    @BindView(R.id.right)        TextView mRightView;
    @BindView(R.id.scroll_view)  NestedScrollView mScrollView;

    @OnClick({R.id.left, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                supportFinishAfterTransition();
                break;

            case R.id.right:
                FeedbackActivity.start(this, "", "");
                break;
        }
    }

    /**
     * Callers pass TYPE_QUESTION or TYPE_PAY_FLOW, and the value travels in the Intent under
     * EXTRA_TYPE.
     */
    public static void start(Context context, int type) {
        Intent star = new Intent();
        star.putExtra(EXTRA_TYPE, type);
        star.setClass(context, QuestionActivity.class);
        context.startActivity(star);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra falls back to TYPE_QUESTION. Any value other than TYPE_QUESTION, not
        // just TYPE_PAY_FLOW, selects the pay-flow title here and the pay-flow layout below.
        int type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_QUESTION);
        mTitleView.setText(type == TYPE_QUESTION ? R.string.normal_question : R.string.pay_flow_description);

        mRightView.setVisibility(View.VISIBLE);
        mRightView.setText(R.string.feedback);

        // Inflated without a parent and then added as the scroll view's only extra child, so this
        // runs once per activity creation.
        View view = LayoutInflater.from(this).inflate(type == TYPE_QUESTION ? R.layout.layout_questions : R.layout.layout_pay_flow, null);
        mScrollView.addView(view);
    }
}
