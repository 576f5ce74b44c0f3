/*
 * Stand-in for Alibaba Baichuan's AlibcBasePage: a trade page, reduced to the URL it opens.
 */
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
    public abstract String getUrl();
}
