/*
 * Reports the Android platform release, the app's version name from its package info, and a fixed
 * facility label, all resolved once when built from a Context.
 */
package de.elnonix.mailapi.properties;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

public class AndroidApplicationInfo implements ApplicationInfo {

  private final String platformNameAndVersion;
  private final String applicationVersion;

  public AndroidApplicationInfo(Context context) {
    this(context.getPackageManager(), context.getPackageName());
  }

  private AndroidApplicationInfo(PackageManager packageManager, String packageName) {
    this(getPackageInfo(packageManager, packageName));
  }

  private AndroidApplicationInfo(PackageInfo packageInfo) {
    this.applicationVersion = packageInfo.versionName;
    // Example: where Build.VERSION.RELEASE is "9" this yields "Android 9"; Locale.ENGLISH keeps
    // the formatting independent of the device locale.
    this.platformNameAndVersion =
        String.format(Locale.ENGLISH, "%s %s", "Android", Build.VERSION.RELEASE);
  }

  @Override public String getPlatformNameAndVersion() {
    return platformNameAndVersion;
  }

  @Override public String getApplicationVersion() {
    return applicationVersion;
  }

  @Override public String getFacility() {
    return "MobileApps";
  }

  private static PackageInfo getPackageInfo(PackageManager packageManager, String packageName) {
    try {
      return packageManager.getPackageInfo(packageName, 0);
    } catch (PackageManager.NameNotFoundException e) {
      PackageInfo info = new PackageInfo();
      info.versionName = "-";
      return info;
    }
  }
}
