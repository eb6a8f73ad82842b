package de.pelrenor.debitel.cloud.android.ui;

import io.reactivex.disposables.Disposable;

/**
 * Basic interface for all ViewModels that are implementing the MVVM pattern.
 * <p>
 * ViewModel are all about providing data that the UI may want to display. On the other hand
 * they can receive events that will trigger domain logic. This interface explicitly extends
 * {@link Disposable} so ViewModel properly can clean up anything during its lifecycle
 * scope.
 * <p>
 * ViewModel are supposed to be created on the most outer function level, e.g. in a
 * {@code Service} just before performing a background task and in conjunction with a UI element
 * before the UI is created and assuming the ViewModel will live in the same lifecycle scope
 * as the UI element.
 * <p>
 * The scope of a ViewModel usually ends as soon as {@link #dispose()} has been called but as
 * ViewModels might have some internal releasable resources, make also sure to keep good care of
 * any ViewModels that might get unused or whenever you are leaking memory or stuff alike.
 *
 * @param <EH> the type that represents the communication between UIs
 *             and the actual ViewModel. This class will receive many calls
 *             but will also dispatch calls to that type the very same moment any information,
 *             like the outcome of a asynchronous operation, becomes available.
 */
public interface ViewModel<EH extends EventHandler> extends Disposable {

}
