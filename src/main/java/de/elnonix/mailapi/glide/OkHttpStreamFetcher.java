/*
 * Loads an image URL through an OkHttp Call.Factory, copies the GlideUrl's headers into the
 * request and returns the body as a length-aware stream. The URL is fixed in the constructor: a
 * thumbnail URL lacking x or y gets the target width and height appended, and that final URL is
 * also the Glide cache id. loadData runs the call synchronously and keeps the call, body and
 * stream in fields for cancel and cleanup.
 */
package de.elnonix.mailapi.glide;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.google.common.io.Closeables;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements DataFetcher<InputStream> {
    private final Map<String, String> customHeaders;
    private final String url;
    private final Call.Factory client;
    private final int width;
    private final int height;

    /**
     * Volatile so that cancel, called from another thread, sees the call that loadData created.
     */
    private volatile Call call;
    private ResponseBody responseBody;
    private InputStream stream;

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl url, int width, int height) {
        this.client = client;
        this.url = buildProperUrl(url, width, height);
        this.customHeaders = url.getHeaders();
        this.width = width;
        this.height = height;
    }

    /**
     * Example: .../files/5/thumbnail at 200x150 becomes .../files/5/thumbnail?x=200&y=150, while
     * .../thumbnail?x=64&y=64, or a URL whose last segment is not "thumbnail", is only parsed and
     * returned.
     */
    private static String buildProperUrl(final GlideUrl url, final int width, final int height) {
        Uri uri = Uri.parse(url.toStringUrl());

        if (!isThumbnailUrl(uri) || hasWidthAndHeightQueryParameters(uri)) {
            return uri.toString();
        }

        return uri.buildUpon()
                .appendQueryParameter("x", String.valueOf(width))
                .appendQueryParameter("y", String.valueOf(height))
                .build().toString();
    }

    private static boolean isThumbnailUrl(final Uri uri) {
        return "thumbnail".equals(uri.getLastPathSegment());
    }

    private static boolean hasWidthAndHeightQueryParameters(final Uri uri) {
        // True only when both x and y are present and non-empty; if either is missing or empty,
        // buildProperUrl appends both.
        return !(TextUtils.isEmpty(uri.getQueryParameter("x")) || TextUtils.isEmpty(uri.getQueryParameter("y")));
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        Request request = createOkHttpRequest();

        call = client.newCall(request);

        Response result = call.execute();
        // The body is stored before the status check so cleanup can close it even when the request
        // failed.
        responseBody = result.body();

        if (!result.isSuccessful()) {
            throw new IOException("Request failed with code: " + result.code());
        }

        stream = ContentLengthInputStream.obtain(responseBody.byteStream(), responseBody.contentLength());
        return stream;
    }

    private Request createOkHttpRequest() {
        Request.Builder requestBuilder =
                new Request.Builder()
                        .url(url);

        for (Map.Entry<String, String> headerEntry : customHeaders.entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }

        return requestBuilder.build();
    }

    @Override
    public void cleanup() {
        Closeables.closeQuietly(stream);
        if (responseBody != null)
            responseBody.close();
    }

    @Override
    public String getId() {
        return url;
    }

    @Override
    public void cancel() {
        // Reads the volatile field once so the null check and the cancel act on the same call.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }
}
