/*
 * Dagger module that supplies the personal data screen's dependencies: an Android-backed text
 * source built on the application Context, a file analyzer, and the view model. None of the
 * @Provides methods carries a scope annotation, so each request builds a new instance.
 */
package de.pelrenor.debitel.cloud.android.ui.data;

import android.content.Context;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;

import dagger.Module;
import dagger.Provides;

import de.elnonix.content.analyzer.FileAnalyzer;
import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.error.ErrorResolver;
import de.elnonix.mailapi.security.AccountAccessorProvider;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.fileimport.CloudFileAnalyzer;

import io.reactivex.Scheduler;

@Module
public class PersonalDataModule {

    @Provides
    public PersonalDataResources providePersonalDataResources(Context applicationContext) {
        return new AndroidPersonalDataResources(applicationContext);
    }

    /**
     * The parameters arrive in a different order from the view model constructor: preferences and
     * errorResolver swap places when forwarded. Any change to either signature must keep this
     * mapping.
     */
    @Provides
    public PersonalDataViewModel provideViewModel(
            MailApi api,
            Scheduler observeScheduler,
            ErrorResolver errorResolver,
            CloudPreferences preferences,
            PersonalDataResources personalDataResources,
            BehaviorRelay<Boolean> internetAvailableRelay,
            AccountAccessorProvider accountAccessorProvider,
            Relay<String> profilePictureCacheSignature) {
        return new PersonalDataViewModel(
                api,
                observeScheduler,
                preferences,
                errorResolver,
                personalDataResources,
                internetAvailableRelay,
                accountAccessorProvider,
                profilePictureCacheSignature);
    }

    @Provides
    public FileAnalyzer provideFileAnalyzer(Context applicationContext) {
        return new CloudFileAnalyzer(applicationContext);
    }
}
