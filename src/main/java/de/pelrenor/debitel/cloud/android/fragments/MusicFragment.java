package de.pelrenor.debitel.cloud.android.fragments;

import android.view.View;

import de.pelrenor.debitel.cloud.android.R;

/**
 * A Fragment that lists the music files of the cloud: the file type of its context is 2
 * (see FileContext).
 */
public class MusicFragment extends FileTypeFragment {

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackScreenView(getActivity(), R.string.track_page_music);
    }

    @Override
    public void setupEmptyStateView() {
        super.setupEmptyStateView();
        mEmptyStateTitle.setText(R.string.music_is_empty_title);
        mEmptyStateDescription.setText(R.string.music_is_empty_desc);
    }

    @Override
    public void showEmptyStateView() {
        mEmptyStateTitle.setText(R.string.music_is_empty_title);
        super.showEmptyStateView();
        mEmptyStateDescription.setText(R.string.music_is_empty_desc);
        mEmptyStateDescription.setVisibility(View.VISIBLE);
    }
}
