/*
 * Runs file actions from the main screen end to end against SERVER. Each test makes its own user,
 * logs in to MainActivity, acts through the screen helpers at the bottom, then checks the list,
 * SERVER or the local database. Activities the app starts are only recorded. A test peeks the
 * started intent, takes the activity with next, drives it, and hands its result back to the caller
 * with receiveResult and that same intent. Helpers call idle after each tap so posted work runs
 * before the next check, and syncs are run by polling runRequestedSync.
 */
package de.pelrenor.debitel.cloud.android.activities;

import static de.pelrenor.debitel.cloud.android.AppHarness.SERVER;
import static de.pelrenor.debitel.cloud.android.AppHarness.loginToMain;
import static de.pelrenor.debitel.cloud.android.AppHarness.newUser;
import static de.pelrenor.debitel.cloud.android.AppHarness.next;
import static de.pelrenor.debitel.cloud.android.AppHarness.runRequestedSync;
import static de.pelrenor.debitel.cloud.android.AppHarness.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.adapters.NavigationAdapter;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.FileReminder;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.FileListEventsFragment;
import ru.bartwell.exfilepicker.ui.activity.ExFilePickerActivity;
import stubserver.CloudTestRunner;

/** File actions from the main screen: move, import and upload, open, favourite, preset folders, reminder, sharing in. */
@RunWith(CloudTestRunner.class)
public class FileActionsTest {

    /**
     * JUnit gives each test a fresh directory and deletes it afterwards. It holds the file that is
     * shared into the app from outside.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Its shadow records the activities the app starts and the permissions the tests grant.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void twoFilesAreMovedIntoAnotherFolder() {
        String user = newUser("move", "pw");
        SERVER.addFolder(user, 0, "Ziel");
        SERVER.addFile(user, 0, "a.txt", "text/plain", "a".getBytes());
        SERVER.addFile(user, 0, "b.txt", "text/plain", "b".getBytes());
        MainActivity main = loginToMain(user, "pw");
        // Waiting for b.txt, the last file added, makes sure the rows are loaded before the
        // selection starts.
        ListView list = listShowing(main, "b.txt");

        // The long click starts the selection's action mode on a.txt. The plain click after it
        // adds b.txt to the selection instead of opening it.
        longClick(list, "a.txt");
        click(list, "b.txt");
        actionItem(main, R.id.action_move);
        // The intent is peeked before next takes the activity, because receiveResult later needs
        // this request to route the picker's result back to main.
        Intent request = shadowOf(app).peekNextStartedActivity();
        SelectFolderActivity select = next(SelectFolderActivity.class);
        click(listShowing(select, "Ziel"), "Ziel");
        // Tapping Ziel opens it inside the picker. Once its row is gone the picker shows Ziel's
        // content, and the positive button confirms that folder as the target.
        waitFor(() -> rowOf(select.findViewById(android.R.id.list), "Ziel") < 0);
        select.findViewById(R.id.sdl__positive_button).performClick();
        waitFor(select::isFinishing);
        // Robolectric does not deliver the picker's result by itself, so the result code and
        // intent are handed to main together with the original request.
        shadowOf(main).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        // SERVER is checked first, then the test waits until both rows have left the root listing
        // while Ziel stays.
        List<String> paths = SERVER.listFiles(user);
        assertTrue(paths.toString(), paths.contains("/Ziel/a.txt") && paths.contains("/Ziel/b.txt"));
        assertFalse(paths.contains("/a.txt") || paths.contains("/b.txt"));
        waitFor(() -> rowOf(list, "a.txt") < 0 && rowOf(list, "b.txt") < 0);
        assertTrue(rowOf(list, "Ziel") >= 0);
    }

    @Test
    public void pickedFilesAreUploadedIntoTheOpenFolder() throws Exception {
        String user = newUser("import", "pw");
        SERVER.addFolder(user, 0, "Berichte");
        MainActivity main = loginToMain(user, "pw");
        click(listShowing(main, "Berichte"), "Berichte");
        // The click opens the folder. The wait ends when Berichte is no longer a row, which means
        // the list now shows its content.
        waitFor(() -> rowOf(main.findViewById(android.R.id.list), "Berichte") < 0);

        // Both files go into the external storage directory, where the in-app picker starts, so it
        // lists them.
        Files.write(onDevice("bericht.txt").toPath(), "Quartal 3".getBytes(StandardCharsets.UTF_8));
        Files.write(onDevice("zahlen.csv").toPath(), "1;2".getBytes(StandardCharsets.UTF_8));
        pickWithFab(main, "bericht.txt", "zahlen.csv");

        // The picked files are listed locally before they reach SERVER; reaching SERVER needs a
        // sync.
        waitFor(() -> rowOf(main.findViewById(android.R.id.list), "bericht.txt") >= 0
                && rowOf(main.findViewById(android.R.id.list), "zahlen.csv") >= 0);
        // On each poll runRequestedSync is called, and because of the && SERVER is only asked for
        // zahlen.csv once that call returns true. The wait ends when the file has an id above 0.
        waitFor(() -> runRequestedSync() && SERVER.findId(user, "/Berichte/zahlen.csv") > 0);
        assertArrayEquals("Quartal 3".getBytes(StandardCharsets.UTF_8), SERVER.readFile(user, "/Berichte/bericht.txt"));
        assertArrayEquals("1;2".getBytes(StandardCharsets.UTF_8), SERVER.readFile(user, "/Berichte/zahlen.csv"));
    }

    @Test
    public void aFileOverTheLimitIsReportedNotImported() throws Exception {
        String user = newUser("large", "pw");
        MainActivity main = loginToMain(user, "pw");
        // A null name only waits for the list to be loaded, because this user's root is empty.
        listShowing(main, null);

        try (RandomAccessFile f = new RandomAccessFile(onDevice("film.mkv"), "rw")) {
            // 1024 * 1024 * 1024 + 1 = 1,073,741,825 bytes, one byte past 1 GiB, which the test
            // expects to be over the app's limit. setLength sets the size without writing any
            // content.
            f.setLength(1024L * 1024 * 1024 + 1);
        }
        pickWithFab(main, "film.mkv");

        // The plural for a count of 1, with 1 formatted in, gives the exact message text the
        // screen has to show.
        String expected = app.getResources().getQuantityString(R.plurals.error_filetolarge_condensed, 1, 1);
        waitFor(() -> screenShows(main, expected));
        assertTrue(rowOf(main.findViewById(android.R.id.list), "film.mkv") < 0);
        // A sync is run anyway. Had the file been queued for upload, it would reach SERVER and the
        // -1 check would fail.
        runRequestedSync();
        // -1 is what findId gives for a path SERVER does not hold, which this check relies on.
        assertEquals(-1, SERVER.findId(user, "/film.mkv"));
    }

    /**
     * Native graphics mode lets the image decode with its real size. The 4 by 3 check at the end
     * depends on that.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anOpenedImageIsDownloadedAndShownInTheAppsImageViewer() throws Exception {
        String user = newUser("open", "pw");
        // The id is kept because the transfer row's uri is built from it below.
        long fileId = SERVER.addFile(user, 0, "foto.png", "image/png", TypesAndViewersTest.png());
        MainActivity main = loginToMain(user, "pw");

        click(listShowing(main, "foto.png"), "foto.png");
        // Lets the fragment transaction for the download dialog commit before it is looked up by
        // tag.
        idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("cloud_dialog");
        assertNotNull("no download dialog", dialog);
        assertTrue(shows(dialog.getView(), "foto.png"));
        assertNotNull(dialog.getView().findViewById(R.id.progressBar));
        // The dialog and its progress bar show before any download. The file only reaches the
        // device once the requested sync runs.
        assertTrue("no download sync was requested", runRequestedSync());
        // Android hands the sync's change of all transfers (its last step) to the observers of each
        // transfer's row too; Robolectric's resolver only to observers of that uri, so the test does.
        Uri transfers = ContentUris.contentUri(FileTransfer.class);
        // Checks that the sync did notify the transfers uri, so the manual notify below only adds
        // the per-row delivery.
        assertTrue(shadowOf(app.getContentResolver()).getNotifiedUris().stream().anyMatch(n -> transfers.equals(n.uri)));
        app.getContentResolver().notifyChange(ContentUris.withAppendedId(transfers, fileId), null, false);

        // The viewer intent is started only after the transfer change arrives. peek is used for
        // waiting, and get then takes the intent off the queue.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/png", viewer.getType());
        // The viewer needs the read grant to open the uri it is handed.
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Once the viewer starts, the download dialog is gone or is being removed.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());

        // Android hands the intent to the activity whose filter takes it: the app's image viewer,
        // which reads the downloaded copy through the app's provider.
        assertEquals(ImageFileDetailActivity.class.getName(),
                app.getPackageManager().resolveActivity(viewer, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        // Started activities are only recorded, so the viewer is built by hand from the same
        // intent and set up through its lifecycle.
        ImageFileDetailActivity imageViewer = Robolectric.buildActivity(ImageFileDetailActivity.class, viewer).setup().get();
        Drawable image = ((ImageView) imageViewer.findViewById(R.id.imageView)).getDrawable();
        // 4 by 3 is the size of the PNG from TypesAndViewersTest. It shows that the downloaded
        // bytes were decoded in full.
        assertEquals(4, image.getIntrinsicWidth());
        assertEquals(3, image.getIntrinsicHeight());
    }

    @Test
    public void aFavouriteIsListedInFavouritesWithItsLocalCopy() throws Exception {
        String user = newUser("fav", "pw");
        long fileId = SERVER.addFile(user, 0, "liste.txt", "text/plain", "Milch".getBytes(StandardCharsets.UTF_8));
        SERVER.addFile(user, 0, "anderes.txt", "text/plain", "x".getBytes(StandardCharsets.UTF_8));
        MainActivity main = loginToMain(user, "pw");

        longClick(listShowing(main, "liste.txt"), "liste.txt");
        actionItem(main, R.id.action_favorite);
        // Marking the file as favourite requests a download. Running that sync stores the local
        // copy that is checked at the end.
        assertTrue("no download sync was requested", runRequestedSync());

        ListView navigation = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        // The navigation adapter's positions include the header views, so the search starts after
        // them, and performItemClick gets that same position.
        int headers = navigation.getHeaderViewsCount();
        for (int i = headers; i < navigation.getAdapter().getCount(); i++) {
            if (navigation.getAdapter().getItem(i) == NavigationAdapter.NavigationItem.FAVORITES) {
                navigation.performItemClick(null, i, i);
            }
        }
        // liste.txt is listed but anderes.txt is not. This shows the favourites view is filtered
        // and not the root folder.
        waitFor(() -> rowOf(main.findViewById(android.R.id.list), "liste.txt") >= 0
                && rowOf(main.findViewById(android.R.id.list), "anderes.txt") < 0);

        // OpenHelperManager counts getHelper calls. The finally block releases the helper, so the
        // count is balanced even when an assertion fails.
        CloudDatabase database = OpenHelperManager.getHelper(app, CloudDatabase.class);
        try {
            de.pelrenor.debitel.cloud.android.content.entities.File file =
                    database.<de.pelrenor.debitel.cloud.android.content.entities.File, Long>aquireDao(
                            de.pelrenor.debitel.cloud.android.content.entities.File.class).queryForId(fileId);
            // The stored file's local path must point at the downloaded copy, holding the bytes
            // SERVER was seeded with.
            assertArrayEquals("Milch".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(file.getLocalPathAsFile().toPath()));
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    @Test
    public void theChosenPresetFoldersAreCreatedAndTheHeaderHides() {
        String user = newUser("preset", "pw");
        MainActivity main = loginToMain(user, "pw");
        // The list must be loaded before the header is checked.
        listShowing(main, null);
        View header = main.findViewById(R.id.header_preset_folders);
        // The header shows up after loading, so the test waits for it instead of checking once.
        waitFor(() -> header.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.header_preset_folders_create).performClick();
        idle();
        // idle has committed the dialog fragment; its AlertDialog holds the multi-choice list.
        DialogFragment select = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("select_preset_folders");
        AlertDialog dialog = (AlertDialog) select.getDialog();
        // Ticks the first three entries. Both position and id are given as i.
        for (int i = 0; i < 3; i++) {
            dialog.getListView().performItemClick(null, i, i);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> SERVER.listFiles(user).size() == 3);
        // Folder paths end with a slash, and the list equality also fixes the order in which
        // SERVER returns them.
        assertEquals(List.of("/Auto/", "/Beruf/", "/Familie/"), SERVER.listFiles(user));
        waitFor(() -> rowOf(main.findViewById(android.R.id.list), "Familie") >= 0);
        // Once the presets are created the header goes to GONE, not just INVISIBLE.
        waitFor(() -> header.getVisibility() == View.GONE);
    }

    @Test
    public void aReminderIsSetOnAFile() throws Exception {
        String user = newUser("remind", "pw");
        long fileId = SERVER.addFile(user, 0, "vertrag.pdf", "application/pdf", "v".getBytes());
        MainActivity main = loginToMain(user, "pw");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);

        longClick(listShowing(main, "vertrag.pdf"), "vertrag.pdf");
        actionItem(main, R.id.action_reminder);
        idle();
        // Both the download and the reminder dialog are found under the tag cloud_dialog.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("cloud_dialog");
        assertNotNull("no reminder dialog", dialog);
        // Confirms the dialog without changing it, so the reminder keeps the time the dialog
        // offers.
        dialog.getView().findViewById(R.id.cloud_dialog_positive_button).performClick();
        idle();

        // Tomorrow at 09:00:00.000 in the default time zone. Every field below the hour is zeroed,
        // so the stored appointmentDate is compared to the millisecond.
        Calendar tomorrowAtNine = Calendar.getInstance();
        tomorrowAtNine.add(Calendar.DAY_OF_YEAR, 1);
        tomorrowAtNine.set(Calendar.HOUR_OF_DAY, 9);
        tomorrowAtNine.set(Calendar.MINUTE, 0);
        tomorrowAtNine.set(Calendar.SECOND, 0);
        tomorrowAtNine.set(Calendar.MILLISECOND, 0);
        CloudDatabase database = OpenHelperManager.getHelper(app, CloudDatabase.class);
        try {
            // The reminder is looked up by the file's id, so the reminder row shares its key with
            // the file.
            FileReminder reminder = database.<FileReminder, Long>aquireDao(FileReminder.class).queryForId(fileId);
            assertNotNull("no reminder stored", reminder);
            assertEquals(tomorrowAtNine.getTimeInMillis(), reminder.appointmentDate);
            // The one confirm must set both the reminder's isRequestingUpdate and the file's
            // hasReminder.
            assertTrue(reminder.isRequestingUpdate);
            assertTrue(database.<de.pelrenor.debitel.cloud.android.content.entities.File, Long>aquireDao(
                    de.pelrenor.debitel.cloud.android.content.entities.File.class).queryForId(fileId).hasReminder);
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    @Test
    public void aFileSharedIntoTheAppIsImportedIntoTheChosenFolder() throws Exception {
        String user = newUser("share", "pw");
        SERVER.addFolder(user, 0, "Ablage");
        // Only the side effects of logging in are needed; the MainActivity it returns is not used.
        loginToMain(user, "pw");
        File shared = temp.newFile("geteilt.txt");
        Files.write(shared.toPath(), "von anderswo".getBytes(StandardCharsets.UTF_8));

        // The text/plain ACTION_SEND intent carries a file uri in EXTRA_STREAM. StartActivity is
        // built and set up directly from it.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared));
        Robolectric.buildActivity(StartActivity.class, send).setup();
        // Handling the share makes StartActivity start the folder picker, which next takes from
        // the started activities.
        SelectFolderActivity select = next(SelectFolderActivity.class);
        click(listShowing(select, "Ablage"), "Ablage");
        waitFor(() -> rowOf(select.findViewById(android.R.id.list), "Ablage") < 0);
        select.findViewById(R.id.sdl__positive_button).performClick();
        waitFor(select::isFinishing);

        // The copy into the app runs in the background; its upload sync is requested when it is done.
        waitFor(() -> runRequestedSync() && SERVER.findId(user, "/Ablage/geteilt.txt") > 0);
        // The uploaded content must match what was written to the shared file.
        assertArrayEquals("von anderswo".getBytes(StandardCharsets.UTF_8), SERVER.readFile(user, "/Ablage/geteilt.txt"));
    }

    //
    // acting on the screen
    //

    /** A file in the device's storage, where the in-app picker starts. */
    private static File onDevice(String name) {
        // Only names the file; the callers write it.
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    /** The FAB, the chooser's in-app file picker started from the app's intent, and the files picked there. */
    private void pickWithFab(MainActivity main, String... names) {
        // The FAB starts the chooser. Its request is peeked first so the chooser's result can be
        // routed back to main.
        main.findViewById(R.id.fab).performClick();
        Intent chooserRequest = shadowOf(app).peekNextStartedActivity();
        ActivityChooserActivity chooser = next(ActivityChooserActivity.class);
        GridView apps = chooser.findViewById(R.id.gridView);
        // The last entry of the grid is the one the test relies on being the in-app picker.
        int last = apps.getAdapter().getCount() - 1;
        apps.performItemClick(null, last, apps.getAdapter().getItemId(last));
        assertTrue(chooser.isFinishing());
        // Main handles the chooser's result and starts the picker from it.
        shadowOf(main).receiveResult(chooserRequest, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        // The device's storage is mounted and the app may read it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Peeked so the picker's result can go back to main with this request.
        Intent pick = shadowOf(app).peekNextStartedActivity();
        ExFilePickerActivity picker = next(ExFilePickerActivity.class);
        RecyclerView files = picker.findViewById(ru.bartwell.exfilepicker.R.id.recycler_view);
        // A long press starts the selection, a tap adds to it.
        for (int i = 0; i < names.length; i++) {
            View row = rowShowing(files, names[i]);
            // performLongClick and performClick return true only when a listener handles them, so
            // the assertion fails on a row that does nothing.
            assertTrue(i == 0 ? row.performLongClick() : row.performClick());
        }
        Toolbar toolbar = picker.findViewById(ru.bartwell.exfilepicker.R.id.toolbar);
        // Runs the toolbar's ok item through its menu. It must be handled and must finish the
        // picker.
        assertTrue(toolbar.getMenu().performIdentifierAction(ru.bartwell.exfilepicker.R.id.ok, 0));
        assertTrue(picker.isFinishing());
        // The picker's result carries the selected files to main, which the import in the calling
        // tests depends on.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static View rowShowing(RecyclerView list, String name) {
        // A RecyclerView has no child rows until it is measured and laid out. A 1080 by 5000 pixel
        // area gives it room, and only the rows laid out there are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), name)) {
                return list.getChildAt(i);
            }
        }
        // The test fails here when no laid-out row shows the name.
        throw new AssertionError("the picker shows no " + name);
    }

    /** A menu item of the selection's action mode, as the user taps it. */
    private static void actionItem(AppCompatActivity activity, int itemId) {
        // The file list is taken to be the FileListEventsFragment in R.id.container; the cast
        // fails for any other fragment.
        FileListEventsFragment<?, ?> files = (FileListEventsFragment<?, ?>) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue("no selection", files.isActionModeActive());
        // The fragment's handler is called directly with a RoboMenuItem that carries only the id,
        // with null for the action mode. It must return true to count as handled.
        assertTrue(files.onActionItemClicked(null, new RoboMenuItem(itemId)));
        idle();
    }

    /** The file list of the screen once it shows the row (or, for null, once it is loaded). */
    private static ListView listShowing(Activity activity, String name) {
        // Looked up afresh on every poll, since the list view or its adapter may not exist yet.
        // rowOf is only reached with a non-null name.
        waitFor(() -> {
            ListView list = activity.findViewById(android.R.id.list);
            return list != null && list.getAdapter() != null && (name == null || rowOf(list, name) >= 0);
        });
        return activity.findViewById(android.R.id.list);
    }

    /**
     * Gives the adapter position whose cursor display_name equals name, or -1 when the list or
     * adapter is missing or no row matches. Items that are not cursors are skipped. name must not
     * be null.
     */
    private static int rowOf(ListView list, String name) {
        if (list == null || list.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // getItem of a cursor adapter moves the cursor to that row, so each position reads its
            // own display_name.
            if (item instanceof Cursor && name.equals(((Cursor) item).getString(((Cursor) item).getColumnIndex("display_name")))) {
                return i;
            }
        }
        return -1;
    }

    private static void click(ListView list, String name) {
        // The row must exist, which callers ensure with listShowing. A missing row gives -1, and
        // that is then passed on to getItemId.
        int row = rowOf(list, name);
        list.performItemClick(null, row, list.getAdapter().getItemId(row));
        idle();
    }

    private static void longClick(ListView list, String name) {
        int row = rowOf(list, name);
        // The long-click listener is called directly with a null view, and its return value is not
        // checked.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, list.getAdapter().getItemId(row));
        idle();
    }

    /**
     * Package-private, so other tests in this package can use it.
     */
    static boolean screenShows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search that stops at the first TextView whose whole text equals text. Visibility
     * is not checked, so hidden views count as well.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() {
        // Runs the main looper's pending tasks, so fragment transactions and posted UI work from a
        // tap take effect before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
