/*
 * Pairs a list of tracker entries with an optional last-update time.
 */
package de.elnonix.consent

import java.util.Date

data class TrackerConfigModel(val lastUpdate: Date?, val trackers: List<TrackerModel>)
