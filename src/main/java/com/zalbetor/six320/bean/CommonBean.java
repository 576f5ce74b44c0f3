/*
 * Response of the verify-code and login requests: a code, a message and the token and userId.
 */
package com.zalbetor.six320.bean;

public class CommonBean {
    private String code;
    private String message;
    private ResultBean result;
    /**
     * The same answer's account data, read by TelLoginActivity (a code request's holds the token).
     */
    private TeloginResultBean.DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public TeloginResultBean.DataBean getData() {
        return data;
    }

    public static class ResultBean {
        private String token;
        private String userId;

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }
    }
}
