package de.elnonix.mailapi.utils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Utility class for converting timestamps.
 */
public class UnixTimeConverter {
    private UnixTimeConverter() {
        // private constructor
    }

    /**
     * Converts seconds since 01 January 1970 to a {@link Date}.
     *
     * @param secondsSince01Jan1970 Seconds since 01 January 1970 as {@code long}.
     *
     * @return An object of {@link Date} representing the same point in time.
     */
    public static Date fromSecondsSince01Jan1970 (long secondsSince01Jan1970) {
        // Example: 1 gives the Date at 1000 ms. Values too large for milliseconds saturate at
        // Long.MAX_VALUE instead of overflowing.
        return new Date(TimeUnit.SECONDS.toMillis(secondsSince01Jan1970));
    }

    /**
     * Converts a {@link Date} to seconds since 01 January 1970.
     *
     * @param date a {@link Date} which should be converted to a number of seconds since 01 January 1970.
     *
     * @return Number of seconds since 01 January 1970 as {@code long}.
     */
    public static long toSecondsSince01Jan1970(Date date) {
        // Sub-second parts are truncated toward zero: 1999 ms gives 1, and -1500 ms gives -1. A
        // null date throws.
        return TimeUnit.MILLISECONDS.toSeconds(date.getTime());
    }
}
