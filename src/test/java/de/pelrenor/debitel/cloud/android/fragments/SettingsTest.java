/*
 * UI tests for the settings screen, the favorites info page and the product tour, run against the
 * stub server through AppHarness. Robolectric records activities started for a result but does not
 * run them. The helpers therefore take the started intent from the shadow, build the PIN screen
 * from it, and type digits by clicking the keypad views that show them. They then hand the
 * finished screen's result back to MainActivity, idling the main looper after each step. Drawer
 * entries are clicked at the header count plus the item's ordinal. The logout test waits for the
 * account and the stored quota to vanish, then follows the restart into the login screen.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import static de.pelrenor.debitel.cloud.android.AppHarness.loginToMain;
import static de.pelrenor.debitel.cloud.android.AppHarness.newUser;
import static de.pelrenor.debitel.cloud.android.AppHarness.next;
import static de.pelrenor.debitel.cloud.android.AppHarness.startToLogin;
import static de.pelrenor.debitel.cloud.android.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.InfoActivity;
import de.pelrenor.debitel.cloud.android.activities.LoginActivity;
import de.pelrenor.debitel.cloud.android.activities.MainActivity;
import de.pelrenor.debitel.cloud.android.activities.ProductTourActivity;
import de.pelrenor.debitel.cloud.android.activities.StartActivity;
import de.pelrenor.debitel.cloud.android.adapters.NavigationAdapter.NavigationItem;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.CloudDialogFragment;
import de.pelrenor.debitel.cloud.android.pinlock.CloudPinLockActivity;
import de.pelrenor.debitel.cloud.android.widget.ViewPager;
import stubserver.CloudTestRunner;

/** The settings from the drawer (PIN lock, logout), the info pages and the product tour. */
@RunWith(CloudTestRunner.class)
public class SettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aPinLockAsksForThePinWhenTheUserComesBack() {
        String user = newUser("pin", "pw");
        MainActivity main = loginToMain(user, "pw");
        SettingsFragment settings = openSettings(main);
        // The checkbox is found by its key, and its checked state tells whether the lock is on.
        CheckBoxPreference pinLock = (CheckBoxPreference) settings.findPreference("de.elnonix.pinlock.keys.ENABLE_PIN_LOCK");

        clickPreference(settings, R.string.pinlock_preferences_enable_title);
        // Turning the lock on asks for a new PIN twice, to set it and to confirm it.
        pinScreen(main, "1234", "1234");
        assertTrue(pinLock.isChecked());

        // The user leaves the app for longer than the lock's delay and comes back.
        Instrumentation instrumentation = instrumentation();
        // Pause and stop, five seconds on the looper clock, then restart, start and resume; the
        // unlock screen is expected to be started on resume.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        instrumentation.callActivityOnResume(main);
        shadowOf(Looper.getMainLooper()).idle();

        CloudPinLockActivity unlock = startedPinScreen(main);
        assertEquals(context.getString(R.string.pinlock_unlock_title), text(unlock, R.id.pinlock_title_tv));
        typePin(unlock, "9999");
        // The wrong PIN leaves the screen open, so it is not handed back yet.
        assertFalse("a wrong PIN must not unlock", unlock.isFinishing());
        typePin(unlock, "1234");
        // Only the right PIN finishes the screen, with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
        handBack(main, unlock);
    }

    @Test
    public void thePinCanBeChangedAndSwitchedOff() {
        String user = newUser("pinchange", "pw");
        MainActivity main = loginToMain(user, "pw");
        SettingsFragment settings = openSettings(main);
        CheckBoxPreference pinLock = (CheckBoxPreference) settings.findPreference("de.elnonix.pinlock.keys.ENABLE_PIN_LOCK");
        clickPreference(settings, R.string.pinlock_preferences_enable_title);
        pinScreen(main, "1234", "1234");

        clickPreference(settings, R.string.pinlock_preferences_change_title);
        // Changing asks for the current PIN, then the new one twice.
        pinScreen(main, "1234", "5678", "5678");
        assertTrue(pinLock.isChecked());

        // Switching off asks for the PIN: the old one no longer works, the new one does.
        clickPreference(settings, R.string.pinlock_preferences_enable_title);
        // pinScreen hands nothing back here because the refused old PIN leaves the screen open.
        CloudPinLockActivity off = pinScreen(main, "1234");
        assertFalse("the old PIN no longer works", off.isFinishing());
        typePin(off, "5678");
        // The right PIN finishes the screen, and handing back its result switches the lock off.
        handBack(main, off);
        assertFalse(pinLock.isChecked());

        clickPreference(settings, R.string.pinlock_preferences_enable_title);
        assertEquals("PIN lock off: switching on asks for a new PIN", context.getString(R.string.pinlock_activate_title),
                text(pinScreen(main), R.id.pinlock_title_tv));
    }

    @Test
    public void logoutRemovesTheAccountAndItsDataAndReturnsToTheLogin() {
        String user = newUser("logout", "pw");
        MainActivity main = loginToMain(user, "pw");
        // The quota must be stored first, so that its later invalid state proves the logout
        // cleared it.
        waitFor(() -> CloudPreferences.getInstance(context).getQuota().isValid());
        SettingsFragment settings = openSettings(main);

        clickPreference(settings, R.string.preferences_logout);
        // The confirmation dialog is found by its tag, and its positive button starts the logout.
        CloudDialogFragment confirm = (CloudDialogFragment) main.getSupportFragmentManager().findFragmentByTag(CloudDialogFragment.TAG);
        assertNotNull("logout asks first", confirm);
        confirm.getView().findViewById(R.id.cloud_dialog_positive_button).performClick();

        waitFor(() -> AccountManager.get(context).getAccountsByType(context.getString(R.string.account_type)).length == 0);
        waitFor(() -> !CloudPreferences.getInstance(context).getQuota().isValid());
        // The app restarts once the logout task has ended.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The restart intent must name StartActivity. Building it then leads on to the login
        // screen.
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        Robolectric.buildActivity(StartActivity.class, restart).setup();
        next(LoginActivity.class);
    }

    @Test
    public void theSettingsAreATopScreenWhoseIconOpensTheDrawer() {
        MainActivity main = loginToMain(newUser("top", "pw"), "pw");
        openSettings(main);
        assertEquals(context.getString(R.string.settings_title), String.valueOf(main.getSupportActionBar().getTitle()));

        // Every ImageButton in the toolbar is clicked, which includes its navigation icon.
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The drawer slides open frame by frame, as drawing moves it.
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // At most 30 frames of 20 ms, 600 ms in all. computeScroll moves the drawer one frame, and
        // the loop stops early once it is open.
        for (int frame = 0; frame < 30 && !main.isDrawerOpen(); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(main.isDrawerOpen());
    }

    @Test
    public void theFavoritesInfoLinkOpensItsInfoPage() {
        String user = newUser("info", "pw");
        MainActivity main = loginToMain(user, "pw");
        ListView entries = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        int favorites = entries.getHeaderViewsCount() + NavigationItem.FAVORITES.ordinal();
        // The adapter supplies the row view that the click is delivered with.
        entries.performItemClick(entries.getAdapter().getView(favorites, null, entries), favorites, favorites);
        // Waits until the favorites fragment has a view, since the link text lives in it.
        waitFor(() -> container(main) instanceof FavoritesFragment && container(main).getView() != null);

        String moreInformation = context.getString(R.string.documents_is_empty_more_info);
        waitFor(() -> findText(container(main).getView(), moreInformation) != null);
        clickText(container(main).getView(), moreInformation);
        InfoActivity info = next(InfoActivity.class);

        assertEquals(context.getString(R.string.information_screen_favorites_title), info.getTitle().toString());
        WebView page = info.findViewById(R.id.webview);
        assertEquals("file:///android_asset/info_favorites.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theLoginsCloudLinkOpensTheTourWhichStepsToItsEnd() {
        LoginActivity login = startToLogin();
        clickText(login.getWindow().getDecorView(), context.getString(R.string.login_information));
        ProductTourActivity tour = next(ProductTourActivity.class);

        ViewPager pager = tour.findViewById(R.id.pager);
        TextView nextButton = tour.findViewById(R.id.product_tour_next);
        // The page count comes from the titles array. The loop clicks next once fewer than that
        // count, checking the current page each time, and the last page must offer "done".
        int pages = context.getResources().getStringArray(R.array.product_tour_titles).length;
        for (int page = 0; page < pages - 1; page++) {
            assertEquals(page, pager.getCurrentItem());
            assertEquals(context.getString(R.string.product_tour_next), nextButton.getText().toString());
            nextButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(context.getString(R.string.product_tour_done), nextButton.getText().toString());
        nextButton.performClick();
        assertTrue(tour.isFinishing());
    }

    private static Fragment container(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Opens the settings through the drawer entry. */
    public static SettingsFragment openSettings(MainActivity main) {
        // The drawer fragment's view is its ListView, so header views shift each entry's position.
        ListView entries = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        int position = entries.getHeaderViewsCount() + NavigationItem.SETTINGS.ordinal();
        entries.performItemClick(entries.getAdapter().getView(position, null, entries), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(container(main) instanceof SettingsFragment);
        return (SettingsFragment) container(main);
    }

    /** Taps the row of the settings list that shows the title. */
    public static void clickPreference(SettingsFragment settings, int title) {
        RecyclerView list = settings.getListView();
        // A RecyclerView makes no row views until it is laid out; measuring and laying it out at
        // 1080 by 5000 gives the preference rows views whose text can be searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        clickText(list, settings.getString(title));
    }

    /**
     * The PIN screen the settings started: types each PIN, hands its result back to the settings
     * as Android would and returns the screen.
     */
    private static CloudPinLockActivity pinScreen(MainActivity main, String... pins) {
        CloudPinLockActivity pin = startedPinScreen(main);
        for (String p : pins) {
            typePin(pin, p);
        }
        // Only a finished screen has a result to hand back; a refused PIN leaves it open for the
        // caller to go on typing.
        if (pin.isFinishing()) {
            handBack(main, pin);
        }
        return pin;
    }

    /** The PIN screen the main screen (or a fragment in it) started for a result, created and resumed. */
    private static CloudPinLockActivity startedPinScreen(MainActivity main) {
        // getNextStartedActivityForResult removes the intent it returns, so each started PIN
        // screen is taken once.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CloudPinLockActivity.class.getName(), started.getComponent().getClassName());
        // setup takes the activity through creation to resume, so its keypad is ready for clicks.
        return Robolectric.buildActivity(CloudPinLockActivity.class, started).setup().get();
    }

    private static void handBack(MainActivity main, CloudPinLockActivity pin) {
        assertTrue(pin.isFinishing());
        // The PIN screen's own intent tells the shadow which earlier request this result answers.
        shadowOf(main).receiveResult(pin.getIntent(), shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void typePin(Activity pin, String digits) {
        View pad = pin.findViewById(R.id.pinlock_tablelayout);
        for (char digit : digits.toCharArray()) {
            // Each digit is typed by clicking the keypad view that shows that digit.
            clickText(pad, String.valueOf(digit));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("nothing shows " + text, view);
        // Climbs from the text view to the nearest clickable ancestor, since the label itself may
        // not take clicks.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
        // Only shown views match, so a hidden view with the same text is skipped; the first match
        // in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Instrumentation instrumentation() {
        // The cast reaches the activity thread's Instrumentation, whose callActivityOn methods
        // drive the lifecycle directly.
        return ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
    }
}
