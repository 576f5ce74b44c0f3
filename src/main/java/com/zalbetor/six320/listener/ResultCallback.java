/*
 * Single-method callback that hands back five related strings in one call.
 */
package com.zalbetor.six320.listener;

public interface ResultCallback {
    void onResult(String content, String title, String thumbnail, String fromValue, String toValue);
}
