/*
 * Serializable snapshot of the tracker list with last-update and update-after times. Both times go
 * through DateSerializer, and the companion's parse and stringify convert it to and from JSON
 * text.
 */
package de.elnonix.consent

import java.util.Date
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@kotlinx.serialization.Serializable
data class TrackerStoreModel(
        @Serializable(with = DateSerializer::class) val lastUpdate: Date? = null,
        @Serializable(with = DateSerializer::class) private val updateAfter: Date = Date(0),
        val trackers: List<TrackerModel> = listOf()
) {

    companion object {
        fun parse(data: String): TrackerStoreModel = Json.parse(serializer(), data)

        fun stringify(item: TrackerStoreModel) = Json.stringify(serializer(), item)
    }

}
