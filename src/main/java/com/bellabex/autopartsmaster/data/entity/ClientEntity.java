/*
 * Describes a client record with identity, contact, location, usage counts and expiry entries, and
 * plugs into a multi-item list adapter through getItemType. Both it and the nested
 * UserCommodityExpireBean implement Serializable, so a ClientEntity can be passed as one
 * serialized object together with its expiry list.
 */
package com.bellabex.autopartsmaster.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ClientEntity implements MultiItemEntity, Serializable {
    public String yc_id;
    public String uid;
    public String username;
    public String full_name;
    public String phone;
    public String user_group;
    public int status;
    public int is_lost;
    public List<String> user_media;
    public String remark_message;
    public String validate_time;
    public String son_uid;
    public int index;
    public String office;
    public String department;
    public String device;
    public String deviceid;
    public String set_datetime;
    public List<UserCommodityExpireBean> user_commodity_expire;
    public String address;
    public int is_vacancy;
    public int is_scrap_parts;
    public String city;
    public String hash;
    public String hashid;
    public String company;
    public String auto_parts_group;
    public String leader_yc_id;
    public String order_count;
    public String order_commodity;
    public String order_amount_count;
    public String vin_query_count;
    public String open_count;
    public String update_time;
    public String lat;
    public String lng;
    public String version;
    public String user_yc_id;
    public String avatar_url;
    public String time;
    public String first_head_name;
    public String country_code;
    public String source;
    public List<String> user_brands;
    public String tag;
    public List<String> user_category;

    /**
     * Returns index as the view type, so the adapter picks a layout from whatever value index
     * holds; two clients with the same index share a layout.
     */
    @Override
    public int getItemType() {
        return index;
    }

    /**
     * Must stay Serializable, because ClientEntity holds a list of these and is itself
     * Serializable.
     */
    public static class UserCommodityExpireBean implements Serializable {
        public int commodity_id;
        public String commodity_name;
        public String valid_datetime;
        public int color;
        public String user_yc_id;
    }
}
