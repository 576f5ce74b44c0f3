/*
 * Response of the recommended and the top product lists: a code, the next-page token and the
 * content items.
 */
package com.zalbetor.six320.bean;

import java.util.List;

public class TopCountBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nextPage;
        private List<ContentBean> content;

        public String getNextPage() {
            return nextPage;
        }

        public List<ContentBean> getContent() {
            return content;
        }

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
                private String taobaoProductId;
                private String title;
                private String couponLink;
                private String couponPrice;
                private String sales;
                private String tips;
                private String productOriginalPrice;
                private String productPrice;

                public String getImage() {
                    return image;
                }

                public String getScheme() {
                    return scheme;
                }

                public String getTaobaoProductId() {
                    return taobaoProductId;
                }

                public String getTitle() {
                    return title;
                }

                public String getCouponLink() {
                    return couponLink;
                }

                public String getCouponPrice() {
                    return couponPrice;
                }

                public String getSales() {
                    return sales;
                }

                public String getTips() {
                    return tips;
                }

                public String getProductOriginalPrice() {
                    return productOriginalPrice;
                }

                public String getProductPrice() {
                    return productPrice;
                }
            }
        }
    }
}
