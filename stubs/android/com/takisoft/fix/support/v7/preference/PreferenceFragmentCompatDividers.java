/*
 * Stand-in, not the real library: com.takisoft.fix:preference-v7 is served by no registry the
 * build can reach. The app uses nothing of it beyond being a PreferenceFragmentCompat
 * (DaggerPreferenceFragmentCompat extends it), so subclasses implement the support library's
 * onCreatePreferences; the library's divider styling is left out.
 */
package com.takisoft.fix.support.v7.preference;

import android.support.v7.preference.PreferenceFragmentCompat;

public abstract class PreferenceFragmentCompatDividers extends PreferenceFragmentCompat {
}
