package de.pelrenor.debitel.cloud.android.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import de.elnonix.dagger2.app.DaggerFragment;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.SharePublicLinkChooserActivity;
import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.Share;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.download.ImageLoader;
import de.pelrenor.debitel.cloud.android.download.Options;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;
import de.pelrenor.debitel.cloud.android.ui.files.FileEventHandler;
import de.pelrenor.debitel.cloud.android.ui.files.FileViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.image.ImageComponent;
import de.pelrenor.debitel.cloud.android.ui.files.image.ImageModule;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;
import de.pelrenor.debitel.cloud.android.utils.MimeType;
import de.pelrenor.debitel.cloud.android.utils.Utils;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shows one image of the image viewer (a page of {@link de.pelrenor.debitel.cloud.android.activities.ImageSliderPagerActivity})
 * and offers the file actions rename, delete and share link for it.
 * <p>
 * The image is the local copy when there is one, otherwise the server's thumbnail scaled to the
 * screen. Taps, renames and deletions are sent as local broadcasts, so the hosting pager (or the
 * slideshow) can follow them.
 */
public class ImageFragment extends DaggerFragment<ImageComponent, ActivityComponent> implements FileEventHandler {

    private static final Logger LOG = LoggerFactory.getLogger("image_fragment");

    /**
     * Sent when the image was tapped; carries {@link #EXTRA_FILE_ID}.
     */
    public static final String ACTION_IMAGE_TAPPED = "de.pelrenor.debitel.cloud.android.action.IMAGE_TAPPED";
    /**
     * Sent after the file was renamed on the server; carries {@link #EXTRA_FILE_ID} and {@link #EXTRA_FILE}.
     */
    public static final String ACTION_FILE_RENAMED = "de.pelrenor.debitel.cloud.android.action.IMAGE_FILE_RENAMED";
    /**
     * Sent after the file was deleted on the server; carries {@link #EXTRA_FILE_ID}.
     */
    public static final String ACTION_FILE_DELETED = "de.pelrenor.debitel.cloud.android.action.IMAGE_FILE_DELETED";

    public static final String EXTRA_FILE_ID = "de.pelrenor.debitel.cloud.android.extra.FILE_ID";
    public static final String EXTRA_FILE = "de.pelrenor.debitel.cloud.android.extra.FILE";

    private static final String ARG_FILE = "de.pelrenor.debitel.cloud.android.arguments.file";
    private static final String ARG_SHOW_FILE_ACTIONS = "de.pelrenor.debitel.cloud.android.arguments.show_file_actions";

    @Inject
    protected FileViewModel viewModel;
    @Inject
    protected AccountAccessor accountAccessor;
    @Inject
    protected ImageLoader imageLoader;
    @Inject
    protected LocalBroadcastManager localBroadcastManager;
    @Inject
    protected Tracker tracker;
    @Inject
    protected ConnectivityMonitor connectivityMonitor;

    private File file;
    private ImageView imageView;
    private View progressView;

    /**
     * @param showFileActions whether the options menu offers rename, delete and share link; the
     *                        slideshow shows the image only
     */
    public static ImageFragment newInstance(File file, boolean showFileActions) {
        Bundle args = new Bundle(2);
        args.putParcelable(ARG_FILE, file);
        args.putBoolean(ARG_SHOW_FILE_ACTIONS, showFileActions);

        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(getArguments().getBoolean(ARG_SHOW_FILE_ACTIONS, true));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        imageView = (ImageView) view.findViewById(R.id.image);
        progressView = view.findViewById(R.id.image_progress);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imageView.setOnClickListener(v -> localBroadcastManager.sendBroadcast(
                new Intent(ACTION_IMAGE_TAPPED).putExtra(EXTRA_FILE_ID, getFile().fileId)));

        // Paired with the detach in onDestroyView; events raised in between are buffered by the
        // view model and delivered on the next attach.
        viewModel.attachEventHandler(this);

        loadImage();
    }

    @Override
    public void onDestroyView() {
        viewModel.detachEventHandler();
        imageLoader.cancel(imageView);
        imageView = null;
        progressView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Closing the viewer stops a running request. A page that is only dropped by the pager
        // leaves it running: a new page of the same image may already hold the same view model.
        if (getActivity() == null || getActivity().isFinishing()) {
            viewModel.dispose();
        }
        super.onDestroy();
    }

    private void loadImage() {
        File file = getFile();
        VectorDrawableCompat placeholder = VectorDrawableCompat.create(getResources(),
                MimeType.getDrawableResourceFromMimeType(file.mimeType), getActivity().getTheme());

        if (file.hasLocalFile()) {
            // The downloaded original is shown as it is.
            progressView.setVisibility(View.GONE);
            imageView.setImageURI(Uri.fromFile(file.getLocalPathAsFile()));
            return;
        }

        String imageUrl = getScreenSizedImageUrl(file.thumbnailUrl);
        if (StringUtils.isEmpty(imageUrl)) {
            // No image the server could render: the placeholder of the file's type stays.
            progressView.setVisibility(View.GONE);
            imageView.setImageDrawable(placeholder);
            return;
        }

        progressView.setVisibility(View.VISIBLE);
        imageLoader.loadImage(imageUrl, imageView, placeholder, new Options.Builder()
                .respectRestrictMobileDataRestriction(true)
                .callback(new ImageLoader.Callback() {
                    @Override
                    public void onLoadSuccess() {
                        hideProgress();
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        LOG.info("image {} could not be loaded: {}", getFile().fileId, e != null ? e.getMessage() : "");
                        hideProgress();
                    }
                })
                .build());
    }

    private void hideProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * The thumbnail address asks for a picture as large as the screen (query parameters x and y).
     * An address that already names a size is kept.
     */
    private String getScreenSizedImageUrl(String thumbnailUrl) {
        if (StringUtils.isEmpty(thumbnailUrl)) {
            return thumbnailUrl;
        }
        Uri uri = Uri.parse(thumbnailUrl);
        if (uri.getQueryParameter("x") != null || uri.getQueryParameter("y") != null) {
            return thumbnailUrl;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int size = Math.max(metrics.widthPixels, metrics.heightPixels);
        return uri.buildUpon()
                .appendQueryParameter("x", String.valueOf(size > 0 ? size : 1024))
                .appendQueryParameter("y", String.valueOf(size > 0 ? size : 1024))
                .build()
                .toString();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.image, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_image_rename) {
            showRenameDialog();
            return true;
        } else if (id == R.id.action_image_delete) {
            showDeleteDialog();
            return true;
        } else if (id == R.id.action_image_share_link) {
            // The answer arrives in fileMayBePubliclyShared or onError.
            viewModel.checkPublicSharePermissionForFile(getFile().fileId);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showRenameDialog() {
        final File file = getFile();
        final EditText input = new EditText(getActivity());
        input.setSingleLine(true);
        input.setText(file.name);
        // The name without its extension is selected, so typing replaces just that part.
        int dot = file.name != null ? file.name.lastIndexOf('.') : -1;
        input.setSelection(0, dot > 0 ? dot : input.getText().length());

        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_image_rename_title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String newName = input.getText().toString().trim();
                    if (!StringUtils.equals(newName, file.name)) {
                        viewModel.renameFile(newName);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void showDeleteDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_image_delete_title)
                .setMessage(getString(R.string.dialog_image_delete_message, getFile().displayName))
                .setPositiveButton(R.string.action_image_delete, (dialog, which) -> viewModel.deleteFile())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void renameSuccessful(File renamedFile) {
        file = renamedFile;
        getArguments().putParcelable(ARG_FILE, renamedFile);

        notifyFilesChanged();
        localBroadcastManager.sendBroadcast(new Intent(ACTION_FILE_RENAMED)
                .putExtra(EXTRA_FILE_ID, renamedFile.fileId)
                .putExtra(EXTRA_FILE, (Parcelable) renamedFile));

        if (getActivity() != null) {
            Utils.showMessage(getActivity(), getString(R.string.image_renamed, renamedFile.displayName));
        }
    }

    @Override
    public void fileDeleteSuccessful() {
        File file = getFile();
        // The local copy belongs to a file that no longer exists.
        file.deleteLocalFileIfExists();

        if (getActivity() != null) {
            Utils.showMessage(getActivity(), getString(R.string.image_deleted, file.displayName));
        }

        notifyFilesChanged();
        localBroadcastManager.sendBroadcast(new Intent(ACTION_FILE_DELETED)
                .putExtra(EXTRA_FILE_ID, file.fileId));
    }

    /**
     * The view model changed the row through its DAO, which tells no one: the lists showing files
     * (the one the viewer was opened from, the viewer's own) load again.
     */
    private void notifyFilesChanged() {
        if (getActivity() != null) {
            getActivity().getContentResolver().notifyChange(ContentUris.contentUri(File.class), null, false);
        }
    }

    @Override
    public void fileMayBePubliclyShared() {
        Intent intent = new Intent(getActivity(), SharePublicLinkChooserActivity.class);
        intent.putExtra("file_ids", new long[]{getFile().fileId});
        intent.putExtra("share_duration_option", Share.ShareDurationOption.UNLIMITED);
        startActivity(intent);
    }

    @Override
    public void onError(String error) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Utils.showError(getActivity(), error);
        }
    }

    /**
     * Read from the arguments once and then cached; a rename replaces it.
     */
    public File getFile() {
        if (file == null) {
            Bundle args = getArguments();
            args.setClassLoader(File.class.getClassLoader());
            file = args.getParcelable(ARG_FILE);
        }
        return file;
    }

    /**
     * Each page has a component of its own, built for its file id.
     */
    @Override
    protected String getComponentKeySuffix() {
        return String.valueOf(getFile().fileId);
    }

    @Override
    protected void onInject(ImageComponent component) {
        component.inject(this);
    }

    @Override
    public ImageComponent setupComponent(ActivityComponent parentComponent) {
        return parentComponent.plus(new ImageModule(getFile().fileId));
    }
}
