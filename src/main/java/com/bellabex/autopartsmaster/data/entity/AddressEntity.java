/*
 * Holds one delivery address with region parts, recipient and phones; it is Serializable so Java
 * serialization can carry it whole.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.io.Serializable;

public class AddressEntity implements Serializable {
    public String country;
    public String province;
    public String city;
    public String area;
    public String street;
    public String accept_name;
    public String mobile;
    public String address;
    public String telphone;
    public boolean is_default;
    public String show_id;
}
