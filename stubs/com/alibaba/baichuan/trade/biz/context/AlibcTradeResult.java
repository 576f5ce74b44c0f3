/*
 * Stand-in for Alibaba Baichuan's AlibcTradeResult: the outcome handed to onTradeSuccess.
 */
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
    public AlibcResultType resultType;
}
