/*
 * Makes the linked header word open the policy screen, started from the tapped view's context.
 */
package de.elnonix.consent

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View

class DataPolicyClickableSpan: ClickableSpan() {
    override fun onClick(widget: View) {
        widget.context.startActivity(Intent(widget.context, ConsentDataPolicyActivity::class.java))
    }
}
