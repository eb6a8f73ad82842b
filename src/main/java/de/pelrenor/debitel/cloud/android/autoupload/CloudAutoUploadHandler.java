/*
 * Reacts to new-picture and new-video broadcasts by copying the captured media file into the cloud
 * cache and queuing it for upload. handle filters the intent by action, URI shape, the matching
 * upload preference and a small static cache of recently seen URIs. startImport then resolves the
 * media URI to a file path through MediaStore and checks permission, size and free space. It finds
 * or creates the target folder under the root, copies the file, and stores the File and its
 * FileTransfer in one transaction before requesting an upload sync. Failures end in a notification
 * or a silent return rather than an exception to the caller.
 */
package de.pelrenor.debitel.cloud.android.autoupload;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.util.LruCache;

import com.google.common.base.Optional;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.CreateFolder;
import de.elnonix.mailapi.entities.FileMetadata;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.app.CloudApplication;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;
import de.pelrenor.debitel.cloud.android.service.sync.adapter.SyncAdapters;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;
import de.pelrenor.debitel.cloud.android.utils.FileContext;
import de.pelrenor.debitel.cloud.android.utils.FilesAndTransfers;
import de.pelrenor.debitel.cloud.android.utils.PermissionsHelper;
import de.pelrenor.debitel.cloud.android.utils.Utils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CloudAutoUploadHandler implements AutoUploadHandler {

    private static final Logger LOG = LoggerFactory.getLogger(CloudAutoUploadHandler.class.getSimpleName());
    /**
     * Static, so it is shared by every instance. It remembers the last 10 normalized URIs, so a
     * second broadcast for the same media item is ignored; once 10 newer URIs push an entry out,
     * that item would be imported again.
     */
    private static final LruCache<Uri, Boolean> HANDLED_URIS = new LruCache<>(10);

    private final Context context;
    private final CloudDatabase database;
    private final MailApi mailApi;
    private final DefaultPreferences defaultPreferences;
    private final AccountAccessor accountAccessor;
    private final String readExternalStoragePermission;
    private final EntityConverter<FileMetadata, File> entityConverter;

    public CloudAutoUploadHandler(Context context, CloudDatabase database, MailApi mailApi,
            DefaultPreferences defaultPreferences, AccountAccessor accountAccessor,
            String readExternalStoragePermission, EntityConverter<FileMetadata, File> entityConverter) {

        this.context = context;
        this.database = database;
        this.mailApi = mailApi;
        this.defaultPreferences = defaultPreferences;
        this.accountAccessor = accountAccessor;
        this.readExternalStoragePermission = readExternalStoragePermission;
        this.entityConverter = entityConverter;
    }

    @Override
    public void handle(Intent intent) {

        String action = intent.getAction();
        Uri uri = intent.getData();

        // A missing action, a null URI or a URI carrying orig_id ends here, before any preference
        // is read.
        if (StringUtils.isEmpty(action) || !shouldUriBeProcessed(uri)) return;

        // Any action other than NEW_VIDEO is gated by the photo preference, including actions that
        // then match neither branch below.
        boolean isVideo = StringUtils.equals(action, "android.hardware.action.NEW_VIDEO");
        if (!(isVideo ? defaultPreferences.isVideoUploadActive(context) : defaultPreferences.isPhotoUploadActive(context)) || wasUriHandled(uri)) return;

        markUriAsHandled(uri);

        if (StringUtils.equals(action, "android.hardware.action.NEW_PICTURE")) {
            startImport(uri, "Foto-Upload");
        } else if (StringUtils.equals(action, "android.hardware.action.NEW_VIDEO")) {
            startImport(uri, "Video-Upload");
        }
    }

    private boolean shouldUriBeProcessed(Uri uri) {
        // only URIs without an orig_id query parameter are processed
        return uri != null
                && StringUtils.isEmpty(uri.getQueryParameter("orig_id"));
    }

    private boolean wasUriHandled(Uri uri) {
        return HANDLED_URIS.get(removeQueryParameterIfMediaContentUri(uri)) != null;
    }

    private void markUriAsHandled(Uri uri) {
        HANDLED_URIS.put(removeQueryParameterIfMediaContentUri(uri), Boolean.TRUE);
    }

    private Uri removeQueryParameterIfMediaContentUri(Uri uri) {
        if ("content".equals(uri.getScheme())
                && "media".equals(uri.getAuthority())) {
            return uri.buildUpon()
                    .query(null).build();
        }
        return uri;
    }

    /**
     * Imports one media URI into the folder named folderName directly under the root. Apart from
     * success, each outcome either shows a notification or, when the media file cannot be found,
     * just returns.
     */
    public void startImport(Uri uri, final String folderName) {

        LOG.info("onChange {}", uri);

        // Without read access to external storage, the photo upload preference is switched off and
        // a notification that opens the app settings is shown instead of importing.
        if (!PermissionsHelper.hasPermission(context, readExternalStoragePermission)) {
            defaultPreferences.setPhotoUploadActive(context, false);
            showAutoUploadDisabledNotification();
            return;
        }

        ContentResolver contentResolver = context.getContentResolver();
        // Absent when the media row or the file behind its path is missing; the import then ends
        // without any notification.
        Optional<java.io.File> root = resolveUri(contentResolver, uri);

        if (!root.isPresent()) {
            return;
        }

        java.io.File rootFile = root.get();

        // 1024 * 1024 * 1024 is 1073741824 bytes, which still fits in an int. A file of exactly
        // that size passes; one byte more is rejected.
        if (rootFile.length() > 1024 * 1024 * 1024) {
            // 1 GiB
            Utils.showErrorInNotificationCenter(
                    context,
                    context.getString(R.string.error_auto_upload_failed_title),
                    context.getResources().getQuantityString(R.plurals.error_filetolarge_condensed, 1)
            );
            return;
        }

        // Checked before copying, because the file is duplicated into the cloud cache rather than
        // uploaded in place.
        if (!hasEnoughDiskSpaceForFile(rootFile)) {
            showInsufficientDiskSpaceNotification();
            return;
        }

        // Declared outside the try so that the SQLException handler can delete the copied file.
        File uploadFile = null;

        try {
            // Falls back to the root folder context when the lookup or the folder creation fails,
            // so the import still goes ahead.
            FileContext fileContext = getFileContext(database, folderName);

            LOG.info("Got file context {}, {}", fileContext.folderId, fileContext.path);

            uploadFile = new File(context, rootFile.getName(), rootFile.length(), fileContext);

            LOG.info("File to Upload {}", uploadFile.getLocalPathAsFile().getAbsolutePath());

            // The original media file is left as it is; the upload works from this copy at the
            // entity's local path.
            FileUtils.copyFile(rootFile, uploadFile.getLocalPathAsFile());

            final FileTransfer transfer = FilesAndTransfers.createUpload(uploadFile);
            final File finalUploadFile = uploadFile;
            // The file row and its transfer row are written in one transaction, so a failure in
            // either rolls back both. createIfNotExists skips a row whose id already exists.
            TransactionManager.callInTransaction(database.getConnectionSource(),
                    (Callable<FileTransfer>) () -> {
                        Dao<File, Long> fileDao = database.aquireDao(File.class);
                        Dao<FileTransfer, Long> transferDao = database.aquireDao(FileTransfer.class);
                        fileDao.createIfNotExists(finalUploadFile);
                        return transferDao.createIfNotExists(transfer);
                    });
            // Tells observers of the File content URI that the list changed, then asks the sync
            // adapter to start the upload at once.
            contentResolver.notifyChange(ContentUris.contentUri(File.class), null);
            SyncAdapters.requestUploadSyncImmediately(context, accountAccessor);
        } catch (SQLException ex) {
            LOG.error(ex.getClass().getSimpleName(), ex);

            // Removes the copy made above, so a failed database write does not leave an
            // unreferenced file in the cloud cache.
            if (uploadFile != null && uploadFile.getLocalPathAsFile().exists()) {
                uploadFile.getLocalPathAsFile().delete();
            }

            //13 = database full
            //10 = disk io
            if (ex.getErrorCode() == 13 || ex.getErrorCode() == 10) {
                showInsufficientDiskSpaceNotification();
            } else {
                String title = context.getResources().getQuantityString(R.plurals.error_notreadable_title, 1);
                Utils.showErrorInNotificationCenter(context, title, context.getString(R.string.error_unknown));
            }
        } catch (IOException e) {
            // A failed copy shows the same generic unreadable-file message as a database error
            // that is not about space.
            LOG.error(e.getClass().getSimpleName(), e);
            String title = context.getResources().getQuantityString(R.plurals.error_notreadable_title, 1);
            Utils.showErrorInNotificationCenter(context, title, context.getString(R.string.error_unknown));
        }
    }

    /**
     * Builds a notification whose tap opens the app settings through a TaskStackBuilder back
     * stack. FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with request
     * code 0.
     */
    private void showAutoUploadDisabledNotification() {
        Intent startApplicationSettings = Utils.getApplicationSettingsIntent(context);
        PendingIntent contentIntent = TaskStackBuilder.create(context)
                .addNextIntent(startApplicationSettings)
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        CharSequence subText = context.getText(context.getApplicationInfo().labelRes);

        Notification note = new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.auto_upload_disabled_title))
                .setContentText(context.getString(R.string.auto_upload_disabled_text))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.auto_upload_disabled_text)))
                .setSubText(subText)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.ic_error_outline_white_36dp)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // A fixed id means a repeated call replaces the earlier notification instead of adding
        // another one; setAutoCancel removes it once it is tapped.
        notificationManager.notify(300, note);
    }

    /**
     * Checks free space on the volume that holds the cloud cache, where the file is copied, and
     * requires strictly more space than the file's length.
     */
    private boolean hasEnoughDiskSpaceForFile(java.io.File file) {
        StatFs stat = new StatFs(CloudApplication.getCloudCacheDir().getPath());
        // getAvailableBytes exists from API 18; older devices compute the same figure from the
        // block count and block size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return stat.getAvailableBytes() > file.length();
        } else {
            // The cast to long comes before the multiplication so that large volumes do not
            // overflow int. For example, 1,000,000 blocks of 4096 bytes is 4,096,000,000, above
            // the int maximum of 2,147,483,647.
            return (long) stat.getAvailableBlocks() * stat.getBlockSize() > file.length();
        }
    }

    private void showInsufficientDiskSpaceNotification() {
        String contentTitle = context.getResources().getQuantityString(R.plurals.error_notreadable_title, 1);
        String tickerText = context.getString(R.string.error_import_no_free_space);
        Utils.showErrorInNotificationCenter(context, contentTitle, tickerText);
    }

    private Optional<java.io.File> resolveUri(ContentResolver contentResolver, Uri uri) {
        // Asks the provider only for the DATA column, which holds the media item's filesystem
        // path; only the first row is used.
        Cursor cursor = contentResolver.query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                    java.io.File rootFile = new java.io.File(cursor.getString(dataColumn));
                    LOG.info("Resource found {}", rootFile.getAbsolutePath());
                    return rootFile.exists() ? Optional.of(rootFile) : Optional.absent();
                }
            } finally {
                // Closed in finally, so the cursor is released both on the return inside the try
                // and on an exception.
                cursor.close();
            }
        }

        return Optional.absent();
    }

    /**
     * Looks for a folder row with this exact name directly under the root and creates one on the
     * server if none exists. Any database error returns the root context, so uploads land in the
     * root.
     */
    private FileContext getFileContext(CloudDatabase database, String folderName) {
        try {
            File folder = database.aquireDao(File.class)
                    .queryBuilder()
                    .where()
                    .eq("name", folderName)
                    .and()
                    .eq("parent_file_id", FileContext.getRootContext(context).folderId)
                    .queryForFirst();
            return folder != null ? new FileContext(folder) : createUploadFolder(folderName);
        } catch (SQLException ex) {
            LOG.error(ex.getClass().getSimpleName(), ex);
            return FileContext.getRootContext(context);
        }
    }

    private FileContext createUploadFolder(String folderName) {
        try {
            LOG.info("creating folder {}", folderName);

            // Blocks the calling thread until the server call returns, converts the response
            // metadata to a File entity and stores it locally before use. Any exception along the
            // chain falls through to the root context.
            File folder = mailApi.createFolder(new CreateFolder(folderName))
                    .map(metaPackage -> metaPackage.data)
                    .map(entityConverter::convert)
                    .map(this::insertFileIntoDatabase)
                    .blockingSingle();

            if (folder != null) {
                return new FileContext(folder);
            }
        } catch (Exception e) {
            LOG.error(e.getClass().getSimpleName(), e);
        }
        return FileContext.getRootContext(context);
    }

    /**
     * Runs inside a transaction and hands back the same instance, so it can serve as a step in the
     * mapping chain. A null file is passed through without touching the database.
     */
    private File insertFileIntoDatabase(final File file) throws Exception {
        return TransactionManager.callInTransaction(database.getConnectionSource(),
                (Callable<File>) () -> {
                    if (file != null) {
                        Dao<File, Long> fileDao = database.aquireDao(File.class);
                        fileDao.createIfNotExists(file);
                    }
                    return file;
                }
        );
    }

}
