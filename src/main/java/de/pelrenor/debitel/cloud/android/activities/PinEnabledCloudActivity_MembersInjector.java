package de.pelrenor.debitel.cloud.android.activities;

import de.elnonix.pinlock.PinLockManager;

/**
 * Sets the pin lock manager directly, so that field must not become private.
 */
public final class PinEnabledCloudActivity_MembersInjector {

  public static void injectPinLockManager(PinEnabledCloudActivity instance,
      PinLockManager pinLockManager) {
    instance.pinLockManager = pinLockManager;
  }
}
