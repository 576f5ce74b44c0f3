/*
 * Response of one subscribed product: a code and the product.
 */
package com.zalbetor.six320.bean;

public class SubScribeBean {
    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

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
