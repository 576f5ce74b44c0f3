/*
 * One keyword-search product (ResultBean) as KeyWordSearchAdapter shows it; no endpoint returns it yet.
 */
package com.zalbetor.six320.bean;

/**
 * Holds no fields or methods of its own. It only scopes the nested ResultBean.
 */
public class KeyWordSearchBean {

    /**
     * The class is static, so instances need no enclosing object. It has no constructor or
     * setters, so nothing in this class assigns the fields, and each getter returns null until
     * something else sets it.
     */
    public static class ResultBean {
        /**
         * Two ids are kept, productId and taobaoProductId, as separate fields, and nothing here
         * links one to the other.
         */
        private String productId;
        private String productSubTitle;
        private String productPrice;
        private String productOriginalPrice;
        private String productImage;
        private String productSales;
        private String couponPrice;
        private String taobaoProductId;

        public String getProductId() {
            return productId;
        }

        public String getProductSubTitle() {
            return productSubTitle;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getProductOriginalPrice() {
            return productOriginalPrice;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductSales() {
            return productSales;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getTaobaoProductId() {
            return taobaoProductId;
        }
    }
}
