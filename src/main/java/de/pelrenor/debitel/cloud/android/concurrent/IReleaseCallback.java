package de.pelrenor.debitel.cloud.android.concurrent;

/**
 * Lets a holder of a CriticalArea be asked to give it up.
 */
public interface IReleaseCallback {

    /**
     * Asks the holder to stop its work and leave the area soon.
     *
     * @return true if the holder agrees to leave
     */
    boolean requestRelease();

    /**
     * True while the holder itself waits for something, so that waiting for it could deadlock.
     */
    boolean isWaiting();
}
