/*
 * Adapts a list of ResolveInfo entries for a grid. Each cell shows the app's label with its icon
 * drawn above it through the compound drawable of a single TextView, and recycled cells are
 * refilled.
 */
package de.pelrenor.debitel.cloud.android.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.pelrenor.debitel.cloud.android.R;

import java.util.List;

/**
 * Grid cells of the activity chooser: each app that can deliver content, shown with its label and
 * its icon above. The item layout needs a TextView with the id android.R.id.text1 (or is one).
 */
public class ActivityChooserAdapter extends ArrayAdapter<ResolveInfo> {

    private final LayoutInflater inflater;
    private final PackageManager packageManager;
    private final int resource;

    public ActivityChooserAdapter(Context context, int resource, List<ResolveInfo> objects) {
        super(context, resource, objects);
        this.inflater = LayoutInflater.from(context);
        this.packageManager = context.getPackageManager();
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled cell is reused. Otherwise the item layout is inflated with the parent's
        // layout params but is not attached to the parent.
        View view = convertView != null ? convertView : inflater.inflate(resource, parent, false);
        // The TextView is either the layout root or its android.R.id.text1 child.
        TextView textView = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(android.R.id.text1);

        ResolveInfo resolveInfo = getItem(position);
        // If the layout has no such TextView, the cell is returned unfilled.
        if (resolveInfo != null && textView != null) {
            textView.setText(resolveInfo.loadLabel(packageManager));
            textView.setGravity(Gravity.CENTER_HORIZONTAL);

            Drawable icon = resolveInfo.loadIcon(packageManager);
            if (icon != null) {
                int size = getContext().getResources().getDimensionPixelSize(R.dimen.activity_chooser_icon_size);
                // setCompoundDrawables draws nothing without bounds, so the icon is sized to a
                // square of the configured dimension.
                icon.setBounds(0, 0, size, size);
            }
            // A null icon clears the top drawable a recycled cell may still carry.
            textView.setCompoundDrawables(null, icon, null, null);
        }

        return view;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever the list order changes.
        return position;
    }
}
