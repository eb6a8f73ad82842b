/*
 * Shows the per-image time as radio buttons and the repetition as a check box, prefilled from the
 * default shared preferences on a first start. Pressing start turns the choice into
 * SlideShowSettings and writes it back to the preferences. It then launches SlideshowActivity with
 * the start file and list query forwarded from this activity's own intent, and closes this screen.
 * Seconds and radio button ids are mapped both ways by two helpers whose fallbacks meet at the
 * default.
 */
package de.pelrenor.debitel.cloud.android.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.slideshow.SlideShowSettings;

/**
 * Lets the user choose how long each image of a slideshow is shown and whether the show starts
 * over at its end, then starts the {@link SlideshowActivity} with these {@link SlideShowSettings}
 * over the list it was opened for. The choice is kept for the next show.
 */
public class SlideshowSettingsActivity extends PinEnabledCloudActivity {

    /**
     * Stored as an int of seconds.
     */
    private static final String PREF_IMAGE_TRANSITION = "de.pelrenor.debitel.cloud.android.content.preferences.SLIDESHOW_IMAGE_TRANSITION";
    /**
     * Stored as the enum constant's name.
     */
    private static final String PREF_REPETITION = "de.pelrenor.debitel.cloud.android.content.preferences.SLIDESHOW_REPETITION";

    /**
     * Used when nothing is stored and when no radio button matches in getSeconds.
     */
    private static final int DEFAULT_IMAGE_TRANSITION_SECONDS = 3;

    private RadioGroup intervalGroup;
    private CheckBox repeatCheckBox;

    /**
     * @param startFileId the image the show starts with; -1 for the first of the list
     * @param selection   the list's condition, as for {@link ImageSliderPagerActivity}
     */
    public static Intent getLaunchIntent(Context context, long startFileId, String selection, String[] selectionArgs, String sortOrder) {
        return ImageSliderPagerActivity.getLaunchIntent(context, SlideshowSettingsActivity.class, startFileId,
                selection, selectionArgs, sortOrder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideshow_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.slideshow_settings_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        intervalGroup = (RadioGroup) findViewById(R.id.slideshow_interval);
        repeatCheckBox = (CheckBox) findViewById(R.id.slideshow_repeat);

        // The views restore a changed choice themselves after recreation.
        if (savedInstanceState == null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // A stored value other than 2, 5 or 10 checks the interval_3 button; for example, 7
            // stored reads back as 3 once started.
            intervalGroup.check(getRadioButtonId(preferences.getInt(PREF_IMAGE_TRANSITION, DEFAULT_IMAGE_TRANSITION_SECONDS)));
            // Any stored string other than INFINITE's name, the ONCE default included, leaves the
            // box unchecked.
            repeatCheckBox.setChecked(SlideShowSettings.Repetition.INFINITE.name()
                    .equals(preferences.getString(PREF_REPETITION, SlideShowSettings.Repetition.ONCE.name())));
        }

        findViewById(R.id.slideshow_start).setOnClickListener(v -> startSlideshow());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counted on each resume, so coming back to this screen counts again.
        tracker.trackScreenView(this, R.string.track_page_slideshow_settings);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The settings of the current choice.
     */
    public SlideShowSettings getSettings() {
        SlideShowSettings.Repetition repetition = repeatCheckBox.isChecked()
                ? SlideShowSettings.Repetition.INFINITE
                : SlideShowSettings.Repetition.ONCE;
        // With no button checked the group reports -1, which getSeconds turns into the default.
        return new SlideShowSettings(repetition, getSeconds(intervalGroup.getCheckedRadioButtonId()));
    }

    private void startSlideshow() {
        SlideShowSettings settings = getSettings();

        // apply writes to disk in the background, but the in-memory preferences hold the new
        // values at once for the next visit.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putInt(PREF_IMAGE_TRANSITION, settings.imageTransition)
                .putString(PREF_REPETITION, settings.repetition.name())
                .apply();

        // The extras were put by ImageSliderPagerActivity.getLaunchIntent and pass on unchanged; a
        // missing start id becomes -1, the first image.
        Intent intent = getIntent();
        startActivity(SlideshowActivity.getLaunchIntent(this, settings,
                intent.getLongExtra(ImageSliderPagerActivity.EXTRA_START_FILE_ID, -1),
                intent.getStringExtra(ImageSliderPagerActivity.EXTRA_SELECTION),
                intent.getStringArrayExtra(ImageSliderPagerActivity.EXTRA_SELECTION_ARGS),
                intent.getStringExtra(ImageSliderPagerActivity.EXTRA_SORT_ORDER)));
        // Finished so that going back from the show does not return to this screen.
        finish();
    }

    /**
     * Inverse of getRadioButtonId for 2, 5 and 10.
     */
    private static int getSeconds(int radioButtonId) {
        if (radioButtonId == R.id.slideshow_interval_2) {
            return 2;
        } else if (radioButtonId == R.id.slideshow_interval_5) {
            return 5;
        } else if (radioButtonId == R.id.slideshow_interval_10) {
            return 10;
        }
        return DEFAULT_IMAGE_TRANSITION_SECONDS;
    }

    private static int getRadioButtonId(int seconds) {
        switch (seconds) {
            case 2:
                return R.id.slideshow_interval_2;
            case 5:
                return R.id.slideshow_interval_5;
            case 10:
                return R.id.slideshow_interval_10;
            default:
                return R.id.slideshow_interval_3;
        }
    }

    @Override
    protected void onInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
}
