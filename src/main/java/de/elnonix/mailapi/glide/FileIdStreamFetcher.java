/*
 * Fetches a file's thumbnail by subscribing a blocking observer to the mail API's thumbnail call
 * and handing the body to Glide as a length-aware stream. loadData blocks the calling thread until
 * the first response, cleanup closes the stream and body it stored, and cancel disposes the
 * observer.
 */
package de.elnonix.mailapi.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.google.common.io.Closeables;

import de.elnonix.mailapi.MailApi;

import io.reactivex.internal.observers.BlockingFirstObserver;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import okhttp3.ResponseBody;

public class FileIdStreamFetcher implements DataFetcher<InputStream> {

    private final MailApi api;
    private final long fileId;
    private final int width;
    private final int height;
    private BlockingFirstObserver<ResponseBody> observer;
    private ResponseBody responseBody;
    private InputStream stream;

    public FileIdStreamFetcher(final MailApi api, final long fileId, final int width, final int height) {
        this.api = api;
        this.fileId = fileId;
        this.width = width;
        this.height = height;
    }

    @Override
    public InputStream loadData(final Priority priority) throws Exception {
        observer = new BlockingFirstObserver<>();
        api.getThumbnail(fileId, width, height).subscribe(observer);

        // blockingGet returns the first emitted body, or null when the source completes empty, and
        // that null becomes an IOException.
        responseBody = observer.blockingGet();
        if (responseBody == null) {
            throw new IOException("Request failed");
        }

        stream = ContentLengthInputStream.obtain(responseBody.byteStream(), responseBody.contentLength());

        return stream;
    }

    @Override
    public void cleanup() {
        Closeables.closeQuietly(stream);
        if (responseBody != null)
            responseBody.close();
    }

    @Override
    public String getId() {
        // For example, id 42 at 100x80 gives "fileId=42, width=100, height=80", so each size is
        // cached under its own key.
        return String.format(Locale.ENGLISH, "fileId=%d, width=%d, height=%d", fileId, width, height);
    }

    @Override
    public void cancel() {
        if (observer != null) {
            observer.dispose(); //might have already finished and disposed
        }
    }
}
