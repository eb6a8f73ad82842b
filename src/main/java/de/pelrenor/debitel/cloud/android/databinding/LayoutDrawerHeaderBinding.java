/*
 * Binds the navigation drawer header and loads the profile picture from
 * NavigationDrawerViewModel's image type, fallbackText and cacheSignature. Local field 0 observes
 * fallbackText, field 1 cacheSignature and field 2 the view model. Dirty bits are 0x1
 * fallbackText, 0x2 cacheSignature, 0x4 view model, 0x8 view model property id 3 and 0x10 full
 * invalidate; all of them fall inside 0x1f, so any change reloads the picture. The edit area and
 * the two title texts are only exposed by id and receive no values here. The static inflate
 * methods create this binding from layout_drawer_header.
 */
package de.pelrenor.debitel.cloud.android.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import de.pelrenor.debitel.cloud.android.R;
import de.pelrenor.debitel.cloud.android.ui.navigation.NavigationDrawerViewModel;

public class LayoutDrawerHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps three view ids to binding indexes 2, 3 and 4, so mapBindings also finds these
        // views, which carry ids but no binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_personal_data, 2);
        sViewsWithIds.put(R.id.tv_drawer_title, 3);
        sViewsWithIds.put(R.id.tv_drawer_sub, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout editPersonalData;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView navigationProfilePicture;
    @NonNull
    public final android.widget.TextView tvDrawerSub;
    @NonNull
    public final android.widget.TextView tvDrawerTitle;
    private long mDirtyFlags = -1L;
    private NavigationDrawerViewModel mViewModel;

    public LayoutDrawerHeaderBinding(@Nullable final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // super receives 3 observed local fields (0 to 2); mapBindings collects 5 views at indexes
        // 0 to 4.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Only views 0 and 1 have their tags cleared; the three id-mapped views are stored as
        // found.
        this.editPersonalData = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navigationProfilePicture = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.navigationProfilePicture.setTag(null);
        this.tvDrawerSub = (android.widget.TextView) bindings[4];
        this.tvDrawerTitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate bit; the 0x1f mask in executeBindings includes it, so the
            // picture loads on the first pass.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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

    public void setViewModel(@Nullable NavigationDrawerViewModel ViewModel) {
        // Registers the view model as local field 2, so its property changes reach onFieldChange
        // as case 2.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFallbackText((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelCacheSignature((ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModel((NavigationDrawerViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFallbackText(ObservableField<java.lang.String> ViewModelFallbackText, int fieldId) {
        // Only fieldId 0, a change of the held string, marks the field dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCacheSignature(ObservableField<java.lang.String> ViewModelCacheSignature, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(NavigationDrawerViewModel ViewModel, int fieldId) {
        // Id 0 marks the whole view model. Id 1 shares cacheSignature's bit 0x2 and id 2 shares
        // fallbackText's bit 0x1, while id 3 sets 0x8, which only widens the same 0x1f mask.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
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
            // The flags are copied and cleared under the lock, so a change made during binding
            // schedules another pass.
            mDirtyFlags = 0;
        }
        de.pelrenor.debitel.cloud.android.ui.navigation.NavigationDrawerViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelFallbackText = null;
        android.databinding.ObservableField<java.lang.String> viewModelCacheSignature = null;
        java.lang.String viewModelFallbackTextGet = null;
        java.lang.String viewModelCacheSignatureGet = null;
        de.elnonix.mailapi.glide.ImageType viewModelImageType = null;

        // Example: a new cacheSignature value sets 0x2, and 0x2 & 0x1f is nonzero. All three
        // values are re-read and the image reloads under the new signature, so Glide's disk cache
        // is not reused.
        if ((dirtyFlags & 0x1fL) != 0) {


            // A null view model leaves all three values null, and the observers on fields 0 and 1
            // are then dropped.
            if (viewModel != null) {
                // read viewModel.getImageType()
                viewModelImageType = viewModel.getImageType();
                // read viewModel.fallbackText
                viewModelFallbackText = viewModel.fallbackText;
                // read viewModel.cacheSignature
                viewModelCacheSignature = viewModel.cacheSignature;
            }

            // Points the observers at the current ObservableField objects, so a field object
            // replaced in the view model is watched from now on.
            updateRegistration(0, viewModelFallbackText);
            updateRegistration(1, viewModelCacheSignature);


            if (viewModelFallbackText != null) {
                // read viewModel.fallbackText.get()
                viewModelFallbackTextGet = viewModelFallbackText.get();
            }
            if (viewModelCacheSignature != null) {
                // read viewModel.cacheSignature.get()
                viewModelCacheSignatureGet = viewModelCacheSignature.get();
            }
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // A null fallbackText or cacheSignature is passed straight to loadImage, which uses
            // them for the TextDrawable and for the StringSignature.
            de.pelrenor.debitel.cloud.android.databinding.BindingAdapters.loadImage(this.navigationProfilePicture, viewModelImageType, viewModelFallbackTextGet, viewModelCacheSignatureGet);
        }
    }

    @NonNull
    public static LayoutDrawerHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDrawerHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates layout_drawer_header into root, attaching it only when
        // attachToRoot is true, and returns the binding for that view.
        return android.databinding.DataBindingUtil.<LayoutDrawerHeaderBinding>inflate(inflater, de.pelrenor.debitel.cloud.android.R.layout.layout_drawer_header, root, attachToRoot, bindingComponent);
    }
}
