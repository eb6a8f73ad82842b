/*
 * Decides when to show the rating dialog, keeping a due timestamp and a never-show flag in
 * CloudPreferences. Construction stores a due date if none exists. shouldShowRatingDialog reads
 * both values, and the two setters postpone or suppress the dialog.
 */
package de.pelrenor.debitel.cloud.android.ui.main;

import de.pelrenor.debitel.cloud.android.content.CloudPreferences;

import java.util.concurrent.TimeUnit;

public class MainViewModule {
    /**
     * Seven days, which is 604,800,000 milliseconds.
     */
    private static final long DEFAULT_RATING_DELAY = TimeUnit.DAYS.toMillis(7L);
    private final CloudPreferences preferences;

    public MainViewModule(CloudPreferences preferences) {
        this.preferences = preferences;
        updateShowRatingDialogDateIfNeeded(preferences);
    }

    private static void updateShowRatingDialogDateIfNeeded(CloudPreferences preferences) {
        // Long.MIN_VALUE marks a missing entry, so only the first construction stores a date.
        // Example: created at time T, the dialog becomes due at T plus seven days, and later
        // constructions keep that date.
        long showRatingDialogDate = preferences.getLong("dateWhenRatingDialogShouldBeShown", Long.MIN_VALUE);

        if (showRatingDialogDate == Long.MIN_VALUE) {
            updateShowRatingDialogDate(preferences);
        }
    }

    private static void updateShowRatingDialogDate(CloudPreferences preferences) {
        long timestamp = System.currentTimeMillis();
        preferences.putLong("dateWhenRatingDialogShouldBeShown", timestamp + DEFAULT_RATING_DELAY);
    }

    private static boolean shouldRatingDialogBeShown(CloudPreferences preferences) {
        long showRatingDialogDate = preferences.getLong("dateWhenRatingDialogShouldBeShown", Long.MIN_VALUE);

        // If the entry were missing, the MIN_VALUE default would make this true at once.
        return System.currentTimeMillis() >= showRatingDialogDate;
    }

    public boolean shouldShowRatingDialog() {
        // The never flag takes precedence over the due date.
        final boolean neverShowRatingDialog = preferences.getBoolean("neverShoRatingDialog", false);

        if (neverShowRatingDialog) {
            return false;
        } else if (!shouldRatingDialogBeShown(preferences)) {
            return false;
        }

        return true;
    }

    public void setShowRatingDialogLater() {
        updateShowRatingDialogDate(preferences);
    }

    public void setShowRatingDialogNever() {
        preferences.putBoolean("neverShoRatingDialog", true);
    }
}
