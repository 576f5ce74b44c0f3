/*
 * Holds one collected product in public fields: collection time, coupon and price strings, and
 * outDate, the only boolean, which is false unless set.
 */
package com.zalbetor.six320.bean;

public class CollectBean {
    public String collectTime;
    public String couponLink;
    public String couponPrice;
    public String limitTime;
    public boolean outDate;
    public String productId;
    public String productOriginalPrice;
    public String productPrice;
    public String sales;
    public String tips;
    public String title;
    public String type;
    public String url;
    public String scheme;

}
