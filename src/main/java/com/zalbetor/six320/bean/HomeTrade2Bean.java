/*
 * Response of the homepage: a code, the next-page token, the total (a number as text), the tile
 * images, banners, categories and content items.
 */
package com.zalbetor.six320.bean;

import java.util.List;

/**
 * Holds the reply's code and data, both null until set. All page content hangs off DataBean.
 */
public class HomeTrade2Bean {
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
        /**
         * total is text, not a number, so a caller must parse it. Integer.parseInt throws
         * NumberFormatException for text such as "1,200", or for null.
         */
        private String total;
        /**
         * A single settings object of four text values, unlike the lists beside it. getAppSetting
         * returns null when it was not set.
         */
        private AppSettingBean appSetting;
        private List<BannerListBean> bannerList;
        private List<CategoryListBean> categoryList;
        private List<ContentBean> content;

        public String getNextPage() {
            return nextPage;
        }

        public String getTotal() {
            return total;
        }

        public AppSettingBean getAppSetting() {
            return appSetting;
        }

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public static class AppSettingBean {
            private String baoyou;
            private String top;
            private String recommend;
            private String topic;

            public String getBaoyou() {
                return baoyou;
            }

            public String getTop() {
                return top;
            }

            public String getRecommend() {
                return recommend;
            }

            public String getTopic() {
                return topic;
            }
        }

        /**
         * Each banner pairs an image with a scheme, both kept as text exactly as stored.
         */
        public static class BannerListBean {
            private String image;
            private String scheme;

            public String getImage() {
                return image;
            }

            public String getScheme() {
                return scheme;
            }
        }

        /**
         * This category entry has only cid and title, with no image, unlike CategoryFistBean's
         * entry of the same name. The two are distinct types and are not interchangeable.
         */
        public static class CategoryListBean {
            private String cid;
            private String title;

            public String getCid() {
                return cid;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Each item pairs a type string with a detail. detail may be null, so readers check it
         * before calling its getters.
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

            /**
             * This detail has tips but no productOriginalPrice, unlike CategoryActBean's detail.
             * Code shared between the two lists can rely only on the fields both declare.
             */
            public static class DetailBean {
                private String image;
                private String scheme;
                private String title;
                private String sales;
                /**
                 * Price, sales and couponPrice are all text. To combine a coupon with a price a
                 * caller parses both first; joined as strings, "20" and "5" give "205".
                 */
                private String productPrice;
                private String tips;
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

                public String getSales() {
                    return sales;
                }

                public String getProductPrice() {
                    return productPrice;
                }

                public String getTips() {
                    return tips;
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
