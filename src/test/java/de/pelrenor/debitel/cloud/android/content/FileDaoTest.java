/*
 * Exercises the File DAO of CloudDatabase together with FileMetadataConverter and the linked
 * transfer and share tables. Each test converts metadata built by the metadata helper into File
 * rows and writes them. It then changes them the way a new listing, a server-side rename or a
 * deletion would, and checks the stored paths, flags, linked rows and local files.
 * setCloudCacheDir and metadata are package-visible statics that CloudContentProviderTest reuses.
 * The cache directory is set before the database helper is taken and cleared after it is released.
 */
package de.pelrenor.debitel.cloud.android.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import de.elnonix.mailapi.entities.FileMetadata;
import de.pelrenor.debitel.cloud.android.app.CloudApplication;
import de.pelrenor.debitel.cloud.android.content.converters.FileMetadataConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileTransfer;
import de.pelrenor.debitel.cloud.android.content.entities.Share;
import de.pelrenor.debitel.cloud.android.utils.FilesAndTransfers;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import stubserver.CloudTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A server file list goes through FileMetadataConverter into the file table; renaming a folder
 * moves its children, deleting a file removes its transfer, shares and local copy.
 */
@RunWith(CloudTestRunner.class)
@Config(application = Application.class)
public class FileDaoTest {

    private CloudDatabase database;
    private java.io.File cacheDir;

    @Before
    public void setUp() throws Exception {
        // Local copies land under this directory, so each test starts with an empty one.
        cacheDir = Files.createTempDirectory("cloud-cache").toFile();
        setCloudCacheDir(cacheDir);
        database = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), CloudDatabase.class);
    }

    @After
    public void tearDown() throws Exception {
        OpenHelperManager.releaseHelper();
        setCloudCacheDir(null);
    }

    /**
     * The tests run with a plain Application, so the static field on CloudApplication is written
     * directly by reflection; passing null clears it, and a renamed field makes getDeclaredField
     * throw.
     */
    static void setCloudCacheDir(java.io.File dir) throws Exception {
        Field field = CloudApplication.class.getDeclaredField("cloudCacheDir");
        field.setAccessible(true);
        field.set(null, dir);
    }

    static FileMetadata metadata(long id, long parentId, String path, boolean isFolder, String mimeType) {
        // The name is the text after the last slash, for example "a.pdf" from "/Docs/a.pdf"; a
        // path with no slash yields the whole string, since lastIndexOf returns -1.
        String name = path.substring(path.lastIndexOf('/') + 1);
        // A fixed date keeps the converted rows the same on every run.
        Date date = new Date(1500000000000L);
        // Etag and hash take the id as their suffix, so rows differ. The size of 1536 bytes is
        // what later appears as "1,5 KB" in mergedFileInfo.
        return new FileMetadata(id, Optional.of(parentId), 7L, name, path, isFolder, "etag" + id, "hash" + id, 1536L,
                date, date, Optional.<Long>absent(), date, mimeType, Optional.<String>absent(),
                true, true, false, false, Optional.<Date>absent(), 0, Optional.absent());
    }

    @Test
    public void storesServerListRenamesFolderAndDeletesWithDependents() throws Exception {
        FileMetadataConverter converter = new FileMetadataConverter(RuntimeEnvironment.getApplication(), database);
        Dao<File, Long> fileDao = database.aquireDao(File.class);
        Dao<FileTransfer, Long> transferDao = database.aquireDao(FileTransfer.class);
        Dao<Share, Long> shareDao = database.aquireDao(Share.class);

        // the server's list of the root folder 1: a folder with a file in it
        for (FileMetadata metadata : Lists.newArrayList(
                metadata(10, 1, "/Docs", true, "httpd/unix-directory"),
                metadata(11, 10, "/Docs/a.pdf", false, "application/pdf"))) {
            // createOrUpdate inserts a new id and replaces an existing one, as a repeated listing
            // would.
            fileDao.createOrUpdate(converter.convert(metadata));
        }
        File stored = fileDao.queryForId(11L);
        assertEquals("a.pdf", stored.displayName);
        assertEquals(File.FILE_TYPE_DOCUMENT, stored.fileType);
        // 1536 / 1024 gives 1.5, expected with a comma as the decimal separator; the message
        // argument prints the actual text on failure.
        assertTrue(stored.mergedFileInfo, stored.mergedFileInfo.startsWith("1,5 KB, "));
        assertTrue(fileDao.queryForId(10L).isFolder());

        // a downloaded copy, its transfer and a share
        java.io.File localCopy = stored.getLocalPathAsFile();
        // Creating the directories must succeed before the three bytes can be written to the local
        // path.
        assertTrue(stored.mkdirs());
        Files.write(localCopy.toPath(), new byte[]{1, 2, 3});
        // The delete check below looks this transfer up by 11, the file's id.
        transferDao.create(FilesAndTransfers.successfulDownload(stored));
        Share share = new Share();
        share.id = 99;
        share.file = stored;
        share.type = "public";
        // A share with id 99 that points at the file; the delete must remove it as well.
        share.status = Share.Status.UNKNOWN;
        shareDao.create(share);

        // the user marks it favourite; a new listing must keep that
        stored.isFavorite = true;
        fileDao.update(stored);

        // the folder is renamed on the server
        fileDao.update(converter.convert(metadata(10, 1, "/Papers", true, "httpd/unix-directory")));
        File moved = fileDao.queryForId(11L);
        assertEquals("/Papers/a.pdf", moved.path);
        assertTrue(moved.isFavorite);
        assertTrue(moved.hasLocalFile());
        // The row still reports a local file while nothing is left at the old place under Docs, so
        // the copy must have moved with the rename.
        assertFalse(localCopy.exists());

        // the server lists it again: still a favourite with the same transfer
        fileDao.update(converter.convert(metadata(11, 10, "/Papers/a.pdf", false, "application/pdf")));
        assertTrue(fileDao.queryForId(11L).isFavorite);

        // deleted on the server
        List<Long> ids = Collections.singletonList(11L);
        // deleteIds returns the number of rows removed, 1 here. The asserts after it expect the
        // transfer, the share and the moved local copy to be gone too.
        assertEquals(1, fileDao.deleteIds(ids));
        assertNull(fileDao.queryForId(11L));
        assertNull(transferDao.queryForId(11L));
        assertEquals(0, shareDao.countOf());
        assertFalse(moved.getLocalPathAsFile().exists());
        // Only folder 10 is left.
        assertEquals(1, fileDao.countOf());
    }

    @Test
    public void aRenamedFolderKeepsItsSubfoldersAndALookAlikeNameMovesNoOtherRows() throws Exception {
        FileMetadataConverter converter = new FileMetadataConverter(RuntimeEnvironment.getApplication(), database);
        Dao<File, Long> fileDao = database.aquireDao(File.class);
        // Two folder trees: /Docs with a subfolder and a file two levels down, and /Do_s, whose
        // name differs from /Docs only where the underscore stands.
        for (FileMetadata metadata : Lists.newArrayList(
                metadata(10, 1, "/Docs", true, "httpd/unix-directory"),
                metadata(12, 10, "/Docs/Sub", true, "httpd/unix-directory"),
                metadata(13, 12, "/Docs/Sub/b.pdf", false, "application/pdf"),
                metadata(20, 1, "/Do_s", true, "httpd/unix-directory"),
                metadata(21, 20, "/Do_s/c.pdf", false, "application/pdf"))) {
            fileDao.createOrUpdate(converter.convert(metadata));
        }

        // "_" is no wildcard: only the renamed folder's rows move
        fileDao.update(converter.convert(metadata(20, 1, "/Misc", true, "httpd/unix-directory")));
        assertEquals("/Misc/c.pdf", fileDao.queryForId(21L).path);
        // Renaming /Do_s must leave the look-alike /Docs tree untouched.
        assertEquals("/Docs/Sub/b.pdf", fileDao.queryForId(13L).path);

        // Renaming the outer folder must rewrite paths two levels down: subfolder 12 and its file
        // 13.
        fileDao.update(converter.convert(metadata(10, 1, "/Papers", true, "httpd/unix-directory")));
        assertEquals("/Papers/Sub", fileDao.queryForId(12L).path);
        assertEquals("/Papers/Sub/b.pdf", fileDao.queryForId(13L).path);
    }

    @Test
    public void newLocalFileGetsNegativeIdAndPathInItsFolder() throws Exception {
        Dao<File, Long> fileDao = database.aquireDao(File.class);
        File folder = new FileMetadataConverter(RuntimeEnvironment.getApplication(), database)
                .convert(metadata(10, 1, "/Docs", true, "httpd/unix-directory"));
        // A new local file created inside folder 10 through the folder's context, before the
        // server knows it.
        File upload = new File(RuntimeEnvironment.getApplication(), "scan.jpg", 10L, "image/jpeg",
                new de.pelrenor.debitel.cloud.android.utils.FileContext(folder));
        fileDao.create(upload);

        File stored = fileDao.queryForId(upload.fileId);
        // The test expects a negative id, which keeps the row apart from the positive server ids
        // used here.
        assertTrue(stored.fileId < 0);
        assertEquals(10L, stored.parentFileId);
        assertEquals("/Docs/scan.jpg", stored.path);
        assertEquals(File.FILE_TYPE_PHOTO, stored.fileType);
        // The local path repeats the server path under the cache directory, without the leading
        // slash.
        assertEquals(new java.io.File(cacheDir, "Docs/scan.jpg"), stored.getLocalPathAsFile());
    }
}
