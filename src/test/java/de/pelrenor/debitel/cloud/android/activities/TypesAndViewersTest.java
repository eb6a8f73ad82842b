/*
 * Robolectric tests that drive the app against the stub server in SERVER: a user with photos,
 * songs, documents and a video spread over the root and a sub folder is created, logged in, and
 * the tests wait until the main list shows a root file before acting. They then move through the
 * drawer's type screens, the toolbar search and its results screen, the image viewer and the
 * slideshow, checking what each list shows and what the server holds afterwards. Lists are read
 * through the FilesAdapter cursor of whatever fragment sits in R.id.container, and the main looper
 * is idled after UI actions so queued posts and menu updates run before anything is asserted. The
 * ManifestSearchManager shadow, installed for the whole class, gives the toolbar's SearchView a
 * searchable to submit to.
 */
package de.pelrenor.debitel.cloud.android.activities;

import static de.pelrenor.debitel.cloud.android.AppHarness.SERVER;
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

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.DialogInterface;
import android.database.Cursor;
import android.support.v4.app.ListFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.adapters.FilesAdapter;
import de.pelrenor.debitel.cloud.android.adapters.NavigationAdapter.NavigationItem;
import de.pelrenor.debitel.cloud.android.fragments.DocumentsFragment;
import de.pelrenor.debitel.cloud.android.fragments.MusicFragment;
import de.pelrenor.debitel.cloud.android.fragments.PhotosFragment;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.FileListDatabaseFragment;
import stubserver.CloudTestRunner;

/** Photos, music and documents screens, search, the image viewer and the slideshow. */
@RunWith(CloudTestRunner.class)
@Config(shadows = TypesAndViewersTest.ManifestSearchManager.class)
public class TypesAndViewersTest {

    /**
     * The host's search manager: an activity's searchable is the one the manifest names as
     * default_searchable (Robolectric's knows none).
     */
    @Implements(SearchManager.class)
    public static class ManifestSearchManager {
        /**
         * The component argument is not used: every activity gets the application-wide
         * default_searchable, so a toolbar search in any screen submits to the same results
         * activity.
         */
        @Implementation
        protected SearchableInfo getSearchableInfo(ComponentName component) throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            PackageManager packages = context.getPackageManager();
            // The application's meta-data must name default_searchable; without that key name is
            // null and the startsWith call below throws.
            String name = packages.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("android.app.default_searchable");
            // A name starting with a dot is relative to the package, so ".X" becomes the package
            // name followed by ".X"; any other name is taken as a full class name.
            ComponentName searchable = new ComponentName(context.getPackageName(), name.startsWith(".") ? context.getPackageName() + name : name);
            // The searchable XML is parsed from the meta-data of the activity found above, so that
            // activity's manifest entry must carry it.
            return SearchableInfo.getActivityMetaData(context, packages.getActivityInfo(searchable, PackageManager.GET_META_DATA), 0);
        }
    }

    /** A user with a photo, a song, a document and a video in the root and the same kinds in a sub folder. */
    private static String userWithMixedFiles() throws Exception {
        // Each type is in both folders, so the type screens must gather files across folders and
        // not only from the one that is open.
        String user = newUser("types", "pw");
        // A real PNG is stored so that the viewer and the slideshow have something they can
        // decode; the other files are a few marker bytes.
        SERVER.addFile(user, "/urlaub.png", png());
        SERVER.addFile(user, "/lied.mp3", "mp3".getBytes());
        SERVER.addFile(user, "/brief.pdf", "%PDF".getBytes());
        // The video belongs to none of the three type screens checked below, so each exact list
        // comparison also proves that it is left out.
        SERVER.addFile(user, "/film.mp4", "mp4".getBytes());
        // The bytes here are a PNG under a .jpg name.
        SERVER.addFile(user, "/Archiv/strand.jpg", png());
        SERVER.addFile(user, "/Archiv/song.ogg", "ogg".getBytes());
        SERVER.addFile(user, "/Archiv/notiz.txt", "hallo".getBytes());
        return user;
    }

    @Test
    public void eachTypeScreenListsOnlyItsType() throws Exception {
        // Waiting for a root file to be listed makes sure the first listing has loaded before the
        // drawer is used.
        MainActivity main = loginToMain(userWithMixedFiles(), "pw");
        waitFor(() -> names(current(main)).contains("urlaub.png"));

        // Sorting makes the check independent of the order the screen lists in; equality with the
        // whole list catches any extra file, such as the video or a file of another type.
        assertEquals(Arrays.asList("strand.jpg", "urlaub.png"), sorted(show(main, NavigationItem.PHOTOS, PhotosFragment.class, 2)));
        assertEquals(Arrays.asList("lied.mp3", "song.ogg"), sorted(show(main, NavigationItem.MUSIC, MusicFragment.class, 2)));
        assertEquals(Arrays.asList("brief.pdf", "notiz.txt"), sorted(show(main, NavigationItem.DOCS, DocumentsFragment.class, 2)));
    }

    @Test
    public void aSearchListsTheMatchingNamesAndAnEmptyQueryDoesNothing() throws Exception {
        String user = userWithMixedFiles();
        // The capital U makes this file a match only if the search ignores case, and it lies in
        // the sub folder with a type other than the photo it is found with.
        SERVER.addFile(user, "/Archiv/Urlaubsplan.txt", "plan".getBytes());
        MainActivity main = loginToMain(user, "pw");
        waitFor(() -> names(current(main)).contains("urlaub.png"));

        // Passing true submits the query, which starts SearchableActivity through the searchable
        // supplied by ManifestSearchManager.
        openSearch(main).setQuery("urlaub", true);
        SearchableActivity search = next(SearchableActivity.class);
        // At least two rows are awaited and then the looper is idled once more, so a late page of
        // results could still arrive before the exact list is compared.
        waitFor(() -> names(current(search)).size() >= 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Natural String order puts "Urlaubsplan.txt" first because 'U' (85) sorts before 'u'
        // (117).
        assertEquals(Arrays.asList("Urlaubsplan.txt", "urlaub.png"), sorted(names(current(search))));

        // An empty search arriving at the results keeps them and asks the server nothing.
        long requests = searchRequests();
        // An empty query delivered to the running results screen must leave its rows and its query
        // ("urlaub") untouched and send no search request.
        search.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Urlaubsplan.txt", "urlaub.png"), sorted(names(current(search))));
        assertEquals("urlaub", search.getQuery());
        assertEquals(requests, searchRequests());
        // Nor does one that starts the results screen: it closes.
        Intent empty = new Intent(RuntimeEnvironment.getApplication(), SearchableActivity.class)
                .setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, " ");
        // A query of a single space counts as empty too: the screen finishes during setup without
        // sending a request.
        assertTrue(Robolectric.buildActivity(SearchableActivity.class, empty).setup().get().isFinishing());
        assertEquals(requests, searchRequests());
    }

    private static long searchRequests() {
        // Counts every logged request whose line contains "files/search", including earlier ones,
        // which is why callers compare before and after.
        return SERVER.getRequestLog().stream().filter(line -> line.contains("files/search")).count();
    }

    @Test
    public void aPhotoOpensSwipesIsRenamedAndDeletedInTheViewer() throws Exception {
        String user = userWithMixedFiles();
        MainActivity main = loginToMain(user, "pw");
        waitFor(() -> names(current(main)).contains("urlaub.png"));
        // The order the screen lists in is kept unsorted, because the viewer's pages follow it:
        // photos.get(0) must be the first page and photos.get(1) the second.
        List<String> photos = show(main, NavigationItem.PHOTOS, PhotosFragment.class, 2);

        click((PhotosFragment) current(main), 0);
        ImageSliderPagerActivity viewer = next(ImageSliderPagerActivity.class);
        waitFor(() -> photos.get(0).equals(title(viewer)));
        // The subtitle is position / count, here the first of the two photos.
        assertEquals("1 / 2", viewer.getSupportActionBar().getSubtitle());

        viewer.pager.setCurrentItem(1, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(photos.get(1), title(viewer));
        // The id is taken before the rename so that the file can still be looked up on the server
        // after the delete, whatever its name is by then.
        long second = viewer.getCurrentFileId();

        shadowOf(viewer).clickMenuItem(R.id.action_image_rename);
        // The rename dialog is the most recent dialog shown; the name is typed into the first
        // EditText found in its view tree.
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(rename.getWindow().getDecorView()).setText("meer.jpg");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "meer.jpg".equals(title(viewer)));
        assertTrue(SERVER.listFiles(user).stream().anyMatch(path -> path.endsWith("/meer.jpg")));
        // The rename must replace the server file, not copy it: the new name exists and the old
        // name is gone.
        assertFalse(SERVER.listFiles(user).stream().anyMatch(path -> path.endsWith("/" + photos.get(1))));

        shadowOf(viewer).clickMenuItem(R.id.action_image_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // String.valueOf turns a null subtitle into "null", so the wait simply goes on instead of
        // throwing; "1 / 1" means the deleted photo left the viewer.
        waitFor(() -> "1 / 1".equals(String.valueOf(viewer.getSupportActionBar().getSubtitle())));
        // After deleting the second of two photos the viewer shows the remaining one.
        assertEquals(photos.get(0), title(viewer));
        // The server no longer has content under the recorded id.
        assertNull(SERVER.readFile(second));
        assertFalse(SERVER.listFiles(user).stream().anyMatch(path -> path.endsWith("/meer.jpg")));
    }

    @Test
    public void theSlideshowRunsThroughThePhotosAtTheChosenInterval() throws Exception {
        MainActivity main = loginToMain(userWithMixedFiles(), "pw");
        waitFor(() -> names(current(main)).contains("urlaub.png"));
        List<String> photos = show(main, NavigationItem.PHOTOS, PhotosFragment.class, 2);

        // Idling lets the toolbar menu catch up with the loaded listing before its slideshow
        // item's enabled state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue("the slideshow needs the photos listed", toolbar.getMenu().findItem(R.id.action_slideshow).isEnabled());
        shadowOf(main).clickMenuItem(R.id.action_slideshow);
        SlideshowSettingsActivity settings = next(SlideshowSettingsActivity.class);
        settings.findViewById(R.id.slideshow_interval_5).performClick();
        settings.findViewById(R.id.slideshow_start).performClick();
        // Pressing start closes the settings screen and starts the slideshow.
        assertTrue(settings.isFinishing());
        SlideshowActivity slideshow = next(SlideshowActivity.class);
        // The slideshow loads its photos itself; both must be there before the timing is checked.
        waitFor(() -> slideshow.files.size() == 2);
        assertEquals(photos.get(0), title(slideshow));

        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // With a 5 second interval, 4900 ms in the first photo is still shown and 100 ms more
        // reaches 5000 ms, when the second appears.
        looper.idleFor(Duration.ofMillis(4900));
        assertEquals(photos.get(0), title(slideshow));
        looper.idleFor(Duration.ofMillis(100));
        assertEquals(photos.get(1), title(slideshow));
        // Shown once: after the last photo the show ends.
        looper.idleFor(Duration.ofSeconds(5));
        assertTrue(slideshow.isFinishing());
    }

    /**
     * Images clicked in folders and favourites are downloaded and handed to another app, the way
     * every file is (see FileActionsTest); among search results an image opens the app's viewer,
     * which swipes through the images found, while other results go that same download way.
     */
    @Test
    public void aFoundImageOpensTheViewerOverTheFoundImagesAndADocumentIsDownloaded() throws Exception {
        String user = userWithMixedFiles();
        // With these two, three names contain "urlaub" in any case: urlaub.png, Urlaubsplan.txt
        // and urlaub2.jpg, while strand.jpg does not match.
        SERVER.addFile(user, "/Archiv/Urlaubsplan.txt", "plan".getBytes());
        SERVER.addFile(user, "/Archiv/urlaub2.jpg", png());
        loginToMain(user, "pw");
        Intent query = new Intent(RuntimeEnvironment.getApplication(), SearchableActivity.class)
                .setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "urlaub");
        // The results screen is started directly with an ACTION_SEARCH intent, without going
        // through the toolbar.
        SearchableActivity search = Robolectric.buildActivity(SearchableActivity.class, query).setup().get();
        waitFor(() -> names(current(search)).size() == 3);
        // Rows are clicked by their index in this list, so the test does not depend on the order
        // the results come in.
        List<String> found = names(current(search));

        click((ListFragment) current(search), found.indexOf("urlaub2.jpg"));
        ImageSliderPagerActivity viewer = next(ImageSliderPagerActivity.class);
        waitFor(() -> "urlaub2.jpg".equals(title(viewer)));
        // "2 / 2" shows that the viewer covers only the two found images, not strand.jpg as well,
        // and that urlaub2.jpg is the second of them.
        assertEquals("2 / 2", viewer.getSupportActionBar().getSubtitle());

        click((ListFragment) current(search), found.indexOf("Urlaubsplan.txt"));
        // The viewer's start was already taken by next above, so a null here means the document
        // click started no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Instead of starting an activity, the document click shows a dialog fragment tagged
        // "cloud_dialog".
        assertNotNull(search.getSupportFragmentManager().findFragmentByTag("cloud_dialog"));
    }

    // ---- helpers

    /** Opens the search of the current screen's toolbar. */
    private static SearchView openSearch(AppCompatActivity activity) {
        // Idling first lets the toolbar menu be inflated; without it findItem could find no search
        // item.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        MenuItem item = toolbar.getMenu().findItem(R.id.action_search);
        // Expanding the item shows its SearchView, whose setQuery can then submit.
        item.expandActionView();
        return (SearchView) item.getActionView();
    }

    /** Picks the entry in the drawer and waits until its screen lists at least count files. */
    private static List<String> show(MainActivity main, NavigationItem item, Class<? extends Fragment> screen, int count) {
        // The <fragment> tag gives the drawer's list its own id.
        ListView drawer = main.findViewById(R.id.navigation_drawer);
        // Drawer rows follow the enum's order after the header views, so, for example, with one
        // header the entry of ordinal 2 is at position 3.
        int position = drawer.getHeaderViewsCount() + item.ordinal();
        // A row view is built from the adapter to pass as the clicked view, and the ordinal is
        // passed as the row id.
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, item.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
        // The wait needs both the right fragment class and enough rows; the previous screen's rows
        // alone would not satisfy it.
        waitFor(() -> screen.isInstance(current(main)) && names(current(main)).size() >= count);
        // Give a late answer of the server the chance to add what does not belong.
        shadowOf(Looper.getMainLooper()).idle();
        return names(current(main));
    }

    /** Clicks the row at index of the file list. */
    private static void click(ListFragment list, int index) {
        ListView view = list.getListView();
        // The index counts file rows only; header views come before them in the ListView's
        // positions.
        int position = view.getHeaderViewsCount() + index;
        // No row view is passed; the row id is read from the adapter for the same position.
        view.performItemClick(null, position, view.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(AppCompatActivity activity) {
        CharSequence title = activity.getSupportActionBar().getTitle();
        // A null title gives null rather than throwing, so waitFor conditions can compare it with
        // equals.
        return title == null ? null : title.toString();
    }

    private static EditText editText(View view) {
        // The search goes depth first and returns the first EditText met, or null when the tree
        // holds none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Fragment current(AppCompatActivity activity) {
        // Returns null while no fragment sits in the container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The names the file list shows. */
    private static List<String> names(Fragment fragment) {
        List<String> names = new ArrayList<>();
        // An empty list is returned for any other screen or before the adapter is set, so waitFor
        // conditions stay false instead of throwing.
        if (!(fragment instanceof FileListDatabaseFragment) || ((FileListDatabaseFragment<?, ?>) fragment).getListAdapter() == null) {
            return names;
        }
        FilesAdapter adapter = ((FileListDatabaseFragment<?, ?>) fragment).getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The adapter hands back a cursor for row i, and its name column is what the row
            // shows.
            Cursor row = adapter.getItem(i);
            names.add(row.getString(row.getColumnIndex("name")));
        }
        return names;
    }

    private static List<String> sorted(List<String> names) {
        // The copy leaves the caller's list, which keeps the shown order, untouched; a null
        // comparator sorts in natural String order.
        List<String> copy = new ArrayList<>(names);
        copy.sort(null);
        return copy;
    }

    static byte[] png() throws Exception {
        // A new 4 by 3 RGB image is all black; it is encoded as PNG so that image decoders accept
        // it.
        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
