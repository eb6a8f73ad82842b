/*
 * Sets the pinLockManager field of a PinLockActivity to the given manager; nothing here checks or
 * replaces that value.
 */
package de.elnonix.pinlock.ui;

import dagger.MembersInjector;

import de.elnonix.pinlock.PinLockManager;

public final class PinLockActivity_MembersInjector<ActC, AppC> {

    public static <ActC, AppC> void injectPinLockManager(PinLockActivity<ActC, AppC> instance, PinLockManager manager) {
        instance.pinLockManager = manager;
    }
}
