/*
 * Fills an already constructed SettingsFragment with values from five providers each time
 * injectMembers is called. Every call asks each provider for a value with get(), so whether the
 * fragment shares an instance with other objects depends on how those providers are bound, not on
 * this class. The static per-field setters take a ready value instead of a provider, so one field
 * can be set directly without building the whole injector.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import dagger.MembersInjector;

import de.elnonix.pinlock.PinLockManager;
import de.elnonix.pinlock.ui.PinLockPreferencesFragment_MembersInjector;
import de.pelrenor.debitel.cloud.android.autoupload.scheduler.AutoUploadScheduler;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

import javax.inject.Provider;

/**
 * Sets the members SettingsFragment declares, after the pin lock manager of its base. The fields
 * are package-private, so this class must stay in the same package.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
    /**
     * Provider for the field that the base fragment declares; injectMembers reads it first, before
     * the fields of this fragment.
     */
    private final Provider<PinLockManager> pinLockManagerProvider;
    private final Provider<Tracker> trackerProvider;
    private final Provider<AccountAccessor> accountAccessorProvider;
    private final Provider<AutoUploadScheduler> autoUploadSchedulerProvider;
    private final Provider<String> readExternalStoragePermissionProvider;

    /**
     * Only stores the providers and calls none of them, so no value is created until injectMembers
     * runs.
     */
    public SettingsFragment_MembersInjector(final Provider<PinLockManager> pinLockManagerProvider,
                                            final Provider<Tracker> trackerProvider,
                                            final Provider<AccountAccessor> accountAccessorProvider,
                                            final Provider<AutoUploadScheduler> autoUploadSchedulerProvider,
                                            final Provider<String> readExternalStoragePermissionProvider) {
        this.pinLockManagerProvider = pinLockManagerProvider;
        this.trackerProvider = trackerProvider;
        this.accountAccessorProvider = accountAccessorProvider;
        this.autoUploadSchedulerProvider = autoUploadSchedulerProvider;
        this.readExternalStoragePermissionProvider = readExternalStoragePermissionProvider;
    }

    /**
     * Static factory that does the same as the constructor and returns the injector through its
     * interface type.
     */
    public static MembersInjector<SettingsFragment> create(final Provider<PinLockManager> pinLockManagerProvider,
                                                           final Provider<Tracker> trackerProvider,
                                                           final Provider<AccountAccessor> accountAccessorProvider,
                                                           final Provider<AutoUploadScheduler> autoUploadSchedulerProvider,
                                                           final Provider<String> readExternalStoragePermissionProvider) {
        return new SettingsFragment_MembersInjector(pinLockManagerProvider, trackerProvider,
                accountAccessorProvider, autoUploadSchedulerProvider, readExternalStoragePermissionProvider);
    }

    @Override
    public void injectMembers(final SettingsFragment instance) {
        // The base class's field is written first, through that class's own injector, so the
        // parent's members are set before this fragment's own.
        PinLockPreferencesFragment_MembersInjector.injectPinLockManager(instance, pinLockManagerProvider.get());
        injectTracker(instance, trackerProvider.get());
        injectAccountAccessor(instance, accountAccessorProvider.get());
        injectAutoUploadScheduler(instance, autoUploadSchedulerProvider.get());
        injectReadExternalStoragePermission(instance, readExternalStoragePermissionProvider.get());
    }

    /**
     * Writes the field directly with no null check, so a null value is stored as it is.
     */
    public static void injectTracker(final SettingsFragment instance, final Tracker tracker) {
        instance.tracker = tracker;
    }

    public static void injectAccountAccessor(final SettingsFragment instance, final AccountAccessor accountAccessor) {
        instance.accountAccessor = accountAccessor;
    }

    public static void injectAutoUploadScheduler(final SettingsFragment instance, final AutoUploadScheduler autoUploadScheduler) {
        instance.autoUploadScheduler = autoUploadScheduler;
    }

    /**
     * The value is a plain String taken from its provider, with no check on its content.
     */
    public static void injectReadExternalStoragePermission(final SettingsFragment instance, final String readExternalStoragePermission) {
        instance.readExternalStoragePermission = readExternalStoragePermission;
    }
}
