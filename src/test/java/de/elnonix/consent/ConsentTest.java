/*
 * Drives the consent screen under Robolectric. The test configures two trackers, a notify delay
 * and a policy URL before any activity is built. It then opens the screen, turns on the first
 * tracker and saves. It checks that the callbacks got the choices in tracker order and that a
 * second screen shows them restored. Finally it checks that the link in the header starts the
 * policy activity, which loads the configured URL.
 */
package de.elnonix.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.CloudTestRunner;

/**
 * The consent screen as an app uses it: it configures its trackers and the policy page, then
 * starts the screen; the user's choice reaches each tracker's callback and is kept.
 */
@RunWith(CloudTestRunner.class)
public class ConsentTest {

    private static final String POLICY = "file:///android_asset/privacy_policy.html";

    @Test
    public void consentToOneTrackerAndNotTheOtherIsPassedOnAndKept() {
        List<String> calls = new ArrayList<>();
        ConsentInteractor.configure(Arrays.asList(
                new Tracker("analytics", "Analyse", "Zählt, welche Seiten genutzt werden.", enabled -> calls.add("analytics=" + enabled)),
                new Tracker("ads", "Werbung", "Misst den Erfolg von Kampagnen.", enabled -> calls.add("ads=" + enabled))),
                new NotifyDelayConfig(new Delay(Calendar.YEAR, 1), new Delay(Calendar.MONTH, 1)), POLICY);

        ConsentActivity consent = Robolectric.buildActivity(ConsentActivity.class).setup().get();
        RecyclerView items = laidOut(consent.findViewById(R.id.items_rv));
        assertEquals("Analyse", ((TextView) items.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // Row 0 is the header, so the tracker rows start at position 1; the first tracker starts
        // switched off.
        assertFalse(consentSwitch(items, 1).isChecked());
        consentSwitch(items, 1).performClick();
        shadowOf(consent).clickMenuItem(R.id.consent_save);

        assertTrue(consent.isFinishing());
        // Save reports every tracker, the untouched one as false, in the order they were
        // configured.
        assertEquals(Arrays.asList("analytics=true", "ads=false"), calls);

        // A new activity instance shows the saved switches, so the choice is kept beyond the first
        // screen and not just held in its views.
        ConsentActivity again = Robolectric.buildActivity(ConsentActivity.class).setup().get();
        RecyclerView kept = laidOut(again.findViewById(R.id.items_rv));
        assertTrue(consentSwitch(kept, 1).isChecked());
        assertFalse(consentSwitch(kept, 2).isChecked());
        // After a save, the header row shows its timestamp view.
        assertEquals(View.VISIBLE, kept.getChildAt(0).findViewById(R.id.timestamp).getVisibility());

        // The header's last word links to the policy page.
        TextView header = kept.getChildAt(0).findViewById(R.id.body);
        // Exactly one clickable span is expected over the whole header body text.
        ClickableSpan[] links = ((Spanned) header.getText()).getSpans(0, header.getText().length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(header);
        Application app = RuntimeEnvironment.getApplication();
        // Clicking the span starts an activity through the application; the shadow records the
        // intent instead of launching it, so the test builds that activity itself.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ConsentDataPolicyActivity.class.getName(), started.getComponent().getClassName());
        ConsentDataPolicyActivity policy = Robolectric.buildActivity(ConsentDataPolicyActivity.class, started).setup().get();
        WebView page = policy.findViewById(R.id.policy_web_view);
        assertEquals(POLICY, shadowOf(page).getLastLoadedUrl());
    }

    /**
     * The list is measured and laid out at a fixed 1080 by 2000 pixels, and the main looper is
     * idled, so the RecyclerView has bound child rows before getChildAt reads them; a smaller
     * height could leave later rows unbound.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * The position is a child index among the laid-out rows; it matches the adapter position only
     * while the list is not scrolled.
     */
    private static Switch consentSwitch(RecyclerView list, int position) {
        return list.getChildAt(position).findViewById(R.id.consent_switch);
    }
}
