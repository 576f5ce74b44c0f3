/*
 * Stand-in for Alibaba Baichuan's AlibcShowParams: how a trade page is shown (kept, unused).
 */
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    public AlibcShowParams(OpenType openType, boolean isClose) {
    }
}
