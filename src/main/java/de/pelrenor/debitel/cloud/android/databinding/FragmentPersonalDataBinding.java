/*
 * Binds the personal data screen: a photo, the name, username, storage and product texts, and a
 * modify-photo text whose click calls openPhotoOptionsDialog. Local fields 0 to 5 observe the view
 * model's ObservableField strings (username, product, storage, name, fallbackText,
 * cacheSignature), and field 6 observes the view model itself. Each change ORs a bit into
 * mDirtyFlags: 0x1 to 0x20 for those six fields, 0x40 for the view model, 0x80 for view model
 * property id 3, and 0x100 for a full invalidate. executeBindings takes a snapshot of the bits,
 * re-reads and re-registers only the affected fields, then writes each view whose mask matches.
 */
package de.pelrenor.debitel.cloud.android.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import de.pelrenor.debitel.cloud.android.ui.data.PersonalDataViewModel;

public class FragmentPersonalDataBinding extends ViewDataBinding implements OnClickListener.Listener {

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
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView4;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView5;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView6;
    private final android.view.View.OnClickListener mCallback7;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView personalDataModifyPhoto;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView personalDataName;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView personalDataPhoto;
    /**
     * Starts with every bit set, so bindings are pending until the first executeBindings clears
     * them.
     */
    private long mDirtyFlags = -1L;
    private PersonalDataViewModel mViewModel;

    public FragmentPersonalDataBinding(@Nullable final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // super receives 7 observed local fields (0 to 6 in onFieldChange); mapBindings collects 7
        // views at indexes 0 to 6.
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tags mapBindings used to find the views, so no bound view keeps one.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.support.v7.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.support.v7.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.support.v7.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.personalDataModifyPhoto = (android.support.v7.widget.AppCompatTextView) bindings[3];
        this.personalDataModifyPhoto.setTag(null);
        this.personalDataName = (android.support.v7.widget.AppCompatTextView) bindings[2];
        this.personalDataName.setTag(null);
        this.personalDataPhoto = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.personalDataPhoto.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask in executeBindings, so a full invalidate refreshes every
            // view and attaches the click listener.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Handles no variable ids; the view model is set only through setViewModel.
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

    public void setViewModel(@Nullable PersonalDataViewModel ViewModel) {
        // Registers the view model as local field 6, so its property changes arrive in
        // onFieldChange as case 6.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each ObservableField case is cast without a check. A registered object of another type
        // would throw ClassCastException here.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUsername((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelProduct((ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelStorage((ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelName((ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelFallbackText((ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelCacheSignature((ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onChangeViewModel((PersonalDataViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUsername(ObservableField<java.lang.String> ViewModelUsername, int fieldId) {
        // Only fieldId 0, a change of the held value, marks the field dirty; other ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProduct(ObservableField<java.lang.String> ViewModelProduct, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStorage(ObservableField<java.lang.String> ViewModelStorage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelName(ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFallbackText(ObservableField<java.lang.String> ViewModelFallbackText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCacheSignature(ObservableField<java.lang.String> ViewModelCacheSignature, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(PersonalDataViewModel ViewModel, int fieldId) {
        // Property ids map onto the same bits as the fields' own value changes: 9 to username 0x1,
        // 7 to product 0x2, 8 to storage 0x4, 5 to name 0x8, 2 to fallbackText 0x10, and 1 to
        // cacheSignature 0x20. Id 0 marks the whole view model, and id 3 sets 0x80, which only the
        // photo mask includes.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
            // The flags are copied and cleared under the lock, so changes made during this pass
            // set fresh bits for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUsernameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelStorage = null;
        java.lang.String viewModelFallbackTextGet = null;
        java.lang.String viewModelCacheSignatureGet = null;
        de.elnonix.mailapi.glide.ImageType viewModelImageType = null;
        android.databinding.ObservableField<java.lang.String> viewModelProduct = null;
        android.databinding.ObservableField<java.lang.String> viewModelCacheSignature = null;
        java.lang.String viewModelProductGet = null;
        java.lang.String viewModelNameGet = null;
        de.pelrenor.debitel.cloud.android.ui.data.PersonalDataViewModel viewModel = mViewModel;
        java.lang.String viewModelStorageGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelUsername = null;
        android.databinding.ObservableField<java.lang.String> viewModelFallbackText = null;
        android.databinding.ObservableField<java.lang.String> viewModelName = null;

        // 0x1ff is the union of all nine bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Example: a username change sets 0x1, and 0x1 & 0x141 is nonzero. Only this block and
            // the mboundView4 text run, while product, storage, name and photo are skipped. A new
            // view model (0x40) or an invalidate (0x100) also passes.
            if ((dirtyFlags & 0x141L) != 0) {
                // read viewModel != null ? viewModel.username : null
                viewModelUsername = (viewModel != null) ? viewModel.username : null;

                // Moves field 0's observer to the current ObservableField instance, or clears it
                // when null, so a replaced field object is watched in place of the old one.
                updateRegistration(0, viewModelUsername);


                if (viewModelUsername != null) {
                    // read viewModel.username.get()
                    viewModelUsernameGet = viewModelUsername.get();
                }
            }
            if ((dirtyFlags & 0x142L) != 0) {
                // read viewModel != null ? viewModel.product : null
                viewModelProduct = (viewModel != null) ? viewModel.product : null;

                updateRegistration(1, viewModelProduct);


                if (viewModelProduct != null) {
                    // read viewModel.product.get()
                    viewModelProductGet = viewModelProduct.get();
                }
            }
            // The photo needs three values together, so fallbackText (0x10), cacheSignature
            // (0x20), property 3 (0x80), a new view model or an invalidate re-reads all of them.
            if ((dirtyFlags & 0x1f0L) != 0) {


                // With a null view model the image type and both fields stay null. Registrations 4
                // and 5 are then cleared, and loadImage receives nulls.
                if (viewModel != null) {
                    // read viewModel.getImageType()
                    viewModelImageType = viewModel.getImageType();
                    // read viewModel.fallbackText
                    viewModelFallbackText = viewModel.fallbackText;
                    // read viewModel.cacheSignature
                    viewModelCacheSignature = viewModel.cacheSignature;
                }

                updateRegistration(4, viewModelFallbackText);
                updateRegistration(5, viewModelCacheSignature);


                if (viewModelFallbackText != null) {
                    // read viewModel.fallbackText.get()
                    viewModelFallbackTextGet = viewModelFallbackText.get();
                }
                if (viewModelCacheSignature != null) {
                    // read viewModel.cacheSignature.get()
                    viewModelCacheSignatureGet = viewModelCacheSignature.get();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {
                // read viewModel != null ? viewModel.storage : null
                viewModelStorage = (viewModel != null) ? viewModel.storage : null;

                updateRegistration(2, viewModelStorage);


                if (viewModelStorage != null) {
                    // read viewModel.storage.get()
                    viewModelStorageGet = viewModelStorage.get();
                }
            }
            if ((dirtyFlags & 0x148L) != 0) {
                // read viewModel != null ? viewModel.name : null
                viewModelName = (viewModel != null) ? viewModel.name : null;

                updateRegistration(3, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
        }
        // Views are written only after every read. With a null view model these texts are set to
        // null.
        if ((dirtyFlags & 0x141L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelUsernameGet);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelStorageGet);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelProductGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // The listener is attached only on a full invalidate. Because the callback reads
            // mViewModel at click time, a new view model needs no re-attachment.
            this.personalDataModifyPhoto.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.personalDataName, viewModelNameGet);
        }
        if ((dirtyFlags & 0x1f0L) != 0) {

            // loadImage draws fallbackText as the placeholder and uses cacheSignature in Glide's
            // cache key, so either string changing reloads the photo.
            de.pelrenor.debitel.cloud.android.databinding.BindingAdapters.loadImage(this.personalDataPhoto, viewModelImageType, viewModelFallbackTextGet, viewModelCacheSignatureGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        de.pelrenor.debitel.cloud.android.ui.data.PersonalDataViewModel viewModel = mViewModel;
        // Clicks made before a view model is set do nothing.
        if (viewModel != null) {
            viewModel.openPhotoOptionsDialog();
        }
    }
}
