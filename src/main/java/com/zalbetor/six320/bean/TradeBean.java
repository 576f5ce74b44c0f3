/*
 * Holds one trade item as strings: description, ids, name, price, push time and url.
 */
package com.zalbetor.six320.bean;

public class TradeBean {
    public String des;
    public String id;
    public String name;
    public String num_iid;
    public String price;
    public String pushTime;
    public String url;
}
