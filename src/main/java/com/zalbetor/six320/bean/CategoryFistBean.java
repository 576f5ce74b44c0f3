/*
 * Response of the top category list: a code and the categories (cid, title, image).
 */
package com.zalbetor.six320.bean;

import java.util.List;

/**
 * Holds the reply's code and data. Both getters return null when the field was never set.
 */
public class CategoryFistBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CategoryListBean> categoryList;

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        /**
         * One category entry. cid is text, so an id such as "012" keeps its leading zero, which it
         * would lose if stored as a number.
         */
        public static class CategoryListBean {
            private String cid;
            private String title;
            private String image;

            public String getCid() {
                return cid;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
