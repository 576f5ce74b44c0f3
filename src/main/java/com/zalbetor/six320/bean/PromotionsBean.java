/*
 * Response of the start-up promotion: a code and the promotion's image and link.
 */
package com.zalbetor.six320.bean;

/**
 * Holds the reply's code and data, each null until set. The promotion is a single object, reached
 * as getData().getPromotion().
 */
public class PromotionsBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PromotionBean promotion;

        public PromotionBean getPromotion() {
            return promotion;
        }

        /**
         * image and scheme are kept as text. Each getter returns null when its field was never
         * set, so a caller checks before loading or following them.
         */
        public static class PromotionBean {
            private String image;
            private String scheme;

            public String getImage() {
                return image;
            }

            public String getScheme() {
                return scheme;
            }
        }
    }
}
