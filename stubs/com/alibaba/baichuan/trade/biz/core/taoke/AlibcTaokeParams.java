/*
 * Stand-in for Alibaba Baichuan's AlibcTaokeParams: affiliate ids of a trade page (kept, unused).
 */
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {
    public AlibcTaokeParams(String pid, String unionId, String subPid) {
    }
}
