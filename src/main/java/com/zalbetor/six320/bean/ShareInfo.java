/*
 * Response of reporting a share: a code, a message and the card to share (read by util.ShareDialog).
 */
package com.zalbetor.six320.bean;

public class ShareInfo {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String text;
        private String image;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
