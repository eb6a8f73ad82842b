/*
 * Shows the privacy policy page in a WebView with JavaScript enabled, loading the URL passed to
 * ConsentInteractor.configure. The toolbar's up arrow calls onBackPressed, which this activity
 * does not override, so the screen finishes and returns to the one that opened it.
 */
package de.elnonix.consent

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import kotlinx.android.synthetic.main.activity_consent_data_policy.*

class ConsentDataPolicyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consent_data_policy)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        policy_web_view.settings.apply {
            javaScriptEnabled = true
        }
        policy_web_view.loadUrl(ConsentInteractor.privacyPolicyUrl)
    }
}
