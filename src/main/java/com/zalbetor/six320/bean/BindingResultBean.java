/*
 * Response of binding a phone or a WeChat account: a code, a message and the new session data.
 */
package com.zalbetor.six320.bean;

public class BindingResultBean {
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
        private String token;
        private String userId;
        private String mobileNo;
        private String nickName;

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
