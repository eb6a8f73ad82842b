/*
 * Drives the login screen: it holds the bindable username and password fields and enables the
 * login button only when both are non-empty. login() sends the credentials to OAuthService and
 * maps the returned token to an account, either adding a new one or updating the one being
 * confirmed. The result is wrapped in State values for a StateObserver, which switches the visible
 * view between "login" and "loading" and reports the outcome to the optional LoginEventHandler.
 * dispose() cancels the pending request and unregisters the field listeners.
 */
package de.pelrenor.debitel.cloud.android.ui.login;

import android.databinding.BaseObservable;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Build;

import com.google.common.base.Optional;

import de.elnonix.mailapi.OAuthService;
import de.elnonix.mailapi.State;
import de.elnonix.mailapi.entities.Credentials;
import de.elnonix.mailapi.entities.OAuthLoginTokenBody;
import de.elnonix.mailapi.entities.OAuthLoginTokenResponse;
import de.elnonix.mailapi.error.ErrorResolver;
import de.elnonix.mailapi.security.AccountAccessor;
import de.elnonix.mailapi.security.AccountAccessorProvider;
import de.pelrenor.debitel.cloud.android.tracking.Tracker;
import de.pelrenor.debitel.cloud.android.ui.StateObserver;
import de.pelrenor.debitel.cloud.android.ui.ViewModel;
import de.pelrenor.debitel.cloud.android.utils.reset.Resetter;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class LoginViewModel extends BaseObservable implements ViewModel<LoginEventHandler> {
    private final AccountAccessorProvider accountAccessorProvider;
    private final Optional<AccountAccessor> accountToConfirm;
    private final OAuthService oAuthService;
    private final ErrorResolver errorResolver;
    private final Scheduler observeScheduler;
    private final Resetter resetter;
    private final Tracker tracker;
    /**
     * Holds the in-flight login subscription. It is cleared before each new request and disposed
     * in dispose(), which also marks the whole view model disposed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Names the view the layout shows: "loading" while a request runs, and back to "login" when it
     * ends without a handled success.
     */
    public final ObservableField<String> visibleAnimatorView = new ObservableField<>("login");
    public final ObservableField<String> username;
    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableBoolean usernameEnabled;
    public final ObservableBoolean isLoginEnabled = new ObservableBoolean(false);
    private final Observable.OnPropertyChangedCallback onInputFieldsChangedCallback;
    private Optional<LoginEventHandler> eventHandler = Optional.absent();

    public LoginViewModel(AccountAccessorProvider accountAccessorProvider, Optional<AccountAccessor> accountToConfirm,
                          OAuthService oAuthService, ErrorResolver errorResolver, Scheduler observeScheduler,
                          Resetter resetter, Tracker tracker) {

        this.accountAccessorProvider = accountAccessorProvider;
        this.accountToConfirm = accountToConfirm;
        this.oAuthService = oAuthService;
        this.errorResolver = errorResolver;
        this.observeScheduler = observeScheduler;
        this.resetter = resetter;
        this.tracker = tracker;

        // In confirm mode the username comes from the stored account and the field is disabled
        // below, so only the password can be typed.
        if (accountToConfirm.isPresent()) {
            username = new ObservableField<>(accountToConfirm.get().getUsername());
        } else {
            username = new ObservableField<>("");
        }

        usernameEnabled = new ObservableBoolean(!accountToConfirm.isPresent());
        // Shared by both fields, so any edit re-evaluates the button; it is enabled only when both
        // values are non-empty. It runs only on changes, so a prefilled username leaves the button
        // disabled until a password is typed.
        onInputFieldsChangedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                boolean enabled = username.get().length() > 0 && password.get().length() > 0;
                isLoginEnabled.set(enabled);
            }
        };

        username.addOnPropertyChangedCallback(onInputFieldsChangedCallback);
        password.addOnPropertyChangedCallback(onInputFieldsChangedCallback);
    }

    public void attachEventHandler(LoginEventHandler eventHandler) {
        // A null handler is stored as absent, which turns the UI forwarding methods below into
        // no-ops.
        this.eventHandler = Optional.fromNullable(eventHandler);
    }

    public void detachEventHandler() {
        this.eventHandler = Optional.absent();
    }

    public boolean shouldConfirmAccountPassword() {
        return accountToConfirm.isPresent();
    }

    public boolean hasAccounts() {
        return !accountAccessorProvider.getAvailableAccounts().isEmpty();
    }

    public void clearAccountDataAsync() {
        // Runs the reset on an I/O thread and returns at once; the result is not observed, so
        // callers cannot tell when the reset has finished.
        io.reactivex.Observable.fromCallable(() -> {
            resetter.reset();
            return true;
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    public void login() {
        // The username is completed first so the request uses the same name the field shows.
        // Clearing the disposables cancels any earlier request that is still running, and the
        // button stays disabled until the observer turns it back on.
        addDomainToUsernameIfNeeded();
        isLoginEnabled.set(false);
        disposables.clear();

        // startWith emits the loading state at subscription, before any token arrives. The
        // token-to-account mapping runs on whatever thread fetchToken emits on; only the observer
        // callbacks move to observeScheduler.
        final Disposable disposable = oAuthService.fetchToken(getTokenRequestBody(createCredentials()))
                .map(this::tryToAddOrUpdateAccount)
                .map(State::createIdle)
                .startWith(State.createLoading())
                .observeOn(observeScheduler)
                .subscribeWith(createLoginObserver());

        disposables.add(disposable);
    }

    private OAuthLoginTokenBody getTokenRequestBody(Credentials credentials) {
        // Uses the device manufacturer and model, joined by a space, as the device name, with
        // fixed literals for the remaining fields.
        return new OAuthLoginTokenBody(credentials.username, credentials.password, Build.MANUFACTURER + " " + Build.MODEL, "password", 4);
    }

    public void hideKeyboard() {
        if (eventHandler.isPresent()) {
            eventHandler.get().onHideKeyboardClicked();
        }
    }

    public void openLoginManager() {
        if (eventHandler.isPresent()) {
            eventHandler.get().onOpenLoginManagerClicked();
        }
    }

    public void openCloudInformation() {
        if (eventHandler.isPresent()) {
            eventHandler.get().onCloudInformationClicked();
        }
    }

    public void forgotPassword() {
        if (eventHandler.isPresent()) {
            eventHandler.get().onForgotPasswordClicked();
        }
    }

    public void handleImprintClick() {
        if (eventHandler.isPresent()) {
            eventHandler.get().onImprintClicked();
        }
    }

    public void usernameFocusedChanged(boolean hasFocus) {
        if (!hasFocus) {
            addDomainToUsernameIfNeeded();
        }
    }

    private void addDomainToUsernameIfNeeded() {
        // Example: "jane" and "jane@" both become "jane" followed by the fixed domain suffix,
        // because every "@" is removed before the suffix is appended. "jane@other" already has a
        // domain and is left unchanged, and an empty field is never touched.
        if (shouldDomainBeAddedToUsername()) {
            String username = this.username.get();
            username = username.replace("@", "");
            username = String.format(Locale.ENGLISH, "%s%s", username, "@cloud.example");
            this.username.set(username);
        }
    }

    private boolean shouldDomainBeAddedToUsername() {
        String username = this.username.get();
        // Requires a non-empty name that either has no "@" or ends with one once trailing
        // whitespace is trimmed.
        return username.length() > 0 && (username.trim().endsWith("@") || !username.contains("@"));
    }

    private Credentials createCredentials() {
        return new Credentials(username.get(), password.get());
    }

    private StateObserver<AccountAccessor> createLoginObserver() {
        return new StateObserver<AccountAccessor>(errorResolver) {
            @Override
            public void onLoading(Optional<AccountAccessor> account) {
                visibleAnimatorView.set("loading");
            }

            @Override
            public void onIdle(Optional<AccountAccessor> account) {
                // Success is reported only when an account was produced and a handler is attached.
                // The flag passed is true for a newly added account and false when an existing one
                // is confirmed. In every other case the form is shown again and the button
                // re-enabled.
                if (account.isPresent() && eventHandler.isPresent()) {
                    eventHandler.get().onLoginSuccessful(account.get(), !accountToConfirm.isPresent());
                } else {
                    isLoginEnabled.set(true);
                    visibleAnimatorView.set("login");
                }
            }

            @Override
            public void onError(de.elnonix.mailapi.error.Error error) {
                if (eventHandler.isPresent()) {
                    eventHandler.get().onError(error.getUserFriendlyMessage());
                }

                // After the message is reported, the idle path runs with no account so the form
                // and the button come back.
                onIdle(Optional.absent());
            }
        };
    }

    private Optional<AccountAccessor> tryToAddOrUpdateAccount(OAuthLoginTokenResponse token) throws Exception {
        // Confirm mode updates the existing account in place with the new password and access
        // token. Otherwise a new account is added; on success the current account is read with
        // blockingFirst, which blocks the thread running this mapping until that stream emits. A
        // failed add returns absent, which the observer treats as a failed login.
        if (accountToConfirm.isPresent()) {
            AccountAccessor accountAccessor = accountToConfirm.get();
            accountAccessor.setPassword(password.get());
            accountAccessor.setAuthorizationToken(token.access_token);

            return Optional.of(accountAccessor);
        } else if (accountAccessorProvider.addAccount(username.get(), password.get(), token.access_token, token.refresh_token, true)) {
            return accountAccessorProvider.getCurrentAccount().blockingFirst();
        }

        return Optional.absent();
    }

    @Override
    public void dispose() {
        // The guard stops a second call from unregistering the callbacks again. Once the
        // disposables are disposed, any subscription a later login() adds to them is disposed
        // immediately.
        if (!isDisposed()) {
            disposables.dispose();

            username.removeOnPropertyChangedCallback(onInputFieldsChangedCallback);
            password.removeOnPropertyChangedCallback(onInputFieldsChangedCallback);
        }
    }

    @Override
    public boolean isDisposed() {
        // Disposal state comes from the composite alone.
        return disposables.isDisposed();
    }
}
