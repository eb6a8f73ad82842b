/*
 * Builds the main screen from a navigation drawer fragment and a container whose content is
 * replaced, not stacked, whenever an entry is chosen. On a first start it shows the files entry,
 * asks the customer view model for the root folder id and may show the rating dialog. After a
 * recreation it restores only the title and reconnects a rating dialog that is still present. The
 * view model answers through rootFolderIdWasUpdated, which rebuilds the files screen. That rebuild
 * waits for onPostResume while the fragment state is saved, and it happens only when the drawer's
 * selected entry is files.
 */
package de.pelrenor.debitel.cloud.android.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import de.elnonix.fivestarrating.ui.FiveStarRatingDialog;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.adapters.NavigationAdapter;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.fragments.NavigationDrawerFragment;
import de.pelrenor.debitel.cloud.android.fragments.PersonalDataFragment;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;
import de.pelrenor.debitel.cloud.android.ui.customer.CustomerEventHandler;
import de.pelrenor.debitel.cloud.android.ui.customer.CustomerViewModel;
import de.pelrenor.debitel.cloud.android.ui.main.DaggerMainComponent;
import de.pelrenor.debitel.cloud.android.ui.main.MainComponent;
import de.pelrenor.debitel.cloud.android.ui.main.MainViewModule;
import de.pelrenor.debitel.cloud.android.utils.FileContext;
import de.pelrenor.debitel.cloud.android.utils.Utils;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * The main screen: a toolbar, the navigation drawer and the container (R.id.container) showing
 * the screen chosen in the drawer, the root folder's files first. Once the root folder id is
 * known from the server, the files screen is shown for it. After a while it asks for a rating.
 */
public class MainActivity extends PinEnabledDaggerCloudActivity<MainComponent, CloudApplicationComponent>
        implements CustomerEventHandler, NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * Tag under which the rating dialog is shown and found again after a recreation.
     */
    private static final String TAG_RATING_DIALOG = "rating_dialog";
    /**
     * Bundle key for the toolbar title, written in onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_TITLE = "main.title";

    @Inject
    CloudPreferences cloudPreferences;
    @Inject
    MainViewModule mainViewModule;
    @Inject
    CustomerViewModel customerViewModel;
    @Inject
    ConnectivityMonitor connectivityMonitor;
    @Inject
    Tracker tracker;

    private NavigationDrawerFragment navigationDrawerFragment;
    private Toolbar toolbar;
    private CharSequence title;
    /**
     * Set when the root folder id arrived while the fragment state was saved. onPostResume replays
     * the update and clears the flag.
     */
    private boolean rootFolderUpdatePending;
    /**
     * Holds the subscriptions to the rating dialog's three buttons. Cleared in onDestroy so that a
     * restored dialog no longer calls into this instance.
     */
    private final CompositeDisposable ratingDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // setUp needs the drawer layout and the toolbar, so it comes after setSupportActionBar.
        // The fragment is taken from the fragment manager by id, not created here.
        navigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);

        // Attached before updateRootId below, so the answer or an error can reach this activity.
        customerViewModel.attachEventHandler(this);

        // Only a first start picks the screen; after a recreation the fragment manager restores
        // the container's fragment.
        if (savedInstanceState == null) {
            showNavigationItem(NavigationAdapter.NavigationItem.FILES);

            // Until the server told the root folder id, the files screen has folder 0; the
            // answer replaces it (rootFolderIdWasUpdated).
            customerViewModel.updateRootId();

            // Asked only on a first start, so a rotation does not show a second dialog.
            if (mainViewModule.shouldShowRatingDialog()) {
                showRatingDialog();
            }
        } else {
            setNewTitle(savedInstanceState.getString(STATE_TITLE));
            // The rating dialog is retained; its buttons are connected again.
            final Fragment ratingDialog = getSupportFragmentManager().findFragmentByTag(TAG_RATING_DIALOG);
            // instanceof is false for null as well, so when there is no dialog nothing is
            // reconnected.
            if (ratingDialog instanceof FiveStarRatingDialog) {
                subscribeToRatingDialog((FiveStarRatingDialog) ratingDialog);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        tracker.trackScreenView(this, R.string.track_page_main);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null is stored as it is. onCreate passes it to setNewTitle, which then leaves the bar
        // untouched.
        outState.putString(STATE_TITLE, title != null ? title.toString() : null);
    }

    @Override
    protected void onDestroy() {
        // The handler and the dialog subscriptions are dropped on every destroy. This keeps the
        // view model and any dialog still showing from calling a destroyed instance.
        customerViewModel.detachEventHandler();
        ratingDisposables.clear();
        // The view model is disposed only when the activity is finishing; on a recreation it is
        // left undisposed.
        if (isFinishing()) {
            customerViewModel.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first. With it closed, back leaves the screen, since
        // the container keeps no back stack.
        if (isDrawerOpen()) {
            navigationDrawerFragment.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the title in the toolbar; fragments call it when they come up.
     */
    public void setNewTitle(String newTitle) {
        // The title is stored even when it is null or there is no bar, so onSaveInstanceState
        // saves the latest value.
        title = newTitle;
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && newTitle != null) {
            actionBar.setTitle(newTitle);
        }
    }

    public boolean isDrawerOpen() {
        // Null-safe, so it can be called before onCreate has found the drawer fragment.
        return navigationDrawerFragment != null && navigationDrawerFragment.isDrawerOpen();
    }

    /**
     * Replaces the screen in the container with the entry's top screen; screens pushed above the
     * old one are dropped.
     */
    private void showNavigationItem(NavigationAdapter.NavigationItem item) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The replace below is not
        // added to the back stack, so back from any entry leaves the activity.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // A plain commit throws once the state is saved, which is why rootFolderIdWasUpdated
        // defers while isStateSaved is true.
        fragmentManager.beginTransaction()
                .replace(R.id.container, item.createFragment(this))
                .commit();
        // Keeps the drawer's highlight in step with the container; rootFolderIdWasUpdated reads
        // this selection.
        navigationDrawerFragment.setSelectedItem(item);
    }

    @Override
    public void onNavigationItemSelected(NavigationAdapter.NavigationItem item) {
        showNavigationItem(item);
    }

    @Override
    public void onPersonalDataSelected() {
        // The title and the top-fragment flag travel as fragment arguments under these keys.
        // Unlike showNavigationItem, this method leaves the drawer selection unchanged.
        final Bundle args = new Bundle();
        args.putString("de.pelrenor.debitel.cloud.android.args.title", getString(R.string.personal_data_title));
        args.putBoolean("de.pelrenor.debitel.cloud.android.args.is_top_fragment", true);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .replace(R.id.container, Fragment.instantiate(this, PersonalDataFragment.class.getName(), args))
                .commit();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // onPostResume runs once the fragments have resumed, so the deferred swap can commit here.
        // The flag is cleared first, and the call sets it again if the state is still saved.
        if (rootFolderUpdatePending) {
            rootFolderUpdatePending = false;
            rootFolderIdWasUpdated();
        }
    }

    @Override
    public void rootFolderIdWasUpdated() {
        // The screens can only be swapped while the state is not saved; otherwise on resume.
        if (getSupportFragmentManager().isStateSaved()) {
            // Example: the answer arrives while the app is in the background. The flag is set
            // here, and the files screen is rebuilt when the activity resumes.
            rootFolderUpdatePending = true;
            return;
        }
        // Only the files entry shows the root folder; the other entries do not depend on it.
        if (navigationDrawerFragment.getSelectedItem() == NavigationAdapter.NavigationItem.FILES
                && !isFinishing()) {
            final FileContext rootContext = FileContext.getRootContext(this);
            LOG.info("root folder id is now {}", rootContext.folderId);
            // Showing the entry again clears the back stack and builds a new files fragment, so
            // folders opened below the old root are dropped.
            showNavigationItem(NavigationAdapter.NavigationItem.FILES);
        }
    }

    @Override
    public void onError(String error) {
        Utils.showError(this, error);
    }

    //
    // rating
    //

    private void showRatingDialog() {
        final FiveStarRatingDialog dialog = FiveStarRatingDialog.createInstance(
                getString(R.string.rating_dialog_title),
                getString(R.string.rating_dialog_text),
                getString(R.string.rating_dialog_later),
                getString(R.string.rating_dialog_never),
                getString(R.string.rating_dialog_now));
        // Subscribed before the dialog is shown, so the handlers are in place before any click.
        subscribeToRatingDialog(dialog);
        dialog.show(getSupportFragmentManager(), TAG_RATING_DIALOG);
    }

    private void subscribeToRatingDialog(FiveStarRatingDialog dialog) {
        // Later and never go straight to the view model's setters. Rating is handled here because
        // it may open the store.
        ratingDisposables.add(dialog.subscribeToLaterButton(mainViewModule::setShowRatingDialogLater));
        ratingDisposables.add(dialog.subscribeToNeverButton(mainViewModule::setShowRatingDialogNever));
        ratingDisposables.add(dialog.subscribeToRateButton(this::onRated));
    }

    /**
     * A rated app is not asked again; a good rating leads to the store page.
     */
    private void onRated(int stars) {
        mainViewModule.setShowRatingDialogNever();
        // Example: 4 or 5 stars open the store page, while 3 or fewer only stop the asking.
        if (stars >= 4) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                LOG.info("no store app to rate in", e);
            }
        }
    }

    //
    // dagger
    //

    @Override
    public MainComponent setupComponent(CloudApplicationComponent cloudApplicationComponent) {
        // Builds the main component on top of the application component; onInject then fills the
        // injected fields from it.
        return DaggerMainComponent.builder()
                .cloudApplicationComponent(cloudApplicationComponent)
                .build();
    }

    @Override
    protected void onInject(MainComponent component) {
        component.inject(this);
    }
}
