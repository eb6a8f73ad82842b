/*
 * A generic receiver base with no members; it adds nothing to WakefulBroadcastReceiver.
 */
package de.elnonix.dagger2.app;

import android.support.v4.content.WakefulBroadcastReceiver;

public abstract class DaggerWakefulBroadcastReceiver<SC, AppC> extends WakefulBroadcastReceiver {
}
