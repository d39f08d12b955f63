/*
 * Callback that reports which offer was clicked, by its position.
 */
package com.bellabex.autopartsmaster.listener;

public interface OnOfferClickListener {

    void onOfferClick(int position);
}
