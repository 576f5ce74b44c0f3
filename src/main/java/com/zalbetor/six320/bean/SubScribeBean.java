/*
 * Response of one subscribed product: a code and the product.
 */
package com.zalbetor.six320.bean;

public class SubScribeBean {
    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * The product has the shape of a top product.
     */
    public static class ResultBean extends HotBean.ResultBean {
    }
}
