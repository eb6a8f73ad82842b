/*
 * Base activity that finds or creates a headless TaskFragment under a fixed tag, and sends users
 * with no account back to StartActivity when it restarts. It also handles the Up button and can
 * size its window as a dimmed popup. CloudActivity_MembersInjector fills the fields marked
 * @Inject, and setupComponent builds the activity component from the application component with a
 * new ActivityModule. The task callbacks only log warnings, so subclasses that run tasks override
 * them.
 */
package de.pelrenor.debitel.cloud.android.activities;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import bolts.Task;

import de.elnonix.dagger2.app.DaggerAppCompatActivity;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.DaggerActivityComponent;
import de.pelrenor.debitel.cloud.android.dagger.modules.ActivityModule;
import de.pelrenor.debitel.cloud.android.fragments.TaskFragment;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.TaskFragmentCallback;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for Cloud specific Activities.
 *
 * This class adds additional functionality to the {@link DaggerAppCompatActivity}.
 */
public abstract class CloudActivity extends DaggerAppCompatActivity<ActivityComponent, CloudApplicationComponent>
        implements TaskFragmentCallback {

    protected static final Logger LOG = LoggerFactory.getLogger("cloud_activity");

    /**
     * utility instance used for checking connectivity.
     */
    @Inject protected ConnectivityMonitor connectivityMonitor;

    /**
     * A retained Fragment used to create and execute background jobs.
     */
    private TaskFragment mTaskFragment;
    @Inject protected Tracker tracker;
    @Inject protected AccountAccessor accountAccessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();
        // Looking the fragment up by tag first reuses one already attached after recreation
        // instead of adding a duplicate; both calls must use the same tag string.
        mTaskFragment = (TaskFragment) fm.findFragmentByTag("i am a retained task fragment");
        if (mTaskFragment == null) {
            mTaskFragment = new TaskFragment();
            fm.beginTransaction().add(mTaskFragment, "i am a retained task fragment").commit();
        }
    }

    @Override protected void onRestart() {
        super.onRestart();
        // Returns early unless both conditions hold: the subclass requires login and no account
        // exists. For example, true with no account redirects, while any other combination stays.
        if (!(allowLoggedInOnly() && !accountAccessor.hasAccount())) return;

        // Finishing removes this screen, so Back does not come back to it.
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // navigateUpFromSameTask goes to the parent activity declared in the manifest.
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Must run before setContentView, since requestWindowFeature is rejected afterwards.
     * Non-negative ratios scale the display size in pixels; negative ones become the layout value
     * as is.
     */
    protected void initAsPopup(float widthRatio, float heightRatio) {

        requestWindowFeature(Window.FEATURE_ACTION_BAR);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Keeps the window fully opaque and dims what lies behind it to half.
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);

        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);

        // negative ratios are passed through as layout constants
        if (widthRatio < 0) {
            size.x = (int) widthRatio;
        } else {
            // Compound assignment multiplies in float and truncates back to int, so 1080 times 0.8
            // gives 864.
            size.x *= widthRatio;
        }

        if (heightRatio < 0) {
            size.y = (int) heightRatio;
        } else {
            size.y *= heightRatio;
        }
        getWindow().setLayout(size.x, size.y);
    }

    @Override public void onTaskComplete(int taskId, Task task) {
        LOG.warn("onTaskComplete(" + taskId + "," + task + ") called in CloudActivity. " +
                "You should implement your own result handling. This does nothing for you. ");
    }

    @Override public void onTaskException(int taskId, Task task) {
        LOG.warn("onTaskException(" + taskId + "," + task + ") called in CloudActivity. " +
                "You should implement your own error handling. This does nothing for you. ");
    }

    @Override public ActivityComponent setupComponent(CloudApplicationComponent cloudApplicationComponent) {
        return DaggerActivityComponent.builder()
            .cloudApplicationComponent(cloudApplicationComponent)
            .activityModule(new ActivityModule())
            .build();
    }

    /**
     * Subclasses that may be shown without an account return false to skip the onRestart redirect.
     */
    protected boolean allowLoggedInOnly() {
        return true;
    }
}
