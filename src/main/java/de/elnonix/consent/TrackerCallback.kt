package de.elnonix.consent

/**
 * Switches one tracker on or off; ConsentInteractor calls it with the user's choice when the
 * choice is saved.
 */
interface TrackerCallback {
    fun enableTracker(enabled: Boolean)
}
