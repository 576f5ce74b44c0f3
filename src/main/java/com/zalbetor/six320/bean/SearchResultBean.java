/*
 * Response of the keyword search: a code, the next-page token, a redirect scheme, the sort field,
 * a memo and the content items. SearchBean reuses its DetailBean.
 */
package com.zalbetor.six320.bean;

import java.util.List;

/**
 * Holds the reply's code and data, each null until set. The page's items and its paging token both
 * live inside DataBean.
 */
public class SearchResultBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Besides content, this carries nextPage, scheme, sortField and memo as separate text values.
     * getContent returns the stored list itself, or null when none was set.
     */
    public static class DataBean {
        private String nextPage;
        private String scheme;
        private String sortField;
        private String memo;
        private List<ContentBean> content;

        public String getNextPage() {
            return nextPage;
        }

        public String getScheme() {
            return scheme;
        }

        public String getSortField() {
            return sortField;
        }

        public String getMemo() {
            return memo;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * Each item pairs a type string with a detail. Nothing here links a given type to which
         * detail fields are filled.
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
             * SearchBean.DataBean.ContentBean declares its detail with this type. A field added,
             * removed or renamed here therefore changes those items as well.
             */
            public static class DetailBean {
                private String image;
                private String scheme;
                private String taobaoProductId;
                private String title;
                private String sales;
                private String productPrice;
                private String productOriginalPrice;
                private String introduce;
                /**
                 * isVideo and videoUrl are separate fields. The flag is a primitive boolean that
                 * reads false when absent, and videoUrl may be null whatever the flag says.
                 */
                private boolean isVideo;
                private String videoUrl;
                /**
                 * These flags share one naming pattern: the field isTmall has the accessor
                 * isIsTmall, and likewise for isMiaosha, isPinpai, isTrans and isHaitao. Code that
                 * looks up accessors by name must use these forms.
                 */
                private boolean isTmall;
                private boolean isMiaosha;
                private boolean isPinpai;
                private boolean isTrans;
                private boolean isHaitao;
                /**
                 * couponPrice and productPrice are both text, so a caller that combines them
                 * parses both first; joined as strings, "30" and "5" give "305".
                 */
                private String couponPrice;
                private String couponLink;
                private String tips;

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

                public String getSales() {
                    return sales;
                }

                public String getProductPrice() {
                    return productPrice;
                }

                public String getProductOriginalPrice() {
                    return productOriginalPrice;
                }

                public String getIntroduce() {
                    return introduce;
                }

                public boolean isIsVideo() {
                    return isVideo;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public boolean isIsTmall() {
                    return isTmall;
                }

                public boolean isIsMiaosha() {
                    return isMiaosha;
                }

                public boolean isIsPinpai() {
                    return isPinpai;
                }

                public boolean isIsTrans() {
                    return isTrans;
                }

                public boolean isIsHaitao() {
                    return isHaitao;
                }

                public String getCouponPrice() {
                    return couponPrice;
                }

                public String getCouponLink() {
                    return couponLink;
                }

                public String getTips() {
                    return tips;
                }
            }
        }
    }
}
