/*
 * Holds the host app's tracker list, notify delays and policy URL, which are set through
 * configure. configure must run before any other member is used, or the lateinit fields throw.
 * getTrackerConfig merges that list with the consent saved in private shared preferences.
 * saveTrackerConfig goes the other way: it pushes each choice to the tracker's callback, then
 * stores the choices as JSON with the current time and the date after which to ask again.
 */
package de.elnonix.consent

import android.content.Context
import java.util.Calendar
import java.util.Date

object ConsentInteractor {
    private lateinit var notifyDelayConfig: NotifyDelayConfig
    private lateinit var configTrackers: List<Tracker>

    internal lateinit var privacyPolicyUrl: String

    @JvmStatic
    fun configure(trackers: List<Tracker>, delays: NotifyDelayConfig, policyUrl: String) {
        configTrackers = trackers
        notifyDelayConfig = delays
        privacyPolicyUrl = policyUrl
    }

    internal fun getTrackerConfig(context: Context): TrackerConfigModel {
        val storedConfig = this.getStoredTrackerConfig(context)
        val modeledTrackers = this.configTrackers.map {
            val storedTracker = storedConfig.trackers.firstOrNull { tracker ->
                it.id == tracker.id
            }

            // A tracker with no saved entry starts disabled, and a saved entry whose id is no
            // longer configured is dropped.
            TrackerModel(it.id!!, it.name!!, it.description!!, storedTracker?.enabled ?: false)
        }

        return TrackerConfigModel(storedConfig.lastUpdate, modeledTrackers)
    }

    internal fun saveTrackerConfig(context: Context, trackers: List<TrackerModel>) {
        this.updateTrackers(trackers)
        val updateAfter = getUpdateAfter(trackers)
        val json = TrackerStoreModel.stringify(TrackerStoreModel(Calendar.getInstance().time, updateAfter, trackers))
        context.getSharedPreferences("FreenetConsentTracker", Context.MODE_PRIVATE)
            .edit()
            .putString("ConsentTracker", json)
            .apply()
    }

    private fun getStoredTrackerConfig(context: Context): TrackerStoreModel {
        val json = context.getSharedPreferences("FreenetConsentTracker", Context.MODE_PRIVATE)
            .getString("ConsentTracker", "{}")!!

        return TrackerStoreModel.parse(json)
    }

    private fun getUpdateAfter(trackers: List<TrackerModel>): Date {
        val allAccepted = trackers.all { it.enabled }
        // An empty list counts as all accepted, because all() returns true for it.
        val delay = when(allAccepted) {
            true -> notifyDelayConfig.allAccepted
            false -> notifyDelayConfig.partiallyAccepted
        }

        return Calendar.getInstance().apply {
            add(delay.field, delay.value)
        }.time
    }

    private fun updateTrackers(trackers: List<TrackerModel>) {
        trackers.forEach {
            // Every saved id must match a configured tracker, or the !! throws before anything is
            // stored.
            val configuredTracker = this.configTrackers.firstOrNull { tracker ->
                it.id == tracker.id
            }!!
            configuredTracker.callback!!.enableTracker(it.enabled)
        }
    }


}
