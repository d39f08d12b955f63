/*
 * Holds a single public uid string and nothing else.
 */
package com.bellabex.autopartsmaster.data.entity;

public class SubmitQuotationEntity {

    public String uid;

}
