/*
 * Holds one tip row's icon drawable resource id and its text for TipsViewBinder.
 */
package com.bellabex.autopartsmaster.pay.item;

public class Tips {
    public int icon;
    public String tips;

    public Tips(int icon, String tips) {
        this.icon = icon;
        this.tips = tips;
    }
}
