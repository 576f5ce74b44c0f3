/*
 * Response of adding a favourite: a code and the text to show.
 */
package com.zalbetor.six320.bean;

public class ResultBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
