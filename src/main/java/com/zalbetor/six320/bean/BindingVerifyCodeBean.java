/*
 * Response of a binding verify-code request: a code, a message and the codeToken to send back.
 */
package com.zalbetor.six320.bean;

public class BindingVerifyCodeBean {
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
        private String codeToken;

        public String getCodeToken() {
            return codeToken;
        }
    }
}
