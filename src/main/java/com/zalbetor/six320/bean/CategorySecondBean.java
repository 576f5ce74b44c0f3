/*
 * Response of one category's sub-categories: a code, an optional banner and the titled groups
 * of children.
 */
package com.zalbetor.six320.bean;

import java.util.List;

public class CategorySecondBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * This is also the superclass of SearchBean.DataBean, which inherits these three getters, so
     * any change here also changes that search-page data.
     */
    public static class DataBean {
        /**
         * This is a primitive boolean, so an absent value and false both read as false. banner may
         * still be set when this is false, since nothing here ties the two together.
         */
        private boolean bannerMark;
        private BannerBean banner;
        private List<CategoryListBean> categoryList;

        public boolean isBannerMark() {
            return bannerMark;
        }

        public BannerBean getBanner() {
            return banner;
        }

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public static class BannerBean {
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
         * A titled group. getChildren returns the stored list, or null when none was set, so a
         * walk over groups and then children needs a null check at each level.
         */
        public static class CategoryListBean {
            private String title;
            private List<ChildrenBean> children;

            public String getTitle() {
                return title;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            /**
             * Each child carries its own scheme alongside its title and image, all kept as text
             * exactly as stored.
             */
            public static class ChildrenBean {
                private String title;
                private String image;
                private String scheme;

                public String getTitle() {
                    return title;
                }

                public String getImage() {
                    return image;
                }

                public String getScheme() {
                    return scheme;
                }
            }
        }
    }
}
