/*
 * Provides an AutoUploadScheduler from AutoUploadSchedulerFactory.create, using the application
 * Context. The method is unscoped, so it runs again for every request.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.Provides;

import de.pelrenor.debitel.cloud.android.autoupload.scheduler.AutoUploadScheduler;
import de.pelrenor.debitel.cloud.android.autoupload.scheduler.AutoUploadSchedulerFactory;

@dagger.Module
public class SettingsFragmentModule {

    @Provides
    public AutoUploadScheduler provideAutoUploadScheduler(Context applicationContext) {
        return AutoUploadSchedulerFactory.create(applicationContext);
    }
}
