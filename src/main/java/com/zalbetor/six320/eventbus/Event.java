/*
 * Envelope that EventBus emits, carrying a payload plus a group and a tag that subscribers can
 * filter on.
 */
package com.zalbetor.six320.eventbus;

public class Event<T> {
    private T data;
    /**
     * Group and tag start as empty strings, so their getters return non-null values unless null is
     * set explicitly.
     */
    private String group = "";
    private String tag = "";

    public Event() {
    }

    public String getTag() {
        return tag;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getGroup() {
        return this.group;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
