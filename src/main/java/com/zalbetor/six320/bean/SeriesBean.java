/*
 * Response of a series: one page of its products (images is a single image URL).
 */
package com.zalbetor.six320.bean;

import java.util.List;

/**
 * Unlike the other replies, this one has no code field. The products sit under products, so a
 * caller checks products for null and then reads getProducts().getData().
 */
public class SeriesBean {
    private ProductsBean products;

    public ProductsBean getProducts() {
        return products;
    }

    public static class ProductsBean {
        private String nextPage;
        private List<DataBean> data;

        public String getNextPage() {
            return nextPage;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Field and getter names keep their underscores: num_iid has getNum_iid, and reserve_price
         * in ProductInfoBean has getReserve_price. Code that maps by name uses them as they stand.
         */
        public static class DataBean {
            private String id;
            private String num_iid;
            private String name;
            /**
             * images is a single String, not a list like DetailProBean's images, so the two cannot
             * share image-handling code unchanged.
             */
            private String images;
            private String sales;
            private String couponAmount;
            private ProductInfoBean productInfo;

            public String getId() {
                return id;
            }

            public String getNum_iid() {
                return num_iid;
            }

            public String getName() {
                return name;
            }

            public String getImages() {
                return images;
            }

            public String getSales() {
                return sales;
            }

            public String getCouponAmount() {
                return couponAmount;
            }

            public ProductInfoBean getProductInfo() {
                return productInfo;
            }

            /**
             * The price pair lives in a nested object, so getProductInfo may return null and is
             * checked before reading price or reserve_price, both of which are text.
             */
            public static class ProductInfoBean {
                private String price;
                private String reserve_price;

                public String getPrice() {
                    return price;
                }

                public String getReserve_price() {
                    return reserve_price;
                }
            }
        }
    }
}
