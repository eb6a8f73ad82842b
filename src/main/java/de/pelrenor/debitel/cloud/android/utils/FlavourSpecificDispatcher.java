/*
 * Builds the intent for the imprint pager, which shows the imprint resource followed by terms and
 * conditions and the privacy policy.
 */
package de.pelrenor.debitel.cloud.android.utils;

import android.app.Activity;
import android.content.Intent;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.WebViewPagerActivity;

public class FlavourSpecificDispatcher {

    public static Intent getLaunchIntentForImprint(Activity activity) {
        return WebViewPagerActivity.getLaunchIntent(activity, R.array.imprint, new int[]{R.array.terms_and_conditions, R.array.privacy_policy});
    }
}
