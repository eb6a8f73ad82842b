/*
 * Writes each of CloudSyncAdapter's eight injected fields through a static method of its own, one
 * method per field and no other logic. The value passed in is stored as given, null included, and
 * a null only fails later, when createPlan uses that field.
 */
package de.pelrenor.debitel.cloud.android.service.sync.adapter;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

/**
 * Sets the adapter's fields directly, so they must not become private.
 */
public final class CloudSyncAdapter_MembersInjector {
  public static void injectAccountAccessor(
      CloudSyncAdapter instance, AccountAccessor accountAccessor) {
    instance.accountAccessor = accountAccessor;
  }

  /**
   * This preferences object supplies the connection type for transfers and is also passed to
   * FeaturesStep.
   */
  public static void injectDefaultPreferences(
      CloudSyncAdapter instance, DefaultPreferences defaultPreferences) {
    instance.defaultPreferences = defaultPreferences;
  }

  public static void injectConnectivityMonitor(
      CloudSyncAdapter instance, ConnectivityMonitor connectivityMonitor) {
    instance.connectivityMonitor = connectivityMonitor;
  }

  /**
   * The same MailApi instance ends up shared by every server step the adapter creates.
   */
  public static void injectMailApi(CloudSyncAdapter instance, MailApi mailApi) {
    instance.mailApi = mailApi;
  }

  public static void injectPreferences(CloudSyncAdapter instance, CloudPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectErrorResolver(CloudSyncAdapter instance, ErrorResolver errorResolver) {
    instance.errorResolver = errorResolver;
  }

  public static void injectDatabase(CloudSyncAdapter instance, CloudDatabase database) {
    instance.database = database;
  }

  /**
   * The generic types must match the field exactly, FileMetadata to File, because the steps built
   * in createPlan take this converter.
   */
  public static void injectFileEntityConverter(
      CloudSyncAdapter instance, EntityConverter<FileMetadata, File> fileEntityConverter) {
    instance.fileEntityConverter = fileEntityConverter;
  }
}
