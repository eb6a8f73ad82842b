/*
 * Supplies dependencies to activities and fragments by filling their injectable members. Almost
 * every object comes from a parent CloudApplicationComponent, handed in through the nested
 * Builder. The private constructor runs initialize, which wraps parent getters in small Provider
 * adapters and sets up one cached ImageLoader. Each activity inject overload calls a private
 * injectX helper, which writes members through static MembersInjector helpers, base class first.
 * Each plus method creates an inner subcomponent that reads the outer adapters and parent, and
 * caches its own view models for as long as that subcomponent instance lives.
 */
package de.pelrenor.debitel.cloud.android.dagger.components;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;
import android.support.v4.util.Pair;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.internal.DoubleCheck;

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
import de.pelrenor.debitel.cloud.android.activities.EditShareActivity;
import de.pelrenor.debitel.cloud.android.activities.ForgetPasswordActivity;
import de.pelrenor.debitel.cloud.android.activities.ImageFileDetailActivity;
import de.pelrenor.debitel.cloud.android.activities.ImageSliderPagerActivity;
import de.pelrenor.debitel.cloud.android.activities.InfoActivity;
import de.pelrenor.debitel.cloud.android.activities.PinEnabledCloudActivity_MembersInjector;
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

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Parent that every injectX helper and inner subcomponent queries directly for trackers, account
   * accessors, pin lock managers and similar objects. It is assigned in initialize from the
   * Builder, and build() refuses to construct without it, so it is never null once construction
   * finishes.
   */
  private CloudApplicationComponent cloudApplicationComponent;

  /**
   * Adapter over the parent's application context. It is passed by reference into the ImageLoader,
   * auto upload scheduler, file importer and header resources factories, so the parent getter runs
   * only when one of those objects is first built.
   */
  private Provider<Context> getApplicationContextProvider;

  /**
   * Parent preferences adapter. Only the ImageLoader factory consumes it.
   */
  private DefaultPreferencesProvider getDefaultPreferencesProvider;

  /**
   * Parent connectivity monitor adapter, consumed only by the ImageLoader factory. The injectX
   * helpers call cloudApplicationComponent.getConnectivityMonitor() directly instead of going
   * through this adapter.
   */
  private ConnectivityMonitorProvider getConnectivityMonitorProvider;

  /**
   * Cached ImageLoader shared by this component and every file list or image subcomponent created
   * from it through plus. Two fragments injected from the same DaggerActivityComponent therefore
   * receive the same ImageLoader instance, while a second DaggerActivityComponent builds its own.
   */
  private Provider<ImageLoader> getImageLoaderProvider;

  /**
   * The adapters from here to the end of the field list each forward one parent getter and are
   * passed into the subcomponent view model factories. No parent call happens until a factory asks
   * for a value.
   */
  private MailApiProvider getMailApiProvider;

  private ErrorResolverProvider getErrorResolverProvider;

  /**
   * Observe scheduler adapter. It has the same Provider<Scheduler> type as getIoSchedulerProvider,
   * so the compiler cannot catch the two being swapped in a factory argument list. Only the field
   * name tells them apart.
   */
  private ObserveSchedulerProvider getObserveSchedulerProvider;

  private CloudDatabaseProvider getCloudDatabaseProvider;

  private CloudPreferencesProvider getCloudPreferencesProvider;

  private FileMetadataConverterProvider getFileMetadataConverterProvider;

  private FileResourcesProvider getFileResourcesProvider;

  /**
   * Adapter over the parent's BehaviorRelay of Booleans. Nearly every view model factory below
   * receives it, so those view models all share whatever relay instance the parent returns.
   */
  private InternetAvailableRelayProvider getInternetAvailableRelayProvider;

  /**
   * Background scheduler adapter. Of the factories shown, only the file importer view model and
   * the favorites view model receive it.
   */
  private IoSchedulerProvider getIoSchedulerProvider;

  private AccountAccessorProvider getAccountAccessorProvider;

  private ShareResourcesProvider getShareResourcesProvider;

  private PrivateShareConverterProvider getPrivateShareConverterProvider;

  private PublicShareConverterProvider getPublicShareConverterProvider;

  private PendingShareConverterProvider getPendingShareConverterProvider;

  private ShareOwnerConverterProvider getShareOwnerConverterProvider;

  private BaseResourcesProvider getBaseResourcesProvider;

  /**
   * Only Builder.build() calls this constructor, after it has ensured that a parent is present and
   * an ActivityModule exists. Without those checks initialize would wire providers around a null
   * parent, and the failure would only surface later, on the first get().
   */
  private DaggerActivityComponent(Builder builder) {  
    initialize(builder);
  }

  /**
   * Entry point for building the component. A caller must set cloudApplicationComponent before
   * calling build(), or build() throws.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters in this method. The context, preferences and connectivity adapters must be
   * assigned before the ImageLoader factory is created, because the factory captures the field
   * values at that moment. A null captured here would stay null and fail on the first ImageLoader
   * request. The remaining adapters are assigned before any plus call can read them, since plus is
   * only reachable on a constructed instance.
   */
  private void initialize(final Builder builder) {  
      this.getApplicationContextProvider = new ApplicationContextProvider(builder.cloudApplicationComponent);
      this.getDefaultPreferencesProvider = new DefaultPreferencesProvider(builder.cloudApplicationComponent);
      this.getConnectivityMonitorProvider = new ConnectivityMonitorProvider(builder.cloudApplicationComponent);
      // DoubleCheck.provider wraps the module factory so the first get() builds the ImageLoader
      // from ActivityModule and every later get() returns that same object, with thread-safe
      // locking around the first build.
      this.getImageLoaderProvider = DoubleCheck.provider(ActivityModule_GetImageLoaderFactory.create(builder.activityModule, getApplicationContextProvider, getDefaultPreferencesProvider, getConnectivityMonitorProvider));
      // Assigned here rather than in the constructor so that all Builder state is copied in one
      // place. The injectX helpers read this field directly for members that are not routed
      // through a Provider.
      this.cloudApplicationComponent = builder.cloudApplicationComponent;
      // Each of these adapters only stores the parent reference. Constructing them is cheap and
      // calls no parent getter, so a parent whose getters fail is not noticed until a subcomponent
      // actually requests that value.
      this.getMailApiProvider = new MailApiProvider(builder.cloudApplicationComponent);
      this.getErrorResolverProvider = new ErrorResolverProvider(builder.cloudApplicationComponent);
      this.getObserveSchedulerProvider = new ObserveSchedulerProvider(builder.cloudApplicationComponent);
      this.getCloudDatabaseProvider = new CloudDatabaseProvider(builder.cloudApplicationComponent);
      this.getCloudPreferencesProvider = new CloudPreferencesProvider(builder.cloudApplicationComponent);
      this.getFileMetadataConverterProvider = new FileMetadataConverterProvider(builder.cloudApplicationComponent);
      this.getFileResourcesProvider = new FileResourcesProvider(builder.cloudApplicationComponent);
      this.getInternetAvailableRelayProvider = new InternetAvailableRelayProvider(builder.cloudApplicationComponent);
      this.getIoSchedulerProvider = new IoSchedulerProvider(builder.cloudApplicationComponent);
      this.getAccountAccessorProvider = new AccountAccessorProvider(builder.cloudApplicationComponent);
      this.getShareResourcesProvider = new ShareResourcesProvider(builder.cloudApplicationComponent);
      this.getPrivateShareConverterProvider = new PrivateShareConverterProvider(builder.cloudApplicationComponent);
      this.getPublicShareConverterProvider = new PublicShareConverterProvider(builder.cloudApplicationComponent);
      this.getPendingShareConverterProvider = new PendingShareConverterProvider(builder.cloudApplicationComponent);
      this.getShareOwnerConverterProvider = new ShareOwnerConverterProvider(builder.cloudApplicationComponent);
      this.getBaseResourcesProvider = new BaseResourcesProvider(builder.cloudApplicationComponent);
  }

  /**
   * Each inject overload is chosen at compile time by the argument's static type, so a reference
   * typed as a superclass will not reach the subclass-specific overload. The helper's return value
   * is discarded because injection only mutates the passed instance.
   */
  @Override
  public void inject(CloudPinLockActivity activity) {
    injectCloudPinLockActivity(activity);
  }

  @Override
  public void inject(StartActivity activity) {
    injectStartActivity(activity);
  }

  @Override
  public void inject(ForgetPasswordActivity activity) {
    injectForgetPasswordActivity(activity);
  }

  @Override
  public void inject(RegistrationActivity activity) {
    injectRegistrationActivity(activity);
  }

  @Override
  public void inject(ProductTourActivity activity) {
    injectProductTourActivity(activity);
  }

  @Override
  public void inject(EditShareActivity activity) {
    injectEditShareActivity(activity);
  }

  @Override
  public void inject(ImageFileDetailActivity activity) {
    injectImageFileDetailActivity(activity);
  }

  @Override
  public void inject(ImageSliderPagerActivity activity) {
    injectImageSliderPagerActivity(activity);
  }

  @Override
  public void inject(InfoActivity activity) {
    injectInfoActivity(activity);
  }

  @Override
  public void inject(SearchableActivity activity) {
    injectSearchableActivity(activity);
  }

  @Override
  public void inject(SlideshowActivity activity) {
    injectSlideshowActivity(activity);
  }

  @Override
  public void inject(SlideshowSettingsActivity activity) {
    injectSlideshowSettingsActivity(activity);
  }

  @Override
  public void inject(CropDocumentActivity activity) {
    injectCropDocumentActivity(activity);
  }

  @Override
  public void inject(ScanDocumentActivity activity) {
    injectScanDocumentActivity(activity);
  }

  @Override
  public void inject(ScanDocumentOverviewActivity activity) {
    injectScanDocumentOverviewActivity(activity);
  }

  @Override
  public void inject(WebViewPagerActivity activity) {
    injectWebViewPagerActivity(activity);
  }

  /**
   * Every plus call returns a new subcomponent. Its cached providers are per instance, so view
   * models are shared only among fragments injected through the same returned object. The
   * FragmentComponent returned here caches nothing and reads the parent on every inject.
   */
  public FragmentComponent plus(EmptyModule emptyModule) {  
    return new FragmentComponentImpl(emptyModule);
  }

  /**
   * The returned subcomponent builds the AutoUploadScheduler at most once, on its first inject,
   * using this module and the outer application context adapter.
   */
  public SettingsFragmentComponent plus(SettingsFragmentModule settingsFragmentModule) {  
    return new SettingsFragmentComponentImpl(settingsFragmentModule);
  }

  /**
   * The returned subcomponent holds five cached providers, so the list, header and file importer
   * view models are built once per subcomponent and reused for every FilesFragment injected
   * through it.
   */
  public FolderContentComponent plus(FolderContentModule folderContentModule) {  
    return new FolderContentComponentImpl(folderContentModule);
  }

  /**
   * Creates a subcomponent whose list view model and share administration view model are each
   * cached per returned instance.
   */
  public ViewSharesComponent plus(ViewSharesModule viewSharesModule) {  
    return new ViewSharesComponentImpl(viewSharesModule);
  }

  /**
   * Like the view shares subcomponent, except that its list view model factory also receives the
   * public, private and pending share converters.
   */
  public SharesComponent plus(SharesModule sharesModule) {  
    return new SharesComponentImpl(sharesModule);
  }

  /**
   * Each of these five plus methods returns a subcomponent holding one cached list or file view
   * model built from the shared outer adapters. Favorites additionally receives the IO scheduler.
   */
  public FileTypeComponent plus(FileTypeModule fileTypeModule) {  
    return new FileTypeComponentImpl(fileTypeModule);
  }

  public FavoritesComponent plus(FavoritesModule favoritesModule) {  
    return new FavoritesComponentImpl(favoritesModule);
  }

  public PhotosComponent plus(PhotosModule photosModule) {  
    return new PhotosComponentImpl(photosModule);
  }

  public SearchResultComponent plus(SearchResultModule searchResultModule) {  
    return new SearchResultComponentImpl(searchResultModule);
  }

  public ImageComponent plus(ImageModule imageModule) {  
    return new ImageComponentImpl(imageModule);
  }

  /**
   * Creates a subcomponent whose single cached view model is built with the share owner converter
   * and the share resources adapter.
   */
  public ShareDataEnsuranceComponent plus(ShareDataEnsuranceModule shareDataEnsuranceModule) {  
    return new ShareDataEnsuranceComponentImpl(shareDataEnsuranceModule);
  }

  /**
   * Creates a subcomponent whose cached view model receives the base resources adapter together
   * with the mail API, database and converter adapters.
   */
  public CreatePresetFoldersComponent plus(CreatePresetFoldersModule createPresetFoldersModule) {  
    return new CreatePresetFoldersComponentImpl(createPresetFoldersModule);
  }

  /**
   * Creates a subcomponent whose view model factory takes only the module, so none of the outer
   * adapters are involved.
   */
  public SelectPresetFoldersComponent plus(SelectPresetFoldersModule selectPresetFoldersModule) {  
    return new SelectPresetFoldersComponentImpl(selectPresetFoldersModule);
  }

  /**
   * Writes the pin lock manager through the PinLockActivity helper first and then the tracker
   * through the CloudPinLockActivity helper. If the parent returns null for either, checkNotNull
   * throws a NullPointerException carrying the message, and members already written stay set.
   */
  private CloudPinLockActivity injectCloudPinLockActivity(CloudPinLockActivity instance) {
    PinLockActivity_MembersInjector.injectPinLockManager(instance, checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    CloudPinLockActivity_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * StartActivity receives only an account accessor. No tracker, connectivity monitor or pin lock
   * manager is set on it here.
   */
  private StartActivity injectStartActivity(StartActivity instance) {
    StartActivity_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Writes the three CloudActivity members in the order tracker, account accessor, connectivity
   * monitor. Unlike the pin enabled activities below, this helper sets no pin lock manager.
   */
  private ForgetPasswordActivity injectForgetPasswordActivity(ForgetPasswordActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same three CloudActivity members as the password reset activity, with no pin lock manager.
   */
  private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Starts with the same three CloudActivity members, then adds the pin lock manager through the
   * PinEnabledCloudActivity helper. The helpers for edit share, image detail, image slider, info,
   * search, slideshow settings, the three document activities and the web view pager follow this
   * same four-step sequence.
   */
  private ProductTourActivity injectProductTourActivity(ProductTourActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-step pin enabled sequence. Each getter is called afresh on every injection, so whether
   * instances repeat across activities depends on the parent.
   */
  private EditShareActivity injectEditShareActivity(EditShareActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-step pin enabled sequence for the image detail activity.
   */
  private ImageFileDetailActivity injectImageFileDetailActivity(ImageFileDetailActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-step pin enabled sequence for the image slider activity.
   */
  private ImageSliderPagerActivity injectImageSliderPagerActivity(ImageSliderPagerActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-step pin enabled sequence for the info activity.
   */
  private InfoActivity injectInfoActivity(InfoActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-step pin enabled sequence for the searchable activity.
   */
  private SearchableActivity injectSearchableActivity(SearchableActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * After the four pin enabled members, also sets a local broadcast manager taken from the parent.
   * This is the only activity shown that receives one.
   */
  private SlideshowActivity injectSlideshowActivity(SlideshowActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    SlideshowActivity_MembersInjector.injectLocalBroadcastManager(instance, checkNotNull(cloudApplicationComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-step pin enabled sequence for the slideshow settings activity, without the broadcast
   * manager that the slideshow activity gets.
   */
  private SlideshowSettingsActivity injectSlideshowSettingsActivity(SlideshowSettingsActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-step pin enabled sequence for the crop document activity.
   */
  private CropDocumentActivity injectCropDocumentActivity(CropDocumentActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-step pin enabled sequence for the scan document activity.
   */
  private ScanDocumentActivity injectScanDocumentActivity(ScanDocumentActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-step pin enabled sequence for the scanned document overview activity.
   */
  private ScanDocumentOverviewActivity injectScanDocumentOverviewActivity(ScanDocumentOverviewActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-step pin enabled sequence for the web view pager activity.
   */
  private WebViewPagerActivity injectWebViewPagerActivity(WebViewPagerActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two inputs for construction. Setters may be called in any order and any number of
   * times, and the last value wins.
   */
  public static final class Builder {
    /**
     * Optional. When left unset, build() substitutes a new ActivityModule built with its
     * no-argument constructor.
     */
    private ActivityModule activityModule;
    /**
     * Required. build() throws if it is still null.
     */
    private CloudApplicationComponent cloudApplicationComponent;
    
    private Builder() {}
    
    /**
     * The module is defaulted before the parent is checked, so a Builder that fails the parent
     * check has still had its module filled in. Calling build() again after setting the parent
     * succeeds, and each successful call returns a distinct component with its own cached
     * ImageLoader.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        this.activityModule = new ActivityModule();
      }
      if (cloudApplicationComponent == null) {
        // The message is built from the parent interface's canonical name followed by " must be
        // set".
        throw new IllegalStateException(CloudApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }
    
    public Builder activityModule(ActivityModule activityModule) {
      // A null argument is rejected immediately with a NullPointerException instead of being
      // silently replaced by the default in build().
      this.activityModule = checkNotNull(activityModule);
      return this;
    }
    
    public Builder cloudApplicationComponent(CloudApplicationComponent cloudApplicationComponent) {
      // Rejecting null here means the only way to reach build() without a parent is never to call
      // this setter.
      this.cloudApplicationComponent = checkNotNull(cloudApplicationComponent);
      return this;
    }
  }

  /**
   * Each adapter class below follows one pattern: hold the parent, call one getter on every get(),
   * and reject a null result with a NullPointerException carrying the fixed message. Nothing is
   * cached here. Caching happens only where an adapter is wrapped in DoubleCheck by a consuming
   * factory.
   */
  private static class ApplicationContextProvider implements Provider<Context> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ApplicationContextProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public Context get() {
      return checkNotNull(cloudApplicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DefaultPreferencesProvider implements Provider<DefaultPreferences> {
    private final CloudApplicationComponent cloudApplicationComponent;

    DefaultPreferencesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public DefaultPreferences get() {
      return checkNotNull(cloudApplicationComponent.getDefaultPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConnectivityMonitorProvider implements Provider<ConnectivityMonitor> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ConnectivityMonitorProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public ConnectivityMonitor get() {
      return checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MailApiProvider implements Provider<MailApi> {
    private final CloudApplicationComponent cloudApplicationComponent;

    MailApiProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public MailApi get() {
      return checkNotNull(cloudApplicationComponent.getMailApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorResolverProvider implements Provider<ErrorResolver> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ErrorResolverProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public ErrorResolver get() {
      return checkNotNull(cloudApplicationComponent.getErrorResolver(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Distinguished from IoSchedulerProvider only by which parent getter it calls,
   * getObserveScheduler here and getIoScheduler there.
   */
  private static class ObserveSchedulerProvider implements Provider<Scheduler> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ObserveSchedulerProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public Scheduler get() {
      return checkNotNull(cloudApplicationComponent.getObserveScheduler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CloudDatabaseProvider implements Provider<CloudDatabase> {
    private final CloudApplicationComponent cloudApplicationComponent;

    CloudDatabaseProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public CloudDatabase get() {
      return checkNotNull(cloudApplicationComponent.getCloudDatabase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The cloud preferences adapter is passed to every view model factory except the select preset
   * folders one.
   */
  private static class CloudPreferencesProvider implements Provider<CloudPreferences> {
    private final CloudApplicationComponent cloudApplicationComponent;

    CloudPreferencesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public CloudPreferences get() {
      return checkNotNull(cloudApplicationComponent.getCloudPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the converter from API FileMetadata entities to local File entities, used by almost
   * every list and share view model factory.
   */
  private static class FileMetadataConverterProvider implements Provider<EntityConverter<FileMetadata, File>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    FileMetadataConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<FileMetadata, File> get() {
      return checkNotNull(cloudApplicationComponent.getFileMetadataConverter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FileResourcesProvider implements Provider<FileResources> {
    private final CloudApplicationComponent cloudApplicationComponent;

    FileResourcesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public FileResources get() {
      return checkNotNull(cloudApplicationComponent.getFileResources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes the parent's relay of Boolean values. Each get() asks the parent again, so whether
   * consumers share one relay depends on the parent getter.
   */
  private static class InternetAvailableRelayProvider implements Provider<BehaviorRelay<Boolean>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    InternetAvailableRelayProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public BehaviorRelay<Boolean> get() {
      return checkNotNull(cloudApplicationComponent.getInternetAvailableRelay(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The IO scheduler reaches only the file importer view model and the favorites view model among
   * the factories shown.
   */
  private static class IoSchedulerProvider implements Provider<Scheduler> {
    private final CloudApplicationComponent cloudApplicationComponent;

    IoSchedulerProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public Scheduler get() {
      return checkNotNull(cloudApplicationComponent.getIoScheduler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the file importer factory. Fragment injection reads the account accessor straight
   * from the parent.
   */
  private static class AccountAccessorProvider implements Provider<AccountAccessor> {
    private final CloudApplicationComponent cloudApplicationComponent;

    AccountAccessorProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public AccountAccessor get() {
      return checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ShareResourcesProvider implements Provider<ShareResources> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ShareResourcesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public ShareResources get() {
      return checkNotNull(cloudApplicationComponent.getShareResources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Converts a pair of file metadata and its list of private shares into a local File. It is
   * consumed by both share administration view models and the shares list view model.
   */
  private static class PrivateShareConverterProvider implements Provider<EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    PrivateShareConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File> get() {
      return checkNotNull(cloudApplicationComponent.getPrivateShareConverter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Converts a pair of file metadata and one public share into a local File. Only the shares list
   * view model factory consumes it.
   */
  private static class PublicShareConverterProvider implements Provider<EntityConverter<Pair<FileMetadata, PublicShare>, File>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    PublicShareConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<Pair<FileMetadata, PublicShare>, File> get() {
      return checkNotNull(cloudApplicationComponent.getPublicShareConverter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Converts a pair of a private share and its owner into a local File. Only the shares list view
   * model factory consumes it.
   */
  private static class PendingShareConverterProvider implements Provider<EntityConverter<Pair<PrivateShare, ShareOwner>, File>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    PendingShareConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<Pair<PrivateShare, ShareOwner>, File> get() {
      return checkNotNull(cloudApplicationComponent.getPendingShareConverter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Converts a pair of share owner and customer into a FileOwner. Only the share data ensurance
   * view model factory consumes it.
   */
  private static class ShareOwnerConverterProvider implements Provider<EntityConverter<Pair<ShareOwner, Customer>, FileOwner>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ShareOwnerConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<Pair<ShareOwner, Customer>, FileOwner> get() {
      return checkNotNull(cloudApplicationComponent.getShareOwnerConverter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The base resources adapter is consumed only by the create preset folders view model factory.
   */
  private static class BaseResourcesProvider implements Provider<BaseResources> {
    private final CloudApplicationComponent cloudApplicationComponent;

    BaseResourcesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public BaseResources get() {
      return checkNotNull(cloudApplicationComponent.getBaseResources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * A non-static inner class, so its helpers read the enclosing component's
   * cloudApplicationComponent field. It holds no providers of its own, and every member it sets is
   * fetched from the parent at injection time.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    private final EmptyModule emptyModule;

    private FragmentComponentImpl(EmptyModule emptyModule) {  
      // A null module is rejected with a NullPointerException when plus is called, not on a later
      // inject.
      this.emptyModule = checkNotNull(emptyModule);
    }

    /**
     * This fragment and the task fragment below receive no members, so their inject methods return
     * without doing anything.
     */
    @Override
    public void inject(InfoWithCheckboxFragment fragment) {}

    @Override
    public void inject(TaskFragment fragment) {}

    /**
     * Like the other FragmentComponent inject methods, this dispatches on the static argument
     * type. A DownloadDialogFragment passed as a CloudDialogFragment reference would reach the
     * CloudDialogFragment overload and miss its own account accessor and tracker.
     */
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
    public void inject(ProductFragment productFragment) {
      injectProductFragment(productFragment);
    }

    @Override
    public void inject(SharesHostFragment sharesFragment) {
      injectSharesHostFragment(sharesFragment);
    }

    /**
     * The tracker is fetched and written twice: first into the CloudDialogFragment member, then
     * into the DownloadDialogFragment member, with a separate getTracker call each time. The
     * account accessor goes only into the subclass member.
     */
    private DownloadDialogFragment injectDownloadDialogFragment(DownloadDialogFragment instance) {
      CloudDialogFragment_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudDialogFragment_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      DownloadDialogFragment_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      DownloadDialogFragment_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Writes the two CloudDialogFragment members, then an account accessor through the
     * ReminderChooserDialogFragment helper. No second tracker is set, unlike the download dialog.
     */
    private ReminderChooserDialogFragment injectReminderChooserDialogFragment(ReminderChooserDialogFragment instance) {
      CloudDialogFragment_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudDialogFragment_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      ReminderChooserDialogFragment_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Only the two base dialog members, tracker then connectivity monitor.
     */
    private CloudDialogFragment injectCloudDialogFragment(CloudDialogFragment instance) {
      CloudDialogFragment_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudDialogFragment_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * The scanned document fragment receives only a tracker, written through its own helper.
     */
    private ScannedDocumentFragment injectScannedDocumentFragment(ScannedDocumentFragment instance) {
      ScannedDocumentFragment_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Writes the tracker and connectivity monitor through the CloudFragment helper and adds
     * nothing else.
     */
    private ProductFragment injectProductFragment(ProductFragment instance) {
      CloudFragment_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudFragment_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * After the CloudFragment members, adds an account accessor through the SharesHostFragment
     * helper.
     */
    private SharesHostFragment injectSharesHostFragment(SharesHostFragment instance) {
      CloudFragment_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudFragment_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      SharesHostFragment_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Holds one cached AutoUploadScheduler per instance and fills a SettingsFragment from it and
   * from the parent.
   */
  private final class SettingsFragmentComponentImpl implements SettingsFragmentComponent {
    private final SettingsFragmentModule settingsFragmentModule;

    /**
     * Cached through DoubleCheck. Injecting two SettingsFragments through the same subcomponent
     * gives both the same scheduler.
     */
    private Provider<AutoUploadScheduler> provideAutoUploadSchedulerProvider;

    private SettingsFragmentComponentImpl(SettingsFragmentModule settingsFragmentModule) {  
      this.settingsFragmentModule = checkNotNull(settingsFragmentModule);
      initialize(settingsFragmentModule);
    }

    private void initialize(final SettingsFragmentModule settingsFragmentModule) {  
      // The factory captures the outer context adapter, so the application context is fetched from
      // the parent only when the scheduler is first requested, during the first
      // injectSettingsFragment.
      this.provideAutoUploadSchedulerProvider = DoubleCheck.provider(SettingsFragmentModule_ProvideAutoUploadSchedulerFactory.create(settingsFragmentModule, getApplicationContextProvider));
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    /**
     * The PinLockPreferencesFragment member is written first, then the SettingsFragment members.
     * The scheduler comes from the cached provider, while the tracker, account accessor and read
     * storage permission object come from the parent on each call.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      PinLockPreferencesFragment_MembersInjector.injectPinLockManager(instance, checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
      SettingsFragment_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      SettingsFragment_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      SettingsFragment_MembersInjector.injectAutoUploadScheduler(instance, provideAutoUploadSchedulerProvider.get());
      SettingsFragment_MembersInjector.injectReadExternalStoragePermission(instance, checkNotNull(cloudApplicationComponent.getReadExternalStorage(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Feeds the files fragment a list view model, a headers view model and a file importer view
   * model, all cached per instance along with their intermediate importer and header resources.
   */
  private final class FolderContentComponentImpl implements FolderContentComponent {
    private final FolderContentModule folderContentModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    /**
     * An intermediate dependency that is never injected directly. It exists so the file importer
     * view model factory receives one cached importer.
     */
    private Provider<FileImporter<CloudImportResult>> provideFileImporterProvider;

    private Provider<FileImporterViewModel> provideFileImporterViewModelProvider;

    /**
     * An intermediate dependency consumed only by the headers view model factory.
     */
    private Provider<HeaderResources> provideHeaderResourcesProvider;

    private Provider<HeadersViewModel> provideHeadersViewModelProvider;

    private FolderContentComponentImpl(FolderContentModule folderContentModule) {  
      this.folderContentModule = checkNotNull(folderContentModule);
      initialize(folderContentModule);
    }

    /**
     * The statements must stay in this order. The file importer provider is assigned before the
     * file importer view model factory captures it, and the header resources provider before the
     * headers view model factory captures it. Reordering either pair would hand a null provider to
     * the factory and fail on the first get().
     */
    private void initialize(final FolderContentModule folderContentModule) {  
      // The list view model is built from eight outer adapters: mail API, error resolver, observe
      // scheduler, database, preferences, metadata converter, file resources and the internet
      // relay.
      this.provideViewModelProvider = DoubleCheck.provider(FolderContentModule_ProvideViewModelFactory.create(folderContentModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
      this.provideFileImporterProvider = DoubleCheck.provider(FolderContentModule_ProvideFileImporterFactory.create(folderContentModule, getApplicationContextProvider, getAccountAccessorProvider));
      // Takes the IO scheduler in addition to the observe scheduler, plus the cached importer
      // above.
      this.provideFileImporterViewModelProvider = DoubleCheck.provider(FolderContentModule_ProvideFileImporterViewModelFactory.create(folderContentModule, getErrorResolverProvider, getObserveSchedulerProvider, getIoSchedulerProvider, getCloudPreferencesProvider, getFileResourcesProvider, getInternetAvailableRelayProvider, provideFileImporterProvider));
      this.provideHeaderResourcesProvider = DoubleCheck.provider(FolderContentModule_ProvideHeaderResourcesFactory.create(folderContentModule, getApplicationContextProvider));
      this.provideHeadersViewModelProvider = DoubleCheck.provider(FolderContentModule_ProvideHeadersViewModelFactory.create(folderContentModule, getCloudPreferencesProvider, getErrorResolverProvider, getCloudDatabaseProvider, provideHeaderResourcesProvider));
    }

    @Override
    public void inject(FilesFragment filesFragment) {
      injectFilesFragment(filesFragment);
    }

    /**
     * Members are written base class first: CloudListFragment, FileListDatabaseFragment,
     * FileListEventsFragment, then FilesFragment. The image loader is the outer shared one. The
     * three view model get() calls build each model on the first injection and return the same
     * instances afterwards.
     */
    private FilesFragment injectFilesFragment(FilesFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      FilesFragment_MembersInjector.injectHeadersViewModel(instance, provideHeadersViewModelProvider.get());
      FilesFragment_MembersInjector.injectFileImporterViewModel(instance, provideFileImporterViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Caches a list view model and a share administration view model per instance for the view
   * shares fragment.
   */
  private final class ViewSharesComponentImpl implements ViewSharesComponent {
    private final ViewSharesModule viewSharesModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private Provider<AdministerSharesViewModel> provideAdministerSharesViewModelProvider;

    private ViewSharesComponentImpl(ViewSharesModule viewSharesModule) {  
      this.viewSharesModule = checkNotNull(viewSharesModule);
      initialize(viewSharesModule);
    }

    private void initialize(final ViewSharesModule viewSharesModule) {  
      // Uses the same eight outer adapters as the folder content list view model, differing only
      // in the module factory.
      this.provideViewModelProvider = DoubleCheck.provider(ViewSharesModule_ProvideViewModelFactory.create(viewSharesModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
      // The share administration view model additionally receives share resources and the private
      // share converter, alongside the usual API, preferences, database, error, scheduler, relay
      // and metadata converter adapters.
      this.provideAdministerSharesViewModelProvider = DoubleCheck.provider(ViewSharesModule_ProvideAdministerSharesViewModelFactory.create(viewSharesModule, getMailApiProvider, getCloudPreferencesProvider, getCloudDatabaseProvider, getErrorResolverProvider, getShareResourcesProvider, getObserveSchedulerProvider, getInternetAvailableRelayProvider, getPrivateShareConverterProvider, getFileMetadataConverterProvider));
    }

    @Override
    public void inject(ViewSharesFragment viewSharesFragment) {
      injectViewSharesFragment(viewSharesFragment);
    }

    /**
     * Follows the four-stage list fragment sequence, then writes the share administration view
     * model through the ViewSharesFragment helper.
     */
    private ViewSharesFragment injectViewSharesFragment(ViewSharesFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      ViewSharesFragment_MembersInjector.injectAdministerSharesViewModel(instance, provideAdministerSharesViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Like the view shares subcomponent, but its list view model is fed all three share converters.
   */
  private final class SharesComponentImpl implements SharesComponent {
    private final SharesModule sharesModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private Provider<AdministerSharesViewModel> provideAdministerSharesViewModelProvider;

    private SharesComponentImpl(SharesModule sharesModule) {  
      this.sharesModule = checkNotNull(sharesModule);
      initialize(sharesModule);
    }

    private void initialize(final SharesModule sharesModule) {  
      // Eleven outer adapters in total. The public, private and pending share converters sit
      // between the metadata converter and the file resources.
      this.provideViewModelProvider = DoubleCheck.provider(SharesModule_ProvideViewModelFactory.create(sharesModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getPublicShareConverterProvider, getPrivateShareConverterProvider, getPendingShareConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
      this.provideAdministerSharesViewModelProvider = DoubleCheck.provider(SharesModule_ProvideAdministerSharesViewModelFactory.create(sharesModule, getMailApiProvider, getCloudPreferencesProvider, getCloudDatabaseProvider, getErrorResolverProvider, getShareResourcesProvider, getObserveSchedulerProvider, getInternetAvailableRelayProvider, getPrivateShareConverterProvider, getFileMetadataConverterProvider));
    }

    @Override
    public void inject(SharesFragment sharesFragment) {
      injectSharesFragment(sharesFragment);
    }

    /**
     * Same sequence as the view shares fragment: four list fragment stages, then the share
     * administration view model through the SharesFragment helper.
     */
    private SharesFragment injectSharesFragment(SharesFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      SharesFragment_MembersInjector.injectAdministerSharesViewModel(instance, provideAdministerSharesViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Provides one cached list view model for the file type fragment.
   */
  private final class FileTypeComponentImpl implements FileTypeComponent {
    private final FileTypeModule fileTypeModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private FileTypeComponentImpl(FileTypeModule fileTypeModule) {  
      this.fileTypeModule = checkNotNull(fileTypeModule);
      initialize(fileTypeModule);
    }

    private void initialize(final FileTypeModule fileTypeModule) {  
      // Receives the same eight adapters as the folder content list view model.
      this.provideViewModelProvider = DoubleCheck.provider(FileTypeModule_ProvideViewModelFactory.create(fileTypeModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(FileTypeFragment fileTypeFragment) {
      injectFileTypeFragment(fileTypeFragment);
    }

    /**
     * Only the four-stage list fragment sequence, with no view model beyond the list one.
     */
    private FileTypeFragment injectFileTypeFragment(FileTypeFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Provides one cached list view model for the favorites fragment.
   */
  private final class FavoritesComponentImpl implements FavoritesComponent {
    private final FavoritesModule favoritesModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private FavoritesComponentImpl(FavoritesModule favoritesModule) {  
      this.favoritesModule = checkNotNull(favoritesModule);
      initialize(favoritesModule);
    }

    private void initialize(final FavoritesModule favoritesModule) {  
      // The only list view model factory that takes the IO scheduler, passed ahead of the observe
      // scheduler.
      this.provideViewModelProvider = DoubleCheck.provider(FavoritesModule_ProvideViewModelFactory.create(favoritesModule, getMailApiProvider, getErrorResolverProvider, getIoSchedulerProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(FavoritesFragment favoritesFragment) {
      injectFavoritesFragment(favoritesFragment);
    }

    /**
     * Four-stage list fragment sequence with the favorites list view model.
     */
    private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Provides one cached list view model for the photos fragment.
   */
  private final class PhotosComponentImpl implements PhotosComponent {
    private final PhotosModule photosModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private PhotosComponentImpl(PhotosModule photosModule) {  
      this.photosModule = checkNotNull(photosModule);
      initialize(photosModule);
    }

    private void initialize(final PhotosModule photosModule) {  
      // Same eight adapters as the folder content list view model.
      this.provideViewModelProvider = DoubleCheck.provider(PhotosModule_ProvideViewModelFactory.create(photosModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(PhotosFragment photosFragment) {
      injectPhotosFragment(photosFragment);
    }

    /**
     * Four-stage list fragment sequence with the photos list view model.
     */
    private PhotosFragment injectPhotosFragment(PhotosFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Provides one cached list view model for the search result fragment.
   */
  private final class SearchResultComponentImpl implements SearchResultComponent {
    private final SearchResultModule searchResultModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private SearchResultComponentImpl(SearchResultModule searchResultModule) {  
      this.searchResultModule = checkNotNull(searchResultModule);
      initialize(searchResultModule);
    }

    private void initialize(final SearchResultModule searchResultModule) {  
      // Same eight adapters as the folder content list view model.
      this.provideViewModelProvider = DoubleCheck.provider(SearchResultModule_ProvideViewModelFactory.create(searchResultModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(SearchResultFragment searchResultFragment) {
      injectSearchResultFragment(searchResultFragment);
    }

    /**
     * Four-stage list fragment sequence with the search list view model.
     */
    private SearchResultFragment injectSearchResultFragment(SearchResultFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Provides a single-file FileViewModel, not a list view model, for the image fragment.
   */
  private final class ImageComponentImpl implements ImageComponent {
    private final ImageModule imageModule;

    private Provider<FileViewModel> provideViewModelProvider;

    private ImageComponentImpl(ImageModule imageModule) {  
      this.imageModule = checkNotNull(imageModule);
      initialize(imageModule);
    }

    private void initialize(final ImageModule imageModule) {  
      // Built from the same eight adapters as the list view models, but the factory returns a
      // FileViewModel.
      this.provideViewModelProvider = DoubleCheck.provider(ImageModule_ProvideViewModelFactory.create(imageModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(ImageFragment imageFragment) {
      injectImageFragment(imageFragment);
    }

    /**
     * All six members go through the ImageFragment helper alone, with no base class helpers. The
     * view model is written first, then account accessor, shared image loader, local broadcast
     * manager, tracker and connectivity monitor.
     */
    private ImageFragment injectImageFragment(ImageFragment instance) {
      ImageFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      ImageFragment_MembersInjector.injectAccountAccessor(instance, checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      ImageFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      ImageFragment_MembersInjector.injectLocalBroadcastManager(instance, checkNotNull(cloudApplicationComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method"));
      ImageFragment_MembersInjector.injectTracker(instance, checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      ImageFragment_MembersInjector.injectConnectivityMonitor(instance, checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Provides one cached view model for the share data ensurance fragment.
   */
  private final class ShareDataEnsuranceComponentImpl implements ShareDataEnsuranceComponent {
    private final ShareDataEnsuranceModule shareDataEnsuranceModule;

    private Provider<ShareDataEnsuranceViewModel> provideViewModelProvider;

    private ShareDataEnsuranceComponentImpl(ShareDataEnsuranceModule shareDataEnsuranceModule) {  
      this.shareDataEnsuranceModule = checkNotNull(shareDataEnsuranceModule);
      initialize(shareDataEnsuranceModule);
    }

    private void initialize(final ShareDataEnsuranceModule shareDataEnsuranceModule) {  
      // The only factory that receives the share owner converter. It also takes share resources,
      // but neither the file metadata converter nor file resources.
      this.provideViewModelProvider = DoubleCheck.provider(ShareDataEnsuranceModule_ProvideViewModelFactory.create(shareDataEnsuranceModule, getMailApiProvider, getObserveSchedulerProvider, getCloudPreferencesProvider, getCloudDatabaseProvider, getErrorResolverProvider, getShareResourcesProvider, getInternetAvailableRelayProvider, getShareOwnerConverterProvider));
    }

    @Override
    public void inject(ShareDataEnsuranceFragment shareDataEnsuranceFragment) {
      injectShareDataEnsuranceFragment(shareDataEnsuranceFragment);
    }

    /**
     * Only the view model is set. The fragment receives no tracker, account accessor or image
     * loader.
     */
    private ShareDataEnsuranceFragment injectShareDataEnsuranceFragment(ShareDataEnsuranceFragment instance) {
      ShareDataEnsuranceFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Provides one cached view model for the create preset folders fragment.
   */
  private final class CreatePresetFoldersComponentImpl implements CreatePresetFoldersComponent {
    private final CreatePresetFoldersModule createPresetFoldersModule;

    private Provider<CreatePresetFoldersViewModel> provideViewModelProvider;

    private CreatePresetFoldersComponentImpl(CreatePresetFoldersModule createPresetFoldersModule) {  
      this.createPresetFoldersModule = checkNotNull(createPresetFoldersModule);
      initialize(createPresetFoldersModule);
    }

    private void initialize(final CreatePresetFoldersModule createPresetFoldersModule) {  
      // The only factory that receives base resources. The remaining arguments are the mail API,
      // database, preferences, observe scheduler, error resolver, internet relay and metadata
      // converter.
      this.provideViewModelProvider = DoubleCheck.provider(CreatePresetFoldersModule_ProvideViewModelFactory.create(createPresetFoldersModule, getMailApiProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getObserveSchedulerProvider, getErrorResolverProvider, getBaseResourcesProvider, getInternetAvailableRelayProvider, getFileMetadataConverterProvider));
    }

    @Override
    public void inject(CreatePresetFoldersFragment createPresetFoldersFragment) {
      injectCreatePresetFoldersFragment(createPresetFoldersFragment);
    }

    /**
     * Only the view model is written into the fragment.
     */
    private CreatePresetFoldersFragment injectCreatePresetFoldersFragment(CreatePresetFoldersFragment instance) {
      CreatePresetFoldersFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Provides one cached view model for the select preset folders fragment.
   */
  private final class SelectPresetFoldersComponentImpl implements SelectPresetFoldersComponent {
    private final SelectPresetFoldersModule selectPresetFoldersModule;

    private Provider<SelectPresetFoldersViewModel> provideSelectPresetFoldersViewModelProvider;

    private SelectPresetFoldersComponentImpl(SelectPresetFoldersModule selectPresetFoldersModule) {  
      this.selectPresetFoldersModule = checkNotNull(selectPresetFoldersModule);
      initialize(selectPresetFoldersModule);
    }

    private void initialize(final SelectPresetFoldersModule selectPresetFoldersModule) {  
      // The factory receives only the module. This view model therefore depends on nothing from
      // the outer component or the parent, and the parent is never consulted when it is built.
      this.provideSelectPresetFoldersViewModelProvider = DoubleCheck.provider(SelectPresetFoldersModule_ProvideSelectPresetFoldersViewModelFactory.create(selectPresetFoldersModule));
    }

    @Override
    public void inject(SelectPresetFoldersFragment selectPresetFoldersFragment) {
      injectSelectPresetFoldersFragment(selectPresetFoldersFragment);
    }

    /**
     * Writes the single cached view model. Repeated injections through the same subcomponent share
     * it.
     */
    private SelectPresetFoldersFragment injectSelectPresetFoldersFragment(SelectPresetFoldersFragment instance) {
      SelectPresetFoldersFragment_MembersInjector.injectViewModel(instance, provideSelectPresetFoldersViewModelProvider.get());
      return instance;
    }
  }
}
