package de.pelrenor.debitel.cloud.android.ui;

/**
 * Base interface of all {@link EventHandler}.
 *
 * @see ViewModel
 */
public interface EventHandler {

    /**
     * Will be invoked whenever a error occured that should be shown to the user any further
     * operation is halted.
     *
     * @param error the error that occured
     */
    void onError(String error);

}
