/*
 * Wraps an OkHttp ResponseBody so that reading it reports progress. The first call to source()
 * wraps the inner source in a counting ForwardingSource and pipes a 250 ms sample of the byte
 * counts into a BehaviorSubject, which callers watch through getProgressObservable(). Until then,
 * that subject holds a zero-progress TransferProgress based on the inner content length, and later
 * subscribers get the latest value. Reaching end of stream or closing completes the count stream.
 * A read failure is passed to the count stream, and so to progress watchers, before it is
 * rethrown.
 */
package de.elnonix.mailapi.entities;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody wrappedResponseBody;
    /**
     * Receives the running total after each successful read; only sampled totals reach
     * progressSubject.
     */
    private final PublishSubject<Long> bytesTransferredSubject = PublishSubject.create();
    private final BehaviorSubject<TransferProgress> progressSubject;
    /**
     * Created lazily and then reused, so repeated source() calls return one buffered stream and
     * the sampler is subscribed just once.
     */
    private BufferedSource progressSource;

    public ProgressResponseBody(ResponseBody wrappedResponseBody) {
        this.wrappedResponseBody = wrappedResponseBody;
        this.progressSubject = BehaviorSubject.createDefault(new TransferProgress(wrappedResponseBody.contentLength(), 0));
    }

    @Override
    public MediaType contentType() {
        return wrappedResponseBody.contentType();
    }

    @Override
    public long contentLength() {
        return wrappedResponseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (progressSource == null) {
            final Source progressSource = createProgressSource();
            this.progressSource = Okio.buffer(progressSource);
        }
        return progressSource;
    }

    public Observable<TransferProgress> getProgressObservable() {
        return progressSubject;
    }

    private Source createProgressSource() {
        // sample emits only the latest total in each 250 ms window. Reads reaching 8192, 16384 and
        // 24576 bytes within one window give a single TransferProgress for 24576.
        bytesTransferredSubject.sample(250, TimeUnit.MILLISECONDS)
                .map(new Function<Long, TransferProgress>() {
                    @Override
                    public TransferProgress apply(Long bytesTransferred) throws Exception {
                        return new TransferProgress(contentLength(), bytesTransferred);
                    }
                })
                .subscribe(progressSubject);
        return new ForwardingSource(wrappedResponseBody.source()) {

            long bytesTransferredSoFar = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                try {
                    long bytesRead = super.read(sink, byteCount);
                    if (bytesRead != -1) {
                        sink.flush();
                        // Accumulates across reads, so every emitted value is a running total, not
                        // the size of a single read.
                        bytesTransferredSoFar += bytesRead;
                        bytesTransferredSubject.onNext(bytesTransferredSoFar);
                    } else {
                        // A result of -1 marks end of stream; completing here also completes
                        // progressSubject through the subscription.
                        bytesTransferredSubject.onComplete();
                    }
                    return bytesRead;
                } catch (Exception e) {
                    // The error reaches observers first, then is rethrown so the reading caller
                    // still sees the failure.
                    bytesTransferredSubject.onError(e);
                    throw e;
                }
            }

            @Override
            public void close() throws IOException {
                // A PublishSubject ignores a second terminal event, so closing after a full read
                // adds nothing.
                bytesTransferredSubject.onComplete();
                super.close();
            }
        };
    }
}
