/*
 * Caches the last value and any error from an RxJava stream so the caller can poll them once the
 * stream has run, instead of reacting to each event.
 */
package de.pelrenor.debitel.cloud.android.service.sync.observers;

import com.google.common.base.Optional;

import io.reactivex.observers.DisposableObserver;

public class DataObserver<T> extends DisposableObserver<T> {

	private T data;
	private Throwable error;

	@Override
	public void onNext(T data) {

		this.data = data;
	}

	@Override
	public void onError(Throwable error) {

		this.error = error;
	}

	@Override
	public void onComplete() {

	}

	/**
	 * Disposal wins over a stored error, and a Throwable that is not an Exception is wrapped, so
	 * callers only ever catch Exception.
	 */
	public Optional<T> getOrThrow() throws Exception {

		if (isDisposed()) {
			return Optional.absent();
		} else if (error instanceof Exception) {
			throw Exception.class.cast(error);
		} else if (error != null) {
			throw new Exception(error);
		} else {
			return Optional.fromNullable(data);
		}
	}
}
