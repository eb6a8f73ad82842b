/*
 * Stand-in, not the real library: the Adjust SDK reports installs and sessions to Adjust's
 * servers, which cannot be reached here. This class has only what AdjustTrackerImpl calls (start,
 * activity resume and pause, switching it on and off) and reports nothing.
 */
package com.adjust.sdk;

public final class Adjust {

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void setEnabled(boolean enabled) {
    }
}
