/*
 * Extends PartDetailsEntity with article fields, an images list and a nested supplier_detail
 * record.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.ArrayList;
import java.util.List;

public class PartsArticlesEntity extends PartDetailsEntity {

    public String Status;
    public String article_number;
    public String brandCode;
    public String supplier;
    public String normalize_article_number;
    public String label;
    public String supplier_matchcode;
    public String supplierID;
    public String description;
    public String oenumber;
    /**
     * Starts as an empty ArrayList when the bean is built by its constructor, so adding to it then
     * needs no null check.
     */
    public List<String> images = new ArrayList<>();
    public SupplierDetailBean supplier_detail;


    public static class SupplierDetailBean {
        public String supplierID;
        public String name_cn;
        public String image_host;
        public String regional;
        public String logo_url;
    }
}
