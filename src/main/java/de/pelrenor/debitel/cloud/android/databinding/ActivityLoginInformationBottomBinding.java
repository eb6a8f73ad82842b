package de.pelrenor.debitel.cloud.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import de.pelrenor.debitel.cloud.android.ui.login.LoginViewModel;

/**
 * Base of the bindings of the login information footer, one per configuration of
 * activity_login_information_bottom (ActivityLoginInformationBottomBindingImpl,
 * ActivityLoginInformationBottomBindingXhdpiImpl).
 * DataBinderMapper picks the implementation from the root view's tag.
 */
public abstract class ActivityLoginInformationBottomBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout cloudInfoLinearLayout;
    // variables
    @Nullable
    protected LoginViewModel mViewModel;

    protected ActivityLoginInformationBottomBinding(@Nullable android.databinding.DataBindingComponent _bindingComponent, @Nullable View _root, int _localFieldCount
            , LinearLayout cloudInfoLinearLayout1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cloudInfoLinearLayout = cloudInfoLinearLayout1;
    }

    public abstract void setViewModel(@Nullable LoginViewModel ViewModel);
}
