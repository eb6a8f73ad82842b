package de.pelrenor.debitel.cloud.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.entities.ContentUris;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.fragments.ImageFragment;
import de.pelrenor.debitel.cloud.android.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The image viewer: shows the images of one file list as pages ({@link ImageFragment}) that are
 * swiped through, starting with the image that was opened.
 * <p>
 * Which images belong to the list is given by the database selection of the list (see
 * {@link #getLaunchIntent(Context, long, String, String[], String)}); only rows with the photo bit
 * of file_type set are shown.
 */
public class ImageSliderPagerActivity extends PinEnabledCloudActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final String EXTRA_START_FILE_ID = "de.pelrenor.debitel.cloud.android.extra.START_FILE_ID";
    public static final String EXTRA_SELECTION = "de.pelrenor.debitel.cloud.android.extra.SELECTION";
    public static final String EXTRA_SELECTION_ARGS = "de.pelrenor.debitel.cloud.android.extra.SELECTION_ARGS";
    public static final String EXTRA_SORT_ORDER = "de.pelrenor.debitel.cloud.android.extra.SORT_ORDER";

    /**
     * The photo bit of file_type (see File.FILE_TYPE_PHOTO).
     */
    public static final String PHOTO_SELECTION = "file_type & 1 > 0";
    /**
     * The order of the photos screen: newest first.
     */
    public static final String PHOTO_SORT_ORDER = "date DESC, _id DESC";
    private static final String DEFAULT_SORT_ORDER = "name COLLATE LOCALIZED ASC";

    private static final String STATE_CURRENT_FILE_ID = "state_current_file_id";
    private static final String STATE_TOOLBAR_VISIBLE = "state_toolbar_visible";
    private static final int LOADER_ID = 1;

    protected Toolbar toolbar;
    protected ViewPager pager;
    protected ImagePagerAdapter adapter;

    protected final List<File> files = new ArrayList<>();
    protected long currentFileId = -1;
    private boolean firstLoadDone;

    private final BroadcastReceiver imageEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long fileId = intent.getLongExtra(ImageFragment.EXTRA_FILE_ID, -1);
            String action = intent.getAction();
            if (ImageFragment.ACTION_IMAGE_TAPPED.equals(action)) {
                onImageTapped(fileId);
            } else if (ImageFragment.ACTION_FILE_DELETED.equals(action)) {
                onFileDeleted(fileId);
            } else if (ImageFragment.ACTION_FILE_RENAMED.equals(action)) {
                intent.setExtrasClassLoader(File.class.getClassLoader());
                File renamed = intent.getParcelableExtra(ImageFragment.EXTRA_FILE);
                if (renamed != null) {
                    onFileRenamed(renamed);
                }
            }
        }
    };

    /**
     * Opens the viewer on the file with this id, with the images of the list given by its
     * selection (as the list passes it to the content provider; the photo condition is added
     * here).
     */
    public static Intent getLaunchIntent(Context context, long fileId, String selection, String[] selectionArgs, String sortOrder) {
        return getLaunchIntent(context, ImageSliderPagerActivity.class, fileId, selection, selectionArgs, sortOrder);
    }

    /**
     * Shared by the viewer, the slideshow and its settings: the same extras for the same list.
     */
    static Intent getLaunchIntent(Context context, Class<?> activityClass, long startFileId,
                                  String selection, String[] selectionArgs, String sortOrder) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(EXTRA_START_FILE_ID, startFileId);
        intent.putExtra(EXTRA_SELECTION, selection);
        intent.putExtra(EXTRA_SELECTION_ARGS, selectionArgs);
        intent.putExtra(EXTRA_SORT_ORDER, sortOrder);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_slider);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        pager = (ViewPager) findViewById(R.id.pager);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        currentFileId = getIntent().getLongExtra(EXTRA_START_FILE_ID, -1);
        if (savedInstanceState != null) {
            currentFileId = savedInstanceState.getLong(STATE_CURRENT_FILE_ID, currentFileId);
            toolbar.setVisibility(savedInstanceState.getBoolean(STATE_TOOLBAR_VISIBLE, true) ? View.VISIBLE : View.GONE);
        }

        adapter = new ImagePagerAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position >= 0 && position < files.size()) {
                    currentFileId = files.get(position).fileId;
                }
                updateTitle();
                onImageSelected(position);
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction(ImageFragment.ACTION_IMAGE_TAPPED);
        filter.addAction(ImageFragment.ACTION_FILE_DELETED);
        filter.addAction(ImageFragment.ACTION_FILE_RENAMED);
        getLocalBroadcastManager().registerReceiver(imageEventReceiver, filter);

        getSupportLoaderManager().initLoader(LOADER_ID, null, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tracker.trackScreenView(this, getScreenNameResId());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(STATE_CURRENT_FILE_ID, currentFileId);
        outState.putBoolean(STATE_TOOLBAR_VISIBLE, toolbar.getVisibility() == View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        getLocalBroadcastManager().unregisterReceiver(imageEventReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.image_slider, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Back to the list the viewer was opened from; the viewer names no parent activity.
            finish();
            return true;
        } else if (id == R.id.action_slideshow) {
            startActivity(SlideshowSettingsActivity.getLaunchIntent(this, currentFileId,
                    getSelection(), getSelectionArgs(), getSortOrder()));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ---- loading the list

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(this, ContentUris.contentUri(File.class), null,
                getPhotoSelection(), getSelectionArgs(), getSortOrder());
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        List<File> loaded = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                loaded.add(fileFromCursor(cursor));
            } while (cursor.moveToNext());
        }
        setFiles(loaded);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The list was copied out of the cursor, nothing refers to it.
    }

    /**
     * Takes a new list of images. The pages are rebuilt only when the images (not just their
     * names) changed; the shown image stays the same one if it is still in the list.
     */
    protected void setFiles(List<File> loaded) {
        boolean sameImages = loaded.size() == files.size();
        for (int i = 0; sameImages && i < loaded.size(); i++) {
            sameImages = loaded.get(i).fileId == files.get(i).fileId;
        }

        int oldPosition = pager.getCurrentItem();
        files.clear();
        files.addAll(loaded);

        if (files.isEmpty()) {
            // Nothing (left) to show.
            finish();
            return;
        }

        int position = indexOf(currentFileId);
        if (position < 0) {
            // The shown image is gone: its successor takes its place.
            position = Math.min(Math.max(oldPosition, 0), files.size() - 1);
        }
        long fileIdToShow = files.get(position).fileId;

        if (!sameImages) {
            adapter.notifyDataSetChanged();
        }
        // The pager may have moved to another page while it took the new list.
        currentFileId = fileIdToShow;

        boolean firstLoad = !firstLoadDone;
        firstLoadDone = true;
        if (pager.getCurrentItem() != position) {
            pager.setCurrentItem(position, false);
        } else {
            updateTitle();
            if (firstLoad || !sameImages) {
                onImageSelected(position);
            }
        }
        onFilesLoaded(firstLoad);
    }

    protected int indexOf(long fileId) {
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).fileId == fileId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The list's condition and the photo condition.
     */
    private String getPhotoSelection() {
        String selection = getSelection();
        return TextUtils.isEmpty(selection) ? PHOTO_SELECTION : "(" + selection + ") AND " + PHOTO_SELECTION;
    }

    protected String getSelection() {
        String selection = getIntent().getStringExtra(EXTRA_SELECTION);
        return selection != null ? selection.trim() : "";
    }

    protected String[] getSelectionArgs() {
        String[] args = getIntent().getStringArrayExtra(EXTRA_SELECTION_ARGS);
        return args != null ? args : new String[0];
    }

    protected String getSortOrder() {
        String sortOrder = getIntent().getStringExtra(EXTRA_SORT_ORDER);
        return TextUtils.isEmpty(sortOrder) ? DEFAULT_SORT_ORDER : sortOrder;
    }

    /**
     * The columns the pages use; the rest of a File stays at its defaults.
     */
    static File fileFromCursor(Cursor cursor) {
        File file = new File();
        file.fileId = getLong(cursor, "_id");
        file.parentFileId = getLong(cursor, "parent_file_id");
        file.name = getString(cursor, "name");
        file.path = getString(cursor, "path");
        file.etag = getString(cursor, "etag");
        file.size = getLong(cursor, "size");
        file.mtime = getLong(cursor, "last_modified");
        file.mimeType = getString(cursor, "mime_type");
        file.displayName = getString(cursor, "display_name");
        file.mergedFileInfo = getString(cursor, "merged_file_info");
        file.fileType = (int) getLong(cursor, "file_type");
        file.isFavorite = getLong(cursor, "is_favorite") != 0;
        file.hasReminder = getLong(cursor, "has_reminder") != 0;
        file.isEnclosedInSearch = getLong(cursor, "is_search_result") != 0;
        file.publicShareMaxTime = getLong(cursor, "public_share_max_time");
        file.privateShareCount = (int) getLong(cursor, "private_share_count");
        file.isShare = getLong(cursor, "is_share") != 0;
        file.isPendingShare = getLong(cursor, "is_pending_share") != 0;
        file.thumbnailUrl = getString(cursor, "thumbnail_url");
        file.date = getLong(cursor, "date");
        file.hasShare = getLong(cursor, "has_share") != 0;
        file.ownerId = getLong(cursor, "owner_id");
        file.ownerName = getString(cursor, "owner_name");
        file.artist = getString(cursor, "artist");
        file.hasGeoData = getLong(cursor, "has_geo_data") != 0;
        file.shareInfos = new ArrayList<>();
        if (TextUtils.isEmpty(file.displayName)) {
            file.prepareDisplayName();
        }
        return file;
    }

    private static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? "" : cursor.getString(index);
    }

    // ---- events of the pages

    /**
     * A tap shows or hides the toolbar, so the image can be seen on the whole screen.
     */
    protected void onImageTapped(long fileId) {
        toolbar.setVisibility(toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * The page of the deleted image goes away at once; the next image takes its place.
     */
    protected void onFileDeleted(long fileId) {
        int index = indexOf(fileId);
        if (index < 0) {
            return;
        }
        List<File> remaining = new ArrayList<>(files);
        remaining.remove(index);
        if (currentFileId == fileId) {
            currentFileId = remaining.isEmpty() ? -1 : remaining.get(Math.min(index, remaining.size() - 1)).fileId;
        }
        setFiles(remaining);
    }

    protected void onFileRenamed(File renamedFile) {
        int index = indexOf(renamedFile.fileId);
        if (index >= 0) {
            files.set(index, renamedFile);
            updateTitle();
        }
    }

    /**
     * Called when the page at position became the shown one.
     */
    protected void onImageSelected(int position) {
    }

    /**
     * Called after a list was taken; firstLoad is true for the first one.
     */
    protected void onFilesLoaded(boolean firstLoad) {
    }

    protected void updateTitle() {
        ActionBar actionBar = getSupportActionBar();
        int position = indexOf(currentFileId);
        if (actionBar == null || position < 0) {
            return;
        }
        actionBar.setTitle(files.get(position).displayName);
        actionBar.setSubtitle((position + 1) + " / " + files.size());
    }

    /**
     * The viewer's pages offer the file actions; the slideshow's do not.
     */
    protected boolean showFileActions() {
        return true;
    }

    protected int getScreenNameResId() {
        return R.string.track_page_image;
    }

    protected LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(this);
    }

    public long getCurrentFileId() {
        return currentFileId;
    }

    @Override
    protected void onInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * One {@link ImageFragment} per image. When the list changes every page is built anew, so no
     * page keeps showing an image that moved or was deleted.
     */
    protected class ImagePagerAdapter extends FragmentStatePagerAdapter {

        ImagePagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return ImageFragment.newInstance(files.get(position), showFileActions());
        }

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
