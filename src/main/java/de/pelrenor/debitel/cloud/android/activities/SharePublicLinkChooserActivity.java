/*
 * Offers the apps that accept plain text, remembers the one the user picks, asks the view model to
 * create a public share of the first file id for the requested duration, and on success sends the
 * link to that app and returns it as the result. The picked component ties the click to the later
 * callback: it is kept across recreation and cleared on failure. The view model reports back
 * through the event handler attached in onCreate and detached in onDestroy.
 */
package de.pelrenor.debitel.cloud.android.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.adapters.ActivityChooserAdapter;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.entities.Share;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.ui.shares.chooser.publiclink.DaggerPublicLinkComponent;
import de.pelrenor.debitel.cloud.android.ui.shares.chooser.publiclink.PublicLinkComponent;
import de.pelrenor.debitel.cloud.android.ui.shares.chooser.publiclink.PublicLinkEventHandler;
import de.pelrenor.debitel.cloud.android.ui.shares.chooser.publiclink.PublicLinkModule;
import de.pelrenor.debitel.cloud.android.ui.shares.chooser.publiclink.PublicLinkViewModel;
import de.pelrenor.debitel.cloud.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the apps that can send a text. Once the user picks one, a public link to the file is
 * created with the requested duration and handed to that app. The app picked last is offered
 * first next time.
 * <p>
 * Extras: "file_ids" (long[], the first id is shared) and "share_duration_option"
 * ({@link Share.ShareDurationOption}, unlimited if missing). The result carries the link under
 * "public_link".
 */
public class SharePublicLinkChooserActivity extends BaseActivityChooserActivity<PublicLinkComponent>
        implements PublicLinkEventHandler {

    public static final String EXTRA_FILE_IDS = "file_ids";
    public static final String EXTRA_SHARE_DURATION_OPTION = "share_duration_option";
    public static final String EXTRA_PUBLIC_LINK = "public_link";

    /**
     * Saved-state key for chosenComponent, so a link created after a rotation still goes to the
     * app picked before it.
     */
    private static final String KEY_CHOSEN_COMPONENT = "chosen_component";
    /**
     * Holds the flattened component name of the last picked app; read when the list is built and
     * written on every pick.
     */
    private static final String PREF_LAST_CHOSEN_COMPONENT = "de.pelrenor.debitel.cloud.android.content.preferences.LAST_PUBLIC_LINK_TARGET";

    @Inject
    protected CloudPreferences preferences;
    @Inject
    protected PublicLinkViewModel viewModel;

    /**
     * The app the link goes to, set once the user has picked one.
     */
    private ComponentName chosenComponent;

    /**
     * Wraps the single id in a one-element array, the form getFileId reads back.
     */
    public static Intent getLaunchIntent(final Context context, final long fileId,
                                         final Share.ShareDurationOption shareDurationOption) {
        final Intent intent = new Intent(context, SharePublicLinkChooserActivity.class);
        intent.putExtra(EXTRA_FILE_IDS, new long[]{fileId});
        intent.putExtra(EXTRA_SHARE_DURATION_OPTION, shareDurationOption);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.share_link_chooser_title);

        if (savedInstanceState != null) {
            // Null comes back when nothing had been picked before the recreation.
            chosenComponent = savedInstanceState.getParcelable(KEY_CHOSEN_COMPONENT);
            if (chosenComponent != null) {
                // a link is on its way to the app picked before the recreation
                showProgressBar(false);
            }
        }

        // Attached after the restore, so a result arriving from the view model finds
        // chosenComponent already set.
        viewModel.attachEventHandler(this);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putParcelable(KEY_CHOSEN_COMPONENT, chosenComponent);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Detached on every destroy because this instance is going away; dispose runs only when
        // finishing, so a recreation does not tear the view model down.
        viewModel.detachEventHandler();
        if (isFinishing()) {
            viewModel.dispose();
        }
        super.onDestroy();
    }

    private long getFileId() {
        final long[] fileIds = getIntent().getLongArrayExtra(EXTRA_FILE_IDS);
        // A missing or empty extra gives -1, which still goes into PublicLinkModule.
        return fileIds != null && fileIds.length > 0 ? fileIds[0] : -1L;
    }

    private Share.ShareDurationOption getShareDurationOption() {
        final Share.ShareDurationOption option =
                (Share.ShareDurationOption) getIntent().getSerializableExtra(EXTRA_SHARE_DURATION_OPTION);
        // A missing extra means an unlimited share.
        return option != null ? option : Share.ShareDurationOption.UNLIMITED;
    }

    /**
     * The apps that send plain text, the one picked last first.
     */
    @Override
    protected ActivityChooserAdapter createActivityChooserAdapter() {
        // Copied into an ArrayList so the last pick can be moved; the send intent's text only
        // serves to match apps that take a plain-text send.
        final List<ResolveInfo> targets = new ArrayList<>(getPackageManager()
                .queryIntentActivities(createSendIntent(""), 0));

        final String lastChosen = preferences.getString(PREF_LAST_CHOSEN_COMPONENT, "");
        // Moves at most one entry to the front and keeps the others in order: with [A, B, C] and C
        // picked last, removing index 2 and inserting at 0 gives [C, A, B].
        for (int i = 0; i < targets.size(); i++) {
            if (toComponentName(targets.get(i)).flattenToString().equals(lastChosen)) {
                targets.add(0, targets.remove(i));
                break;
            }
        }

        return new ActivityChooserAdapter(this, android.R.layout.simple_list_item_1, targets);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final ResolveInfo target = getAdapter().getItem(position);
        chosenComponent = toComponentName(target);
        // Stored before the share is attempted, so the app moves to the front next time even if
        // creating the link fails.
        preferences.putString(PREF_LAST_CHOSEN_COMPONENT, chosenComponent.flattenToString());

        showProgressBar(true);
        // chosenComponent is set before this call because the success callback reads it to address
        // the send.
        if (!viewModel.tryCreatePublicShare(getShareDurationOption())) {
            // offline or already busy; offline is reported through onError
            chosenComponent = null;
            hideProgressBar();
        }
    }

    @Override
    public void publicShareWasCreatedSuccessfully(final String publicLink) {
        // Without a picked app only the result is returned.
        if (chosenComponent != null) {
            final Intent sendIntent = createSendIntent(publicLink);
            sendIntent.setComponent(chosenComponent);
            // Started in a task of its own rather than in this activity's task, which finishes
            // right after.
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(sendIntent);
        }

        final Intent result = new Intent();
        result.putExtra(EXTRA_PUBLIC_LINK, publicLink);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    public void onError(final String error) {
        // Cleared so state saved after an error does not bring the progress bar back on
        // recreation.
        chosenComponent = null;
        hideProgressBar();
        Utils.showError(this, error);
    }

    private Intent createSendIntent(final String text) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    private static ComponentName toComponentName(final ResolveInfo resolveInfo) {
        // Identifies the target by package and activity class; its flattened form is what the
        // preference stores and compares.
        return new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
    }

    @Override
    protected void onInject(final PublicLinkComponent component) {
        component.inject(this);
    }

    @Override
    public PublicLinkComponent setupComponent(final CloudApplicationComponent cloudApplicationComponent) {
        // Each component is built for the one file id taken from the launch intent.
        return DaggerPublicLinkComponent.builder()
                .cloudApplicationComponent(cloudApplicationComponent)
                .publicLinkModule(new PublicLinkModule(getFileId()))
                .build();
    }
}
