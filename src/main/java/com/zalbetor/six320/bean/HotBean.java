/*
 * Response of the top products: a code and the products.
 */
package com.zalbetor.six320.bean;

import java.util.List;

/**
 * The products sit directly in result, a list beside code with no data wrapper. getResult returns
 * the stored list, or null when none was set.
 */
public class HotBean {
    private String code;
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Every field of each product is text, returned exactly as stored, and a getter returns null
     * for any field never set.
     */
    public static class ResultBean {
        private String taobaoProductId;
        private String productSubTitle;
        private String productPrice;
        private String productImage;

        public String getTaobaoProductId() {
            return taobaoProductId;
        }

        public String getProductSubTitle() {
            return productSubTitle;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getProductImage() {
            return productImage;
        }
    }
}
