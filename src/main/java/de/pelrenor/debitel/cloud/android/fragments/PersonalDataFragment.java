/*
 * Shows the user's personal data through a data-bound layout and lets the user replace or delete
 * the profile picture. The options dialog starts the camera or a picker, and the result comes back
 * in onActivityResult. The chosen image, as a local file, is handed to the view model, which
 * reports success or failure through the event handler methods shown as toasts. The camera's
 * target file is kept in the saved state, so a result that arrives after recreation can still find
 * it. Picked content that is not a plain file is first copied into the cache directory.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.common.base.Optional;

import de.elnonix.content.analyzer.AnalyzeResult;
import de.elnonix.content.analyzer.FileAnalyzer;
import de.elnonix.io.FileInfo;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.databinding.FragmentPersonalDataBinding;
import de.pelrenor.debitel.cloud.android.fileimport.FileContainer;
import de.pelrenor.debitel.cloud.android.fileimport.ImportType;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.CloudFragment;
import de.pelrenor.debitel.cloud.android.ui.data.PersonalDataComponent;
import de.pelrenor.debitel.cloud.android.ui.data.PersonalDataEventHandler;
import de.pelrenor.debitel.cloud.android.ui.data.PersonalDataModule;
import de.pelrenor.debitel.cloud.android.ui.data.PersonalDataViewModel;
import de.pelrenor.debitel.cloud.android.ui.main.MainComponent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shows the user's name, e-mail address, storage and product, and lets the user take or pick a new
 * profile picture, which is uploaded, or delete the current one.
 */
public class PersonalDataFragment extends CloudFragment<PersonalDataComponent, MainComponent>
        implements PersonalDataEventHandler {

    private static final Logger LOG = LoggerFactory.getLogger("personal_data_fragment");

    /**
     * Key for the pending camera file in the saved state.
     */
    private static final String STATE_CAPTURED_IMAGE = "de.pelrenor.debitel.cloud.android.state.CAPTURED_IMAGE";

    /**
     * The request code ImportType starts its camera or picker with.
     */
    private static final int REQUEST_IMPORT = 4001;

    @Inject
    PersonalDataViewModel viewModel;
    @Inject
    FileAnalyzer fileAnalyzer;

    private FragmentPersonalDataBinding binding;

    /**
     * The file the camera writes into; present only while a capture is running.
     */
    private Optional<FileContainer> capturedImage = Optional.absent();

    /**
     * Stores the title under an arguments key and builds the fragment through
     * Fragment.instantiate, so the framework can recreate it with the same arguments.
     */
    public static PersonalDataFragment newInstance(Context context, String title) {
        Bundle arguments = new Bundle(1);
        arguments.putString("de.pelrenor.debitel.cloud.android.args.title", title);
        return (PersonalDataFragment) Fragment.instantiate(context, PersonalDataFragment.class.getName(), arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // An absent key reads as null and leaves capturedImage absent.
            capturedImage = Optional.fromNullable((FileContainer) savedInstanceState.getParcelable(STATE_CAPTURED_IMAGE));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_personal_data, container, false);
        // Each new view attaches the view model to the binding and as event handler, and
        // onDestroyView releases both.
        binding.setViewModel(viewModel);
        viewModel.attachEventHandler(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        viewModel.detachEventHandler();
        binding.setViewModel(null);
        binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a running capture is saved; with no capture nothing is written.
        if (capturedImage.isPresent()) {
            outState.putParcelable(STATE_CAPTURED_IMAGE, capturedImage.get());
        }
    }

    /**
     * The component is retained with the fragment, so the view model is disposed only when the
     * fragment goes for good.
     */
    @Override
    protected void onFinishing() {
        viewModel.dispose();
        super.onFinishing();
    }

    @Override
    public void openPhotoOptionsDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.personal_data_modify_photo)
                .setItems(R.array.personal_data_photo_options, (dialog, which) -> {
                    // Positions in the options array: 0 takes a photo, 1 picks an image, and any
                    // other position deletes the current picture. Capturing keeps the returned
                    // file for onActivityResult, while picking clears any earlier file.
                    switch (which) {
                        case 0:
                            capturedImage = ImportType.CAPTURE_IMAGE.startActivityForResult(this, false);
                            break;
                        case 1:
                            capturedImage = Optional.absent();
                            ImportType.PICK_IMAGE.startActivityForResult(this, false);
                            break;
                        default:
                            viewModel.deleteProfilePicture();
                            break;
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code go to the default handling.
        if (requestCode != REQUEST_IMPORT) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        final Optional<FileContainer> captured = capturedImage;
        // The pending file is cleared before the result code is checked, so a cancelled capture is
        // forgotten as well.
        capturedImage = Optional.absent();
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // The camera writes into the file prepared for it; a picker hands back a uri.
        if (captured.isPresent() && captured.get().getFile().length() > 0) {
            viewModel.setProfilePicture(captured.get());
            return;
        }

        // Picker path: the analyzer's result is turned into a local file, and when nothing usable
        // comes back the photo error is shown.
        final Optional<FileContainer> picked = toLocalFile(fileAnalyzer.analyze(data));
        if (picked.isPresent()) {
            viewModel.setProfilePicture(picked.get());
        } else {
            onError(getString(R.string.personal_data_photo_error));
        }
    }

    /**
     * The upload reads a local file: a picked file uri is used as it is, a content uri is copied
     * into the cache first.
     */
    private Optional<FileContainer> toLocalFile(AnalyzeResult result) {
        if (result.filesForImport.isEmpty()) {
            return Optional.absent();
        }

        // Only the first file of the result is used.
        final FileInfo fileInfo = result.filesForImport.iterator().next();
        final Uri location = fileInfo.getLocation();
        if (ContentResolver.SCHEME_FILE.equals(location.getScheme())) {
            return Optional.of(new FileContainer(new File(location.getPath()), fileInfo.getMimeType()));
        }

        // The cache file name is always the same, so each copy overwrites the previous one.
        final File copy = new File(getActivity().getCacheDir(), "profile_picture");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getActivity().getContentResolver().openInputStream(location);
            // openInputStream can return null, and that case is handled like unreadable content.
            if (in == null) {
                return Optional.absent();
            }
            out = FileUtils.openOutputStream(copy);
            IOUtils.copy(in, out);
            return Optional.of(new FileContainer(copy, fileInfo.getMimeType()));
        } catch (IOException | RuntimeException e) {
            LOG.warn("picked picture {} could not be read", location, e);
            return Optional.absent();
        } finally {
            // Both streams are closed on every path; closeQuietly accepts null, so an early return
            // before opening them is fine.
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }

    @Override
    public void profilePictureWasUpdated() {
        Toast.makeText(getActivity(), R.string.personal_data_photo_updated, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void profilePictureWasDeleted() {
        Toast.makeText(getActivity(), R.string.personal_data_photo_deleted, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String error) {
        // Errors use the long toast duration, while the success messages use the short one.
        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onInject(PersonalDataComponent component) {
        component.inject(this);
    }

    @Override
    public PersonalDataComponent setupComponent(MainComponent parentComponent) {
        // Builds this screen's component as a child of MainComponent with a new module; onInject
        // then injects this fragment from it.
        return parentComponent.plus(new PersonalDataModule());
    }
}
