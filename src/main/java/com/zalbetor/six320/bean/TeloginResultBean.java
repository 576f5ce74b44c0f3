/*
 * Response of a phone login: a code, a message and the user's session and profile data.
 */
package com.zalbetor.six320.bean;

/**
 * Each field has only a getter and no setter, so values come from outside the class, and any field
 * the response leaves out stays null.
 */
public class TeloginResultBean {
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
        /**
         * Kept as text, as are cash and the ids, so parse it before doing any arithmetic.
         */
        private String point;
        private String cash;
        private String invitedBy;
        private String mobileNo;
        /**
         * Unlike the String fields this is a primitive, so when the response omits it, it reads as
         * false rather than null.
         */
        private boolean bindMobileNo;

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public String getPoint() {
            return point;
        }

        public String getCash() {
            return cash;
        }

        public String getInvitedBy() {
            return invitedBy;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public boolean isBindMobileNo() {
            return bindMobileNo;
        }
    }
}
