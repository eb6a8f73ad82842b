/*
 * Dagger component that injects AutoUploadJobService. TargetApi tells lint this type is meant for
 * Android N and later.
 */
package de.pelrenor.debitel.cloud.android.dagger.components;

import android.annotation.TargetApi;
import android.os.Build;

import dagger.Component;

import de.pelrenor.debitel.cloud.android.autoupload.AutoUploadJobService;

@TargetApi(Build.VERSION_CODES.N)
@Component
public interface AutoUploadJobServiceComponent {

    void inject(AutoUploadJobService service);

}
