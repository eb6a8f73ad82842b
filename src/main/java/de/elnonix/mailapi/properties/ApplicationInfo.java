/*
 * Describes the running platform, application version and facility label for callers.
 */
package de.elnonix.mailapi.properties;

public interface ApplicationInfo {

  String getPlatformNameAndVersion();

  String getApplicationVersion();

  String getFacility();
}
