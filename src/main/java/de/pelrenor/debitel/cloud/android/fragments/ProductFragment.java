/*
 * Shows one page of the product tour. newInstance stores the page index in the arguments, and
 * onCreateView reads it back and uses it as the index into three parallel resource arrays for the
 * image, the title and the text. getPageCount counts only the titles array, so the image and text
 * arrays need at least as many entries. Dependencies come from the activity component with the
 * empty module added.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.FragmentComponent;
import de.pelrenor.debitel.cloud.android.dagger.modules.EmptyModule;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.CloudFragment;

/**
 * One page of the product tour: a picture, a title and a text, taken at the page's position from
 * the arrays product_tour_images, product_tour_titles and product_tour_texts.
 */
public class ProductFragment extends CloudFragment<FragmentComponent, ActivityComponent> {

    /**
     * The page index is kept under this key in the fragment arguments, so it is still there when
     * the fragment is recreated.
     */
    private static final String ARG_PAGE = "de.pelrenor.debitel.cloud.android.args.PAGE";

    public static ProductFragment newInstance(Context context, int page) {
        // Capacity 1, since the page index is the only entry.
        Bundle arguments = new Bundle(1);
        arguments.putInt(ARG_PAGE, page);
        return (ProductFragment) Fragment.instantiate(context, ProductFragment.class.getName(), arguments);
    }

    /**
     * The number of pages the arrays hold.
     */
    public static int getPageCount(Context context) {
        return context.getResources().getStringArray(R.array.product_tour_titles).length;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_product, container, false);
        // No default is passed, so a missing argument reads as 0, the first page; an index at or
        // past an array's length makes the title or text lookup throw
        // ArrayIndexOutOfBoundsException.
        final int page = getArguments().getInt(ARG_PAGE);

        // getResourceId falls back to the given 0 when the entry at the index is not a resource.
        final TypedArray images = getResources().obtainTypedArray(R.array.product_tour_images);
        ((ImageView) view.findViewById(R.id.product_image)).setImageResource(images.getResourceId(page, 0));
        // The TypedArray is released right after the one lookup it is needed for.
        images.recycle();
        ((TextView) view.findViewById(R.id.product_title)).setText(getResources().getStringArray(R.array.product_tour_titles)[page]);
        ((TextView) view.findViewById(R.id.product_text)).setText(getResources().getStringArray(R.array.product_tour_texts)[page]);
        return view;
    }

    @Override
    protected void onInject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public FragmentComponent setupComponent(ActivityComponent parentComponent) {
        // Every page passes the same static EmptyModule.Instance; no module object is built per
        // page.
        return parentComponent.plus(EmptyModule.Instance);
    }
}
