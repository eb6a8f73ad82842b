/*
 * Opens from an intent built by getLaunchIntent, which marshals the file and parcels the share,
 * and ends at once if either cannot be read back. The file is kept in a field because every
 * showing of the fragment pairs it with a share, both on start and after each update. Each event
 * handler callback first dismisses the dialog tagged "cloud_dialog". It then shows the new share,
 * closes the screen or reports the error.
 */
package de.pelrenor.debitel.cloud.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;

import com.google.common.base.Optional;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.Share;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.fragments.LinkDetailFragment;
import de.pelrenor.debitel.cloud.android.ui.shares.linkdetail.DaggerLinkDetailParentComponent;
import de.pelrenor.debitel.cloud.android.ui.shares.linkdetail.LinkDetailEventHandler;
import de.pelrenor.debitel.cloud.android.ui.shares.linkdetail.LinkDetailParentComponent;
import de.pelrenor.debitel.cloud.android.utils.Utils;

/**
 * Shows the details of one public link through {@link LinkDetailFragment} and receives the
 * outcome of its changes: a new duration shows the link again, a deleted link closes the screen.
 * Finishes with RESULT_OK if the link was changed or deleted.
 */
public class LinkDetailActivity extends PinEnabledDaggerCloudActivity<LinkDetailParentComponent, CloudApplicationComponent>
        implements LinkDetailEventHandler {

    private static final String EXTRA_SHARE = "de.pelrenor.debitel.cloud.android.extra.SHARE";

    /**
     * Set in onCreate before any fragment is shown and read by showShare. It stays null when
     * onCreate finishes early.
     */
    private File file;

    public static Intent getLaunchIntent(final Context context, final File file, final Share share) {
        final Intent intent = new Intent(context, LinkDetailActivity.class);
        final Bundle extras = new Bundle();
        file.marshal(extras);
        extras.putParcelable(EXTRA_SHARE, share);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle extras = getIntent().getExtras();
        final Optional<File> optionalFile = File.unmarshal(extras);
        // The extras may be null, so the share is read only when they exist. A missing file or
        // share ends the activity before any layout is set.
        final Share share = extras != null ? extras.<Share>getParcelable(EXTRA_SHARE) : null;
        if (!optionalFile.isPresent() || share == null) {
            finish();
            return;
        }
        file = optionalFile.get();

        setContentView(R.layout.activity_fragment_content);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.link_detail_title);

        // On recreation the fragment manager brings back the last fragment. Replacing it would
        // bring back the share from the launch intent, which may be older than an update already
        // shown.
        if (savedInstanceState == null) {
            showShare(share);
        }
    }

    /**
     * Replacing rather than adding keeps one fragment in the container. Allowing state loss lets
     * an update that arrives after the state was saved still swap the fragment.
     */
    private void showShare(final Share share) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, LinkDetailFragment.newInstance(file, share))
                .commitAllowingStateLoss();
    }

    private void dismissDialog() {
        final DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag("cloud_dialog");
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void shareWasUpdatedSuccessfully(final Share share) {
        dismissDialog();
        // The result is set before the new share is shown, so leaving later still reports the
        // change.
        setResult(Activity.RESULT_OK);
        // the fragment shows the share it was made with
        showShare(share);
    }

    @Override
    public void shareWasRemovedSuccessfully() {
        dismissDialog();
        // RESULT_OK is set before finish so the caller learns that the link is gone.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onError(final String error) {
        // The result is left as it was, so an earlier successful update still counts.
        dismissDialog();
        Utils.showError(this, error);
    }

    @Override
    protected void onInject(final LinkDetailParentComponent component) {
        component.inject(this);
    }

    @Override
    public LinkDetailParentComponent setupComponent(final CloudApplicationComponent cloudApplicationComponent) {
        return DaggerLinkDetailParentComponent.builder()
                .cloudApplicationComponent(cloudApplicationComponent)
                .build();
    }
}
