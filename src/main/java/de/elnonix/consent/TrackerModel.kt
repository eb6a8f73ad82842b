/*
 * Serializable record of one tracker's id, name, description and enabled state.
 */
package de.elnonix.consent

@kotlinx.serialization.Serializable
data class TrackerModel(val id: String, val name: String, val description: String, val enabled: Boolean)
