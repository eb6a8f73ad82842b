/*
 * Declares the single injection entry point through which a CloudSyncAdapter receives its
 * dependencies.
 */
package de.pelrenor.debitel.cloud.android.dagger.components;

import dagger.Component;

import de.pelrenor.debitel.cloud.android.service.sync.adapter.CloudSyncAdapter;

@Component
public interface ServiceComponent {
  void inject(CloudSyncAdapter cloudSyncAdapter);
}
