/*
 * Registers a FileProvider subclass under the authority test.files and reads one exported file
 * through the application's ContentResolver: its content, its MIME type, and the display name and
 * size columns of a query. The subclass maps a URI to a file in resolveToFile, and the test checks
 * that a client sees exactly the values it returns.
 */
package de.elnonix.content.exporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.google.common.io.ByteStreams;
import com.google.common.io.Files;

import de.elnonix.io.FileInfo;
import de.elnonix.io.SimpleFileInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import stubserver.CloudTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Another app reads a file, its type and its name through a FileProvider subclass. */
@RunWith(CloudTestRunner.class)
@Config(application = Application.class)
public class FileProviderTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Static because Robolectric creates the provider, so the file cannot be passed in; the test
     * must set it before the resolver is used.
     */
    static File exported;

    public static class ExportingProvider extends FileProvider {
        @Override
        protected Context getAppContext() {
            return getContext().getApplicationContext();
        }

        @Override
        protected FileInfo resolveToFile(Context context, Uri uri) throws FileNotFoundException {
            // Only the last path segment "7" resolves; any other id fails with
            // FileNotFoundException, the way a provider reports a missing file to readers.
            if (!"7".equals(uri.getLastPathSegment())) {
                throw new FileNotFoundException(uri.toString());
            }
            // The display name letter.txt differs from the stored name stored-7, which shows that
            // the query's name comes from the FileInfo and not from the file on disk.
            return new SimpleFileInfo("letter.txt", exported.length(), "text/plain", Uri.fromFile(exported));
        }
    }

    @Test
    public void exportsTheResolvedFile() throws Exception {
        exported = folder.newFile("stored-7");
        Files.asCharSink(exported, StandardCharsets.UTF_8).write("dear reader");
        Robolectric.setupContentProvider(ExportingProvider.class, "test.files");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse("content://test.files/file/7");

        try (InputStream in = resolver.openInputStream(uri)) {
            assertEquals("dear reader", new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8));
        }
        // The type is the MIME type given in the FileInfo, not one guessed from the name.
        assertEquals("text/plain", resolver.getType(uri));
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("letter.txt", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // "dear reader" is 11 ASCII characters and so 11 UTF-8 bytes, which is the
            // exported.length() given to SimpleFileInfo.
            assertEquals(11, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
