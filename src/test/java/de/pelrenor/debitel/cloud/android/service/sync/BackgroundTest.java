/*
 * Tests the app's background work after a real login, driving each path directly and checking both
 * the stub server and the local ORMLite tables. Each test creates a user on the server with
 * newUser and logs in with loginToMain before it touches the app's Dagger component, because the
 * account and DAOs come from that logged-in component. Syncs the app asks Android for are run with
 * runRequestedSync, and waitFor polls for work that lands on other threads. The in-memory
 * TableProvider subclasses take the place of the device's media store and calendar once a test
 * registers them under the real authority. The auto-upload job is started by hand with
 * JobParameters built through reflection.
 */
package de.pelrenor.debitel.cloud.android.service.sync;

import static de.pelrenor.debitel.cloud.android.AppHarness.SERVER;
import static de.pelrenor.debitel.cloud.android.AppHarness.loginToMain;
import static de.pelrenor.debitel.cloud.android.AppHarness.newUser;
import static de.pelrenor.debitel.cloud.android.AppHarness.runRequestedSync;
import static de.pelrenor.debitel.cloud.android.AppHarness.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.google.common.io.ByteStreams;
import com.google.common.io.Files;
import com.j256.ormlite.dao.Dao;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.MainActivity;
import de.pelrenor.debitel.cloud.android.app.CloudApplication;
import de.pelrenor.debitel.cloud.android.autoupload.AutoUploadJobService;
import de.pelrenor.debitel.cloud.android.autoupload.AutoUploadRescheduleReceiver;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;
import de.pelrenor.debitel.cloud.android.content.fileprovider.CloudFileProvider;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.fileimport.UploadingFileImporter;
import de.pelrenor.debitel.cloud.android.fragments.SettingsFragment;
import de.pelrenor.debitel.cloud.android.fragments.SettingsTest;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.ReminderChooserDialogFragment;
import de.pelrenor.debitel.cloud.android.service.sync.adapter.SyncAdapters;
import de.pelrenor.debitel.cloud.android.utils.FileContext;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import stubserver.CloudTestRunner;

/**
 * The background work after a real login: the sync Android runs when the app asks for one (here
 * CloudSyncAdapter.onPerformSync with the extras of the request), the auto-upload job, the file
 * provider other apps read from, the reminder's calendar event and the sync that going online starts.
 */
@RunWith(CloudTestRunner.class)
public class BackgroundTest {

    /**
     * Imports a file into the root, runs the requested sync and checks the hand-over of ids: the
     * row under the importer's local id is gone, and a row keyed by the server's id holds the name
     * and a SUCCESSFUL transfer.
     */
    @Test
    public void aPendingUploadReachesTheServerAndTakesItsId() throws Exception {
        String user = newUser("upload", "pw");
        loginToMain(user, "pw");

        File pending = importIntoRoot("bericht.txt", "Hallo Welt".getBytes(StandardCharsets.UTF_8));
        assertTrue(runRequestedSync());

        // findId looks the path up on the stub server; the same id is then used both to read the
        // server copy and to look up the local rows.
        long serverId = SERVER.findId(user, "/bericht.txt");
        assertArrayEquals("Hallo Welt".getBytes(StandardCharsets.UTF_8), SERVER.readFile(serverId));
        assertNull(fileDao().queryForId(pending.fileId));
        assertEquals("bericht.txt", fileDao().queryForId(serverId).name);
        assertEquals(FileTransfer.TransferStatus.SUCCESSFUL, transferDao().queryForId(serverId).transferStatus);
    }

    @Test
    public void aFavouriteIsDownloaded() throws Exception {
        // The file exists on the server before login, so the first sync after login brings its row
        // in.
        String user = newUser("favourite", "pw");
        byte[] song = "la la la".getBytes(StandardCharsets.UTF_8);
        long id = SERVER.addFile(user, 0, "lied.txt", "text/plain", song);
        loginToMain(user, "pw");
        // Polls until that row exists; without it row(id) would return null and the update below
        // would fail.
        waitFor(() -> row(id) != null);

        // Marking a favourite is an update of its row; the DAO queues its download, and the action
        // asks for the download sync.
        File file = row(id);
        file.isFavorite = true;
        fileDao().update(file);
        SyncAdapters.requestDownloadSyncImmediately(RuntimeEnvironment.getApplication(), component().getAccountAccessor());
        assertTrue(runRequestedSync());

        assertEquals(FileTransfer.TransferStatus.SUCCESSFUL, transferDao().queryForId(id).transferStatus);
        // The downloaded bytes must sit at the local path that the refreshed row names.
        assertArrayEquals(song, Files.toByteArray(row(id).getLocalPathAsFile()));
    }

    @Test
    public void anUploadOverTheFreeQuotaIsRefused() throws Exception {
        String user = newUser("quota", "pw");
        loginToMain(user, "pw");
        // The quota is set to 10 bytes above current use, so the 100-byte import below exceeds it
        // by 90 bytes.
        SERVER.setQuotaTotal(user, SERVER.usedBytes(user) + 10);

        File pending = importIntoRoot("gross.bin", new byte[100]);
        assertTrue(runRequestedSync());

        // -1 is the server's answer for a path it does not have.
        assertEquals(-1, SERVER.findId(user, "/gross.bin"));
        FileTransfer transfer = transferDao().queryForId(pending.fileId);
        assertEquals(FileTransfer.TransferType.UPLOAD, transfer.transferType);
        // The refused upload stays queued under its local id as a PENDING upload rather than being
        // dropped.
        assertEquals(FileTransfer.TransferStatus.PENDING, transfer.transferStatus);
    }

    @Test
    public void aNewCameraPhotoIsUploadedToFotoUploadOnlyWhileAutoUploadIsOn() throws Exception {
        String user = newUser("camera", "pw");
        loginToMain(user, "pw");
        Application app = RuntimeEnvironment.getApplication();
        // Reading the media store needs this permission; the denied-permission test leaves it out.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Inserts into and queries of MediaStore.AUTHORITY now go to an in-memory MediaStandIn.
        Robolectric.setupContentProvider(MediaStandIn.class, MediaStore.AUTHORITY);
        JobScheduler jobScheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        // Off: a new photo is not sent.
        Uri first = newCameraPhoto("IMG_0001.jpg");
        startAutoUploadJob(first);
        // With auto upload off, neither the upload folder on the server nor a local row for the
        // photo appears.
        assertEquals(-1, SERVER.findId(user, "/Foto-Upload"));
        assertTrue(fileDao().queryForEq("name", "IMG_0001.jpg").isEmpty());

        // On: after the restart the job waits for new photos, and a new one goes to Foto-Upload.
        component().getDefaultPreferences().setPhotoUploadActive(app, true);
        // The boot broadcast makes the receiver schedule the content-triggered job again; the test
        // then expects it under job id 1, watching the external images table.
        new AutoUploadRescheduleReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        JobInfo job = jobScheduler.getPendingJob(1);
        assertNotNull(job);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, job.getTriggerContentUris()[0].getUri());

        Uri second = newCameraPhoto("IMG_0002.jpg");
        startAutoUploadJob(second);
        // The job only queues the photo; the sync is what sends it.
        assertTrue(runRequestedSync());

        assertTrue(SERVER.findId(user, "/Foto-Upload/IMG_0002.jpg") > 0);
        // A photo that arrived while auto upload was off is not sent later when it is switched on.
        assertEquals(-1, SERVER.findId(user, "/Foto-Upload/IMG_0001.jpg"));

        // A burst of changes comes without uris: the job still waits for the next photos.
        jobScheduler.cancelAll();
        startAutoUploadJob(null);
        assertNotNull(jobScheduler.getPendingJob(1));
    }

    @Test
    public void withoutTheMediaPermissionAutoUploadSwitchesOffAndSaysWhyUntilItIsGiven() throws Exception {
        String user = newUser("denied", "pw");
        // The activity is kept because the settings screen and the permission request below need
        // it.
        MainActivity main = loginToMain(user, "pw");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStandIn.class, MediaStore.AUTHORITY);
        component().getDefaultPreferences().setPhotoUploadActive(app, true);

        // READ_EXTERNAL_STORAGE is not granted in this test, so the job meets a missing
        // permission.
        startAutoUploadJob(newCameraPhoto("IMG_0003.jpg"));

        assertFalse(component().getDefaultPreferences().isPhotoUploadActive(app));
        // The notice is looked up by the notification id 300.
        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(300);
        assertEquals(app.getString(R.string.auto_upload_disabled_text), shadowOf(notice).getContentText().toString());
        assertEquals(-1, SERVER.findId(user, "/Foto-Upload"));

        // In the settings the user switches it on again and gives the permission: the notice goes.
        SettingsFragment settings = SettingsTest.openSettings(main);
        SettingsTest.clickPreference(settings, R.string.settings_photo_upload_title);
        // Clicking the preference makes the activity ask for a permission; the test grants what
        // was asked and passes the granted result back, as the system would.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(component().getDefaultPreferences().isPhotoUploadActive(app));
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(300));
    }

    @Test
    public void aNewVideoFollowsTheVideoSwitchAlone() throws Exception {
        String user = newUser("video", "pw");
        loginToMain(user, "pw");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaStandIn.class, MediaStore.AUTHORITY);
        // Only the video key is written straight into the default preferences, so the photo switch
        // stays at its default.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(DefaultPreferences.KEY_VIDEO_UPLOAD, true).commit();

        startAutoUploadJob(newCameraMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "VID_0001.mp4"));
        assertTrue(runRequestedSync());

        // Videos go to their own Video-Upload folder on the server.
        assertTrue(SERVER.findId(user, "/Video-Upload/VID_0001.mp4") > 0);
    }

    @Test
    public void anotherAppReadsACloudFileThroughTheFileProvider() throws Exception {
        String user = newUser("provider", "pw");
        byte[] content = "geteilter Inhalt".getBytes(StandardCharsets.UTF_8);
        long id = SERVER.addFile(user, 0, "teilen.txt", "text/plain", content);
        loginToMain(user, "pw");
        // As in the favourite test, the row comes from the first sync after login.
        waitFor(() -> row(id) != null);
        Application app = RuntimeEnvironment.getApplication();

        // Android's pipe makes the reader wait for the provider's writer; Robolectric's does not, so the
        // writer runs to its end first.
        PausedExecutorService pipeWriter = new PausedExecutorService();
        // Every AsyncTask now queues on pipeWriter until runAll, so the provider's writer cannot
        // finish before the stream is open.
        ShadowPausedAsyncTask.overrideExecutor(pipeWriter);
        // The uri is the one the app hands to other apps, resolved back through CloudFileProvider.
        Uri uri = CloudFileProvider.toExternalResolvableUri(id, app);
        // The local copy is not there: the name comes from the file's row.
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("teilen.txt", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
        // The stream is opened first, then the held writer runs, and only then is the whole
        // content read and compared.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            pipeWriter.runAll();
            assertArrayEquals(content, ByteStreams.toByteArray(in));
        }
    }

    @Test
    public void aReminderBecomesACalendarEvent() throws Exception {
        String user = newUser("reminder", "pw");
        long id = SERVER.addFile(user, 0, "rechnung.pdf", "application/pdf", new byte[]{1, 2, 3});
        MainActivity main = loginToMain(user, "pw");
        waitFor(() -> row(id) != null);
        // The provider instance is kept so the test can inspect what the app inserted into the
        // calendar.
        CalendarStandIn calendar = Robolectric.setupContentProvider(CalendarStandIn.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);

        ReminderChooserDialogFragment.show(main, null, row(id));
        waitFor(() -> reminderDialog(main) != null && reminderDialog(main).getView() != null);
        // The positive button accepts the dialog's preselected reminder; the sync that follows
        // writes the event.
        reminderDialog(main).getView().findViewById(R.id.cloud_dialog_positive_button).performClick();
        assertTrue(runRequestedSync());

        assertEquals(1, calendar.events.size());
        // The event title is the app name, a colon and a space, then the file name.
        assertEquals(main.getString(R.string.app_name) + ": rechnung.pdf", calendar.events.get(0).getAsString(CalendarContract.Events.TITLE));
        assertEquals(1, calendar.reminders.size());
        // The row reread from the database carries the reminder flag.
        assertTrue(row(id).hasReminder);
    }

    @Test
    public void goingOnlineStartsASync() {
        String user = newUser("online", "pw");
        loginToMain(user, "pw");
        Application app = RuntimeEnvironment.getApplication();
        Account account = account();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network the broadcast makes the monitor report mobile as unavailable;
        // waitFor holds the test until it does.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> !component().getConnectivityMonitor().isAvailable(de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor.ConnectionType.MOBILE));
        // The count of sync requests so far is the baseline, so the later check needs a new
        // request rather than one left over from login.
        int requests = ShadowContentResolver.getStatus(account, SyncAdapters.AUTHORITY, true).syncRequests;

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        waitFor(() -> ShadowContentResolver.getStatus(account, SyncAdapters.AUTHORITY).syncRequests > requests);
        // The extras of the latest request decode through SyncSpec to the same bit mask as a full
        // sync.
        assertEquals(SyncSpec.syncAll().bitMask, new SyncSpec(ShadowContentResolver.getStatus(account, SyncAdapters.AUTHORITY).syncExtras).bitMask);
    }

    // ---- the host's part

    private static CloudApplicationComponent component() {
        // The cast relies on the test application being a CloudApplication.
        return ((CloudApplication) RuntimeEnvironment.getApplication()).getComponent();
    }

    private static Account account() {
        // Expects a logged-in account, which every test sets up with loginToMain first.
        return component().getAccountAccessor().getCurrentAccount().get();
    }

    private static Dao<File, Long> fileDao() throws Exception {
        // Both DAO helpers go through the app's own database, so the test sees exactly the rows
        // the app wrote.
        return component().getCloudDatabase().aquireDao(File.class);
    }

    private static Dao<FileTransfer, Long> transferDao() throws Exception {
        return component().getCloudDatabase().aquireDao(FileTransfer.class);
    }

    /**
     * Turns checked failures into an AssertionError, which needs no throws clause, so it fits
     * inside the waitFor lambdas.
     */
    private static File row(long id) {
        try {
            return fileDao().queryForId(id);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Another app shares a file into the root folder, as the import on the folder screen does. */
    private static File importIntoRoot(String name, byte[] content) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The source file lives in the app's external files directory, and its file uri stands in
        // for content shared by another app.
        java.io.File source = new java.io.File(app.getExternalFilesDir(null), name);
        Files.write(content, source);
        FileContext root = FileContext.getRootContext(app);
        // Targets the root context and its target directory, and hands the file over as an
        // ACTION_SEND_MULTIPLE intent with a one-element EXTRA_STREAM list.
        new UploadingFileImporter(app, component().getAccountAccessor(), root.createTargetDir(), root)
                .importContent(new Intent(Intent.ACTION_SEND_MULTIPLE)
                        .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Collections.singletonList(Uri.fromFile(source)))));
        // Exactly one row with that name must exist after the import; its local id is what the
        // upload tests compare against.
        List<File> rows = fileDao().queryForEq("name", name);
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    private static Uri newCameraPhoto(String name) throws Exception {
        return newCameraMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name);
    }

    private static Uri newCameraMedia(Uri table, String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Files go under a DCIM folder in the external files directory, and the DATA column
        // records where each one was written.
        java.io.File dcim = new java.io.File(app.getExternalFilesDir(null), "DCIM");
        dcim.mkdirs();
        java.io.File photo = new java.io.File(dcim, name);
        Files.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9}, photo);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, photo.getPath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // The returned uri is the table uri with the id TableProvider assigned, and it becomes the
        // job's trigger uri.
        return app.getContentResolver().insert(table, values);
    }

    /** JobScheduler starts the content-triggered job with the new media's uri, or none after too many changes. */
    private static void startAutoUploadJob(Uri newMedia) {
        // Robolectric creates the service and runs its lifecycle, so onStartJob sees a started
        // service.
        AutoUploadJobService service = Robolectric.setupService(AutoUploadJobService.class);
        // JobParameters has no public constructor; reflection fills in job id 1, empty extras, the
        // media authority, and either one trigger uri or null when newMedia is null.
        JobParameters params = ReflectionHelpers.callConstructor(JobParameters.class,
                ReflectionHelpers.ClassParameter.from(android.os.IBinder.class, null),
                ReflectionHelpers.ClassParameter.from(String.class, null),
                ReflectionHelpers.ClassParameter.from(int.class, 1),
                ReflectionHelpers.ClassParameter.from(android.os.PersistableBundle.class, new android.os.PersistableBundle()),
                ReflectionHelpers.ClassParameter.from(Bundle.class, new Bundle()),
                ReflectionHelpers.ClassParameter.from(android.content.ClipData.class, null),
                ReflectionHelpers.ClassParameter.from(int.class, 0),
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(Uri[].class, newMedia == null ? null : new Uri[]{newMedia}),
                ReflectionHelpers.ClassParameter.from(String[].class, new String[]{MediaStore.AUTHORITY}),
                ReflectionHelpers.ClassParameter.from(android.net.Network.class, null));
        service.onStartJob(params);
        // Idles the main looper so work the job posted there finishes before the caller's
        // assertions.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static ReminderChooserDialogFragment reminderDialog(MainActivity main) {
        // Returns the first ReminderChooserDialogFragment the activity holds, or null while the
        // dialog is not yet attached.
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReminderChooserDialogFragment) {
                return (ReminderChooserDialogFragment) fragment;
            }
        }
        return null;
    }

    /** The device's media store: rows with the path of their file. */
    public static class MediaStandIn extends TableProvider {
    }

    /** The device's calendar: events and their alerts. */
    public static class CalendarStandIn extends TableProvider {
        /**
         * Each insert is recorded in one of these two lists, in arrival order, and also stored as
         * a row by TableProvider.
         */
        public final List<ContentValues> events = new ArrayList<>();
        public final List<ContentValues> reminders = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            (uri.getPath().startsWith("/reminders") ? reminders : events).add(values);
            return super.insert(uri, values);
        }
    }

    /** Rows by id; a query of a row's uri answers with that row. */
    public static class TableProvider extends ContentProvider {
        /**
         * The counter is static, so all TableProvider instances in the JVM share it and their ids
         * never collide. It starts at nanoTime modulo 1,000,000, so a start of 456789 gives 456790
         * as the first id.
         */
        private static final AtomicLong NEXT_ID = new AtomicLong(System.nanoTime() % 1_000_000);
        private final Map<Long, ContentValues> rows = new ConcurrentHashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = NEXT_ID.incrementAndGet();
            // A copy is stored, so the caller's later changes to its ContentValues cannot alter
            // the row.
            rows.put(id, new ContentValues(values));
            // The query part is cleared before the id is appended, so the returned uri is the bare
            // path plus the new id.
            return android.content.ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The last path segment is read as the id; an unknown id yields an empty cursor below.
            ContentValues row = rows.get(android.content.ContentUris.parseId(uri));
            // The requested projection wins. Without one, a found row supplies its own keys as
            // columns, and a missing row gives a cursor with no columns.
            String[] columns = projection != null ? projection : row != null ? row.keySet().toArray(new String[0]) : new String[0];
            MatrixCursor cursor = new MatrixCursor(columns);
            if (row != null) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // A column the row lacks gets null.
                    values[i] = row.get(columns[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Returns 1 when a row was removed and 0 when none had that id.
            return rows.remove(android.content.ContentUris.parseId(uri)) != null ? 1 : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Updates change nothing and always report zero rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any uri.
            return null;
        }
    }
}
