/*
 * Wraps a user-info response: message, code, time and a UserInfo data block with account, company,
 * membership, WeChat and default-shipping fields. Only the nested UserInfo is Parcelable, so it
 * can be passed alone between Android components while the outer wrapper cannot. UserInfo's Parcel
 * constructor and writeToParcel walk the fields in one fixed sequence that starts with wechatID,
 * not in declaration order, and both must be edited together.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outer wrapper is a plain holder; it does not implement Parcelable, and the Parcel imports
 * serve only the nested class.
 */
public class UserInfoEntity {


    public String msg;
    public int code;
    public UserInfo data;
    public String time;


    /**
     * The public no-arg constructor lets code build one without a Parcel and fill the fields
     * directly.
     */
    public static class UserInfo implements Parcelable {

        public int amount_coupon;
        public int authentic_timeout;
        public String balance;
        public String city;
        public String company_address;
        /**
         * 公司商标url
         */
        public String company_logo_url;
        public String company_name;
        public String company_phone;
        public String company_type;
        public String default_phone;
        public String default_recipient;
        public String default_shipping_address;
        /**
         * 会员过期时间
         */
        public String effectivetime;
        public String email;
        /**
         * 微信头像URL
         */
        public String faceURL;
        public boolean is_authentic;
        public int ismember;
        /**
         * VIP等级
         */
        public String lever;
        /**
         * 营业执照
         */
        public String license_url;
        public String memberid;
        public String mobile;
        public String nickname;
        public int score;
        public int unread_msg;
        /**
         * 微信登陆的昵称
         */
        public String wechat_nickname;
        public String wechatID;
        /**
         * 取款提现密码
         */
        public int withdra_pwd;
        public int payed;
        public String group_id;
        public String group_name;

        public UserInfo() {
        }

        /**
         * Reads in the writer's sequence: wechatID first, then amount_coupon onward in declaration
         * order, finishing with group_name. Reading one field out of place shifts every later
         * value, and an int read where a string was written gives wrong data rather than a compile
         * error.
         */
        protected UserInfo(Parcel in) {
            wechatID = in.readString();
            amount_coupon = in.readInt();
            authentic_timeout = in.readInt();
            balance = in.readString();
            city = in.readString();
            company_address = in.readString();
            company_logo_url = in.readString();
            company_name = in.readString();
            company_phone = in.readString();
            company_type = in.readString();
            default_phone = in.readString();
            default_recipient = in.readString();
            default_shipping_address = in.readString();
            effectivetime = in.readString();
            email = in.readString();
            faceURL = in.readString();
            // is_authentic travels as a byte: 1 for true, 0 for false; any nonzero byte reads back
            // as true.
            is_authentic = in.readByte() != 0;
            ismember = in.readInt();
            lever = in.readString();
            license_url = in.readString();
            memberid = in.readString();
            mobile = in.readString();
            nickname = in.readString();
            score = in.readInt();
            unread_msg = in.readInt();
            wechat_nickname = in.readString();
            withdra_pwd = in.readInt();
            payed = in.readInt();
            group_id = in.readString();
            group_name = in.readString();
        }


        /**
         * Must stay in step with the Parcel constructor. Adding a field means writing it here and
         * reading it there at the same position, for example both after group_name at the end.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(wechatID);
            dest.writeInt(amount_coupon);
            dest.writeInt(authentic_timeout);
            dest.writeString(balance);
            dest.writeString(city);
            dest.writeString(company_address);
            dest.writeString(company_logo_url);
            dest.writeString(company_name);
            dest.writeString(company_phone);
            dest.writeString(company_type);
            dest.writeString(default_phone);
            dest.writeString(default_recipient);
            dest.writeString(default_shipping_address);
            dest.writeString(effectivetime);
            dest.writeString(email);
            dest.writeString(faceURL);
            dest.writeByte(is_authentic ? (byte) 1 : 0);
            dest.writeInt(ismember);
            dest.writeString(lever);
            dest.writeString(license_url);
            dest.writeString(memberid);
            dest.writeString(mobile);
            dest.writeString(nickname);
            dest.writeInt(score);
            dest.writeInt(unread_msg);
            dest.writeString(wechat_nickname);
            dest.writeInt(withdra_pwd);
            dest.writeInt(payed);
            dest.writeString(group_id);
            dest.writeString(group_name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets Android rebuild a UserInfo from a Parcel or size an array of them; the outer
         * wrapper has no such creator.
         */
        public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
            @Override
            public UserInfo createFromParcel(Parcel in) {
                return new UserInfo(in);
            }

            @Override
            public UserInfo[] newArray(int size) {
                return new UserInfo[size];
            }
        };
    }
}
