package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

/**
 * The CRM details of one customer, all under user_customer_data.
 */
public class CrmClientDetailsBean {

    public UserCustomerDataBean user_customer_data;

    /**
     * desc_type: 1 customer, 2 paying user, 3 lead. if_registered and if_activation are 0 while
     * the account can still be opened or activated; auth_status 1 means the company is verified.
     * The lists are expected in every answer, empty when there is nothing to show.
     */
    public static class UserCustomerDataBean {
        public String id;
        public String uuid;
        public String yc_id;
        public String company;
        public String full_name;
        public String phone;
        public String city;
        public String address;
        public String source_code;
        public String current_agency_full_name;
        public String protect_time;
        public String order_title;
        public String user_group;
        public String user_label_img;
        public String last_visit_days;
        public String distance;
        public int auth_status;
        public int desc_type;
        public int if_registered;
        public int if_activation;
        public List<String> user_brands;
        public List<String> user_platform;
        public List<OrderListBean> order_list;
        public List<BrandRoleListBean> brand_role_list;
        public List<VinQueryDateListBean> vin_query_date_list;

        public String getId() {
            return id;
        }

        public String getUuid() {
            return uuid;
        }

        public String getYc_id() {
            return yc_id;
        }

        public String getCompany() {
            return company;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSource_code() {
            return source_code;
        }

        public String getCurrent_agency_full_name() {
            return current_agency_full_name;
        }

        public String getProtect_time() {
            return protect_time;
        }

        public String getOrder_title() {
            return order_title;
        }

        public String getUser_group() {
            return user_group;
        }

        public List<String> getUser_brands() {
            return user_brands;
        }

        public List<String> getUser_platform() {
            return user_platform;
        }

        public List<BrandRoleListBean> getBrand_role_list() {
            return brand_role_list;
        }

        public List<VinQueryDateListBean> getVin_query_date_list() {
            return vin_query_date_list;
        }

        /**
         * A brand permission: key is the brand, value its date. check_valid_datetime 1 has the
         * row shown in red.
         */
        public static class BrandRoleListBean {
            public String key;
            public String value;
            public int check_valid_datetime;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * VIN queries on one date: key is the date, value the count.
         */
        public static class VinQueryDateListBean {
            public String key;
            public String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * One order: its time and total, both shown as given.
         */
        public static class OrderListBean {
            public String update_time;
            public String total_money;
        }
    }
}
