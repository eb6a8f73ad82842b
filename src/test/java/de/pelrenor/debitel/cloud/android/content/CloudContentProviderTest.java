/*
 * Checks that CloudContentProvider answers file-table queries made through the application's
 * ContentResolver. Rows are written straight into the DAO from converted server metadata, using
 * the helpers of FileDaoTest. The test then reads them back twice: once with a selection on the
 * parent id and a sort order, and once through a URI with an appended id. A fresh temporary cache
 * directory is set before the provider and database helper are created, and is cleared after they
 * are released.
 */
package de.pelrenor.debitel.cloud.android.content;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import de.pelrenor.debitel.cloud.android.content.converters.FileMetadataConverter;
import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.File;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import stubserver.CloudTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.annotation.Config;

/**
 * The provider answers the file list query of FileListDatabaseFragment for one folder.
 */
@RunWith(CloudTestRunner.class)
@Config(application = Application.class)
public class CloudContentProviderTest {

    private ContentProviderController<CloudContentProvider> controller;
    private CloudDatabase database;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own empty cache directory through the reflective helper in
        // FileDaoTest.
        FileDaoTest.setCloudCacheDir(Files.createTempDirectory("cloud-cache").toFile());
        // Robolectric registers the provider under AUTHORITY, so resolver queries on the File
        // content URI reach it.
        controller = Robolectric.buildContentProvider(CloudContentProvider.class).create(CloudContentProvider.AUTHORITY);
        // Each getHelper must be matched by the releaseHelper call in tearDown.
        database = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), CloudDatabase.class);
    }

    @After
    public void tearDown() throws Exception {
        OpenHelperManager.releaseHelper();
        controller.shutdown();
        FileDaoTest.setCloudCacheDir(null);
    }

    @Test
    public void queriesTheFilesOfAFolderAndOneFileById() throws Exception {
        FileMetadataConverter converter = new FileMetadataConverter(RuntimeEnvironment.getApplication(), database);
        Dao<File, Long> fileDao = database.aquireDao(File.class);
        // Folder 10 sits under root 1. Its children are inserted out of name order (id 12 b.txt,
        // then id 11 a.jpg), and file 13 lies outside the folder.
        fileDao.create(converter.convert(FileDaoTest.metadata(10, 1, "/Docs", true, "httpd/unix-directory")));
        fileDao.create(converter.convert(FileDaoTest.metadata(12, 10, "/Docs/b.txt", false, "text/plain")));
        fileDao.create(converter.convert(FileDaoTest.metadata(11, 10, "/Docs/a.jpg", false, "image/jpeg")));
        fileDao.create(converter.convert(FileDaoTest.metadata(13, 1, "/c.mp3", false, "audio/mpeg")));

        // The selection with argument "10" keeps only the two children, and sorting by name puts
        // a.jpg first.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                ContentUris.contentUri(File.class), null, "parent_file_id = ?", new String[]{"10"},
                "name COLLATE LOCALIZED ASC");
        try {
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            // The "_id" column carries the file id, here 11.
            assertEquals(11L, cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
            assertEquals("a.jpg", cursor.getString(cursor.getColumnIndexOrThrow("display_name")));
            // The image/jpeg mime type is expected to become FILE_TYPE_PHOTO.
            assertEquals(File.FILE_TYPE_PHOTO, cursor.getInt(cursor.getColumnIndexOrThrow("file_type")));
            cursor.moveToNext();
            assertEquals("b.txt", cursor.getString(cursor.getColumnIndexOrThrow("name")));
        } finally {
            cursor.close();
        }

        // The appended id picks one row without any selection, so file 13 is found even though its
        // parent is 1, not 10.
        Cursor one = RuntimeEnvironment.getApplication().getContentResolver().query(
                ContentUris.withAppendedId(ContentUris.contentUri(File.class), 13), null, null, null, null);
        try {
            assertEquals(1, one.getCount());
            one.moveToFirst();
            assertEquals("/c.mp3", one.getString(one.getColumnIndexOrThrow("path")));
        } finally {
            one.close();
        }
    }
}
