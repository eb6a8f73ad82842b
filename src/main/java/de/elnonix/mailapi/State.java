package de.elnonix.mailapi;

import com.google.common.base.Optional;

/**
 * Pairs a load status with optional data, so a LOADING state can still carry earlier data. The
 * private constructor leaves the three factory methods as the only way to build one, and
 * createLoading() carries absent data.
 */
public class State<T> {

    public enum Status {
        LOADING,
        IDLE;
    }

    public final Status status;
    public final Optional<T> data;

    private State(final de.elnonix.mailapi.State.Status status, final Optional<T> data) {
        this.status = status;
        this.data = data;
    }

    public static <T> State<T> createIdle(final Optional<T> data) {
        return new State<>(Status.IDLE, data);
    }

    public static <T> State<T> createLoading() {
        return createLoading(Optional.<T>absent());
    }

    public static <T> State<T> createLoading(final Optional<T> data) {
        return new State<>(Status.LOADING, data);
    }
}
