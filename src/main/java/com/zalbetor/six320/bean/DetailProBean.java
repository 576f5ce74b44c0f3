/*
 * Response of the product detail: a code and the product's images, description images, prices,
 * flags and coupon time (diff is the number of days left).
 */
package com.zalbetor.six320.bean;

import java.util.List;

/**
 * Holds the reply's code and data. getData returns null when no data was set, so every field below
 * is reached only after that check.
 */
public class DetailProBean {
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
         * Two separate lists of strings. getImages and getContent return the stored lists
         * themselves, so edits made by a caller change this bean.
         */
        private List<String> images;
        private List<String> content;
        private String title;
        private String couponLink;
        /**
         * The field isBaoyou has the accessor isIsBaoyou, and isTmall has isIsTmall. Code that
         * looks up getters by name must use those names as they stand.
         */
        private boolean isBaoyou;
        private boolean isTmall;
        private String productPrice;
        private String productOriginalPrice;
        private String sales;
        private String couponPrice;
        /**
         * Primitive booleans default to false, so a missing couponTimeMark reads the same as
         * false. couponTime is a separate object and may be null whatever this flag holds.
         */
        private boolean couponTimeMark;
        private CouponTimeBean couponTime;
        private boolean favourite;

        public List<String> getImages() {
            return images;
        }

        public List<String> getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public String getCouponLink() {
            return couponLink;
        }

        public boolean isIsBaoyou() {
            return isBaoyou;
        }

        public boolean isIsTmall() {
            return isTmall;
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

        public boolean isCouponTimeMark() {
            return couponTimeMark;
        }

        public CouponTimeBean getCouponTime() {
            return couponTime;
        }

        public boolean isFavourite() {
            return favourite;
        }

        public static class CouponTimeBean {
            private String start;
            private String end;
            /**
             * diff is an int, unlike the text fields around it. When never set it reads 0, which
             * cannot be told apart from a stored 0.
             */
            private int diff;

            public String getStart() {
                return start;
            }

            public String getEnd() {
                return end;
            }

            public int getDiff() {
                return diff;
            }
        }
    }
}
