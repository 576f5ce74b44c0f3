/*
 * Response of the favourites and the history: a code and the products grouped by day (showDate is
 * yyyyMMdd; status "0" means expired).
 */
package com.zalbetor.six320.bean;

import java.util.List;

/**
 * Holds the reply's code and data, both null until set.
 */
public class OriCollectBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Items are nested two deep: DataBean holds the groups (ItemsBeanX), and each group holds its
     * own list of ItemsBean. Showing every product therefore takes two loops with a null check at
     * each level.
     */
    public static class DataBean {
        private List<ItemsBeanX> items;

        public List<ItemsBeanX> getItems() {
            return items;
        }

        public static class ItemsBeanX {
            /**
             * showDate is a single text value shared by every item in the group; the items
             * themselves carry no date field.
             */
            private String showDate;
            private List<ItemsBean> items;

            public String getShowDate() {
                return showDate;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public static class ItemsBean {
                /**
                 * The field and its getter are spelt proudctId and getProudctId. Code that maps
                 * these items by name must use those names as they stand.
                 */
                private String proudctId;
                private String status;
                private String image;
                private String title;
                private String couponPrice;
                /**
                 * price, orgPrice and couponPrice are three text prices, kept alongside expire.
                 * None is parsed here, so a caller converts them before any arithmetic.
                 */
                private String price;
                private String orgPrice;
                private String expire;

                public String getProudctId() {
                    return proudctId;
                }

                public String getStatus() {
                    return status;
                }

                public String getImage() {
                    return image;
                }

                public String getTitle() {
                    return title;
                }

                public String getCouponPrice() {
                    return couponPrice;
                }

                public String getPrice() {
                    return price;
                }

                public String getOrgPrice() {
                    return orgPrice;
                }

                public String getExpire() {
                    return expire;
                }
            }
        }
    }
}
