/*
 * Lists one folder's rows from the local database and ties two view models to the fragment's life
 * cycle. newInstance stores title, FileContext and a top-fragment flag in the arguments; the
 * FileContext's folder id then keys the component, feeds the module and fills the query's
 * selection argument. HeadersViewModel drives the list header through the HeadersEventHandler
 * callbacks, and FileImporterViewModel reports imports through filesImported. An import takes two
 * activity results: the chooser returns a picking intent, which is started in turn, and its result
 * goes to the importer.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.ActivityChooserActivity;
import de.pelrenor.debitel.cloud.android.adapters.NavigationAdapter;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.fileimport.CloudImportResult;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.FileListSearchableFragment;
import de.pelrenor.debitel.cloud.android.ui.files.fileimport.FileImporterEventHandler;
import de.pelrenor.debitel.cloud.android.ui.files.fileimport.FileImporterViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.folder.FolderContentComponent;
import de.pelrenor.debitel.cloud.android.ui.files.folder.FolderContentModule;
import de.pelrenor.debitel.cloud.android.ui.files.headers.HeadersEventHandler;
import de.pelrenor.debitel.cloud.android.ui.files.headers.HeadersViewModel;
import de.pelrenor.debitel.cloud.android.utils.FileContext;

import javax.inject.Inject;

/**
 * The content of one cloud folder: its files and sub folders from the database, fetched from the
 * server on first show and on pull-to-refresh. The options menu creates a folder, the floating
 * button uploads files into this folder. In the root folder the headers offer the preset folders
 * and warn when the cloud space runs out.
 */
public class FilesFragment extends FileListSearchableFragment<FolderContentComponent, ActivityComponent>
        implements HeadersEventHandler, FileImporterEventHandler {

    /**
     * Request codes telling apart the two import steps in onActivityResult: choosing the app
     * (4002) and picking the files (4001).
     */
    private static final int REQUEST_CHOOSE_IMPORT_APP = 4002;
    private static final int REQUEST_IMPORT = 4001;

    @Inject
    HeadersViewModel headersViewModel;
    @Inject
    FileImporterViewModel fileImporterViewModel;

    private View headerView;
    private View cloudSpaceWarningHeader;
    private TextView cloudSpaceWarningText;
    private View presetFoldersHeader;
    private String upsellingUrl;

    /**
     * The top folder list of a navigation entry (the root folder for the files entry).
     */
    public static FilesFragment newInstance(Context context, NavigationAdapter.NavigationItem navigationItem) {
        // A top fragment takes its title from the navigation item's string and its FileContext
        // from the item, and passes true as the top flag.
        return newInstance(context.getString(navigationItem.getTextResId()), new FileContext(context, navigationItem), true);
    }

    /**
     * The list of the given folder, titled with its name.
     */
    public static FilesFragment newInstance(Context context, FileContext fileContext, String title) {
        // A sub folder list gets the caller's title and false as the top flag.
        return newInstance(title, fileContext, false);
    }

    /**
     * Everything needed to rebuild the fragment goes into the arguments Bundle, which Android
     * keeps when it re-creates the fragment.
     */
    private static FilesFragment newInstance(String title, FileContext fileContext, boolean isTopFragment) {
        final Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putParcelable(ARG_FILE_CONTEXT, fileContext);
        args.putBoolean(ARG_IS_TOP_FRAGMENT, isTopFragment);

        final FilesFragment fragment = new FilesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each folder has its own component (its view models are bound to the folder id), so the key
     * carries the folder.
     */
    @Override
    protected String getComponentKeySuffix() {
        // For example folder id 42 gives the suffix "42", so two folders never share a component.
        return String.valueOf(getFileContext().folderId);
    }

    @Override
    public FolderContentComponent setupComponent(ActivityComponent parentComponent) {
        // The module gets the same FileContext, so the view models injected in onInject work on
        // this folder.
        return parentComponent.plus(new FolderContentModule(getFileContext()));
    }

    @Override
    protected void onInject(FolderContentComponent component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached as soon as the view exists, so import results reach filesImported while the
        // view is shown.
        fileImporterViewModel.attachEventHandler(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attached once the list headers exist: the view model shows or hides them right away.
        headersViewModel.attachEventHandler(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on each resume, so the header follows state that changed while another
        // screen was in front.
        headersViewModel.showCreatePresetFoldersHeaderIfNecessary();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        super.onLoadFinished(loader, cursor);
        // Preset folders created meanwhile (or a header switched off) hide the header.
        headersViewModel.showCreatePresetFoldersHeaderIfNecessary();
    }

    @Override
    public void onDestroyView() {
        // Handlers are detached before the views are dropped; the show and hide callbacks also
        // check the views for null.
        headersViewModel.detachEventHandler();
        fileImporterViewModel.detachEventHandler();
        // The header views are released with the view hierarchy so the fragment keeps no reference
        // to it.
        headerView = null;
        cloudSpaceWarningHeader = null;
        cloudSpaceWarningText = null;
        presetFoldersHeader = null;
        super.onDestroyView();
    }

    @Override
    protected void onFinishing() {
        super.onFinishing();
        // The view models are disposed here, while onDestroyView only detaches their handlers.
        headersViewModel.dispose();
        fileImporterViewModel.dispose();
    }

    @Override
    protected boolean hasFloatingActionButton() {
        return true;
    }

    @Override
    public String getDbQueryWhereClause(Bundle args) {
        // Files of this folder; subclasses append further conditions with " AND ...".
        return "parent_file_id = ?" + super.getDbQueryWhereClause(args);
    }

    @Override
    public String[] getDbQuerySelectionArgs(Bundle args) {
        // A single argument for the single placeholder; folder id 42 yields {"42"}.
        return new String[]{String.valueOf(getFileContext().folderId)};
    }

    @Override
    public String getDbQuerySortOrder() {
        // Folders first, each group by name.
        return "mime_type = 'httpd/unix-directory' DESC, " + super.getDbQuerySortOrder();
    }

    @Override
    public void setupListHeaders() {
        // Inflated against the list view for its layout parameters but not attached (false);
        // addHeaderView adds it below.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_header_folder, getListView(), false);
        cloudSpaceWarningHeader = headerView.findViewById(R.id.header_cloud_space_warning);
        cloudSpaceWarningText = (TextView) headerView.findViewById(R.id.header_cloud_space_warning_text);
        presetFoldersHeader = headerView.findViewById(R.id.header_preset_folders);

        // The link opens only after showCloudSpaceWarningHeader stored a non-empty URL; a tap with
        // no URL or an empty one does nothing.
        cloudSpaceWarningHeader.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(upsellingUrl)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upsellingUrl)));
            }
        });
        headerView.findViewById(R.id.header_preset_folders_create).setOnClickListener(v -> showSelectPresetFolders());
        headerView.findViewById(R.id.header_preset_folders_close).setOnClickListener(v -> headersViewModel.disableCreatePresetFoldersHeader());

        // Added as not selectable with no data, so a tap on the header reaches only its own
        // buttons, not the list's item handling.
        getListView().addHeaderView(headerView, null, false);
    }

    private void showSelectPresetFolders() {
        SelectPresetFoldersFragment.show(getFragmentManager());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The new folder item is offered only while the drawer is closed.
        if (!isDrawerOpen()) {
            inflater.inflate(R.menu.new_folder, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_new_folder) {
            showNewFolderDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The floating button: the user picks the app to take the files from, then the files.
     */
    public void onFabClicked(View view) {
        startActivityForResult(new Intent(getActivity(), ActivityChooserActivity.class), REQUEST_CHOOSE_IMPORT_APP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result or one without an intent ends either step.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CHOOSE_IMPORT_APP:
                // The chooser hands back the picking intent of the chosen app.
                startActivityForResult(data, REQUEST_IMPORT);
                break;
            case REQUEST_IMPORT:
                // The list is hidden only when importFiles returns true; filesImported shows it
                // again.
                if (fileImporterViewModel.importFiles(data)) {
                    setListShown(false);
                }
                break;
            default:
                break;
        }
    }

    //
    // FileImporterEventHandler
    //

    @Override
    public void filesImported(CloudImportResult result) {
        // Shown again before the activity check, so the list does not stay hidden even when the
        // fragment is detached.
        setListShown(true);
        if (getActivity() == null) {
            return;
        }
        final int importedCount = result.importResult.importedFiles.size();
        if (importedCount > 0) {
            // The count picks the plural and fills it, for example 3 imported files give the
            // plural form for 3; nothing is shown for zero.
            Toast.makeText(getActivity(), getResources().getQuantityString(R.plurals.confirm_import, importedCount, importedCount), Toast.LENGTH_LONG).show();
        }
        // The flag tells the error display whether some files did get imported despite the errors.
        result.showErrorIfAny(getActivity(), importedCount > 0);
        // The imported files are stored as rows waiting for upload.
        reload();
    }

    //
    // HeadersEventHandler
    //

    @Override
    public void showCreatePresetFoldersHeader() {
        // The view is null outside the span from setupListHeaders to onDestroyView, and the call
        // is then ignored.
        if (presetFoldersHeader != null) {
            presetFoldersHeader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideCreatePresetFoldersHeader() {
        if (presetFoldersHeader != null) {
            presetFoldersHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCloudSpaceWarningHeader(String infoText, String upsellingUrl) {
        // The URL is stored before the view check, so a later tap on the header uses the latest
        // one.
        this.upsellingUrl = upsellingUrl;
        if (cloudSpaceWarningHeader != null) {
            cloudSpaceWarningText.setText(infoText);
            cloudSpaceWarningHeader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideCloudSpaceWarningHeader() {
        if (cloudSpaceWarningHeader != null) {
            cloudSpaceWarningHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupEmptyStateView() {
        super.setupEmptyStateView();
        // The base sets up the empty state first, then its title is replaced by the empty folder
        // text.
        mEmptyStateTitle.setText(R.string.folder_is_empty_title);
    }
}
