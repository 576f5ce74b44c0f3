/*
 * Response of a phone-login verify-code request: a code, a message and a token.
 */
package com.zalbetor.six320.bean;

public class TelLoginVerifyCodeResultBean {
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

        public String getToken() {
            return token;
        }
    }
}
