/*
 * Response of the search-bar slogans: a code, the seconds each slogan shows and the slogans.
 */
package com.zalbetor.six320.bean;

import java.util.List;

public class SearchNoticeBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int duration;
        private List<String> slogan;

        public int getDuration() {
            return duration;
        }

        public List<String> getSlogan() {
            return slogan;
        }
    }
}
