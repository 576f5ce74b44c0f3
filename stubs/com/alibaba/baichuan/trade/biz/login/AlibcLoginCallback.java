/*
 * Stand-in for Alibaba Baichuan's AlibcLoginCallback: the answer to a login or logout.
 */
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int resultCode);

    void onFailure(int code, String msg);
}
