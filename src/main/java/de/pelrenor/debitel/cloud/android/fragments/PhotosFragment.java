package de.pelrenor.debitel.cloud.android.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.Loader;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.activities.ImageSliderPagerActivity;
import de.pelrenor.debitel.cloud.android.activities.SlideshowSettingsActivity;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.FileListSearchableFragment;
import de.pelrenor.debitel.cloud.android.ui.files.photos.PhotosComponent;
import de.pelrenor.debitel.cloud.android.ui.files.photos.PhotosModule;

/**
 * A Fragment that lists all photos of the cloud, newest first. The list comes from the server's
 * photo listing (PhotosViewModel); a photo opens in the image viewer, and the menu starts a
 * slideshow over all photos.
 */
public class PhotosFragment extends FileListSearchableFragment<PhotosComponent, ActivityComponent> {

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackScreenView(getActivity(), R.string.track_page_photos);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // With the drawer open the list adds no items at all.
        if (!isDrawerOpen()) {
            inflater.inflate(R.menu.photos, menu);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem slideshowItem = menu.findItem(R.id.action_slideshow);
        if (slideshowItem != null) {
            // A slideshow needs at least one photo.
            slideshowItem.setEnabled(getListAdapter() != null && getListAdapter().getCount() > 0);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        super.onLoadFinished(loader, cursor);
        // The slideshow item follows the rows that arrived.
        if (isAdded()) {
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_slideshow) {
            Bundle args = getArguments();
            startActivity(SlideshowSettingsActivity.getLaunchIntent(getActivity(), -1,
                    getDbQueryWhereClause(args), getDbQuerySelectionArgs(args), getDbQuerySortOrder()));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupEmptyStateView() {
        super.setupEmptyStateView();
        mEmptyStateTitle.setText(R.string.photos_is_empty_title);
        mEmptyStateDescription.setText(R.string.photos_is_empty_desc);
    }

    @Override
    public void showEmptyStateView() {
        mEmptyStateTitle.setText(R.string.photos_is_empty_title);
        super.showEmptyStateView();
        mEmptyStateDescription.setText(R.string.photos_is_empty_desc);
        mEmptyStateDescription.setVisibility(View.VISIBLE);
    }

    /**
     * A photo opens in the image viewer, which swipes through the photos of this list.
     */
    @Override
    protected void handleFileClicked(Cursor selectedFile) {
        long fileId = selectedFile.getLong(selectedFile.getColumnIndex("_id"));
        Bundle args = getArguments();
        Intent intent = ImageSliderPagerActivity.getLaunchIntent(getActivity(), fileId,
                getDbQueryWhereClause(args), getDbQuerySelectionArgs(args), getDbQuerySortOrder());
        startActivity(intent);
    }

    @Override
    public String getDbQueryWhereClause(Bundle arguments) {
        // The photo bit of file_type; rows of other types stay out even while a folder listing
        // has stored them.
        return ImageSliderPagerActivity.PHOTO_SELECTION + super.getDbQueryWhereClause(arguments);
    }

    @Override
    public String[] getDbQuerySelectionArgs(Bundle arguments) {
        return new String[0];
    }

    @Override
    @NonNull
    public String getDbQuerySortOrder() {
        return ImageSliderPagerActivity.PHOTO_SORT_ORDER;
    }

    @Override
    protected void onInject(PhotosComponent component) {
        component.inject(this);
    }

    @Override
    public PhotosComponent setupComponent(ActivityComponent parentComponent) {
        return parentComponent.plus(new PhotosModule());
    }
}
