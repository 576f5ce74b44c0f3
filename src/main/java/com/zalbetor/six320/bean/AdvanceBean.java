/*
 * One upcoming product (ResultBean) as TradeAdapter shows it; no endpoint returns it yet.
 */
package com.zalbetor.six320.bean;

/**
 * Holds no fields or methods of its own. It only scopes the nested ResultBean, which callers name
 * as AdvanceBean.ResultBean.
 */
public class AdvanceBean {

    /**
     * The class is static, so an instance needs no enclosing AdvanceBean. It has no constructor or
     * setters, so nothing in this class assigns its fields, and each getter returns null until
     * something else sets it.
     */
    public static class ResultBean {
        private String productId;
        private String productSubTitle;
        private String productDescription;
        private String productPrice;
        private String productImage;
        private String noticeTime;

        public String getProductId() {
            return productId;
        }

        public String getProductSubTitle() {
            return productSubTitle;
        }

        public String getProductDescription() {
            return productDescription;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getNoticeTime() {
            return noticeTime;
        }
    }
}
