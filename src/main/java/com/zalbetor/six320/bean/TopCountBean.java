package com.zalbetor.six320.bean;

/**
 * Response of the recommended and the top product lists: the same shape as the 9.9 and 19.9 lists
 * (a code, the next-page token and the content items).
 */
public class TopCountBean extends Trade99Bean {
}
