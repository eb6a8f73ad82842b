/*
 * Binds file-list cursor rows to views through a custom ViewBinder that switches on the column
 * name. The merged info text goes into a transfer flipper, which is reset and then registered with
 * the transfer observer for the row's _id. The mime type picks an icon, and where a thumbnail URL
 * is present the image loader fetches it with that icon as placeholder. The favourite flag shows
 * or hides a mark. Columns the binder does not handle fall back to SimpleCursorAdapter's default
 * binding.
 */
package de.pelrenor.debitel.cloud.android.adapters;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.content.FileTransferObserver;
import de.pelrenor.debitel.cloud.android.download.ImageLoader;
import de.pelrenor.debitel.cloud.android.download.Options;
import de.pelrenor.debitel.cloud.android.utils.MimeType;
import de.pelrenor.debitel.cloud.android.widget.FileObserverViewFlipper;

/**
 * Cursor adapter of the file lists. Each column of {@code from} fills the view of {@code to} at
 * the same index: display_name a text, merged_file_info the first child of the transfer flipper
 * (which then follows the row's transfer), mime_type the icon (the thumbnail where the row has
 * one), is_favorite the favourite mark.
 */
public class FilesAdapter extends SimpleCursorAdapter {

    private final Activity activity;
    private final ImageLoader imageLoader;
    private final FileTransferObserver fileTransferObserver;

    public FilesAdapter(Activity activity, ImageLoader imageLoader, int layout, Cursor cursor,
                        String[] from, int[] to, FileTransferObserver fileTransferObserver) {
        // Flags 0 registers no content observer, so new data reaches the list only through a
        // swapped or changed cursor.
        super(activity, layout, cursor, from, to, 0);
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.fileTransferObserver = fileTransferObserver;
        setViewBinder(new FileViewBinder());
    }

    @Override
    public Cursor getItem(int position) {
        return (Cursor) super.getItem(position);
    }

    /**
     * Whether the row at the adapter position may be opened or selected: it has to exist and hold
     * a file the server knows (files still being uploaded have local, negative ids).
     */
    public boolean canBeUsedForInteraction(int position) {
        // Out-of-range positions give false before the cursor is moved.
        if (position < 0 || position >= getCount()) {
            return false;
        }
        // getItemId returns the row's _id column.
        return getItemId(position) >= 0;
    }

    /**
     * Returns null both when the column is absent from the projection and when its value is null,
     * so a projection without thumbnail_url shows icons only.
     */
    private static String getString(Cursor cursor, String column) {
        final int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private class FileViewBinder implements ViewBinder {
        @Override
        public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
            final String column = cursor.getColumnName(columnIndex);

            // Matching by column name makes the order of from irrelevant; false hands the view to
            // the default binding.
            switch (column) {
                case "merged_file_info":
                    bindFileInfo(view, cursor, columnIndex);
                    return true;
                case "mime_type":
                    bindIcon((ImageView) view, cursor, columnIndex);
                    return true;
                case "is_favorite":
                    // Any nonzero value counts as favourite.
                    bindFavorite((ImageView) view, cursor.getInt(columnIndex) != 0);
                    return true;
                default:
                    return false;
            }
        }
    }

    private void bindFileInfo(View view, Cursor cursor, int columnIndex) {
        // A null info value is shown as an empty text.
        final String info = cursor.isNull(columnIndex) ? "" : cursor.getString(columnIndex);

        if (view instanceof FileObserverViewFlipper) {
            final FileObserverViewFlipper flipper = (FileObserverViewFlipper) view;
            final View infoView = flipper.getChildAt(0);
            if (infoView instanceof TextView) {
                ((TextView) infoView).setText(info);
            }
            // A recycled flipper may still show another row's transfer child, so it returns to the
            // info view before it starts tracking this row's id.
            flipper.setDisplayedChild(0);
            flipper.setFileIdToTrack(cursor.getLong(cursor.getColumnIndex("_id")));
            if (fileTransferObserver != null) {
                // Without an observer, the flipper only ever shows the info text.
                fileTransferObserver.registerCallback(flipper);
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setText(info);
        }
    }

    private void bindIcon(ImageView imageView, Cursor cursor, int columnIndex) {
        final String mimeType = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        // The icon serves as the final image or as the placeholder while a thumbnail loads.
        final int iconRes = MimeType.getDrawableResourceFromMimeType(mimeType);
        final String thumbnailUrl = getString(cursor, "thumbnail_url");

        // Folders always get their icon, even when the row carries a thumbnail URL.
        if (imageLoader != null && !TextUtils.isEmpty(thumbnailUrl) && !MimeType.from(mimeType).matches(MimeType.FOLDER)) {
            imageLoader.loadImage(thumbnailUrl, imageView, loadDrawable(iconRes),
                    new Options.Builder()
                            .shouldCrop(true)
                            .respectRestrictMobileDataRestriction(true)
                            .build());
        } else {
            if (imageLoader != null) {
                // The view may be recycled from a row whose thumbnail is still loading.
                imageLoader.cancel(imageView);
            }
            imageView.setImageResource(iconRes);
        }
    }

    private Drawable loadDrawable(int resId) {
        // When VectorDrawableCompat.create returns null, ContextCompat loads the resource instead.
        final Drawable vector = VectorDrawableCompat.create(activity.getResources(), resId, activity.getTheme());
        return vector != null ? vector : ContextCompat.getDrawable(activity, resId);
    }

    private void bindFavorite(ImageView imageView, boolean isFavorite) {
        if (isFavorite) {
            imageView.setImageResource(R.drawable.ic_files_favorite);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setImageDrawable(null);
            // INVISIBLE keeps the mark's space, so rows with and without favourites line up the
            // same.
            imageView.setVisibility(View.INVISIBLE);
        }
    }
}
