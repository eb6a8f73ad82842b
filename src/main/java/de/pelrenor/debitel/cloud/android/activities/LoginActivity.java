package de.pelrenor.debitel.cloud.android.activities;

import android.accounts.AccountManager;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import de.elnonix.dagger2.app.DaggerAccountAuthenticatorActivity;
import de.elnonix.mailapi.security.AccountAccessor;
import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.app.CloudApplication;
import de.pelrenor.debitel.cloud.android.service.sync.SyncSpec;
import de.pelrenor.debitel.cloud.android.service.sync.adapter.SyncAdapters;
import de.pelrenor.debitel.cloud.android.utils.FlavourSpecificDispatcher;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.databinding.ActivityLoginBinding;
import de.pelrenor.debitel.cloud.android.ui.login.DaggerLoginComponent;
import de.pelrenor.debitel.cloud.android.ui.login.LoginComponent;
import de.pelrenor.debitel.cloud.android.ui.login.LoginEventHandler;
import de.pelrenor.debitel.cloud.android.ui.login.LoginModule;
import de.pelrenor.debitel.cloud.android.ui.login.LoginViewModel;
import de.pelrenor.debitel.cloud.android.utils.AppCenterHelper;

import javax.inject.Inject;

/**
 * The login. Started by {@link StartActivity} when there is no account, and by the account
 * authenticator with {@link AccountManager#KEY_ACCOUNT_AUTHENTICATOR_RESPONSE}; an extra
 * {@link AccountManager#KEY_ACCOUNT_NAME} makes it confirm the password of that existing account.
 */
public class LoginActivity extends DaggerAccountAuthenticatorActivity<LoginComponent, CloudApplicationComponent>
        implements LoginEventHandler {

    @Inject LoginViewModel viewModel;
    @Inject AppCenterHelper appCenterHelper;

    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appCenterHelper.initAppCenter(getApplication());

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        viewModel.attachEventHandler(this);
    }

    @Override
    protected void onDestroy() {
        viewModel.detachEventHandler();
        // The view model lives in the retained component and outlives a recreation; a login still
        // running then reports to the new instance.
        if (isFinishing()) {
            viewModel.dispose();
        }
        super.onDestroy();
    }

    /**
     * Hands the account to the authenticator's caller. A new account from the app's own start goes
     * on to the start, which routes a logged-in user; a confirmed account or a request of the
     * account manager only returns.
     */
    @Override
    public void onLoginSuccessful(AccountAccessor accessor, boolean newAccount) {
        final Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, accessor.getUsername());
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, accessor.getAccountType());
        setAccountAuthenticatorResult(result);
        // The account step of the sync stores the customer's name and product.
        SyncAdapters.requestSyncImmediately(((CloudApplication) getApplication()).getComponent().getAccountAccessor(), SyncSpec.syncAll());

        if (newAccount && !getIntent().hasExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE)) {
            startActivity(new Intent(this, StartActivity.class));
        }
        finish();
    }

    @Override
    public void onForgotPasswordClicked() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    /**
     * The layout offers no login manager yet.
     */
    @Override
    public void onOpenLoginManagerClicked() {
    }

    @Override
    public void onImprintClicked() {
        startActivity(FlavourSpecificDispatcher.getLaunchIntentForImprint(this));
    }

    @Override
    public void onCloudInformationClicked() {
        startActivity(ProductTourActivity.getLaunchIntent(this));
    }

    @Override
    public void onHideKeyboardClicked() {
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    /**
     * The account name to confirm comes from the authenticator's intent; without it this is a
     * plain login.
     */
    @Override
    public LoginComponent setupComponent(CloudApplicationComponent cloudApplicationComponent) {
        return DaggerLoginComponent.builder()
                .cloudApplicationComponent(cloudApplicationComponent)
                .loginModule(new LoginModule(getIntent().getStringExtra(AccountManager.KEY_ACCOUNT_NAME)))
                .build();
    }

    @Override
    protected void onInject(LoginComponent component) {
        component.inject(this);
    }
}
