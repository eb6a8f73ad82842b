/*
 * Provides the main screen's view-model objects and the profile-picture cache signature relay;
 * each method builds a new instance on every call.
 */
package de.pelrenor.debitel.cloud.android.ui.main;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;

import dagger.Provides;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.ui.customer.CustomerViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;

import io.reactivex.Scheduler;

@dagger.Module
public class MainModule {
    @Provides
    MainViewModule provideMainViewModule(CloudPreferences preferences) {
        return new MainViewModule(preferences);
    }

    @Provides
    CustomerViewModel provideCustomerViewModel(MailApi mailApi, ErrorResolver errorResolver, Scheduler observeScheduler,
                                               CloudPreferences preferences, FileResources fileResources, BehaviorRelay<Boolean> networkRelay) {
        // The constructor takes its arguments in a different order than this method, with
        // preferences second, so changing either signature needs care here.
        return new CustomerViewModel(mailApi, preferences, errorResolver, observeScheduler, fileResources, networkRelay);
    }

    @Provides
    Relay<String> provideProfilePictureCacheSignature() {
        // The relay starts with the current time in milliseconds as a string, so a relay created
        // later starts with a different signature value.
        return BehaviorRelay.createDefault(String.valueOf(System.currentTimeMillis()));
    }
}
