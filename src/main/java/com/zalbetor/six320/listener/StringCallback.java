/*
 * Single-method callback that returns one string value to the caller.
 */
package com.zalbetor.six320.listener;

public interface StringCallback {
    void onValue(String value);
}
