/*
 * Shows the configured trackers as a list of switches and saves the chosen consent before closing.
 * onCreate reads the merged config from ConsentInteractor into view models that the adapter's
 * switches edit in place. The floating button saves every tracker as enabled. Any options menu
 * item saves the switches as they stand. Back does not close the screen, so one of those two saves
 * is the only way out.
 */
package de.elnonix.consent

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import kotlinx.android.synthetic.main.activity_consent.*

class ConsentActivity : AppCompatActivity() {

    private lateinit var consentAdapter: ConsentItemsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consent)
        setSupportActionBar(toolbar)
        this.fab.setOnClickListener { acceptAll() }

        val config = ConsentInteractor.getTrackerConfig(this)
        consentAdapter = ConsentItemsAdapter(config.lastUpdate, config.trackers.map {
            TrackerViewModel(it.id, it.name, it.description, it.enabled)
        })
        with(this.items_rv) {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(this@ConsentActivity)
            adapter = consentAdapter
        }
    }

    private fun acceptAll() {
        saveTrackers(consentAdapter.trackers.map { it.copy(enabled = true) })
        finish()
    }

    private fun saveTrackers(trackers: List<TrackerViewModel>) {
        ConsentInteractor.saveTrackerConfig(this, trackers.map {
            TrackerModel(it.id, it.name, it.description, it.enabled)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.consent_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        saveTrackers(consentAdapter.trackers)
        finish()
        return true
    }

    override fun onBackPressed() {
        // No super call, so back only shows a warning and the screen stays open.
        Toast.makeText(this, getString(R.string.consent_back_button_warning), Toast.LENGTH_LONG).show();
    }
}
