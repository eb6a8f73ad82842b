package de.pelrenor.debitel.cloud.android.activities;

import android.support.v4.content.LocalBroadcastManager;

/**
 * Sets the local broadcast manager directly, so that field must not become private.
 */
public final class SlideshowActivity_MembersInjector {

  public static void injectLocalBroadcastManager(SlideshowActivity instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
