package de.pelrenor.debitel.cloud.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SearchView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Styles an appcompat {@link SearchView} and moves its query in and out. The inner views are
 * looked up by the appcompat ids (search_plate, search_close_btn, search_src_text); a view that
 * is not found is left alone.
 */
public class SearchViewUtils {

    private final SearchView searchView;

    public SearchViewUtils(SearchView searchView) {
        this.searchView = searchView;
    }

    private <V extends View> V findInner(String idName) {
        final Context context = searchView.getContext();
        final int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        if (id == 0) {
            return null;
        }
        //noinspection unchecked
        return (V) searchView.findViewById(id);
    }

    public void setSearchPlateBackground(@DrawableRes int drawableRes) {
        final View plate = findInner("search_plate");
        if (plate != null) {
            plate.setBackgroundResource(drawableRes);
        }
    }

    public void setSearchCloseButton(@DrawableRes int drawableRes) {
        final ImageView closeButton = findInner("search_close_btn");
        if (closeButton != null) {
            closeButton.setImageResource(drawableRes);
        }
    }

    /**
     * Puts the icon in front of the current query hint, the way the framework search view shows
     * its magnifier inside the text field.
     */
    public void setSearchHintIcon(Context context, @DrawableRes int drawableRes) {
        final TextView textView = findInner("search_src_text");
        final Drawable icon = ContextCompat.getDrawable(context, drawableRes);
        if (textView == null || icon == null) {
            return;
        }

        final int size = (int) (textView.getTextSize() * 1.25);
        icon.setBounds(0, 0, size, size);

        final CharSequence hint = searchView.getQueryHint();
        final SpannableStringBuilder builder = new SpannableStringBuilder("   ");
        builder.setSpan(new ImageSpan(icon), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (hint != null) {
            builder.append(hint);
        }
        textView.setHint(builder);
    }

    /**
     * Shows the given query in the search view. A non-empty query expands the menu item first,
     * so the text is visible; with submit the query is also sent as a search.
     */
    public void injectQuery(MenuItem searchMenuItem, String query, boolean submit) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        if (searchMenuItem != null && !searchMenuItem.isActionViewExpanded()) {
            searchMenuItem.expandActionView();
        }
        searchView.setQuery(query, submit);
    }

    public String extractQuery() {
        final CharSequence query = searchView.getQuery();
        return query == null ? "" : query.toString();
    }

    public void clearFocus() {
        searchView.clearFocus();
    }
}
