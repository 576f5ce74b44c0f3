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
     * Read by SecondFragment: the homepage category page, with the banner and the groups of a
     * sub-category list.
     */
    public static class DataBean extends CategorySecondBean.DataBean {
        private String nextPage;
        private String sortField;
        private List<ContentBean> content;

        public String getNextPage() {
            return nextPage;
        }

        public String getSortField() {
            return sortField;
        }

        public List<ContentBean> getContent() {
            return content;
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
