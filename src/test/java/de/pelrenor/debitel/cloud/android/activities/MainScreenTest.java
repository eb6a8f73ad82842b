/*
 * Checks the main screen after a full login through loginToMain. It covers the root folder
 * listing, compared with SERVER by FolderTest.shownFolder, and the navigation drawer with the
 * customer's name and screen switching. It also covers the rating prompt, whose next due time is
 * kept in CloudPreferences. Drawer picks go through pickFromOpenDrawer, which uses slideUntil to
 * move the drawer open and shut frame by frame, since its animation only advances when the main
 * looper clock and computeScroll are driven by hand. The rating helpers find the dialog fragment
 * by its tag and press the buttons of its AlertDialog.
 */
package de.pelrenor.debitel.cloud.android.activities;

import static de.pelrenor.debitel.cloud.android.AppHarness.SERVER;
import static de.pelrenor.debitel.cloud.android.AppHarness.loginToMain;
import static de.pelrenor.debitel.cloud.android.AppHarness.newUser;
import static de.pelrenor.debitel.cloud.android.AppHarness.waitFor;
import static de.pelrenor.debitel.cloud.android.activities.FolderTest.container;
import static de.pelrenor.debitel.cloud.android.activities.FolderTest.shownFolder;
import static de.pelrenor.debitel.cloud.android.activities.FolderTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SyncResult;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import de.elnonix.fivestarrating.ui.FiveStarRatingDialog;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.adapters.NavigationAdapter.NavigationItem;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.fragments.PersonalDataFragment;
import de.pelrenor.debitel.cloud.android.fragments.PhotosFragment;
import de.pelrenor.debitel.cloud.android.service.sync.SyncSpec;
import de.pelrenor.debitel.cloud.android.service.sync.adapter.CloudSyncAdapter;
import de.pelrenor.debitel.cloud.android.service.sync.adapter.SyncAdapters;
import stubserver.CloudTestRunner;

/** The main screen: the root folder from the server, the drawer and the rating prompt (folder actions: FolderTest). */
@RunWith(CloudTestRunner.class)
public class MainScreenTest {

    /**
     * The Robolectric application, used for string resources and CloudPreferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theRootFolderIsListedFoldersFirst() {
        String user = newUser("main", "pw");
        SERVER.addFile(user, 0, "a-notiz.txt", "text/plain", "hallo".getBytes());
        SERVER.addFolder(user, 0, "Urlaub");

        MainActivity main = loginToMain(user, "pw");

        // The file is added before the folder and its name would sort first, so the expected
        // order, Urlaub before a-notiz.txt, can only come from folders being listed first.
        shownFolder(main, SERVER.getRootFolderId(user), "Urlaub", "a-notiz.txt");
        // The files screen is the one shown after login, so the toolbar carries the files label.
        assertEquals(context.getString(R.string.nav_files), title(main));
    }

    @Test
    public void theDrawerShowsTheUsersNameAndSwitchesScreens() {
        String user = newUser("drawer", "pw");
        SERVER.addFile(user, 0, "urlaub.png", "image/png", new byte[]{1, 2, 3});
        MainActivity main = loginToMain(user, "pw");
        shownFolder(main, SERVER.getRootFolderId(user), "urlaub.png");
        TextView drawerTitle = main.findViewById(R.id.tv_drawer_title);
        TextView drawerSub = main.findViewById(R.id.tv_drawer_sub);
        // The sync the login asked for has brought the customer's name.
        assertEquals("Erika Muster", drawerTitle.getText().toString());
        // The drawer subtitle is the login name returned by newUser.
        assertEquals(user, drawerSub.getText().toString());

        // Picked from the open drawer, each screen shows its toolbar items once the drawer has closed.
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        pickFromOpenDrawer(main, NavigationItem.PHOTOS);
        assertTrue(container(main) instanceof PhotosFragment);
        assertEquals(context.getString(R.string.nav_photos), title(main));
        // The slideshow item shows up some time after the fragment swap, so the test polls until
        // it is present and enabled.
        waitFor(() -> menu.findItem(R.id.action_slideshow) != null && menu.findItem(R.id.action_slideshow).isEnabled());
        pickFromOpenDrawer(main, NavigationItem.FILES);
        assertNotNull(menu.findItem(R.id.action_search));
        assertNotNull(menu.findItem(R.id.action_new_folder));

        main.findViewById(R.id.edit_personal_data).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(container(main) instanceof PersonalDataFragment);
        assertEquals("Erika Muster", ((TextView) main.findViewById(R.id.personal_data_name)).getText().toString());
        assertTrue(FileActionsTest.screenShows(main, "Cloud"));
    }

    /** Opens the drawer, taps the entry while it is open and lets the drawer slide shut, frame by frame. */
    private static void pickFromOpenDrawer(MainActivity main, NavigationItem item) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        slideUntil(main, true);
        ListView entries = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        // Header views come before the adapter rows, so the list position is the header count plus
        // the enum ordinal; this assumes the drawer lists NavigationItem in declaration order.
        int position = entries.getHeaderViewsCount() + item.ordinal();
        // A real row view from the adapter is passed, so listeners that read the clicked view get
        // one.
        entries.performItemClick(entries.getAdapter().getView(position, null, entries), position, position);
        slideUntil(main, false);
    }

    /**
     * Moves the clock 20 ms at a time and lets computeScroll move the drawer, for at most 30
     * frames (600 ms), then asserts the wanted state was reached.
     */
    private static void slideUntil(MainActivity main, boolean open) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        for (int frame = 0; frame < 30 && main.isDrawerOpen() != open; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertEquals(open, main.isDrawerOpen());
    }

    @Test
    public void theRatingPromptKeepsLaterAndNever() {
        String user = newUser("rating", "pw");
        CloudPreferences preferences = CloudPreferences.getInstance(context);
        // A due time of 0 lies in the past, so the prompt appears when the main screen opens.
        preferences.putLong("dateWhenRatingDialogShouldBeShown", 0);
        MainActivity main = loginToMain(user, "pw");

        // The neutral button is "later"; it pushes the due time forward.
        ratingButton(main, DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long later = preferences.getLong("dateWhenRatingDialogShouldBeShown", 0);
        // The new due time must lie more than six days ahead (6 × 24 × 3600 × 1000 = 518,400,000
        // ms), and a freshly built MainActivity then shows no prompt.
        assertTrue(later > System.currentTimeMillis() + 6L * 24 * 3600 * 1000);
        assertNull(ratingDialog(Robolectric.buildActivity(MainActivity.class).setup().get()));

        // Resetting the due time would bring the prompt back; the negative "never" button must
        // keep it away even so.
        preferences.putLong("dateWhenRatingDialogShouldBeShown", 0);
        ratingButton(Robolectric.buildActivity(MainActivity.class).setup().get(), DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ratingDialog(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    private static FiveStarRatingDialog ratingDialog(MainActivity main) {
        // Idling first lets pending fragment transactions run, so a dialog shown while the
        // activity starts can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (FiveStarRatingDialog) main.getSupportFragmentManager().findFragmentByTag("rating_dialog");
    }

    private static View ratingButton(MainActivity main, int which) {
        FiveStarRatingDialog rating = ratingDialog(main);
        assertNotNull("no rating prompt", rating);
        // getButton needs the AlertDialog the fragment created; the cast fails if the dialog has
        // another type.
        return ((AlertDialog) rating.getDialog()).getButton(which);
    }
}
