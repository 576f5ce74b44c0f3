/*
 * Holds one product as public strings, productId and the isTopic flag. It is separate from the
 * nested ProDetbean.SecondBean, which has the same simple name.
 */
package com.zalbetor.six320.bean;

public class SecondBean {
    public String productId;
    public String type;
    public String title;
    public String url;
    public String scheme;
    public String sales;
    public String productPrice;
    public String productOriginalPrice;
    public String couponPrice;
    public String tips;
    public String couponLink;
    public boolean isTopic;

    /**
     * productId, productOriginalPrice and isTopic are left out of this text.
     */
    @Override
    public String toString() {
        return "SecondBean{" +
                "type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", scheme='" + scheme + '\'' +
                ", sales='" + sales + '\'' +
                ", productPrice='" + productPrice + '\'' +
                ", couponPrice='" + couponPrice + '\'' +
                ", tips='" + tips + '\'' +
                ", couponLink='" + couponLink + '\'' +
                '}';
    }
}
