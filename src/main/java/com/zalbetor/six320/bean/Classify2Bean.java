/*
 * Holds one product entry in public string fields: kind, title, url, scheme, sales, two prices,
 * tips, coupon link and a product id.
 */
package com.zalbetor.six320.bean;

public class Classify2Bean {

    public String type;
    public String title;
    public String url;
    public String scheme;
    public String sales;
    public String productPrice;
    public String couponPrice;
    public String tips;
    public String couponLink;
    public String taobaoProductId;

    /**
     * taobaoProductId is not printed, so two entries that differ only in it print the same text.
     */
    @Override
    public String toString() {
        return "Classify2Bean{" +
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
