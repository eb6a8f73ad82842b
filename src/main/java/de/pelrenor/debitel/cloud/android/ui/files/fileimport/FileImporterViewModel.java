/*
 * View model that runs a file import from an Intent and reports the CloudImportResult to its event
 * handler. importFiles does the work on subscribeScheduler and delivers on observeScheduler. The
 * CompositeDisposable both tracks the running import and, while non-empty, makes importFiles
 * refuse a second one. dispose tears that tracking down along with the superclass state.
 */
package de.pelrenor.debitel.cloud.android.ui.files.fileimport;

import android.content.Intent;

import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.content.importer.FileImporter;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.fileimport.CloudImportResult;
import de.pelrenor.debitel.cloud.android.ui.BaseResources;
import de.pelrenor.debitel.cloud.android.ui.CloudViewModel;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

public class FileImporterViewModel extends CloudViewModel<FileImporterEventHandler> {
    private final Scheduler observeScheduler;
    private final Scheduler subscribeScheduler;
    private final FileImporter<CloudImportResult> fileImporter;

    /**
     * Holds at most one import subscription; its size acts as the busy flag, and it is cleared on
     * completion or error.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public FileImporterViewModel(final CloudPreferences preferences, final ErrorResolver errorResolver,
                                 final Scheduler observeScheduler, final Scheduler subscribeScheduler, final BaseResources baseResources,
                                 final BehaviorRelay<Boolean> internetAvailabilityRelay, final FileImporter<CloudImportResult> fileImporter) {
        super(preferences, errorResolver, baseResources, internetAvailabilityRelay);
        this.observeScheduler = observeScheduler;
        this.subscribeScheduler = subscribeScheduler;
        this.fileImporter = fileImporter;
    }

    /**
     * Returns false and does nothing while an import is tracked, and true once a new import has
     * been subscribed.
     */
    public boolean importFiles(final Intent intent) {
        // Only one import may run at a time
        if (disposables.size() != 0) {
            return false;
        }

        // importContent runs inside map, so it executes on subscribeScheduler; the result and any
        // error are handled on observeScheduler, and the handler is called only if one is present.
        disposables.add(Observable.just(intent)
                .map(fileImporter::importContent)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(importResult -> invokeIfEventHandlerPresent(eventHandler -> eventHandler.filesImported(importResult)),
                        error -> {
                            showError(error);
                            // Clearing after an error empties the set so a later importFiles call
                            // is accepted again.
                            disposables.clear();
                        }, disposables::clear));
        return true;
    }

    @Override
    public void dispose() {
        super.dispose();
        // isDisposed reports the CompositeDisposable's own state, so this check only skips
        // disposing it a second time.
        if (!isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
