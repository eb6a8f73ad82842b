package de.pelrenor.debitel.cloud.android.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.dagger.components.ActivityComponent;

/**
 * Shows the provider's page for resetting a forgotten password. Opened from the login, so it is
 * usable without an account.
 */
public class ForgetPasswordActivity extends CloudActivity {

    @BindView(R.id.webview) WebView mWebView;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Links open inside this view rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getString(R.string.forget_password_url));
    }

    /**
     * Up returns to whichever login opened this screen; it has no fixed parent activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected boolean allowLoggedInOnly() {
        return false;
    }

    @Override protected void onInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
}
