/*
 * Checks the detector's order of sources on four files in a temporary folder. A known extension
 * wins even over content that does not match it. A file with no extension, or with an unknown one,
 * is typed from its first bytes. Text with no recognised signature gives an absent result.
 */
package de.elnonix.content.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.google.common.base.Optional;
import com.google.common.io.Files;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import stubserver.CloudTestRunner;
import org.robolectric.annotation.Config;

/** The type comes from the extension; without a known one, from the first bytes. */
@RunWith(CloudTestRunner.class)
@Config(application = Application.class)
public class CombinedWithDefaultContentTypeDetectorTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final ContentTypeDetector detector = new CombinedWithDefaultContentTypeDetector();

    @Test
    public void detectsByExtensionThenByContent() throws Exception {
        // The upper-case extension still maps, so the extension lookup ignores case; the content
        // is plain text, yet the result is PDF.
        assertEquals(Optional.of("application/pdf"), detector.detectContentType(write("Report.PDF", "no pdf inside")));
        // The name has no extension, so the leading text of the content decides.
        assertEquals(Optional.of("application/pdf"), detector.detectContentType(write("scan", "%PDF-1.4 ...")));
        File png = new File(folder.getRoot(), "picture.unknownext");
        Files.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, png);
        assertEquals(Optional.of("image/png"), detector.detectContentType(png));
        // Neither the name nor the content is recognised, so the result is absent rather than a
        // generic type.
        assertFalse(detector.detectContentType(write("notes", "just words")).isPresent());
    }

    /**
     * Written as US-ASCII, so each character of the string becomes one byte of the file's first
     * bytes.
     */
    private File write(String name, String content) throws Exception {
        File file = new File(folder.getRoot(), name);
        Files.asCharSink(file, StandardCharsets.US_ASCII).write(content);
        return file;
    }
}
