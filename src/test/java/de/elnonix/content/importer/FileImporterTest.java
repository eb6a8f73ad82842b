/*
 * Imports three shared URIs from one ACTION_SEND_MULTIPLE intent into a target folder and checks
 * how each outcome is sorted into the ImportResult. The small text file is copied, the 100-byte
 * file is reported as too large, and a URI to a file that was never written lands among the
 * unresolvable ones. The name strategy gives the copy a new name so the file already in the target
 * keeps its content.
 */
package de.elnonix.content.importer;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.io.Files;

import de.elnonix.content.analyzer.FileAnalyzer;
import de.elnonix.content.detector.CombinedWithDefaultContentTypeDetector;
import de.elnonix.io.ImportedFile;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import stubserver.CloudTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An intent's files are copied under names that do not clash; too large and unknown ones are reported. */
@RunWith(CloudTestRunner.class)
@Config(application = Application.class)
public class FileImporterTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void importsSharedFilesWithoutClashAndReportsTheRest() throws Exception {
        File source = folder.newFolder("source");
        File target = folder.newFolder("target");
        File notes = new File(source, "notes.txt");
        Files.asCharSink(notes, StandardCharsets.UTF_8).write("hello");
        File big = new File(source, "big.bin");
        // 100 zero bytes against the 5 bytes of notes.txt; with this analyzer only this file ends
        // up in filesTooLargeForImport.
        Files.write(new byte[100], big);
        // Takes the plain name in the target, so the import must pick another name for the copy.
        Files.asCharSink(new File(target, "notes.txt"), StandardCharsets.UTF_8).write("already there");
        // Points at a file that is never created, so this URI cannot be opened.
        Uri missing = Uri.fromFile(new File(source, "gone.jpg"));

        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                new ArrayList<>(Lists.newArrayList(Uri.fromFile(notes), Uri.fromFile(big), missing)));
        FileAnalyzer analyzer = new FileAnalyzer(RuntimeEnvironment.getApplication(), new CombinedWithDefaultContentTypeDetector(), 10, false);
        // postProcessImportedFiles returns its argument unchanged, so the assertions see the
        // importer's own result.
        FileImporter<ImportResult> importer = new FileImporter<ImportResult>(RuntimeEnvironment.getApplication(), target, analyzer,
                new NonClashingFileNameGenerationStrategy(5)) {
            @Override
            protected ImportResult postProcessImportedFiles(ImportResult importResult) {
                return importResult;
            }
        };

        ImportResult result = importer.importContent(intent);

        ImportedFile imported = Iterables.getOnlyElement(result.importedFiles);
        // The clash with notes.txt makes the strategy insert " (1)" before the extension.
        assertEquals(new File(target, "notes (1).txt"), imported);
        assertEquals("hello", Files.asCharSource(imported, StandardCharsets.UTF_8).read());
        assertEquals("text/plain", imported.getMimeType());
        // "hello" is 5 UTF-8 bytes.
        assertEquals(5, imported.getSize());
        assertEquals(Uri.fromFile(big), Iterables.getOnlyElement(result.filesTooLargeForImport).getLocation());
        assertEquals(missing, Iterables.getOnlyElement(result.unresolvableUris));
        // The existing file keeps its content, so the import does not overwrite it.
        assertEquals("already there", Files.asCharSource(new File(target, "notes.txt"), StandardCharsets.UTF_8).read());
    }
}
