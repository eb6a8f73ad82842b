/*
 * Stands in for the platform PDF writer in tests: startPage creates a bitmap of the page's size,
 * keeps it, and returns a Page whose Canvas draws into it. finishPage and close do nothing, so
 * every started page reaches the output. writeTo assembles numbered objects, the catalog first,
 * then the page tree, then three objects per page, followed by a cross-reference table with each
 * object's byte offset and a trailer pointing at the catalog.
 */
package de.pelrenor.debitel.cloud.android.activities.documents;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's PDF writer, which Robolectric lacks: each started page is a bitmap to draw on, and
 * writeTo writes a real PDF with one page per finished page, its bitmap as an RGB image.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    /**
     * Bitmaps in the order their pages were started; the list is never cleared.
     */
    private final List<Bitmap> pages = new ArrayList<>();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        Bitmap bitmap = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        pages.add(bitmap);
        // Page has no public constructor, so it is built by reflection around a Canvas on the new
        // bitmap.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(bitmap)),
                ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        List<byte[]> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        objects.add(ascii("<< /Type /Catalog /Pages 2 0 R >>"));
        // Object 2 is filled in after the loop, because the list of its pages is known only then.
        objects.add(null); // the page tree, once the kids are known
        for (Bitmap bitmap : pages) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            // Object numbers are list index plus one: with two objects before it, the first page
            // is object 3, its contents 4 and its image 5; the next page gets 6, 7 and 8.
            int page = objects.size() + 1;
            kids.append(page).append(" 0 R ");
            objects.add(ascii("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im0 "
                    + (page + 2) + " 0 R >> >> /Contents " + (page + 1) + " 0 R >>"));
            // The content stream scales the unit square to w by h and draws the image over the
            // whole page.
            objects.add(stream("", ascii("q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q")));
            objects.add(stream("/Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode ", rgb(bitmap)));
        }
        objects.set(1, ascii("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>"));

        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        pdf.write(ascii("%PDF-1.4\n"));
        long[] offsets = new long[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            // Each object's byte offset is recorded before its header, as the cross-reference
            // table needs.
            offsets[i] = pdf.size();
            pdf.write(ascii((i + 1) + " 0 obj\n"));
            pdf.write(objects.get(i));
            pdf.write(ascii("\nendobj\n"));
        }
        int xref = pdf.size();
        // Entry 0 is the required free entry, so the table and /Size count one more than the
        // objects; every entry is exactly 20 bytes as the format demands.
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (long offset : offsets) {
            tail.append(String.format("%010d 00000 n \n", offset));
        }
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        pdf.write(ascii(tail.toString()));
        pdf.writeTo(out);
    }

    private static byte[] rgb(Bitmap bitmap) throws IOException {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(packed)) {
            for (int pixel : pixels) {
                // write keeps only the low 8 bits, so a pixel 0xFF336699 gives 0x33, 0x66 and
                // 0x99, and alpha is dropped; the bytes are deflated to match /FlateDecode.
                deflater.write(pixel >> 16);
                deflater.write(pixel >> 8);
                deflater.write(pixel);
            }
        }
        return packed.toByteArray();
    }

    private static byte[] stream(String dictionary, byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // /Length counts only the data, not the newlines around it.
        out.write(ascii("<< " + dictionary + "/Length " + data.length + " >>\nstream\n"));
        out.write(data);
        out.write(ascii("\nendstream"));
        return out.toByteArray();
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }
}
