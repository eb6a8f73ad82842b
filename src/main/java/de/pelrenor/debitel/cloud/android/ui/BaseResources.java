/*
 * Exposes the offline message text that CloudViewModel shows when no internet connection is
 * available.
 */
package de.pelrenor.debitel.cloud.android.ui;

public interface BaseResources {

    String getOffline();
}
