/*
 * Streams a cloud file's bytes to a reading app through a pipe when the file's location uses the
 * mailapi scheme. canResolve selects such files, and resolve hands the location to the owning
 * provider's openPipeHelper. The provider then calls writeDataToPipe in the background. That
 * method looks the file up by the uri's last path segment, requests the download and pipes a
 * matching local copy, a freshly cached copy or the raw network stream.
 */
package de.pelrenor.debitel.cloud.android.content.fileprovider.resolvers;

import android.content.ContentProvider;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.google.common.base.Optional;

import de.elnonix.content.exporter.resolver.FileContentResolver;
import de.elnonix.io.FileInfo;
import de.elnonix.mailapi.MailApi;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.entities.File;

import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MailApiUriContentsResolver implements ContentProvider.PipeDataWriter<Object>, FileContentResolver {

    private static final String SCHEME_MAIL_API = "mailapi";
    private static final Logger LOG = LoggerFactory.getLogger("mailapi_content_resolver");

    private final ContentProvider contentProvider;
    private final MailApi mailApi;
    private final CloudDatabase database;

    public MailApiUriContentsResolver(ContentProvider contentProvider, MailApi mailApi, CloudDatabase database) {
        this.contentProvider = contentProvider;
        this.mailApi = mailApi;
        this.database = database;
    }

    @Override
    public boolean canResolve(FileInfo fileInfo) {
        // The constant is the receiver, so a null scheme gives false instead of throwing; the
        // match is case-sensitive.
        return SCHEME_MAIL_API.equals(fileInfo.getLocation().getScheme());
    }

    @Override
    public ParcelFileDescriptor resolve(FileInfo fileInfo) throws IOException {
        // The returned descriptor is the read end; opts and args are null, so writeDataToPipe
        // works from the uri alone.
        return this.contentProvider.openPipeHelper(fileInfo.getLocation(), fileInfo.getMimeType(), null, null, this);
    }

    @Override
    public void writeDataToPipe(final ParcelFileDescriptor output, Uri uri, String mimeType, Bundle opts, Object args) {
        Optional<File> optionalFile = getFile(uri);
        if (optionalFile.isPresent()) {
            final File file = optionalFile.get();
            java.io.File localFile = file.getLocalPathAsFile();
            ResponseBody responseBody = null;
            Source source = null;
            try {
                // blockingSingle waits on this background thread for the response, and it is
                // requested before the local copy is checked.
                responseBody = this.mailApi.downloadFile(file.fileId).blockingSingle();

                // A local copy counts only if its length equals the recorded size; a 500-byte
                // leftover for a 1000-byte entry is fetched again.
                if (localFile.exists() && localFile.length() == file.size) {
                    source = Okio.source(localFile);
                } else if (getFreeSpace(localFile) > file.size) {
                    writeResponseBodyToFile(responseBody, localFile);
                    // If the write failed, the target was deleted, so opening it throws and the
                    // catch below logs that.
                    source = Okio.source(localFile);
                } else {
                    source = responseBody.source();
                }

                // Closing the sink flushes the buffered bytes into the pipe's write end.
                BufferedSink sink = Okio.buffer(Okio.sink(new FileOutputStream(output.getFileDescriptor())));
                sink.writeAll(source);
                sink.close();
            } catch(Exception e) {
                LOG.error(e.getClass().getSimpleName(), e);
            } finally{
                // Closing output here marks end of stream for the reader even after a failure,
                // which leaves it a short or empty stream.
                IOUtils.closeQuietly(source);
                IOUtils.closeQuietly(responseBody);
                IOUtils.closeQuietly(output);
            }
        }
    }

    private Optional<File> getFile(Uri uri) {
        try {
            // The segment must parse as a decimal id; otherwise Long.valueOf throws, which is
            // logged and gives absent.
            String id = uri.getLastPathSegment();
            File file = database.aquireDao(File.class).queryForId(Long.valueOf(id));

            return Optional.fromNullable(file);

        } catch (Exception e) {
            LOG.error(e.getClass().getSimpleName(), e);
            return Optional.absent();
        }
    }

    private long getFreeSpace(java.io.File localFile) {
        if (localFile.isDirectory()) {
            return localFile.getFreeSpace();
        } else {
            // For a plain file the free space of its parent directory's volume is checked.
            return localFile.getParentFile().getFreeSpace();
        }
    }

    private void writeResponseBodyToFile(ResponseBody body, java.io.File target) {
        BufferedSink sink = null;
        try {
            sink = Okio.buffer(Okio.sink(new FileOutputStream(target)));
            sink.writeAll(body.source());
            sink.close();
        } catch(Exception e) {
            IOUtils.closeQuietly(sink);
            LOG.error(e.getClass().getSimpleName(), e);
            // Deleting the partial target keeps a truncated file from remaining on disk.
            target.delete();
        }
    }
}
