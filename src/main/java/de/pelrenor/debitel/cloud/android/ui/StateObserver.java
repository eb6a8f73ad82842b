/*
 * Turns a stream of State values into separate callbacks. LOADING and IDLE states pass their
 * optional data to onLoading and onIdle, and any other status is ignored. Stream errors are
 * resolved into Error objects before reaching the subclass, and completion disposes the observer.
 * The observer methods are final, so subclasses implement only the abstract callbacks.
 */
package de.pelrenor.debitel.cloud.android.ui;

import com.google.common.base.Optional;

import de.elnonix.mailapi.State;
import de.elnonix.mailapi.error.ErrorResolver;

import io.reactivex.observers.DisposableObserver;

public abstract class StateObserver<T> extends DisposableObserver<State<T>> {
    private final ErrorResolver errorResolver;

    public StateObserver(ErrorResolver errorResolver) {
        this.errorResolver = errorResolver;
    }

    @Override
    public final void onNext(State<T> state) {
        switch (state.status) {
            case LOADING:
                onLoading(state.data);
                break;
            case IDLE:
                onIdle(state.data);
                break;
            default:
                break;
        }
    }

    public abstract void onIdle(Optional<T> data);

    public abstract void onLoading(Optional<T> data);

    @Override
    public final void onError(Throwable e) {
        onError(errorResolver.createError(e));
    }

    public abstract void onError(de.elnonix.mailapi.error.Error error);

    @Override
    public final void onComplete() {
        dispose();
    }
}
