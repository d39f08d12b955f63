/*
 * Holds paging counters and one page of QuotationEntity records in data_arr.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class QuotationListEntity {

    public int page;
    public int total;
    public int total_page;
    public List<QuotationEntity> data_arr;
}
