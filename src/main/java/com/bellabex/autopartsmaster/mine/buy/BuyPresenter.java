/*
 * Presenter for the purchase screen. It registers itself with the view and starts during
 * construction. It builds the payment statement as a SpannableString whose pay-flow phrase is
 * underlined, red and clickable, and a tap on that phrase calls back into the view. Both strings
 * come from the view's Context, so the view must be able to supply one when getPayFlowDescription
 * runs.
 */
package com.bellabex.autopartsmaster.mine.buy;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.bellabex.autopartsmaster.R;

class BuyPresenter implements BuyContract.Presenter {
    private static final String TAG = "BuyPresenter";

    private BuyContract.View mView;

    BuyPresenter(BuyContract.View view) {
        mView = view;
        // Hands this presenter to the view before start() runs, so the view already holds it when
        // loadUser calls back into the view.
        view.setPresenter(this);

        start();
    }

    @Override
    public void start() {
        loadUser();
    }

    @Override
    public void loadUser() {
        mView.showProgress();
        mView.hideProgress();
    }

    @Override
    public SpannableString getPayFlowDescription() {
        String text = mView.getContext().getString(R.string.pay_statement);
        String textLink = mView.getContext().getString(R.string.pay_flow_description);
        SpannableString ss = new SpannableString(text);
        // The styled range begins where the pay-flow phrase first appears in the statement and
        // stops one character before the statement's end, and all three spans below share this
        // range.
        int startIndex = text.indexOf(textLink);
        int endIndex = text.length() - 1;

        // 下划线
        behaviorUnder(ss, startIndex, endIndex);

        // 点击方式
        behaviorClick(ss, startIndex, endIndex);

        // 前景色
        behaviorFrontColor(ss, startIndex, endIndex);

        return ss;
    }

    private void behaviorFrontColor(SpannableString ss, int startIndex, int endIndex) {
        ForegroundColorSpan frontColor = new ForegroundColorSpan(Color.RED);
        ss.setSpan(frontColor, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void behaviorUnder(SpannableString ss, int startIndex, int endIndex) {
        UnderlineSpan what = new UnderlineSpan();
        ss.setSpan(what, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void behaviorClick(SpannableString ss, int startIndex, int endIndex) {
        ClickableSpan what = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mView.onPayFlowDescriptionClick();
            }
        };
        ss.setSpan(what, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void confirmPay() {
    }
}
