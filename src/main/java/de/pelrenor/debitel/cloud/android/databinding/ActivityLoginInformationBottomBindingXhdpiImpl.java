/*
 * Binds a login information footer, made of a linear layout root and one text view, and sends
 * clicks on that text view to the login view model's openCloudInformation. mDirtyFlags uses two
 * bits: 0x1 marks a new or changed view model and 0x2 marks a full invalidate. executeBindings
 * acts only on 0x2, and on that bit it attaches the click listener. The click callback reads
 * mViewModel when the click happens, so swapping the view model needs no rebinding. The
 * constructor calls invalidateAll so that the first binding pass attaches the listener.
 */
package de.pelrenor.debitel.cloud.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import de.pelrenor.debitel.cloud.android.ui.login.LoginViewModel;

public class ActivityLoginInformationBottomBindingXhdpiImpl extends ActivityLoginInformationBottomBinding implements OnClickListener.Listener {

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
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginInformationBottomBindingXhdpiImpl(@Nullable final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings collects two views, at indexes 0 and 1. Both static tables are null, so no
        // included layouts or id-only views are looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityLoginInformationBottomBindingXhdpiImpl(final android.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the view model, which
        // setViewModel registers.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[0]
        );
        cloudInfoLinearLayout.setTag(null);
        this.mboundView1 = (android.support.v7.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only the invalidate bit, which is the one
            // executeBindings checks.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are handled here, so every call returns false; the view model has to go
        // through setViewModel.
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
        // Only fieldId 0, a change of the whole object, marks the binding dirty; any other
        // property id returns false and causes no rebind.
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
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets new bits for the next pass.
            mDirtyFlags = 0;
        }

        LoginViewModel viewModel = mViewModel;
        // A view model change alone (0x1) fails this test, so it writes nothing to the views.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        LoginViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.openCloudInformation();
        }
    }
}
