package com.bellabex.autopartsmaster.data.entity;

public class PartDetailstGeneracarsEntity extends PartDetailsEntity implements Comparable<PartDetailstGeneracarsEntity>{
    public String brandname;
    public String cars_model;
    public String market;
    public String year;
    public UriParamBean uri_param;

    public int from;

    @Override
    public int compareTo(PartDetailstGeneracarsEntity o) {
        // Non-null names compare alphabetically by String order.
        if (this.brandname!=null&&o.brandname!=null){
            return this.brandname.compareTo(o.brandname);
        }
        // When a name is null, two null names are equal; otherwise this entity sorts first
        // if its own name is null, and after otherwise.
        return this.brandname==null?(o.brandname==null?0:-1):1;
    }

    public static class UriParamBean {

        public String p;
        public String mcid;
        public String brandCode;
    }
}
