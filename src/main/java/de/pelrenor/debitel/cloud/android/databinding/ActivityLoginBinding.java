/*
 * Keeps the login screen's views in step with a LoginViewModel through a mask of dirty bits.
 * setViewModel, or a change in one of the view model's observables, sets bits under the binding's
 * lock and requests a rebind. executeBindings then takes and clears the mask, rereads and
 * re-registers only the observables whose bits are set, writes them to the views, and hands the
 * view model on to the footer binding. Text flows back the other way: text watchers on the two
 * edit fields write typed text into the view model. Clicks on the root, the login button and the
 * forgot-password text all reach one callback, told apart by source id.
 */
package de.pelrenor.debitel.cloud.android.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.ui.login.LoginViewModel;

/**
 * Binds the login screen (layout/activity_login). Dirty bits: 0x1 visibleAnimatorView,
 * 0x2 usernameEnabled, 0x4 username, 0x8 isLoginEnabled, 0x10 password, 0x20 view model,
 * 0x40 full refresh. Username and password are bound both ways; the information footer is an
 * included binding that gets the same view model.
 */
public class ActivityLoginBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The footer is included into the root (index 0) and lands at index 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The root at index 0 includes one layout, activity_login_information_bottom, whose
        // binding goes to index 6 of the bindings array.
        sIncludes.setIncludes(0,
                new String[] {"activity_login_information_bottom"},
                new int[] {6},
                new int[] {R.layout.activity_login_information_bottom});
        // No views are looked up by id; every view field below comes from the array that
        // mapBindings fills.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.Button loginButton;
    @NonNull
    public final android.widget.TextView loginForgotPassword;
    /**
     * Checked for null by invalidateAll, hasPendingBindings and executeBindings before use.
     */
    @Nullable
    public final ActivityLoginInformationBottomBinding loginInformationBottom;
    @NonNull
    public final android.widget.EditText loginPassword;
    @NonNull
    public final android.widget.EditText loginUsername;
    @NonNull
    public final android.widget.ViewAnimator loginViewAnimator;
    // variables
    @Nullable
    private LoginViewModel mViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Each listener carries its source id into _internalCallbackOnClick: 1 is the root layout, 2
     * the login button, 3 the forgot-password text.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private InverseBindingListener loginPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = loginPassword.getText().toString();
            // The view model is read once into a local; with no view model set, the typed text is
            // simply dropped.
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.password != null) {
                viewModel.password.set(callbackArg_0);
            }
        }
    };
    /**
     * Same as the password listener, but for the username field and viewModel.username.
     */
    private InverseBindingListener loginUsernameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.username.get()
            //         is viewModel.username.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = loginUsername.getText().toString();
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.username != null) {
                viewModel.username.set(callbackArg_0);
            }
        }
    };
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(@Nullable final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Six observed slots: 0 visibleAnimatorView, 1 usernameEnabled, 2 username,
        // 3 isLoginEnabled, 4 password, 5 the view model.
        super(bindingComponent, root, 6);
        // Seven slots, in the order the assignments below read them: root, view animator,
        // username, password, login button, forgot-password text and the included footer.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.loginButton = (android.widget.Button) bindings[4];
        // The tags of the mapped views are cleared; setRootTag below then ties this binding to the
        // root view.
        this.loginButton.setTag(null);
        this.loginForgotPassword = (android.widget.TextView) bindings[5];
        this.loginForgotPassword.setTag(null);
        this.loginInformationBottom = (ActivityLoginInformationBottomBinding) bindings[6];
        this.loginPassword = (android.widget.EditText) bindings[3];
        this.loginPassword.setTag(null);
        this.loginUsername = (android.widget.EditText) bindings[2];
        this.loginUsername.setTag(null);
        this.loginViewAnimator = (android.widget.ViewAnimator) bindings[1];
        this.loginViewAnimator.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        // Registered before invalidateAll, so text written by the first rebind is also reported
        // back to the view model.
        setTextWatcher(this.loginPassword, loginPasswordandroidTextAttrChanged);
        setTextWatcher(this.loginUsername, loginUsernameandroidTextAttrChanged);
        // Sets only the full-refresh bit 0x40, which is part of every per-field mask, so the first
        // pass reads all observables and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 alone already covers every partial mask, so the other
            // bits would add nothing.
            mDirtyFlags = 0x40L;
        }
        // The footer keeps its own dirty bits, so it has to be invalidated separately.
        if (loginInformationBottom != null) {
            loginInformationBottom.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, so a generic call leaves the view model unchanged and
        // returns false; only setViewModel sets it.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are also pending when only the footer still has work.
        return loginInformationBottom != null && loginInformationBottom.hasPendingBindings();
    }

    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Slot 5 is pointed at the new view model, so a change to the view model as a whole sets
        // bit 0x20.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 is part of every per-field mask, so each observable is read again from the
            // new view model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps observed slot n to bit 1 << n; for example, slot 3 (isLoginEnabled) sets 0x8.
        switch (localFieldId) {
            case 0:
                return onChangeField(0x1L, fieldId);
            case 1:
                return onChangeField(0x2L, fieldId);
            case 2:
                return onChangeField(0x4L, fieldId);
            case 3:
                return onChangeField(0x8L, fieldId);
            case 4:
                return onChangeField(0x10L, fieldId);
            case 5:
                return onChangeField(0x20L, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 (BR._all) marks the whole observable; the view model's own fields are final, so no
     * other id reaches here.
     */
    private boolean onChangeField(long flag, int fieldId) {
        // Returning true tells the base class that a rebind is needed; any other field id leaves
        // the mask unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared under the lock, so a change that arrives while the views
        // are being updated sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        ObservableField<java.lang.String> viewModelVisibleAnimatorView = null;
        java.lang.String viewModelVisibleAnimatorViewGet = null;
        ObservableBoolean viewModelUsernameEnabled = null;
        boolean viewModelUsernameEnabledGet = false;
        ObservableField<java.lang.String> viewModelUsername = null;
        java.lang.String viewModelUsernameGet = null;
        ObservableBoolean viewModelIsLoginEnabled = null;
        boolean viewModelIsLoginEnabledGet = false;
        ObservableField<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPasswordGet = null;

        // 0x7f covers all seven bits; when none is set, no observable is read.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Each mask is one field's bit plus 0x20 and 0x40, so a field is read when it changed,
            // when the view model changed, or on a full refresh; a new view model (0x20) matches
            // all five masks.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibleAnimatorView
                    viewModelVisibleAnimatorView = viewModel.visibleAnimatorView;
                }
                // Called even with null, so the slot follows the current observable or is released
                // when there is no view model.
                updateRegistration(0, viewModelVisibleAnimatorView);
                if (viewModelVisibleAnimatorView != null) {
                    viewModelVisibleAnimatorViewGet = viewModelVisibleAnimatorView.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.usernameEnabled
                    viewModelUsernameEnabled = viewModel.usernameEnabled;
                }
                updateRegistration(1, viewModelUsernameEnabled);
                if (viewModelUsernameEnabled != null) {
                    viewModelUsernameEnabledGet = viewModelUsernameEnabled.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.username
                    viewModelUsername = viewModel.username;
                }
                updateRegistration(2, viewModelUsername);
                if (viewModelUsername != null) {
                    viewModelUsernameGet = viewModelUsername.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoginEnabled
                    viewModelIsLoginEnabled = viewModel.isLoginEnabled;
                }
                updateRegistration(3, viewModelIsLoginEnabled);
                if (viewModelIsLoginEnabled != null) {
                    viewModelIsLoginEnabledGet = viewModelIsLoginEnabled.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                updateRegistration(4, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {
            // The click listeners do not depend on the view model, so they are attached only on a
            // full refresh.
            this.mboundView0.setOnClickListener(mCallback1);
            this.loginButton.setOnClickListener(mCallback2);
            this.loginForgotPassword.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Passes null when no view model is set.
            BindingAdapters.setDisplayChild(this.loginViewAnimator, viewModelVisibleAnimatorViewGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // With no view model, the default false disables the username field, and the login
            // button below as well.
            this.loginUsername.setEnabled(viewModelUsernameEnabledGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Goes through the guarded setText below, so a value the user has just typed is not
            // set again.
            setText(this.loginUsername, viewModelUsernameGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.loginButton.setEnabled(viewModelIsLoginEnabledGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            setText(this.loginPassword, viewModelPasswordGet);
        }
        // The footer gets the view model only when the view model changed or on a full refresh,
        // but its own bindings are run on every pass.
        if ((dirtyFlags & 0x60L) != 0 && loginInformationBottom != null) {
            this.loginInformationBottom.setViewModel(viewModel);
        }
        if (loginInformationBottom != null) {
            executeBindingsOn(loginInformationBottom);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A click while no view model is set is ignored.
        LoginViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Any other source id does nothing.
        switch (sourceId) {
            case 1:
                viewModel.hideKeyboard();
                break;
            case 2:
                viewModel.login();
                break;
            case 3:
                viewModel.forgotPassword();
                break;
        }
    }

    /**
     * In place of TextViewBindingAdapter.setText (the data-binding adapters are not on the build):
     * text equal to the shown one is not set again, so typing keeps its cursor and the two-way
     * binding does not loop.
     */
    private static void setText(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        // A null text counts as equal to an empty field: null over "" returns early, while null
        // over "abc" clears the field.
        if (text == null ? oldText.length() == 0 : text.toString().equals(oldText.toString())) {
            return;
        }
        view.setText(text);
    }

    /**
     * In place of TextViewBindingAdapter.setTextWatcher: every change of the text is reported to
     * the inverse binding listener.
     */
    private static void setTextWatcher(TextView view, final InverseBindingListener textAttrChanged) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, including changes made by setText from executeBindings.
                textAttrChanged.onChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root whose tag equals "layout/activity_login_0" is accepted; any other tag, null
        // included, throws.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
