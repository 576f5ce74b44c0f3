/*
 * Response of a topic's detail: a code and the topic's name, images, article and products; an empty
 * topic carries only a scheme.
 */
package com.zalbetor.six320.bean;

import java.util.List;

public class TopicDetailBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * When a topic carries only a scheme, name, article, productTitle and products stay null, so
     * check products before showing a list.
     */
    public static class DataBean {
        private String name;
        private String scheme;
        /**
         * A primitive, so it reads false when the response leaves it out, while every String field
         * here reads null.
         */
        private boolean simpleMark;
        private String backGroudImage;
        private String article;
        private String productTitle;
        private List<ProductsBean> products;

        public String getName() {
            return name;
        }

        public String getScheme() {
            return scheme;
        }

        public boolean isSimpleMark() {
            return simpleMark;
        }

        public String getBackGroudImage() {
            return backGroudImage;
        }

        public String getArticle() {
            return article;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        /**
         * Holds the seven fields that Trade99Bean's DetailBean also has under the same names, but
         * it is a separate type, so code written for one cannot take the other.
         */
        public static class ProductsBean {
            private String taobaoProductId;
            private String title;
            private String image;
            private String sales;
            /**
             * Prices are text as received; compared as strings "19.9" sorts before "9.9", so parse
             * both before comparing or subtracting them.
             */
            private String couponPrice;
            private String couponLink;
            private String productPrice;

            public String getTaobaoProductId() {
                return taobaoProductId;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getSales() {
                return sales;
            }

            public String getCouponPrice() {
                return couponPrice;
            }

            public String getCouponLink() {
                return couponLink;
            }

            public String getProductPrice() {
                return productPrice;
            }
        }
    }
}
