/*
 * Response of the web-category product list: a code, the category title, the next-page token and
 * the content items (type and product detail).
 */
package com.zalbetor.six320.bean;

import java.util.List;

/**
 * Holds the reply's code and data. Each getter returns null if its field was never set, so callers
 * check data before reaching into it.
 */
public class CategoryActBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Besides the paging token, this carries one CategoryBean and a list of items. getContent
     * returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * bean.
     */
    public static class DataBean {
        private String nextPage;
        private CategoryBean category;
        private List<ContentBean> content;

        public String getNextPage() {
            return nextPage;
        }

        public CategoryBean getCategory() {
            return category;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public static class CategoryBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }

        /**
         * This is also the superclass of SearchBean.ContentBean.DataBean, which adds nothing. A
         * field added, removed or renamed here therefore changes the items of category search
         * pages too.
         */
        public static class ContentBean {
            private String type;
            private DetailBean detail;

            public String getType() {
                return type;
            }

            public DetailBean getDetail() {
                return detail;
            }

            public static class DetailBean {
                private String image;
                private String scheme;
                private String title;
                /**
                 * Prices are kept as text. Compared as strings, "9.9" ranks above "10.0" because
                 * '9' sorts after '1', so a caller parses them before comparing or doing sums.
                 */
                private String productPrice;
                private String productOriginalPrice;
                private String sales;
                private String couponPrice;
                private String taobaoProductId;

                public String getImage() {
                    return image;
                }

                public String getScheme() {
                    return scheme;
                }

                public String getTitle() {
                    return title;
                }

                public String getProductPrice() {
                    return productPrice;
                }

                public String getProductOriginalPrice() {
                    return productOriginalPrice;
                }

                public String getSales() {
                    return sales;
                }

                public String getCouponPrice() {
                    return couponPrice;
                }

                public String getTaobaoProductId() {
                    return taobaoProductId;
                }
            }
        }
    }
}
