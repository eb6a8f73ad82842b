package de.pelrenor.debitel.cloud.android.fragments.abstracts;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import de.elnonix.dagger2.app.DaggerListFragment;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.MainActivity;
import de.pelrenor.debitel.cloud.android.fragments.TaskFragment;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.CloudDialogFragment;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;

import javax.inject.Inject;

/**
 * Base class for Fragments containing a {@link android.widget.ListView}}.
 * <p>
 * Extend this class and get access to members below.
 */
public abstract class CloudListFragment<FC, ActC> extends DaggerListFragment<FC, ActC> {

    @Inject
    protected Tracker tracker;
    @Inject
    protected ConnectivityMonitor connectivityMonitor;

    private TaskFragment mTaskFragment;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same tag as in CloudFragment, so list and plain fragments share one retained
        // TaskFragment.
        if (mTaskFragment == null) {
            mTaskFragment = ((TaskFragment) getFragmentManager().findFragmentByTag("i am a retained task fragment"));

            if (mTaskFragment == null) {
                mTaskFragment = new TaskFragment();
                // commit() is asynchronous, so findFragmentByTag may not see this fragment until
                // the transaction has run.
                getFragmentManager().beginTransaction()
                        .add(mTaskFragment, "i am a retained task fragment").commit();
            }
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The component is requested before the title is set, after the base class's own
        // onActivityCreated.
        getComponent();

        // Here the title is set in onActivityCreated, whereas CloudFragment sets it in onAttach.
        // Either way, arguments are needed under MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setNewTitle(getArguments().getString("de.pelrenor.debitel.cloud.android.args.title"));
        }
    }

    /**
     * Check if the application drawer is open or closed
     *
     * @return true if the drawer is open, false otherwise
     */
    public boolean isDrawerOpen(){
        // Outside MainActivity there is no drawer, so it is reported as closed.
        if(getActivity() instanceof MainActivity){
            return ((MainActivity) getActivity()).isDrawerOpen();
        }
        return false;
    }

    /**
     * Replace the {@link Fragment} displayed in R.id.container with the one which is passed in this
     * method.
     */
    public void navigateFragment(final Fragment nextFragment) {
        final FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // The back stack entry lets Back return to this fragment. Committing with state loss
            // avoids a throw after state is saved, but the change may be missing after a restore.
            // Nothing happens when the fragment has no manager.
            fragmentManager.beginTransaction().addToBackStack(null)
                    .replace(R.id.container, nextFragment).commitAllowingStateLoss();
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
            // Unchecked cast. A dialog under "cloud_dialog" of another type fails at the caller's
            // assignment.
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
        // Null when no dialog is showing, or when the fragment has no manager.
        if (dialog != null) {
            dialog.setProgressVisibility(visibility);
        }
    }
}
