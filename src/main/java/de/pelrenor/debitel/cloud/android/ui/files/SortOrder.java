/*
 * Each order pairs an SQL ORDER BY fragment with an arrow icon and a menu item id. Each menu item
 * is shared by two orders that differ only in direction. Name sorts use the localized collation.
 */
package de.pelrenor.debitel.cloud.android.ui.files;

import de.pelrenor.debitel.cloud.android.R;

public enum SortOrder {
    ALPHABETIC_DESCENDING("name COLLATE LOCALIZED DESC", R.drawable.ic_action_arrow_up, R.id.action_sort_alphabetical),
    ALPHABETIC_ASCENDING("name COLLATE LOCALIZED ASC", R.drawable.ic_action_arrow_down, R.id.action_sort_alphabetical),
    DATE_DESCENDING("last_modified DESC", R.drawable.ic_action_arrow_down, R.id.action_sort_date),
    DATE_ASCENDING("last_modified ASC", R.drawable.ic_action_arrow_up, R.id.action_sort_date),
    SIZE_DESCENDING("size DESC", R.drawable.ic_action_arrow_down, R.id.action_sort_size),
    SIZE_ASCENDING("size ASC", R.drawable.ic_action_arrow_up, R.id.action_sort_size);

    public final String dbSortClause;
    public final int iconDrawableResourceId;
    public final int menuItemId;

    SortOrder(String dbSortClause, int iconDrawableResourceId, int menuItemId) {
        this.dbSortClause = dbSortClause;
        this.iconDrawableResourceId = iconDrawableResourceId;
        this.menuItemId = menuItemId;
    }
}
