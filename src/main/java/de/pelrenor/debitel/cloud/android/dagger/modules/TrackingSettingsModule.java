/*
 * Creates the two tracking settings providers, AdjustSettingsProviderImpl and
 * FirebaseAnalyticsSettingsProviderImpl, each wrapping an injected SharedPreferences. @Singleton
 * keeps one of each per component.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.SharedPreferences;

import dagger.Provides;

import de.pelrenor.debitel.cloud.android.tracking.AdjustSettingsProvider;
import de.pelrenor.debitel.cloud.android.tracking.AdjustSettingsProviderImpl;
import de.pelrenor.debitel.cloud.android.tracking.FirebaseAnalyticsSettingsProvider;
import de.pelrenor.debitel.cloud.android.tracking.FirebaseAnalyticsSettingsProviderImpl;

import javax.inject.Singleton;

@dagger.Module
public class TrackingSettingsModule {

    @Singleton
    @Provides
    public AdjustSettingsProvider createSettingsProvider(SharedPreferences sharedPreferences) {
        return new AdjustSettingsProviderImpl(sharedPreferences);
    }

    @Singleton
    @Provides
    public FirebaseAnalyticsSettingsProvider createFASettingsProvider(SharedPreferences sharedPreferences) {
        // The object is returned through its FirebaseAnalyticsSettingsProvider interface, so
        // consumers depend only on that interface.
        return new FirebaseAnalyticsSettingsProviderImpl(sharedPreferences);
    }
}
