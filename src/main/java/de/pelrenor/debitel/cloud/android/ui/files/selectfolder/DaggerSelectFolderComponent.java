/*
 * Builds the object graph for the folder-selection activity on top of an application-wide
 * CloudApplicationComponent, and hands out a set of screen-level child components. Builder
 * collects the two required inputs. build() checks them and calls the private constructor, which
 * runs initialize() once to create the shared providers. The inject methods then copy values,
 * either from those providers or straight from the application component, into activity and
 * fragment fields. Each plus(...) call returns a new inner component that reads the same shared
 * providers and adds its own memoized view-model providers, so initialize() must have finished
 * first, which the private constructor guarantees.
 */
package de.pelrenor.debitel.cloud.android.ui.files.selectfolder;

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
import de.pelrenor.debitel.cloud.android.activities.SelectFolderActivity;
import de.pelrenor.debitel.cloud.android.activities.SelectFolderActivity_MembersInjector;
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
import de.pelrenor.debitel.cloud.android.ui.customer.CustomerViewModel;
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
 * Instances come only from builder().build(). Each instance owns its own memoized ImageLoader,
 * SelectFolderViewModel and CustomerViewModel, so two components built from the same application
 * component do not share those objects even though they share every application-level dependency.
 */
public final class DaggerSelectFolderComponent implements SelectFolderComponent {
  /**
   * Read directly by every inject method and by the inner components. It is assigned in
   * initialize() from a builder that build() has already checked, so it is non-null once the
   * constructor returns.
   */
  private CloudApplicationComponent cloudApplicationComponent;

  /**
   * Like the other adapter fields below, it wraps the application component and holds no value
   * itself. Each get() asks the application component again, so any single-instance behaviour
   * comes from that component, not from this class.
   */
  private ApplicationContextProvider getApplicationContextProvider;

  /**
   * Consumed only by the image-loader factory in initialize(), together with the context and
   * connectivity adapters.
   */
  private DefaultPreferencesProvider getDefaultPreferencesProvider;

  /**
   * Used as a factory argument for the image loader. The inject methods fetch the connectivity
   * monitor directly from the application component instead of through this adapter.
   */
  private ConnectivityMonitorProvider getConnectivityMonitorProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the ImageLoader and every later get()
   * returns that same object. This holds for this component and for all inner components created
   * by plus(...), because they read this outer field.
   */
  private Provider<ImageLoader> getImageLoaderProvider;

  /**
   * Passed to almost every view-model factory in this class. SelectPresetFolders and the header,
   * file-importer and auto-upload factories do not take it.
   */
  private MailApiProvider getMailApiProvider;

  /**
   * Shared by the view-model factories in this class and its inner components, including the
   * headers and file-importer view models.
   */
  private ErrorResolverProvider getErrorResolverProvider;

  /**
   * Both this and getIoSchedulerProvider are Provider<Scheduler>, and only the application getter
   * they call tells them apart. Passing one where a factory expects the other would still compile,
   * so argument positions have to be checked by eye.
   */
  private ObserveSchedulerProvider getObserveSchedulerProvider;

  /**
   * Passed to every factory that reads or writes stored files and shares. Only the customer,
   * file-importer and select-preset factories do without it.
   */
  private CloudDatabaseProvider getCloudDatabaseProvider;

  /**
   * The most widely shared adapter. Every view-model factory except SelectPresetFolders receives
   * it, as does the headers view model.
   */
  private CloudPreferencesProvider getCloudPreferencesProvider;

  /**
   * Supplies the converter typed from FileMetadata to the app's File entity. The list, image,
   * preset-folder and administer-shares factories all take this same adapter.
   */
  private FileMetadataConverterProvider getFileMetadataConverterProvider;

  /**
   * Passed to the file-oriented view models. Share screens use getShareResourcesProvider and the
   * preset-folder creator uses getBaseResourcesProvider instead.
   */
  private FileResourcesProvider getFileResourcesProvider;

  /**
   * Supplies a BehaviorRelay<Boolean>. A BehaviorRelay gives its latest value to each new
   * subscriber, so view models created later can still read the current state from it.
   */
  private InternetAvailableRelayProvider getInternetAvailableRelayProvider;

  /**
   * Memoized once per component. Every SelectFolderActivity injected through the same component
   * instance receives the same SelectFolderViewModel object.
   */
  private Provider<SelectFolderViewModel> provideViewModelProvider;

  /**
   * Memoized like the main view model. Its factory takes six of the eight dependencies the main
   * one takes, leaving out the database and the file-metadata converter.
   */
  private Provider<CustomerViewModel> provideCustomerViewModelProvider;

  /**
   * Read only by the favorites view-model factory and the file-importer view-model factory. All
   * other factories get only the observe scheduler.
   */
  private IoSchedulerProvider getIoSchedulerProvider;

  /**
   * Read only by the file-importer factory in FolderContentComponentImpl. The inject methods fetch
   * the accessor straight from the application component, and SelectFolderActivity receives the
   * application component's own accessor provider rather than this adapter.
   */
  private AccountAccessorProvider getAccountAccessorProvider;

  /**
   * Used by the share-data-ensurance view model and both administer-shares view models.
   */
  private ShareResourcesProvider getShareResourcesProvider;

  /**
   * Converts a pair of file metadata and its private shares into a File. It feeds both the shares
   * list and the administer-shares factories.
   */
  private PrivateShareConverterProvider getPrivateShareConverterProvider;

  /**
   * Only SharesComponentImpl passes this to a factory; the view-shares list factory does not take
   * it.
   */
  private PublicShareConverterProvider getPublicShareConverterProvider;

  /**
   * Converts a pair of a private share and its owner into a File, and only the shares list factory
   * uses it. Its generic type differs from the private-share converter, so swapping the two would
   * fail to compile.
   */
  private PendingShareConverterProvider getPendingShareConverterProvider;

  /**
   * Converts a share owner plus customer pair into a FileOwner. Only the share-data-ensurance
   * factory uses it.
   */
  private ShareOwnerConverterProvider getShareOwnerConverterProvider;

  /**
   * Only the create-preset-folders view-model factory receives it.
   */
  private BaseResourcesProvider getBaseResourcesProvider;

  /**
   * Private, so construction only happens through Builder.build(), which has already rejected a
   * missing module or application component. initialize() copies what it needs from the builder,
   * and no field keeps a reference to the builder.
   */
  private DaggerSelectFolderComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new, independent Builder on each call. Values set on one builder never affect
   * another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the providers in dependency order. Factories receive provider objects, not values, so
   * each provider must already be assigned when it appears as an argument; one assigned later
   * would be passed as null. The DoubleCheck wrappers defer building their object until the first
   * get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These three adapters must exist before the image-loader factory two statements below
    // receives them.
    this.getApplicationContextProvider =
        new ApplicationContextProvider(builder.cloudApplicationComponent);
    this.getDefaultPreferencesProvider =
        new DefaultPreferencesProvider(builder.cloudApplicationComponent);
    this.getConnectivityMonitorProvider =
        new ConnectivityMonitorProvider(builder.cloudApplicationComponent);
    // The ImageLoader is made from the activity module plus context, default preferences and
    // connectivity monitor. For example, the first ImageFragment injected through an
    // ImageComponent triggers construction, and a FilesFragment injected later through a
    // FolderContentComponent reuses that loader.
    this.getImageLoaderProvider = DoubleCheck.provider(ActivityModule_GetImageLoaderFactory.create(builder.activityModule, getApplicationContextProvider, getDefaultPreferencesProvider, getConnectivityMonitorProvider));
    // Stored for the inject methods, which call its getters directly. Every adapter in this method
    // is built from the builder's copy, so the order of this line relative to them does not
    // matter.
    this.cloudApplicationComponent = builder.cloudApplicationComponent;
    // Assigned before the two view-model providers below, which capture it.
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
    // Eight dependencies go to the module's factory by position, so this order must match the
    // factory's create signature. Memoizing it means the view model lives as long as this
    // component, not as long as an activity.
    this.provideViewModelProvider =
        DoubleCheck.provider(
            SelectFolderModule_ProvideViewModelFactory.create(
                builder.selectFolderModule,
                getMailApiProvider,
                getErrorResolverProvider,
                getObserveSchedulerProvider,
                getCloudDatabaseProvider,
                getCloudPreferencesProvider,
                getFileMetadataConverterProvider,
                getFileResourcesProvider,
                getInternetAvailableRelayProvider));
    // Shares the same adapter instances as the main view model, so both view models see the same
    // mail API, error resolver and internet relay objects as far as the application component
    // returns the same ones.
    this.provideCustomerViewModelProvider =
        DoubleCheck.provider(
            SelectFolderModule_ProvideCustomerViewModelFactory.create(
                builder.selectFolderModule,
                getMailApiProvider,
                getErrorResolverProvider,
                getObserveSchedulerProvider,
                getCloudPreferencesProvider,
                getFileResourcesProvider,
                getInternetAvailableRelayProvider));
    // The adapters from here on are read only by the inner components' initialize methods, which
    // run when plus(...) is called after this method has finished. Their position after the view
    // models is therefore free to change.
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
   * Each inject overload forwards to a private method that fills the instance's fields in place.
   * The private method's return value is ignored here.
   */
  @Override
  public void inject(CloudPinLockActivity cloudPinLockActivity) {
    injectCloudPinLockActivity(cloudPinLockActivity);
  }

  /**
   * StartActivity gets only an account accessor, unlike the other activities here.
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
   * The only activity whose fields include view models; see injectSelectFolderActivity.
   */
  @Override
  public void inject(SelectFolderActivity selectFolderActivity) {
    injectSelectFolderActivity(selectFolderActivity);
  }

  /**
   * Every call builds a new FragmentComponentImpl. It holds no providers, so every value it
   * injects comes straight from the application component at injection time.
   */
  @Override
  public FragmentComponent plus(EmptyModule emptyModule) {
    return new FragmentComponentImpl(emptyModule);
  }

  /**
   * Each call makes a separate child component with its own memoized AutoUploadScheduler. Settings
   * fragments injected through the same returned component share a scheduler, while those injected
   * through different plus calls do not.
   */
  @Override
  public SettingsFragmentComponent plus(SettingsFragmentModule settingsFragmentModule) {
    return new SettingsFragmentComponentImpl(settingsFragmentModule);
  }

  /**
   * Each call produces new FileListViewModel, FileImporterViewModel and HeadersViewModel
   * providers. The ImageLoader is still the single one owned by this outer component.
   */
  @Override
  public FolderContentComponent plus(FolderContentModule folderContentModule) {
    return new FolderContentComponentImpl(folderContentModule);
  }

  /**
   * A fresh list view model and administer-shares view model per call, both memoized inside the
   * returned component.
   */
  @Override
  public ViewSharesComponent plus(ViewSharesModule viewSharesModule) {
    return new ViewSharesComponentImpl(viewSharesModule);
  }

  /**
   * Same pattern as the view-shares component, but its list factory also takes the three share
   * converters.
   */
  @Override
  public SharesComponent plus(SharesModule sharesModule) {
    return new SharesComponentImpl(sharesModule);
  }

  /**
   * Returns a new component whose FileListViewModel is shared only among fragments injected
   * through that same returned object.
   */
  @Override
  public FileTypeComponent plus(FileTypeModule fileTypeModule) {
    return new FileTypeComponentImpl(fileTypeModule);
  }

  /**
   * Returns a new component. Its view model is the one list model here that also receives the IO
   * scheduler.
   */
  @Override
  public FavoritesComponent plus(FavoritesModule favoritesModule) {
    return new FavoritesComponentImpl(favoritesModule);
  }

  /**
   * Each call gives a separately memoized photos view model.
   */
  @Override
  public PhotosComponent plus(PhotosModule photosModule) {
    return new PhotosComponentImpl(photosModule);
  }

  /**
   * Each call gives a separately memoized search-result view model.
   */
  @Override
  public SearchResultComponent plus(SearchResultModule searchResultModule) {
    return new SearchResultComponentImpl(searchResultModule);
  }

  /**
   * The returned component shares the outer ImageLoader but memoizes its own FileViewModel.
   */
  @Override
  public ImageComponent plus(ImageModule imageModule) {
    return new ImageComponentImpl(imageModule);
  }

  /**
   * The returned component's view model is built from share-related adapters, including the
   * share-owner converter.
   */
  @Override
  public ShareDataEnsuranceComponent plus(ShareDataEnsuranceModule shareDataEnsuranceModule) {
    return new ShareDataEnsuranceComponentImpl(shareDataEnsuranceModule);
  }

  /**
   * The returned component's view model uses the base-resources adapter, which no other factory
   * receives.
   */
  @Override
  public CreatePresetFoldersComponent plus(CreatePresetFoldersModule createPresetFoldersModule) {
    return new CreatePresetFoldersComponentImpl(createPresetFoldersModule);
  }

  /**
   * The returned component's view model factory takes only its module and none of the shared
   * adapters.
   */
  @Override
  public SelectPresetFoldersComponent plus(SelectPresetFoldersModule selectPresetFoldersModule) {
    return new SelectPresetFoldersComponentImpl(selectPresetFoldersModule);
  }

  /**
   * Sets the pin-lock manager declared on the pin-lock library's base activity first, then the
   * tracker declared on CloudPinLockActivity. Each value is requested from the application
   * component at this moment. A null result throws NullPointerException with the given message
   * before any later field is set.
   */
  private CloudPinLockActivity injectCloudPinLockActivity(CloudPinLockActivity instance) {
    PinLockActivity_MembersInjector.injectPinLockManager(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    CloudPinLockActivity_MembersInjector.injectTracker(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the account accessor is set; a null from the application component aborts with
   * NullPointerException and leaves the field unset.
   */
  private StartActivity injectStartActivity(StartActivity instance) {
    StartActivity_MembersInjector.injectAccountAccessor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the three CloudActivity-level fields in base-class order: tracker, account accessor,
   * connectivity monitor. No pin-lock manager is set for this activity.
   */
  private ForgetPasswordActivity injectForgetPasswordActivity(ForgetPasswordActivity instance) {
    CloudActivity_MembersInjector.injectTracker(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same three CloudActivity fields as ForgetPasswordActivity, again without a pin-lock manager.
   */
  private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
    CloudActivity_MembersInjector.injectTracker(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base CloudActivity fields first, then the pin-lock manager declared on
   * PinEnabledCloudActivity. This four-step order repeats for every pin-enabled activity below.
   */
  private ProductTourActivity injectProductTourActivity(ProductTourActivity instance) {
    CloudActivity_MembersInjector.injectTracker(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    // Only activities on the pin-enabled path receive this manager. The registration and
    // password-reset activities above skip it.
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The same four fields as ProductTourActivity, each fetched fresh from the application
   * component.
   */
  private EditShareActivity injectEditShareActivity(EditShareActivity instance) {
    CloudActivity_MembersInjector.injectTracker(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Pin-enabled activity: tracker, accessor, connectivity monitor, then pin-lock manager.
   */
  private ImageFileDetailActivity injectImageFileDetailActivity(ImageFileDetailActivity instance) {
    CloudActivity_MembersInjector.injectTracker(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Follows the four-field pin-enabled pattern without extra members.
   */
  private ImageSliderPagerActivity injectImageSliderPagerActivity(
      ImageSliderPagerActivity instance) {
    CloudActivity_MembersInjector.injectTracker(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Follows the four-field pin-enabled pattern without extra members.
   */
  private InfoActivity injectInfoActivity(InfoActivity instance) {
    CloudActivity_MembersInjector.injectTracker(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Follows the four-field pin-enabled pattern without extra members.
   */
  private SearchableActivity injectSearchableActivity(SearchableActivity instance) {
    CloudActivity_MembersInjector.injectTracker(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The four pin-enabled fields, plus a LocalBroadcastManager declared on SlideshowActivity
   * itself. The subclass field is set last, after all base-class fields.
   */
  private SlideshowActivity injectSlideshowActivity(SlideshowActivity instance) {
    CloudActivity_MembersInjector.injectTracker(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    // Only SlideshowActivity and ImageFragment receive the broadcast manager in this class.
    SlideshowActivity_MembersInjector.injectLocalBroadcastManager(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getLocalBroadcastManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four pin-enabled fields only; it does not receive the broadcast manager that SlideshowActivity
   * gets.
   */
  private SlideshowSettingsActivity injectSlideshowSettingsActivity(
      SlideshowSettingsActivity instance) {
    CloudActivity_MembersInjector.injectTracker(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Follows the four-field pin-enabled pattern.
   */
  private CropDocumentActivity injectCropDocumentActivity(CropDocumentActivity instance) {
    CloudActivity_MembersInjector.injectTracker(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Follows the four-field pin-enabled pattern.
   */
  private ScanDocumentActivity injectScanDocumentActivity(ScanDocumentActivity instance) {
    CloudActivity_MembersInjector.injectTracker(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Follows the four-field pin-enabled pattern.
   */
  private ScanDocumentOverviewActivity injectScanDocumentOverviewActivity(
      ScanDocumentOverviewActivity instance) {
    CloudActivity_MembersInjector.injectTracker(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Follows the four-field pin-enabled pattern.
   */
  private WebViewPagerActivity injectWebViewPagerActivity(WebViewPagerActivity instance) {
    CloudActivity_MembersInjector.injectTracker(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectAccountAccessor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    CloudActivity_MembersInjector.injectConnectivityMonitor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Uses the DaggerCloudActivity injectors rather than the CloudActivity ones. It receives the
   * application component's account-accessor provider as well as an accessor, and no connectivity
   * monitor. The pin-lock manager and the two view models follow.
   */
  private SelectFolderActivity injectSelectFolderActivity(SelectFolderActivity instance) {
    // This is the application component's own provider object, not this class's
    // getAccountAccessorProvider adapter.
    DaggerCloudActivity_MembersInjector.injectAccountAccessorProvider(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessorProvider(),
            "Cannot return null from a non-@Nullable component method"));
    DaggerCloudActivity_MembersInjector.injectTracker(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    DaggerCloudActivity_MembersInjector.injectAccountAccessor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getAccountAccessor(),
            "Cannot return null from a non-@Nullable component method"));
    PinEnabledDaggerCloudActivity_MembersInjector.injectPinLockManager(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    // Both view models come from memoized providers. A second SelectFolderActivity injected
    // through the same component instance gets the very same view-model objects as the first.
    SelectFolderActivity_MembersInjector.injectViewModel(
        instance, provideViewModelProvider.get());
    SelectFolderActivity_MembersInjector.injectCustomerViewModel(
        instance, provideCustomerViewModelProvider.get());
    return instance;
  }

  /**
   * Non-static inner class, so its inject methods read the outer component's
   * cloudApplicationComponent field. Every value is fetched at injection time, with nothing
   * memoized here.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    private final EmptyModule emptyModule;

    private FragmentComponentImpl(EmptyModule emptyModule) {
      // A null module is rejected at construction with NullPointerException.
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
    public void inject(InfoWithCheckboxFragment infoWithCheckboxFragment) {
      // Nothing to inject.
    }

    @Override
    public void inject(TaskFragment taskFragment) {
      // Nothing to inject.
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
     * CloudDialogFragment's tracker and connectivity monitor are set first, then
     * DownloadDialogFragment's own account accessor and tracker. The tracker is requested twice
     * from the application component, once for each injector.
     */
    private DownloadDialogFragment injectDownloadDialogFragment(DownloadDialogFragment instance) {
      CloudDialogFragment_MembersInjector.injectTracker(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudDialogFragment_MembersInjector.injectConnectivityMonitor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      DownloadDialogFragment_MembersInjector.injectAccountAccessor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      DownloadDialogFragment_MembersInjector.injectTracker(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Base dialog fields first, then the subclass's account accessor. It receives no second
     * tracker, unlike the download dialog.
     */
    private ReminderChooserDialogFragment injectReminderChooserDialogFragment(
        ReminderChooserDialogFragment instance) {
      CloudDialogFragment_MembersInjector.injectTracker(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudDialogFragment_MembersInjector.injectConnectivityMonitor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      ReminderChooserDialogFragment_MembersInjector.injectAccountAccessor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * The plain base dialog receives only the two base-class fields: tracker and connectivity
     * monitor.
     */
    private CloudDialogFragment injectCloudDialogFragment(CloudDialogFragment instance) {
      CloudDialogFragment_MembersInjector.injectTracker(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudDialogFragment_MembersInjector.injectConnectivityMonitor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Only the tracker is set, through the fragment's own injector. No CloudFragment base fields
     * are touched.
     */
    private ScannedDocumentFragment injectScannedDocumentFragment(
        ScannedDocumentFragment instance) {
      ScannedDocumentFragment_MembersInjector.injectTracker(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * CloudFragment base fields only: tracker, then connectivity monitor.
     */
    private ProductFragment injectProductFragment(ProductFragment instance) {
      CloudFragment_MembersInjector.injectTracker(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudFragment_MembersInjector.injectConnectivityMonitor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * CloudFragment base fields, then the host fragment's own account accessor.
     */
    private SharesHostFragment injectSharesHostFragment(SharesHostFragment instance) {
      CloudFragment_MembersInjector.injectTracker(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudFragment_MembersInjector.injectConnectivityMonitor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      SharesHostFragment_MembersInjector.injectAccountAccessor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Inner child component whose single view model depends only on its module. Repeated injections
   * through one instance reuse the same SelectPresetFoldersViewModel.
   */
  private final class SelectPresetFoldersComponentImpl implements SelectPresetFoldersComponent {
    private final SelectPresetFoldersModule selectPresetFoldersModule;

    private Provider<SelectPresetFoldersViewModel> provideSelectPresetFoldersViewModelProvider;

    private SelectPresetFoldersComponentImpl(SelectPresetFoldersModule selectPresetFoldersModule) {
      // Stored before initialize runs. initialize uses its parameter, so both paths see the same
      // non-null module.
      this.selectPresetFoldersModule = Preconditions.checkNotNull(selectPresetFoldersModule);
      initialize(selectPresetFoldersModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SelectPresetFoldersModule selectPresetFoldersModule) {
      // DoubleCheck memoizes per child-component instance. A new plus(SelectPresetFoldersModule)
      // call therefore yields a new view model.
      this.provideSelectPresetFoldersViewModelProvider =
          DoubleCheck.provider(
              SelectPresetFoldersModule_ProvideSelectPresetFoldersViewModelFactory.create(
                  selectPresetFoldersModule));
    }

    @Override
    public void inject(SelectPresetFoldersFragment selectPresetFoldersFragment) {
      injectSelectPresetFoldersFragment(selectPresetFoldersFragment);
    }

    /**
     * Sets only the view model; this fragment gets no tracker or connectivity monitor here.
     */
    private SelectPresetFoldersFragment injectSelectPresetFoldersFragment(
        SelectPresetFoldersFragment instance) {
      SelectPresetFoldersFragment_MembersInjector.injectViewModel(
          instance, provideSelectPresetFoldersViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Inner child component for creating preset folders. Its view model draws on the outer adapters,
   * so it sees the same application-level services as the rest of this component.
   */
  private final class CreatePresetFoldersComponentImpl implements CreatePresetFoldersComponent {
    private final CreatePresetFoldersModule createPresetFoldersModule;

    private Provider<CreatePresetFoldersViewModel> provideViewModelProvider;

    private CreatePresetFoldersComponentImpl(CreatePresetFoldersModule createPresetFoldersModule) {
      this.createPresetFoldersModule = Preconditions.checkNotNull(createPresetFoldersModule);
      initialize(createPresetFoldersModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CreatePresetFoldersModule createPresetFoldersModule) {
      // Eight adapters by position, including BaseResources, which no other factory takes. The
      // scheduler passed is the observe scheduler, not the IO one.
      this.provideViewModelProvider =
          DoubleCheck.provider(
              CreatePresetFoldersModule_ProvideViewModelFactory.create(
                  createPresetFoldersModule,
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

    /**
     * The fragment's only injected field is the memoized view model.
     */
    private CreatePresetFoldersFragment injectCreatePresetFoldersFragment(
        CreatePresetFoldersFragment instance) {
      CreatePresetFoldersFragment_MembersInjector.injectViewModel(
          instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Inner child component for the share data-ensurance screen, holding one memoized view model.
   */
  private final class ShareDataEnsuranceComponentImpl implements ShareDataEnsuranceComponent {
    private final ShareDataEnsuranceModule shareDataEnsuranceModule;

    private Provider<ShareDataEnsuranceViewModel> provideViewModelProvider;

    private ShareDataEnsuranceComponentImpl(
        ShareDataEnsuranceModule shareDataEnsuranceModule) {
      this.shareDataEnsuranceModule = Preconditions.checkNotNull(shareDataEnsuranceModule);
      initialize(shareDataEnsuranceModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ShareDataEnsuranceModule shareDataEnsuranceModule) {
      // Unique in receiving the share-owner converter, which turns a share owner plus customer
      // pair into a FileOwner.
      this.provideViewModelProvider =
          DoubleCheck.provider(
              ShareDataEnsuranceModule_ProvideViewModelFactory.create(
                  shareDataEnsuranceModule,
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

    /**
     * Sets only the memoized view model.
     */
    private ShareDataEnsuranceFragment injectShareDataEnsuranceFragment(
        ShareDataEnsuranceFragment instance) {
      ShareDataEnsuranceFragment_MembersInjector.injectViewModel(
          instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Inner child component for the image screen. It combines its own memoized FileViewModel with
   * the outer, component-wide ImageLoader.
   */
  private final class ImageComponentImpl implements ImageComponent {
    private final ImageModule imageModule;

    private Provider<FileViewModel> provideViewModelProvider;

    private ImageComponentImpl(ImageModule imageModule) {
      this.imageModule = Preconditions.checkNotNull(imageModule);
      initialize(imageModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ImageModule imageModule) {
      // Same eight adapters, in the same order, as the file-list factories below, but this one
      // produces a single-file view model.
      this.provideViewModelProvider =
          DoubleCheck.provider(
              ImageModule_ProvideViewModelFactory.create(
                  imageModule,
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
     * The view model is injected first, then the outer shared ImageLoader, then the remaining
     * fields from the application component. A null from any application getter aborts the
     * sequence at that step.
     */
    private ImageFragment injectImageFragment(ImageFragment instance) {
      ImageFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      ImageFragment_MembersInjector.injectAccountAccessor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      // The outer memoized loader, so every fragment in every child component of this component
      // shares one ImageLoader.
      ImageFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      ImageFragment_MembersInjector.injectLocalBroadcastManager(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getLocalBroadcastManager(),
              "Cannot return null from a non-@Nullable component method"));
      ImageFragment_MembersInjector.injectTracker(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      ImageFragment_MembersInjector.injectConnectivityMonitor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Inner child component for search results, following the same list-fragment pattern as photos,
   * favorites, file type and folder content.
   */
  private final class SearchResultComponentImpl implements SearchResultComponent {
    private final SearchResultModule searchResultModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private SearchResultComponentImpl(SearchResultModule searchResultModule) {
      this.searchResultModule = Preconditions.checkNotNull(searchResultModule);
      initialize(searchResultModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SearchResultModule searchResultModule) {
      // Eight adapters by position; the scheduler given is the observe scheduler.
      this.provideViewModelProvider =
          DoubleCheck.provider(
              SearchResultModule_ProvideViewModelFactory.create(
                  searchResultModule,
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
     * Fields are filled from the most general base class down: CloudListFragment fields,
     * FileListDatabaseFragment's image loader, then FileListEventsFragment's account accessor and
     * view model. The same five steps recur for every list fragment below.
     */
    private SearchResultFragment injectSearchResultFragment(SearchResultFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      // The component-wide ImageLoader, built on first use if no earlier injection has built it.
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      // Memoized per search-result component instance.
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Inner child component for the photos list; injection is identical to the search-result
   * fragment apart from the view model's source module.
   */
  private final class PhotosComponentImpl implements PhotosComponent {
    private final PhotosModule photosModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private PhotosComponentImpl(PhotosModule photosModule) {
      this.photosModule = Preconditions.checkNotNull(photosModule);
      initialize(photosModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PhotosModule photosModule) {
      // Same argument list and order as the search-result factory.
      this.provideViewModelProvider =
          DoubleCheck.provider(
              PhotosModule_ProvideViewModelFactory.create(
                  photosModule,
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
     * Same five-step base-to-subclass order as the other list fragments.
     */
    private PhotosFragment injectPhotosFragment(PhotosFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Inner child component for favorites. It differs from the other list components only in its
   * factory's arguments.
   */
  private final class FavoritesComponentImpl implements FavoritesComponent {
    private final FavoritesModule favoritesModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private FavoritesComponentImpl(FavoritesModule favoritesModule) {
      this.favoritesModule = Preconditions.checkNotNull(favoritesModule);
      initialize(favoritesModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FavoritesModule favoritesModule) {
      // The only list-model factory that receives both schedulers. The IO scheduler comes third
      // and the observe scheduler fourth, and since both are Provider<Scheduler>, swapping them
      // would still compile.
      this.provideViewModelProvider =
          DoubleCheck.provider(
              FavoritesModule_ProvideViewModelFactory.create(
                  favoritesModule,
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
     * Same five-step base-to-subclass order as the other list fragments.
     */
    private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Inner child component for the file-type list.
   */
  private final class FileTypeComponentImpl implements FileTypeComponent {
    private final FileTypeModule fileTypeModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private FileTypeComponentImpl(FileTypeModule fileTypeModule) {
      this.fileTypeModule = Preconditions.checkNotNull(fileTypeModule);
      initialize(fileTypeModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FileTypeModule fileTypeModule) {
      // Same eight-argument list as the search-result and photos factories.
      this.provideViewModelProvider =
          DoubleCheck.provider(
              FileTypeModule_ProvideViewModelFactory.create(
                  fileTypeModule,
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
     * Same five-step base-to-subclass order as the other list fragments.
     */
    private FileTypeFragment injectFileTypeFragment(FileTypeFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Inner child component for the shares list. It adds an administer-shares view model next to the
   * list view model.
   */
  private final class SharesComponentImpl implements SharesComponent {
    private final SharesModule sharesModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private Provider<AdministerSharesViewModel> provideAdministerSharesViewModelProvider;

    private SharesComponentImpl(SharesModule sharesModule) {
      this.sharesModule = Preconditions.checkNotNull(sharesModule);
      initialize(sharesModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SharesModule sharesModule) {
      // Eleven arguments: the eight common list dependencies with the public, private and pending
      // share converters placed between the file-metadata converter and the file resources.
      this.provideViewModelProvider =
          DoubleCheck.provider(
              SharesModule_ProvideViewModelFactory.create(
                  sharesModule,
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
      // The administer-shares model takes the same nine adapters, in the same order, as the one in
      // ViewSharesComponentImpl, but is memoized separately per component instance.
      this.provideAdministerSharesViewModelProvider =
          DoubleCheck.provider(
              SharesModule_ProvideAdministerSharesViewModelFactory.create(
                  sharesModule,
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
     * The standard five list-fragment steps, then the subclass's administer-shares view model
     * last.
     */
    private SharesFragment injectSharesFragment(SharesFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      SharesFragment_MembersInjector.injectAdministerSharesViewModel(
          instance, provideAdministerSharesViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Inner child component for viewing shares. Its list model uses the plain eight-argument list,
   * without the share converters the shares component adds.
   */
  private final class ViewSharesComponentImpl implements ViewSharesComponent {
    private final ViewSharesModule viewSharesModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private Provider<AdministerSharesViewModel> provideAdministerSharesViewModelProvider;

    private ViewSharesComponentImpl(ViewSharesModule viewSharesModule) {
      this.viewSharesModule = Preconditions.checkNotNull(viewSharesModule);
      initialize(viewSharesModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ViewSharesModule viewSharesModule) {
      // Same argument order as the search-result factory.
      this.provideViewModelProvider =
          DoubleCheck.provider(
              ViewSharesModule_ProvideViewModelFactory.create(
                  viewSharesModule,
                  getMailApiProvider,
                  getErrorResolverProvider,
                  getObserveSchedulerProvider,
                  getCloudDatabaseProvider,
                  getCloudPreferencesProvider,
                  getFileMetadataConverterProvider,
                  getFileResourcesProvider,
                  getInternetAvailableRelayProvider));
      // Argument order differs from the list factories: preferences before database, and share
      // resources before the observe scheduler. It must match this module's factory signature.
      this.provideAdministerSharesViewModelProvider =
          DoubleCheck.provider(
              ViewSharesModule_ProvideAdministerSharesViewModelFactory.create(
                  viewSharesModule,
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
     * The standard five list-fragment steps, then the administer-shares view model.
     */
    private ViewSharesFragment injectViewSharesFragment(ViewSharesFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      ViewSharesFragment_MembersInjector.injectAdministerSharesViewModel(
          instance, provideAdministerSharesViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Inner child component for folder contents, the richest child here, with five memoized
   * providers. Two of them feed the others, so initialize must keep them ahead of their consumers.
   */
  private final class FolderContentComponentImpl implements FolderContentComponent {
    private final FolderContentModule folderContentModule;

    private Provider<FileListViewModel> provideViewModelProvider;

    private Provider<FileImporter<CloudImportResult>> provideFileImporterProvider;

    private Provider<FileImporterViewModel> provideFileImporterViewModelProvider;

    private Provider<HeaderResources> provideHeaderResourcesProvider;

    private Provider<HeadersViewModel> provideHeadersViewModelProvider;

    private FolderContentComponentImpl(FolderContentModule folderContentModule) {
      this.folderContentModule = Preconditions.checkNotNull(folderContentModule);
      initialize(folderContentModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FolderContentModule folderContentModule) {
      // The folder list model, built from the same eight adapters as the other list models.
      this.provideViewModelProvider =
          DoubleCheck.provider(
              FolderContentModule_ProvideViewModelFactory.create(
                  folderContentModule,
                  getMailApiProvider,
                  getErrorResolverProvider,
                  getObserveSchedulerProvider,
                  getCloudDatabaseProvider,
                  getCloudPreferencesProvider,
                  getFileMetadataConverterProvider,
                  getFileResourcesProvider,
                  getInternetAvailableRelayProvider));
      // Built from the application context and the account-accessor adapter. It must be assigned
      // before the importer view-model factory below receives it.
      this.provideFileImporterProvider =
          DoubleCheck.provider(
              FolderContentModule_ProvideFileImporterFactory.create(
                  folderContentModule, getApplicationContextProvider, getAccountAccessorProvider));
      // Receives the memoized importer provider as its last argument, so the view model and any
      // other user of provideFileImporterProvider in this component get one shared importer. It
      // also takes both schedulers, observe before IO.
      this.provideFileImporterViewModelProvider =
          DoubleCheck.provider(
              FolderContentModule_ProvideFileImporterViewModelFactory.create(
                  folderContentModule,
                  getErrorResolverProvider,
                  getObserveSchedulerProvider,
                  getIoSchedulerProvider,
                  getCloudPreferencesProvider,
                  getFileResourcesProvider,
                  getInternetAvailableRelayProvider,
                  provideFileImporterProvider));
      // Must precede the headers view-model factory, which takes this provider as its final
      // argument.
      this.provideHeaderResourcesProvider =
          DoubleCheck.provider(
              FolderContentModule_ProvideHeaderResourcesFactory.create(
                  folderContentModule, getApplicationContextProvider));
      // Only four inputs: preferences, error resolver, database and the memoized header resources.
      this.provideHeadersViewModelProvider =
          DoubleCheck.provider(
              FolderContentModule_ProvideHeadersViewModelFactory.create(
                  folderContentModule,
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
     * The five list-fragment steps, then the subclass's headers view model and file-importer view
     * model, each memoized per folder-content component.
     */
    private FilesFragment injectFilesFragment(FilesFragment instance) {
      CloudListFragment_MembersInjector.injectTracker(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      CloudListFragment_MembersInjector.injectConnectivityMonitor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      FilesFragment_MembersInjector.injectHeadersViewModel(instance, provideHeadersViewModelProvider.get());
      FilesFragment_MembersInjector.injectFileImporterViewModel(instance, provideFileImporterViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Inner child component for the settings screen. Its one memoized object is the auto-upload
   * scheduler; everything else comes from the application component.
   */
  private final class SettingsFragmentComponentImpl implements SettingsFragmentComponent {
    private final SettingsFragmentModule settingsFragmentModule;

    private Provider<AutoUploadScheduler> provideAutoUploadSchedulerProvider;

    private SettingsFragmentComponentImpl(SettingsFragmentModule settingsFragmentModule) {
      this.settingsFragmentModule = Preconditions.checkNotNull(settingsFragmentModule);
      initialize(settingsFragmentModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SettingsFragmentModule settingsFragmentModule) {
      // Built only from the application context. DoubleCheck keeps one scheduler per settings
      // component instance.
      this.provideAutoUploadSchedulerProvider =
          DoubleCheck.provider(
              SettingsFragmentModule_ProvideAutoUploadSchedulerFactory.create(
                  settingsFragmentModule, getApplicationContextProvider));
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    /**
     * The pin-lock preferences base field first, then the settings fragment's own tracker,
     * accessor, memoized scheduler and storage permission, in that order.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      PinLockPreferencesFragment_MembersInjector.injectPinLockManager(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getPinLockManager(),
              "Cannot return null from a non-@Nullable component method"));
      SettingsFragment_MembersInjector.injectTracker(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getTracker(),
              "Cannot return null from a non-@Nullable component method"));
      SettingsFragment_MembersInjector.injectAccountAccessor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      SettingsFragment_MembersInjector.injectAutoUploadScheduler(instance, provideAutoUploadSchedulerProvider.get());
      // Like the other application getters, a null permission object throws NullPointerException
      // and leaves this field unset.
      SettingsFragment_MembersInjector.injectReadExternalStoragePermission(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getReadExternalStorage(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Each adapter below reads the application component on every get(), caches nothing itself, and
   * turns a null return into NullPointerException carrying the shown message.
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
   * Adapter for default preferences, used only by the image-loader factory.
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
   * Adapter for the connectivity monitor; only the image-loader factory uses it.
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
   * Adapter for the mail API; its get() re-queries the application component on every call.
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
   * Adapter for the error resolver, with the same null rejection as the others.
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
   * Returns the application component's observe scheduler, the one most view models in this class
   * receive.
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
   * Adapter for the local database.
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
   * Adapter for cloud preferences, the dependency shared by nearly every factory here.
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
   * Adapter for the converter from FileMetadata to File.
   */
  private static class FileMetadataConverterProvider implements Provider<EntityConverter<FileMetadata, File>> {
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
   * Adapter for file-related resources.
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
   * Adapter for the internet-availability relay of Boolean values.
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
   * Returns the IO scheduler. It has the same Provider<Scheduler> type as the observe adapter and
   * differs only in the getter it calls.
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
   * Adapter for the account accessor, used only by the file-importer factory.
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
   * Adapter for share-related resources.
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
   * Adapter for the converter from a file's metadata and its list of private shares to a File.
   */
  private static class PrivateShareConverterProvider implements Provider<EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    PrivateShareConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File> get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getPrivateShareConverter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the converter from a file's metadata and its public share to a File.
   */
  private static class PublicShareConverterProvider implements Provider<EntityConverter<Pair<FileMetadata, PublicShare>, File>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    PublicShareConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<Pair<FileMetadata, PublicShare>, File> get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getPublicShareConverter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the converter from a private share and its owner to a File.
   */
  private static class PendingShareConverterProvider implements Provider<EntityConverter<Pair<PrivateShare, ShareOwner>, File>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    PendingShareConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<Pair<PrivateShare, ShareOwner>, File> get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getPendingShareConverter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the converter from a share owner and customer to a FileOwner.
   */
  private static class ShareOwnerConverterProvider implements Provider<EntityConverter<Pair<ShareOwner, Customer>, FileOwner>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    ShareOwnerConverterProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public EntityConverter<Pair<ShareOwner, Customer>, FileOwner> get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getShareOwnerConverter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for base resources, used only by the create-preset-folders factory.
   */
  private static class BaseResourcesProvider implements Provider<BaseResources> {
    private final CloudApplicationComponent cloudApplicationComponent;

    BaseResourcesProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public BaseResources get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getBaseResources(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects constructor inputs; build() must be called after both setters. Values set on one
   * Builder are independent of other Builders.
   */
  public static final class Builder {
    private SelectFolderModule selectFolderModule;
    /**
     * No setter assigns this field, so build() always replaces the null with a new ActivityModule.
     */
    private ActivityModule activityModule;
    private CloudApplicationComponent cloudApplicationComponent;

    private Builder() {}

    /**
     * A null argument throws NullPointerException immediately rather than surfacing later in
     * build(). A second call replaces the stored module.
     */
    public Builder selectFolderModule(SelectFolderModule selectFolderModule) {
      this.selectFolderModule = Preconditions.checkNotNull(selectFolderModule);
      return this;
    }

    /**
     * Rejects null right away, like the module setter; the last value set wins.
     */
    public Builder cloudApplicationComponent(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = Preconditions.checkNotNull(cloudApplicationComponent);
      return this;
    }

    /**
     * Fills defaults first, then checks the required inputs in a fixed order. If both are missing,
     * the message names SelectFolderModule, because that check runs first.
     */
    public SelectFolderComponent build() {
      // The activity module has a no-argument default, so it never causes build() to fail.
      if (activityModule == null) {
        this.activityModule = new ActivityModule();
      }
      // Missing required module: throws IllegalStateException naming the module's canonical class
      // name followed by "must be set".
      if (selectFolderModule == null) {
        throw new IllegalStateException(SelectFolderModule.class.getCanonicalName() + " must be set");
      }
      // Missing application component: same kind of exception, naming CloudApplicationComponent.
      if (cloudApplicationComponent == null) {
        throw new IllegalStateException(CloudApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Each build() call creates a new component with its own memoized objects. Calling build()
      // twice on one builder therefore yields two independent view-model and image-loader sets
      // over the same inputs.
      return new DaggerSelectFolderComponent(this);
    }
  }
}
