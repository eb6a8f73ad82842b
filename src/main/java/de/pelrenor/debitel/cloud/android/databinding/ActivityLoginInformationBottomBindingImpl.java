/*
 * Binds the login footer to a LoginViewModel. The constructor maps the root LinearLayout and two
 * AppCompatTextViews, creates one click callback per text view with source ids 1 and 2, and
 * schedules a first full bind. Setting or changing the view model only marks it dirty and requests
 * a rebind, while executeBindings attaches the listeners. A click reads mViewModel at that moment
 * and routes source 1 to openCloudInformation and source 2 to handleImprintClick; with no model
 * set it does nothing.
 */
package de.pelrenor.debitel.cloud.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import de.pelrenor.debitel.cloud.android.ui.login.LoginViewModel;

/**
 * Binds the login information footer of the default configuration
 * (layout/activity_login_information_bottom): the cloud information text and the imprint text.
 * Bit 0x1 of mDirtyFlags marks a new or changed view model and bit 0x2 a full refresh, which
 * attaches the click listeners.
 */
public class ActivityLoginInformationBottomBindingImpl extends ActivityLoginInformationBottomBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView1;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView2;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;
    private long mDirtyFlags = -1L;

    public ActivityLoginInformationBottomBindingImpl(@Nullable final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings collects the three views under the root into an array indexed 0 to 2, which
        // the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityLoginInformationBottomBindingImpl(final android.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // One observed local field: slot 0 holds the view model registered in setViewModel.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[0]
        );
        // The binding tags only let mapBindings find the views; they are cleared once the views
        // are held in fields.
        cloudInfoLinearLayout.setTag(null);
        this.mboundView1 = (android.support.v7.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 1);
        mCallback11 = new OnClickListener(this, 2);
        // Sets the full-refresh bit, so the first executeBindings attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not or-ed: a full refresh replaces any pending bits because it covers
            // them.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted here, so this returns false for every id; the view model is
        // set only through setViewModel.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Ties slot 0 to the new model, so its property changes arrive in onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        // Only fieldId 0 marks the model dirty; any other property id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and cleared under the lock, so changes arriving while binding set fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The callbacks read mViewModel at click time, so only a full refresh attaches them.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback10);
            this.mboundView2.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read once into a local, so the null check and the call use the same model even if
        // setViewModel runs in between.
        LoginViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // These ids are the ones given to the OnClickListener instances in the constructor; any
        // other id falls through and does nothing.
        switch (sourceId) {
            case 1:
                viewModel.openCloudInformation();
                break;
            case 2:
                viewModel.handleImprintClick();
                break;
        }
    }
}
