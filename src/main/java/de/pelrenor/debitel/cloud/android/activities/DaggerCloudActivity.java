/*
 * Generic base activity, typed by its activity and application component, that keeps a headless
 * TaskFragment under a fixed tag and can present itself as a dimmed popup. Between onStart and
 * onStop it subscribes to the current account from AccountAccessorProvider. If that stream reports
 * no account, it opens StartActivity and closes this screen. The Up button goes to the declared
 * parent except in MainActivity, and the task callbacks only log warnings.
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
import de.elnonix.mailapi.security.AccountAccessorProvider;
import de.pelrenor.debitel.cloud.android.fragments.TaskFragment;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.TaskFragmentCallback;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for Cloud specific Activities.
 * @param <ActC> Typed ActivityComponent
 * @param <AppC> Typed application component
 */
public abstract class DaggerCloudActivity<ActC, AppC> extends DaggerAppCompatActivity<ActC, AppC>
        implements TaskFragmentCallback {

    protected static final Logger LOG = LoggerFactory.getLogger("dagger_cloud_activity");

    /**
     * A Fragment that might or might not be used by subclasses to create and execute background
     * jobs.
     */
    private TaskFragment taskFragment;
    @Inject protected Tracker tracker;
    @Deprecated
    @Inject protected AccountAccessor accountAccessor;

    /**
     * Package-private so that the member injector in this package can assign it.
     */
    @Inject AccountAccessorProvider accountAccessorProvider;
    /**
     * The subscription is held from onStart to onStop; it is null before the first onStart, or
     * always when the subclass opts out.
     */
    private Disposable accountDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();
        taskFragment = (TaskFragment) fm.findFragmentByTag("i am a retained task fragment");
        if (taskFragment == null) {
            taskFragment = new TaskFragment();
            fm.beginTransaction().add(taskFragment, "i am a retained task fragment").commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (allowInteractionWithThisActivityOnlyIfLoggedIn()) {
            // It subscribes again on every start, so a logout that happened while the screen was
            // stopped is caught on the next start. An empty Optional means there is no account.
            accountDisposable = accountAccessorProvider.getCurrentAccount().subscribe(optional -> {
                if (!optional.isPresent()) {
                    startActivity(new Intent(this, StartActivity.class));
                    finish();
                }
            });
        }
    }

    @Override
    protected void onStop() {
        // Disposing in onStop keeps the callback from starting StartActivity while the screen is
        // in the background; the null check covers subclasses that never subscribed.
        if (accountDisposable != null && !accountDisposable.isDisposed()) {
            accountDisposable.dispose();
        }
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // In MainActivity the press falls through to super instead of navigating up.
                if (!(this instanceof MainActivity)) {
                    NavUtils.navigateUpFromSameTask(this);
                    return true;
                }
        }
        return super.onOptionsItemSelected(item);
    }

    protected void initAsPopup() {
        // The default popup covers 80 percent of each dimension, so a 1080 by 1920 display gives
        // 864 by 1536.
        initAsPopup(0.8f, 0.8f);
    }

    /**
     * Call this before setContentView, because requestWindowFeature is rejected once content is
     * added. Non-negative ratios scale the display size, truncated to whole pixels.
     */
    protected void initAsPopup(float widthRatio, float heightRatio) {

        requestWindowFeature(Window.FEATURE_ACTION_BAR);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);

        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);

        // negative ratios are passed through as layout constants
        if (widthRatio < 0) {
            size.x = (int) widthRatio;
        } else {
            size.x *= widthRatio;
        }

        if (heightRatio < 0) {
            size.y = (int) heightRatio;
        } else {
            size.y *= heightRatio;
        }
        getWindow().setLayout(size.x, size.y);
    }

    /**
     * The fragment's add transaction is committed asynchronously, so right after onCreate it may
     * not be attached yet.
     */
    @Deprecated
    public TaskFragment getTaskFragment() {
        return taskFragment;
    }

    @Override public void onTaskComplete(int taskId, Task task) {
        LOG.warn("onTaskComplete(" + taskId + "," + task + ") called in CloudActivity. " +
                "You should implement your own result handling. This does nothing for you. ");
    }

    @Override public void onTaskException(int taskId, Task task) {
        LOG.warn("onTaskException(" + taskId + "," + task + ") called in CloudActivity. " +
                "You should implement your own error handling. This does nothing for you. ");
    }

    /**
     * Returning false skips the account subscription in onStart.
     */
    protected boolean allowInteractionWithThisActivityOnlyIfLoggedIn() {
        return true;
    }
}
