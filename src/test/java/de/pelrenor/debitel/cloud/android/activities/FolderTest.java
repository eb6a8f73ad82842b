/*
 * Tests folder browsing on the main screen against SERVER. Each test logs in a fresh user and
 * waits with shownFolder until the container's FilesFragment shows a given folder with exactly the
 * expected names, in order. It then acts through the row, action-mode and dialog helpers and
 * checks SERVER's paths afterwards. The helpers get positions from shownNames, which renders each
 * row through the adapter, and position adds the header count back in. After each tap the main
 * looper is idled so posted fragment and dialog work runs.
 */
package de.pelrenor.debitel.cloud.android.activities;

import static de.pelrenor.debitel.cloud.android.AppHarness.SERVER;
import static de.pelrenor.debitel.cloud.android.AppHarness.loginToMain;
import static de.pelrenor.debitel.cloud.android.AppHarness.newUser;
import static de.pelrenor.debitel.cloud.android.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.ActionMode;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.fragments.FilesFragment;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.CloudDialogFragment;
import stubserver.CloudTestRunner;

/** Browsing the cloud folders on the main screen: open, refresh, create, rename, delete. */
@RunWith(CloudTestRunner.class)
public class FolderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void openingAFolderListsItsContentAndTheTitleFollows() {
        String user = newUser("open", "pw");
        long urlaub = SERVER.addFolder(user, 0, "Urlaub");
        SERVER.addFile(user, urlaub, "strand.txt", "text/plain", "sand".getBytes());
        MainActivity main = loginToMain(user, "pw");
        // The fragment's folderId must equal SERVER's root id. Another folder that happens to list
        // the same names would not pass.
        FilesFragment root = shownFolder(main, SERVER.getRootFolderId(user), "Urlaub");

        clickRow(root, "Urlaub");

        shownFolder(main, urlaub, "strand.txt");
        assertEquals("Urlaub", title(main));

        // Going back returns to the root, and the title changes back to the nav_files string.
        main.onBackPressed();
        shownFolder(main, SERVER.getRootFolderId(user), "Urlaub");
        assertEquals(context.getString(R.string.nav_files), title(main));
    }

    @Test
    public void pullToRefreshPicksUpAFileAddedOnTheServer() {
        String user = newUser("refresh", "pw");
        SERVER.addFile(user, 0, "alt.txt", "text/plain", "1".getBytes());
        MainActivity main = loginToMain(user, "pw");
        FilesFragment root = shownFolder(main, SERVER.getRootFolderId(user), "alt.txt");

        SERVER.addFile(user, 0, "neu.txt", "text/plain", "2".getBytes());
        SwipeRefreshLayout layout = root.getView().findViewById(R.id.ptr_layout);
        // setRefreshing(true) only shows the spinner and does not call the listener. So the
        // listener in the layout's mListener field is read by reflection and called the way a
        // swipe would call it.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();

        shownFolder(main, SERVER.getRootFolderId(user), "alt.txt", "neu.txt");
        // The refresh must also switch the spinner off once the new file is listed.
        waitFor(() -> !layout.isRefreshing());
    }

    @Test
    public void aNewFolderIsCreatedAndAnEmptyOrTooLongNameIsRefused() {
        String user = newUser("create", "pw");
        MainActivity main = loginToMain(user, "pw");
        // With no names, shownFolder waits for an empty list.
        shownFolder(main, SERVER.getRootFolderId(user));
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_new_folder));

        // A name made only of spaces must be refused with the empty-name error.
        newFolderDialog(main, "   ");
        waitFor(() -> showsText(main, context.getString(R.string.error_filenameempty)));

        // One character over the max_file_name_length resource: for a limit of n, the name is n +
        // 1 copies of x.
        char[] longName = new char[context.getResources().getInteger(R.integer.max_file_name_length) + 1];
        Arrays.fill(longName, 'x');
        newFolderDialog(main, new String(longName));
        waitFor(() -> showsText(main, context.getString(R.string.error_filenametoolong)));
        // After both refusals SERVER still holds nothing.
        assertEquals(Arrays.asList(), SERVER.listFiles(user));

        newFolderDialog(main, "Projekte");
        shownFolder(main, SERVER.getRootFolderId(user), "Projekte");
        assertEquals(Arrays.asList("/Projekte/"), SERVER.listFiles(user));
        // After a valid name the dialog is no longer found by its tag.
        assertNull(dialog(main));
    }

    @Test
    public void aFileIsRenamed() {
        String user = newUser("rename", "pw");
        SERVER.addFile(user, 0, "notiz.txt", "text/plain", "hallo".getBytes());
        MainActivity main = loginToMain(user, "pw");
        FilesFragment root = shownFolder(main, SERVER.getRootFolderId(user), "notiz.txt");

        // Rename acts on the selection, so the long press first starts action mode with notiz.txt
        // selected.
        longClickRow(root, "notiz.txt");
        actionItem(root, R.id.action_rename);
        CloudDialogFragment rename = dialog(main);
        EditText input = rename.getView().findViewById(R.id.dialog_edit_text);
        // The field is prefilled with the current name, and setText replaces it entirely.
        assertEquals("notiz.txt", input.getText().toString());
        input.setText("brief.txt");
        rename.getView().findViewById(R.id.cloud_dialog_positive_button).performClick();

        shownFolder(main, SERVER.getRootFolderId(user), "brief.txt");
        assertEquals(Arrays.asList("/brief.txt"), SERVER.listFiles(user));
        assertEquals("hallo", new String(SERVER.readFile(user, "/brief.txt")));
        // Finishing the rename also ends the action mode.
        assertFalse(root.isActionModeActive());
    }

    @Test
    public void severalFilesAreDeletedAfterTheConfirmDialog() {
        String user = newUser("delete", "pw");
        SERVER.addFile(user, 0, "a.txt", "text/plain", "a".getBytes());
        SERVER.addFile(user, 0, "b.txt", "text/plain", "b".getBytes());
        SERVER.addFile(user, 0, "c.txt", "text/plain", "c".getBytes());
        MainActivity main = loginToMain(user, "pw");
        FilesFragment root = shownFolder(main, SERVER.getRootFolderId(user), "a.txt", "b.txt", "c.txt");

        longClickRow(root, "a.txt");
        // After the long press on a.txt, a tap adds c.txt, so two files are selected.
        clickRow(root, "c.txt");
        actionItem(root, R.id.action_delete);
        CloudDialogFragment confirm = dialog(main);
        TextView message = confirm.getView().findViewById(R.id.cloud_dialog_message);
        // The message is the plural for 2 with 2 formatted in. Nothing is deleted before the
        // confirm, so SERVER still has 3 files.
        assertEquals(context.getResources().getQuantityString(R.plurals.dialog_delete_message, 2, 2), message.getText().toString());
        assertEquals(3, SERVER.listFiles(user).size());

        confirm.getView().findViewById(R.id.cloud_dialog_positive_button).performClick();

        shownFolder(main, SERVER.getRootFolderId(user), "b.txt");
        assertEquals(Arrays.asList("/b.txt"), SERVER.listFiles(user));
        assertFalse(root.isActionModeActive());
    }

    //
    // what the screen shows, and acting on it
    //

    static String title(MainActivity main) {
        // String.valueOf turns a null title into "null" instead of throwing.
        return String.valueOf(main.getSupportActionBar().getTitle());
    }

    static Fragment container(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits until the container shows the folder's list with just these names, in this order. */
    static FilesFragment shownFolder(MainActivity main, long folderId, String... names) {
        List<String> expected = Arrays.asList(names);
        // Every condition is checked again on each poll. The container may switch to a new
        // fragment, so it is looked up each time, and names are only read once the cursor is
        // loaded.
        waitFor(() -> {
            Fragment f = container(main);
            return f instanceof FilesFragment && f.getView() != null
                    && ((FilesFragment) f).getFileContext().folderId == folderId
                    && ((FilesFragment) f).getListAdapter().getCursor() != null
                    && shownNames((FilesFragment) f).equals(expected);
        });
        return (FilesFragment) container(main);
    }

    static List<String> shownNames(FilesFragment fragment) {
        ListView list = fragment.getListView();
        List<String> names = new ArrayList<>();
        // Counts from after the headers to before the footers. Each row is built by getView
        // without a recycled view, and its text1 is read, so every row needs an android.R.id.text1
        // TextView.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        }
        return names;
    }

    static int position(FilesFragment fragment, String name) {
        int index = shownNames(fragment).indexOf(name);
        assertTrue(name + " is not listed", index >= 0);
        // Maps the index among the names back to an adapter position: with one header, the second
        // name (index 1) is position 2.
        return fragment.getListView().getHeaderViewsCount() + index;
    }

    static void clickRow(FilesFragment fragment, String name) {
        ListView list = fragment.getListView();
        int position = position(fragment, name);
        // Passes a real row view from getView, unlike the null view in FileActionsTest's click.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void longClickRow(FilesFragment fragment, String name) {
        ListView list = fragment.getListView();
        int position = position(fragment, name);
        // The listener has to return true, which means it consumed the long press.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list,
                list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses an entry of the selection's action bar (it has to be on it). */
    static void actionItem(FilesFragment fragment, int id) {
        // Reads the fragment's private actionMode field. longClickRow must have started a
        // selection first, or there is no mode to take the menu from.
        ActionMode mode = ReflectionHelpers.getField(fragment, "actionMode");
        Menu menu = mode.getMenu();
        assertNotNull("no action " + id, menu.findItem(id));
        ((MenuBuilder) menu).performItemAction(menu.findItem(id), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static CloudDialogFragment dialog(MainActivity main) {
        // Null when no fragment carries the tag.
        // aNewFolderIsCreatedAndAnEmptyOrTooLongNameIsRefused relies on this after a valid name.
        return (CloudDialogFragment) main.getSupportFragmentManager().findFragmentByTag(CloudDialogFragment.TAG);
    }

    /** Opens the new-folder dialog from the options menu, types the name and confirms. */
    static void newFolderDialog(MainActivity main, String name) {
        // clickMenuItem returns false when the options menu has no such item, which fails the
        // assertion.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_new_folder));
        shadowOf(Looper.getMainLooper()).idle();
        CloudDialogFragment dialog = dialog(main);
        ((EditText) dialog.getView().findViewById(R.id.dialog_edit_text)).setText(name);
        dialog.getView().findViewById(R.id.cloud_dialog_positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a view of the activity's window (a snackbar, too) shows the text. */
    static boolean showsText(Activity activity, String text) {
        return showsText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Same depth-first whole-text match as in FileActionsTest, and visibility is likewise not
     * checked.
     */
    static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
