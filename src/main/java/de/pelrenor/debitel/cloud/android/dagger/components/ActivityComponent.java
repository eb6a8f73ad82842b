/*
 * Declares the Dagger component through which screen-level objects get their dependencies. Sixteen
 * inject methods fill the injected members of specific activities, and thirteen plus methods each
 * take a module and return a child component. An activity must get an instance of this component
 * and pass itself to its matching inject method; until then its injected fields stay unset. A
 * child built through plus can use this component's bindings together with those of the module
 * passed in.
 */
package de.pelrenor.debitel.cloud.android.dagger.components;

import dagger.Component;

import de.pelrenor.debitel.cloud.android.activities.EditShareActivity;
import de.pelrenor.debitel.cloud.android.activities.ForgetPasswordActivity;
import de.pelrenor.debitel.cloud.android.activities.ImageFileDetailActivity;
import de.pelrenor.debitel.cloud.android.activities.ImageSliderPagerActivity;
import de.pelrenor.debitel.cloud.android.activities.InfoActivity;
import de.pelrenor.debitel.cloud.android.activities.ProductTourActivity;
import de.pelrenor.debitel.cloud.android.activities.RegistrationActivity;
import de.pelrenor.debitel.cloud.android.activities.SearchableActivity;
import de.pelrenor.debitel.cloud.android.activities.SlideshowActivity;
import de.pelrenor.debitel.cloud.android.activities.SlideshowSettingsActivity;
import de.pelrenor.debitel.cloud.android.activities.StartActivity;
import de.pelrenor.debitel.cloud.android.activities.WebViewPagerActivity;
import de.pelrenor.debitel.cloud.android.activities.documents.CropDocumentActivity;
import de.pelrenor.debitel.cloud.android.activities.documents.ScanDocumentActivity;
import de.pelrenor.debitel.cloud.android.activities.documents.ScanDocumentOverviewActivity;
import de.pelrenor.debitel.cloud.android.dagger.modules.EmptyModule;
import de.pelrenor.debitel.cloud.android.dagger.modules.SettingsFragmentModule;
import de.pelrenor.debitel.cloud.android.pinlock.CloudPinLockActivity;
import de.pelrenor.debitel.cloud.android.ui.files.favorites.FavoritesComponent;
import de.pelrenor.debitel.cloud.android.ui.files.favorites.FavoritesModule;
import de.pelrenor.debitel.cloud.android.ui.files.folder.FolderContentComponent;
import de.pelrenor.debitel.cloud.android.ui.files.folder.FolderContentModule;
import de.pelrenor.debitel.cloud.android.ui.files.folder.preset.CreatePresetFoldersComponent;
import de.pelrenor.debitel.cloud.android.ui.files.folder.preset.CreatePresetFoldersModule;
import de.pelrenor.debitel.cloud.android.ui.files.folder.preset.SelectPresetFoldersComponent;
import de.pelrenor.debitel.cloud.android.ui.files.folder.preset.SelectPresetFoldersModule;
import de.pelrenor.debitel.cloud.android.ui.files.image.ImageComponent;
import de.pelrenor.debitel.cloud.android.ui.files.image.ImageModule;
import de.pelrenor.debitel.cloud.android.ui.files.photos.PhotosComponent;
import de.pelrenor.debitel.cloud.android.ui.files.photos.PhotosModule;
import de.pelrenor.debitel.cloud.android.ui.files.search.SearchResultComponent;
import de.pelrenor.debitel.cloud.android.ui.files.search.SearchResultModule;
import de.pelrenor.debitel.cloud.android.ui.files.shares.SharesComponent;
import de.pelrenor.debitel.cloud.android.ui.files.shares.SharesModule;
import de.pelrenor.debitel.cloud.android.ui.files.shares.ViewSharesComponent;
import de.pelrenor.debitel.cloud.android.ui.files.shares.ViewSharesModule;
import de.pelrenor.debitel.cloud.android.ui.files.type.FileTypeComponent;
import de.pelrenor.debitel.cloud.android.ui.files.type.FileTypeModule;
import de.pelrenor.debitel.cloud.android.ui.shares.dataensurance.ShareDataEnsuranceComponent;
import de.pelrenor.debitel.cloud.android.ui.shares.dataensurance.ShareDataEnsuranceModule;

@Component
public interface ActivityComponent {

    /**
     * Dagger matches this method on the declared parameter type. Passing a subclass therefore
     * injects only the members that EditShareActivity and its supertypes declare, so a new
     * activity needs its own overload here.
     */
    void inject(EditShareActivity activity);

    void inject(ForgetPasswordActivity activity);

    void inject(ImageFileDetailActivity activity);

    void inject(ImageSliderPagerActivity activity);

    void inject(InfoActivity activity);

    void inject(ProductTourActivity activity);

    void inject(RegistrationActivity activity);

    void inject(SearchableActivity activity);

    void inject(SlideshowActivity activity);

    void inject(SlideshowSettingsActivity activity);

    void inject(StartActivity activity);

    void inject(WebViewPagerActivity activity);

    void inject(CropDocumentActivity activity);

    void inject(ScanDocumentActivity activity);

    void inject(ScanDocumentOverviewActivity activity);

    void inject(CloudPinLockActivity activity);

    /**
     * Each call builds a fresh child component. Objects scoped to that child are therefore not
     * shared between two calls, even when the same module instance is passed again.
     */
    FragmentComponent plus(EmptyModule module);

    /**
     * All plus overloads share one name, so Java tells them apart only by the module parameter.
     * Every further child component needs its own module type as argument; the return type alone
     * cannot select an overload.
     */
    SettingsFragmentComponent plus(SettingsFragmentModule module);

    FavoritesComponent plus(FavoritesModule module);

    FolderContentComponent plus(FolderContentModule module);

    CreatePresetFoldersComponent plus(CreatePresetFoldersModule module);

    SelectPresetFoldersComponent plus(SelectPresetFoldersModule module);

    ImageComponent plus(ImageModule module);

    PhotosComponent plus(PhotosModule module);

    SearchResultComponent plus(SearchResultModule module);

    SharesComponent plus(SharesModule module);

    ViewSharesComponent plus(ViewSharesModule module);

    FileTypeComponent plus(FileTypeModule module);

    ShareDataEnsuranceComponent plus(ShareDataEnsuranceModule module);
}
