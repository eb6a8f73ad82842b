package de.pelrenor.debitel.cloud.android.ui;

import android.databinding.BaseObservable;

import com.google.common.base.Optional;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mailapi.entities.MetaPackage;
import de.elnonix.mailapi.entities.ResponseMetadata;
import de.elnonix.mailapi.error.Error;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.entities.Quota;

import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A {@link ViewModel} that provides additional applications basics for retrieving
 * error messages and caching common app queries.
 */
public abstract class CloudViewModel<EH extends EventHandler> extends BaseObservable implements ViewModel<EH> {

    /**
     * While absent, events are queued in cachedConsumers instead of being delivered.
     */
    private Optional<EH> eventHandler = Optional.absent();
    /**
     * Holds events raised while no handler is attached, in arrival order. They are replayed once
     * on the next attach, and dispose drops them.
     */
    private List<Consumer<? super EH>> cachedConsumers = new LinkedList<>();

    protected final CloudPreferences preferences;
    protected final ErrorResolver errorResolver;
    private final BaseResources baseResources;
    protected final BehaviorRelay<Boolean> internetAvailableRelay;

    public CloudViewModel(
            CloudPreferences preferences, ErrorResolver errorResolver, BaseResources baseResources,
            BehaviorRelay<Boolean> internetAvailableRelay) {
        this.preferences = preferences;
        this.errorResolver = errorResolver;
        this.baseResources = baseResources;
        this.internetAvailableRelay = internetAvailableRelay;
    }

    /**
     * Retrieves a text that represents an error with an easily understandable and user-friendly
     * message.
     *
     * @param e the exception that occured
     * @return the message
     */
    public String getUserFriendlyErrorMessage(Exception e) {
        final Error error = errorResolver.createError(e);
        return error.getUserFriendlyMessage();
    }

    /**
     * Runs the given {@link Callable} iff a working internet connection is available at the time
     * of invocation. If no internet connection is available, it will invoke
     * {@link EventHandler#onError(String)}.
     *
     * @param client representing the client that may receive data and wants to do some stuff
     * @return whether the client was allowed to execute the operation
     */
    protected boolean ensureInternetConnection(Callable<Boolean> client) {
        final boolean offline = !internetAvailableRelay.getValue();
        if (offline) {
            // The offline message takes the normal error path, so it is buffered if no handler is
            // attached yet.
            showError(baseResources.getOffline());
            return false;
        }

        try {
            return client.call();
        } catch (Exception e) {
            // An exception from the client counts as not started, and no error is shown for it.
            return false;
        }
    }

    /**
     * Attaches the given {@link EventHandler}. This method provides mechanisms for maintaining
     * the communication between {@code ViewModel} and actual UI even through configuration
     * changes, process death etc.
     * <p>
     * Note: This method will also consume all events that have previously be be received even
     * before the {@code EventHandler} was attached.
     *
     * @param handler the handler that will receive all events
     */
    public void attachEventHandler(EH handler) {
        // Passing null acts like detaching, and buffered events stay queued.
        eventHandler = Optional.fromNullable(handler);
        // Replay runs in the order the events were raised. Each consumer's exceptions are
        // swallowed, so one failure does not stop the rest.
        if (!cachedConsumers.isEmpty() && eventHandler.isPresent()) {
            for (final Consumer<? super EH> consumer : cachedConsumers) {
                consume(handler, consumer);
            }
            // The list is cleared only after the full replay, so every buffered event is delivered
            // exactly once.
            cachedConsumers.clear();
        }
    }

    /**
     * Detaches the {@link EventHandler}.
     */
    public void detachEventHandler() {
        // Later events are buffered until a handler is attached again.
        eventHandler = Optional.absent();
    }

    /**
     * Invokes the given consumer, iff an {@code EventHandler} has been attached. If no
     * {@code EventHandler} has been attached, the given {@link Consumer} will be buffered
     * internally and invoked as soon as the {@code EventHandler} has been attached.
     * <p>
     * Note that exceptions thrown, while actually calling the consumer, will be silently
     * discarded.
     *
     * @param consumer the consumer that will be called if an handler was attached or will be
     *                 buffered otherwise.
     */
    public void invokeIfEventHandlerPresent(Consumer<? super EH> consumer) {
        if (eventHandler.isPresent()) {
            final EH handler = this.eventHandler.get();
            consume(handler, consumer);
        } else {
            cachedConsumers.add(consumer);
        }
    }

    private static <EH> void consume(EH e, Consumer<? super EH> consumer) {
        // Swallowing exceptions keeps replay loops and callers running when a handler throws.
        try {
            consumer.accept(e);
        } catch (Exception e1) {
            // exceptions thrown by the handler are discarded
        }
    }

    /**
     * Stores the quota that is contained in the given {@link MetaPackage}, if any, into the
     * internal preferences. This is an optional feature for any ViewModels that pretends to show
     * some data that has been requested from the Cloud.
     *
     * @param metaPackage the MetaPackage that might contain some updated quotas
     * @param <T>         the data type, stored inside the MetaPackage
     * @return returns the data that has been extracted from the given {@link MetaPackage}
     */
    protected <T> T extractDataAndTryToUpdateQuota(MetaPackage<T> metaPackage) {
        {
            if (metaPackage.metadata.isPresent()) {
                final ResponseMetadata metadata = metaPackage.metadata.get();
                // Example: bytesUsed 500 and bytesTotal 2000 are stored as used 500 and deposit
                // 2000. Without metadata the stored quota is left unchanged.
                final Quota quota = new Quota();
                quota.used = metadata.filesQuota.bytesUsed;
                quota.deposit = metadata.filesQuota.bytesTotal;
                preferences.setQuota(quota);
            }
            return metaPackage.data;
        }
    }

    /**
     * Shows an error by retrieving an error message from the given {@link Throwable}, that
     * hopefully represents the error, and finally calling the
     * {@link EventHandler#onError(String)} method.
     *
     * @param e the Throwable that represents the error that occured
     */
    protected void showError(Throwable e) {
        final Error error = errorResolver.createError(e);
        final String errorMessage = error.getUserFriendlyMessage();

        showError(errorMessage);
    }

    /**
     * Invokes the {@link EventHandler#onError(String)} method with the given error message.
     *
     * @param errorMessage the message to display
     */
    protected void showError(String errorMessage) {
        // This goes through the buffer, so errors raised while detached reach the next handler
        // that is attached.
        invokeIfEventHandlerPresent(handler -> handler.onError(errorMessage));
    }

    /**
     * Clears the internal cache for any unhandled consumers. This method has to be called
     * whenever the {@code ViewModel} has been destroyed. Also make sure to call this method
     * whenever you implement a {@code ViewModel} that uses a {@code CompositeDisposable}.
     */
    @Override
    public void dispose() {
        // Only undelivered events are dropped here; the handler reference is left as it is.
        cachedConsumers.clear();
    }
}
