/*
 * Receiver that, on any broadcast it is registered for, asks the injected scheduler to schedule
 * the auto-upload jobs again. Its scheduler comes from a receiver-level component built on the
 * application component.
 */
package de.pelrenor.debitel.cloud.android.autoupload;

import android.content.Context;
import android.content.Intent;

import de.elnonix.dagger2.app.DaggerBroadcastReceiver;
import de.pelrenor.debitel.cloud.android.autoupload.scheduler.AutoUploadScheduler;
import de.pelrenor.debitel.cloud.android.dagger.components.AutoUploadRescheduleReceiverComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.DaggerAutoUploadRescheduleReceiverComponent;
import de.pelrenor.debitel.cloud.android.dagger.modules.AutoUploadRescheduleReceiverModule;

import javax.inject.Inject;

public class AutoUploadRescheduleReceiver
        extends DaggerBroadcastReceiver<AutoUploadRescheduleReceiverComponent, CloudApplicationComponent> {

    @Inject
    AutoUploadScheduler autoUploadScheduler;

    @Override
    public void onReceive(Context context, Intent intent) {
        // autoUploadScheduler is only assigned through onInject, so injection must have happened
        // by the time this call returns; the scheduler is used only after it.
        super.onReceive(context, intent);
        autoUploadScheduler.rescheduleJobs();
    }

    @Override
    protected void onInject(AutoUploadRescheduleReceiverComponent component) {
        component.inject(this);
    }

    @Override
    protected AutoUploadRescheduleReceiverComponent setupComponent(CloudApplicationComponent applicationComponent) {
        // A new AutoUploadRescheduleReceiverModule is created on each build, while
        // application-wide bindings come through the passed application component.
        return DaggerAutoUploadRescheduleReceiverComponent.builder()
                .cloudApplicationComponent(applicationComponent)
                .autoUploadRescheduleReceiverModule(new AutoUploadRescheduleReceiverModule())
                .build();
    }
}
