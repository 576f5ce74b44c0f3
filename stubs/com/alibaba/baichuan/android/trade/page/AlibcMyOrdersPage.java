/*
 * Stand-in for Alibaba Baichuan's AlibcMyOrdersPage: the user's order list, here the local URL
 * "https://trade.example/orders?status=<status>&allOrders=<allOrders>".
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {
    private final int status;
    private final boolean allOrders;

    public AlibcMyOrdersPage(int status, boolean allOrders) {
        this.status = status;
        this.allOrders = allOrders;
    }

    @Override
    public String getUrl() {
        return "https://trade.example/orders?status=" + status + "&allOrders=" + allOrders;
    }
}
