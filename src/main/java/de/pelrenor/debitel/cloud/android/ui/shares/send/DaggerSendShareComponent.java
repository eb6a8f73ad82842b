/*
 * Builds the send-share screen's object graph on top of a parent CloudApplicationComponent. The
 * Builder collects the parent and the modules. initialize() wraps the parent's getters in Provider
 * objects and hands them to module factories. The inject methods then push those objects into
 * activities through member injectors. Each plus(...) call makes a new inner subcomponent for one
 * fragment type; it reads the outer providers and the parent, and keeps its own cached view
 * models. Only the ImageLoader and the send-share view model are cached at this outer level.
 * Values taken straight from the parent are fetched again on each use and checked for null.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.send;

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
import de.pelrenor.debitel.cloud.android.activities.ShareActivity;
import de.pelrenor.debitel.cloud.android.activities.ShareActivity_MembersInjector;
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
 * Instances come only from Builder.build(), because the constructor is private. The component has
 * no locks of its own. The two cached providers rely on DoubleCheck to create their object once,
 * even when get() is called from several threads.
 */
@SuppressWarnings("unchecked")
public final class DaggerSendShareComponent implements SendShareComponent {
  /**
   * Parent used by the inject methods, which call its getters directly rather than through the
   * provider fields. Inner subcomponents reach it through the outer instance. It is the same
   * reference the provider wrappers below were built from.
   */
  private CloudApplicationComponent cloudApplicationComponent;

  /**
   * Input to the send-share factory and to almost every subcomponent view model factory. The
   * Settings and SelectPresetFolders subcomponents do not use it.
   */
  private MailApiProvider getMailApiProvider;

  /**
   * Read by the send-share factory, by every list and image view model factory, and by the
   * importer, headers, share-data and preset-creation factories.
   */
  private ErrorResolverProvider getErrorResolverProvider;

  /**
   * Read by the send-share factory, by both administer-shares factories and by the
   * share-data-ensurance factory; no file list view model takes it.
   */
  private ShareResourcesProvider getShareResourcesProvider;

  /**
   * Scheduler from the parent's getObserveScheduler(). It is kept apart from the IO scheduler
   * field below; the two have the same Provider<Scheduler> type, so mixing them up at a factory
   * call would still compile.
   */
  private ObserveSchedulerProvider getObserveSchedulerProvider;

  private CloudPreferencesProvider getCloudPreferencesProvider;

  private CloudDatabaseProvider getCloudDatabaseProvider;

  /**
   * Provider of the parent's BehaviorRelay<Boolean>. A BehaviorRelay replays its latest value to
   * each new subscriber, so a view model built late still sees the current state at once.
   */
  private InternetAvailableRelayProvider getInternetAvailableRelayProvider;

  private PrivateShareConverterProvider getPrivateShareConverterProvider;

  private PublicShareConverterProvider getPublicShareConverterProvider;

  /**
   * Cached provider. The first get() builds the send-share view model, and every later
   * ShareActivity injected through this component receives that same object.
   */
  private Provider<SendShareViewModel> provideSendShareViewModelProvider;

  /**
   * Not used at this outer level. Subcomponents read it for the file list, image,
   * administer-shares and preset-creation view models.
   */
  private FileMetadataConverterProvider getFileMetadataConverterProvider;

  private FileResourcesProvider getFileResourcesProvider;

  /**
   * IO scheduler. Only the file importer view model and the favorites view model take it.
   */
  private IoSchedulerProvider getIoSchedulerProvider;

  /**
   * Wraps getAccountAccessor(). The one place it is read is the file importer factory in
   * FolderContentComponentImpl. ShareActivity instead gets the parent's own
   * getAccountAccessorProvider().
   */
  private AccountAccessorProvider getAccountAccessorProvider;

  /**
   * Read only by the SharesModule list view model factory.
   */
  private PendingShareConverterProvider getPendingShareConverterProvider;

  private ShareOwnerConverterProvider getShareOwnerConverterProvider;

  private BaseResourcesProvider getBaseResourcesProvider;

  /**
   * Read by four factories: the ImageLoader, the AutoUploadScheduler, the FileImporter and the
   * HeaderResources.
   */
  private ApplicationContextProvider getApplicationContextProvider;

  /**
   * Its only consumer is the ImageLoader factory.
   */
  private DefaultPreferencesProvider getDefaultPreferencesProvider;

  /**
   * Its only consumer is the ImageLoader factory. Activities and fragments get their connectivity
   * monitor by calling the parent directly.
   */
  private ConnectivityMonitorProvider getConnectivityMonitorProvider;

  /**
   * One cached ImageLoader, handed to every list fragment and to ImageFragment. Fragments from
   * different plus(...) calls share the same loader as long as they come from this component.
   */
  private Provider<ImageLoader> getImageLoaderProvider;

  /**
   * Runs only from Builder.build(), after the required inputs have been checked for null. All
   * provider wiring happens here, so it is complete before any inject or plus call can run.
   */
  private DaggerSendShareComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new Builder whose three inputs are all unset; build() fills or rejects them.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds each provider once, in dependency order. A factory's create(...) receives the value a
   * field holds at that moment. A provider field assigned after the factory that uses it would
   * therefore be passed as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The context, default-preferences and connectivity-monitor wrappers come first because the
    // ImageLoader factory takes all three.
    this.getApplicationContextProvider = new ApplicationContextProvider(builder.cloudApplicationComponent);
    this.getDefaultPreferencesProvider = new DefaultPreferencesProvider(builder.cloudApplicationComponent);
    this.getConnectivityMonitorProvider = new ConnectivityMonitorProvider(builder.cloudApplicationComponent);
    // DoubleCheck makes this lazy and single: nothing is built until the first get(), and later
    // calls return that first ImageLoader. The module passed in is the default one from build(),
    // because the Builder has no setter for it.
    this.getImageLoaderProvider = DoubleCheck.provider(ActivityModule_GetImageLoaderFactory.create(builder.activityModule, getApplicationContextProvider, getDefaultPreferencesProvider, getConnectivityMonitorProvider));
    // Stored for the direct parent lookups in the inject methods and in the inner subcomponents.
    this.cloudApplicationComponent = builder.cloudApplicationComponent;
    // The nine providers assigned from here to the send-share factory call are exactly that
    // factory's inputs, so they must stay above it.
    this.getMailApiProvider = new MailApiProvider(builder.cloudApplicationComponent);
    this.getErrorResolverProvider = new ErrorResolverProvider(builder.cloudApplicationComponent);
    this.getShareResourcesProvider = new ShareResourcesProvider(builder.cloudApplicationComponent);
    this.getObserveSchedulerProvider = new ObserveSchedulerProvider(builder.cloudApplicationComponent);
    this.getCloudPreferencesProvider = new CloudPreferencesProvider(builder.cloudApplicationComponent);
    this.getCloudDatabaseProvider = new CloudDatabaseProvider(builder.cloudApplicationComponent);
    // The relay wrapper looks up the parent relay on each get(). A factory built on it therefore
    // sees whatever relay the parent returns when its object is first created.
    this.getInternetAvailableRelayProvider = new InternetAvailableRelayProvider(builder.cloudApplicationComponent);
    this.getPrivateShareConverterProvider = new PrivateShareConverterProvider(builder.cloudApplicationComponent);
    this.getPublicShareConverterProvider = new PublicShareConverterProvider(builder.cloudApplicationComponent);
    // The factory takes providers rather than values. The parent's getters behind them run only
    // when the view model is first built, which is the first ShareActivity injection. After that,
    // DoubleCheck returns the same view model.
    this.provideSendShareViewModelProvider = DoubleCheck.provider(SendShareModule_ProvideSendShareViewModelFactory.create(builder.sendShareModule, getMailApiProvider, getErrorResolverProvider, getShareResourcesProvider, getObserveSchedulerProvider, getCloudPreferencesProvider, getCloudDatabaseProvider, getInternetAvailableRelayProvider, getPrivateShareConverterProvider, getPublicShareConverterProvider));
    // Providers from here on are not used by any factory at this level. Subcomponents read them,
    // and a subcomponent can only be created after the constructor returns, so assigning these
    // last is enough.
    this.getFileMetadataConverterProvider = new FileMetadataConverterProvider(builder.cloudApplicationComponent);
    this.getFileResourcesProvider = new FileResourcesProvider(builder.cloudApplicationComponent);
    this.getIoSchedulerProvider = new IoSchedulerProvider(builder.cloudApplicationComponent);
    this.getAccountAccessorProvider = new AccountAccessorProvider(builder.cloudApplicationComponent);
    this.getPendingShareConverterProvider = new PendingShareConverterProvider(builder.cloudApplicationComponent);
    this.getShareOwnerConverterProvider = new ShareOwnerConverterProvider(builder.cloudApplicationComponent);
    this.getBaseResourcesProvider = new BaseResourcesProvider(builder.cloudApplicationComponent);
  }

  /**
   * Each public inject(...) forwards to a private method that sets the fields and returns the same
   * instance. The returned value is ignored here.
   */
  @Override
  public void inject(CloudPinLockActivity cloudPinLockActivity) {
    injectCloudPinLockActivity(cloudPinLockActivity);
  }

  /**
   * StartActivity gets only the account accessor. It has no tracker, connectivity monitor or pin
   * lock manager.
   */
  @Override
  public void inject(StartActivity startActivity) {
    injectStartActivity(startActivity);
  }

  /**
   * Gets the three CloudActivity fields but no pin lock manager. Registration is wired the same
   * way.
   */
  @Override
  public void inject(ForgetPasswordActivity forgetPasswordActivity) {
    injectForgetPasswordActivity(forgetPasswordActivity);
  }

  @Override
  public void inject(RegistrationActivity registrationActivity) {
    injectRegistrationActivity(registrationActivity);
  }

  /**
   * This activity and the rest down to WebViewPagerActivity also get the pin lock manager, through
   * the PinEnabledCloudActivity injector.
   */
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

  /**
   * The one activity that also receives the local broadcast manager.
   */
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
   * ShareActivity is the only activity that receives the cached send-share view model.
   */
  @Override
  public void inject(ShareActivity shareActivity) {
    injectShareActivity(shareActivity);
  }

  /**
   * Each plus(...) returns a new subcomponent object and reuses nothing between calls. A view
   * model cached inside one subcomponent is never seen by another created by a later call.
   */
  @Override
  public FragmentComponent plus(EmptyModule emptyModule) {
    return new FragmentComponentImpl(emptyModule);
  }

  /**
   * Settings subcomponent. Its AutoUploadScheduler is cached per returned object.
   */
  @Override
  public SettingsFragmentComponent plus(SettingsFragmentModule settingsFragmentModule) {
    return new SettingsFragmentComponentImpl(settingsFragmentModule);
  }

  /**
   * Folder content subcomponent. It caches five providers, two of which feed the others.
   */
  @Override
  public FolderContentComponent plus(FolderContentModule folderContentModule) {
    return new FolderContentComponentImpl(folderContentModule);
  }

  /**
   * Two cached view models per returned object: the file list one and the administer-shares one.
   */
  @Override
  public ViewSharesComponent plus(ViewSharesModule viewSharesModule) {
    return new ViewSharesComponentImpl(viewSharesModule);
  }

  /**
   * Same pair of view models as the view-shares subcomponent, but its list factory takes more
   * converters.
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
   * Its favorites list factory is the only list factory here that also takes the IO scheduler.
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
   * Builds a FileViewModel for a single image, not a list view model.
   */
  @Override
  public ImageComponent plus(ImageModule imageModule) {
    return new ImageComponentImpl(imageModule);
  }

  /**
   * Its view model factory is the only user of the share-owner converter.
   */
  @Override
  public ShareDataEnsuranceComponent plus(ShareDataEnsuranceModule shareDataEnsuranceModule) {
    return new ShareDataEnsuranceComponentImpl(shareDataEnsuranceModule);
  }

  @Override
  public CreatePresetFoldersComponent plus(CreatePresetFoldersModule createPresetFoldersModule) {
    return new CreatePresetFoldersComponentImpl(createPresetFoldersModule);
  }

  /**
   * Its view model factory takes only the module and nothing from the parent.
   */
  @Override
  public SelectPresetFoldersComponent plus(SelectPresetFoldersModule selectPresetFoldersModule) {
    return new SelectPresetFoldersComponentImpl(selectPresetFoldersModule);
  }

  /**
   * Sets the pin lock manager through the PinLockActivity injector and the tracker through
   * CloudPinLockActivity's own injector. If a parent getter returns null, checkNotNull throws
   * NullPointerException with the given message; fields set before that point stay set.
   */
  private CloudPinLockActivity injectCloudPinLockActivity(CloudPinLockActivity instance) {
    PinLockActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    CloudPinLockActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the account accessor is fetched from the parent, at call time; nothing is cached for this
   * activity.
   */
  private StartActivity injectStartActivity(StartActivity instance) {
    StartActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * CloudActivity base fields, each fetched from the parent on every injection: tracker, account
   * accessor and connectivity monitor. Rebuilding the activity and injecting again asks the parent
   * three more times.
   */
  private ForgetPasswordActivity injectForgetPasswordActivity(ForgetPasswordActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same three CloudActivity fields as the password screen, with no pin lock manager.
   */
  private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The three CloudActivity fields plus the pin lock manager. The same four-field pattern repeats
   * for every activity below up to WebViewPagerActivity; SlideshowActivity adds a fifth field.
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

  private ImageSliderPagerActivity injectImageSliderPagerActivity(
      ImageSliderPagerActivity instance) {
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
   * After the four shared fields, the slideshow's own injector receives the local broadcast
   * manager. It is fetched from the parent, as ImageFragment's is.
   */
  private SlideshowActivity injectSlideshowActivity(SlideshowActivity instance) {
    CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    SlideshowActivity_MembersInjector.injectLocalBroadcastManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SlideshowSettingsActivity injectSlideshowSettingsActivity(
      SlideshowSettingsActivity instance) {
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

  private ScanDocumentOverviewActivity injectScanDocumentOverviewActivity(
      ScanDocumentOverviewActivity instance) {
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
   * Uses the DaggerCloudActivity injectors instead of CloudActivity's. The activity therefore gets
   * the account accessor both as a Provider and as an instance, and no connectivity monitor is
   * set.
   */
  private ShareActivity injectShareActivity(ShareActivity instance) {
    DaggerCloudActivity_MembersInjector.injectAccountAccessorProvider(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessorProvider(), "Cannot return null from a non-@Nullable component method"));
    DaggerCloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
    DaggerCloudActivity_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
    PinEnabledDaggerCloudActivity_MembersInjector.injectPinLockManager(instance, Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
    // On the first ShareActivity, this get() builds the view model and reads the nine
    // parent-backed providers. Later injections skip that and get the cached object.
    ShareActivity_MembersInjector.injectViewModel(instance, provideSendShareViewModelProvider.get());
    return instance;
  }

  /**
   * Inner class, so it reads the outer cloudApplicationComponent. It builds no providers and
   * caches nothing, so every inject asks the parent again.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    private final EmptyModule emptyModule;

    private FragmentComponentImpl(EmptyModule emptyModule) {
      // plus(null) fails here at once with NullPointerException, before any fragment is injected.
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
     * No members are set for this fragment type; the call leaves the fragment as it is.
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

    /**
     * As with the checkbox fragment, no fields are set.
     */
    @Override
    public void inject(TaskFragment taskFragment) {
    }

    @Override
    public void inject(SharesHostFragment sharesHostFragment) {
      injectSharesHostFragment(sharesHostFragment);
    }

    /**
     * Fields are set in two layers. The CloudDialogFragment base gets tracker and connectivity
     * monitor; the subclass then gets the account accessor and its own tracker field. Each tracker
     * comes from a separate parent call.
     */
    private DownloadDialogFragment injectDownloadDialogFragment(
        DownloadDialogFragment instance) {
      CloudDialogFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudDialogFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      DownloadDialogFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      DownloadDialogFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Base dialog fields first, then the subclass's account accessor. This dialog gets no second
     * tracker.
     */
    private ReminderChooserDialogFragment injectReminderChooserDialogFragment(
        ReminderChooserDialogFragment instance) {
      CloudDialogFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudDialogFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      ReminderChooserDialogFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Plain base dialog: tracker and connectivity monitor only.
     */
    private CloudDialogFragment injectCloudDialogFragment(CloudDialogFragment instance) {
      CloudDialogFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudDialogFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Only the tracker, through the fragment's own injector; there is no base-class layer here.
     */
    private ScannedDocumentFragment injectScannedDocumentFragment(ScannedDocumentFragment instance) {
      ScannedDocumentFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * CloudFragment base fields only: tracker and connectivity monitor.
     */
    private ProductFragment injectProductFragment(ProductFragment instance) {
      CloudFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * CloudFragment base fields, then the host's account accessor, all fetched from the parent at
     * call time.
     */
    private SharesHostFragment injectSharesHostFragment(SharesHostFragment instance) {
      CloudFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
      CloudFragment_MembersInjector.injectConnectivityMonitor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
      SharesHostFragment_MembersInjector.injectAccountAccessor(instance, Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Holds one AutoUploadScheduler per instance, built from the outer application-context provider
   * the first time a settings fragment is injected.
   */
  private final class SettingsFragmentComponentImpl implements SettingsFragmentComponent {
    private final SettingsFragmentModule settingsFragmentModule;

    private Provider<AutoUploadScheduler> provideAutoUploadSchedulerProvider;

    /**
     * The module is null-checked before initialize(), because the factory built there captures it.
     */
    private SettingsFragmentComponentImpl(SettingsFragmentModule settingsFragmentModule) {
      this.settingsFragmentModule = Preconditions.checkNotNull(settingsFragmentModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Cached. Injecting two SettingsFragments through one subcomponent gives both the same
      // AutoUploadScheduler; a second plus(...) gives a new one.
      this.provideAutoUploadSchedulerProvider = DoubleCheck.provider(SettingsFragmentModule_ProvideAutoUploadSchedulerFactory.create(settingsFragmentModule, getApplicationContextProvider));
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    /**
     * The pin lock manager goes through the PinLockPreferencesFragment injector and the rest
     * through SettingsFragment's. The read-external-storage permission object is fetched from the
     * parent each time.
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
   * Cached providers for the folder file list screen. The importer and header-resources providers
   * are inputs to other factories in this class, so their order in initialize() matters.
   */
  private final class FolderContentComponentImpl implements FolderContentComponent {
    private final FolderContentModule folderContentModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    /**
     * The one place this is read is the importer view model factory below.
     */
    private Provider<FileImporter<CloudImportResult>> provideFileImporterProvider;

    private Provider<FileImporterViewModel> provideFileImporterViewModelProvider;

    /**
     * The one place this is read is the headers view model factory below.
     */
    private Provider<HeaderResources> provideHeaderResourcesProvider;

    private Provider<HeadersViewModel> provideHeadersViewModelProvider;

    private FolderContentComponentImpl(FolderContentModule folderContentModule) {
      this.folderContentModule = Preconditions.checkNotNull(folderContentModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Same eight inputs, in the same order, as the file-type, photos, search-result and image
      // factories. It takes no IO scheduler.
      this.provideViewModelProvider = DoubleCheck.provider(FolderContentModule_ProvideViewModelFactory.create(folderContentModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
      // Built from the application context and the account accessor provider. It must be assigned
      // before the importer view model factory, which receives this field.
      this.provideFileImporterProvider = DoubleCheck.provider(FolderContentModule_ProvideFileImporterFactory.create(folderContentModule, getApplicationContextProvider, getAccountAccessorProvider));
      // Receives both the observe and the IO scheduler, plus the cached importer. Every get() of
      // the view model provider after the first reuses that importer and view model.
      this.provideFileImporterViewModelProvider = DoubleCheck.provider(FolderContentModule_ProvideFileImporterViewModelFactory.create(folderContentModule, getErrorResolverProvider, getObserveSchedulerProvider, getIoSchedulerProvider, getCloudPreferencesProvider, getFileResourcesProvider, getInternetAvailableRelayProvider, provideFileImporterProvider));
      // HeaderResources need only the application context. This line must stay above the headers
      // factory that takes it.
      this.provideHeaderResourcesProvider = DoubleCheck.provider(FolderContentModule_ProvideHeaderResourcesFactory.create(folderContentModule, getApplicationContextProvider));
      // The headers view model takes preferences, error resolver, database and header resources.
      // It takes no MailApi and no internet relay.
      this.provideHeadersViewModelProvider = DoubleCheck.provider(FolderContentModule_ProvideHeadersViewModelFactory.create(folderContentModule, getCloudPreferencesProvider, getErrorResolverProvider, getCloudDatabaseProvider, provideHeaderResourcesProvider));
    }

    @Override
    public void inject(FilesFragment filesFragment) {
      injectFilesFragment(filesFragment);
    }

    /**
     * Fields are set layer by layer: CloudListFragment, FileListDatabaseFragment,
     * FileListEventsFragment, then FilesFragment. The image loader is the outer shared one. The
     * three view models are cached only inside this subcomponent.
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
   * Pairs a file list view model with an administer-shares view model, both cached per instance.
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

      this.provideViewModelProvider = DoubleCheck.provider(ViewSharesModule_ProvideViewModelFactory.create(viewSharesModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
      // The administer factory takes share resources and the private-share converter but no file
      // resources. Its argument order differs from the list factory's.
      this.provideAdministerSharesViewModelProvider = DoubleCheck.provider(ViewSharesModule_ProvideAdministerSharesViewModelFactory.create(viewSharesModule, getMailApiProvider, getCloudPreferencesProvider, getCloudDatabaseProvider, getErrorResolverProvider, getShareResourcesProvider, getObserveSchedulerProvider, getInternetAvailableRelayProvider, getPrivateShareConverterProvider, getFileMetadataConverterProvider));
    }

    @Override
    public void inject(ViewSharesFragment viewSharesFragment) {
      injectViewSharesFragment(viewSharesFragment);
    }

    /**
     * Same list-fragment layers as the files screen. The last step adds the administer-shares view
     * model from this subcomponent's cache.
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
   * Same shape as the view-shares subcomponent. Its list view model also takes the public, private
   * and pending share converters.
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

      // The only factory that uses the pending-share converter. Of the file list factories, it
      // alone takes all three share converters.
      this.provideViewModelProvider = DoubleCheck.provider(SharesModule_ProvideViewModelFactory.create(sharesModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getPublicShareConverterProvider, getPrivateShareConverterProvider, getPendingShareConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
      // Same inputs, in the same order, as the view-shares administer factory.
      this.provideAdministerSharesViewModelProvider = DoubleCheck.provider(SharesModule_ProvideAdministerSharesViewModelFactory.create(sharesModule, getMailApiProvider, getCloudPreferencesProvider, getCloudDatabaseProvider, getErrorResolverProvider, getShareResourcesProvider, getObserveSchedulerProvider, getInternetAvailableRelayProvider, getPrivateShareConverterProvider, getFileMetadataConverterProvider));
    }

    @Override
    public void inject(SharesFragment sharesFragment) {
      injectSharesFragment(sharesFragment);
    }

    /**
     * List-fragment layers, then the administer-shares view model. Both view models come from this
     * instance's cache.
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
   * Single cached list view model. The fragment gets only the list-fragment layers.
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

      this.provideViewModelProvider = DoubleCheck.provider(FileTypeModule_ProvideViewModelFactory.create(fileTypeModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(FileTypeFragment fileTypeFragment) {
      injectFileTypeFragment(fileTypeFragment);
    }

    /**
     * Tracker and connectivity monitor go to the CloudListFragment layer, the shared image loader
     * to the database layer, and account accessor and view model to the events layer.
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
   * Single cached list view model whose factory alone among the list factories also takes the IO
   * scheduler.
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

      // The IO scheduler sits between the error resolver and the observe scheduler. Swapping the
      // two scheduler providers would still compile, since both are Provider<Scheduler>.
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

  /**
   * Single cached list view model with the common eight inputs.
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

  /**
   * Single cached list view model with the common eight inputs.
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

  /**
   * Caches a FileViewModel for one image.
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

      this.provideViewModelProvider = DoubleCheck.provider(ImageModule_ProvideViewModelFactory.create(imageModule, getMailApiProvider, getErrorResolverProvider, getObserveSchedulerProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getFileMetadataConverterProvider, getFileResourcesProvider, getInternetAvailableRelayProvider));
    }

    @Override
    public void inject(ImageFragment imageFragment) {
      injectImageFragment(imageFragment);
    }

    /**
     * Every field goes through ImageFragment's own injector, with no base-class layers. The image
     * loader is the outer shared one; the rest comes from the parent or this subcomponent's cache.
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
   * Its view model uses the share-owner converter, which no other factory takes.
   */
  private final class ShareDataEnsuranceComponentImpl implements ShareDataEnsuranceComponent {
    private final ShareDataEnsuranceModule shareDataEnsuranceModule;

    private Provider<ShareDataEnsuranceViewModel> provideViewModelProvider;

    private ShareDataEnsuranceComponentImpl(ShareDataEnsuranceModule shareDataEnsuranceModule) {
      this.shareDataEnsuranceModule = Preconditions.checkNotNull(shareDataEnsuranceModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.provideViewModelProvider = DoubleCheck.provider(ShareDataEnsuranceModule_ProvideViewModelFactory.create(shareDataEnsuranceModule, getMailApiProvider, getObserveSchedulerProvider, getCloudPreferencesProvider, getCloudDatabaseProvider, getErrorResolverProvider, getShareResourcesProvider, getInternetAvailableRelayProvider, getShareOwnerConverterProvider));
    }

    @Override
    public void inject(ShareDataEnsuranceFragment shareDataEnsuranceFragment) {
      injectShareDataEnsuranceFragment(shareDataEnsuranceFragment);
    }

    private ShareDataEnsuranceFragment injectShareDataEnsuranceFragment(
        ShareDataEnsuranceFragment instance) {
      // The fragment receives only its view model: no tracker, account accessor or connectivity
      // monitor.
      ShareDataEnsuranceFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Its view model factory is the only one that takes the base resources provider.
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

      // Mixes file inputs (metadata converter) with general ones (base resources) but takes no
      // file resources.
      this.provideViewModelProvider = DoubleCheck.provider(CreatePresetFoldersModule_ProvideViewModelFactory.create(createPresetFoldersModule, getMailApiProvider, getCloudDatabaseProvider, getCloudPreferencesProvider, getObserveSchedulerProvider, getErrorResolverProvider, getBaseResourcesProvider, getInternetAvailableRelayProvider, getFileMetadataConverterProvider));
    }

    @Override
    public void inject(CreatePresetFoldersFragment createPresetFoldersFragment) {
      injectCreatePresetFoldersFragment(createPresetFoldersFragment);
    }

    private CreatePresetFoldersFragment injectCreatePresetFoldersFragment(
        CreatePresetFoldersFragment instance) {
      CreatePresetFoldersFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * The view model factory takes only the module, so the view model depends on nothing from the
   * parent.
   */
  private final class SelectPresetFoldersComponentImpl implements SelectPresetFoldersComponent {
    private final SelectPresetFoldersModule selectPresetFoldersModule;

    private Provider<SelectPresetFoldersViewModel> provideSelectPresetFoldersViewModelProvider;

    private SelectPresetFoldersComponentImpl(SelectPresetFoldersModule selectPresetFoldersModule) {
      this.selectPresetFoldersModule = Preconditions.checkNotNull(selectPresetFoldersModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.provideSelectPresetFoldersViewModelProvider = DoubleCheck.provider(SelectPresetFoldersModule_ProvideSelectPresetFoldersViewModelFactory.create(selectPresetFoldersModule));
    }

    @Override
    public void inject(SelectPresetFoldersFragment selectPresetFoldersFragment) {
      injectSelectPresetFoldersFragment(selectPresetFoldersFragment);
    }

    private SelectPresetFoldersFragment injectSelectPresetFoldersFragment(
        SelectPresetFoldersFragment instance) {
      SelectPresetFoldersFragment_MembersInjector.injectViewModel(instance, provideSelectPresetFoldersViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Collects the three inputs that build() needs. Setters reject null at once with
   * NullPointerException; build() reports a missing required input with IllegalStateException.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private SendShareModule sendShareModule;

    private CloudApplicationComponent cloudApplicationComponent;

    private Builder() {
    }

    /**
     * ActivityModule is optional and gets a default; the send-share module and the parent are
     * required. Example: builder().cloudApplicationComponent(parent).build() throws
     * IllegalStateException with "de.pelrenor.debitel.cloud.android.ui.shares.send.SendShareModule
     * must be set". Calling build() twice on one Builder gives two components that each cache
     * their own ImageLoader and view model.
     */
    public SendShareComponent build() {
      if (activityModule == null) {
        // Runs on the first build() of each Builder; a second build() reuses the module stored
        // here.
        this.activityModule = new ActivityModule();
      }
      if (sendShareModule == null) {
        throw new IllegalStateException(SendShareModule.class.getCanonicalName() + " must be set");
      }
      // Checked after the send-share module, so when both are missing the message names
      // SendShareModule.
      if (cloudApplicationComponent == null) {
        throw new IllegalStateException(CloudApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSendShareComponent(this);
    }

    /**
     * Returns the same Builder, so setter calls can be chained before build().
     */
    public Builder sendShareModule(SendShareModule sendShareModule) {
      this.sendShareModule = Preconditions.checkNotNull(sendShareModule);
      return this;
    }

    /**
     * Rejects null here instead of in build(), so the failure points at the caller that passed it.
     */
    public Builder cloudApplicationComponent(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = Preconditions.checkNotNull(cloudApplicationComponent);
      return this;
    }
  }

  /**
   * Adapts the parent's getMailApi() to Provider. It caches nothing, so each get() calls the
   * parent again and throws NullPointerException with the given message if the parent returns
   * null.
   */
  private static class MailApiProvider implements Provider<MailApi> {
    private final CloudApplicationComponent cloudApplicationComponent;

    MailApiProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public MailApi get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getMailApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pass-through shape, for the error resolver. Since it caches nothing, each factory built
   * on it may get a different object if the parent hands out new ones.
   */
  private static class ErrorResolverProvider implements Provider<ErrorResolver> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ErrorResolverProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public ErrorResolver get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getErrorResolver(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Pass-through for share resources. Only the send-share, administer-shares and share-data
   * factories read it.
   */
  private static class ShareResourcesProvider implements Provider<ShareResources> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ShareResourcesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public ShareResources get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getShareResources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Pass-through for getObserveScheduler(). Its type is identical to IoSchedulerProvider's, so
   * only the field it is stored in tells the two apart.
   */
  private static class ObserveSchedulerProvider implements Provider<Scheduler> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ObserveSchedulerProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getObserveScheduler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Pass-through for the parent's CloudPreferences, read by nearly every view model factory in
   * this file.
   */
  private static class CloudPreferencesProvider implements Provider<CloudPreferences> {
    private final CloudApplicationComponent cloudApplicationComponent;

    CloudPreferencesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public CloudPreferences get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getCloudPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Pass-through for the parent's CloudDatabase. The importer view model and the select-preset
   * view model do not take it.
   */
  private static class CloudDatabaseProvider implements Provider<CloudDatabase> {
    private final CloudApplicationComponent cloudApplicationComponent;

    CloudDatabaseProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public CloudDatabase get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getCloudDatabase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Pass-through for the parent's connectivity relay. The headers, select-preset and settings
   * graphs do not take it.
   */
  private static class InternetAvailableRelayProvider implements Provider<BehaviorRelay<Boolean>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    InternetAvailableRelayProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public BehaviorRelay<Boolean> get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getInternetAvailableRelay(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Pass-through for the converter typed over a FileMetadata paired with a list of PrivateShare,
   * and File.
   */
  private static class PrivateShareConverterProvider implements Provider<EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    PrivateShareConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File> get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getPrivateShareConverter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Pass-through for the converter typed over a FileMetadata paired with one PublicShare, and
   * File. Only the send-share and shares list factories read it.
   */
  private static class PublicShareConverterProvider implements Provider<EntityConverter<Pair<FileMetadata, PublicShare>, File>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    PublicShareConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<Pair<FileMetadata, PublicShare>, File> get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getPublicShareConverter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Pass-through for the converter between FileMetadata and File, used by the list, image,
   * administer and preset-creation factories.
   */
  private static class FileMetadataConverterProvider implements Provider<EntityConverter<FileMetadata, File>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    FileMetadataConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<FileMetadata, File> get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getFileMetadataConverter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Pass-through for FileResources, read only by the file list, image and importer view model
   * factories.
   */
  private static class FileResourcesProvider implements Provider<FileResources> {
    private final CloudApplicationComponent cloudApplicationComponent;

    FileResourcesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public FileResources get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getFileResources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Pass-through for getIoScheduler(). It is read only by the importer and favorites factories.
   */
  private static class IoSchedulerProvider implements Provider<Scheduler> {
    private final CloudApplicationComponent cloudApplicationComponent;

    IoSchedulerProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getIoScheduler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Pass-through for the AccountAccessor instance. Each get() returns what the parent gives at
   * that moment.
   */
  private static class AccountAccessorProvider implements Provider<AccountAccessor> {
    private final CloudApplicationComponent cloudApplicationComponent;

    AccountAccessorProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public AccountAccessor get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Pass-through for the converter typed over a PrivateShare paired with a ShareOwner, and File.
   * It is read only by the shares list factory.
   */
  private static class PendingShareConverterProvider implements Provider<EntityConverter<Pair<PrivateShare, ShareOwner>, File>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    PendingShareConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<Pair<PrivateShare, ShareOwner>, File> get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getPendingShareConverter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Pass-through for the converter typed over a ShareOwner paired with a Customer, and FileOwner.
   */
  private static class ShareOwnerConverterProvider implements Provider<EntityConverter<Pair<ShareOwner, Customer>, FileOwner>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ShareOwnerConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<Pair<ShareOwner, Customer>, FileOwner> get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getShareOwnerConverter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Pass-through for BaseResources, read only by the preset-creation factory.
   */
  private static class BaseResourcesProvider implements Provider<BaseResources> {
    private final CloudApplicationComponent cloudApplicationComponent;

    BaseResourcesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public BaseResources get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getBaseResources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Pass-through for the application Context. Anything built from it here is cached, so those
   * objects keep the context they got on first use.
   */
  private static class ApplicationContextProvider implements Provider<Context> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ApplicationContextProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Pass-through for DefaultPreferences. The only get() call comes from the ImageLoader factory,
   * and only once, because that loader is cached.
   */
  private static class DefaultPreferencesProvider implements Provider<DefaultPreferences> {
    private final CloudApplicationComponent cloudApplicationComponent;

    DefaultPreferencesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public DefaultPreferences get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getDefaultPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Pass-through for ConnectivityMonitor, read only by the ImageLoader factory. The inject methods
   * call the parent's getter themselves instead.
   */
  private static class ConnectivityMonitorProvider implements Provider<ConnectivityMonitor> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ConnectivityMonitorProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public ConnectivityMonitor get() {
      return Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
