/*
 * Checks CloudPreferences. getInstance returns one instance per application context, and a second
 * instance built over the same underlying context reads back the quota, feature flags and header
 * setting the first one wrote. The second instance therefore shows what was stored, not what one
 * object held in memory. A clear through one instance is visible through the other. The features
 * publisher is expected to hand a late subscriber only the latest value.
 */
package de.pelrenor.debitel.cloud.android.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import de.elnonix.mailapi.entities.Features;
import de.pelrenor.debitel.cloud.android.content.entities.Quota;
import de.pelrenor.debitel.cloud.android.utils.Flags;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import stubserver.CloudTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Quota and feature flags written through one CloudPreferences are read back by another one.
 */
@RunWith(CloudTestRunner.class)
@Config(application = Application.class)
public class CloudPreferencesTest {

    /**
     * A context that is its own application context, so getInstance makes a new instance for it.
     */
    private static Context otherApplicationContext(Context base) {
        // Every call except getApplicationContext goes through to base, so both instances reach
        // the same stored preferences.
        return new ContextWrapper(base) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
    }

    @Test
    public void keepsQuotaAndFeatureFlagsAcrossInstances() {
        Context context = RuntimeEnvironment.getApplication();
        CloudPreferences first = CloudPreferences.getInstance(context);
        assertSame(first, CloudPreferences.getInstance(context));
        // Nothing has been stored yet, so the quota reads as invalid.
        assertFalse(first.getQuota().isValid());

        // With used 750, deposit 800 and voucher 200, the reads below expect 250 free and 75
        // percent used, which matches a total of deposit plus voucher: 800 + 200 - 750 = 250, and
        // 750 / 1000 = 75 percent.
        Quota quota = new Quota();
        quota.used = 750;
        quota.deposit = 800;
        quota.voucher = 200;
        assertTrue(first.setQuota(quota));
        // Flags built from 0, 1 and 4; the second instance must report 4 as set and 2 as not.
        assertTrue(first.putFlags(CloudPreferences.KEY_FEATURE_FLAGS, new Flags(0, 1, 4)));
        first.setCreatePresetFolderHeaderDisabled(true);

        CloudPreferences second = CloudPreferences.getInstance(otherApplicationContext(context));
        assertNotSame(first, second);
        Quota read = second.getQuota();
        assertEquals(250, read.getFree());
        assertEquals(75, read.getUsedPercentage());
        Flags flags = second.getFlags(CloudPreferences.KEY_FEATURE_FLAGS);
        assertTrue(flags.isSet(4));
        assertFalse(flags.isSet(2));
        assertTrue(second.isCreatePresetFolderHeaderDisabled());

        // Clearing through the second instance must also empty what the first reads: the quota
        // becomes invalid and the flags come back empty.
        assertTrue(second.clear());
        assertFalse(first.getQuota().isValid());
        assertTrue(first.getFlags(CloudPreferences.KEY_FEATURE_FLAGS).isEmpty());
    }

    @Test
    public void publishesTheLatestFeatures() {
        CloudPreferences preferences = CloudPreferences.getInstance(RuntimeEnvironment.getApplication());
        // Two values are published; a subscriber that arrives after both must get exactly one
        // value, the second.
        preferences.putFeatures(new Features(false, true, true, true, true, false, 1, 1));
        Features latest = new Features(true, true, true, true, true, false, 1, 1);
        preferences.putFeatures(latest);

        TestObserver<Features> observer = preferences.featuresPublisher.test();
        observer.assertValue(latest);
    }
}
