/*
 * Holds one search result as display and link strings plus boolean flags such as isTopic, video
 * and nextPage. Each flag is false unless it is set.
 */
package com.zalbetor.six320.bean;

public class SearchResultAdapterBean {
    public String type;//类型
    public String title;//标题
    public String couponPrice;//优惠券价格
    public String image;//图片
    public String productOriginalPrice;//原价
    public String productPrice;//折扣价
    public String introduce;//特征，广告
    public String videoUrl;
    public String sales;//销量
    public String scheme;//界面地址
    public String couponLink;
    public String tips;
    public String taobaoProductId;
    public String dataokeProductId;
    public boolean isTmall;
    public boolean isTrans;
    public boolean isMiaosha;
    public boolean isPinpai;
    public boolean isTopic;
    public boolean isHaitao;
    public boolean video;
    public boolean nextPage;
}
