package de.pelrenor.debitel.cloud.android.glide;

import java.io.IOException;

/**
 * Special exception thrown when network access is disabled.
 */
public class NetworkDisablingException extends IOException {
    /**
     * Creates a special {@link IOException} for disabling network communication.
     *
     * @param message the error message
     */
    public NetworkDisablingException(String message) {
        super(message);
    }
}
