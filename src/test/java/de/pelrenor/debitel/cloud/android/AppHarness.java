package de.pelrenor.debitel.cloud.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.google.common.base.Optional;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import de.pelrenor.debitel.cloud.android.activities.LoginActivity;
import de.pelrenor.debitel.cloud.android.activities.MainActivity;
import de.pelrenor.debitel.cloud.android.activities.StartActivity;
import de.pelrenor.debitel.cloud.android.fragments.FilesFragment;
import de.pelrenor.debitel.cloud.android.service.sync.adapter.CloudSyncAdapter;
import de.pelrenor.debitel.cloud.android.service.sync.adapter.SyncAdapters;
import stubserver.CloudStubServer;
import stubserver.CloudTestRunner;

/** Does the host's part for tests: starts activities as Android would and waits for the app's background work. */
public final class AppHarness {

    public static final CloudStubServer SERVER = CloudTestRunner.SERVER;

    private AppHarness() {
    }

    /** Runs the main looper until the condition holds; background threads talk to the stand-in server meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity the app asked to start next, created and resumed as Android would. */
    public static <T extends Activity> T next(Class<T> expected) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Starts the launcher and follows it to the login screen. */
    public static LoginActivity startToLogin() {
        Robolectric.buildActivity(StartActivity.class).setup();
        return next(LoginActivity.class);
    }

    /** Types the credentials and presses login; the caller waits for the outcome. */
    public static void typeAndLogin(Activity login, String username, String password) {
        ((EditText) login.findViewById(R.id.login_username)).setText(username);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        shadowOf(Looper.getMainLooper()).idle();
        View button = login.findViewById(R.id.login_button);
        button.performClick();
    }

    /** Starts the app, logs the user in on the login screen and follows the start to the main screen. */
    public static MainActivity loginToMain(String username, String password) {
        LoginActivity login = startToLogin();
        typeAndLogin(login, username, password);
        waitFor(login::isFinishing);
        next(StartActivity.class);
        MainActivity main = next(MainActivity.class);
        waitForRootFolder(main, SERVER.getRootFolderId(username));
        // Android runs the sync the loaded folder asked for right away, before the user acts.
        runRequestedSync();
        return main;
    }

    /** Waits, as the user does, until the files screen shows the root folder and its own fetch has ended. */
    private static void waitForRootFolder(MainActivity main, long rootFolderId) {
        waitFor(() -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
            if (!(shown instanceof FilesFragment) || shown.getView() == null
                    || ((FilesFragment) shown).getFileContext().folderId != rootFolderId) {
                return false;
            }
            return fetchEnded(shown);
        });
    }

    /** True once a list screen has fetched from the server and no fetch of it runs any more. */
    public static boolean fetchEnded(Fragment listScreen) {
        Object viewModel = ReflectionHelpers.getField(listScreen, "viewModel");
        return ReflectionHelpers.<Boolean>getField(listScreen, "didFetchData")
                && !ReflectionHelpers.<Optional<?>>getField(viewModel, "runningFileListRequest").isPresent();
    }

    /**
     * Runs the sync the app has requested, as Android would: the sync adapter's onPerformSync on a
     * thread of its own. Returns false when none was requested.
     */
    public static boolean runRequestedSync() {
        Application app = RuntimeEnvironment.getApplication();
        for (Account account : AccountManager.get(app).getAccounts()) {
            ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, SyncAdapters.AUTHORITY);
            if (status == null || status.syncRequests == 0) {
                continue;
            }
            // The shadow keeps the extras of the last request alone, while Android runs every one:
            // several requests are run as one sync of all work, as a sync without extras is.
            Bundle extras = status.syncRequests == 1 ? status.syncExtras : new Bundle();
            status.syncRequests = 0;
            AtomicBoolean done = new AtomicBoolean();
            Thread sync = new Thread(() -> {
                try (ContentProviderClient provider = app.getContentResolver().acquireContentProviderClient(SyncAdapters.AUTHORITY)) {
                    new CloudSyncAdapter(app, true).onPerformSync(account, extras, SyncAdapters.AUTHORITY, provider, new SyncResult());
                } finally {
                    done.set(true);
                }
            });
            sync.start();
            waitFor(done::get);
            return true;
        }
        return false;
    }

    /** A user on the stand-in server whose name no other test uses. */
    public static String newUser(String name, String password) {
        String username = name + System.nanoTime() + "@example.org";
        SERVER.addUser(username, password, "Erika", "Muster");
        return username;
    }
}
