/*
 * Feeds the consent RecyclerView. Position 0 is a header with the last-saved time and a body whose
 * final word links to the data policy screen. Positions 1 onward show one switch row per tracker.
 * Switch changes are written straight into the shared TrackerViewModel objects, so the activity
 * reads the user's choices from the adapter's trackers list without any callback.
 */
package de.elnonix.consent

import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Day.month.year plus time in the device's default locale, used for the header timestamp.
 */
private val dateFormatter = SimpleDateFormat("dd.MM.yy HH:mm", Locale.getDefault())

internal class ConsentItemsAdapter(
    val lastUpdated: Date?,
    val trackers: List<TrackerViewModel>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class HeaderHolder(view: View): RecyclerView.ViewHolder(view) {
        private val timestamp: TextView = itemView.findViewById<TextView>(R.id.timestamp)!!
        private val body: TextView = itemView.findViewById<TextView>(R.id.body)!!

        init {
           // A null date hides the timestamp row entirely instead of showing an empty label.
           if (lastUpdated == null) {
               timestamp.visibility = View.GONE
           } else {
               timestamp.visibility = View.VISIBLE
               timestamp.text = timestamp.context.getString(R.string.consent_timestamp, dateFormatter.format(lastUpdated))
           }

            val bodyText = view.context.getString(R.string.consent_header_body)
            // Only the last space-separated word gets the link. For example, in "Read our policy"
            // the span covers "policy", running from 15 - 6 = 9 to 15.
            val dataPolicyText = bodyText.split(" ").last()
            val builder = SpannableString(bodyText)

            builder.setSpan(
                DataPolicyClickableSpan(),
                bodyText.length - dataPolicyText.length,
                bodyText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            body.text = builder
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
            body.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    class ItemHolder(view: View): RecyclerView.ViewHolder(view) {
        private val switch: Switch = view.findViewById<Switch>(R.id.consent_switch)!!
        private val title: TextView = view.findViewById<TextView>(R.id.title)!!
        private val body: TextView = view.findViewById<TextView>(R.id.body)!!

        fun bind(tracker: TrackerViewModel) {
            title.text = tracker.name
            body.text = tracker.description
            // detach the listener of a recycled holder so it does not change the previous tracker
            switch.setOnCheckedChangeListener(null)
            switch.isChecked = tracker.enabled

            switch.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    // This changes the shared model directly, and nothing else is notified.
                    tracker.enabled = isChecked
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        if (type == 0) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_consent_header, parent, false)
            return HeaderHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_consent_line, parent, false)
            return ItemHolder(v)
        }
    }

    override fun getItemCount(): Int {
        // add one for the header item
        return trackers.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ConsentItemsAdapter.ItemHolder) {
            // The index is shifted by one because position 0 is the header, so position 1 binds
            // trackers[0].
            holder.bind(this.trackers[position-1])
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the first row uses the header type, and onCreateViewHolder picks the layout from
        // these two values.
        if (position == 0) {
            return 0
        } else {
            return 1
        }
    }
}
