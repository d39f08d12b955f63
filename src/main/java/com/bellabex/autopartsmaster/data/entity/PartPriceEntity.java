package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

/**
 * Quotes for one part (v2/ppypart/partprice), one row per part type and maker. Prices are kept
 * as text and shown as given.
 */
public class PartPriceEntity {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String parttype;
        public String mill;
        public String remark;
        public String eot_price;
        public String prices;
        public String cost_price;

        public String getParttype() {
            return parttype;
        }

        public String getMill() {
            return mill;
        }

        public String getRemark() {
            return remark;
        }

        public String getEot_price() {
            return eot_price;
        }

        public String getPrices() {
            return prices;
        }

        public String getCost_price() {
            return cost_price;
        }
    }
}
