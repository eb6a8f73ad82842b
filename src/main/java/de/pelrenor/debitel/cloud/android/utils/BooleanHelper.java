/*
 * Converts a boolean to 1 or 0, and an int back, where only positive values count as true.
 */
package de.pelrenor.debitel.cloud.android.utils;

public class BooleanHelper {

    public static int toInt(boolean b) {
        return b ? 1 : 0;
    }

    @SuppressWarnings("unused")
    public static boolean fromInt(int i) {
        return i > 0;
    }
}
