/*
 * Dagger component whose one method injects the members of a CloudFileProvider instance.
 */
package de.pelrenor.debitel.cloud.android.dagger.components;

import dagger.Component;

import de.pelrenor.debitel.cloud.android.content.fileprovider.CloudFileProvider;

@Component
public interface CloudFileProviderComponent {

    void inject(CloudFileProvider cloudFileProvider);

}
