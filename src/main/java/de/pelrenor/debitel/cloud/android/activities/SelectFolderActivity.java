/*
 * Shows a popup where the user picks a target folder, then either moves a set of file ids into it
 * or runs an import described by a nested Intent, and returns the chosen folder context to the
 * caller. onCreate reads the mode and extras, puts a DialogFilesFragment in the container and
 * wires both buttons. onClick sends moves to the SelectFolderViewModel, which answers through
 * fileMoveSuccessful or onError. It sends imports to the task fragment, which uses createCallable
 * and then reports through onTaskComplete or onTaskException. The positive button stays disabled
 * while a request runs, and that state survives recreation.
 */
package de.pelrenor.debitel.cloud.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.primitives.Longs;

import de.elnonix.content.importer.ImportResult;
import de.elnonix.io.ImportedFile;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.fileimport.CloudImportResult;
import de.pelrenor.debitel.cloud.android.fileimport.UploadingFileImporter;
import de.pelrenor.debitel.cloud.android.fragments.DialogFilesFragment;
import de.pelrenor.debitel.cloud.android.fragments.TaskFragment;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.FileListEventsFragment;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.TaskFragmentCallback;
import de.pelrenor.debitel.cloud.android.ui.customer.CustomerEventHandler;
import de.pelrenor.debitel.cloud.android.ui.customer.CustomerViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.selectfolder.DaggerSelectFolderComponent;
import de.pelrenor.debitel.cloud.android.ui.files.selectfolder.SelectFolderComponent;
import de.pelrenor.debitel.cloud.android.ui.files.selectfolder.SelectFolderEventHandler;
import de.pelrenor.debitel.cloud.android.ui.files.selectfolder.SelectFolderModule;
import de.pelrenor.debitel.cloud.android.ui.files.selectfolder.SelectFolderViewModel;
import de.pelrenor.debitel.cloud.android.utils.FileContext;
import de.pelrenor.debitel.cloud.android.utils.Utils;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.time.DurationFormatUtils;

/**
 * Call activity like this to perform a move operation:
 * 
 * <pre>
 * Intent i = new Intent(this, SelectFolderActivity.class);
 * i.putExtra(SelectFolderActivity.EXTRA_FILE_IDS_TO_MOVE, fileIds);
 * i.putExtra("de.pelrenor.debitel.cloud.android.extra.PARENT_ID", parentId);
 * startActivityForResult(i, SELECT_FOLDER);
 * </pre>
 *
 * To perform an import, follow this skeleton:
 *
 * <pre>
 *     Intent intent = new Intent(this, SelectFolderActivity.class);
 *     intent.putExtra(SelectFolderActivity.EXTRA_IMPORTDATA, new Intent("someaction"));
 *     startActivityForResult(intent, SELECT_FOLDER);
 * </pre>
 *
 * Activity will perform a folder selection and execute the import action defined by the provided Intent. Calling
 * activity may receive the result via:
 *
 * <pre>
 *     @OnActivityResult(SELECT_FOLDER) void onSelectFolderResult(final int resultCode, final Intent data) {
 *         if (resultCode != Activity.RESULT_OK || data == null || !data.hasExtra(EXTRA_FILE_CONTEXT)) {
 *             // error
 *         } else {
 *         // ok
 *         }
 *     }
 * </pre>
 */
public class SelectFolderActivity extends PinEnabledDaggerCloudActivity<SelectFolderComponent, CloudApplicationComponent>
        implements View.OnClickListener, TaskFragment.ICallableFactory, TaskFragmentCallback, CustomerEventHandler,
        SelectFolderEventHandler {

    public static final String EXTRA_FILE_CONTEXT = "de.pelrenor.debitel.cloud.android.args.file_context";
    public static final String EXTRA_FILE_IDS_TO_MOVE = "de.pelrenor.debitel.cloud.android.extra.FILE_IDS_TO_MOVE";
    /**
     * Private, so callers pass the literal string instead. getSourceFolderId reads it with -1 as
     * the default, and the dependency component is built from that value.
     */
    private static final String EXTRA_PARENT_ID = "de.pelrenor.debitel.cloud.android.extra.PARENT_ID";
    public static final String MODE = "de.pelrenor.debitel.cloud.android.args.mode";
    public static final int ACTION_DEFAULT_ID = 9004;
    /**
     * Besides marking import mode, this value is the task id given to startTask and matched in
     * createCallable and onTaskComplete.
     */
    private static final int ACTION_IMPORT_ID = 9005;
    public static final String EXTRA_IMPORTDATA = "de.pelrenor.debitel.cloud.android.extra.external.IMPORTDATA";

    /**
     * After onCreate this is never null: it is an empty array when the caller sent no ids, as in
     * import mode.
     */
    protected long[] movingIds;
    public int mode = ACTION_DEFAULT_ID;

    @BindView(R.id.sdl__positive_button)
    Button positiveButton;
    @BindView(R.id.sdl__negative_button)
    Button negativeButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    SelectFolderViewModel viewModel;

    @Inject
    CustomerViewModel customerViewModel;

    protected Intent importData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initAsPopup();

        super.onCreate(savedInstanceState);

        Intent i = getIntent();
        if (i != null) {
            // The MODE extra can set the mode, but the presence of EXTRA_IMPORTDATA overrides
            // whatever it said.
            mode = i.getIntExtra(MODE, mode);

            if (i.hasExtra(EXTRA_IMPORTDATA)) {
                mode = ACTION_IMPORT_ID;
                importData = getIntent().getParcelableExtra(EXTRA_IMPORTDATA);
            }
        }
        setContentView(R.layout.activity_selectfolder);
        // Binding must follow setContentView so the buttons and toolbar exist before they are used
        // below.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // Expects the launching intent to carry extras; both the subtitle and the move ids are
        // read from this bundle.
        Bundle args = getIntent().getExtras();
        movingIds = args.getLongArray(EXTRA_FILE_IDS_TO_MOVE);
        if(movingIds == null) {
            movingIds = new long[0];
        }

        // The fragment is added only on first creation, because the fragment manager restores it
        // after recreation; only the button state needs restoring here.
        if (savedInstanceState == null) {
            FileContext currentContext = FileContext.getRootContext(this);
            DialogFilesFragment dialog = getDialogFilesFragment(args, currentContext);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, dialog).commit();

            // A root folder id of 0 triggers a refresh of the root id, and rootFolderIdWasUpdated
            // later swaps in a fragment for the refreshed root.
            if (currentContext.folderId == 0L) {
                customerViewModel.updateRootId();
            }
        } else {
            // Defaults to enabled, so a request still running before rotation keeps the button
            // disabled afterwards.
            positiveButton.setEnabled(savedInstanceState.getBoolean("positive_button_enabled", true));
        }

        positiveButton.setOnClickListener(this);

        if (mode == ACTION_IMPORT_ID) {
            positiveButton.setText(R.string.dialog_import_confirm);
        }

        negativeButton.setOnClickListener(this);


		// Handlers are attached only after the views are bound, because callbacks such as onError
		// touch the positive button.
		viewModel.attachEventHandler(this);
        customerViewModel.attachEventHandler(this);
    }

	@Override
	protected void onDestroy() {
		// Handlers are detached on every destroy, including configuration changes, so callbacks
		// never reach a dead activity. The view model is disposed only when the activity is really
		// finishing.
		viewModel.detachEventHandler();
		customerViewModel.detachEventHandler();
		if(this.isFinishing()){
			viewModel.dispose();
		}
		super.onDestroy();
	}

    protected DialogFilesFragment getDialogFilesFragment(Bundle args, FileContext currentContext) {
        String subtitle = args.getString("de.pelrenor.debitel.cloud.android.args.subtitle", getResources().getString(R.string.nav_files));
        // Any mode other than ACTION_DEFAULT_ID, not only import, gets the import hint.
        String hint = mode == ACTION_DEFAULT_ID ? getResources().getString(R.string.move_empty_folder_hint) : getResources().getString(R.string.import_empty_folder_hint);
        String title = getResources().getString(R.string.dialog_movefolder_title);
        return DialogFilesFragment.newInstance(title, subtitle, hint, currentContext, movingIds);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The key must match the one read back in onCreate.
        outState.putBoolean("positive_button_enabled", positiveButton.isEnabled());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel operation
            case R.id.sdl__negative_button:
                setResult(RESULT_CANCELED);
                finish();
                break;

            // Confirm operation
            case R.id.sdl__positive_button:
                // Every mode except import is handled as a move.
                if (mode != ACTION_IMPORT_ID) {
                    DialogFilesFragment dialogFragment = ((DialogFilesFragment)
                            getSupportFragmentManager().findFragmentById(R.id.container));
                    // If the shown folder is the source folder, for example both 42, nothing is
                    // sent to the server and the context is returned at once.
                    if (dialogFragment.getFileContext().folderId != getSourceFolderId()) {
                        final long targetFolderId = dialogFragment.getFileContext().folderId;

                        performMove(dialogFragment, Longs.asList(movingIds), targetFolderId);
                    } else {
                        finishWithResult(dialogFragment.getFileContext());
                    }
                } else {
                    // import operation
                    positiveButton.setEnabled(false);
                    performImport();
                }
                break;
        }
    }

    /**
     * Finish this activity with the selected folder context and the moved ids as result.
     */
    public void finishWithResult(FileContext fileContext) {
        Intent returnData = new Intent();
        returnData.putExtra(EXTRA_FILE_CONTEXT, fileContext);
        // In import mode this is the empty array set in onCreate.
        returnData.putExtra(EXTRA_FILE_IDS_TO_MOVE, movingIds);
        setResult(RESULT_OK, returnData);
        finish();
    }

    @Override
    public void onTaskComplete(int taskId, Task task) {
        switch (taskId) {
            case ACTION_IMPORT_ID:
                // The task callback may arrive off the main thread, so the toast, result and
                // finish are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CloudImportResult result = (CloudImportResult) task.getResult();

                        final ImportResult ir = result.importResult;
                        // The file list is left out of the summary because each file is logged on
                        // its own below, with whether it exists.
                        LOG.info("imported files {}", new ReflectionToStringBuilder(ir).setExcludeFieldNames("importedFiles").toString());
                        for (ImportedFile f : ir.importedFiles) {
                            LOG.info("{} -> {}", f.getPath(), f.exists());
                        }

                        Intent intent = new Intent();
                        if (task.isCompleted()) {
                            setResult(RESULT_OK, intent);
                        } else {
                            setResult(RESULT_CANCELED, intent);
                        }

                        // A toast appears only if at least one file was imported; with 3 files the
                        // plural string gets 3 for both quantity and argument. showErrorIfAny is
                        // told whether anything succeeded.
                        final int successFileCount = result.importResult.importedFiles.size();
                        if (successFileCount > 0) {
                            String message = SelectFolderActivity.this.getResources().getQuantityString(R.plurals.confirm_import, successFileCount, successFileCount);
                            Toast.makeText(SelectFolderActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                        result.showErrorIfAny(SelectFolderActivity.this, successFileCount > 0);

                        // The activity finishes in every case, whatever the result code.
                        SelectFolderActivity.this.finish();
                    }
                });

                break;
        }
    }

    /**
	 * Starts moving the files into the target folder.
	 *
	 * @param dialogFragment fragment showing the target folder
	 * @param fileIds ids to move
	 * @param targetFolderId target id for the move
     */
	public void performMove(DialogFilesFragment dialogFragment, List<Long> fileIds, long targetFolderId) {
		// The button is disabled and the fragment marked busy only when moveFiles reports that a
		// request started. The outcome then arrives through fileMoveSuccessful or onError.
		if(viewModel.moveFiles(fileIds, targetFolderId)) {
			positiveButton.setEnabled(false);
			dialogFragment.setRequestIsRunning(true);
		}
	}

	/**
	 * Starts the import task.
	 */
	public void performImport() {
		LOG.debug("Starting import task...");

		((DialogFilesFragment)getSupportFragmentManager().findFragmentById(R.id.container)).setRequestIsRunning(true);
		long now = System.currentTimeMillis();
		// The mode is the import id here, and this activity serves as both callable factory and
		// callback. The timing below measures only the start call, not the import itself.
		getTaskFragment().startTask(mode, this, this);
		String timeString = DurationFormatUtils.formatDurationHMS(System.currentTimeMillis() - now);
		LOG.debug("Starting import task took " + timeString);
	}

	@Override
	public void onTaskException(int taskId, Task task) {
		Exception exception = task.getError();
		LOG.error("Error executing task " + taskId, exception);
		// A SecurityException gets its own message; every other error gets the generic one.
		if (exception instanceof SecurityException) {
			Utils.showMessage(this, R.string.error_security_exception);
		} else {
			Utils.showError(this, getString(R.string.error_unknown));
		}
		// Marks the request finished and re-enables the button so the user can retry.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DialogFilesFragment dialog = (DialogFilesFragment) getSupportFragmentManager().findFragmentById(R.id.container);
				dialog.setRequestIsCompleted(true);
				positiveButton.setEnabled(true);
			}
		});
	}

    @Override
    public Callable createCallable(final int taskId) {
        // Any task id other than the import id yields null.
        Callable c = null;
        switch (taskId) {
            case ACTION_IMPORT_ID:
                c = new Callable() {
                    @Override
                    public CloudImportResult call() throws Exception {
                        // The fragment is looked up when the task runs, so the import targets
                        // whatever folder is shown at that moment.
                        FileListEventsFragment f = (FileListEventsFragment) getSupportFragmentManager().findFragmentById(R.id.container);
                        FileContext currentContext = f.getFileContext();

                        UploadingFileImporter importer = new UploadingFileImporter(
                                getApplicationContext(),
                                accountAccessor,
                                currentContext.createTargetDir(),
                                currentContext
                        );

                        return importer.importContent(importData);
                    }
                };
                break;
        }
        return c;
    }

    /**
	 * @return id of the source folder for the operation.
	 */
    private long getSourceFolderId() {
        Bundle args = getIntent().getExtras();
        // Returns -1 when the caller gave no parent id, so no real folder matches it in onClick.
        return args.getLong(EXTRA_PARENT_ID, -1);
    }

    @Override
    protected void onInject(SelectFolderComponent component) {
        component.inject(this);
    }

    @Override
    public SelectFolderComponent setupComponent(CloudApplicationComponent cloudApplicationComponent) {
		// The module receives the source folder id, so the intent must already be available when
		// the component is built.
		return DaggerSelectFolderComponent.builder()
				.cloudApplicationComponent(cloudApplicationComponent)
				.selectFolderModule(new SelectFolderModule(getSourceFolderId()))
				.build();
	}

	@Override
	public void fileMoveSuccessful(int movedFiles) {
		// Uses the plural form for the moved count, for example 1 versus 5, then returns the
		// folder currently shown.
		Toast.makeText(this, getResources().getQuantityString(R.plurals.confirm_batchmove, movedFiles, movedFiles), Toast.LENGTH_SHORT).show();
		DialogFilesFragment dialog = (DialogFilesFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		finishWithResult(dialog.getFileContext());
	}

	@Override
	public void onError(String message) {
		// Clears the busy state and re-enables the button so the move can be tried again.
		Utils.showError(this, message);
		DialogFilesFragment dialog = (DialogFilesFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		dialog.setRequestIsCompleted(true);
		positiveButton.setEnabled(true);
	}


	@Override
	public void rootFolderIdWasUpdated() {
		// Rebuilds the fragment the same way as onCreate, now with the refreshed root context,
		// replacing the placeholder shown before.
		Bundle args = getIntent().getExtras();
		FileContext currentContext = FileContext.getRootContext(this);
		DialogFilesFragment dialog = getDialogFilesFragment(args, currentContext);
		getSupportFragmentManager().beginTransaction().replace(R.id.container, dialog).commit();
	}
}
