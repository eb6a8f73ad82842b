/*
 * Downloads an image chosen by its ImageType by subscribing a blocking observer to the matching
 * mail API call, then returns the body as a length-aware stream. loadData blocks until the first
 * response, cleanup closes the stored stream and body, and cancel disposes the observer.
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

import okhttp3.ResponseBody;

public class ImageTypeStreamFetcher implements DataFetcher<InputStream> {

    private final MailApi api;
    private final ImageType imageType;
    private BlockingFirstObserver<ResponseBody> observer;
    private ResponseBody responseBody;
    private InputStream stream;

    public ImageTypeStreamFetcher(final MailApi api, final ImageType imageType) {
        this.api = api;
        this.imageType = imageType;
    }

    @Override
    public InputStream loadData(final Priority priority) throws Exception {
        observer = new BlockingFirstObserver<>();

        subscribeToImageFetchingObserver(observer);

        // Waits for the first response body; a null value, from a source that completed without
        // one, becomes an IOException.
        responseBody = observer.blockingGet();
        if (responseBody == null) {
            throw new IOException("Request failed");
        }

        stream = ContentLengthInputStream.obtain(responseBody.byteStream(), responseBody.contentLength());

        return stream;
    }

    /**
     * Subscribes the given observer to the API call for this image type; PROFILE_PICTURE maps to
     * getProfilePicture.
     */
    private void subscribeToImageFetchingObserver(final BlockingFirstObserver<ResponseBody> observer) {
        switch (imageType) {
            //Add more image getters here if the API allows for it
            case PROFILE_PICTURE:
                api.getProfilePicture().subscribe(observer);
                break;
        }

    }

    @Override
    public void cleanup() {
        Closeables.closeQuietly(stream);
        if (responseBody != null)
            responseBody.close();
    }

    @Override
    public String getId() {
        // The key is just the enum name, such as "PROFILE_PICTURE", so every requested size of a
        // type shares one cache entry.
        return imageType.toString();
    }

    @Override
    public void cancel() {
        if (observer != null) {
            observer.dispose(); //might have already finished and disposed
        }
    }
}
