/*
 * Shows one public link share of a file, with its name, details, thumbnail, favorite marker and
 * validity, and lets the user share the link again, change its validity or delete it. The file and
 * share arrive as parcelable arguments, are read lazily and are then cached in fields. Deleting
 * and changing the duration open dialogs whose button callbacks return through onButtonClicked,
 * which passes positive choices to the view model and puts the dialog in progress mode when the
 * view model accepts. The hosting activity must implement LinkDetailEventHandler, which stays
 * attached to the view model while the view exists.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.FragmentManager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.SharePublicLinkChooserActivity;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.Share;
import de.pelrenor.debitel.cloud.android.download.ImageLoader;
import de.pelrenor.debitel.cloud.android.download.Options;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.CloudFragment;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.CloudDialogFragment;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.SetShareDurationDialogFragment;
import de.pelrenor.debitel.cloud.android.ui.EventHandler;
import de.pelrenor.debitel.cloud.android.ui.shares.linkdetail.LinkDetailComponent;
import de.pelrenor.debitel.cloud.android.ui.shares.linkdetail.LinkDetailEventHandler;
import de.pelrenor.debitel.cloud.android.ui.shares.linkdetail.LinkDetailModule;
import de.pelrenor.debitel.cloud.android.ui.shares.linkdetail.LinkDetailParentComponent;
import de.pelrenor.debitel.cloud.android.ui.shares.linkdetail.LinkDetailViewModel;
import de.pelrenor.debitel.cloud.android.utils.MimeType;

import javax.inject.Inject;

/**
 * A {@link de.pelrenor.debitel.cloud.android.fragments.abstracts.CloudFragment} that shows information about a file
 * that is shared through {@link de.pelrenor.debitel.cloud.android.activities.SharePublicLinkChooserActivity}.
 *
 * You can change the validity date of the public share, remove it or link a file to share via
 * {@link Intent} functionality.
 */
public class LinkDetailFragment extends CloudFragment<LinkDetailComponent, LinkDetailParentComponent> implements CloudDialogFragment.ICloudDialogListener {

    private Unbinder unbinder;

    /**
     * Gets the hosting activity as its event handler in onViewCreated and carries out the share
     * changes requested from the dialogs.
     */
    @Inject
    protected LinkDetailViewModel viewModel;

    @Inject
    protected ImageLoader imageLoader;

    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.shareDurationTextView)
    TextView shareDurationTextView;
    @BindView(R.id.favoriteIconImageView)
    ImageView favoriteIconImageView;
    @BindView(R.id.detailsTextView)
    TextView detailsTextView;
    @BindView(R.id.iconImageView)
    ImageView iconImageView;

    /**
     * Filled lazily from the arguments by getFile and getShare, and read only through those
     * getters.
     */
    private File file;
    private Share share;

    public static LinkDetailFragment newInstance(File file, Share share) {
        // Sized for the three entries put below; the file and share are parcelled into the
        // arguments, so they survive recreation of the fragment.
        Bundle args = new Bundle(3);

        args.putParcelable("de.pelrenor.debitel.cloud.android.arguments.file", file);
        args.putParcelable("de.pelrenor.debitel.cloud.android.arguments.share", share);
        args.putBoolean("de.pelrenor.debitel.cloud.android.args.is_top_fragment", false);

        LinkDetailFragment fragment = new LinkDetailFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_link_detail, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Class.cast throws ClassCastException when the activity does not implement
        // LinkDetailEventHandler, so only such activities can host this fragment.
        viewModel.attachEventHandler(LinkDetailEventHandler.class.cast(getActivity()));

        updateView(getFile(), getResources());
        updateView(getShare());
    }

    @Override
    public void onDestroyView() {
        // Detached first, pairing with the attach in onViewCreated, before the bound views are
        // released.
        viewModel.detachEventHandler();
        unbinder.unbind();
        super.onDestroyView();
    }

    private void displayShareDuration(Share share, TextView textView) {
        long shareDate = share.validTo;

        // Long.MAX_VALUE marks a share with no expiry. Any other value is treated as seconds and
        // multiplied by 1000 for DateUtils, so 1500000000 becomes 1500000000000 ms and is shown as
        // a date that includes the year.
        if (shareDate == Long.MAX_VALUE) {
            textView.setText(R.string.share_duration_unlimited);
        } else {
            textView.setText(DateUtils.formatDateTime(getActivity(), shareDate * 1000L,
                    DateUtils.FORMAT_SHOW_YEAR));
        }
    }

    @OnClick(R.id.deleteLinkButton)
    public void deleteLink() {
        tracker.trackClick(R.array.track_54_share_delete_share_link);

        // The dialog targets this fragment with request code 9007, which onButtonClicked maps to
        // removing the public share.
        CloudDialogFragment.createBuilder(getActivity(), getFragmentManager())
                .setView(R.layout.dialog_confirm_with_progress)
                .setTitle(getString(R.string.dialog_delete_link_title))
                .setMessage(getString(R.string.dialog_delete_link_desc))
                .setPositiveButtonText(getString(R.string.dialog_delete_link_confirm))
                .setNegativeButtonText(getString(R.string.dialog_batchunshare_negative))
                .setTargetFragment(this, 9007)
                .setProgressMax(2)
                .show();
    }

    @OnClick(R.id.shareLinkButton)
    public void shareLink() {
        tracker.trackClick(R.array.track_53_share_share_link);

        File file = getFile();
        launchShareChooserActivity(file.fileId);
    }

    @OnClick(R.id.changeShareDurationButton)
    public void changeShareDuration() {
        tracker.trackClick(R.array.track_52_share_change_validity);

        SetShareDurationDialogFragment
                .createUpdateShare(getActivity(), this)
                .show();
    }

    @Override
    protected void onInject(LinkDetailComponent component) {
        component.inject(this);
    }

    @Override
    public LinkDetailComponent setupComponent(LinkDetailParentComponent parentComponent) {
        // Reads the share from the arguments, so the arguments must already be set when the
        // component is built; the module is keyed by the share id.
        return parentComponent.plus(new LinkDetailModule(getShare().id));
    }

    private void updateView(Share share) {
        displayShareDuration(share, shareDurationTextView);
    }

    private void updateView(File file, Resources resources) {
        Resources.Theme theme = getActivity().getTheme();
        titleTextView.setText(file.displayName);
        detailsTextView.setText(file.mergedFileInfo);

        // Puts a share icon before the details text, separated by the small_padding dimension.
        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(resources, R.drawable.ic_files_share, theme);
        detailsTextView.setCompoundDrawablesWithIntrinsicBounds(vectorDrawableCompat, null, null, null);
        detailsTextView.setCompoundDrawablePadding(resources.getDimensionPixelSize(R.dimen.small_padding));

        // The MIME-type icon is passed to the image loader as the placeholder, and the thumbnail
        // is requested cropped.
        VectorDrawableCompat placeholder = VectorDrawableCompat.create(resources, MimeType.getDrawableResourceFromMimeType(file.mimeType), theme);
        imageLoader.loadImage(file.thumbnailUrl, iconImageView, placeholder,
                new Options.Builder()
                        .shouldCrop(true)
                        .build());

        // The favorite icon is only ever hidden here, never made visible, so for a favorite file
        // it keeps whatever visibility the layout gives it.
        if (!file.isFavorite) {
            favoriteIconImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onButtonClicked(View v, int requestCode, int button) {
        FragmentManager fragmentManager = getFragmentManager();

        // With no fragment manager, or no dialog tagged cloud_dialog, the click is ignored.
        if (fragmentManager != null) {

            CloudDialogFragment cloudDialog = (CloudDialogFragment) fragmentManager.findFragmentByTag("cloud_dialog");

            if (cloudDialog != null) {

                // Any button other than positive just dismisses the dialog, whatever the request
                // code.
                if (button != DialogInterface.BUTTON_POSITIVE) {
                    cloudDialog.dismissAllowingStateLoss();
                    return;
                }

                switch (requestCode) {
                    // share duration options dialog
                    case SetShareDurationDialogFragment.REQUEST_UPDATE_SHARE:
                        // The chosen duration option travels in the clicked view's tag; a tag of
                        // any other type makes the cast throw.
                        Share.ShareDurationOption durationOption = Share.ShareDurationOption.class.cast(v.getTag());
                        // The dialog switches to progress mode only when the view model accepts
                        // the change; on false it stays open unchanged.
                        if (viewModel.tryChangePublicShareDuration(durationOption)) {
                            cloudDialog.enableProgressMode();
                        }
                        break;

                    // delete public share dialog
                    case 9007:
                        if (viewModel.tryRemovePublicShare()) {
                            cloudDialog.enableProgressMode();
                        }
                        break;

                    default:
                        // Request codes not listed above close the dialog without any action.
                        cloudDialog.dismissAllowingStateLoss();
                        break;
                }
            }
        }
    }

    private void launchShareChooserActivity(long fileId) {
        Intent intent = new Intent(getActivity(), SharePublicLinkChooserActivity.class);

        // The chooser takes an array of ids; here it holds only this file's id, paired with the
        // unlimited duration option, and its result comes back under request code 2001.
        long[] fileIds = new long[]{fileId};

        intent.putExtra("file_ids", fileIds);
        intent.putExtra("share_duration_option", Share.ShareDurationOption.UNLIMITED);
        startActivityForResult(intent, 2001);
    }

    private File getFile() {
        // Parcelled from the arguments once and cached; if the argument is missing, the field
        // stays null and the lookup repeats on every call.
        if (file == null) {
            file = getArguments().getParcelable("de.pelrenor.debitel.cloud.android.arguments.file");
        }
        return file;
    }

    private Share getShare() {
        if (share == null) {
            share = getArguments().getParcelable("de.pelrenor.debitel.cloud.android.arguments.share");
        }
        return share;
    }
}
