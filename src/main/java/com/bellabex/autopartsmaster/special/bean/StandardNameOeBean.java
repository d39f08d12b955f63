/*
 * Pairs a standard string with an oes string, which OesAdapter joins into one row of text.
 */
package com.bellabex.autopartsmaster.special.bean;

public class StandardNameOeBean {

    public StandardNameOeBean(String standard, String oes) {
        this.standard = standard;
        this.oes = oes;
    }

    /**
     * oes : 撞球,球头
     * standard : 大众
     */

    public String oes;
    public String standard;

}
