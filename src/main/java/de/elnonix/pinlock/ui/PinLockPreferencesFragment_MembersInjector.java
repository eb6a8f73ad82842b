/*
 * Assigns the given PinLockManager to the fragment's pinLockManager field, which the preference
 * listeners and onActivityResult then use.
 */
package de.elnonix.pinlock.ui;

import dagger.MembersInjector;

import de.elnonix.pinlock.PinLockManager;

public final class PinLockPreferencesFragment_MembersInjector<FC,ActC> {

    public static <FC, ActC> void injectPinLockManager(PinLockPreferencesFragment<FC, ActC> instance, PinLockManager pinLockManager) {
        instance.pinLockManager = pinLockManager;
    }
}
