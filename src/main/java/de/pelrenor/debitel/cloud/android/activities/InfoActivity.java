package de.pelrenor.debitel.cloud.android.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.fragments.InfoFragment;

/**
 * Shows one information page, an HTML file of the app's assets, under a title.
 */
public class InfoActivity extends PinEnabledCloudActivity {

    private static final String EXTRA_TITLE = "de.pelrenor.debitel.cloud.android.extras.TITLE";
    private static final String EXTRA_ASSET_FILENAME = "de.pelrenor.debitel.cloud.android.extras.ASSET_FILENAME";

    /**
     * @param title         the title's string resource
     * @param assetFilename the page's file name under the assets, e.g. "info_favorites.html"
     */
    public static Intent getLaunchIntent(Context context, @StringRes int title, String assetFilename) {
        return new Intent(context, InfoActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_ASSET_FILENAME, assetFilename);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_content);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getIntExtra(EXTRA_TITLE, R.string.app_name));

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            final Uri page = Uri.parse("file:///android_asset/" + getIntent().getStringExtra(EXTRA_ASSET_FILENAME));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, InfoFragment.newInstance(this, page))
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        tracker.trackScreenView(this, R.string.track_page_info);
    }

    /**
     * Up returns to the screen that opened the page; it has no fixed parent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
}
