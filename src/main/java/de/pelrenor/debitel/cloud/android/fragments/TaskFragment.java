/*
 * Runs Callables in the background with Bolts Tasks and hands each outcome to the activity or
 * fragment that started it, on the main thread. startTask stores only the tag or id of the caller.
 * The caller is looked up again when the task finishes, so a listener rebuilt after a
 * configuration change still receives the result, and a missing one is skipped. The fragment keeps
 * its instance across configuration changes, so tasks that are still running outlive activity
 * recreation. Each chain is callable, then the response listener, then an error-logging step.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import de.elnonix.dagger2.app.DaggerFragment;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.FragmentComponent;
import de.pelrenor.debitel.cloud.android.dagger.modules.EmptyModule;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.TaskFragmentCallback;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A non-UI fragment, retaining its state across configuration changes, that manages executing
 * {@link Callable}
 */
public class TaskFragment extends DaggerFragment<FragmentComponent, ActivityComponent> {

    private final static Logger LOG = LoggerFactory.getLogger("task_fragment");

    /**
     * Last step of every chain; it logs only when the response-listener step before it faulted and
     * always yields null.
     */
    private Continuation mTaskListenerErrorHandler = new Continuation() {
        @Override
        public Object then(final Task task) throws Exception {
            if (task.isFaulted()) {
                LOG.error("Error executing task listener: " + task, task.getError());
            }

            return null;
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // keep this fragment across configuration changes
        setRetainInstance(true);
    }

    @Override
    protected void onInject(final FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public FragmentComponent setupComponent(final ActivityComponent parent) {
        return parent.plus(new EmptyModule());
    }

    // remember the listener by tag or id so it can be looked up again once the task completes
    private TaskResponseListener createTaskResponseListener(final int requestCode,
                                                            final TaskFragmentCallback listener) {
        // Only fragment listeners are remembered by tag or id; any other listener is remembered
        // through R.id.activity_id and later resolved to the activity.
        final boolean isFragment = listener instanceof Fragment;
        String targetFragmentTag = null;
        // This marker tells findActiveListener to look at the hosting activity rather than the
        // fragment manager.
        int targetFragId = R.id.activity_id;

        if (isFragment) {
            final Fragment asFragment = (Fragment) listener;

            targetFragmentTag = asFragment.getTag();
            // If the target fragment has a tag, we'll use that to find it later.
            // If it doesn't, we'll assume it has a non-conflicting Id.
            if (TextUtils.isEmpty(targetFragmentTag)) {
                // Used only when the tag is null or empty; a fragment with a tag is always found
                // by that tag.
                targetFragId = asFragment.getId();
                // Only -1 and 0 are rejected here. Any other id is later passed to findFragmentById.
                if (targetFragId == -1 || targetFragId == 0) {
                    throw new IllegalArgumentException("Target fragments must be identifiable"
                            + "either by Tag or Id. " + "id=" + targetFragId + " tag=" + targetFragmentTag);
                }
            }
        }

        // Only the tag, id and request code are kept, not the listener object itself, so a
        // destroyed listener is not held during the task.
        return new TaskResponseListener(targetFragmentTag, targetFragId, requestCode);
    }

    /**
     * The Task returned ends with the error-logging step, so its result is null; outcomes reach
     * callers only through onTaskComplete or onTaskException.
     */
    public Task startTask(final int requestCode, final ICallableFactory callableFactory,
                          final TaskFragmentCallback listener) {
        final TaskResponseListener wrapper = createTaskResponseListener(requestCode, listener);
        // The factory receives the same request code that the listener later gets back, so one
        // factory can serve several kinds of request.
        final Callable callable = callableFactory.createCallable(requestCode);

        return Task.callInBackground(callable).continueWith(wrapper).continueWith(mTaskListenerErrorHandler);
    }

    /**
     * To be used by classes which call
     * {@link TaskFragment#startTask(int, ICallableFactory, TaskFragmentCallback)}
     */
    public interface ICallableFactory<T> {
        /**
         * code is the request code passed to startTask.
         */
        Callable<T> createCallable(final int code);
    }

    /**
     * Continuation that runs after the background Callable and forwards its outcome to the
     * listener it finds.
     */
    protected class TaskResponseListener extends ResponseListener implements Continuation {
        public TaskResponseListener(final String targetFragmentTag, final int targetFragId,
                                    final int requestCode) {
            super(targetFragmentTag, targetFragId, requestCode);
        }

        @Override
        public Object then(final Task task) throws Exception {
            // Delivery is posted to the main looper because the listener callbacks touch fragments
            // and views.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    final int targetFragId = TaskResponseListener.this.targetFragId;
                    final String targetFragmentTag = TaskResponseListener.this.targetFragmentTag;
                    // The lookup runs at delivery time, not at start; if no listener is found, the
                    // outcome is dropped without a callback.
                    final TaskFragmentCallback listener = findActiveListener(targetFragmentTag,
                            targetFragId);

                    if (listener != null) {
                        // A faulted task goes to onTaskException; a completed one, including a
                        // null result, goes to onTaskComplete.
                        if (task.isFaulted()) {
                            listener.onTaskException(requestCode, task);
                        } else {
                            listener.onTaskComplete(requestCode, task);
                        }
                    }
                }
            });

            // The result is passed on to the next step of the chain, whether or not the posted
            // delivery has run yet.
            return task.getResult();
        }
    }

    /**
     * Holds the data that identifies a listener: a tag, or else an id, together with the request
     * code.
     */
    protected class ResponseListener {
        String targetFragmentTag;
        int targetFragId;
        int requestCode;

        public ResponseListener(final String targetFragmentTag, final int targetFragId,
                                final int requestCode) {
            this.targetFragmentTag = targetFragmentTag;
            this.targetFragId = targetFragId;
            this.requestCode = requestCode;
        }

        /**
         * Returns null when this fragment is not added or has no fragment manager; otherwise a
         * non-empty tag is looked up by tag, R.id.activity_id resolves to the activity, and any
         * other id is looked up by id.
         */
        protected TaskFragmentCallback findActiveListener(final String targetFragmentTag,
                                                          final int targetFragId) {

            if (TaskFragment.this.isAdded()) {
                final FragmentManager fragmentManager = TaskFragment.this.getFragmentManager();

                if (fragmentManager != null) {
                    // find the activity or fragment that knows about this request
                    // If the id is R.id.activity_id, pull the TaskFragmentCallback
                    // from the activity.
                    if (TextUtils.isEmpty(targetFragmentTag)) {
                        if (targetFragId == R.id.activity_id) {
                            final FragmentActivity activity = TaskFragment.this.getActivity();
                            // A recreated activity may no longer implement the callback; then
                            // nothing is delivered and a warning is logged.
                            if (!(activity instanceof TaskFragmentCallback)) {
                                LOG.warn("activity is not an instance of TaskFragmentCallback."
                                        + "Did" + "you switch it during request execution?");
                                return null;
                            } else {
                                return (TaskFragmentCallback) activity;
                            }
                        } else {
                            // The fragment that is found must implement TaskFragmentCallback
                            // because it is cast directly; a null result stays null.
                            return (TaskFragmentCallback) fragmentManager.findFragmentById(targetFragId);
                        }
                    } else {
                        return (TaskFragmentCallback) fragmentManager
                                .findFragmentByTag(targetFragmentTag);
                    }
                }
            }

            LOG.error("FragmentManager is null. Can not find a listener.");
            return null;
        }
    }
}
