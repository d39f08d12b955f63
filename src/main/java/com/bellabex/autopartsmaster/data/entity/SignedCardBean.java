/*
 * Three String fields: yc_id, card_no and sign_id.
 */
package com.bellabex.autopartsmaster.data.entity;

public class SignedCardBean {

    public String yc_id;
    public String card_no;
    public String sign_id;
}
