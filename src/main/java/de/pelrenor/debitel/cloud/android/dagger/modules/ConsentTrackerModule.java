/*
 * Builds the single ConsentManager for the component from the injected Tracker, AdjustTracker and
 * AdjustSettingsProvider. It adds CloudPreferences, which it fetches through
 * CloudPreferences.getInstance with the injected Context.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.Provides;

import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.tracking.AdjustSettingsProvider;
import de.pelrenor.debitel.cloud.android.tracking.AdjustTracker;
import de.pelrenor.debitel.cloud.android.tracking.ConsentManager;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;

import javax.inject.Singleton;

@dagger.Module
public class ConsentTrackerModule {

    @Singleton
    @Provides
    public ConsentManager createConsentTracker(Context context, Tracker firebaseTracker, AdjustTracker tracker, AdjustSettingsProvider adjustSettingsProvider) {
        // The Context serves only to look up CloudPreferences; it is not handed to ConsentManager
        // itself.
        return new ConsentManager(CloudPreferences.getInstance(context), firebaseTracker, tracker, adjustSettingsProvider);
    }
}
