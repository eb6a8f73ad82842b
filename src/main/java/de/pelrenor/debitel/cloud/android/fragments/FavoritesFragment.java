/*
 * Shows the searchable file list limited to rows whose is_favorite column equals 1, and reloads
 * that list whenever the activity receives the favorites-sync-finished broadcast. The receiver is
 * registered on the activity once the view exists and unregistered before the view is torn down,
 * so reloads arrive only while a view is present. The empty-state texts and the information screen
 * are specific to favorites, and the dependency component is built from the activity component
 * with a favorites module.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.google.common.base.Optional;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.InfoActivity;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.FileListSearchableFragment;
import de.pelrenor.debitel.cloud.android.ui.files.favorites.FavoritesComponent;
import de.pelrenor.debitel.cloud.android.ui.files.favorites.FavoritesModule;

/**
 * A Fragment that lists the files marked as favorite and reloads them when the favorites sync has finished.
 */
public class FavoritesFragment extends FileListSearchableFragment<FavoritesComponent, ActivityComponent> {

    /**
     * Calls reload() for every broadcast delivered to it and ignores the intent's contents; the
     * filter given at registration decides which broadcasts arrive.
     */
    private BroadcastReceiver syncFinishedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reload();
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered on the activity, not the fragment, so the same instance has to be
        // unregistered in onDestroyView, or the activity keeps a reference to this fragment.
        getActivity().registerReceiver(syncFinishedReceiver, new IntentFilter("de.pelrenor.debitel.cloud.android.service.SYNC_FAVORITES_FINISHED"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracks a screen view each time the fragment returns to the foreground, not only when it
        // is first shown.
        tracker.trackScreenView(getActivity(), R.string.track_page_favs);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the superclass tears down the view, pairing with the registration in
        // onViewCreated; unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        getActivity().unregisterReceiver(syncFinishedReceiver);
        super.onDestroyView();
    }

    @Override
    public void setupEmptyStateView() {
        super.setupEmptyStateView();

        mEmptyStateBackgroundImage.setImageResource(R.drawable.bg_empty_favorites);
        mEmptyStateTitle.setText(R.string.favorites_is_empty_title);
        mEmptyStateDescription.setText(R.string.favorites_is_empty_desc);

        mEmptyStateMoreInformation.setVisibility(View.VISIBLE);
        mEmptyStateDescription.setVisibility(View.VISIBLE);
        mEmptyStateMoreInformation.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyStateView() {
        // Unlike setupEmptyStateView, this only resets the texts and visibility; the background
        // image keeps what setup assigned.
        mEmptyStateTitle.setText(R.string.favorites_is_empty_title);
        mEmptyStateDescription.setText(R.string.favorites_is_empty_desc);

        mEmptyStateMoreInformation.setVisibility(View.VISIBLE);
        mEmptyStateDescription.setVisibility(View.VISIBLE);
        mEmptyStateMoreInformation.setVisibility(View.VISIBLE);
    }

    @Override
    protected Optional<Intent> getInformationActivityLaunchIntent() {
        return Optional.of(InfoActivity.getLaunchIntent(getActivity(), R.string.information_screen_favorites_title, "info_favorites.html"));
    }

    @Override
    public String getDbQueryWhereClause(Bundle arguments) {
        // The favorites condition comes first, and the clause the superclass builds from the
        // arguments is appended to it.
        return "is_favorite = 1" + super.getDbQueryWhereClause(arguments);
    }

    @Override
    public String[] getDbQuerySelectionArgs(Bundle arguments) {
        // No placeholder values are supplied for the favorites condition.
        return new String[0];
    }

    @Override
    protected void onInject(FavoritesComponent component) {
        component.inject(this);
    }

    @Override
    public FavoritesComponent setupComponent(ActivityComponent parentComponent) {
        return parentComponent.plus(new FavoritesModule());
    }
}
