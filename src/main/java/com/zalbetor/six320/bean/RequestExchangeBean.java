/*
 * Response of an exchange or a binding request: a code, a message and the record id.
 */
package com.zalbetor.six320.bean;

public class RequestExchangeBean {
    private String code;
    private String message;
    private String recordId;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getRecordId() {
        return recordId;
    }
}
