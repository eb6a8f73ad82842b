/*
 * Shows a local page in a zoomable web view. On first creation it takes the URL from the fragment
 * arguments; on recreation it restores the web view's own saved state instead. The argument lookup
 * prefers a full asset URL and falls back to building an android_asset URL from a file name. The
 * fragment is injected through a fragment component derived from the activity component with an
 * empty module, and the ButterKnife unbinder created in onCreateView is released in onDestroyView.
 */
package de.pelrenor.debitel.cloud.android.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.elnonix.dagger2.app.DaggerFragment;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.FragmentComponent;
import de.pelrenor.debitel.cloud.android.dagger.modules.EmptyModule;
import de.pelrenor.debitel.cloud.android.widget.ZoomableWebView;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A Fragment that hosts a Webview, to load info pages might be placed as local
 * {@link android.webkit.WebView} data
 * <p>
 * An information page might be a privacy information page, a help page or some
 * promotion
 */
public class InfoWithCheckboxFragment extends DaggerFragment<FragmentComponent, ActivityComponent> {
    private Unbinder unbinder;

    private final static Logger LOG = LoggerFactory.getLogger("web_fragment");

    @BindView(R.id.webview)
    ZoomableWebView webView;

    /**
     * Only the URL argument is set here, so fragments created this way never use the file-name
     * fallback in getUrlFromArguments.
     */
    public static InfoWithCheckboxFragment newInstance(Context context, Uri fileUri) {
        Bundle arguments = new Bundle(1);
        arguments.putString("de.pelrenor.debitel.cloud.android.extras.ASSET_URL", fileUri.toString());

        return newInstance(context, arguments);
    }

    private static InfoWithCheckboxFragment newInstance(Context context, Bundle arguments) {
        // Fragment.instantiate creates the instance by reflection from the class name and attaches
        // the arguments bundle to it.
        return (InfoWithCheckboxFragment) Fragment.instantiate(context, InfoWithCheckboxFragment.class.getCanonicalName(), arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (webView != null) {
            // A non-null state bundle means the fragment is being recreated, so the web view
            // restores its saved state instead of loading the URL again.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getUrlFromArguments());
            }
        }
    }

    /**
     * @return the asset url from the arguments, or an asset url built from the asset filename; may be null
     */
    private String getUrlFromArguments() {
        String assetUrl = getArguments().getString("de.pelrenor.debitel.cloud.android.extras.ASSET_URL");

        if (StringUtils.isEmpty(assetUrl)) {
            String filename = getArguments().getString("de.pelrenor.debitel.cloud.android.extras.ASSET_FILENAME");
            if (!TextUtils.isEmpty(filename)) {
                assetUrl = "file:///android_asset/" + filename;
            }
        }
        return assetUrl;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Always call the superclass so it can save the view hierarchy state
        if (webView != null) {
            webView.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onInject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void onDestroyView() {
        // Stops any page load still in progress before the views are unbound and destroyed.
        if (webView != null) {
            webView.stopLoading();
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public FragmentComponent setupComponent(ActivityComponent parentComponent) {
        return parentComponent.plus(EmptyModule.Instance);
    }
}
