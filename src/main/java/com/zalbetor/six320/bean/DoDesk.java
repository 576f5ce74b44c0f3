/*
 * Carries a code string and a message string as public fields.
 */
package com.zalbetor.six320.bean;

public class DoDesk {
    public String code;
    public String message;
}
