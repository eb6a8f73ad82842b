/*
 * Base for analytics trackers. Subclasses implement the string-based calls, and the resource
 * overloads here turn Android string resources into those calls.
 */
package de.pelrenor.debitel.cloud.android.tracking;

import android.app.Activity;
import android.content.Context;

import de.pelrenor.debitel.cloud.android.R;

public abstract class Tracker {

    private final Context androidContext;

    public Tracker(Context context) {

        this.androidContext = context;
    }

    public abstract void trackScreenView(Activity activity, String viewName);

    public void trackScreenView(Activity activity, int resId) {

        trackScreenView(activity, androidContext.getString(resId));
    }

    public abstract void trackClick(String category, String action, String label);

    /**
     * Reads a string-array resource as category, action and label, and missing entries repeat
     * earlier ones, e.g. {"a","b"} tracks ("a","b","b"). An empty array falls back to the
     * track_action_unknown array.
     */
    public void trackClick(int xmlResId) {
        final String[] s = androidContext.getResources().getStringArray(xmlResId);
        if (s.length >= 3)
            trackClick(s[0], s[1], s[2]);
        else if (s.length == 2)
            trackClick(s[0], s[1], s[1]);
        else if (s.length == 1)
            trackClick(s[0], s[0], s[0]);
        else
            trackClick(R.array.track_action_unknown);
    }
    public abstract void enableTracking(boolean enabled);
}
