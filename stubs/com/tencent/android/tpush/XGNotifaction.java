/*
 * Stand-in for Tencent XG push's XGNotifaction: a notification holding its custom content (the
 * JSON string the sender attached).
 */
package com.tencent.android.tpush;

public class XGNotifaction {
    private final String customContent;

    public XGNotifaction(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }
}
