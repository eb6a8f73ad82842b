/*
 * Builds the dependency graph for the link-detail screen and for the activities and fragments that
 * share it, drawing every application-wide service from a parent CloudApplicationComponent. A
 * Builder collects that required parent and an optional ActivityModule, and the private
 * constructor then wraps each parent getter it needs in a small Provider adapter. The inject
 * methods copy parent services straight into activity fields through the matching MembersInjector
 * helpers, while each plus method returns a new inner subcomponent that wires one fragment type to
 * view models built from those adapters. The image loader is memoized once per component instance
 * and shared by all subcomponents, while each view model is memoized per subcomponent instance. A
 * null from a parent getter surfaces as a NullPointerException at the moment that value is
 * requested, not at build time.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.linkdetail;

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
import de.pelrenor.debitel.cloud.android.activities.LinkDetailActivity;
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
import de.pelrenor.debitel.cloud.android.fragments.LinkDetailFragment;
import de.pelrenor.debitel.cloud.android.fragments.LinkDetailFragment_MembersInjector;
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
 * Implements LinkDetailParentComponent by delegating to a parent CloudApplicationComponent.
 * Instances come only from builder().build(), because the constructor is private. Each instance
 * owns one lazily created ImageLoader, and every subcomponent returned by a plus method reads the
 * adapters and parent reference stored on the instance that created it.
 */
@SuppressWarnings({"unused"})
public final class DaggerLinkDetailParentComponent implements LinkDetailParentComponent {
  // Parent graph kept for the inject methods, which call its getters directly on every injection
  // instead of going through the adapters below. It is assigned in initialize and is non-null once
  // construction finishes, because build throws when no parent was supplied.
  private CloudApplicationComponent cloudApplicationComponent;

  // Adapter over the parent's application context. It feeds the image loader factory and the
  // per-subcomponent factories for the file importer, the header resources and the auto-upload
  // scheduler; no view model factory receives it directly.
  private GetApplicationContextProvider getApplicationContextProvider;

  // DefaultPreferences adapter whose only reader is the image loader factory in initialize. No
  // inject method or subcomponent reads default preferences.
  private GetDefaultPreferencesProvider getDefaultPreferencesProvider;

  // Connectivity monitor adapter that only the image loader factory consumes. The activity and
  // fragment inject methods fetch the monitor from the parent on each call instead of using this
  // field.
  private GetConnectivityMonitorProvider getConnectivityMonitorProvider;

  // Declared as the plain Provider interface because it holds a DoubleCheck wrapper rather than an
  // adapter. The first get() runs the ActivityModule factory, and every later call, from the list,
  // image or link-detail subcomponents of this instance, returns that same loader object.
  private Provider<ImageLoader> getImageLoaderProvider;

  // MailApi adapter handed to the list, image, share, data-ensurance, preset-creation and
  // link-detail view model factories. The file importer, importer view model, headers view model
  // and preset-selection factories do not take it.
  private GetMailApiProvider getMailApiProvider;

  // ErrorResolver adapter. Each get() asks the parent again, so the resolver's lifetime is
  // whatever the parent gives it; this component adds no caching of its own.
  private GetErrorResolverProvider getErrorResolverProvider;

  // Scheduler adapter backed by the parent's observe scheduler. It shares the Provider<Scheduler>
  // type with the IO scheduler adapter, so the compiler cannot catch the two being swapped in a
  // factory argument list; only the field name tells them apart.
  private GetObserveSchedulerProvider getObserveSchedulerProvider;

  // CloudDatabase adapter, passed to every view model factory except the importer view model and
  // the preset-selection view model.
  private GetCloudDatabaseProvider getCloudDatabaseProvider;

  // CloudPreferences adapter, read by all view model factories except the preset-selection one,
  // including the headers and importer view models.
  private GetCloudPreferencesProvider getCloudPreferencesProvider;

  // Converter adapter from API FileMetadata to the local File entity. It feeds the list and image
  // view models, both administer-shares view models and the preset-creation view model, but not
  // the data-ensurance or link-detail ones.
  private GetFileMetadataConverterProvider getFileMetadataConverterProvider;

  // FileResources adapter for the list view models, the image view model and the importer view
  // model.
  private GetFileResourcesProvider getFileResourcesProvider;

  // Adapter for the BehaviorRelay of internet availability. Every view model factory that takes it
  // receives this adapter, so they all observe whatever relay the parent's getter returns at the
  // time of their creation.
  private GetInternetAvailableRelayProvider getInternetAvailableRelayProvider;

  // IO scheduler adapter. Only the favorites list view model and the importer view model receive
  // it.
  private GetIoSchedulerProvider getIoSchedulerProvider;

  // AccountAccessor adapter used solely by the file importer factory. The inject methods fetch the
  // accessor from the parent directly.
  private GetAccountAccessorProvider getAccountAccessorProvider;

  // ShareResources adapter for the two administer-shares view models, the data-ensurance view
  // model and the link-detail view model.
  private GetShareResourcesProvider getShareResourcesProvider;

  // Converter from a file's metadata paired with its private shares to a File. It is read by the
  // shares list view model and by both administer-shares view models.
  private GetPrivateShareConverterProvider getPrivateShareConverterProvider;

  // Converter from metadata paired with one public share to a File. It is read by the shares list
  // view model and the link-detail view model.
  private GetPublicShareConverterProvider getPublicShareConverterProvider;

  // Converter from a private share paired with its owner to a File; only the shares list view
  // model receives it.
  private GetPendingShareConverterProvider getPendingShareConverterProvider;

  // Converter from a share owner paired with a Customer to a FileOwner; only the data-ensurance
  // view model receives it.
  private GetShareOwnerConverterProvider getShareOwnerConverterProvider;

  // BaseResources adapter; only the preset-creation view model receives it.
  private GetBaseResourcesProvider getBaseResourcesProvider;

  // Private so that Builder.build is the only caller. This guarantees that the parent was checked
  // for null and that activityModule was defaulted before initialize reads either of them.
  private DaggerLinkDetailParentComponent(Builder builder) {
    initialize(builder);
  }

  // Entry point for construction. Callers chain cloudApplicationComponent(...), optionally
  // activityModule(...), and then build().
  public static Builder builder() {
    return new Builder();
  }

  // Creates every adapter eagerly but resolves nothing yet. An adapter calls the parent only when
  // its get() runs, and the DoubleCheck image loader defers its factory until first use, so a
  // faulty parent getter fails at injection time rather than here.
  private void initialize(final Builder builder) {
    // The three adapters the image loader depends on are assigned before the image loader wiring
    // reads them. The factory captures the field values at that moment, so moving these
    // assignments below it would hand the factory null providers.
    this.getApplicationContextProvider = new GetApplicationContextProvider(builder.cloudApplicationComponent);
    this.getDefaultPreferencesProvider = new GetDefaultPreferencesProvider(builder.cloudApplicationComponent);
    this.getConnectivityMonitorProvider = new GetConnectivityMonitorProvider(builder.cloudApplicationComponent);
    // DoubleCheck makes the loader lazy and single per component. Its locking ensures that
    // concurrent first calls agree on one instance.
    this.getImageLoaderProvider = DoubleCheck.provider(ActivityModule_GetImageLoaderFactory.create(builder.activityModule, getApplicationContextProvider, getDefaultPreferencesProvider, getConnectivityMonitorProvider));
    // Stored here, after the image loader setup, which does not need it. No inject or plus method
    // can run before the constructor returns, so the exact position does not matter to them.
    this.cloudApplicationComponent = builder.cloudApplicationComponent;
    // The remaining adapters are independent of each other. Subcomponents read these fields only
    // when their own initialize runs during a later plus call, by which time all of them are set.
    this.getMailApiProvider = new GetMailApiProvider(builder.cloudApplicationComponent);
    this.getErrorResolverProvider = new GetErrorResolverProvider(builder.cloudApplicationComponent);
    this.getObserveSchedulerProvider = new GetObserveSchedulerProvider(builder.cloudApplicationComponent);
    this.getCloudDatabaseProvider = new GetCloudDatabaseProvider(builder.cloudApplicationComponent);
    this.getCloudPreferencesProvider = new GetCloudPreferencesProvider(builder.cloudApplicationComponent);
    this.getFileMetadataConverterProvider = new GetFileMetadataConverterProvider(builder.cloudApplicationComponent);
    this.getFileResourcesProvider = new GetFileResourcesProvider(builder.cloudApplicationComponent);
    this.getInternetAvailableRelayProvider = new GetInternetAvailableRelayProvider(builder.cloudApplicationComponent);
    this.getIoSchedulerProvider = new GetIoSchedulerProvider(builder.cloudApplicationComponent);
    this.getAccountAccessorProvider = new GetAccountAccessorProvider(builder.cloudApplicationComponent);
    this.getShareResourcesProvider = new GetShareResourcesProvider(builder.cloudApplicationComponent);
    this.getPrivateShareConverterProvider = new GetPrivateShareConverterProvider(builder.cloudApplicationComponent);
    this.getPublicShareConverterProvider = new GetPublicShareConverterProvider(builder.cloudApplicationComponent);
    this.getPendingShareConverterProvider = new GetPendingShareConverterProvider(builder.cloudApplicationComponent);
    this.getShareOwnerConverterProvider = new GetShareOwnerConverterProvider(builder.cloudApplicationComponent);
    this.getBaseResourcesProvider = new GetBaseResourcesProvider(builder.cloudApplicationComponent);
  }

  // Each public inject overload forwards to a private helper and discards the returned instance.
  // Java picks the overload by the argument's static type, so an activity passed as a supertype
  // receives only that supertype's members.
  @Override
  public void inject(CloudPinLockActivity cloudPinLockActivity) {
    injectCloudPinLockActivity(cloudPinLockActivity);
  }

  // StartActivity receives only the account accessor, unlike the other activities here, which also
  // get the tracker and connectivity monitor.
  @Override
  public void inject(StartActivity startActivity) {
    injectStartActivity(startActivity);
  }

  // The forgot-password and registration screens get the three base activity members but no pin
  // lock manager.
  @Override
  public void inject(ForgetPasswordActivity forgetPasswordActivity) {
    injectForgetPasswordActivity(forgetPasswordActivity);
  }

  @Override
  public void inject(RegistrationActivity registrationActivity) {
    injectRegistrationActivity(registrationActivity);
  }

  // From the product tour through the web view pager, each activity gets the base members plus the
  // pin lock manager.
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

  // The slideshow additionally receives a local broadcast manager on top of the pin-enabled set.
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

  // LinkDetailActivity is wired through a different base injector. That injector also takes a
  // Provider of the account accessor, and this activity gets no connectivity monitor.
  @Override
  public void inject(LinkDetailActivity linkDetailActivity) {
    injectLinkDetailActivity(linkDetailActivity);
  }

  // Each plus call builds a fresh subcomponent and nothing is cached here. Two calls yield two
  // independent graphs with their own memoized bindings, while still sharing this component's
  // parent and image loader.
  @Override
  public FragmentComponent plus(EmptyModule emptyModule) {
    return new FragmentComponentImpl(emptyModule);
  }

  // Settings subcomponent. Its AutoUploadScheduler is memoized per returned instance, not per
  // parent component.
  @Override
  public SettingsFragmentComponent plus(SettingsFragmentModule settingsFragmentModule) {
    return new SettingsFragmentComponentImpl(settingsFragmentModule);
  }

  // The folder content graph memoizes five bindings, so every FilesFragment injected through the
  // same returned instance shares one list view model, one importer, one importer view model and
  // one headers view model.
  @Override
  public FolderContentComponent plus(FolderContentModule folderContentModule) {
    return new FolderContentComponentImpl(folderContentModule);
  }

  // The view-shares and shares graphs each hold their own pair of list and administer view models,
  // so injecting through separately returned instances gives separate view models.
  @Override
  public ViewSharesComponent plus(ViewSharesModule viewSharesModule) {
    return new ViewSharesComponentImpl(viewSharesModule);
  }

  @Override
  public SharesComponent plus(SharesModule sharesModule) {
    return new SharesComponentImpl(sharesModule);
  }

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

  @Override
  public ShareDataEnsuranceComponent plus(ShareDataEnsuranceModule shareDataEnsuranceModule) {
    return new ShareDataEnsuranceComponentImpl(shareDataEnsuranceModule);
  }

  @Override
  public CreatePresetFoldersComponent plus(CreatePresetFoldersModule createPresetFoldersModule) {
    return new CreatePresetFoldersComponentImpl(createPresetFoldersModule);
  }

  @Override
  public SelectPresetFoldersComponent plus(SelectPresetFoldersModule selectPresetFoldersModule) {
    return new SelectPresetFoldersComponentImpl(selectPresetFoldersModule);
  }

  // Link-detail subcomponent. The LinkDetailViewModel lives as long as the returned object, so a
  // caller that wants a fresh view model must call plus again.
  @Override
  public LinkDetailComponent plus(LinkDetailModule linkDetailModule) {
    return new LinkDetailComponentImpl(linkDetailModule);
  }

  // The pin lock manager goes in through the pin lock library's base-activity injector, and the
  // tracker goes in through the app's own pin-lock injector. Each Preconditions.checkNotNull
  // throws NullPointerException with the given message when the parent returns null, which leaves
  // the later fields unset.
  private CloudPinLockActivity injectCloudPinLockActivity(CloudPinLockActivity instance) {
    PinLockActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    CloudPinLockActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Returns the instance it was given. Parent getters run at injection time, so each activity sees
  // whatever the parent returns at that moment.
  private StartActivity injectStartActivity(StartActivity instance) {
    StartActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Base CloudActivity members are injected in the order tracker, account accessor, connectivity
  // monitor. A null from an earlier getter stops the sequence before the later members are set.
  private ForgetPasswordActivity injectForgetPasswordActivity(ForgetPasswordActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Wired identically to the forgot-password screen: base members only, with no pin lock manager.
  private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Base members are set first and the pin lock manager last, which follows the class chain from
  // the cloud activity base to the pin-enabled layer.
  private ProductTourActivity injectProductTourActivity(ProductTourActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // The edit-share screen uses the same four-member pin-enabled wiring. Any members declared on
  // the activity itself are not set by this component.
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

  // Same pin-enabled wiring as the image detail screen. Four parent getters run per injection.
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

  // The broadcast manager is the only member here not shared with the other pin-enabled
  // activities. It is injected last, after the pin lock manager.
  private SlideshowActivity injectSlideshowActivity(SlideshowActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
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

  // The scan overview, crop and scan screens all share the pin-enabled wiring and receive nothing
  // document-specific from this graph.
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

  // The account accessor is injected in two forms: a Provider for deferred lookups and a direct
  // instance. The Provider comes from the parent as is, so its get() behaviour is the parent's.
  private LinkDetailActivity injectLinkDetailActivity(LinkDetailActivity instance) {
    DaggerCloudActivity_MembersInjector.injectAccountAccessorProvider(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessorProvider(), "Cannot return null from a non-@Nullable component method"));
    DaggerCloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    DaggerCloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledDaggerCloudActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  // Inner, non-static class, so it can read the outer parent field. It holds no providers of its
  // own, so every member it injects is fetched from the parent at injection time.
  private final class FragmentComponentImpl implements FragmentComponent {
    @SuppressWarnings("unused")
    private final EmptyModule emptyModule;

    /**
     * Rejects a null module with NullPointerException even though no binding reads it, so
     * plus(null) fails immediately.
     */
    private FragmentComponentImpl(EmptyModule emptyModule) {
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

    /**
     * The body is empty because this fragment type receives no members from this graph, so calling
     * it has no effect.
     */
    @Override
    public void inject(InfoWithCheckboxFragment infoWithCheckboxFragment) {
      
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
     * Empty as well: a TaskFragment gets nothing injected here.
     */
    @Override
    public void inject(TaskFragment taskFragment) {
      
    }

    /**
     * The tracker is requested twice, once for the dialog base member and once for the download
     * dialog's own member, and each request calls the parent getter anew. The account accessor
     * sits between the two requests.
     */
    private DownloadDialogFragment injectDownloadDialogFragment(DownloadDialogFragment instance) {
      CloudDialogFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudDialogFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      DownloadDialogFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      DownloadDialogFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Base dialog members first, then the reminder chooser's own account accessor; there is no
     * second tracker here.
     */
    private ReminderChooserDialogFragment injectReminderChooserDialogFragment(ReminderChooserDialogFragment instance) {
      CloudDialogFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudDialogFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      ReminderChooserDialogFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Used when the argument's static type is the base dialog. Only the tracker and the
     * connectivity monitor are set.
     */
    private CloudDialogFragment injectCloudDialogFragment(CloudDialogFragment instance) {
      CloudDialogFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudDialogFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Only the tracker is set, with no connectivity monitor, unlike the other fragments in this
     * graph.
     */
    private ScannedDocumentFragment injectScannedDocumentFragment(ScannedDocumentFragment instance) {
      ScannedDocumentFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private ProductFragment injectProductFragment(ProductFragment instance) {
      CloudFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Base fragment members first, then the host fragment's own account accessor.
     */
    private SharesHostFragment injectSharesHostFragment(SharesHostFragment instance) {
      CloudFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      SharesHostFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  // Holds its own memoized scheduler. The scheduler is created on the first SettingsFragment
  // injection and reused for later injections through the same instance.
  private final class SettingsFragmentComponentImpl implements SettingsFragmentComponent {
    @SuppressWarnings("unused")
    private final SettingsFragmentModule settingsFragmentModule;

    private Provider<AutoUploadScheduler> provideAutoUploadSchedulerProvider;

    /**
     * The module is null-checked before initialize passes it to the scheduler factory, so a null
     * module fails here rather than on first injection.
     */
    private SettingsFragmentComponentImpl(SettingsFragmentModule settingsFragmentModule) {
      this.settingsFragmentModule = Preconditions.checkNotNull(settingsFragmentModule);
      initialize();
    }

    private void initialize() {
      // The scheduler factory receives only the module and the application context adapter.
      this.provideAutoUploadSchedulerProvider = DoubleCheck.provider(SettingsFragmentModule_ProvideAutoUploadSchedulerFactory.create(settingsFragmentModule, getApplicationContextProvider));
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    /**
     * The pin lock manager is set through the preference-fragment injector before the
     * settings-specific members. The scheduler comes from the local memoized provider rather than
     * the parent, and the storage permission is fetched from the parent on each call.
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

  // Serves FilesFragment with a list view model, a file importer and its view model, and folder
  // header state, all memoized for the lifetime of this subcomponent.
  private final class FolderContentComponentImpl implements FolderContentComponent {
    @SuppressWarnings("unused")
    private final FolderContentModule folderContentModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private Provider<FileImporter<CloudImportResult>> provideFileImporterProvider;

    private Provider<FileImporterViewModel> provideFileImporterViewModelProvider;

    private Provider<HeaderResources> provideHeaderResourcesProvider;

    private Provider<HeadersViewModel> provideHeadersViewModelProvider;

    private FolderContentComponentImpl(FolderContentModule folderContentModule) {
      this.folderContentModule = Preconditions.checkNotNull(folderContentModule);
      initialize();
    }

    /**
     * Order matters here. The file importer provider must exist before the importer view model
     * factory captures it, and the header resources provider must exist before the headers view
     * model factory captures it; otherwise null providers would be passed in.
     */
    private void initialize() {
      this.provideViewModelProvider = DoubleCheck.provider(FolderContentModule_ProvideViewModelFactory.create(folderContentModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
      // The importer takes the account accessor as a Provider, so the accessor is looked up when
      // the importer needs it, not when this graph is built.
      this.provideFileImporterProvider = DoubleCheck.provider(FolderContentModule_ProvideFileImporterFactory.create(folderContentModule, getApplicationContextProvider, getAccountAccessorProvider));
      // The importer view model receives the memoized importer, so it and any other reader of this
      // graph share one importer instance.
      this.provideFileImporterViewModelProvider = DoubleCheck.provider(FolderContentModule_ProvideFileImporterViewModelFactory.create(folderContentModule, getErrorResolverProvider, getObserveSchedulerProvider, getIoSchedulerProvider, getCloudPreferencesProvider, getFileResourcesProvider, getInternetAvailableRelayProvider, provideFileImporterProvider));
      this.provideHeaderResourcesProvider = DoubleCheck.provider(FolderContentModule_ProvideHeaderResourcesFactory.create(folderContentModule, getApplicationContextProvider));
      this.provideHeadersViewModelProvider = DoubleCheck.provider(FolderContentModule_ProvideHeadersViewModelFactory.create(folderContentModule, getCloudPreferencesProvider, getErrorResolverProvider, getCloudDatabaseProvider, provideHeaderResourcesProvider));
    }

    @Override
    public void inject(FilesFragment filesFragment) {
      injectFilesFragment(filesFragment);
    }

    /**
     * Members are set from base to leaf class: the list base, then the database base with the
     * image loader, then the events base with the account accessor and view model, then the
     * files-specific headers and importer view models.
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

  // Pairs a list view model with an administer-shares view model. The administer view model takes
  // the private share converter but not the public or pending ones.
  private final class ViewSharesComponentImpl implements ViewSharesComponent {
    @SuppressWarnings("unused")
    private final ViewSharesModule viewSharesModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private Provider<AdministerSharesViewModel> provideAdministerSharesViewModelProvider;

    private ViewSharesComponentImpl(ViewSharesModule viewSharesModule) {
      this.viewSharesModule = Preconditions.checkNotNull(viewSharesModule);
      initialize();
    }

    private void initialize() {
      this.provideViewModelProvider = DoubleCheck.provider(ViewSharesModule_ProvideViewModelFactory.create(viewSharesModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
      // The administer view model's nine inputs match the shares graph exactly. Only the module
      // differs, and the module may change what the factory builds.
      this.provideAdministerSharesViewModelProvider = DoubleCheck.provider(ViewSharesModule_ProvideAdministerSharesViewModelFactory.create(viewSharesModule, getMailApiProvider, getCloudPreferencesProvider, getCloudDatabaseProvider, getErrorResolverProvider, getShareResourcesProvider, getObserveSchedulerProvider, getInternetAvailableRelayProvider, getPrivateShareConverterProvider, getFileMetadataConverterProvider));
    }

    @Override
    public void inject(ViewSharesFragment viewSharesFragment) {
      injectViewSharesFragment(viewSharesFragment);
    }

    /**
     * Same first five steps as the other list fragments, then the administer view model through
     * the view-shares injector.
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

  // Same shape as the view-shares graph, but its list view model takes all three share converters,
  // public, private and pending, in that order, between the metadata converter and the file
  // resources.
  private final class SharesComponentImpl implements SharesComponent {
    @SuppressWarnings("unused")
    private final SharesModule sharesModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private Provider<AdministerSharesViewModel> provideAdministerSharesViewModelProvider;

    private SharesComponentImpl(SharesModule sharesModule) {
      this.sharesModule = Preconditions.checkNotNull(sharesModule);
      initialize();
    }

    private void initialize() {
      this.provideViewModelProvider = DoubleCheck.provider(SharesModule_ProvideViewModelFactory.create(sharesModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getPublicShareConverterProvider, getPrivateShareConverterProvider, getPendingShareConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
      this.provideAdministerSharesViewModelProvider = DoubleCheck.provider(SharesModule_ProvideAdministerSharesViewModelFactory.create(sharesModule, getMailApiProvider, getCloudPreferencesProvider, getCloudDatabaseProvider, getErrorResolverProvider, getShareResourcesProvider, getObserveSchedulerProvider, getInternetAvailableRelayProvider, getPrivateShareConverterProvider, getFileMetadataConverterProvider));
    }

    @Override
    public void inject(SharesFragment sharesFragment) {
      injectSharesFragment(sharesFragment);
    }

    /**
     * The administer view model is injected last, after the list view model, through the shares
     * fragment's own injector.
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

  // A single memoized list view model built from the standard eight parent inputs plus the module.
  private final class FileTypeComponentImpl implements FileTypeComponent {
    @SuppressWarnings("unused")
    private final FileTypeModule fileTypeModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private FileTypeComponentImpl(FileTypeModule fileTypeModule) {
      this.fileTypeModule = Preconditions.checkNotNull(fileTypeModule);
      initialize();
    }

    private void initialize() {
      this.provideViewModelProvider = DoubleCheck.provider(FileTypeModule_ProvideViewModelFactory.create(fileTypeModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(FileTypeFragment fileTypeFragment) {
      injectFileTypeFragment(fileTypeFragment);
    }

    private FileTypeFragment injectFileTypeFragment(FileTypeFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  // The favorites view model is the only list view model that also receives the IO scheduler,
  // passed ahead of the observe scheduler.
  private final class FavoritesComponentImpl implements FavoritesComponent {
    @SuppressWarnings("unused")
    private final FavoritesModule favoritesModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private FavoritesComponentImpl(FavoritesModule favoritesModule) {
      this.favoritesModule = Preconditions.checkNotNull(favoritesModule);
      initialize();
    }

    private void initialize() {
      this.provideViewModelProvider = DoubleCheck.provider(FavoritesModule_ProvideViewModelFactory.create(favoritesModule, getMailApiProvider, getErrorResolverProvider, getIoSchedulerProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(FavoritesFragment favoritesFragment) {
      injectFavoritesFragment(favoritesFragment);
    }

    private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  // Same wiring as the file-type graph. Only the module and factory class differ, so any
  // photo-specific behaviour comes from those.
  private final class PhotosComponentImpl implements PhotosComponent {
    @SuppressWarnings("unused")
    private final PhotosModule photosModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private PhotosComponentImpl(PhotosModule photosModule) {
      this.photosModule = Preconditions.checkNotNull(photosModule);
      initialize();
    }

    private void initialize() {
      this.provideViewModelProvider = DoubleCheck.provider(PhotosModule_ProvideViewModelFactory.create(photosModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(PhotosFragment photosFragment) {
      injectPhotosFragment(photosFragment);
    }

    private PhotosFragment injectPhotosFragment(PhotosFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  // Search results use the standard eight-input list view model. Each plus call gives a new view
  // model, so each new search graph starts fresh.
  private final class SearchResultComponentImpl implements SearchResultComponent {
    @SuppressWarnings("unused")
    private final SearchResultModule searchResultModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private SearchResultComponentImpl(SearchResultModule searchResultModule) {
      this.searchResultModule = Preconditions.checkNotNull(searchResultModule);
      initialize();
    }

    private void initialize() {
      this.provideViewModelProvider = DoubleCheck.provider(SearchResultModule_ProvideViewModelFactory.create(searchResultModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(SearchResultFragment searchResultFragment) {
      injectSearchResultFragment(searchResultFragment);
    }

    private SearchResultFragment injectSearchResultFragment(SearchResultFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  // Builds a single-file FileViewModel rather than a list view model, from the same eight parent
  // inputs the list graphs use.
  private final class ImageComponentImpl implements ImageComponent {
    @SuppressWarnings("unused")
    private final ImageModule imageModule;

    private Provider<FileViewModel> provideViewModelProvider;

    private ImageComponentImpl(ImageModule imageModule) {
      this.imageModule = Preconditions.checkNotNull(imageModule);
      initialize();
    }

    private void initialize() {
      this.provideViewModelProvider = DoubleCheck.provider(ImageModule_ProvideViewModelFactory.create(imageModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(ImageFragment imageFragment) {
      injectImageFragment(imageFragment);
    }

    /**
     * Unlike the list fragments, every member goes through the image fragment's own injector,
     * starting with the view model. The image loader is the component-wide memoized one.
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

  // Only the view model is injected. The share-owner converter is the input that sets this view
  // model apart from the others.
  private final class ShareDataEnsuranceComponentImpl implements ShareDataEnsuranceComponent {
    @SuppressWarnings("unused")
    private final ShareDataEnsuranceModule shareDataEnsuranceModule;

    private Provider<ShareDataEnsuranceViewModel> provideViewModelProvider;

    private ShareDataEnsuranceComponentImpl(ShareDataEnsuranceModule shareDataEnsuranceModule) {
      this.shareDataEnsuranceModule = Preconditions.checkNotNull(shareDataEnsuranceModule);
      initialize();
    }

    private void initialize() {
      this.provideViewModelProvider = DoubleCheck.provider(ShareDataEnsuranceModule_ProvideViewModelFactory.create(shareDataEnsuranceModule, getMailApiProvider, getObserveSchedulerProvider, getCloudPreferencesProvider, getCloudDatabaseProvider, getErrorResolverProvider, getShareResourcesProvider, getInternetAvailableRelayProvider, getShareOwnerConverterProvider));
    }

    @Override
    public void inject(ShareDataEnsuranceFragment dataEnsuranceFragment) {
      injectShareDataEnsuranceFragment(dataEnsuranceFragment);
    }

    private ShareDataEnsuranceFragment injectShareDataEnsuranceFragment(ShareDataEnsuranceFragment instance) {
      ShareDataEnsuranceFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  // The preset-creation view model is the only consumer of BaseResources, and it also takes the
  // metadata converter.
  private final class CreatePresetFoldersComponentImpl implements CreatePresetFoldersComponent {
    @SuppressWarnings("unused")
    private final CreatePresetFoldersModule createPresetFoldersModule;

    private Provider<CreatePresetFoldersViewModel> provideViewModelProvider;

    private CreatePresetFoldersComponentImpl(CreatePresetFoldersModule createPresetFoldersModule) {
      this.createPresetFoldersModule = Preconditions.checkNotNull(createPresetFoldersModule);
      initialize();
    }

    private void initialize() {
      this.provideViewModelProvider = DoubleCheck.provider(CreatePresetFoldersModule_ProvideViewModelFactory.create(createPresetFoldersModule, getMailApiProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getObserveSchedulerProvider, getErrorResolverProvider, getBaseResourcesProvider, getInternetAvailableRelayProvider, getFileMetadataConverterProvider));
    }

    @Override
    public void inject(CreatePresetFoldersFragment fragment) {
      injectCreatePresetFoldersFragment(fragment);
    }

    private CreatePresetFoldersFragment injectCreatePresetFoldersFragment(CreatePresetFoldersFragment instance) {
      CreatePresetFoldersFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  // Its view model factory takes only the module, so this graph reads nothing from the parent.
  private final class SelectPresetFoldersComponentImpl implements SelectPresetFoldersComponent {
    @SuppressWarnings("unused")
    private final SelectPresetFoldersModule selectPresetFoldersModule;

    private Provider<SelectPresetFoldersViewModel> provideSelectPresetFoldersViewModelProvider;

    private SelectPresetFoldersComponentImpl(SelectPresetFoldersModule selectPresetFoldersModule) {
      this.selectPresetFoldersModule = Preconditions.checkNotNull(selectPresetFoldersModule);
      initialize();
    }

    private void initialize() {
      this.provideSelectPresetFoldersViewModelProvider = DoubleCheck.provider(SelectPresetFoldersModule_ProvideSelectPresetFoldersViewModelFactory.create(selectPresetFoldersModule));
    }

    @Override
    public void inject(SelectPresetFoldersFragment fragment) {
      injectSelectPresetFoldersFragment(fragment);
    }

    private SelectPresetFoldersFragment injectSelectPresetFoldersFragment(SelectPresetFoldersFragment instance) {
      SelectPresetFoldersFragment_MembersInjector.injectViewModel(instance, provideSelectPresetFoldersViewModelProvider.get());
      return instance;
    }
  }

  // Provides the LinkDetailViewModel to LinkDetailFragment. It is memoized per subcomponent and
  // shares the image loader with the rest of this component.
  private final class LinkDetailComponentImpl implements LinkDetailComponent {
    @SuppressWarnings("unused")
    private final LinkDetailModule linkDetailModule;

    private Provider<LinkDetailViewModel> provideLinkDetailViewModelProvider;

    private LinkDetailComponentImpl(LinkDetailModule linkDetailModule) {
      this.linkDetailModule = Preconditions.checkNotNull(linkDetailModule);
      initialize();
    }

    private void initialize() {
      // Combines the public share converter with share resources. Unlike the list view models, it
      // gets no metadata converter or file resources.
      this.provideLinkDetailViewModelProvider = DoubleCheck.provider(LinkDetailModule_ProvideLinkDetailViewModelFactory.create(linkDetailModule, getMailApiProvider, getObserveSchedulerProvider, getCloudPreferencesProvider, getCloudDatabaseProvider, getErrorResolverProvider, getShareResourcesProvider, getInternetAvailableRelayProvider, getPublicShareConverterProvider));
    }

    @Override
    public void inject(LinkDetailFragment linkDetailFragment) {
      injectLinkDetailFragment(linkDetailFragment);
    }

    /**
     * Base fragment members first, then the view model, then the shared image loader.
     */
    private LinkDetailFragment injectLinkDetailFragment(LinkDetailFragment instance) {
      CloudFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      LinkDetailFragment_MembersInjector.injectViewModel(instance, provideLinkDetailViewModelProvider.get());
      LinkDetailFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      return instance;
    }
  }

  // Static nested adapter that holds only the parent reference, not this component. It forwards
  // each get() to the parent getter without caching, and the null check turns a null from the
  // parent into a NullPointerException at the point of use.
  private static class GetApplicationContextProvider implements Provider<Context> {
    private final CloudApplicationComponent cloudApplicationComponent;

    /**
     * Stores the parent without a null check; build already guarantees that the parent is
     * non-null.
     */
    GetApplicationContextProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  // Calls the parent's observe-scheduler getter. It has the same type as the IO scheduler adapter,
  // and only the getter it calls differs.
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

  // The type parameters fix the direction of conversion: API FileMetadata in, local File entity
  // out.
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

  // Returns the parent's relay on every call. Whether the view models share one stream therefore
  // depends on the parent returning the same relay each time.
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

  // Calls the parent's IO-scheduler getter. Its two consumers here are the favorites and importer
  // view models.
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

  // The input pairs one file's metadata with its list of private shares, and the output is a
  // single File.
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

  // The input pairs metadata with a single public share, and the output is a File.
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

  // The input pairs a private share with its owner instead of with file metadata, and the output
  // is a File.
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

  // The output is a FileOwner rather than a File, built from a share owner and a Customer.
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

  // Collects the two inputs. The fields start null and both setters reject null, so the only way
  // to leave the module unset is to not call its setter.
  public static final class Builder {
    private ActivityModule activityModule;

    private CloudApplicationComponent cloudApplicationComponent;

    /**
     * Private so that callers go through DaggerLinkDetailParentComponent.builder().
     */
    private Builder() {
    }

    /**
     * Defaults activityModule to a new instance, and throws IllegalStateException naming
     * CloudApplicationComponent's canonical class name when the parent was never set. Calling
     * build twice returns two components that share the parent and module but each have their own
     * image loader.
     */
    public LinkDetailParentComponent build() {
      if (activityModule == null) {
        this.activityModule = new ActivityModule();
      }
      if (cloudApplicationComponent == null) {
        throw new IllegalStateException(CloudApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLinkDetailParentComponent(this);
    }

    /**
     * Replaces any earlier module. A null argument throws NullPointerException rather than falling
     * back to the default.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Required before build. A null argument throws NullPointerException here, instead of the
     * IllegalStateException that build would throw for a missing parent.
     */
    public Builder cloudApplicationComponent(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = Preconditions.checkNotNull(cloudApplicationComponent);
      return this;
    }
  }
}
