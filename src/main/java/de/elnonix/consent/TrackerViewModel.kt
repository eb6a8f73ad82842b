/*
 * Display entry for a tracker; only the enabled flag can change.
 */
package de.elnonix.consent

data class TrackerViewModel(val id: String, val name: String, val description: String, var enabled: Boolean)
