/*
 * Static setters that each store one dependency into a package-private field of CloudApplication,
 * which is why they share its package. Each call touches exactly one field, so the calls can come
 * in any order. No argument is checked, so passing null leaves that field null, and onCreate would
 * then fail on first use of it.
 */
package de.pelrenor.debitel.cloud.android.app;

import dagger.MembersInjector;

import de.elnonix.twig.Leaf;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.tracking.AdjustTracker;
import de.pelrenor.debitel.cloud.android.tracking.ConsentManager;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;
import de.pelrenor.debitel.cloud.android.utils.DebugTool;

import java.io.File;

public final class CloudApplication_MembersInjector {
  public static void injectConnectivityMonitor(
      CloudApplication instance, ConnectivityMonitor connectivityMonitor) {
    instance.connectivityMonitor = connectivityMonitor;
  }

  public static void injectAccountAccessor(CloudApplication instance, AccountAccessor accountAccessor) {
    instance.accountAccessor = accountAccessor;
  }

  public static void injectCacheDir(CloudApplication instance, File cacheDir) {
    instance.cacheDir = cacheDir;
  }

  public static void injectAdjustTracker(CloudApplication instance, AdjustTracker adjustTracker) {
    instance.adjustTracker = adjustTracker;
  }

  public static void injectDebugTool(CloudApplication instance, DebugTool debugTool) {
    instance.debugTool = debugTool;
  }

  public static void injectDefaultPreferences(
      CloudApplication instance, DefaultPreferences defaultPreferences) {
    instance.defaultPreferences = defaultPreferences;
  }

  public static void injectGraylogLeaf(CloudApplication instance, Leaf graylogLeaf) {
    instance.graylogLeaf = graylogLeaf;
  }

  public static void injectConsentManager(
      CloudApplication instance, ConsentManager consentManager) {
    instance.consentManager = consentManager;
  }
}
