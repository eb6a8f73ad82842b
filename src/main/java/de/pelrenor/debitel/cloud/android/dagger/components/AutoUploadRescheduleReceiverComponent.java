/*
 * Dagger component whose one method fills the injected members of an AutoUploadRescheduleReceiver
 * instance.
 */
package de.pelrenor.debitel.cloud.android.dagger.components;

import dagger.Component;

import de.pelrenor.debitel.cloud.android.autoupload.AutoUploadRescheduleReceiver;

@Component
public interface AutoUploadRescheduleReceiverComponent {

    void inject(AutoUploadRescheduleReceiver receiver);

}
