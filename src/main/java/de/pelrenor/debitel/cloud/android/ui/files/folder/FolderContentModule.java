/*
 * Supplies the per-folder objects that a FilesFragment screen needs: a file importer, header
 * resources and three view models, all bound to the folder described by the FileContext given to
 * the constructor. That FileContext is the only state the module keeps, and its folderId feeds
 * both the file list and the header view model, so both show the same folder. The importer and
 * header resources built here are the types that provideFileImporterViewModel and
 * provideHeadersViewModel take as parameters. Every method builds its result with new on each
 * call.
 */
package de.pelrenor.debitel.cloud.android.ui.files.folder;

import android.content.Context;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.Module;
import dagger.Provides;

import de.elnonix.content.importer.FileImporter;
import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.fileimport.CloudImportResult;
import de.pelrenor.debitel.cloud.android.fileimport.UploadingFileImporter;
import de.pelrenor.debitel.cloud.android.ui.files.FileListViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;
import de.pelrenor.debitel.cloud.android.ui.files.fileimport.FileImporterViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.headers.AndroidHeaderResources;
import de.pelrenor.debitel.cloud.android.ui.files.headers.HeaderResources;
import de.pelrenor.debitel.cloud.android.ui.files.headers.HeadersViewModel;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;
import de.pelrenor.debitel.cloud.android.utils.FileContext;

import io.reactivex.Scheduler;

import java.io.File;
import java.io.FileNotFoundException;

@Module
public class FolderContentModule {
    /**
     * Fixed for the module's lifetime, so one module instance serves one folder and one import
     * target directory.
     */
    private final FileContext fileContext;

    public FolderContentModule(FileContext fileContext) {
        this.fileContext = fileContext;
    }

    /**
     * createTargetDir runs on every call, not once per module.
     */
    @Provides
    public FileImporter<CloudImportResult> provideFileImporter(Context applicationContext, AccountAccessor accountAccessor) {
        File targetDir;
        try {
            // Only FileNotFoundException is caught; any unchecked exception from createTargetDir
            // reaches the caller unchanged.
            targetDir = fileContext.createTargetDir();
        } catch (FileNotFoundException e) {
            // fall back to the cache directory if the target directory is not available
            targetDir = applicationContext.getCacheDir();
        }
        return new UploadingFileImporter(applicationContext, accountAccessor, targetDir, fileContext);
    }

    @Provides
    public HeaderResources provideHeaderResources(Context applicationContext) {
        return new AndroidHeaderResources(applicationContext);
    }

    /**
     * The constructor call reorders the arguments, putting preferences first, so after changing
     * either signature check that the two Scheduler values still reach androidScheduler and
     * ioScheduler in that order.
     */
    @Provides
    public FileImporterViewModel provideFileImporterViewModel(
            ErrorResolver errorResolver,
            Scheduler androidScheduler,
            Scheduler ioScheduler,
            CloudPreferences cloudPreferences,
            FileResources fileResources,
            BehaviorRelay<Boolean> internetAvailableRelay,
            FileImporter<CloudImportResult> fileImporter
    ) {
        return new FileImporterViewModel(cloudPreferences, errorResolver, androidScheduler, ioScheduler, fileResources, internetAvailableRelay, fileImporter);
    }

    /**
     * Declared as FileListViewModel but returns a FolderContentViewModel, so listing, cache sync
     * and folder creation all use fileContext.folderId.
     */
    @Provides
    public FileListViewModel provideViewModel(
            MailApi mailApi,
            ErrorResolver errorResolver,
            Scheduler androidScheduler,
            CloudDatabase cloudDatabase,
            CloudPreferences cloudPreferences,
            EntityConverter<FileMetadata, de.pelrenor.debitel.cloud.android.content.entities.File> entityConverter,
            FileResources fileResources,
            BehaviorRelay<Boolean> internetAvailableRelay
    ) {
        return new FolderContentViewModel(
                fileContext.folderId,
                mailApi,
                errorResolver,
                androidScheduler,
                cloudDatabase,
                cloudPreferences,
                entityConverter,
                fileResources,
                internetAvailableRelay);
    }

    @Provides
    public HeadersViewModel provideHeadersViewModel(CloudPreferences preferences, ErrorResolver errorResolver, CloudDatabase database, HeaderResources headerResources) {
        // isRootFolder is evaluated once here against the injected preferences, and the view model
        // receives that value as it stood at construction.
        return new HeadersViewModel(fileContext.folderId, fileContext.isRootFolder(preferences), preferences, errorResolver, database, headerResources);
    }
}
