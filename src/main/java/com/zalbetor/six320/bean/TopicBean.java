/*
 * Response of the topic list: a code and the topics grouped by day (showDate is yyyyMMdd).
 */
package com.zalbetor.six320.bean;

import java.util.List;

public class TopicBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the response has no items, since nothing here defaults it to an empty list;
         * check it before iterating.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            /**
             * Stored as text, so it must be parsed with the pattern yyyyMMdd before it can be used
             * as a date.
             */
            private String showDate;
            private List<ProductsBean> products;

            public String getShowDate() {
                return showDate;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            public static class ProductsBean {
                private String name;
                private String cover;
                /**
                 * A link kept as text; if it uses the six320 scheme, UriRouter.routeUri would open
                 * act.<host>Activity with its query parameters as extras, while any other link
                 * goes to ACTION_VIEW.
                 */
                private String scheme;

                public String getName() {
                    return name;
                }

                public String getCover() {
                    return cover;
                }

                public String getScheme() {
                    return scheme;
                }
            }
        }
    }
}
