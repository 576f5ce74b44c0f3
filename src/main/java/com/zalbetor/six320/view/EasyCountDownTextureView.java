/*
 * Keeps one count of seconds left and shows it as padded hours, minutes and seconds. A Runnable on
 * the view's own queue takes one second off and reposts itself until the count hits zero; each
 * setter rebuilds the count and restarts that chain.
 */
package com.zalbetor.six320.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Counts down once a second from the hour, minute and second it is given, showing HH:MM:SS and
 * stopping at 00:00:00. A TextView under the library's name; it ticks only while attached.
 */
public class EasyCountDownTextureView extends AppCompatTextView {
    private long remainingSeconds;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // At zero nothing is reposted, so the chain ends.
            if (remainingSeconds > 0) {
                remainingSeconds--;
                show();
                postDelayed(this, 1000);
            }
        }
    };

    public EasyCountDownTextureView(Context context) {
        this(context, null);
    }

    public EasyCountDownTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show();
    }

    public void setTimeHour(int hour) {
        // Keeps minutes and seconds: 3725 (01:02:05) with hour 3 gives 10800 + 125 = 10925, shown
        // 03:02:05.
        restart(hour * 3600 + remainingSeconds % 3600);
    }

    public void setTimeMinute(int minute) {
        // From 3725, 125 / 60 * 60 = 120 is taken off and minute 10 adds 600: 4205, shown
        // 01:10:05; minutes over 59 carry into the hours.
        restart(remainingSeconds - remainingSeconds % 3600 / 60 * 60 + minute * 60);
    }

    public void setTimeSecond(int second) {
        restart(remainingSeconds - remainingSeconds % 60 + second);
    }

    private void restart(long seconds) {
        remainingSeconds = seconds;
        show();
        // Cancelling first keeps a single chain; two would take two seconds off per second.
        removeCallbacks(tick);
        postDelayed(tick, 1000);
    }

    private void show() {
        setText(String.format(Locale.US, "%02d:%02d:%02d",
                remainingSeconds / 3600, remainingSeconds % 3600 / 60, remainingSeconds % 60));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(tick);
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
