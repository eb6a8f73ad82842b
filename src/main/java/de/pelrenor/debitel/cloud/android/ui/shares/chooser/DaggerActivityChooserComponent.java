/*
 * Builds and injects the objects that a set of activities and fragments need, taking every shared
 * service from a CloudApplicationComponent handed in through the Builder. build() insists on that
 * component and creates the ActivityModule itself; the constructor then runs initialize, which
 * wraps each needed application-level getter in a small Provider adapter and sets up one lazily
 * built ImageLoader. Each inject method fills an activity's fields through per-class member
 * injectors, base classes first, and throws a NullPointerException if the application component
 * returns null for a service. Each plus method returns a fresh inner subcomponent that reads the
 * outer adapters and caches its own view models. So separate subcomponents get separate view
 * models but share this component's single ImageLoader.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.chooser;

import android.content.Context;
import android.support.v4.util.Pair;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.elnonix.content.importer.FileImporter;
import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.Customer;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PrivateShare;
import de.elnonix.mailapi.entities.PublicShare;
import de.elnonix.mailapi.entities.ShareOwner;
import de.elnonix.mailapi.error.ErrorResolver;
import de.elnonix.pinlock.ui.PinLockActivity_MembersInjector;
import de.elnonix.pinlock.ui.PinLockPreferencesFragment_MembersInjector;
import de.pelrenor.debitel.cloud.android.activities.ActivityChooserActivity;
import de.pelrenor.debitel.cloud.android.activities.CloudActivity_MembersInjector;
import de.pelrenor.debitel.cloud.android.activities.DaggerCloudActivity_MembersInjector;
import de.pelrenor.debitel.cloud.android.activities.EditShareActivity;
import de.pelrenor.debitel.cloud.android.activities.ForgetPasswordActivity;
import de.pelrenor.debitel.cloud.android.activities.ImageFileDetailActivity;
import de.pelrenor.debitel.cloud.android.activities.ImageSliderPagerActivity;
import de.pelrenor.debitel.cloud.android.activities.InfoActivity;
import de.pelrenor.debitel.cloud.android.activities.PinEnabledCloudActivity_MembersInjector;
import de.pelrenor.debitel.cloud.android.activities.PinEnabledDaggerCloudActivity_MembersInjector;
import de.pelrenor.debitel.cloud.android.activities.ProductTourActivity;
import de.pelrenor.debitel.cloud.android.activities.RegistrationActivity;
import de.pelrenor.debitel.cloud.android.activities.SearchableActivity;
import de.pelrenor.debitel.cloud.android.activities.SlideshowActivity;
import de.pelrenor.debitel.cloud.android.activities.SlideshowActivity_MembersInjector;
import de.pelrenor.debitel.cloud.android.activities.SlideshowSettingsActivity;
import de.pelrenor.debitel.cloud.android.activities.StartActivity;
import de.pelrenor.debitel.cloud.android.activities.StartActivity_MembersInjector;
import de.pelrenor.debitel.cloud.android.activities.WebViewPagerActivity;
import de.pelrenor.debitel.cloud.android.activities.documents.CropDocumentActivity;
import de.pelrenor.debitel.cloud.android.activities.documents.ScanDocumentActivity;
import de.pelrenor.debitel.cloud.android.activities.documents.ScanDocumentOverviewActivity;
import de.pelrenor.debitel.cloud.android.autoupload.scheduler.AutoUploadScheduler;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.DefaultPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.content.entities.FileOwner;
import de.pelrenor.debitel.cloud.android.dagger.components.CloudApplicationComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.FragmentComponent;
import de.pelrenor.debitel.cloud.android.dagger.components.SettingsFragmentComponent;
import de.pelrenor.debitel.cloud.android.dagger.modules.ActivityModule;
import de.pelrenor.debitel.cloud.android.dagger.modules.ActivityModule_GetImageLoaderFactory;
import de.pelrenor.debitel.cloud.android.dagger.modules.EmptyModule;
import de.pelrenor.debitel.cloud.android.dagger.modules.SettingsFragmentModule;
import de.pelrenor.debitel.cloud.android.dagger.modules.SettingsFragmentModule_ProvideAutoUploadSchedulerFactory;
import de.pelrenor.debitel.cloud.android.download.ImageLoader;
import de.pelrenor.debitel.cloud.android.fileimport.CloudImportResult;
import de.pelrenor.debitel.cloud.android.fragments.CreatePresetFoldersFragment;
import de.pelrenor.debitel.cloud.android.fragments.CreatePresetFoldersFragment_MembersInjector;
import de.pelrenor.debitel.cloud.android.fragments.FavoritesFragment;
import de.pelrenor.debitel.cloud.android.fragments.FileTypeFragment;
import de.pelrenor.debitel.cloud.android.fragments.FilesFragment;
import de.pelrenor.debitel.cloud.android.fragments.FilesFragment_MembersInjector;
import de.pelrenor.debitel.cloud.android.fragments.ImageFragment;
import de.pelrenor.debitel.cloud.android.fragments.ImageFragment_MembersInjector;
import de.pelrenor.debitel.cloud.android.fragments.InfoWithCheckboxFragment;
import de.pelrenor.debitel.cloud.android.fragments.PhotosFragment;
import de.pelrenor.debitel.cloud.android.fragments.ProductFragment;
import de.pelrenor.debitel.cloud.android.fragments.SearchResultFragment;
import de.pelrenor.debitel.cloud.android.fragments.SelectPresetFoldersFragment;
import de.pelrenor.debitel.cloud.android.fragments.SelectPresetFoldersFragment_MembersInjector;
import de.pelrenor.debitel.cloud.android.fragments.SettingsFragment;
import de.pelrenor.debitel.cloud.android.fragments.SettingsFragment_MembersInjector;
import de.pelrenor.debitel.cloud.android.fragments.SharesHostFragment;
import de.pelrenor.debitel.cloud.android.fragments.SharesHostFragment_MembersInjector;
import de.pelrenor.debitel.cloud.android.fragments.TaskFragment;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.CloudFragment_MembersInjector;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.CloudListFragment_MembersInjector;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.FileListDatabaseFragment_MembersInjector;
import de.pelrenor.debitel.cloud.android.fragments.abstracts.FileListEventsFragment_MembersInjector;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.CloudDialogFragment;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.CloudDialogFragment_MembersInjector;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.DownloadDialogFragment;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.DownloadDialogFragment_MembersInjector;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.ReminderChooserDialogFragment;
import de.pelrenor.debitel.cloud.android.fragments.dialogs.ReminderChooserDialogFragment_MembersInjector;
import de.pelrenor.debitel.cloud.android.fragments.documents.ScannedDocumentFragment;
import de.pelrenor.debitel.cloud.android.fragments.documents.ScannedDocumentFragment_MembersInjector;
import de.pelrenor.debitel.cloud.android.fragments.shares.ShareDataEnsuranceFragment;
import de.pelrenor.debitel.cloud.android.fragments.shares.ShareDataEnsuranceFragment_MembersInjector;
import de.pelrenor.debitel.cloud.android.fragments.shares.SharesFragment;
import de.pelrenor.debitel.cloud.android.fragments.shares.SharesFragment_MembersInjector;
import de.pelrenor.debitel.cloud.android.fragments.shares.ViewSharesFragment;
import de.pelrenor.debitel.cloud.android.fragments.shares.ViewSharesFragment_MembersInjector;
import de.pelrenor.debitel.cloud.android.pinlock.CloudPinLockActivity;
import de.pelrenor.debitel.cloud.android.pinlock.CloudPinLockActivity_MembersInjector;
import de.pelrenor.debitel.cloud.android.service.connectivity.ConnectivityMonitor;
import de.pelrenor.debitel.cloud.android.ui.BaseResources;
import de.pelrenor.debitel.cloud.android.ui.files.FileListViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;
import de.pelrenor.debitel.cloud.android.ui.files.FileViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.favorites.FavoritesComponent;
import de.pelrenor.debitel.cloud.android.ui.files.favorites.FavoritesModule;
import de.pelrenor.debitel.cloud.android.ui.files.favorites.FavoritesModule_ProvideViewModelFactory;
import de.pelrenor.debitel.cloud.android.ui.files.fileimport.FileImporterViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.folder.FolderContentComponent;
import de.pelrenor.debitel.cloud.android.ui.files.folder.FolderContentModule;
import de.pelrenor.debitel.cloud.android.ui.files.folder.FolderContentModule_ProvideFileImporterFactory;
import de.pelrenor.debitel.cloud.android.ui.files.folder.FolderContentModule_ProvideFileImporterViewModelFactory;
import de.pelrenor.debitel.cloud.android.ui.files.folder.FolderContentModule_ProvideHeaderResourcesFactory;
import de.pelrenor.debitel.cloud.android.ui.files.folder.FolderContentModule_ProvideHeadersViewModelFactory;
import de.pelrenor.debitel.cloud.android.ui.files.folder.FolderContentModule_ProvideViewModelFactory;
import de.pelrenor.debitel.cloud.android.ui.files.folder.preset.CreatePresetFoldersComponent;
import de.pelrenor.debitel.cloud.android.ui.files.folder.preset.CreatePresetFoldersModule;
import de.pelrenor.debitel.cloud.android.ui.files.folder.preset.CreatePresetFoldersModule_ProvideViewModelFactory;
import de.pelrenor.debitel.cloud.android.ui.files.folder.preset.CreatePresetFoldersViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.folder.preset.SelectPresetFoldersComponent;
import de.pelrenor.debitel.cloud.android.ui.files.folder.preset.SelectPresetFoldersModule;
import de.pelrenor.debitel.cloud.android.ui.files.folder.preset.SelectPresetFoldersModule_ProvideSelectPresetFoldersViewModelFactory;
import de.pelrenor.debitel.cloud.android.ui.files.folder.preset.SelectPresetFoldersViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.headers.HeaderResources;
import de.pelrenor.debitel.cloud.android.ui.files.headers.HeadersViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.image.ImageComponent;
import de.pelrenor.debitel.cloud.android.ui.files.image.ImageModule;
import de.pelrenor.debitel.cloud.android.ui.files.image.ImageModule_ProvideViewModelFactory;
import de.pelrenor.debitel.cloud.android.ui.files.photos.PhotosComponent;
import de.pelrenor.debitel.cloud.android.ui.files.photos.PhotosModule;
import de.pelrenor.debitel.cloud.android.ui.files.photos.PhotosModule_ProvideViewModelFactory;
import de.pelrenor.debitel.cloud.android.ui.files.search.SearchResultComponent;
import de.pelrenor.debitel.cloud.android.ui.files.search.SearchResultModule;
import de.pelrenor.debitel.cloud.android.ui.files.search.SearchResultModule_ProvideViewModelFactory;
import de.pelrenor.debitel.cloud.android.ui.files.shares.SharesComponent;
import de.pelrenor.debitel.cloud.android.ui.files.shares.SharesModule;
import de.pelrenor.debitel.cloud.android.ui.files.shares.SharesModule_ProvideAdministerSharesViewModelFactory;
import de.pelrenor.debitel.cloud.android.ui.files.shares.SharesModule_ProvideViewModelFactory;
import de.pelrenor.debitel.cloud.android.ui.files.shares.ViewSharesComponent;
import de.pelrenor.debitel.cloud.android.ui.files.shares.ViewSharesModule;
import de.pelrenor.debitel.cloud.android.ui.files.shares.ViewSharesModule_ProvideAdministerSharesViewModelFactory;
import de.pelrenor.debitel.cloud.android.ui.files.shares.ViewSharesModule_ProvideViewModelFactory;
import de.pelrenor.debitel.cloud.android.ui.files.shares.administer.AdministerSharesViewModel;
import de.pelrenor.debitel.cloud.android.ui.files.type.FileTypeComponent;
import de.pelrenor.debitel.cloud.android.ui.files.type.FileTypeModule;
import de.pelrenor.debitel.cloud.android.ui.files.type.FileTypeModule_ProvideViewModelFactory;
import de.pelrenor.debitel.cloud.android.ui.shares.ShareResources;
import de.pelrenor.debitel.cloud.android.ui.shares.dataensurance.ShareDataEnsuranceComponent;
import de.pelrenor.debitel.cloud.android.ui.shares.dataensurance.ShareDataEnsuranceModule;
import de.pelrenor.debitel.cloud.android.ui.shares.dataensurance.ShareDataEnsuranceModule_ProvideViewModelFactory;
import de.pelrenor.debitel.cloud.android.ui.shares.dataensurance.ShareDataEnsuranceViewModel;
import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;

import io.reactivex.Scheduler;

import java.util.List;

import javax.inject.Provider;

/**
 * Implements every inject and plus method of ActivityChooserComponent; create instances only
 * through builder().build(), since the constructor is private and depends on the Builder's checks.
 */
public final class DaggerActivityChooserComponent implements ActivityChooserComponent {
  /**
   * Read directly by the inject methods, which call its getters at injection time rather than
   * going through the Provider adapters below. It is assigned in initialize from the Builder, and
   * build() refuses to run while it is null, so the inject methods can rely on it.
   */
  private CloudApplicationComponent cloudApplicationComponent;

  /**
   * This and the other adapter fields below are created once in initialize. None caches anything:
   * each get() calls the matching getter on the application component again, so whether the same
   * object comes back is up to that component.
   */
  private ApplicationContextProvider getApplicationContextProvider;

  private DefaultPreferencesProvider getDefaultPreferencesProvider;

  /**
   * The inject methods do not use this adapter; they call getConnectivityMonitor directly. Its
   * only reader is the ImageLoader factory.
   */
  private ConnectivityMonitorProvider getConnectivityMonitorProvider;

  /**
   * The only provider in the outer component that keeps what it builds. DoubleCheck stores the
   * first ImageLoader and returns it on every later get(). Files, shares, favourites, photos,
   * search and image fragments injected through any subcomponent of one component instance
   * therefore all receive the same loader.
   */
  private Provider<ImageLoader> getImageLoaderProvider;

  private MailApiProvider getMailApiProvider;

  private ErrorResolverProvider getErrorResolverProvider;

  /**
   * This and the IO scheduler adapter below are both Provider<Scheduler>, so the compiler cannot
   * tell them apart. Only the getter each adapter calls separates them, and passing one in place
   * of the other to a factory would still compile.
   */
  private ObserveSchedulerProvider getObserveSchedulerProvider;

  private CloudDatabaseProvider getCloudDatabaseProvider;

  private CloudPreferencesProvider getCloudPreferencesProvider;

  /**
   * Supplies the plain FileMetadata-to-File converter that every file list view model factory and
   * the preset-folder and administer-shares factories receive.
   */
  private FileMetadataConverterProvider getFileMetadataConverterProvider;

  private FileResourcesProvider getFileResourcesProvider;

  /**
   * Supplies a BehaviorRelay<Boolean>, which in RxRelay replays its latest value to each new
   * subscriber. A view model that subscribes late still sees the current state at once.
   */
  private InternetAvailableRelayProvider getInternetAvailableRelayProvider;

  private IoSchedulerProvider getIoSchedulerProvider;

  /**
   * Only the file importer factory uses this adapter. The inject methods call getAccountAccessor
   * on the application component themselves.
   */
  private AccountAccessorProvider getAccountAccessorProvider;

  private ShareResourcesProvider getShareResourcesProvider;

  /**
   * This and the next three adapters hand out converters that differ only in their Pair input
   * types. The Shares list view model takes three of them, and a mix-up between them would show up
   * as a generic type error at the factory call.
   */
  private PrivateShareConverterProvider getPrivateShareConverterProvider;

  private PublicShareConverterProvider getPublicShareConverterProvider;

  private PendingShareConverterProvider getPendingShareConverterProvider;

  private ShareOwnerConverterProvider getShareOwnerConverterProvider;

  /**
   * Read only by the create-preset-folders view model factory.
   */
  private BaseResourcesProvider getBaseResourcesProvider;

  /**
   * Runs initialize at once, so every adapter field is set before any inject or plus call can
   * reach this instance.
   */
  private DaggerActivityChooserComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Start here: set cloudApplicationComponent on the returned Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters only for the ImageLoader: the three adapters it takes must be assigned
   * before the factory call, or the factory would receive null fields. The other adapters are read
   * only later, by subcomponents created through plus, so their order among themselves makes no
   * difference.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getApplicationContextProvider =
        new ApplicationContextProvider(builder.cloudApplicationComponent);
    this.getDefaultPreferencesProvider =
        new DefaultPreferencesProvider(builder.cloudApplicationComponent);
    this.getConnectivityMonitorProvider =
        new ConnectivityMonitorProvider(builder.cloudApplicationComponent);
    // Nothing is built here. DoubleCheck calls the factory only on the first get(), so the
    // ActivityModule and the three adapters are first asked for values when a fragment needs an
    // image loader. builder.activityModule is never null at this point because build() supplies a
    // default.
    this.getImageLoaderProvider =
        DoubleCheck.provider(
            ActivityModule_GetImageLoaderFactory.create(
                builder.activityModule,
                getApplicationContextProvider,
                getDefaultPreferencesProvider,
                getConnectivityMonitorProvider));
    // Stored after the ImageLoader setup, but no inject method can run before the constructor
    // returns, so this late assignment is never observed as null.
    this.cloudApplicationComponent = builder.cloudApplicationComponent;
    // Each adapter gets the Builder's component reference, not this.cloudApplicationComponent.
    // Both point to the same object.
    this.getMailApiProvider = new MailApiProvider(builder.cloudApplicationComponent);
    this.getErrorResolverProvider = new ErrorResolverProvider(builder.cloudApplicationComponent);
    this.getObserveSchedulerProvider =
        new ObserveSchedulerProvider(builder.cloudApplicationComponent);
    this.getCloudDatabaseProvider = new CloudDatabaseProvider(builder.cloudApplicationComponent);
    this.getCloudPreferencesProvider =
        new CloudPreferencesProvider(builder.cloudApplicationComponent);
    this.getFileMetadataConverterProvider =
        new FileMetadataConverterProvider(builder.cloudApplicationComponent);
    this.getFileResourcesProvider = new FileResourcesProvider(builder.cloudApplicationComponent);
    this.getInternetAvailableRelayProvider =
        new InternetAvailableRelayProvider(builder.cloudApplicationComponent);
    this.getIoSchedulerProvider = new IoSchedulerProvider(builder.cloudApplicationComponent);
    this.getAccountAccessorProvider = new AccountAccessorProvider(builder.cloudApplicationComponent);
    this.getShareResourcesProvider = new ShareResourcesProvider(builder.cloudApplicationComponent);
    this.getPrivateShareConverterProvider =
        new PrivateShareConverterProvider(builder.cloudApplicationComponent);
    this.getPublicShareConverterProvider =
        new PublicShareConverterProvider(builder.cloudApplicationComponent);
    this.getPendingShareConverterProvider =
        new PendingShareConverterProvider(builder.cloudApplicationComponent);
    this.getShareOwnerConverterProvider =
        new ShareOwnerConverterProvider(builder.cloudApplicationComponent);
    this.getBaseResourcesProvider = new BaseResourcesProvider(builder.cloudApplicationComponent);
  }

  /**
   * Each public inject overload delegates to a private method that sets the fields and returns the
   * same instance. The return value is dropped here because the caller already holds the object.
   */
  @Override
  public void inject(CloudPinLockActivity cloudPinLockActivity) {
    injectCloudPinLockActivity(cloudPinLockActivity);
  }

  @Override
  public void inject(StartActivity startActivity) {
    injectStartActivity(startActivity);
  }

  @Override
  public void inject(ForgetPasswordActivity forgetPasswordActivity) {
    injectForgetPasswordActivity(forgetPasswordActivity);
  }

  @Override
  public void inject(RegistrationActivity registrationActivity) {
    injectRegistrationActivity(registrationActivity);
  }

  @Override
  public void inject(ProductTourActivity productTourActivity) {
    injectProductTourActivity(productTourActivity);
  }

  @Override
  public void inject(EditShareActivity editShareActivity) {
    injectEditShareActivity(editShareActivity);
  }

  @Override
  public void inject(ImageFileDetailActivity fileDetailActivityNoTabs) {
    injectImageFileDetailActivity(fileDetailActivityNoTabs);
  }

  @Override
  public void inject(ImageSliderPagerActivity imageSliderPagerActivity) {
    injectImageSliderPagerActivity(imageSliderPagerActivity);
  }

  @Override
  public void inject(InfoActivity infoActivity) {
    injectInfoActivity(infoActivity);
  }

  @Override
  public void inject(SearchableActivity searchableActivity) {
    injectSearchableActivity(searchableActivity);
  }

  @Override
  public void inject(SlideshowActivity slideshowActivity) {
    injectSlideshowActivity(slideshowActivity);
  }

  @Override
  public void inject(SlideshowSettingsActivity slideshowSettingsActivity) {
    injectSlideshowSettingsActivity(slideshowSettingsActivity);
  }

  @Override
  public void inject(CropDocumentActivity cropDocumentActivity) {
    injectCropDocumentActivity(cropDocumentActivity);
  }

  @Override
  public void inject(ScanDocumentActivity scanDocumentActivity) {
    injectScanDocumentActivity(scanDocumentActivity);
  }

  @Override
  public void inject(ScanDocumentOverviewActivity scanDocumentOverviewActivity) {
    injectScanDocumentOverviewActivity(scanDocumentOverviewActivity);
  }

  @Override
  public void inject(WebViewPagerActivity webViewPagerActivity) {
    injectWebViewPagerActivity(webViewPagerActivity);
  }

  @Override
  public void inject(ActivityChooserActivity activityChooserActivity) {
    injectActivityChooserActivity(activityChooserActivity);
  }

  /**
   * Each call returns a new FragmentComponentImpl. Because that subcomponent caches nothing,
   * creating many of them costs only the object itself.
   */
  @Override
  public FragmentComponent plus(EmptyModule emptyModule) {
    return new FragmentComponentImpl(emptyModule);
  }

  /**
   * A new SettingsFragmentComponentImpl per call, and therefore a new AutoUploadScheduler cache.
   * Two settings screens built from separate plus calls get separate schedulers. A null module
   * fails in the subcomponent constructor with a NullPointerException.
   */
  @Override
  public SettingsFragmentComponent plus(SettingsFragmentModule settingsFragmentModule) {
    return new SettingsFragmentComponentImpl(settingsFragmentModule);
  }

  /**
   * Each call yields a subcomponent with its own cached ShareDataEnsuranceViewModel. Reuse the
   * returned subcomponent if several injections must share one view model.
   */
  @Override
  public ShareDataEnsuranceComponent plus(ShareDataEnsuranceModule shareDataEnsuranceModule) {
    return new ShareDataEnsuranceComponentImpl(shareDataEnsuranceModule);
  }

  /**
   * A new subcomponent each time, so a new CreatePresetFoldersViewModel is built on its first
   * injection.
   */
  @Override
  public CreatePresetFoldersComponent plus(CreatePresetFoldersModule createPresetFoldersModule) {
    return new CreatePresetFoldersComponentImpl(createPresetFoldersModule);
  }

  /**
   * Like the other plus methods, the returned subcomponent keeps its view model for as long as it
   * is kept itself.
   */
  @Override
  public SelectPresetFoldersComponent plus(SelectPresetFoldersModule selectPresetFoldersModule) {
    return new SelectPresetFoldersComponentImpl(selectPresetFoldersModule);
  }

  /**
   * The most involved subcomponent: each call sets up five cached providers, covering the list,
   * importer, importer view model, header resources and headers view model. All of them are built
   * lazily on the first FilesFragment injection.
   */
  @Override
  public FolderContentComponent plus(FolderContentModule folderContentModule) {
    return new FolderContentComponentImpl(folderContentModule);
  }

  /**
   * A fresh pair of cached view models per call: one for the file list and one for administering
   * shares.
   */
  @Override
  public ViewSharesComponent plus(ViewSharesModule viewSharesModule) {
    return new ViewSharesComponentImpl(viewSharesModule);
  }

  /**
   * Same shape as the view-shares subcomponent, but its list view model factory takes three more
   * share converters.
   */
  @Override
  public SharesComponent plus(SharesModule sharesModule) {
    return new SharesComponentImpl(sharesModule);
  }

  /**
   * This plus method and the next four each give a subcomponent holding a single cached view
   * model. The image one caches a FileViewModel instead of a FileListViewModel.
   */
  @Override
  public FileTypeComponent plus(FileTypeModule fileTypeModule) {
    return new FileTypeComponentImpl(fileTypeModule);
  }

  @Override
  public FavoritesComponent plus(FavoritesModule favoritesModule) {
    return new FavoritesComponentImpl(favoritesModule);
  }

  @Override
  public PhotosComponent plus(PhotosModule photosModule) {
    return new PhotosComponentImpl(photosModule);
  }

  @Override
  public SearchResultComponent plus(SearchResultModule searchResultModule) {
    return new SearchResultComponentImpl(searchResultModule);
  }

  @Override
  public ImageComponent plus(ImageModule imageModule) {
    return new ImageComponentImpl(imageModule);
  }

  /**
   * Sets the pin-lock manager through the pin-lock library's own activity injector first, then the
   * tracker through this app's subclass injector. This activity receives no account accessor or
   * connectivity monitor.
   */
  private CloudPinLockActivity injectCloudPinLockActivity(
      CloudPinLockActivity cloudPinLockActivity) {
    // This checkNotNull pattern recurs in every inject method. If the application getter returns
    // null, a NullPointerException with the quoted message is thrown here, and any fields already
    // injected stay set, leaving the object partly filled.
    PinLockActivity_MembersInjector.injectPinLockManager(
        cloudPinLockActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    CloudPinLockActivity_MembersInjector.injectTracker(
        cloudPinLockActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    return cloudPinLockActivity;
  }

  /**
   * StartActivity gets only an account accessor, through its own member injector. It receives no
   * tracker, connectivity monitor or pin-lock manager from this component.
   */
  private StartActivity injectStartActivity(StartActivity startActivity) {
    StartActivity_MembersInjector.injectAccountAccessor(
        startActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    return startActivity;
  }

  /**
   * Fills the three CloudActivity fields (tracker, account accessor, connectivity monitor) and
   * nothing else. Unlike most other activities here, it gets no pin-lock manager.
   */
  private ForgetPasswordActivity injectForgetPasswordActivity(
      ForgetPasswordActivity forgetPasswordActivity) {
    CloudActivity_MembersInjector.injectTracker(
        forgetPasswordActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        forgetPasswordActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        forgetPasswordActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    return forgetPasswordActivity;
  }

  /**
   * Same three CloudActivity fields as the forgotten-password screen and no pin-lock manager, so
   * any PinEnabledCloudActivity member would stay unset if the class ever extended it.
   */
  private RegistrationActivity injectRegistrationActivity(
      RegistrationActivity registrationActivity) {
    CloudActivity_MembersInjector.injectTracker(
        registrationActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        registrationActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        registrationActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    return registrationActivity;
  }

  /**
   * From here on most activities receive the three CloudActivity fields followed by the
   * PinEnabledCloudActivity pin-lock manager. Base-class injectors come before subclass ones, so
   * subclass fields are set last.
   */
  private ProductTourActivity injectProductTourActivity(
      ProductTourActivity productTourActivity) {
    CloudActivity_MembersInjector.injectTracker(
        productTourActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        productTourActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        productTourActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    // Injected only after the base fields, so if getPinLockManager returns null, the tracker,
    // account accessor and monitor are already in place when the exception is thrown.
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        productTourActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return productTourActivity;
  }

  /**
   * Same four-field sequence as the product tour: three CloudActivity fields, then the pin-lock
   * manager.
   */
  private EditShareActivity injectEditShareActivity(EditShareActivity editShareActivity) {
    CloudActivity_MembersInjector.injectTracker(
        editShareActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        editShareActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        editShareActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        editShareActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return editShareActivity;
  }

  /**
   * Four fields, as for the other pin-enabled activities. The inject overload that calls this
   * names its parameter fileDetailActivityNoTabs, but the type is ImageFileDetailActivity.
   */
  private ImageFileDetailActivity injectImageFileDetailActivity(
      ImageFileDetailActivity imageFileDetailActivity) {
    CloudActivity_MembersInjector.injectTracker(
        imageFileDetailActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        imageFileDetailActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        imageFileDetailActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        imageFileDetailActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return imageFileDetailActivity;
  }

  /**
   * Same four fields as the other pin-enabled activities, each fetched afresh from the application
   * component.
   */
  private ImageSliderPagerActivity injectImageSliderPagerActivity(
      ImageSliderPagerActivity imageSliderPagerActivity) {
    CloudActivity_MembersInjector.injectTracker(
        imageSliderPagerActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        imageSliderPagerActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        imageSliderPagerActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        imageSliderPagerActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return imageSliderPagerActivity;
  }

  /**
   * The usual four fields. Each getter is called once per injection, so injecting the same
   * activity twice calls the application component again.
   */
  private InfoActivity injectInfoActivity(InfoActivity infoActivity) {
    CloudActivity_MembersInjector.injectTracker(
        infoActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        infoActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        infoActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        infoActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return infoActivity;
  }

  /**
   * Same four fields: tracker, account accessor, connectivity monitor, pin-lock manager.
   */
  private SearchableActivity injectSearchableActivity(SearchableActivity searchableActivity) {
    CloudActivity_MembersInjector.injectTracker(
        searchableActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        searchableActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        searchableActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        searchableActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return searchableActivity;
  }

  /**
   * The one activity that also gets a LocalBroadcastManager, injected last through its own member
   * injector after the four shared fields.
   */
  private SlideshowActivity injectSlideshowActivity(SlideshowActivity slideshowActivity) {
    CloudActivity_MembersInjector.injectTracker(
        slideshowActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        slideshowActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        slideshowActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        slideshowActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    SlideshowActivity_MembersInjector.injectLocalBroadcastManager(
        slideshowActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getLocalBroadcastManager(),
            "Cannot return null from a non-@Nullable component method"));
    return slideshowActivity;
  }

  /**
   * Plain four-field injection; unlike SlideshowActivity, it gets no broadcast manager.
   */
  private SlideshowSettingsActivity injectSlideshowSettingsActivity(
      SlideshowSettingsActivity slideshowSettingsActivity) {
    CloudActivity_MembersInjector.injectTracker(
        slideshowSettingsActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        slideshowSettingsActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        slideshowSettingsActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        slideshowSettingsActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return slideshowSettingsActivity;
  }

  /**
   * Four fields, shared with the scan screens that follow.
   */
  private CropDocumentActivity injectCropDocumentActivity(
      CropDocumentActivity cropDocumentActivity) {
    CloudActivity_MembersInjector.injectTracker(
        cropDocumentActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        cropDocumentActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        cropDocumentActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        cropDocumentActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return cropDocumentActivity;
  }

  /**
   * Same sequence as the crop screen: three CloudActivity fields, then the pin-lock manager.
   */
  private ScanDocumentActivity injectScanDocumentActivity(
      ScanDocumentActivity scanDocumentActivity) {
    CloudActivity_MembersInjector.injectTracker(
        scanDocumentActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        scanDocumentActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        scanDocumentActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        scanDocumentActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return scanDocumentActivity;
  }

  /**
   * Same four fields as the other document screens.
   */
  private ScanDocumentOverviewActivity injectScanDocumentOverviewActivity(
      ScanDocumentOverviewActivity scanDocumentOverviewActivity) {
    CloudActivity_MembersInjector.injectTracker(
        scanDocumentOverviewActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        scanDocumentOverviewActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        scanDocumentOverviewActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        scanDocumentOverviewActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return scanDocumentOverviewActivity;
  }

  /**
   * Four fields, the same as the other pin-enabled activities.
   */
  private WebViewPagerActivity injectWebViewPagerActivity(
      WebViewPagerActivity webViewPagerActivity) {
    CloudActivity_MembersInjector.injectTracker(
        webViewPagerActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        webViewPagerActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        webViewPagerActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        webViewPagerActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return webViewPagerActivity;
  }

  /**
   * Uses the DaggerCloudActivity injectors rather than the CloudActivity ones. It is the only
   * activity here that receives a Provider of the account accessor, from
   * getAccountAccessorProvider, in addition to a direct AccountAccessor. It gets no connectivity
   * monitor, and its pin-lock manager goes through the PinEnabledDaggerCloudActivity injector.
   */
  private ActivityChooserActivity injectActivityChooserActivity(
      ActivityChooserActivity activityChooserActivity) {
    DaggerCloudActivity_MembersInjector.injectAccountAccessorProvider(
        activityChooserActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessorProvider(),
            "Cannot return null from a non-@Nullable component method"));
    DaggerCloudActivity_MembersInjector.injectTracker(
        activityChooserActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    DaggerCloudActivity_MembersInjector.injectAccountAccessor(
        activityChooserActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledDaggerCloudActivity_MembersInjector.injectPinLockManager(
        activityChooserActivity,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return activityChooserActivity;
  }

  /**
   * An inner, non-static class, so its inject methods read the enclosing component's
   * cloudApplicationComponent. It holds no providers of its own: every field it sets is fetched
   * from the application component at injection time.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    private final EmptyModule emptyModule;

    private FragmentComponentImpl(EmptyModule emptyModule) {
      // plus(null) fails here with a NullPointerException before any subcomponent is returned.
      this.emptyModule = Preconditions.checkNotNull(emptyModule);
    }

    @Override
    public void inject(DownloadDialogFragment downloadDialogFragment) {
      injectDownloadDialogFragment(downloadDialogFragment);
    }

    @Override
    public void inject(ReminderChooserDialogFragment reminderChooserDialogFragment) {
      injectReminderChooserDialogFragment(reminderChooserDialogFragment);
    }

    @Override
    public void inject(CloudDialogFragment cloudDialogFragment) {
      injectCloudDialogFragment(cloudDialogFragment);
    }

    @Override
    public void inject(ScannedDocumentFragment scannedDocumentFragment) {
      injectScannedDocumentFragment(scannedDocumentFragment);
    }

    @Override
    public void inject(InfoWithCheckboxFragment infoWithCheckboxFragment) {
    }

    @Override
    public void inject(ProductFragment productFragment) {
      injectProductFragment(productFragment);
    }

    @Override
    public void inject(TaskFragment taskFragment) {
    }

    @Override
    public void inject(SharesHostFragment sharesHostFragment) {
      injectSharesHostFragment(sharesHostFragment);
    }

    /**
     * Both the CloudDialogFragment injector and this class's own injector receive a tracker, each
     * from a separate getTracker call, so both tracker fields are filled. The connectivity monitor
     * comes only from the base injector, and the account accessor only from the subclass one.
     */
    private DownloadDialogFragment injectDownloadDialogFragment(
        DownloadDialogFragment downloadDialogFragment) {
      CloudDialogFragment_MembersInjector.injectTracker(
          downloadDialogFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudDialogFragment_MembersInjector.injectConnectivityMonitor(
          downloadDialogFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      DownloadDialogFragment_MembersInjector.injectAccountAccessor(
          downloadDialogFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      DownloadDialogFragment_MembersInjector.injectTracker(
          downloadDialogFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      return downloadDialogFragment;
    }

    /**
     * Base CloudDialogFragment fields first (tracker, monitor), then the account accessor through
     * the subclass injector.
     */
    private ReminderChooserDialogFragment injectReminderChooserDialogFragment(
        ReminderChooserDialogFragment reminderChooserDialogFragment) {
      CloudDialogFragment_MembersInjector.injectTracker(
          reminderChooserDialogFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudDialogFragment_MembersInjector.injectConnectivityMonitor(
          reminderChooserDialogFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      ReminderChooserDialogFragment_MembersInjector.injectAccountAccessor(
          reminderChooserDialogFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      return reminderChooserDialogFragment;
    }

    /**
     * A plain dialog gets only the two base fields: tracker and connectivity monitor.
     */
    private CloudDialogFragment injectCloudDialogFragment(CloudDialogFragment cloudDialogFragment) {
      CloudDialogFragment_MembersInjector.injectTracker(
          cloudDialogFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudDialogFragment_MembersInjector.injectConnectivityMonitor(
          cloudDialogFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      return cloudDialogFragment;
    }

    /**
     * Only a tracker, set through ScannedDocumentFragment's own injector rather than a shared base
     * injector.
     */
    private ScannedDocumentFragment injectScannedDocumentFragment(
        ScannedDocumentFragment scannedDocumentFragment) {
      ScannedDocumentFragment_MembersInjector.injectTracker(
          scannedDocumentFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      return scannedDocumentFragment;
    }

    /**
     * Uses the CloudFragment base injector for tracker and monitor; ProductFragment has no fields
     * of its own to fill here.
     */
    private ProductFragment injectProductFragment(ProductFragment productFragment) {
      CloudFragment_MembersInjector.injectTracker(
          productFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudFragment_MembersInjector.injectConnectivityMonitor(
          productFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      return productFragment;
    }

    /**
     * CloudFragment base fields first, then the account accessor through the SharesHostFragment
     * injector.
     */
    private SharesHostFragment injectSharesHostFragment(SharesHostFragment sharesHostFragment) {
      CloudFragment_MembersInjector.injectTracker(
          sharesHostFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudFragment_MembersInjector.injectConnectivityMonitor(
          sharesHostFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      SharesHostFragment_MembersInjector.injectAccountAccessor(
          sharesHostFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      return sharesHostFragment;
    }
  }

  /**
   * Caches one AutoUploadScheduler per instance. All SettingsFragments injected through the same
   * subcomponent share it, while a new plus call builds a new one.
   */
  private final class SettingsFragmentComponentImpl implements SettingsFragmentComponent {
    private final SettingsFragmentModule settingsFragmentModule;

    private Provider<AutoUploadScheduler> provideAutoUploadSchedulerProvider;

    private SettingsFragmentComponentImpl(SettingsFragmentModule settingsFragmentModule) {
      // The module must be stored before initialize runs, because the scheduler factory is created
      // with this field as an argument.
      this.settingsFragmentModule = Preconditions.checkNotNull(settingsFragmentModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The scheduler is built from the module and the application-context adapter only on the
      // first get(), that is, at the first SettingsFragment injection.
      this.provideAutoUploadSchedulerProvider = DoubleCheck.provider(
          SettingsFragmentModule_ProvideAutoUploadSchedulerFactory
              .create(settingsFragmentModule, getApplicationContextProvider));
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment settingsFragment) {
      // The pin-lock library's preferences-fragment injector runs first, matching the rule that
      // base-class fields are filled before subclass ones.
      PinLockPreferencesFragment_MembersInjector.injectPinLockManager(
          settingsFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getPinLockManager(),
              "Cannot return null from a non-@Nullable component method"));
      SettingsFragment_MembersInjector.injectTracker(
          settingsFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      SettingsFragment_MembersInjector.injectAccountAccessor(
          settingsFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      // Unlike the neighbouring fields, this value comes from the subcomponent's cache with no
      // null check here; a second injection through the same subcomponent receives the same
      // scheduler.
      SettingsFragment_MembersInjector.injectAutoUploadScheduler(
          settingsFragment, provideAutoUploadSchedulerProvider.get());
      // The application component's getReadExternalStorage result is what fills the fragment's
      // read-external-storage permission field.
      SettingsFragment_MembersInjector.injectReadExternalStoragePermission(
          settingsFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getReadExternalStorage(),
              "Cannot return null from a non-@Nullable component method"));
      return settingsFragment;
    }
  }

  /**
   * Holds a single cached ShareDataEnsuranceViewModel. This is the only place that uses the
   * share-owner converter.
   */
  private final class ShareDataEnsuranceComponentImpl implements ShareDataEnsuranceComponent {
    private final ShareDataEnsuranceModule shareDataEnsuranceModule;

    private Provider<ShareDataEnsuranceViewModel> provideViewModelProvider;

    private ShareDataEnsuranceComponentImpl(ShareDataEnsuranceModule shareDataEnsuranceModule) {
      // plus(null) fails here, before initialize could pass a null module to the factory.
      this.shareDataEnsuranceModule = Preconditions.checkNotNull(shareDataEnsuranceModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Eight outer adapters are handed over as providers; no value is read from the application
      // component until the first get() on this cached provider.
      this.provideViewModelProvider = DoubleCheck.provider(
          ShareDataEnsuranceModule_ProvideViewModelFactory.create(shareDataEnsuranceModule,
              getMailApiProvider,
              getObserveSchedulerProvider,
              getCloudPreferencesProvider,
              getCloudDatabaseProvider,
              getErrorResolverProvider,
              getShareResourcesProvider,
              getInternetAvailableRelayProvider,
              getShareOwnerConverterProvider));
    }

    @Override
    public void inject(ShareDataEnsuranceFragment shareDataEnsuranceFragment) {
      injectShareDataEnsuranceFragment(shareDataEnsuranceFragment);
    }

    private ShareDataEnsuranceFragment injectShareDataEnsuranceFragment(
        ShareDataEnsuranceFragment shareDataEnsuranceFragment) {
      // The first injection builds the view model; later injections through the same subcomponent
      // reuse it. For example, inject fragment A and then fragment B through one subcomponent and
      // both hold the same view model, whereas B from a second plus call gets a new one.
      ShareDataEnsuranceFragment_MembersInjector.injectViewModel(
          shareDataEnsuranceFragment, provideViewModelProvider.get());
      return shareDataEnsuranceFragment;
    }
  }

  /**
   * Caches one CreatePresetFoldersViewModel; it is the only factory fed the BaseResources adapter.
   */
  private final class CreatePresetFoldersComponentImpl implements CreatePresetFoldersComponent {
    private final CreatePresetFoldersModule createPresetFoldersModule;

    private Provider<CreatePresetFoldersViewModel> provideViewModelProvider;

    private CreatePresetFoldersComponentImpl(CreatePresetFoldersModule createPresetFoldersModule) {
      this.createPresetFoldersModule = Preconditions.checkNotNull(createPresetFoldersModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Needs the application-level API, database, preferences, schedulers, error resolver, base
      // resources, connectivity relay and file converter, all passed as providers and read lazily.
      this.provideViewModelProvider = DoubleCheck.provider(
          CreatePresetFoldersModule_ProvideViewModelFactory.create(createPresetFoldersModule,
              getMailApiProvider,
              getCloudDatabaseProvider,
              getCloudPreferencesProvider,
              getObserveSchedulerProvider,
              getErrorResolverProvider,
              getBaseResourcesProvider,
              getInternetAvailableRelayProvider,
              getFileMetadataConverterProvider));
    }

    @Override
    public void inject(CreatePresetFoldersFragment createPresetFoldersFragment) {
      injectCreatePresetFoldersFragment(createPresetFoldersFragment);
    }

    private CreatePresetFoldersFragment injectCreatePresetFoldersFragment(
        CreatePresetFoldersFragment createPresetFoldersFragment) {
      // Only the view model is injected; this fragment gets no tracker or account accessor from
      // here.
      CreatePresetFoldersFragment_MembersInjector.injectViewModel(
          createPresetFoldersFragment, provideViewModelProvider.get());
      return createPresetFoldersFragment;
    }
  }

  /**
   * The lightest subcomponent: its view model factory takes only the module and none of the
   * application-level adapters.
   */
  private final class SelectPresetFoldersComponentImpl implements SelectPresetFoldersComponent {
    private final SelectPresetFoldersModule selectPresetFoldersModule;

    private Provider<SelectPresetFoldersViewModel> provideSelectPresetFoldersViewModelProvider;

    private SelectPresetFoldersComponentImpl(
        SelectPresetFoldersModule selectPresetFoldersModule) {
      this.selectPresetFoldersModule = Preconditions.checkNotNull(selectPresetFoldersModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Because no outer adapters are involved, building this view model never calls the
      // application component.
      this.provideSelectPresetFoldersViewModelProvider = DoubleCheck.provider(
          SelectPresetFoldersModule_ProvideSelectPresetFoldersViewModelFactory
              .create(selectPresetFoldersModule));
    }

    @Override
    public void inject(SelectPresetFoldersFragment selectPresetFolderFragment) {
      injectSelectPresetFoldersFragment(selectPresetFolderFragment);
    }

    private SelectPresetFoldersFragment injectSelectPresetFoldersFragment(
        SelectPresetFoldersFragment selectPresetFoldersFragment) {
      SelectPresetFoldersFragment_MembersInjector.injectViewModel(
          selectPresetFoldersFragment, provideSelectPresetFoldersViewModelProvider.get());
      return selectPresetFoldersFragment;
    }
  }

  /**
   * Provides everything FilesFragment needs beyond the shared services. Two of its providers feed
   * others: the file importer into the importer view model, and the header resources into the
   * headers view model.
   */
  private final class FolderContentComponentImpl implements FolderContentComponent {
    private final FolderContentModule folderContentModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private Provider<FileImporter<CloudImportResult>> provideFileImporterProvider;

    private Provider<FileImporterViewModel> provideFileImporterViewModelProvider;

    private Provider<HeaderResources> provideHeaderResourcesProvider;

    private Provider<HeadersViewModel> provideHeadersViewModelProvider;

    private FolderContentComponentImpl(FolderContentModule folderContentModule) {
      // Stored before initialize, because all five factories take the module as their first
      // argument.
      this.folderContentModule = Preconditions.checkNotNull(folderContentModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The list view model draws on the same eight outer adapters as the file-type, photos,
      // search and image factories.
      this.provideViewModelProvider = DoubleCheck.provider(
          FolderContentModule_ProvideViewModelFactory.create(folderContentModule,
              getMailApiProvider,
              getErrorResolverProvider,
              getObserveSchedulerProvider,
              getCloudDatabaseProvider,
              getCloudPreferencesProvider,
              getFileMetadataConverterProvider,
              getFileResourcesProvider,
              getInternetAvailableRelayProvider));
      // Built from the application context and the account-accessor adapter. Its only consumer is
      // the importer view model below.
      this.provideFileImporterProvider = DoubleCheck.provider(
          FolderContentModule_ProvideFileImporterFactory.create(folderContentModule,
              getApplicationContextProvider,
              getAccountAccessorProvider));
      // Must be set up after provideFileImporterProvider, which it receives as an argument;
      // reversing the two would pass null into this factory. Because both are cached, the view
      // model and any later reader see the same importer.
      this.provideFileImporterViewModelProvider = DoubleCheck.provider(
          FolderContentModule_ProvideFileImporterViewModelFactory.create(folderContentModule,
              getErrorResolverProvider,
              getObserveSchedulerProvider,
              getIoSchedulerProvider,
              getCloudPreferencesProvider,
              getFileResourcesProvider,
              getInternetAvailableRelayProvider,
              provideFileImporterProvider));
      // Header resources need only the application context; they are cached so the headers view
      // model below always gets the same instance.
      this.provideHeaderResourcesProvider = DoubleCheck.provider(
          FolderContentModule_ProvideHeaderResourcesFactory
              .create(folderContentModule, getApplicationContextProvider));
      // Depends on provideHeaderResourcesProvider, which therefore has to be assigned first.
      this.provideHeadersViewModelProvider = DoubleCheck.provider(
          FolderContentModule_ProvideHeadersViewModelFactory.create(folderContentModule,
              getCloudPreferencesProvider,
              getErrorResolverProvider,
              getCloudDatabaseProvider,
              provideHeaderResourcesProvider));
    }

    @Override
    public void inject(FilesFragment filesFragment) {
      injectFilesFragment(filesFragment);
    }

    /**
     * Fills fields from the base class down: CloudListFragment tracker and monitor, then
     * FileListDatabaseFragment image loader, then FileListEventsFragment accessor and view model,
     * then the two FilesFragment view models.
     */
    private FilesFragment injectFilesFragment(FilesFragment filesFragment) {
      CloudListFragment_MembersInjector.injectTracker(
          filesFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(
          filesFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      // The image loader is the enclosing component's shared instance, not one owned by this
      // subcomponent.
      FileListDatabaseFragment_MembersInjector.injectImageLoader(
          filesFragment, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(
          filesFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(
          filesFragment, provideViewModelProvider.get());
      // The first injection triggers building the header resources and then the headers view
      // model; the importer view model below likewise builds the file importer first.
      FilesFragment_MembersInjector.injectHeadersViewModel(
          filesFragment, provideHeadersViewModelProvider.get());
      FilesFragment_MembersInjector.injectFileImporterViewModel(
          filesFragment, provideFileImporterViewModelProvider.get());
      return filesFragment;
    }
  }

  /**
   * Caches a file list view model and an administer-shares view model separately; each is built on
   * its own first get().
   */
  private final class ViewSharesComponentImpl implements ViewSharesComponent {
    private final ViewSharesModule viewSharesModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private Provider<AdministerSharesViewModel> provideAdministerSharesViewModelProvider;

    private ViewSharesComponentImpl(ViewSharesModule viewSharesModule) {
      this.viewSharesModule = Preconditions.checkNotNull(viewSharesModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Same argument list as the folder-content list view model, but built by ViewSharesModule.
      this.provideViewModelProvider = DoubleCheck.provider(
          ViewSharesModule_ProvideViewModelFactory.create(viewSharesModule,
              getMailApiProvider,
              getErrorResolverProvider,
              getObserveSchedulerProvider,
              getCloudDatabaseProvider,
              getCloudPreferencesProvider,
              getFileMetadataConverterProvider,
              getFileResourcesProvider,
              getInternetAvailableRelayProvider));
      // Takes the private-share converter as well as the file metadata converter, plus share
      // resources, which the list view model does not receive.
      this.provideAdministerSharesViewModelProvider = DoubleCheck.provider(
          ViewSharesModule_ProvideAdministerSharesViewModelFactory.create(viewSharesModule,
              getMailApiProvider,
              getCloudPreferencesProvider,
              getCloudDatabaseProvider,
              getErrorResolverProvider,
              getShareResourcesProvider,
              getObserveSchedulerProvider,
              getInternetAvailableRelayProvider,
              getPrivateShareConverterProvider,
              getFileMetadataConverterProvider));
    }

    @Override
    public void inject(ViewSharesFragment viewSharesFragment) {
      injectViewSharesFragment(viewSharesFragment);
    }

    /**
     * Same base-to-subclass sequence as FilesFragment, ending with the administer-shares view
     * model in place of the headers and importer view models.
     */
    private ViewSharesFragment injectViewSharesFragment(ViewSharesFragment viewSharesFragment) {
      CloudListFragment_MembersInjector.injectTracker(
          viewSharesFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(
          viewSharesFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(
          viewSharesFragment, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(
          viewSharesFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(
          viewSharesFragment, provideViewModelProvider.get());
      ViewSharesFragment_MembersInjector.injectAdministerSharesViewModel(
          viewSharesFragment, provideAdministerSharesViewModelProvider.get());
      return viewSharesFragment;
    }
  }

  /**
   * Mirrors the view-shares subcomponent, but its list view model also receives the public,
   * private and pending share converters.
   */
  private final class SharesComponentImpl implements SharesComponent {
    private final SharesModule sharesModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private Provider<AdministerSharesViewModel> provideAdministerSharesViewModelProvider;

    private SharesComponentImpl(SharesModule sharesModule) {
      this.sharesModule = Preconditions.checkNotNull(sharesModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The only factory that takes all three Pair-based share converters. Argument order matters
      // here because three of them are EntityConverter types differing only in generics.
      this.provideViewModelProvider = DoubleCheck.provider(
          SharesModule_ProvideViewModelFactory.create(sharesModule,
              getMailApiProvider,
              getErrorResolverProvider,
              getObserveSchedulerProvider,
              getCloudDatabaseProvider,
              getCloudPreferencesProvider,
              getFileMetadataConverterProvider,
              getPublicShareConverterProvider,
              getPrivateShareConverterProvider,
              getPendingShareConverterProvider,
              getFileResourcesProvider,
              getInternetAvailableRelayProvider));
      // The argument list matches the view-shares administer factory exactly, but this one comes
      // from SharesModule, so the two subcomponents may build different view models from the same
      // inputs.
      this.provideAdministerSharesViewModelProvider = DoubleCheck.provider(
          SharesModule_ProvideAdministerSharesViewModelFactory.create(sharesModule,
              getMailApiProvider,
              getCloudPreferencesProvider,
              getCloudDatabaseProvider,
              getErrorResolverProvider,
              getShareResourcesProvider,
              getObserveSchedulerProvider,
              getInternetAvailableRelayProvider,
              getPrivateShareConverterProvider,
              getFileMetadataConverterProvider));
    }

    @Override
    public void inject(SharesFragment sharesFragment) {
      injectSharesFragment(sharesFragment);
    }

    /**
     * Same sequence as ViewSharesFragment: list fragment base fields, image loader, event fields,
     * then SharesFragment's administer-shares view model.
     */
    private SharesFragment injectSharesFragment(SharesFragment sharesFragment) {
      CloudListFragment_MembersInjector.injectTracker(
          sharesFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(
          sharesFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(
          sharesFragment, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(
          sharesFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(
          sharesFragment, provideViewModelProvider.get());
      SharesFragment_MembersInjector.injectAdministerSharesViewModel(
          sharesFragment, provideAdministerSharesViewModelProvider.get());
      return sharesFragment;
    }
  }

  /**
   * One cached FileListViewModel per subcomponent, built by FileTypeModule.
   */
  private final class FileTypeComponentImpl implements FileTypeComponent {
    private final FileTypeModule fileTypeModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private FileTypeComponentImpl(FileTypeModule fileTypeModule) {
      this.fileTypeModule = Preconditions.checkNotNull(fileTypeModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Same eight outer adapters as the folder-content list view model.
      this.provideViewModelProvider = DoubleCheck.provider(
          FileTypeModule_ProvideViewModelFactory.create(fileTypeModule,
              getMailApiProvider,
              getErrorResolverProvider,
              getObserveSchedulerProvider,
              getCloudDatabaseProvider,
              getCloudPreferencesProvider,
              getFileMetadataConverterProvider,
              getFileResourcesProvider,
              getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(FileTypeFragment fileTypeFragment) {
      injectFileTypeFragment(fileTypeFragment);
    }

    /**
     * Gets the common list-fragment fields only; FileTypeFragment has no extra field of its own
     * filled here.
     */
    private FileTypeFragment injectFileTypeFragment(FileTypeFragment fileTypeFragment) {
      CloudListFragment_MembersInjector.injectTracker(
          fileTypeFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(
          fileTypeFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(
          fileTypeFragment, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(
          fileTypeFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(
          fileTypeFragment, provideViewModelProvider.get());
      return fileTypeFragment;
    }
  }

  /**
   * Same shape as the file-type subcomponent, except that its factory also takes the IO scheduler.
   */
  private final class FavoritesComponentImpl implements FavoritesComponent {
    private final FavoritesModule favoritesModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private FavoritesComponentImpl(FavoritesModule favoritesModule) {
      this.favoritesModule = Preconditions.checkNotNull(favoritesModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The IO scheduler adapter comes before the observe scheduler here; both are
      // Provider<Scheduler>, so the position in the argument list is what tells them apart.
      this.provideViewModelProvider = DoubleCheck.provider(
          FavoritesModule_ProvideViewModelFactory.create(favoritesModule,
              getMailApiProvider,
              getErrorResolverProvider,
              getIoSchedulerProvider,
              getObserveSchedulerProvider,
              getCloudDatabaseProvider,
              getCloudPreferencesProvider,
              getFileMetadataConverterProvider,
              getFileResourcesProvider,
              getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(FavoritesFragment favoritesFragment) {
      injectFavoritesFragment(favoritesFragment);
    }

    /**
     * The common five list-fragment fields; only the view model is specific to favourites.
     */
    private FavoritesFragment injectFavoritesFragment(FavoritesFragment favoritesFragment) {
      CloudListFragment_MembersInjector.injectTracker(
          favoritesFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(
          favoritesFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(
          favoritesFragment, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(
          favoritesFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(
          favoritesFragment, provideViewModelProvider.get());
      return favoritesFragment;
    }
  }

  /**
   * One cached list view model, built from the same eight adapters as the file-type one.
   */
  private final class PhotosComponentImpl implements PhotosComponent {
    private final PhotosModule photosModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private PhotosComponentImpl(PhotosModule photosModule) {
      this.photosModule = Preconditions.checkNotNull(photosModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideViewModelProvider = DoubleCheck.provider(
          PhotosModule_ProvideViewModelFactory.create(photosModule,
              getMailApiProvider,
              getErrorResolverProvider,
              getObserveSchedulerProvider,
              getCloudDatabaseProvider,
              getCloudPreferencesProvider,
              getFileMetadataConverterProvider,
              getFileResourcesProvider,
              getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(PhotosFragment photosFragment) {
      injectPhotosFragment(photosFragment);
    }

    /**
     * Common list-fragment fields only; the image loader is the shared outer instance, so photo
     * thumbnails use the same loader as other lists.
     */
    private PhotosFragment injectPhotosFragment(PhotosFragment photosFragment) {
      CloudListFragment_MembersInjector.injectTracker(
          photosFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(
          photosFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(
          photosFragment, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(
          photosFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(
          photosFragment, provideViewModelProvider.get());
      return photosFragment;
    }
  }

  /**
   * Holds one cached search-results view model per subcomponent.
   */
  private final class SearchResultComponentImpl implements SearchResultComponent {
    private final SearchResultModule searchResultModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private SearchResultComponentImpl(SearchResultModule searchResultModule) {
      this.searchResultModule = Preconditions.checkNotNull(searchResultModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideViewModelProvider = DoubleCheck.provider(
          SearchResultModule_ProvideViewModelFactory.create(searchResultModule,
              getMailApiProvider,
              getErrorResolverProvider,
              getObserveSchedulerProvider,
              getCloudDatabaseProvider,
              getCloudPreferencesProvider,
              getFileMetadataConverterProvider,
              getFileResourcesProvider,
              getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(SearchResultFragment searchResultFragment) {
      injectSearchResultFragment(searchResultFragment);
    }

    /**
     * Same list-fragment injection sequence as photos and favourites.
     */
    private SearchResultFragment injectSearchResultFragment(
        SearchResultFragment searchResultFragment) {
      CloudListFragment_MembersInjector.injectTracker(
          searchResultFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(
          searchResultFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(
          searchResultFragment, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(
          searchResultFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(
          searchResultFragment, provideViewModelProvider.get());
      return searchResultFragment;
    }
  }

  /**
   * Caches a FileViewModel rather than a list view model, for a fragment showing one image.
   */
  private final class ImageComponentImpl implements ImageComponent {
    private final ImageModule imageModule;

    private Provider<FileViewModel> provideViewModelProvider;

    private ImageComponentImpl(ImageModule imageModule) {
      this.imageModule = Preconditions.checkNotNull(imageModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Same eight adapters as the list view models, built by ImageModule.
      this.provideViewModelProvider = DoubleCheck.provider(
          ImageModule_ProvideViewModelFactory.create(imageModule,
              getMailApiProvider,
              getErrorResolverProvider,
              getObserveSchedulerProvider,
              getCloudDatabaseProvider,
              getCloudPreferencesProvider,
              getFileMetadataConverterProvider,
              getFileResourcesProvider,
              getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(ImageFragment imageFragment) {
      injectImageFragment(imageFragment);
    }

    /**
     * Every field goes through ImageFragment's own injector, with the view model set first. It is
     * the only fragment here that also receives a LocalBroadcastManager.
     */
    private ImageFragment injectImageFragment(ImageFragment imageFragment) {
      ImageFragment_MembersInjector.injectViewModel(imageFragment, provideViewModelProvider.get());
      ImageFragment_MembersInjector.injectAccountAccessor(
          imageFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      ImageFragment_MembersInjector.injectImageLoader(imageFragment, getImageLoaderProvider.get());
      ImageFragment_MembersInjector.injectLocalBroadcastManager(
          imageFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getLocalBroadcastManager(),
              "Cannot return null from a non-@Nullable component method"));
      ImageFragment_MembersInjector.injectTracker(
          imageFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      ImageFragment_MembersInjector.injectConnectivityMonitor(
          imageFragment,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      return imageFragment;
    }
  }

  /**
   * Adapts a single application getter to Provider. It is static, holds its own reference to the
   * application component and caches nothing; the same holds for every adapter below.
   */
  private static class BaseResourcesProvider implements Provider<BaseResources> {
    private final CloudApplicationComponent cloudApplicationComponent;

    /**
     * No null check here, because build() has already rejected a missing application component.
     */
    BaseResourcesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public BaseResources get() {
      // Throws a NullPointerException with the quoted message if getBaseResources returns null.
      // This happens when a factory first asks for the value, not when the adapter is created.
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getBaseResources(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Converts a Pair of ShareOwner and Customer into a FileOwner; only the share-data-ensurance
   * factory receives it.
   */
  private static class ShareOwnerConverterProvider
    implements Provider<EntityConverter<Pair<ShareOwner, Customer>, FileOwner>> {

    private final CloudApplicationComponent cloudApplicationComponent;

    ShareOwnerConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<Pair<ShareOwner, Customer>, FileOwner> get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getShareOwnerConverter(),
          "Cannot return null from a non-@Nullable component method"
      );
    }
  }

  /**
   * Converts a PrivateShare together with its ShareOwner into a File; only the Shares list view
   * model uses it.
   */
  private static class PendingShareConverterProvider
    implements Provider<EntityConverter<Pair<PrivateShare, ShareOwner>, File>> {

    private final CloudApplicationComponent cloudApplicationComponent;

    PendingShareConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<Pair<PrivateShare, ShareOwner>, File> get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getPendingShareConverter(),
          "Cannot return null from a non-@Nullable component method"
      );
    }
  }

  /**
   * Converts FileMetadata together with one PublicShare into a File; used only by the Shares list
   * view model.
   */
  private static class PublicShareConverterProvider
    implements Provider<EntityConverter<Pair<FileMetadata, PublicShare>, File>> {

    private final CloudApplicationComponent cloudApplicationComponent;

    PublicShareConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<Pair<FileMetadata, PublicShare>, File> get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getPublicShareConverter(),
          "Cannot return null from a non-@Nullable component method"
      );
    }
  }

  /**
   * Converts FileMetadata with a List of PrivateShare into a File; it goes to the Shares list view
   * model and to both administer-shares view models.
   */
  private static class PrivateShareConverterProvider
    implements Provider<EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File>> {

    private final CloudApplicationComponent cloudApplicationComponent;

    PrivateShareConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File> get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getPrivateShareConverter(),
          "Cannot return null from a non-@Nullable component method"
      );
    }
  }

  /**
   * Read by the share-data-ensurance view model and both administer-shares view models.
   */
  private static class ShareResourcesProvider implements Provider<ShareResources> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ShareResourcesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public ShareResources get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getShareResources(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the file importer factory in the folder-content subcomponent reads this adapter; injected
   * fragments get their accessor straight from the application component.
   */
  private static class AccountAccessorProvider implements Provider<AccountAccessor> {
    private final CloudApplicationComponent cloudApplicationComponent;

    AccountAccessorProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public AccountAccessor get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getAccountAccessor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by the file importer view model and the favourites view model; no activity receives it.
   */
  private static class IoSchedulerProvider implements Provider<Scheduler> {
    private final CloudApplicationComponent cloudApplicationComponent;

    IoSchedulerProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getIoScheduler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to every view model factory except the select-preset-folders and headers ones, which
   * take no connectivity input.
   */
  private static class InternetAvailableRelayProvider implements Provider<BehaviorRelay<Boolean>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    InternetAvailableRelayProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public BehaviorRelay<Boolean> get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getInternetAvailableRelay(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by every file or file list view model factory and by the file importer view model.
   */
  private static class FileResourcesProvider implements Provider<FileResources> {
    private final CloudApplicationComponent cloudApplicationComponent;

    FileResourcesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public FileResources get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getFileResources(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The FileMetadata-to-File converter reaches more factories than any other converter adapter
   * here.
   */
  private static class FileMetadataConverterProvider
      implements Provider<EntityConverter<FileMetadata, File>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    FileMetadataConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<FileMetadata, File> get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getFileMetadataConverter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * One of the most widely read adapters: every factory except the select-preset-folders, header
   * resources, file importer, image loader and auto-upload ones takes it.
   */
  private static class CloudPreferencesProvider implements Provider<CloudPreferences> {
    private final CloudApplicationComponent cloudApplicationComponent;

    CloudPreferencesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public CloudPreferences get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getCloudPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to every view model factory that also takes preferences, except the file importer view
   * model.
   */
  private static class CloudDatabaseProvider implements Provider<CloudDatabase> {
    private final CloudApplicationComponent cloudApplicationComponent;

    CloudDatabaseProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public CloudDatabase get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getCloudDatabase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reaches every view model factory except the select-preset-folders and headers ones.
   */
  private static class ObserveSchedulerProvider implements Provider<Scheduler> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ObserveSchedulerProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getObserveScheduler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by all view model factories except the select-preset-folders one.
   */
  private static class ErrorResolverProvider implements Provider<ErrorResolver> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ErrorResolverProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public ErrorResolver get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getErrorResolver(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Every list, share, image and preset-folder view model factory takes it; the headers and
   * importer view models do not.
   */
  private static class MailApiProvider implements Provider<MailApi> {
    private final CloudApplicationComponent cloudApplicationComponent;

    MailApiProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public MailApi get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getMailApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the ImageLoader factory uses this adapter. If getConnectivityMonitor returns null, the
   * failure surfaces on the first image loader get(), inside a fragment injection.
   */
  private static class ConnectivityMonitorProvider implements Provider<ConnectivityMonitor> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ConnectivityMonitorProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public ConnectivityMonitor get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getConnectivityMonitor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the ImageLoader factory in initialize.
   */
  private static class DefaultPreferencesProvider implements Provider<DefaultPreferences> {
    private final CloudApplicationComponent cloudApplicationComponent;

    DefaultPreferencesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public DefaultPreferences get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getDefaultPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the context to the image loader, auto-upload scheduler, file importer and header
   * resources factories.
   */
  private static class ApplicationContextProvider implements Provider<Context> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ApplicationContextProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getApplicationContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two inputs build() needs; only cloudApplicationComponent can be set from outside.
   */
  public static final class Builder {
    /**
     * No method in this Builder sets it, so build() always creates a new ActivityModule here.
     */
    private ActivityModule activityModule;

    private CloudApplicationComponent cloudApplicationComponent;

    private Builder() {}

    /**
     * Checks the inputs and passes this Builder to the constructor, which copies what it needs
     * during initialize. Calling build() twice yields two components that share the application
     * component and ActivityModule but hold separate ImageLoader caches.
     */
    public ActivityChooserComponent build() {
      // Filling in the default before the application-component check means a failed build() still
      // leaves the Builder holding a module.
      if (activityModule == null) {
        this.activityModule = new ActivityModule();
      }
      if (cloudApplicationComponent == null) {
        // A missing application component is reported as an IllegalStateException naming that
        // interface's class, before any provider is created.
        throw new IllegalStateException(
            CloudApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityChooserComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException rather than waiting for build(). A second
     * call replaces the earlier value, and the method returns this for chaining.
     */
    public Builder cloudApplicationComponent(
        CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = Preconditions.checkNotNull(cloudApplicationComponent);
      return this;
    }
  }
}
