/*
 * Response of a category search, read in two shapes: SecondFragment reads data, SearchResultActivity
 * reads content. A reply fills the one its reader needs.
 */
package com.zalbetor.six320.bean;

import java.util.List;

public class SearchBean {
    private String code;
    private DataBean data;
    private ContentBean content;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public ContentBean getContent() {
        return content;
    }

    /**
     * Read by SecondFragment: the homepage category page.
     */
    public static class DataBean {
        private String nextPage;
        private String sortField;
        private boolean bannerMark;
        private BannerBean banner;
        private List<CategoryListBean> categoryList;
        private List<ContentBean> content;

        public String getNextPage() {
            return nextPage;
        }

        public String getSortField() {
            return sortField;
        }

        public boolean isBannerMark() {
            return bannerMark;
        }

        public BannerBean getBanner() {
            return banner;
        }

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public List<ContentBean> getContent() {
            return content;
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

        public static class CategoryListBean {
            private String title;
            private List<ChildrenBean> children;

            public String getTitle() {
                return title;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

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

        public static class ContentBean {
            private String type;
            private SearchResultBean.DataBean.ContentBean.DetailBean detail;

            public String getType() {
                return type;
            }

            public SearchResultBean.DataBean.ContentBean.DetailBean getDetail() {
                return detail;
            }
        }
    }

    /**
     * Read by SearchResultActivity: one page of category search results.
     */
    public static class ContentBean {
        private String nextPage;
        private List<DataBean> data;

        public String getNextPage() {
            return nextPage;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One item; it has the shape of a category product item, which SearchsAdapter shows.
         */
        public static class DataBean extends CategoryActBean.DataBean.ContentBean {
        }
    }
}
