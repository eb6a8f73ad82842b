/*
 * Assigns the supplied handler to the service's package-private field, overwriting any earlier
 * value.
 */
package de.pelrenor.debitel.cloud.android.autoupload;

import dagger.MembersInjector;

public final class AutoUploadService_MembersInjector {
  public static void injectAutoUploadHandler(
      AutoUploadService instance, AutoUploadHandler autoUploadHandler) {
    instance.autoUploadHandler = autoUploadHandler;
  }
}
