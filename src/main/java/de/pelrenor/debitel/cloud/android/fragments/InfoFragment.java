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

import de.pelrenor.debitel.cloud.android.R;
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
public class InfoFragment extends Fragment {
    private Unbinder unbinder;

    private final static Logger LOG = LoggerFactory.getLogger("web_fragment");

    @BindView(R.id.webview)
    ZoomableWebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false means the container only supplies layout params; the fragment manager
        // attaches the view itself.
        View view = inflater.inflate(R.layout.webview, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The webview binding is optional. A layout without R.id.webview skips both restore and
        // load, and the page stays blank.
        if (mWebView != null) {
            // After recreation the WebView's saved state replaces a fresh load, so the page
            // reached is kept instead of going back to the argument URL.
            if (savedInstanceState != null) {
                mWebView.restoreState(savedInstanceState);
            } else {
                // The URL passed here may be null when neither argument is set.
                mWebView.loadUrl(getUrlFromArguments());
            }
        }
    }

    /**
     * @return the asset url from the arguments, or an asset url built from the asset filename; may be null
     */
    private String getUrlFromArguments() {
        String assetUrl = getArguments()
                .getString("de.pelrenor.debitel.cloud.android.extras.ASSET_URL");

        if (StringUtils.isEmpty(assetUrl)) {
            String filename = getArguments().getString(
                    "de.pelrenor.debitel.cloud.android.extras.ASSET_FILENAME");
            if (!TextUtils.isEmpty(filename)) {
                assetUrl = "file:///android_asset/" + filename;
            }
        }
        return assetUrl;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Always call the superclass so it can save the view hierarchy state
        if (mWebView != null) {
            // Written into the same bundle that onViewCreated passes to restoreState.
            mWebView.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // Stops any pending load before the view and its bindings are released.
            mWebView.stopLoading();
        }
        // This sets mWebView to null, so nothing after this line may touch the webview.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Creates a new Fragment to show a local file into a webview.
     *
     * @param context  The current Context.
     * @param fileUri  {@link Uri} to file to show
     * @return New fragment to show employed local file
     */
    public static InfoFragment newInstance(Context context, Uri fileUri) {
        // Capacity 1 matches the single argument stored.
        Bundle arguments = new Bundle(1);
        arguments.putString("de.pelrenor.debitel.cloud.android.extras.ASSET_URL", fileUri.toString());

        return newInstance(context, arguments);
    }

    /**
     * Creates a new Fragment to show a local file into a webview.
     *
     * @param context  The current Context.
     * @param arguments  Arguments for the new fragment
     * @return New fragment to show employed local file
     */
    private static InfoFragment newInstance(Context context, Bundle arguments) {
        // Created through Fragment.instantiate with the arguments attached, the same way the
        // framework recreates the fragment. The public no-arg constructor is required.
        return (InfoFragment) Fragment.instantiate(context, InfoFragment.class.getCanonicalName(), arguments);
    }
}
