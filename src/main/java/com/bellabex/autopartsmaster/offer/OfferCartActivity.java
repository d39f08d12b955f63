/*
 * Full-screen host for an OfferCartFragment declared in its layout. startCart opens it, and
 * onCreate sets the layout, makes the left view close the screen, and calls setQuotationHide on
 * the fragment. The fragment comes from the layout itself, so this class does not create it.
 */
package com.bellabex.autopartsmaster.offer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.offer.home.OfferCartFragment;

public class OfferCartActivity extends BaseActivity {

    private OfferCartFragment mOfferCartFragment;

    public static void startCart(Context context) {
        context.startActivity(new Intent(context, OfferCartActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_cart);
        initView();
    }

    private void initView() {
        findViewById(R.id.left).setOnClickListener(v -> finish());
        // The layout must declare the fragment with id offer_cart_ft; otherwise this lookup
        // returns null and the call that follows fails.
        mOfferCartFragment = (OfferCartFragment) getSupportFragmentManager().findFragmentById(R.id.offer_cart_ft);
        mOfferCartFragment.setQuotationHide();
    }
}
