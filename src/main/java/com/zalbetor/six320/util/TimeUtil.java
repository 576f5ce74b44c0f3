package com.zalbetor.six320.util;

import java.util.Calendar;

/**
 * Time left until the next deal slot. Slots start every SLOT_HOURS hours from midnight (0:00,
 * 2:00, 4:00, ...); the three getters split that time into hours, minutes and seconds.
 */
public class TimeUtil {
    private static final int SLOT_HOURS = 2;

    private static int secondsToNextSlot() {
        Calendar now = Calendar.getInstance();
        int passed = (now.get(Calendar.HOUR_OF_DAY) % SLOT_HOURS) * 3600
                + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
        return SLOT_HOURS * 3600 - passed;
    }

    public static int getHoursToNextSlot() {
        return secondsToNextSlot() / 3600;
    }

    public static int getMinutesRemaining() {
        return secondsToNextSlot() % 3600 / 60;
    }

    public static int getSecondsRemaining() {
        return secondsToNextSlot() % 60;
    }
}
