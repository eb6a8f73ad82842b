/*
 * Dagger component that injects the members of an AutoUploadService passed to it.
 */
package de.pelrenor.debitel.cloud.android.dagger.components;

import dagger.Component;

import de.pelrenor.debitel.cloud.android.autoupload.AutoUploadService;

@Component
public interface AutoUploadServiceComponent {

    void inject(AutoUploadService service);

}
