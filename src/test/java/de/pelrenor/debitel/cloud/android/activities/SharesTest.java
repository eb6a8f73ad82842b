/*
 * Exercises sharing end to end. SERVER seeds owners, co-users, folders, files and shares,
 * loginToMain logs a user in, and the screens are driven by clicks. SERVER.listShares and
 * listFiles then report what reached the server, with each share given as a string of kind, path,
 * recipient or duration, and state. The helpers at the bottom find rows by the names their cursors
 * carry, turn them into list positions past the header views, open the shares tabs from the drawer
 * and press buttons of the CloudDialogFragment. Server answers arrive asynchronously, so each step
 * that needs one polls with waitFor, and shownFragment and dialog idle the main looper before they
 * look.
 */
package de.pelrenor.debitel.cloud.android.activities;

import static de.pelrenor.debitel.cloud.android.AppHarness.SERVER;
import static de.pelrenor.debitel.cloud.android.AppHarness.fetchEnded;
import static de.pelrenor.debitel.cloud.android.AppHarness.loginToMain;
import static de.pelrenor.debitel.cloud.android.AppHarness.newUser;
import static de.pelrenor.debitel.cloud.android.AppHarness.next;
import static de.pelrenor.debitel.cloud.android.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.view.ActionMode;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.adapters.NavigationAdapter;
import de.pelrenor.debitel.cloud.android.fragments.SharesHostFragment;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.FileListBasicUIFragment;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.FileListEventsFragment;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.CloudDialogFragment;
import de.pelrenor.debitel.cloud.android.fragments.shares.EditSharesFragment;
import de.pelrenor.debitel.cloud.android.fragments.shares.SharesFragment;
import de.pelrenor.debitel.cloud.android.fragments.shares.ViewSharesFragment;
import de.pelrenor.debitel.cloud.android.widget.RecipientEditTextView;
import stubserver.CloudTestRunner;

/** Shares: folders shared with co-users, pending shares, public links and the shares screen. */
@RunWith(CloudTestRunner.class)
public class SharesTest {

    @Test
    public void aFolderIsSharedWithACoUserByEmailAndAnInvalidAddressIsRefused() {
        String owner = newUser("owner", "pw");
        String coUser = newUser("co", "pw");
        SERVER.addFolder(owner, SERVER.getRootFolderId(owner), "Projekt");
        MainActivity main = loginToMain(owner, "pw");

        // The long click starts the selection action mode, whose menu holds the share entries that
        // clickActionItem reaches.
        FileListEventsFragment<?, ?> files = longClickRow(main, "Projekt");
        clickActionItem(files, R.id.action_share_private);
        // started waits for the launch, which happens only after a server request has come back.
        ShareActivity share = started(ShareActivity.class);

        RecipientEditTextView recipients = share.findViewById(R.id.recipients);
        recipients.setText("kein-gueltiger-empfaenger");
        share.findViewById(R.id.send_button).performClick();
        idle();
        // The invalid address is refused on the device: the field shows the error, the screen
        // stays open and SERVER has no share.
        assertEquals(share.getString(R.string.share_error_invalid_email, "kein-gueltiger-empfaenger"), String.valueOf(recipients.getError()));
        assertFalse(share.isFinishing());
        assertEquals(Collections.emptyList(), SERVER.listShares(owner));

        recipients.setText(coUser);
        share.findViewById(R.id.send_button).performClick();
        waitFor(share::isFinishing);
        // A valid co-user yields one pending private share, listed as kind, path, recipient and
        // state.
        assertEquals(Collections.singletonList("private /Projekt " + coUser + " pending"), SERVER.listShares(owner));
    }

    @Test
    public void aPendingShareIsAcceptedAndAppearsOrDeclinedAndDisappears() {
        String owner = newUser("owner", "pw");
        String coUser = newUser("co", "pw");
        long root = SERVER.getRootFolderId(owner);
        // The last argument false seeds the shares as not yet accepted, so the co-user sees both
        // of them pending.
        SERVER.addPrivateShare(owner, SERVER.addFolder(owner, root, "Annehmen"), coUser, false);
        SERVER.addPrivateShare(owner, SERVER.addFolder(owner, root, "Ablehnen"), coUser, false);
        MainActivity main = loginToMain(coUser, "pw");

        SharesFragment privateShares = openSharesTab(main, 0);
        waitFor(() -> rowNames(privateShares).containsAll(Arrays.asList("Annehmen", "Ablehnen")) && fetchEnded(privateShares));

        clickRow(privateShares, "Annehmen");
        // The dialog's positive button accepts the share.
        clickDialogButton(privateShares.getFragmentManager(), R.id.cloud_dialog_positive_button);
        // The acceptance stores its row, then the list is fetched and stored anew; the user waits
        // until both have ended, since the view model takes one answer at a time.
        waitFor(() -> "0".equals(column(privateShares, "Annehmen", "is_pending_share")) && fetchEnded(privateShares)
                && answerEnded(privateShares));
        // Once accepted, the folder appears among the co-user's files on SERVER.
        assertTrue(SERVER.listFiles(coUser).contains("/Annehmen/"));

        clickRow(privateShares, "Ablehnen");
        // The negative button declines, and the row then leaves the list.
        clickDialogButton(privateShares.getFragmentManager(), R.id.cloud_dialog_negative_button);
        waitFor(() -> !rowNames(privateShares).contains("Ablehnen"));

        // SERVER keeps the declined share as rejected, and lists both shares in the order they
        // were created.
        assertEquals(Arrays.asList("private /Annehmen " + coUser + " accepted", "private /Ablehnen " + coUser + " rejected"),
                SERVER.listShares(owner));
        assertEquals(Collections.singletonList("Annehmen"), rowNames(privateShares));
    }

    @Test
    public void oneCoUserIsRevokedAndThenAllAccessToTheFolder() {
        String owner = newUser("owner", "pw");
        String anna = newUser("anna", "pw");
        String bert = newUser("bert", "pw");
        long folder = SERVER.addFolder(owner, SERVER.getRootFolderId(owner), "Team");
        SERVER.addPrivateShare(owner, folder, anna, true);
        SERVER.addPrivateShare(owner, folder, bert, true);
        MainActivity main = loginToMain(owner, "pw");

        SharesFragment privateShares = openSharesTab(main, 0);
        waitFor(() -> rowNames(privateShares).contains("Team"));
        clickRow(privateShares, "Team");
        // For a share the user owns, the click opens EditShareActivity, whose EditSharesFragment
        // lists each co-user by e-mail.
        EditShareActivity edit = next(EditShareActivity.class);
        waitFor(() -> shownFragment(edit) instanceof EditSharesFragment
                && rowNames((EditSharesFragment) shownFragment(edit)).containsAll(Arrays.asList(anna, bert)));
        EditSharesFragment people = (EditSharesFragment) shownFragment(edit);

        clickRow(people, anna);
        ManageCoUserActivity manage = next(ManageCoUserActivity.class);
        manage.findViewById(R.id.revoke_co_user_button).performClick();
        clickDialogButton(manage.getSupportFragmentManager(), R.id.cloud_dialog_positive_button);
        waitFor(manage::isFinishing);
        // Revoking one co-user leaves the other share as it was.
        assertEquals(Collections.singletonList("private /Team " + bert + " accepted"), SERVER.listShares(owner));
        // The revoked co-user no longer has the folder among their files.
        assertFalse(SERVER.listFiles(anna).contains("/Team/"));

        // The revoke button of the edit screen ends the remaining share, after which the owner has
        // no shares left.
        edit.findViewById(R.id.revoke_share_button).performClick();
        clickDialogButton(edit.getSupportFragmentManager(), R.id.cloud_dialog_positive_button);
        waitFor(() -> SERVER.listShares(owner).isEmpty());
        assertFalse(SERVER.listFiles(bert).contains("/Team/"));
    }

    @Test
    public void aCoUserSeesTheOwnerOnceAndEachCoUser() {
        String owner = newUser("owner", "pw");
        String anna = newUser("anna", "pw");
        String bert = newUser("bert", "pw");
        long folder = SERVER.addFolder(owner, SERVER.getRootFolderId(owner), "Team");
        SERVER.addPrivateShare(owner, folder, anna, true);
        SERVER.addPrivateShare(owner, folder, bert, true);
        MainActivity main = loginToMain(anna, "pw");

        SharesFragment privateShares = openSharesTab(main, 0);
        waitFor(() -> rowNames(privateShares).contains("Team"));
        clickRow(privateShares, "Team");
        EditShareActivity view = next(EditShareActivity.class);
        // A co-user gets ViewSharesFragment instead, listing the owner and every co-user.
        waitFor(() -> shownFragment(view) instanceof ViewSharesFragment
                && rowNames((ViewSharesFragment) shownFragment(view)).containsAll(Arrays.asList(owner, anna, bert)));
        // Three rows for owner, anna and bert show that no one is listed twice.
        assertEquals(3, rowNames((ViewSharesFragment) shownFragment(view)).size());
    }

    @Test
    public void aPublicLinkIsCreatedAndHandedToTheChosenApp() {
        String owner = newUser("owner", "pw");
        SERVER.addFile(owner, SERVER.getRootFolderId(owner), "bericht.pdf", "application/pdf", "%PDF".getBytes());
        ComponentName messenger = new ComponentName("org.example.messenger", "org.example.messenger.SendActivity");
        // An activity that accepts ACTION_SEND with text/plain is registered, so the chooser has
        // an app to offer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(messenger);
        IntentFilter sendText = new IntentFilter(Intent.ACTION_SEND);
        sendText.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            sendText.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // A malformed type is rethrown as an AssertionError, so the test fails.
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(messenger, sendText);
        MainActivity main = loginToMain(owner, "pw");

        FileListEventsFragment<?, ?> files = longClickRow(main, "bericht.pdf");
        clickActionItem(files, R.id.action_share_link);
        SharePublicLinkChooserActivity chooser = started(SharePublicLinkChooserActivity.class);

        GridView apps = chooser.findViewById(R.id.gridView);
        int position = -1;
        // Finds the chooser entry whose ResolveInfo names the registered activity; position stays
        // -1 if it is not offered.
        for (int i = 0; i < apps.getAdapter().getCount(); i++) {
            ResolveInfo app = (ResolveInfo) apps.getAdapter().getItem(i);
            if (app.activityInfo.name.equals(messenger.getClassName())) position = i;
        }
        assertTrue("the messenger is not offered", position >= 0);
        // Picking the app creates the public link on SERVER, and then the chooser finishes.
        apps.performItemClick(null, position, position);
        waitFor(chooser::isFinishing);

        // A new link has no end date, so it is listed as unlimited.
        assertEquals(Collections.singletonList("public /bericht.pdf unlimited"), SERVER.listShares(owner));
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(messenger, sent.getComponent());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String link = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The link is sent as EXTRA_TEXT and must point at the loopback host with some port and a
        // word-character token; the same link is also returned as the chooser's result extra.
        assertTrue(link, link.matches("http://127\\.0\\.0\\.1:\\d+/public/\\w+"));
        assertEquals(link, shadowOf(chooser).getResultIntent().getStringExtra(SharePublicLinkChooserActivity.EXTRA_PUBLIC_LINK));
    }

    @Test
    public void theDurationOfAPublicLinkIsChanged() {
        String owner = newUser("owner", "pw");
        long file = SERVER.addFile(owner, SERVER.getRootFolderId(owner), "foto.jpg", "image/jpeg", new byte[]{1, 2, 3});
        // A duration of 0 seeds a link without an end date, which the detail screen shows as
        // unlimited.
        SERVER.addPublicShare(owner, file, 0);
        MainActivity main = loginToMain(owner, "pw");
        LinkDetailActivity detail = openPublicLink(main, "foto.jpg");
        TextView duration = detail.findViewById(R.id.shareDurationTextView);
        assertEquals(detail.getString(R.string.share_duration_unlimited), duration.getText().toString());

        detail.findViewById(R.id.changeShareDurationButton).performClick();
        idle();
        // The duration choices sit in the dialog's custom view; here one week is picked.
        dialog(detail.getSupportFragmentManager()).getCustomView().findViewById(R.id.share_duration_one_week).performClick();
        // Waits until the dialog is gone before checking the server and the screen.
        waitFor(() -> dialog(detail.getSupportFragmentManager()) == null);

        assertEquals(Collections.singletonList("public /foto.jpg 7d"), SERVER.listShares(owner));
        TextView shown = detail.findViewById(R.id.shareDurationTextView);
        assertFalse(detail.getString(R.string.share_duration_unlimited).equals(shown.getText().toString()));
        // The detail screen sets RESULT_OK after the change.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void aPublicLinkIsDeleted() {
        String owner = newUser("owner", "pw");
        long file = SERVER.addFile(owner, SERVER.getRootFolderId(owner), "foto.jpg", "image/jpeg", new byte[]{1, 2, 3});
        // Seeded with a duration of 7; the share id is kept so SERVER can be asked for its URL
        // afterwards.
        long share = SERVER.addPublicShare(owner, file, 7);
        MainActivity main = loginToMain(owner, "pw");
        LinkDetailActivity detail = openPublicLink(main, "foto.jpg");

        detail.findViewById(R.id.deleteLinkButton).performClick();
        clickDialogButton(detail.getSupportFragmentManager(), R.id.cloud_dialog_positive_button);
        waitFor(detail::isFinishing);

        // No public URL remains for the deleted share.
        assertNull(SERVER.getPublicUrl(share));
        assertEquals(Collections.emptyList(), SERVER.listShares(owner));
    }

    @Test
    public void theSharesScreenListsPrivateAndPublicSharesInTheirTabs() {
        String owner = newUser("owner", "pw");
        String coUser = newUser("co", "pw");
        long root = SERVER.getRootFolderId(owner);
        SERVER.addPrivateShare(owner, SERVER.addFolder(owner, root, "Familie"), coUser, true);
        SERVER.addPublicShare(owner, SERVER.addFile(owner, root, "liste.txt", "text/plain", "x".getBytes()), 0);
        // privat.txt is not shared, so neither tab may list it.
        SERVER.addFile(owner, root, "privat.txt", "text/plain", "y".getBytes());
        MainActivity main = loginToMain(owner, "pw");

        SharesFragment privateShares = openSharesTab(main, 0);
        // Each tab loads its list on its own, so each one is polled until it has rows.
        waitFor(() -> !rowNames(privateShares).isEmpty());
        SharesFragment publicShares = openSharesTab(main, 1);
        waitFor(() -> !rowNames(publicShares).isEmpty());

        assertEquals(Collections.singletonList("Familie"), rowNames(privateShares));
        assertEquals(Collections.singletonList("liste.txt"), rowNames(publicShares));
    }

    // ---------------------------------------------------------------- acting on the screens

    private static void idle() {
        // Runs every task queued on the main looper, so posted UI work and fragment transactions
        // have been done.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app starts once its request to the server has come back. */
    private static <T extends Activity> T started(Class<T> expected) {
        // peek leaves the intent in place, so next can take it and check its class.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(expected);
    }

    private static Fragment shownFragment(FragmentActivity activity) {
        idle();
        // R.id.container holds the fragment of the current screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Picks the drawer's SHARES entry and selects a tab (0 private, 1 public); returns that tab's list. */
    private static SharesFragment openSharesTab(MainActivity main, int tab) {
        ListView drawer = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        // The drawer's ListView wraps its adapter because of the header, so the NavigationAdapter
        // is taken out of the HeaderViewListAdapter.
        NavigationAdapter items = (NavigationAdapter) ((HeaderViewListAdapter) drawer.getAdapter()).getWrappedAdapter();
        int position = -1;
        for (int i = 0; i < items.getCount(); i++) {
            // The ListView position is the item index plus the header count; for example, one
            // header and SHARES at index 3 give 4. It stays -1 if the entry is missing.
            if (items.getItem(i) == NavigationAdapter.NavigationItem.SHARES) position = i + drawer.getHeaderViewsCount();
        }
        // The drawer click is skipped when the shares host is already shown, as when the second
        // tab is opened in the same test.
        if (!(shownFragment(main) instanceof SharesHostFragment)) {
            drawer.performItemClick(null, position, position);
            idle();
        }
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(tab).select();
        idle();
        String type = tab == 0 ? "private" : "public";
        for (Fragment f : shownFragment(main).getChildFragmentManager().getFragments()) {
            // The tabs' lists are children of the host, and each one carries its share type as an
            // argument, which picks out the list of the chosen tab.
            if (f instanceof SharesFragment && type.equals(f.getArguments().getString("de.pelrenor.debitel.cloud.android.args.share_type"))) {
                return (SharesFragment) f;
            }
        }
        throw new AssertionError("no " + type + " shares tab");
    }

    private static LinkDetailActivity openPublicLink(MainActivity main, String name) {
        SharesFragment publicShares = openSharesTab(main, 1);
        waitFor(() -> rowNames(publicShares).contains(name));
        clickRow(publicShares, name);
        return next(LinkDetailActivity.class);
    }

    /** The names the list shows, file rows by display name and people by e-mail. */
    private static List<String> rowNames(FileListBasicUIFragment<?, ?> fragment) {
        List<String> names = new ArrayList<>();
        // Before the fragment has a view, or the list has an adapter, the result is empty, so
        // waitFor polls may call this early.
        AbsListView list = fragment.getView() == null ? null : fragment.getAbsListView();
        ListAdapter adapter = list == null ? null : list.getAdapter();
        if (adapter == null) return names;
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Only cursor items are counted; any other item is skipped.
            if (item instanceof Cursor) {
                Cursor c = (Cursor) item;
                // File rows carry display_name and people rows only email, so display_name is used
                // when it is present.
                int column = c.getColumnIndex("display_name") >= 0 ? c.getColumnIndex("display_name") : c.getColumnIndex("email");
                names.add(c.getString(column));
            }
        }
        return names;
    }

    /** A column of the row the list shows under that name, or null. */
    private static String column(FileListBasicUIFragment<?, ?> fragment, String name, String column) {
        int index = rowNames(fragment).indexOf(name);
        if (index < 0) return null;
        ListView list = (ListView) fragment.getAbsListView();
        // rowNames counts only cursor rows, while the adapter's positions include the header
        // views, so the header count is added to the index.
        Cursor c = (Cursor) list.getAdapter().getItem(index + list.getHeaderViewsCount());
        return c.getString(c.getColumnIndex(column));
    }

    private static int position(FileListBasicUIFragment<?, ?> fragment, String name) {
        List<String> names = rowNames(fragment);
        assertTrue(name + " not in " + names, names.contains(name));
        // The same header offset as in column; the assertion message shows the names the list held
        // when the row was missing.
        return names.indexOf(name) + ((ListView) fragment.getAbsListView()).getHeaderViewsCount();
    }

    private static void clickRow(FileListBasicUIFragment<?, ?> fragment, String name) {
        AbsListView list = fragment.getAbsListView();
        int position = position(fragment, name);
        // The item id comes from the adapter at the same position, as the list would pass it for a
        // real tap.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        idle();
    }

    /** Long-clicks a row of the files screen once the list shows it; returns that screen. */
    private static FileListEventsFragment<?, ?> longClickRow(MainActivity main, String name) {
        // Polls until the files fragment is shown and lists the row, because the listing arrives
        // asynchronously.
        waitFor(() -> shownFragment(main) instanceof FileListEventsFragment
                && rowNames((FileListEventsFragment<?, ?>) shownFragment(main)).contains(name));
        FileListEventsFragment<?, ?> fragment = (FileListEventsFragment<?, ?>) shownFragment(main);
        AbsListView list = fragment.getAbsListView();
        int position = position(fragment, name);
        AdapterView.OnItemLongClickListener listener = list.getOnItemLongClickListener();
        // The listener is called directly; a return of true means it took the long click and
        // started the selection.
        assertTrue(listener.onItemLongClick(list, null, position, list.getAdapter().getItemId(position)));
        idle();
        return fragment;
    }

    /** Picks an entry of the selection's action mode menu, as the overflow menu does. */
    private static void clickActionItem(FileListEventsFragment<?, ?> fragment, int itemId) {
        try {
            // actionMode is a private field read by reflection, so its name must match the field
            // declared in FileListEventsFragment.
            Field field = FileListEventsFragment.class.getDeclaredField("actionMode");
            field.setAccessible(true);
            ActionMode mode = (ActionMode) field.get(fragment);
            assertNotNull("no selection", mode);
            // performIdentifierAction runs the item's handler and returns false if no item has
            // that id.
            assertTrue(mode.getMenu().performIdentifierAction(itemId, 0));
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field becomes a test failure.
            throw new AssertionError(e);
        }
        idle();
    }

    /** True once the pending share's answer has ended and the view model takes the next one. */
    private static boolean answerEnded(SharesFragment fragment) {
        // The view model keeps its running subscriptions in a CompositeDisposable named
        // disposables; zero entries means no answer is in progress.
        Object viewModel = ReflectionHelpers.getField(fragment, "administerSharesViewModel");
        return ReflectionHelpers.<CompositeDisposable>getField(viewModel, "disposables").size() == 0;
    }

    private static CloudDialogFragment dialog(FragmentManager manager) {
        idle();
        // Finds only the dialog registered under CloudDialogFragment.TAG; returns null when none
        // is shown.
        return (CloudDialogFragment) manager.findFragmentByTag(CloudDialogFragment.TAG);
    }

    private static void clickDialogButton(FragmentManager manager, int buttonId) {
        CloudDialogFragment dialog = dialog(manager);
        assertNotNull("no dialog", dialog);
        // The button is looked up by id in the dialog's view; the idle that follows lets the work
        // posted by the click run.
        dialog.getDialog().findViewById(buttonId).performClick();
        idle();
    }
}
