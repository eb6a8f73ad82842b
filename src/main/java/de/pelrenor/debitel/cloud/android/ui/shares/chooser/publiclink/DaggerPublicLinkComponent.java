/*
 * Builds a dependency graph for the public-link chooser screen and for a set of activities and
 * fragments, drawing almost every object from a parent CloudApplicationComponent. A Builder
 * collects the PublicLinkModule and the parent component. The constructor's initialize() then
 * creates two kinds of providers once: thin adapters that call a parent getter on every get(), and
 * DoubleCheck-wrapped factories that cache a single ImageLoader and a single PublicLinkViewModel
 * per component. The inject(...) methods hand each target to a private helper that fills its
 * fields through MembersInjector calls. Each plus(module) returns a new inner subcomponent that
 * reuses these providers and the parent reference while caching its own view models.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.chooser.publiclink;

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
import de.pelrenor.debitel.cloud.android.activities.SharePublicLinkChooserActivity;
import de.pelrenor.debitel.cloud.android.activities.SharePublicLinkChooserActivity_MembersInjector;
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

public final class DaggerPublicLinkComponent implements PublicLinkComponent {
  /**
   * Parent graph used by the inject helpers, which call its getters directly at injection time
   * instead of going through the adapter providers below. It is assigned in initialize(), and
   * every helper dereferences it, so nothing may inject before construction finishes.
   */
  private CloudApplicationComponent cloudApplicationComponent;

  /**
   * Adapter that feeds the application Context to the ImageLoader factory and, in subcomponents,
   * to the auto-upload scheduler, file importer and header resources factories.
   */
  private GetApplicationContextProvider getApplicationContextProvider;

  /**
   * Adapter for DefaultPreferences. In this file only the ImageLoader factory consumes it.
   */
  private GetDefaultPreferencesProvider getDefaultPreferencesProvider;

  /**
   * Adapter for ConnectivityMonitor, read only by the ImageLoader factory. The inject helpers
   * fetch the monitor straight from the parent rather than through this adapter.
   */
  private GetConnectivityMonitorProvider getConnectivityMonitorProvider;

  /**
   * Cached ImageLoader. DoubleCheck keeps the first instance, so every fragment injected through
   * this component or through any of its subcomponents receives the same loader object.
   */
  private Provider<ImageLoader> getImageLoaderProvider;

  /**
   * Adapter for MailApi. It is passed to the public-link view model factory and to most
   * subcomponent view model factories; the settings, plain fragment and preset-folder selection
   * subcomponents do not use it.
   */
  private GetMailApiProvider getMailApiProvider;

  /**
   * Adapter for ErrorResolver. It is an input to every view model factory in this file except the
   * preset-folder selection one, whose factory takes only its module.
   */
  private GetErrorResolverProvider getErrorResolverProvider;

  /**
   * Adapter for ShareResources. It is consumed by the public-link, both administer-shares and the
   * share-data-ensurance view model factories.
   */
  private GetShareResourcesProvider getShareResourcesProvider;

  /**
   * Adapter for the parent's observe Scheduler. It is kept apart from the io scheduler adapter
   * because both provide the same type, Scheduler, and only the field chosen when wiring a factory
   * decides which one a view model receives.
   */
  private GetObserveSchedulerProvider getObserveSchedulerProvider;

  /**
   * Adapter for CloudPreferences, used by the view model factories. The chooser activity's own
   * preferences field is filled from the parent directly, not through this adapter.
   */
  private GetCloudPreferencesProvider getCloudPreferencesProvider;

  /**
   * Adapter for CloudDatabase. It is shared by the public-link view model and by every
   * subcomponent view model factory that takes a database.
   */
  private GetCloudDatabaseProvider getCloudDatabaseProvider;

  /**
   * Adapter for the parent's internet-availability BehaviorRelay<Boolean>. A BehaviorRelay replays
   * its latest value to each new subscriber, so a view model that subscribes late still sees the
   * current state.
   */
  private GetInternetAvailableRelayProvider getInternetAvailableRelayProvider;

  /**
   * Adapter for the converter from a FileMetadata/PublicShare pair to a File. It is read by the
   * public-link view model factory and by the shares list view model factory.
   */
  private GetPublicShareConverterProvider getPublicShareConverterProvider;

  /**
   * Cached public-link view model. It is created on the first injection of a
   * SharePublicLinkChooserActivity and reused for every later one through the same component
   * instance; a new component built from the Builder gets its own.
   */
  private Provider<PublicLinkViewModel> providePublicLinkViewModelProvider;

  /**
   * Adapter for the FileMetadata-to-File converter. No root-level factory reads it; only
   * subcomponent factories do, when their own initialize() runs.
   */
  private GetFileMetadataConverterProvider getFileMetadataConverterProvider;

  /**
   * Adapter for FileResources. It is read only by subcomponent list, image and importer view model
   * factories.
   */
  private GetFileResourcesProvider getFileResourcesProvider;

  /**
   * Adapter for the parent's io Scheduler. Only the file importer view model factory and the
   * favorites view model factory receive it.
   */
  private GetIoSchedulerProvider getIoSchedulerProvider;

  /**
   * Adapter for AccountAccessor. Only the file importer factory reads it; every inject helper
   * fetches AccountAccessor from the parent directly instead.
   */
  private GetAccountAccessorProvider getAccountAccessorProvider;

  /**
   * Adapter for the converter from a FileMetadata paired with a list of PrivateShare to a File. It
   * is used by both administer-shares factories and by the shares list view model.
   */
  private GetPrivateShareConverterProvider getPrivateShareConverterProvider;

  /**
   * Adapter for the converter from a PrivateShare/ShareOwner pair to a File. Only the shares list
   * view model factory takes it.
   */
  private GetPendingShareConverterProvider getPendingShareConverterProvider;

  /**
   * Adapter for the converter from a ShareOwner/Customer pair to a FileOwner. Only the
   * share-data-ensurance view model factory takes it.
   */
  private GetShareOwnerConverterProvider getShareOwnerConverterProvider;

  /**
   * Adapter for BaseResources. Only the create-preset-folders view model factory takes it.
   */
  private GetBaseResourcesProvider getBaseResourcesProvider;

  /**
   * Private, so instances come only from Builder.build(). By the time build() calls this, it has
   * already checked that both required inputs are present.
   */
  private DaggerPublicLinkComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point of the component. Set publicLinkModule and cloudApplicationComponent on the
   * returned Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once per component. Each factory captures the provider fields passed to it at that
   * moment, so every adapter must be assigned before the factory that takes it. For example, the
   * ImageLoader factory is created only after the context, default-preferences and connectivity
   * adapters, and the public-link factory only after its eight inputs; reordering would pass a
   * still-null field. No parent getter is called here, because the adapters defer each call to
   * their own get().
   */
  private void initialize(final Builder builder) {
    this.getApplicationContextProvider = new GetApplicationContextProvider(builder.cloudApplicationComponent);
    this.getDefaultPreferencesProvider = new GetDefaultPreferencesProvider(builder.cloudApplicationComponent);
    this.getConnectivityMonitorProvider = new GetConnectivityMonitorProvider(builder.cloudApplicationComponent);
    // The ActivityModule comes from the Builder, which always supplies one because it has no
    // setter for it. DoubleCheck defers building the loader to the first get() and then returns
    // that same loader.
    this.getImageLoaderProvider = DoubleCheck.provider(ActivityModule_GetImageLoaderFactory.create(builder.activityModule, getApplicationContextProvider, getDefaultPreferencesProvider, getConnectivityMonitorProvider));
    // The position of this assignment does not matter for its users: the inject helpers and the
    // subcomponents read the field only after the constructor has returned.
    this.cloudApplicationComponent = builder.cloudApplicationComponent;
    this.getMailApiProvider = new GetMailApiProvider(builder.cloudApplicationComponent);
    this.getErrorResolverProvider = new GetErrorResolverProvider(builder.cloudApplicationComponent);
    this.getShareResourcesProvider = new GetShareResourcesProvider(builder.cloudApplicationComponent);
    this.getObserveSchedulerProvider = new GetObserveSchedulerProvider(builder.cloudApplicationComponent);
    this.getCloudPreferencesProvider = new GetCloudPreferencesProvider(builder.cloudApplicationComponent);
    this.getCloudDatabaseProvider = new GetCloudDatabaseProvider(builder.cloudApplicationComponent);
    this.getInternetAvailableRelayProvider = new GetInternetAvailableRelayProvider(builder.cloudApplicationComponent);
    this.getPublicShareConverterProvider = new GetPublicShareConverterProvider(builder.cloudApplicationComponent);
    // Combines the Builder's PublicLinkModule with eight parent-backed adapters. DoubleCheck turns
    // the factory into one view model per component instead of one per injection; for example, two
    // chooser activities injected through the same component share a single PublicLinkViewModel.
    this.providePublicLinkViewModelProvider = DoubleCheck.provider(PublicLinkModule_ProvidePublicLinkViewModelFactory.create(builder.publicLinkModule, getMailApiProvider, getErrorResolverProvider, getShareResourcesProvider, getObserveSchedulerProvider, getCloudPreferencesProvider, getCloudDatabaseProvider, getInternetAvailableRelayProvider, getPublicShareConverterProvider));
    // The adapters from here on are not used by any root-level factory. They exist for the
    // subcomponents, which are inner classes and read these fields from the enclosing instance
    // when they are created after construction.
    this.getFileMetadataConverterProvider = new GetFileMetadataConverterProvider(builder.cloudApplicationComponent);
    this.getFileResourcesProvider = new GetFileResourcesProvider(builder.cloudApplicationComponent);
    this.getIoSchedulerProvider = new GetIoSchedulerProvider(builder.cloudApplicationComponent);
    this.getAccountAccessorProvider = new GetAccountAccessorProvider(builder.cloudApplicationComponent);
    this.getPrivateShareConverterProvider = new GetPrivateShareConverterProvider(builder.cloudApplicationComponent);
    this.getPendingShareConverterProvider = new GetPendingShareConverterProvider(builder.cloudApplicationComponent);
    this.getShareOwnerConverterProvider = new GetShareOwnerConverterProvider(builder.cloudApplicationComponent);
    this.getBaseResourcesProvider = new GetBaseResourcesProvider(builder.cloudApplicationComponent);
  }

  /**
   * Each root-level inject(...) only forwards to the private helper for the same target type. The
   * helper returns the instance, but the value is dropped here.
   */
  @Override
  public void inject(CloudPinLockActivity cloudPinLockActivity) {
    injectCloudPinLockActivity(cloudPinLockActivity);
  }

  /**
   * StartActivity goes through its own injector instead of the CloudActivity field sequence used
   * by most activities below.
   */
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
  public void inject(ImageFileDetailActivity imageFileDetailActivity) {
    injectImageFileDetailActivity(imageFileDetailActivity);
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

  /**
   * This is the only activity in this component that receives a view model; its helper also draws
   * on the cached public-link view model provider.
   */
  @Override
  public void inject(SharePublicLinkChooserActivity sharePublicLinkChooserActivity) {
    injectSharePublicLinkChooserActivity(sharePublicLinkChooserActivity);
  }

  /**
   * Each plus(...) builds a fresh inner subcomponent, so two calls yield two independent sets of
   * cached view models while still sharing this component's ImageLoader and parent. The
   * EmptyModule is only null-checked by the subcomponent.
   */
  @Override
  public FragmentComponent plus(EmptyModule emptyModule) {
    return new FragmentComponentImpl(emptyModule);
  }

  /**
   * Returns a subcomponent whose auto-upload scheduler is cached per returned instance, not per
   * root component.
   */
  @Override
  public SettingsFragmentComponent plus(SettingsFragmentModule settingsFragmentModule) {
    return new SettingsFragmentComponentImpl(settingsFragmentModule);
  }

  /**
   * Yields the subcomponent with the most cached providers: the file list, file importer and
   * headers view models, plus the importer and header resources they depend on.
   */
  @Override
  public FolderContentComponent plus(FolderContentModule folderContentModule) {
    return new FolderContentComponentImpl(folderContentModule);
  }

  /**
   * The view-shares subcomponent pairs a file list view model with an administer-shares view
   * model, each cached for the lifetime of the returned instance.
   */
  @Override
  public ViewSharesComponent plus(ViewSharesModule viewSharesModule) {
    return new ViewSharesComponentImpl(viewSharesModule);
  }

  /**
   * Like the view-shares variant, but its list view model additionally takes the public, private
   * and pending share converters.
   */
  @Override
  public SharesComponent plus(SharesModule sharesModule) {
    return new SharesComponentImpl(sharesModule);
  }

  @Override
  public FileTypeComponent plus(FileTypeModule fileTypeModule) {
    return new FileTypeComponentImpl(fileTypeModule);
  }

  /**
   * The favorites list view model is the only list model in this file that also receives the io
   * scheduler.
   */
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

  /**
   * Provides a FileViewModel rather than the FileListViewModel that the list subcomponents use.
   */
  @Override
  public ImageComponent plus(ImageModule imageModule) {
    return new ImageComponentImpl(imageModule);
  }

  @Override
  public ShareDataEnsuranceComponent plus(ShareDataEnsuranceModule shareDataEnsuranceModule) {
    // Its view model is built with the share-owner converter, which no other factory uses.
    return new ShareDataEnsuranceComponentImpl(shareDataEnsuranceModule);
  }

  @Override
  public CreatePresetFoldersComponent plus(CreatePresetFoldersModule createPresetFoldersModule) {
    // Its view model receives BaseResources, which no other factory uses.
    return new CreatePresetFoldersComponentImpl(createPresetFoldersModule);
  }

  @Override
  public SelectPresetFoldersComponent plus(SelectPresetFoldersModule selectPresetFoldersModule) {
    // Its view model factory takes nothing but the module, so it draws no parent objects at all.
    return new SelectPresetFoldersComponentImpl(selectPresetFoldersModule);
  }

  /**
   * The pin lock activity receives only a PinLockManager and a Tracker. It is filled through
   * PinLockActivity_MembersInjector rather than the CloudActivity injectors used by the other
   * activities.
   */
  private CloudPinLockActivity injectCloudPinLockActivity(CloudPinLockActivity instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the parent
    // getter returns null. Because the fields are set one after another, any field assigned before
    // a failing call stays set, leaving the instance partly injected.
    PinLockActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    CloudPinLockActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * StartActivity receives only the AccountAccessor, fetched from the parent at the moment of
   * injection.
   */
  private StartActivity injectStartActivity(StartActivity instance) {
    StartActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * This is the sequence for the cloud activities without a pin lock field: tracker, then account
   * accessor, then connectivity monitor, each fetched from the parent at injection time. If the
   * parent's getters return new objects per call, a second injection may receive different
   * objects.
   */
  private ForgetPasswordActivity injectForgetPasswordActivity(ForgetPasswordActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The same three CloudActivity fields come first, followed by the pin lock manager through the
   * PinEnabledCloudActivity injector. Every pin-enabled activity helper down to
   * WebViewPagerActivity repeats this order.
   */
  private ProductTourActivity injectProductTourActivity(ProductTourActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private EditShareActivity injectEditShareActivity(EditShareActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ImageFileDetailActivity injectImageFileDetailActivity(ImageFileDetailActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ImageSliderPagerActivity injectImageSliderPagerActivity(ImageSliderPagerActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private InfoActivity injectInfoActivity(InfoActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SearchableActivity injectSearchableActivity(SearchableActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Slideshow follows the pin-enabled sequence and then receives one extra object.
   */
  private SlideshowActivity injectSlideshowActivity(SlideshowActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    // Only SlideshowActivity, among the activities here, receives the LocalBroadcastManager, and
    // it is set after all the shared fields.
    SlideshowActivity_MembersInjector.injectLocalBroadcastManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SlideshowSettingsActivity injectSlideshowSettingsActivity(SlideshowSettingsActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CropDocumentActivity injectCropDocumentActivity(CropDocumentActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ScanDocumentActivity injectScanDocumentActivity(ScanDocumentActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ScanDocumentOverviewActivity injectScanDocumentOverviewActivity(ScanDocumentOverviewActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private WebViewPagerActivity injectWebViewPagerActivity(WebViewPagerActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * This activity is filled through the DaggerCloudActivity injectors. These receive a Provider of
   * AccountAccessor as well as an AccountAccessor, and this helper passes no connectivity monitor.
   */
  private SharePublicLinkChooserActivity injectSharePublicLinkChooserActivity(SharePublicLinkChooserActivity instance) {
    DaggerCloudActivity_MembersInjector.injectAccountAccessorProvider(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessorProvider(), "Cannot return null from a non-@Nullable component method"));
    DaggerCloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    DaggerCloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledDaggerCloudActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    // The chooser's preferences come straight from the parent's getCloudPreferences(), not through
    // the cached view model path.
    SharePublicLinkChooserActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(cloudApplicationComponent.getCloudPreferences(), "Cannot return null from a non-@Nullable component method"));
    // get() on the DoubleCheck provider builds the view model on the first call and returns that
    // cached instance on every later call for this component. Because it runs last, a failure here
    // leaves the five earlier fields already set.
    SharePublicLinkChooserActivity_MembersInjector.injectViewModel(instance, providePublicLinkViewModelProvider.get());
    return instance;
  }

  /**
   * Collects the component's inputs. Both setters throw NullPointerException immediately on a null
   * argument, and a later call to the same setter replaces the earlier value.
   */
  public static final class Builder {
    private PublicLinkModule publicLinkModule;

    private CloudApplicationComponent cloudApplicationComponent;

    /**
     * No setter exists for this field, so build() is the only place it is assigned.
     */
    private ActivityModule activityModule;

    private Builder() {
    }

    /**
     * The checks run in a fixed order. activityModule is filled in first, so even a build() that
     * throws afterwards leaves it assigned, and a retry from the same Builder reuses that
     * ActivityModule. Each successful call returns a new component over the same module objects,
     * so two builds share modules but not cached view models or loaders.
     */
    public PublicLinkComponent build() {
      if (activityModule == null) {
        this.activityModule = new ActivityModule();
      }
      if (publicLinkModule == null) {
        // PublicLinkModule is referenced without an import, so it resolves to this package. The
        // message therefore reads
        // "de.pelrenor.debitel.cloud.android.ui.shares.chooser.publiclink.PublicLinkModule must be
        // set". It is checked before the parent component, so when both are missing only this
        // message appears.
        throw new IllegalStateException(PublicLinkModule.class.getCanonicalName() + " must be set");
      }
      if (cloudApplicationComponent == null) {
        throw new IllegalStateException(CloudApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPublicLinkComponent(this);
    }

    /**
     * Required input. It supplies the public-link view model factory through initialize().
     */
    public Builder publicLinkModule(PublicLinkModule publicLinkModule) {
      this.publicLinkModule = Preconditions.checkNotNull(publicLinkModule);
      return this;
    }

    /**
     * Required input. Every adapter and every inject helper in the component reads from this
     * parent.
     */
    public Builder cloudApplicationComponent(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = Preconditions.checkNotNull(cloudApplicationComponent);
      return this;
    }
  }

  /**
   * Bridges one parent getter to javax.inject.Provider. It stores only the parent reference and
   * calls getApplicationContext() on every get(), so whether callers share an instance depends
   * entirely on the parent. The other Get*Provider classes below follow the same shape for their
   * own getter.
   */
  private static class GetApplicationContextProvider implements Provider<Context> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetApplicationContextProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public Context get() {
      // A null from the parent throws NullPointerException with this message when get() runs,
      // which is when a factory first needs the value, not when the component is built.
      return Preconditions.checkNotNull(cloudApplicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The value is fetched anew on every get(). Because the ImageLoader factory is wrapped in
   * DoubleCheck, this typically runs only while the cached loader is being built.
   */
  private static class GetDefaultPreferencesProvider implements Provider<DefaultPreferences> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetDefaultPreferencesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public DefaultPreferences get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getDefaultPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This adapter is separate from the direct getConnectivityMonitor() calls in the inject helpers.
   * Both reach the same parent getter, but only this path feeds a factory.
   */
  private static class GetConnectivityMonitorProvider implements Provider<ConnectivityMonitor> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetConnectivityMonitorProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public ConnectivityMonitor get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The shared MailApi source for the view model factories, re-read from the parent each time a
   * factory asks for it.
   */
  private static class GetMailApiProvider implements Provider<MailApi> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetMailApiProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public MailApi get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getMailApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetErrorResolverProvider implements Provider<ErrorResolver> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetErrorResolverProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public ErrorResolver get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getErrorResolver(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetShareResourcesProvider implements Provider<ShareResources> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetShareResourcesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public ShareResources get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getShareResources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads getObserveScheduler(). Contrast it with GetIoSchedulerProvider, which has the same
   * Provider<Scheduler> type but calls getIoScheduler().
   */
  private static class GetObserveSchedulerProvider implements Provider<Scheduler> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetObserveSchedulerProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getObserveScheduler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetCloudPreferencesProvider implements Provider<CloudPreferences> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetCloudPreferencesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public CloudPreferences get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getCloudPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetCloudDatabaseProvider implements Provider<CloudDatabase> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetCloudDatabaseProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public CloudDatabase get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getCloudDatabase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The provider type carries the full generic BehaviorRelay<Boolean>, matching the parent getter,
   * so factories receive the relay itself rather than a current Boolean snapshot.
   */
  private static class GetInternetAvailableRelayProvider implements Provider<BehaviorRelay<Boolean>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetInternetAvailableRelayProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public BehaviorRelay<Boolean> get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getInternetAvailableRelay(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The converter's input is a Pair of FileMetadata and PublicShare, and its output is the
   * app-side File entity.
   */
  private static class GetPublicShareConverterProvider implements Provider<EntityConverter<Pair<FileMetadata, PublicShare>, File>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetPublicShareConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<Pair<FileMetadata, PublicShare>, File> get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getPublicShareConverter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetFileMetadataConverterProvider implements Provider<EntityConverter<FileMetadata, File>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetFileMetadataConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<FileMetadata, File> get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getFileMetadataConverter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetFileResourcesProvider implements Provider<FileResources> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetFileResourcesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public FileResources get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getFileResources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads getIoScheduler(). Only two factories in this file are wired to this adapter instead of
   * the observe-scheduler one.
   */
  private static class GetIoSchedulerProvider implements Provider<Scheduler> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetIoSchedulerProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getIoScheduler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This adapter serves only the file importer factory. Activities and fragments receive
   * AccountAccessor through direct parent calls in their helpers.
   */
  private static class GetAccountAccessorProvider implements Provider<AccountAccessor> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetAccountAccessorProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public AccountAccessor get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The converter's input pairs one FileMetadata with a List of PrivateShare, so a single File can
   * be built from several private shares at once.
   */
  private static class GetPrivateShareConverterProvider implements Provider<EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetPrivateShareConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File> get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getPrivateShareConverter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The converter's input pairs a PrivateShare with its ShareOwner rather than with file metadata.
   */
  private static class GetPendingShareConverterProvider implements Provider<EntityConverter<Pair<PrivateShare, ShareOwner>, File>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetPendingShareConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<Pair<PrivateShare, ShareOwner>, File> get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getPendingShareConverter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This adapter is the only one whose converter targets FileOwner instead of File; its input
   * pairs a ShareOwner with a Customer.
   */
  private static class GetShareOwnerConverterProvider implements Provider<EntityConverter<Pair<ShareOwner, Customer>, FileOwner>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetShareOwnerConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<Pair<ShareOwner, Customer>, FileOwner> get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getShareOwnerConverter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetBaseResourcesProvider implements Provider<BaseResources> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetBaseResourcesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public BaseResources get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getBaseResources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Inner class, so its helpers read the enclosing component's cloudApplicationComponent field. It
   * keeps no providers of its own and stores nothing from the EmptyModule.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    private FragmentComponentImpl(EmptyModule emptyModule) {
      // The module contributes no bindings here, but a null argument still throws
      // NullPointerException at construction.
      Preconditions.checkNotNull(emptyModule);
    }

    /**
     * Nothing is injected into InfoWithCheckboxFragment; the call returns without touching the
     * instance.
     */
    @Override
    public void inject(InfoWithCheckboxFragment infoWithCheckboxFragment) {
    }

    @Override
    public void inject(DownloadDialogFragment downloadDialogFragment) {
      injectDownloadDialogFragment(downloadDialogFragment);
    }

    /**
     * TaskFragment likewise receives nothing, and the call has no effect.
     */
    @Override
    public void inject(TaskFragment taskFragment) {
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
    public void inject(ProductFragment productFragment) {
      injectProductFragment(productFragment);
    }

    @Override
    public void inject(SharesHostFragment sharesHostFragment) {
      injectSharesHostFragment(sharesHostFragment);
    }

    /**
     * The CloudDialogFragment injector calls run before the DownloadDialogFragment ones. The
     * tracker is requested from the parent once for each of the two injectors that take it.
     */
    private DownloadDialogFragment injectDownloadDialogFragment(DownloadDialogFragment instance) {
      CloudDialogFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudDialogFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      DownloadDialogFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      DownloadDialogFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * This follows the same two CloudDialogFragment fields as the download dialog, then adds only
     * the account accessor.
     */
    private ReminderChooserDialogFragment injectReminderChooserDialogFragment(ReminderChooserDialogFragment instance) {
      CloudDialogFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudDialogFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      ReminderChooserDialogFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * The base dialog case receives just the tracker and the connectivity monitor.
     */
    private CloudDialogFragment injectCloudDialogFragment(CloudDialogFragment instance) {
      CloudDialogFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudDialogFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Scanned document fragments receive only a tracker, through their own injector rather than a
     * CloudFragment one.
     */
    private ScannedDocumentFragment injectScannedDocumentFragment(ScannedDocumentFragment instance) {
      ScannedDocumentFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * ProductFragment receives the two CloudFragment fields: tracker, then connectivity monitor.
     */
    private ProductFragment injectProductFragment(ProductFragment instance) {
      CloudFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * This follows the same CloudFragment fields as ProductFragment, then the account accessor
     * through SharesHostFragment's own injector.
     */
    private SharesHostFragment injectSharesHostFragment(SharesHostFragment instance) {
      CloudFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      SharesHostFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Caches one AutoUploadScheduler per subcomponent instance. Two plus(SettingsFragmentModule)
   * calls therefore give two schedulers, while settings fragments injected through one instance
   * share a single scheduler.
   */
  private final class SettingsFragmentComponentImpl implements SettingsFragmentComponent {
    private Provider<AutoUploadScheduler> provideAutoUploadSchedulerProvider;

    private SettingsFragmentComponentImpl(SettingsFragmentModule settingsFragmentModule) {
      Preconditions.checkNotNull(settingsFragmentModule);
      initialize(settingsFragmentModule);
    }

    private void initialize(final SettingsFragmentModule settingsFragmentModule) {
      // The scheduler factory combines the module with the outer application-context adapter; it
      // is built lazily on the first injection.
      this.provideAutoUploadSchedulerProvider = DoubleCheck.provider(SettingsFragmentModule_ProvideAutoUploadSchedulerFactory.create(settingsFragmentModule, getApplicationContextProvider));
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    /**
     * The PinLockPreferencesFragment injector runs first, then the SettingsFragment fields:
     * tracker, account accessor, cached scheduler, and the read-external-storage permission object
     * from the parent.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      PinLockPreferencesFragment_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
      SettingsFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      SettingsFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      SettingsFragment_MembersInjector.injectAutoUploadScheduler(instance, provideAutoUploadSchedulerProvider.get());
      SettingsFragment_MembersInjector.injectReadExternalStoragePermission(instance, Preconditions.checkNotNull(cloudApplicationComponent.getReadExternalStorage(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Holds five cached providers, three of which are handed to FilesFragment. The other two, the
   * file importer and the header resources, exist only as inputs to other factories within this
   * subcomponent.
   */
  private final class FolderContentComponentImpl implements FolderContentComponent {
    private Provider<FileListViewModel> provideViewModelProvider;

    private Provider<FileImporter<CloudImportResult>> provideFileImporterProvider;

    private Provider<FileImporterViewModel> provideFileImporterViewModelProvider;

    private Provider<HeaderResources> provideHeaderResourcesProvider;

    private Provider<HeadersViewModel> provideHeadersViewModelProvider;

    private FolderContentComponentImpl(FolderContentModule folderContentModule) {
      Preconditions.checkNotNull(folderContentModule);
      initialize(folderContentModule);
    }

    private void initialize(final FolderContentModule folderContentModule) {
      // The list view model takes eight outer adapters. The observe scheduler is passed here, not
      // the io one.
      this.provideViewModelProvider = DoubleCheck.provider(FolderContentModule_ProvideViewModelFactory.create(folderContentModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
      // The importer is built from the application context and the account accessor adapter. It is
      // cached so the importer view model below always wraps one importer per subcomponent.
      this.provideFileImporterProvider = DoubleCheck.provider(FolderContentModule_ProvideFileImporterFactory.create(folderContentModule, getApplicationContextProvider, getAccountAccessorProvider));
      // This factory captures the importer provider assigned just above, which must come first or
      // it would receive null. It is the only one here that gets both the observe and the io
      // schedulers.
      this.provideFileImporterViewModelProvider = DoubleCheck.provider(FolderContentModule_ProvideFileImporterViewModelFactory.create(folderContentModule, getErrorResolverProvider, getObserveSchedulerProvider, getIoSchedulerProvider, getCloudPreferencesProvider, getFileResourcesProvider, getInternetAvailableRelayProvider, provideFileImporterProvider));
      this.provideHeaderResourcesProvider = DoubleCheck.provider(FolderContentModule_ProvideHeaderResourcesFactory.create(folderContentModule, getApplicationContextProvider));
      // This factory captures the header resources provider assigned just above, following the
      // same assign-before-capture rule as the importer.
      this.provideHeadersViewModelProvider = DoubleCheck.provider(FolderContentModule_ProvideHeadersViewModelFactory.create(folderContentModule, getCloudPreferencesProvider, getErrorResolverProvider, getCloudDatabaseProvider, provideHeaderResourcesProvider));
    }

    @Override
    public void inject(FilesFragment filesFragment) {
      injectFilesFragment(filesFragment);
    }

    /**
     * The fields are filled in a fixed order: CloudListFragment fields, the shared ImageLoader,
     * FileListEventsFragment fields, then the headers and importer view models. For example, two
     * FilesFragments injected through one FolderContentComponent receive the same three view model
     * instances.
     */
    private FilesFragment injectFilesFragment(FilesFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      FilesFragment_MembersInjector.injectHeadersViewModel(instance, provideHeadersViewModelProvider.get());
      FilesFragment_MembersInjector.injectFileImporterViewModel(instance, provideFileImporterViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Caches a list view model and an administer-shares view model, each created on first injection
   * and shared by later ViewSharesFragment injections through this instance.
   */
  private final class ViewSharesComponentImpl implements ViewSharesComponent {
    private Provider<FileListViewModel> provideViewModelProvider;

    private Provider<AdministerSharesViewModel> provideAdministerSharesViewModelProvider;

    private ViewSharesComponentImpl(ViewSharesModule viewSharesModule) {
      Preconditions.checkNotNull(viewSharesModule);
      initialize(viewSharesModule);
    }

    private void initialize(final ViewSharesModule viewSharesModule) {
      // Its inputs mirror the folder, file type, photos and search list factories: eight outer
      // adapters, with the observe scheduler only.
      this.provideViewModelProvider = DoubleCheck.provider(ViewSharesModule_ProvideViewModelFactory.create(viewSharesModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
      // The administer-shares factory takes nine outer adapters, including share resources and the
      // private share converter, but no FileResources.
      this.provideAdministerSharesViewModelProvider = DoubleCheck.provider(ViewSharesModule_ProvideAdministerSharesViewModelFactory.create(viewSharesModule, getMailApiProvider, getCloudPreferencesProvider, getCloudDatabaseProvider, getErrorResolverProvider, getShareResourcesProvider, getObserveSchedulerProvider, getInternetAvailableRelayProvider, getPrivateShareConverterProvider, getFileMetadataConverterProvider));
    }

    @Override
    public void inject(ViewSharesFragment viewSharesFragment) {
      injectViewSharesFragment(viewSharesFragment);
    }

    /**
     * This follows the common list fragment order and then sets the administer-shares view model
     * last, so a failure there leaves the list view model already injected.
     */
    private ViewSharesFragment injectViewSharesFragment(ViewSharesFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      ViewSharesFragment_MembersInjector.injectAdministerSharesViewModel(instance, provideAdministerSharesViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Structured like the view-shares subcomponent, but backed by SharesModule factories and
   * targeting SharesFragment.
   */
  private final class SharesComponentImpl implements SharesComponent {
    private Provider<FileListViewModel> provideViewModelProvider;

    private Provider<AdministerSharesViewModel> provideAdministerSharesViewModelProvider;

    private SharesComponentImpl(SharesModule sharesModule) {
      Preconditions.checkNotNull(sharesModule);
      initialize(sharesModule);
    }

    private void initialize(final SharesModule sharesModule) {
      // The list view model takes eleven outer adapters, the widest set in this file: the public,
      // private and pending share converters in addition to the usual list inputs.
      this.provideViewModelProvider = DoubleCheck.provider(SharesModule_ProvideViewModelFactory.create(sharesModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getPublicShareConverterProvider, getPrivateShareConverterProvider, getPendingShareConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
      // These inputs are the same nine, in the same order, as the view-shares administer factory,
      // but come from SharesModule.
      this.provideAdministerSharesViewModelProvider = DoubleCheck.provider(SharesModule_ProvideAdministerSharesViewModelFactory.create(sharesModule, getMailApiProvider, getCloudPreferencesProvider, getCloudDatabaseProvider, getErrorResolverProvider, getShareResourcesProvider, getObserveSchedulerProvider, getInternetAvailableRelayProvider, getPrivateShareConverterProvider, getFileMetadataConverterProvider));
    }

    @Override
    public void inject(SharesFragment sharesFragment) {
      injectSharesFragment(sharesFragment);
    }

    /**
     * Same injection order as the view-shares helper: the list fields first, then the
     * administer-shares view model.
     */
    private SharesFragment injectSharesFragment(SharesFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      SharesFragment_MembersInjector.injectAdministerSharesViewModel(instance, provideAdministerSharesViewModelProvider.get());
      return instance;
    }
  }

  /**
   * This is the simplest list subcomponent shape: a single cached FileListViewModel.
   */
  private final class FileTypeComponentImpl implements FileTypeComponent {
    private Provider<FileListViewModel> provideViewModelProvider;

    private FileTypeComponentImpl(FileTypeModule fileTypeModule) {
      Preconditions.checkNotNull(fileTypeModule);
      initialize(fileTypeModule);
    }

    private void initialize(final FileTypeModule fileTypeModule) {
      // Eight outer adapters are passed, matching the photos and search list factories.
      this.provideViewModelProvider = DoubleCheck.provider(FileTypeModule_ProvideViewModelFactory.create(fileTypeModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(FileTypeFragment fileTypeFragment) {
      injectFileTypeFragment(fileTypeFragment);
    }

    /**
     * This is the common list fragment sequence shared by the file type, favorites, photos and
     * search fragments, ending with the cached list view model.
     */
    private FileTypeFragment injectFileTypeFragment(FileTypeFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * One cached FileListViewModel per subcomponent, like the file type subcomponent.
   */
  private final class FavoritesComponentImpl implements FavoritesComponent {
    private Provider<FileListViewModel> provideViewModelProvider;

    private FavoritesComponentImpl(FavoritesModule favoritesModule) {
      Preconditions.checkNotNull(favoritesModule);
      initialize(favoritesModule);
    }

    private void initialize(final FavoritesModule favoritesModule) {
      // Unlike the other list factories, this one receives the io scheduler ahead of the observe
      // scheduler, giving nine inputs.
      this.provideViewModelProvider = DoubleCheck.provider(FavoritesModule_ProvideViewModelFactory.create(favoritesModule, getMailApiProvider, getErrorResolverProvider, getIoSchedulerProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(FavoritesFragment favoritesFragment) {
      injectFavoritesFragment(favoritesFragment);
    }

    /**
     * Same order as the other list fragments; the ImageLoader here is the root component's shared
     * instance.
     */
    private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * One cached FileListViewModel per subcomponent instance.
   */
  private final class PhotosComponentImpl implements PhotosComponent {
    private Provider<FileListViewModel> provideViewModelProvider;

    private PhotosComponentImpl(PhotosModule photosModule) {
      Preconditions.checkNotNull(photosModule);
      initialize(photosModule);
    }

    private void initialize(final PhotosModule photosModule) {
      // The inputs match the file type factory exactly, but the view model comes from
      // PhotosModule.
      this.provideViewModelProvider = DoubleCheck.provider(PhotosModule_ProvideViewModelFactory.create(photosModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(PhotosFragment photosFragment) {
      injectPhotosFragment(photosFragment);
    }

    /**
     * Same list fragment sequence; the view model comes from this subcomponent's provider.
     */
    private PhotosFragment injectPhotosFragment(PhotosFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * One cached FileListViewModel per subcomponent instance, so each plus(SearchResultModule)
   * starts with a fresh view model.
   */
  private final class SearchResultComponentImpl implements SearchResultComponent {
    private Provider<FileListViewModel> provideViewModelProvider;

    private SearchResultComponentImpl(SearchResultModule searchResultModule) {
      Preconditions.checkNotNull(searchResultModule);
      initialize(searchResultModule);
    }

    private void initialize(final SearchResultModule searchResultModule) {
      // Eight outer adapters, identical to the photos factory's inputs.
      this.provideViewModelProvider = DoubleCheck.provider(SearchResultModule_ProvideViewModelFactory.create(searchResultModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(SearchResultFragment searchResultFragment) {
      injectSearchResultFragment(searchResultFragment);
    }

    /**
     * Same list fragment sequence as the other list helpers.
     */
    private SearchResultFragment injectSearchResultFragment(SearchResultFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Caches a FileViewModel for ImageFragment. Fragments injected through one ImageComponent share
   * that view model.
   */
  private final class ImageComponentImpl implements ImageComponent {
    private Provider<FileViewModel> provideViewModelProvider;

    private ImageComponentImpl(ImageModule imageModule) {
      Preconditions.checkNotNull(imageModule);
      initialize(imageModule);
    }

    private void initialize(final ImageModule imageModule) {
      // The inputs match the list factories, but the result type is FileViewModel.
      this.provideViewModelProvider = DoubleCheck.provider(ImageModule_ProvideViewModelFactory.create(imageModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(ImageFragment imageFragment) {
      injectImageFragment(imageFragment);
    }

    /**
     * ImageFragment is filled only through its own injector. The view model comes first, then the
     * parent objects and the shared ImageLoader, with the LocalBroadcastManager, tracker and
     * connectivity monitor last.
     */
    private ImageFragment injectImageFragment(ImageFragment instance) {
      ImageFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      ImageFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      ImageFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      ImageFragment_MembersInjector.injectLocalBroadcastManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method"));
      ImageFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      ImageFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Caches one ShareDataEnsuranceViewModel per subcomponent instance.
   */
  private final class ShareDataEnsuranceComponentImpl implements ShareDataEnsuranceComponent {
    private Provider<ShareDataEnsuranceViewModel> provideViewModelProvider;

    private ShareDataEnsuranceComponentImpl(ShareDataEnsuranceModule shareDataEnsuranceModule) {
      Preconditions.checkNotNull(shareDataEnsuranceModule);
      initialize(shareDataEnsuranceModule);
    }

    private void initialize(final ShareDataEnsuranceModule shareDataEnsuranceModule) {
      // The factory takes eight outer adapters, including share resources and the share-owner
      // converter; FileResources and the file metadata converter are not among them.
      this.provideViewModelProvider = DoubleCheck.provider(ShareDataEnsuranceModule_ProvideViewModelFactory.create(shareDataEnsuranceModule, getMailApiProvider, getObserveSchedulerProvider, getCloudPreferencesProvider, getCloudDatabaseProvider, getErrorResolverProvider, getShareResourcesProvider, getInternetAvailableRelayProvider, getShareOwnerConverterProvider));
    }

    @Override
    public void inject(ShareDataEnsuranceFragment shareDataEnsuranceFragment) {
      injectShareDataEnsuranceFragment(shareDataEnsuranceFragment);
    }

    /**
     * Only the view model is injected; the fragment receives no parent objects directly.
     */
    private ShareDataEnsuranceFragment injectShareDataEnsuranceFragment(ShareDataEnsuranceFragment instance) {
      ShareDataEnsuranceFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Caches one CreatePresetFoldersViewModel per subcomponent instance.
   */
  private final class CreatePresetFoldersComponentImpl implements CreatePresetFoldersComponent {
    private Provider<CreatePresetFoldersViewModel> provideViewModelProvider;

    private CreatePresetFoldersComponentImpl(CreatePresetFoldersModule createPresetFoldersModule) {
      Preconditions.checkNotNull(createPresetFoldersModule);
      initialize(createPresetFoldersModule);
    }

    private void initialize(final CreatePresetFoldersModule createPresetFoldersModule) {
      // The factory takes eight outer adapters, with BaseResources in place of the FileResources
      // that the list factories use.
      this.provideViewModelProvider = DoubleCheck.provider(CreatePresetFoldersModule_ProvideViewModelFactory.create(createPresetFoldersModule, getMailApiProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getObserveSchedulerProvider, getErrorResolverProvider, getBaseResourcesProvider, getInternetAvailableRelayProvider, getFileMetadataConverterProvider));
    }

    @Override
    public void inject(CreatePresetFoldersFragment createPresetFoldersFragment) {
      injectCreatePresetFoldersFragment(createPresetFoldersFragment);
    }

    /**
     * Only the cached view model is injected, so the first injection through this instance is what
     * creates it.
     */
    private CreatePresetFoldersFragment injectCreatePresetFoldersFragment(CreatePresetFoldersFragment instance) {
      CreatePresetFoldersFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Caches one SelectPresetFoldersViewModel per subcomponent instance.
   */
  private final class SelectPresetFoldersComponentImpl implements SelectPresetFoldersComponent {
    private Provider<SelectPresetFoldersViewModel> provideSelectPresetFoldersViewModelProvider;

    private SelectPresetFoldersComponentImpl(SelectPresetFoldersModule selectPresetFoldersModule) {
      Preconditions.checkNotNull(selectPresetFoldersModule);
      initialize(selectPresetFoldersModule);
    }

    private void initialize(final SelectPresetFoldersModule selectPresetFoldersModule) {
      // The factory receives only the module and no outer adapters, so building this view model
      // never calls the parent component.
      this.provideSelectPresetFoldersViewModelProvider = DoubleCheck.provider(SelectPresetFoldersModule_ProvideSelectPresetFoldersViewModelFactory.create(selectPresetFoldersModule));
    }

    @Override
    public void inject(SelectPresetFoldersFragment selectPresetFoldersFragment) {
      injectSelectPresetFoldersFragment(selectPresetFoldersFragment);
    }

    /**
     * Only the view model is injected; repeated injections through one instance share it.
     */
    private SelectPresetFoldersFragment injectSelectPresetFoldersFragment(SelectPresetFoldersFragment instance) {
      SelectPresetFoldersFragment_MembersInjector.injectViewModel(instance, provideSelectPresetFoldersViewModelProvider.get());
      return instance;
    }
  }
}
