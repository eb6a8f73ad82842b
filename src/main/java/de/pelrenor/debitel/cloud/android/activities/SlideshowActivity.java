package de.pelrenor.debitel.cloud.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.slideshow.SlideShowSettings;
import de.pelrenor.debitel.cloud.android.utils.Utils;

import javax.inject.Inject;

/**
 * Shows the images of a list one after the other on the whole screen, each for the time the
 * {@link SlideShowSettings} name. The show starts with the given image; {@link SlideShowSettings.Repetition#ONCE}
 * ends it when every image was shown once, {@link SlideShowSettings.Repetition#INFINITE} starts
 * over. A tap on the image pauses or resumes it; swiping goes on from the image swiped to.
 */
public class SlideshowActivity extends ImageSliderPagerActivity {

    public static final String EXTRA_SLIDESHOW_SETTINGS = "de.pelrenor.debitel.cloud.android.extra.SLIDESHOW_SETTINGS";

    private static final String STATE_SETTINGS = "state_slideshow_settings";
    private static final String STATE_RUNNING = "state_slideshow_running";
    private static final String STATE_START_POSITION = "state_slideshow_start_position";

    /**
     * Used when no settings are passed: every image once, three seconds each.
     */
    private static final int DEFAULT_IMAGE_TRANSITION_SECONDS = 3;

    @Inject
    protected LocalBroadcastManager localBroadcastManager;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showNextImageRunnable = this::showNextImage;

    private SlideShowSettings settings;
    private boolean runAfterInitialization = true;
    private int restoredStartPosition = -1;
    private boolean resumed;
    private boolean initialized;

    /**
     * @param startFileId the image the show starts with; -1 for the first of the list
     */
    public static Intent getLaunchIntent(Context context, SlideShowSettings settings, long startFileId,
                                         String selection, String[] selectionArgs, String sortOrder) {
        Intent intent = getLaunchIntent(context, SlideshowActivity.class, startFileId, selection, selectionArgs, sortOrder);
        intent.putExtra(EXTRA_SLIDESHOW_SETTINGS, settings);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        toolbar.setVisibility(View.GONE);

        if (savedInstanceState != null) {
            // A restored settings object starts uninitialised; it is initialised again with the
            // image shown before, and keeps running only if it ran.
            settings = savedInstanceState.getParcelable(STATE_SETTINGS);
            runAfterInitialization = savedInstanceState.getBoolean(STATE_RUNNING, true);
            restoredStartPosition = savedInstanceState.getInt(STATE_START_POSITION, -1);
        } else {
            getIntent().setExtrasClassLoader(SlideShowSettings.class.getClassLoader());
            settings = getIntent().getParcelableExtra(EXTRA_SLIDESHOW_SETTINGS);
        }
        if (settings == null) {
            settings = new SlideShowSettings(SlideShowSettings.Repetition.ONCE, DEFAULT_IMAGE_TRANSITION_SECONDS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        scheduleNextImage();
    }

    @Override
    protected void onPause() {
        resumed = false;
        handler.removeCallbacks(showNextImageRunnable);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_SETTINGS, settings);
        outState.putBoolean(STATE_RUNNING, isInitialized() ? settings.isRunning() : runAfterInitialization);
        outState.putInt(STATE_START_POSITION, isInitialized() ? settings.getStartPosition() : restoredStartPosition);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(showNextImageRunnable);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The show has no actions.
        return false;
    }

    @Override
    protected void onFilesLoaded(boolean firstLoad) {
        int startPosition = restoredStartPosition >= 0 ? Math.min(restoredStartPosition, files.size() - 1) : pager.getCurrentItem();
        if (settings.initialize(startPosition)) {
            settings.setIsRunning(runAfterInitialization);
        }
        initialized = true;
        scheduleNextImage();
    }

    @Override
    protected void onImageSelected(int position) {
        // Each image, also one swiped to, is shown for the full time.
        scheduleNextImage();
    }

    @Override
    protected void onImageTapped(long fileId) {
        if (!isInitialized()) {
            return;
        }
        settings.setIsRunning(!settings.isRunning());
        Utils.showMessage(this, settings.isRunning() ? R.string.slideshow_resumed : R.string.slideshow_paused);
        scheduleNextImage();
    }

    /**
     * The settings are initialised with the start image once the list is loaded.
     */
    private boolean isInitialized() {
        return initialized;
    }

    private void scheduleNextImage() {
        handler.removeCallbacks(showNextImageRunnable);
        if (resumed && settings != null && settings.isRunning() && !files.isEmpty()) {
            handler.postDelayed(showNextImageRunnable, settings.getImageTransitionMillis());
        }
    }

    /**
     * Moves on to the next image; after the last one it starts over with the first. Shown once,
     * the show ends when it would come back to the image it started with.
     */
    private void showNextImage() {
        if (!settings.isRunning() || files.isEmpty() || isFinishing()) {
            return;
        }
        int next = (pager.getCurrentItem() + 1) % files.size();
        if (settings.repetition == SlideShowSettings.Repetition.ONCE
                && next == Math.min(settings.getStartPosition(), files.size() - 1)) {
            settings.setIsRunning(false);
            finish();
            return;
        }
        pager.setCurrentItem(next, true);
        // A single image is not selected again, so the timer is set here as well.
        scheduleNextImage();
    }

    public SlideShowSettings getSettings() {
        return settings;
    }

    @Override
    protected boolean showFileActions() {
        return false;
    }

    @Override
    protected int getScreenNameResId() {
        return R.string.track_page_slideshow;
    }

    @Override
    protected LocalBroadcastManager getLocalBroadcastManager() {
        return localBroadcastManager;
    }

    @Override
    protected void onInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
}
