package de.pelrenor.debitel.cloud.android.utils.reset;

/**
 * Removes what the app keeps of an account.
 */
public interface Resetter {

    void reset();
}
