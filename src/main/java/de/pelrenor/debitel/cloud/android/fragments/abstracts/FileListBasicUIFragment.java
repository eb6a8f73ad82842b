package de.pelrenor.debitel.cloud.android.fragments.abstracts;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.common.base.Optional;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.MainActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base for file lists that manage their own progress indicator, list container and empty state.
 * The bound views are valid from onViewCreated until onDestroyView.
 */
public abstract class FileListBasicUIFragment<FC, ActC> extends CloudListFragment<FC, ActC> {

    protected static final Logger LOG = LoggerFactory.getLogger("fragment_file_list");

    /**
     * This {@link View} is responsible for showing a message to the user if the contents of the
     * list is empty.
     */
    @BindView(android.R.id.empty)
    View mEmptyView;
    /**
     * This {@link View} is responsible for wrapping all views which point toward an empty list.
     */
    @BindView(R.id.empty_state_frame)
    protected FrameLayout mEmptyStateWrapper;
    /**
     * The background image of the empty state.
     */
    @BindView(android.R.id.background)
    protected ImageView mEmptyStateBackgroundImage;
    /**
     * The title of the empty state.
     */
    @BindView(android.R.id.title)
    protected TextView mEmptyStateTitle;
    /**
     * The description of why the empty state is shown.
     */
    @BindView(android.R.id.summary)
    protected TextView mEmptyStateDescription;
    /**
     * The "more information" link which launches {@link #getInformationActivityLaunchIntent()} if
     * one is present.
     */
    @BindView(android.R.id.button1)
    protected TextView mEmptyStateMoreInformation;
    /**
     * Header view of the empty state, hidden by default.
     */
    @BindView(R.id.header_up)
    protected View mEmptyStateHeaderUp;

    /**
     * This {@link View} is the parent view of the
     * {@link #mEmptyView} AND the list of this fragment.
     */
    @BindView(R.id.listContainer)
    View mListContainer;

    /**
     * This {@link View} is responsible for showing a circular progress indicator.
     */
    @BindView(R.id.progressContainer)
    View mProgressContainer;

    /**
     * State whether {@link #setupListHeaders()} has already been called for the current view.
     */
    private boolean mAdapterInitialized;

    /**
     * Whether the list (rather than the progress indicator) is currently shown.
     */
    private boolean mListShown;

    /**
     * The floating action button, only inflated if {@link #hasFloatingActionButton()} returns true.
     */
    @BindView(R.id.fab)
    protected FloatingActionButton fabAdd;

    private Unbinder unbinder;

    /**
     * Inflate the file list layout and, if requested, the floating action button.
     *
     * @return the inflated view
     * @see android.support.v4.app.ListFragment#onCreateView(LayoutInflater,
     * ViewGroup, Bundle)
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The layout has to provide every bound view except the floating action button, which is
        // added only when requested.
        final View root = inflater.inflate(R.layout.fragment_files, container, false);

        if(hasFloatingActionButton()){
            // attachToRoot is true, so the button becomes a child of root. root therefore has to
            // be a ViewGroup.
            inflater.inflate(R.layout.layout_fab, (ViewGroup) root, true);
        }

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        // Bound after the base class has set up its view, so the list and the bound views are both
        // in place from here on.
        unbinder = ButterKnife.bind(this, view);

        // The flag assumes the list is visible after inflation. setListShown skips a call whose
        // state equals the flag, so an immediate setListShown(true) does nothing.
        mListShown = true;

        // Runs after binding, because it uses the bound empty-state views.
        setupEmptyStateView();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // outside the MainActivity, set the activity title from the arguments
        if(!(getActivity() instanceof MainActivity)) {
            // The default "" makes a missing key behave like an empty title, which leaves the
            // activity title unchanged.
            final String title = getArguments().getString("de.pelrenor.debitel.cloud.android.args.title", "");
            if(!TextUtils.isEmpty(title)) {
                getActivity().setTitle(title);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Reset so the next view starts over: it shows the list, and headers are set up again on
        // the next setListAdapter.
        mListShown = false;
        mAdapterInitialized = false;
        // Nulls the bound views before the base class destroys the view.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * On the first invocation of this method, will setup the list headers.
     */
    @Override
    public void setListAdapter(final ListAdapter adapter) {
        // Headers are added once per view and before the first adapter is attached, because a
        // ListView expects header views before setAdapter.
        if (!mAdapterInitialized) {
            setupListHeaders();
        }

        mAdapterInitialized = true;
        super.setListAdapter(adapter);
    }

    @Override
    public void setListShown(final boolean shown) {
        setListShown(shown, true);
    }

    @Override
    public void setListShownNoAnimation(final boolean shown) {
        setListShown(shown, false);
    }

    /**
     * Control the visibility state of the progress bar.
     *
     * @param shown true to show the list, false to show the progress
     * @param animate true to animate this event, false otherwise
     */
    private void setListShown(final boolean shown, final boolean animate) {
        // Without the bound containers, the base ListFragment handles visibility itself.
        if (mProgressContainer == null || mListContainer == null) {
            if(animate) {
                super.setListShown(shown);
            }else {
                super.setListShownNoAnimation(shown);
            }
            return;
        }

        // Repeating the current state neither restarts animations nor touches visibility.
        if (this.mListShown == shown) {
            /* do nothing, we're already there */
            return;
        }

        mListShown = shown;

        if (shown) {
            if (animate) {
                // Cross-fade: the progress indicator fades out while the list fades in.
                mProgressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out_short));
                mListContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_short));
            } else {
                // Stops any fade still running, so the visibility change takes effect at once.
                mProgressContainer.clearAnimation();
                mListContainer.clearAnimation();
            }

            mProgressContainer.setVisibility(View.GONE);
            mListContainer.setVisibility(View.VISIBLE);
        } else {
            if (animate) {
                // Reverse cross-fade: the progress indicator fades in while the list fades out.
                mProgressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_short));
                mListContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out_short));
            } else {
                mProgressContainer.clearAnimation();
                mListContainer.clearAnimation();
            }

            mProgressContainer.setVisibility(View.VISIBLE);
            mListContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Get the {@link View} that is shown when the list of this fragment
     * is empty.
     *
     * @return the empty view
     */
    public View getEmptyView() {
        return mEmptyView;
    }

    /**
     * Get the {@link View} that is the parent of the empty view and the
     * list of this fragment.
     *
     * @return the list container
     */
    public View getListContainer() {
        return mListContainer;
    }

    /**
     * Simple method to return the {@link AbsListView} that this
     * fragment contains.
     *
     * @return the list view of this fragment
     */
    public AbsListView getAbsListView() {
        return this.getListView();
    }

    /**
     * Called once before the first list adapter is set for the current view; override to add list
     * headers.
     */
    public void setupListHeaders() {};

    /**
     * Label this method as open for extension as it might or might not be necessary to overwrite it.
     */
    public void setupEmptyStateView() {
        // The header is hidden by default. An override can show it after calling super.
        mEmptyStateHeaderUp.setVisibility(View.GONE);

        // setup click listener onto information link if available within child fragment
        mEmptyStateMoreInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Asked at click time, so a subclass can return a different intent depending on
                // its current state.
                final Optional<Intent> informationActivityLaunchIntent = getInformationActivityLaunchIntent();

                if (informationActivityLaunchIntent.isPresent()) {
                    startActivity(informationActivityLaunchIntent.get());
                }
            }
        });
    };

    /**
     * Read during onCreateView. Return true to have the floating action button inflated into the
     * root view.
     */
    protected boolean hasFloatingActionButton(){
        return false;
    }

    /**
     * @return the intent launched by the "more information" link, absent by default
     */
    protected Optional<Intent> getInformationActivityLaunchIntent() {
        // Absent means a click on the "more information" link does nothing.
        return Optional.absent();
    };
}
