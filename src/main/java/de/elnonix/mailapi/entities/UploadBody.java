/*
 * Streams a file as an OkHttp request body and reports upload progress through an RxJava
 * observable. The constructor seeds progress at zero bytes of the file's length. writeTo copies
 * the file into the sink in chunks and pushes the running byte count into a local subject. That
 * subject is sampled every 250 ms, mapped to TransferProgress and forwarded into the shared
 * progress subject. Callers subscribe through getProgressObservable, before or during the upload;
 * the behavior subject replays the latest value to late subscribers.
 */
package de.elnonix.mailapi.entities;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class UploadBody extends RequestBody {

    private final File file;
    private final MediaType contentType;

    /**
     * Shared between the constructor, writeTo and getProgressObservable; a BehaviorSubject, so a
     * new subscriber immediately gets the most recent progress.
     */
    private final BehaviorSubject<TransferProgress> progressSubject;


    public UploadBody(File file, String contentType) {
        this(file, MediaType.parse(contentType));
    }

    public UploadBody(File file, MediaType contentType) {
        this.file = file;
        this.contentType = contentType;

        // Initial state before any write: total is the file length and transferred is 0, so
        // subscribers see 0 of N at once.
        progressSubject = BehaviorSubject.createDefault(new TransferProgress(file.length(), 0));
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        // Created per writeTo call and receives the cumulative byte count after every chunk.
        PublishSubject<Long> subject = PublishSubject.create();
        try {

            source = Okio.source(file);

            final long totalBytesToTransfer = contentLength();
            long totalBytesRead = 0;

            // Emits at most one value per 250 ms window, the latest count in it, so a fast copy of
            // many 8 KiB chunks yields only a few progress updates.
            Observable<Long> observable = subject.sample(250, TimeUnit.MILLISECONDS);
            observable.map(new Function<Long, TransferProgress>() {
                @Override
                public TransferProgress apply(Long bytesTransferred) throws Exception {
                    return new TransferProgress(totalBytesToTransfer, bytesTransferred);
                }
            }).subscribe(progressSubject);

            // Reads up to 8192 bytes straight into the sink's buffer and flushes after each chunk,
            // so the byte count tracks data handed on to the sink rather than data only buffered;
            // read returns -1 at end of file.
            for (long read; (read = source.read(sink.buffer(), 8192)) != -1; ) {
                sink.flush();
                totalBytesRead += read;
                subject.onNext(totalBytesRead);
            }
        } catch (Exception ex) {
            // Passes the failure to the progress stream through the sampling chain and then
            // rethrows it so OkHttp still sees the failed write.
            subject.onError(ex);
            throw ex;
        } finally {
            // Runs on success and failure alike; closeQuietly tolerates the null source left if
            // opening the file threw.
            Util.closeQuietly(source);
            subject.onComplete();
        }

    }

    public Observable<TransferProgress> getProgressObservable() {
        return progressSubject;
    }

}
