/*
 * Sets the activity's protected tracker field directly, which is possible because this class
 * shares its package.
 */
package de.pelrenor.debitel.cloud.android.pinlock;

import dagger.MembersInjector;

import de.pelrenor.debitel.cloud.android.tracking.Tracker;

public final class CloudPinLockActivity_MembersInjector {
  public static void injectTracker(CloudPinLockActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
