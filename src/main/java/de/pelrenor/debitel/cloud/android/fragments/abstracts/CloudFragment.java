package de.pelrenor.debitel.cloud.android.fragments.abstracts;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import de.elnonix.dagger2.app.DaggerFragment;
import de.pelrenor.debitel.cloud.android.activities.MainActivity;
import de.pelrenor.debitel.cloud.android.fragments.TaskFragment;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.CloudDialogFragment;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;

import javax.inject.Inject;

/**
 * Base class for Fragments not wanting to implement a host layout for a {@link android.widget.ListView}.
 */
public abstract class CloudFragment<FC, ActC> extends DaggerFragment<FC, ActC> {
    @Inject
    protected Tracker tracker;
    @Inject
    protected ConnectivityMonitor connectivityMonitor;

    private TaskFragment mTaskFragment;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Under MainActivity the fragment has to be created with arguments. A missing title key
        // passes null to setNewTitle.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setNewTitle(getArguments().getString("de.pelrenor.debitel.cloud.android.args.title"));
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getComponent();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tag is shared with CloudListFragment, so all these fragments reuse one retained
        // TaskFragment per fragment manager.
        if (mTaskFragment == null) {
            mTaskFragment = ((TaskFragment) getFragmentManager()
                    .findFragmentByTag("i am a retained task fragment"));

            // Created only when the manager has none under this tag. Because it is retained, an
            // existing one survives configuration changes and is reused.
            if (mTaskFragment == null) {
                mTaskFragment = new TaskFragment();
                getFragmentManager()
                        .beginTransaction()
                        .add(mTaskFragment, "i am a retained task fragment").commit();
            }
        }
    }

    /**
     * Dismiss the currently displayed {@link CloudDialogFragment}, if any.
     */
    public void dismissCurrentDialog() {
        final DialogFragment fragment = getCurrentDialogFragment();
        if (fragment != null) {
            // Allows state loss, so dismissing after onSaveInstanceState does not throw.
            fragment.dismissAllowingStateLoss();
        }
    }

    /**
     * @param <D> the type of {@link DialogFragment}
     * @return the currently displayed {@link CloudDialogFragment} if it is available, null otherwise
     */
    public <D extends DialogFragment> D getCurrentDialogFragment() {
        final FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // Unchecked cast. If the dialog tagged "cloud_dialog" is not a D, the caller gets a
            // ClassCastException at assignment.
            return ((D) fragmentManager.findFragmentByTag("cloud_dialog"));
        }
        return null;
    }

    /**
     * Set the visibility of the currently displayed {@link CloudDialogFragment} progressbar if one
     * is available.
     *
     * @param visibility valid visibility state, i.e (View.[VISIBLE,INVISIBLE,GONE]
     */
    public void setCurrentDialogProgressVisibility(int visibility) {
        final CloudDialogFragment dialog = getCurrentDialogFragment();
        if (dialog != null) {
            dialog.setProgressVisibility(visibility);
        }
    }
}
