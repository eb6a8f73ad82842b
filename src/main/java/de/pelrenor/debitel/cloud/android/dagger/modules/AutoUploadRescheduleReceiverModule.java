/*
 * Dagger module that provides an AutoUploadScheduler for the application context through
 * AutoUploadSchedulerFactory, as AutoUploadJobServiceModule does. Each call returns whatever the
 * factory creates.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import de.pelrenor.debitel.cloud.android.autoupload.scheduler.AutoUploadScheduler;
import de.pelrenor.debitel.cloud.android.autoupload.scheduler.AutoUploadSchedulerFactory;

@Module
public class AutoUploadRescheduleReceiverModule {

    @Provides
    public AutoUploadScheduler provideAutoUploadScheduler(Context applicationContext) {
        return AutoUploadSchedulerFactory.create(applicationContext);
    }
}
