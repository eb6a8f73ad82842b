package de.pelrenor.debitel.cloud.android.activities;

import de.elnonix.pinlock.PinLockManager;

/**
 * Sets the pin lock manager directly, so that field must not become private.
 */
public final class PinEnabledDaggerCloudActivity_MembersInjector<ActC, AppC> {

  public static <ActC, AppC> void injectPinLockManager(
      PinEnabledDaggerCloudActivity<ActC, AppC> instance, PinLockManager pinLockManager) {
    instance.pinLockManager = pinLockManager;
  }
}
