/*
 * Lists the navigation drawer entries in enum order, each with its text and start icon, and marks
 * the selected one as activated. Each entry creates its own screen. The files and shares entries
 * use their fragments' factories. Every other entry builds an argument Bundle with title, file
 * context and top-fragment flag, then instantiates its fragment class by name.
 */
package de.pelrenor.debitel.cloud.android.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.fragments.DocumentsFragment;
import de.pelrenor.debitel.cloud.android.fragments.FavoritesFragment;
import de.pelrenor.debitel.cloud.android.fragments.FilesFragment;
import de.pelrenor.debitel.cloud.android.fragments.MusicFragment;
import de.pelrenor.debitel.cloud.android.fragments.PhotosFragment;
import de.pelrenor.debitel.cloud.android.fragments.SettingsFragment;
import de.pelrenor.debitel.cloud.android.fragments.SharesHostFragment;
import de.pelrenor.debitel.cloud.android.utils.FileContext;

/**
 * The entries of the navigation drawer, one row per {@link NavigationItem}.
 */
public class NavigationAdapter extends BaseAdapter {

    /**
     * The screens of the drawer. Each opens its fragment with the arguments every file list reads:
     * the title, the {@link FileContext} of the entry (the root folder, or a typed view with its
     * file type) and the top-fragment flag.
     */
    public enum NavigationItem {
        /**
         * Declaration order fixes the drawer row order and each row's id, which is the ordinal.
         */
        FILES(R.string.nav_files, R.drawable.ic_files_folder, FilesFragment.class),
        PHOTOS(R.string.nav_photos, R.drawable.ic_files_image, PhotosFragment.class),
        MUSIC(R.string.nav_music, R.drawable.ic_files_music, MusicFragment.class),
        DOCS(R.string.nav_docs, R.drawable.ic_files_document, DocumentsFragment.class),
        FAVORITES(R.string.nav_favorites, R.drawable.ic_files_favorite, FavoritesFragment.class),
        SHARES(R.string.nav_shares, R.drawable.ic_files_share, SharesHostFragment.class),
        SETTINGS(R.string.settings_title, R.drawable.ic_settings, SettingsFragment.class);

        private final int textResId;
        private final int iconResId;
        private final Class<? extends Fragment> fragmentClass;

        NavigationItem(@StringRes int textResId, @DrawableRes int iconResId, Class<? extends Fragment> fragmentClass) {
            this.textResId = textResId;
            this.iconResId = iconResId;
            this.fragmentClass = fragmentClass;
        }

        @StringRes
        public int getTextResId() {
            return textResId;
        }

        @DrawableRes
        public int getIconResId() {
            return iconResId;
        }

        public Class<? extends Fragment> getFragmentClass() {
            return fragmentClass;
        }

        /**
         * FILES and SHARES delegate to their factories with this item; the remaining five share
         * the generic branch.
         */
        public Fragment createFragment(Context context) {
            switch (this) {
                case FILES:
                    return FilesFragment.newInstance(context, this);
                case SHARES:
                    return SharesHostFragment.newInstance(context, this);
                default:
                    final Bundle args = new Bundle();
                    // The title is resolved to a string now, so it follows the locale at creation
                    // time.
                    args.putString("de.pelrenor.debitel.cloud.android.args.title", context.getString(textResId));
                    // FileContext is built from this item.
                    args.putParcelable("de.pelrenor.debitel.cloud.android.args.file_context", new FileContext(context, this));
                    args.putBoolean("de.pelrenor.debitel.cloud.android.args.is_top_fragment", true);
                    // Fragment.instantiate creates the class through its public no-argument
                    // constructor and attaches args.
                    return Fragment.instantiate(context, fragmentClass.getName(), args);
            }
        }
    }

    private final LayoutInflater inflater;
    /**
     * The values are copied once, so position and ordinal coincide.
     */
    private final NavigationItem[] items = NavigationItem.values();
    /**
     * Null until set, and then no row is activated.
     */
    private NavigationItem selectedItem;

    public NavigationAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setSelectedItem(NavigationItem item) {
        selectedItem = item;
        // Redraws the rows so the activated state moves to the new item.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public NavigationItem getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return items[position].ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; a new row is inflated with the parent's layout params but is
        // not attached.
        final View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_navigation, parent, false);
        final NavigationItem item = getItem(position);
        // list_item_navigation must contain a TextView with the id android.R.id.text1.
        final TextView textView = (TextView) view.findViewById(android.R.id.text1);
        textView.setText(item.getTextResId());
        // The icon goes at the start, and the zeros clear any drawable on the other sides.
        textView.setCompoundDrawablesWithIntrinsicBounds(item.getIconResId(), 0, 0, 0);
        // Setting false on the other rows also resets a recycled row that was activated.
        view.setActivated(item == selectedItem);
        return view;
    }
}
