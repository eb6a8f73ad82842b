/*
 * Builds the object graph for the main screen area on top of a parent CloudApplicationComponent,
 * then fills fields of activities and fragments through MembersInjector helpers. Builder.build()
 * checks the parent and calls the constructor, which runs initialize() to create every provider
 * field once; the inject(...) calls later read the parent directly or through those providers.
 * Each plus(module) call returns a fresh inner subcomponent whose own DoubleCheck providers hold
 * one view model per subcomponent instance. The outer DoubleCheck providers (image loader,
 * customer view model, main view module, profile picture cache signature relay) are shared by
 * MainActivity and by all subcomponents made from the same DaggerMainComponent. Every object taken
 * from the parent is null-checked, and a null ends the injection with a NullPointerException.
 */
package de.pelrenor.debitel.cloud.android.ui.main;

import android.content.Context;
import android.support.v4.util.Pair;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import de.elnonix.content.analyzer.FileAnalyzer;
import de.elnonix.content.importer.FileImporter;
import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.Customer;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PrivateShare;
import de.elnonix.mailapi.entities.PublicShare;
import de.elnonix.mailapi.entities.ShareOwner;
import de.elnonix.mailapi.error.ErrorResolver;
import de.elnonix.mailapi.security.AccountAccessorProvider;
import de.elnonix.pinlock.ui.PinLockActivity_MembersInjector;
import de.elnonix.pinlock.ui.PinLockPreferencesFragment_MembersInjector;
import de.pelrenor.debitel.cloud.android.activities.CloudActivity_MembersInjector;
import de.pelrenor.debitel.cloud.android.activities.DaggerCloudActivity_MembersInjector;
import de.pelrenor.debitel.cloud.android.activities.EditShareActivity;
import de.pelrenor.debitel.cloud.android.activities.ForgetPasswordActivity;
import de.pelrenor.debitel.cloud.android.activities.ImageFileDetailActivity;
import de.pelrenor.debitel.cloud.android.activities.ImageSliderPagerActivity;
import de.pelrenor.debitel.cloud.android.activities.InfoActivity;
import de.pelrenor.debitel.cloud.android.activities.MainActivity;
import de.pelrenor.debitel.cloud.android.activities.MainActivity_MembersInjector;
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
import de.pelrenor.debitel.cloud.android.fragments.NavigationDrawerFragment;
import de.pelrenor.debitel.cloud.android.fragments.NavigationDrawerFragment_MembersInjector;
import de.pelrenor.debitel.cloud.android.fragments.PersonalDataFragment;
import de.pelrenor.debitel.cloud.android.fragments.PersonalDataFragment_MembersInjector;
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
import de.pelrenor.debitel.cloud.android.ui.data.PersonalDataComponent;
import de.pelrenor.debitel.cloud.android.ui.data.PersonalDataModule;
import de.pelrenor.debitel.cloud.android.ui.data.PersonalDataModule_ProvideFileAnalyzerFactory;
import de.pelrenor.debitel.cloud.android.ui.data.PersonalDataModule_ProvidePersonalDataResourcesFactory;
import de.pelrenor.debitel.cloud.android.ui.data.PersonalDataModule_ProvideViewModelFactory;
import de.pelrenor.debitel.cloud.android.ui.data.PersonalDataResources;
import de.pelrenor.debitel.cloud.android.ui.data.PersonalDataViewModel;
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
import de.pelrenor.debitel.cloud.android.ui.navigation.NavigationDrawerComponent;
import de.pelrenor.debitel.cloud.android.ui.navigation.NavigationDrawerModule;
import de.pelrenor.debitel.cloud.android.ui.navigation.NavigationDrawerModule_ProvideNavigationDrawerViewModelFactory;
import de.pelrenor.debitel.cloud.android.ui.navigation.NavigationDrawerViewModel;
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
 * Implements MainComponent. It holds the providers built once in initialize() and asks the parent
 * component for everything it does not build itself. Instances come only from Builder.build(),
 * because the constructor is private, so a DaggerMainComponent never exists without a parent.
 */
public final class DaggerMainComponent implements MainComponent {
  /**
   * Wraps the parent's application context. It is passed to the image loader factory here and,
   * inside the subcomponents, to the settings scheduler, file importer, header resources, personal
   * data resources and file analyzer factories. Like every Get* provider, it holds no instance and
   * asks the parent again on each get().
   */
  private GetApplicationContext applicationContextProvider;

  /**
   * Read only by the image loader factory in initialize(); nothing else in this class or its
   * subcomponents receives default preferences.
   */
  private GetDefaultPreferences defaultPreferencesProvider;

  /**
   * Used only as an input to the image loader factory. The inject methods do not use this
   * provider; they call cloudApplicationComponent.getConnectivityMonitor() directly for each
   * target.
   */
  private GetConnectivityMonitor connectivityMonitorProvider;

  /**
   * Assigned a DoubleCheck wrapper in initialize(). The first get() builds the loader, and every
   * later get() from FilesFragment, ViewSharesFragment, SharesFragment, FileTypeFragment,
   * FavoritesFragment, PhotosFragment, SearchResultFragment or ImageFragment returns that same
   * object for the life of this component.
   */
  private Provider<ImageLoader> imageLoaderProvider;

  /**
   * Kept as a plain reference because the inject methods call the parent's getters on it directly,
   * without a Provider wrapper. The inner subcomponents read this outer field too, since they are
   * non-static inner classes.
   */
  private CloudApplicationComponent cloudApplicationComponent;

  /**
   * MailApi provider given to the customer view model factory and to the view model factories of
   * most subcomponents. Each factory receives the provider object, not a MailApi, so the parent is
   * asked again whenever a factory calls get().
   */
  private GetMailApi mailApiProvider;

  private GetErrorResolver errorResolverProvider;

  /**
   * Reads the parent's getObserveScheduler(). It is kept apart from ioSchedulerProvider, which
   * reads getIoScheduler(). Both have the type Provider<Scheduler>, so the compiler cannot tell
   * them apart where a factory takes both.
   */
  private GetObserveScheduler observeSchedulerProvider;

  /**
   * Cloud preferences go to the widest set of factories, including MainViewModule and the
   * navigation drawer view model, which take little else.
   */
  private GetCloudPreferences cloudPreferencesProvider;

  private GetFileResources fileResourcesProvider;

  /**
   * Provider of the parent's BehaviorRelay<Boolean>. It is passed to every list, share and
   * customer view model factory, so all of them receive the relay object that the parent's getter
   * returns.
   */
  private GetInternetAvailableRelay internetAvailableRelayProvider;

  /**
   * Assigned a DoubleCheck wrapper, so there is one Relay<String> per component. The personal data
   * and navigation drawer view model factories both receive this provider, so both view models
   * hold the same relay object when they come from one DaggerMainComponent.
   */
  private Provider<Relay<String>> provideProfilePictureCacheSignatureProvider;

  /**
   * One CustomerViewModel per component. MainActivity is its only consumer here, and every
   * MainActivity injected through the same component receives that instance.
   */
  private Provider<CustomerViewModel> provideCustomerViewModelProvider;

  /**
   * One MainViewModule per component, built from cloud preferences only and injected into
   * MainActivity.
   */
  private Provider<MainViewModule> provideMainViewModuleProvider;

  /**
   * Database provider used by the list view model factories, the headers view model, both
   * administer-shares factories, the share data ensurance factory and the create preset folders
   * factory; the outer inject methods do not use it.
   */
  private GetCloudDatabase cloudDatabaseProvider;

  /**
   * Wraps the parent's EntityConverter from FileMetadata to File, the converter that every
   * list-style view model factory in the subcomponents receives.
   */
  private GetFileMetadataConverter fileMetadataConverterProvider;

  private GetIoScheduler ioSchedulerProvider;

  /**
   * Used only by the folder content file importer factory. The inject methods fetch the account
   * accessor from the parent directly instead.
   */
  private GetAccountAccessor accountAccessorProvider;

  /**
   * Share resources go to both administer-shares view model factories and to the share data
   * ensurance factory.
   */
  private GetShareResources shareResourcesProvider;

  /**
   * The private share converter reaches both administer-shares factories and the shares list view
   * model. The public and pending converters below go only to the shares list view model, and the
   * share owner converter only to the share data ensurance view model.
   */
  private GetPrivateShareConverter privateShareConverterProvider;

  private GetPublicShareConverter publicShareConverterProvider;

  private GetPendingShareConverter pendingShareConverterProvider;

  private GetShareOwnerConverter shareOwnerConverterProvider;

  /**
   * Read only by the create preset folders view model factory.
   */
  private GetBaseResources baseResourcesProvider;

  /**
   * Wraps the parent's AccountAccessorProvider, which is distinct from accountAccessorProvider
   * above. Only the personal data view model factory receives it.
   */
  private GetAccountAccessorProvider accountAccessorProviderProvider;

  /**
   * Reached only from Builder.build(), which has already refused a missing parent. Every provider
   * field is assigned before the constructor returns, so no inject or plus call can see a null
   * provider field.
   */
  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts configuration. The returned Builder must receive cloudApplicationComponent(...) before
   * build(), or build() throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates every provider field in one pass. Order matters: each factory's create(...) receives
   * provider objects, not values, so a provider must be assigned before any factory that takes it.
   * The three Get* providers come before the image loader factory, and the six providers used by
   * the customer view model come before its factory. The DoubleCheck wrappers build their objects
   * on the first get(), not here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // All Get* providers take the parent from the builder field, which build() has already checked
    // is non-null. Their constructors do not check it again.
    this.applicationContextProvider =
        new GetApplicationContext(builder.cloudApplicationComponent);

    this.defaultPreferencesProvider =
        new GetDefaultPreferences(builder.cloudApplicationComponent);

    this.connectivityMonitorProvider =
        new GetConnectivityMonitor(builder.cloudApplicationComponent);

    // DoubleCheck makes this one ImageLoader per DaggerMainComponent. The first get(), from
    // whichever fragment is injected first, runs the ActivityModule factory with the context,
    // default preferences and connectivity monitor providers. Every later get() returns that
    // object, and concurrent first calls still produce one instance.
    this.imageLoaderProvider =
        DoubleCheck.provider(
            ActivityModule_GetImageLoaderFactory.create(
                builder.activityModule,
                applicationContextProvider,
                defaultPreferencesProvider,
                connectivityMonitorProvider));

    // Stored for the inject methods, which call the parent's getters directly. The image loader
    // lines above read builder.cloudApplicationComponent, not this field, so assigning it only
    // here breaks nothing.
    this.cloudApplicationComponent = builder.cloudApplicationComponent;
    // These six providers must be assigned before the customer view model factory below, which
    // takes all six after the MainModule.
    this.mailApiProvider = new GetMailApi(builder.cloudApplicationComponent);
    this.errorResolverProvider = new GetErrorResolver(builder.cloudApplicationComponent);
    this.observeSchedulerProvider = new GetObserveScheduler(builder.cloudApplicationComponent);
    this.cloudPreferencesProvider = new GetCloudPreferences(builder.cloudApplicationComponent);
    this.fileResourcesProvider = new GetFileResources(builder.cloudApplicationComponent);
    this.internetAvailableRelayProvider =
        new GetInternetAvailableRelay(builder.cloudApplicationComponent);
    // The argument order must match the factory's create signature: MainModule, then mail API,
    // error resolver, observe scheduler, cloud preferences, file resources and internet relay. A
    // mismatch between two arguments of the same type would go unnoticed by the compiler.
    this.provideCustomerViewModelProvider =
        DoubleCheck.provider(
            MainModule_ProvideCustomerViewModelFactory.create(
                builder.mainModule,
                mailApiProvider,
                errorResolverProvider,
                observeSchedulerProvider,
                cloudPreferencesProvider,
                fileResourcesProvider,
                internetAvailableRelayProvider));

    // This factory takes only the MainModule, so the relay does not depend on the parent at all.
    // It must exist before any personal data or navigation drawer subcomponent is created, which
    // initialize() ensures.
    this.provideProfilePictureCacheSignatureProvider =
        DoubleCheck.provider(
            MainModule_ProvideProfilePictureCacheSignatureFactory.create(builder.mainModule));

    // Needs only cloud preferences, which are already assigned above.
    this.provideMainViewModuleProvider =
        DoubleCheck.provider(
            MainModule_ProvideMainViewModuleFactory.create(
                builder.mainModule, cloudPreferencesProvider));

    // The remaining Get* providers are not used by this class's own inject methods. They are read
    // only by factories inside the subcomponents, which are created later through plus(...).
    this.cloudDatabaseProvider = new GetCloudDatabase(builder.cloudApplicationComponent);
    this.fileMetadataConverterProvider =
        new GetFileMetadataConverter(builder.cloudApplicationComponent);
    this.ioSchedulerProvider = new GetIoScheduler(builder.cloudApplicationComponent);
    this.accountAccessorProvider = new GetAccountAccessor(builder.cloudApplicationComponent);
    this.shareResourcesProvider = new GetShareResources(builder.cloudApplicationComponent);
    this.privateShareConverterProvider =
        new GetPrivateShareConverter(builder.cloudApplicationComponent);
    this.publicShareConverterProvider =
        new GetPublicShareConverter(builder.cloudApplicationComponent);
    this.pendingShareConverterProvider =
        new GetPendingShareConverter(builder.cloudApplicationComponent);
    this.shareOwnerConverterProvider = new GetShareOwnerConverter(builder.cloudApplicationComponent);
    this.baseResourcesProvider = new GetBaseResources(builder.cloudApplicationComponent);
    this.accountAccessorProviderProvider =
        new GetAccountAccessorProvider(builder.cloudApplicationComponent);
  }

  /**
   * Returns a new FragmentComponentImpl on every call. That subcomponent builds no providers and
   * reads only the parent, so two instances fill their targets the same way.
   */
  @Override
  public FragmentComponent plus(EmptyModule module) {
    return new FragmentComponentImpl(module);
  }

  /**
   * Each call creates a separate SettingsFragmentComponentImpl with its own AutoUploadScheduler
   * provider. SettingsFragments injected through two different calls therefore receive two
   * different schedulers.
   */
  @Override
  public SettingsFragmentComponent plus(SettingsFragmentModule module) {
    return new SettingsFragmentComponentImpl(module);
  }

  /**
   * Worked case: calling plus(module) twice yields two FolderContentComponentImpl objects. A
   * FilesFragment injected through the first and one injected through the second get different
   * FileListViewModel, HeadersViewModel and FileImporterViewModel instances, but the same
   * ImageLoader, because that provider lives in this outer class.
   */
  @Override
  public FolderContentComponent plus(FolderContentModule module) {
    return new FolderContentComponentImpl(module);
  }

  /**
   * The list view model and the AdministerSharesViewModel belong to the returned instance, so a
   * new call gives a ViewSharesFragment fresh ones of both.
   */
  @Override
  public ViewSharesComponent plus(ViewSharesModule module) {
    return new ViewSharesComponentImpl(module);
  }

  /**
   * Same scoping as ViewShares: each SharesComponentImpl owns one list view model and one
   * administer-shares view model.
   */
  @Override
  public SharesComponent plus(SharesModule module) {
    return new SharesComponentImpl(module);
  }

  /**
   * The file type, favorites, photos and search result subcomponents each hold a single
   * FileListViewModel provider, built by the module passed in. Each call starts with no view model
   * yet created.
   */
  @Override
  public FileTypeComponent plus(FileTypeModule module) {
    return new FileTypeComponentImpl(module);
  }

  @Override
  public FavoritesComponent plus(FavoritesModule module) {
    return new FavoritesComponentImpl(module);
  }

  @Override
  public PhotosComponent plus(PhotosModule module) {
    return new PhotosComponentImpl(module);
  }

  @Override
  public SearchResultComponent plus(SearchResultModule module) {
    return new SearchResultComponentImpl(module);
  }

  /**
   * The image subcomponent holds a FileViewModel, not a FileListViewModel, and fills ImageFragment
   * entirely through ImageFragment_MembersInjector.
   */
  @Override
  public ImageComponent plus(ImageModule module) {
    return new ImageComponentImpl(module);
  }

  /**
   * The returned subcomponent owns one ShareDataEnsuranceViewModel, built on the first injection.
   */
  @Override
  public ShareDataEnsuranceComponent plus(ShareDataEnsuranceModule module) {
    return new ShareDataEnsuranceComponentImpl(module);
  }

  @Override
  public CreatePresetFoldersComponent plus(CreatePresetFoldersModule module) {
    return new CreatePresetFoldersComponentImpl(module);
  }

  /**
   * The select preset folders view model factory receives only the module, so a new subcomponent
   * is the only way to get a new view model.
   */
  @Override
  public SelectPresetFoldersComponent plus(SelectPresetFoldersModule module) {
    return new SelectPresetFoldersComponentImpl(module);
  }

  /**
   * Each PersonalDataComponentImpl owns its own resources, view model and file analyzer. The
   * profile picture relay inside the view model is still the outer, shared one.
   */
  @Override
  public PersonalDataComponent plus(PersonalDataModule module) {
    return new PersonalDataComponentImpl(module);
  }

  /**
   * The navigation drawer view model from each new subcomponent is fresh, but it receives the same
   * profile picture relay as the personal data view model.
   */
  @Override
  public NavigationDrawerComponent plus(NavigationDrawerModule module) {
    return new NavigationDrawerComponentImpl(module);
  }

  /**
   * Each public inject delegates to a private helper that returns the same instance. The return
   * value is dropped here, because the work is done by the MembersInjector calls that write into
   * the target.
   */
  @Override
  public void inject(CloudPinLockActivity target) {
    injectCloudPinLockActivity(target);
  }

  @Override
  public void inject(StartActivity target) {
    injectStartActivity(target);
  }

  @Override
  public void inject(ForgetPasswordActivity target) {
    injectForgetPasswordActivity(target);
  }

  @Override
  public void inject(RegistrationActivity target) {
    injectRegistrationActivity(target);
  }

  @Override
  public void inject(ProductTourActivity target) {
    injectProductTourActivity(target);
  }

  @Override
  public void inject(EditShareActivity target) {
    injectEditShareActivity(target);
  }

  @Override
  public void inject(ImageFileDetailActivity target) {
    injectImageFileDetailActivity(target);
  }

  @Override
  public void inject(ImageSliderPagerActivity target) {
    injectImageSliderPagerActivity(target);
  }

  @Override
  public void inject(InfoActivity target) {
    injectInfoActivity(target);
  }

  @Override
  public void inject(SearchableActivity target) {
    injectSearchableActivity(target);
  }

  @Override
  public void inject(SlideshowActivity target) {
    injectSlideshowActivity(target);
  }

  @Override
  public void inject(SlideshowSettingsActivity target) {
    injectSlideshowSettingsActivity(target);
  }

  @Override
  public void inject(CropDocumentActivity target) {
    injectCropDocumentActivity(target);
  }

  @Override
  public void inject(ScanDocumentActivity target) {
    injectScanDocumentActivity(target);
  }

  @Override
  public void inject(ScanDocumentOverviewActivity target) {
    injectScanDocumentOverviewActivity(target);
  }

  @Override
  public void inject(WebViewPagerActivity target) {
    injectWebViewPagerActivity(target);
  }

  /**
   * MainActivity is the only activity here that receives objects this component builds itself, the
   * main view module and the customer view model. The other activities are filled only from parent
   * getters.
   */
  @Override
  public void inject(MainActivity target) {
    injectMainActivity(target);
  }

  /**
   * Sets the pin lock manager through the PinLockActivity injector, then the tracker through the
   * CloudPinLockActivity injector. If the tracker getter returns null, the exception comes after
   * the pin lock manager has already been written, so the activity is left partly filled.
   */
  private CloudPinLockActivity injectCloudPinLockActivity(CloudPinLockActivity instance) {
    // checkNotNull turns a null from getPinLockManager() into a NullPointerException carrying the
    // given message, so null is never stored in the field. The same check wraps every parent
    // getter below.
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
   * StartActivity receives only the account accessor. Tracker, connectivity monitor and pin lock
   * manager are not set through this path.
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
   * Sets the three CloudActivity fields, tracker, account accessor and connectivity monitor, in
   * that order. Unlike ProductTourActivity and the activities after it, no pin lock manager is
   * injected here.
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
   * Same three CloudActivity fields as ForgetPasswordActivity, in the same order, and again no pin
   * lock manager.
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
   * The three CloudActivity fields, then the pin lock manager through
   * PinEnabledCloudActivity_MembersInjector. The same four calls in the same order repeat for
   * EditShare, ImageFileDetail, ImageSliderPager, Info, Searchable, SlideshowSettings,
   * CropDocument, ScanDocument, ScanDocumentOverview and WebViewPager activities.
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
    // The parent is asked for the pin lock manager on every injection. Whether two activities
    // share one manager depends on what getPinLockManager() returns, not on this class.
    PinEnabledCloudActivity_MembersInjector.injectPinLockManager(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getPinLockManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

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
   * Slideshow gets the same four fields as the other pin-enabled activities, plus a fifth.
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
    // The local broadcast manager is set last through SlideshowActivity_MembersInjector.
    // ImageFragment is the only other target that receives it.
    SlideshowActivity_MembersInjector.injectLocalBroadcastManager(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getLocalBroadcastManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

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
   * Uses the DaggerCloudActivity and PinEnabledDaggerCloudActivity injectors instead of the
   * CloudActivity ones, and sets the account accessor provider first. The tracker is looked up
   * twice, once for DaggerCloudActivity_MembersInjector and once for MainActivity_MembersInjector,
   * and each field receives what the parent returns on its own call.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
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
    // Cloud preferences come straight from the parent here, not through cloudPreferencesProvider,
    // although that provider wraps the same getter.
    MainActivity_MembersInjector.injectCloudPreferences(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getCloudPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    // Both this provider and the customer view model provider are DoubleCheck-wrapped. The first
    // MainActivity injection through this component builds both objects, and every later injection
    // through the same component receives the same two instances.
    MainActivity_MembersInjector.injectMainViewModule(instance, provideMainViewModuleProvider.get());
    MainActivity_MembersInjector.injectCustomerViewModel(
        instance, provideCustomerViewModelProvider.get());
    // The connectivity monitor is set through the MainActivity injector, not through a
    // DaggerCloudActivity injector as the account accessor was.
    MainActivity_MembersInjector.injectConnectivityMonitor(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getConnectivityMonitor(),
            "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectTracker(
        instance,
        Preconditions.checkNotNull(
            cloudApplicationComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Inner class, so it reads the outer cloudApplicationComponent field. It builds no providers and
   * fills dialogs and simple fragments straight from parent getters.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    private final EmptyModule emptyModule;

    private FragmentComponentImpl(EmptyModule emptyModule) {
      // Rejects a null module with NullPointerException before the subcomponent exists.
      this.emptyModule = Preconditions.checkNotNull(emptyModule);
    }

    @Override
    public void inject(DownloadDialogFragment target) {
      injectDownloadDialogFragment(target);
    }

    @Override
    public void inject(ReminderChooserDialogFragment target) {
      injectReminderChooserDialogFragment(target);
    }

    /**
     * Leaves the target untouched; no member of InfoWithCheckboxFragment is set through this
     * component.
     */
    @Override
    public void inject(InfoWithCheckboxFragment target) {}

    /**
     * Leaves the target untouched, as for InfoWithCheckboxFragment.
     */
    @Override
    public void inject(TaskFragment target) {}

    @Override
    public void inject(CloudDialogFragment target) {
      injectCloudDialogFragment(target);
    }

    @Override
    public void inject(ScannedDocumentFragment target) {
      injectScannedDocumentFragment(target);
    }

    @Override
    public void inject(ProductFragment target) {
      injectProductFragment(target);
    }

    @Override
    public void inject(SharesHostFragment target) {
      injectSharesHostFragment(target);
    }

    /**
     * Sets tracker and connectivity monitor through CloudDialogFragment_MembersInjector, then the
     * account accessor and a second tracker through DownloadDialogFragment_MembersInjector. The
     * parent's getTracker() is called twice, once for each injector's field.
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
     * The same two CloudDialogFragment fields, then the account accessor through the
     * ReminderChooser injector; there is no second tracker here.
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
     * Only the two CloudDialogFragment fields. DownloadDialogFragment and
     * ReminderChooserDialogFragment repeat these as their first two calls.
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
     * Tracker only, through the ScannedDocumentFragment injector; no connectivity monitor is set.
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
     * Tracker and connectivity monitor through CloudFragment_MembersInjector, the same pair that
     * SharesHostFragment and PersonalDataFragment begin with.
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
     * The CloudFragment pair, then the account accessor through the SharesHostFragment injector.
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
   * Owns one AutoUploadScheduler provider, scoped to this instance. SettingsFragment also receives
   * the pin lock manager, tracker, account accessor and a read external storage value, all from
   * the parent.
   */
  private final class SettingsFragmentComponentImpl implements SettingsFragmentComponent {
    private final SettingsFragmentModule settingsFragmentModule;

    /**
     * Set in initialize() to a DoubleCheck wrapper, so every SettingsFragment injected through
     * this subcomponent shares one scheduler.
     */
    private Provider<AutoUploadScheduler> provideAutoUploadSchedulerProvider;

    private SettingsFragmentComponentImpl(SettingsFragmentModule settingsFragmentModule) {
      // The module is stored before initialize() because the factory there reads
      // settingsFragmentModule. In the other order, create(...) would be handed a null module.
      this.settingsFragmentModule = Preconditions.checkNotNull(settingsFragmentModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The factory needs only the module and the outer application context provider, reached
      // through DaggerMainComponent.this because this is an inner class.
      this.provideAutoUploadSchedulerProvider =
          DoubleCheck.provider(
              SettingsFragmentModule_ProvideAutoUploadSchedulerFactory.create(
                  settingsFragmentModule, DaggerMainComponent.this.applicationContextProvider));
    }

    @Override
    public void inject(SettingsFragment target) {
      injectSettingsFragment(target);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      // The pin lock manager is written through the PinLockPreferencesFragment injector first. The
      // remaining fields go through SettingsFragment_MembersInjector.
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
      // The first injection builds the scheduler from the module and the application context, and
      // later injections through this subcomponent reuse it.
      SettingsFragment_MembersInjector.injectAutoUploadScheduler(
          instance, provideAutoUploadSchedulerProvider.get());
      // The value comes from the parent's getReadExternalStorage() and is written into the read
      // external storage permission field.
      SettingsFragment_MembersInjector.injectReadExternalStoragePermission(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getReadExternalStorage(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Owns the view models for a folder listing: the file list, the header row and the file
   * importer. Each is built once per subcomponent instance and handed to FilesFragment along with
   * the shared ImageLoader.
   */
  private final class FolderContentComponentImpl implements FolderContentComponent {
    private final FolderContentModule folderContentModule;

    /**
     * The FileImporter typed for CloudImportResult. It is consumed only by the importer view model
     * factory in this class.
     */
    private Provider<FileImporter<CloudImportResult>> provideFileImporterProvider;

    private Provider<FileImporterViewModel> provideFileImporterViewModelProvider;

    private Provider<FileListViewModel> provideViewModelProvider;

    /**
     * Header resources are built from the application context and consumed only by the headers
     * view model factory.
     */
    private Provider<HeaderResources> provideHeaderResourcesProvider;

    private Provider<HeadersViewModel> provideHeadersViewModelProvider;

    private FolderContentComponentImpl(FolderContentModule folderContentModule) {
      // A null module is rejected here, before any factory could receive it.
      this.folderContentModule = Preconditions.checkNotNull(folderContentModule);
      initialize();
    }

    /**
     * Dependencies inside this subcomponent fix the order. provideFileImporterProvider must exist
     * before the importer view model factory, and provideHeaderResourcesProvider before the
     * headers view model factory, since both factories take those provider fields as arguments.
     * Moving either consumer above its dependency would pass null.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {

      // The list view model is built by the module from eight outer providers: mail API, error
      // resolver, observe scheduler, database, preferences, metadata converter, file resources and
      // internet relay. There is one per subcomponent instance.
      this.provideViewModelProvider =
          DoubleCheck.provider(
              FolderContentModule_ProvideViewModelFactory.create(
                  folderContentModule,
                  DaggerMainComponent.this.mailApiProvider,
                  DaggerMainComponent.this.errorResolverProvider,
                  DaggerMainComponent.this.observeSchedulerProvider,
                  DaggerMainComponent.this.cloudDatabaseProvider,
                  DaggerMainComponent.this.cloudPreferencesProvider,
                  DaggerMainComponent.this.fileMetadataConverterProvider,
                  DaggerMainComponent.this.fileResourcesProvider,
                  DaggerMainComponent.this.internetAvailableRelayProvider));

      // The importer depends only on the application context and the account accessor, so it can
      // be built without the mail API.
      this.provideFileImporterProvider =
          DoubleCheck.provider(
              FolderContentModule_ProvideFileImporterFactory.create(
                  folderContentModule,
                  DaggerMainComponent.this.applicationContextProvider,
                  DaggerMainComponent.this.accountAccessorProvider));

      // Takes the observe scheduler before the io scheduler. Both are Provider<Scheduler>, so
      // swapping them compiles and silently changes threading. The importer provider comes last
      // and is itself DoubleCheck-wrapped, so the view model gets this subcomponent's single
      // FileImporter.
      this.provideFileImporterViewModelProvider =
          DoubleCheck.provider(
              FolderContentModule_ProvideFileImporterViewModelFactory.create(
                  folderContentModule,
                  DaggerMainComponent.this.errorResolverProvider,
                  DaggerMainComponent.this.observeSchedulerProvider,
                  DaggerMainComponent.this.ioSchedulerProvider,
                  DaggerMainComponent.this.cloudPreferencesProvider,
                  DaggerMainComponent.this.fileResourcesProvider,
                  DaggerMainComponent.this.internetAvailableRelayProvider,
                  provideFileImporterProvider));

      // Header resources need only the application context and must be assigned before the headers
      // view model factory below.
      this.provideHeaderResourcesProvider =
          DoubleCheck.provider(
              FolderContentModule_ProvideHeaderResourcesFactory.create(
                  folderContentModule, DaggerMainComponent.this.applicationContextProvider));

      // The headers view model combines preferences, error resolver and database from the outer
      // class with the header resources from this subcomponent.
      this.provideHeadersViewModelProvider =
          DoubleCheck.provider(
              FolderContentModule_ProvideHeadersViewModelFactory.create(
                  folderContentModule,
                  DaggerMainComponent.this.cloudPreferencesProvider,
                  DaggerMainComponent.this.errorResolverProvider,
                  DaggerMainComponent.this.cloudDatabaseProvider,
                  provideHeaderResourcesProvider));
    }

    @Override
    public void inject(FilesFragment target) {
      injectFilesFragment(target);
    }

    /**
     * Fields are written in the order of the injector classes: CloudListFragment (tracker,
     * connectivity monitor), FileListDatabaseFragment (the shared ImageLoader),
     * FileListEventsFragment (account accessor, list view model), then FilesFragment (headers and
     * importer view models).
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
      // The outer imageLoaderProvider is used here, so every FilesFragment from any folder content
      // subcomponent of this component receives the same loader.
      FileListDatabaseFragment_MembersInjector.injectImageLoader(
          instance, DaggerMainComponent.this.imageLoaderProvider.get());
      FileListEventsFragment_MembersInjector.injectAccountAccessor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      // The first get() builds the list view model, and later FilesFragments injected through the
      // same subcomponent receive the same one.
      FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      FilesFragment_MembersInjector.injectHeadersViewModel(
          instance, provideHeadersViewModelProvider.get());
      FilesFragment_MembersInjector.injectFileImporterViewModel(
          instance, provideFileImporterViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Owns a list view model and an AdministerSharesViewModel for ViewSharesFragment, built once per
   * instance.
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

      // Same eight outer providers, in the same order, as the folder content list view model; only
      // the module's factory differs.
      this.provideViewModelProvider =
          DoubleCheck.provider(
              ViewSharesModule_ProvideViewModelFactory.create(
                  viewSharesModule,
                  DaggerMainComponent.this.mailApiProvider,
                  DaggerMainComponent.this.errorResolverProvider,
                  DaggerMainComponent.this.observeSchedulerProvider,
                  DaggerMainComponent.this.cloudDatabaseProvider,
                  DaggerMainComponent.this.cloudPreferencesProvider,
                  DaggerMainComponent.this.fileMetadataConverterProvider,
                  DaggerMainComponent.this.fileResourcesProvider,
                  DaggerMainComponent.this.internetAvailableRelayProvider));

      // Nine outer providers after the module, including share resources and the private share
      // converter. The order must match the factory's create signature exactly.
      this.provideAdministerSharesViewModelProvider =
          DoubleCheck.provider(
              ViewSharesModule_ProvideAdministerSharesViewModelFactory.create(
                  viewSharesModule,
                  DaggerMainComponent.this.mailApiProvider,
                  DaggerMainComponent.this.cloudPreferencesProvider,
                  DaggerMainComponent.this.cloudDatabaseProvider,
                  DaggerMainComponent.this.errorResolverProvider,
                  DaggerMainComponent.this.shareResourcesProvider,
                  DaggerMainComponent.this.observeSchedulerProvider,
                  DaggerMainComponent.this.internetAvailableRelayProvider,
                  DaggerMainComponent.this.privateShareConverterProvider,
                  DaggerMainComponent.this.fileMetadataConverterProvider));
    }

    @Override
    public void inject(ViewSharesFragment target) {
      injectViewSharesFragment(target);
    }

    /**
     * The first five writes match the other list fragments. Only the last one, the
     * administer-shares view model, is specific to ViewSharesFragment.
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
      FileListDatabaseFragment_MembersInjector.injectImageLoader(
          instance, DaggerMainComponent.this.imageLoaderProvider.get());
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
   * Like ViewSharesComponentImpl, it owns a list view model and an AdministerSharesViewModel, but
   * its list view model also receives the three share converters.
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

      // On top of the usual list providers, it receives the public, private and pending share
      // converters. All three are EntityConverter types with different pair arguments, so the
      // compiler catches a swap between them.
      this.provideViewModelProvider =
          DoubleCheck.provider(
              SharesModule_ProvideViewModelFactory.create(
                  sharesModule,
                  DaggerMainComponent.this.mailApiProvider,
                  DaggerMainComponent.this.errorResolverProvider,
                  DaggerMainComponent.this.observeSchedulerProvider,
                  DaggerMainComponent.this.cloudDatabaseProvider,
                  DaggerMainComponent.this.cloudPreferencesProvider,
                  DaggerMainComponent.this.fileMetadataConverterProvider,
                  DaggerMainComponent.this.publicShareConverterProvider,
                  DaggerMainComponent.this.privateShareConverterProvider,
                  DaggerMainComponent.this.pendingShareConverterProvider,
                  DaggerMainComponent.this.fileResourcesProvider,
                  DaggerMainComponent.this.internetAvailableRelayProvider));

      // The argument list is identical to the ViewShares administer factory, but the resulting
      // instance is owned by this subcomponent.
      this.provideAdministerSharesViewModelProvider =
          DoubleCheck.provider(
              SharesModule_ProvideAdministerSharesViewModelFactory.create(
                  sharesModule,
                  DaggerMainComponent.this.mailApiProvider,
                  DaggerMainComponent.this.cloudPreferencesProvider,
                  DaggerMainComponent.this.cloudDatabaseProvider,
                  DaggerMainComponent.this.errorResolverProvider,
                  DaggerMainComponent.this.shareResourcesProvider,
                  DaggerMainComponent.this.observeSchedulerProvider,
                  DaggerMainComponent.this.internetAvailableRelayProvider,
                  DaggerMainComponent.this.privateShareConverterProvider,
                  DaggerMainComponent.this.fileMetadataConverterProvider));
    }

    @Override
    public void inject(SharesFragment target) {
      injectSharesFragment(target);
    }

    /**
     * SharesFragment gets the common list-fragment fields, then its own administer-shares view
     * model.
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
      FileListDatabaseFragment_MembersInjector.injectImageLoader(
          instance, DaggerMainComponent.this.imageLoaderProvider.get());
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
   * Owns a single FileListViewModel, built from the same eight outer providers as the folder
   * content list.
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

      // The module is the only argument that differs from the other list factories, so the module
      // determines what this view model does differently.
      this.provideViewModelProvider =
          DoubleCheck.provider(
              FileTypeModule_ProvideViewModelFactory.create(
                  fileTypeModule,
                  DaggerMainComponent.this.mailApiProvider,
                  DaggerMainComponent.this.errorResolverProvider,
                  DaggerMainComponent.this.observeSchedulerProvider,
                  DaggerMainComponent.this.cloudDatabaseProvider,
                  DaggerMainComponent.this.cloudPreferencesProvider,
                  DaggerMainComponent.this.fileMetadataConverterProvider,
                  DaggerMainComponent.this.fileResourcesProvider,
                  DaggerMainComponent.this.internetAvailableRelayProvider));
    }

    @Override
    public void inject(FileTypeFragment target) {
      injectFileTypeFragment(target);
    }

    /**
     * The five standard list-fragment writes, with the view model from this subcomponent.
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
      FileListDatabaseFragment_MembersInjector.injectImageLoader(
          instance, DaggerMainComponent.this.imageLoaderProvider.get());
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
   * Owns a single FileListViewModel. Unlike the other list subcomponents, its factory also
   * receives the io scheduler.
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

      // The io scheduler comes before the observe scheduler here, the reverse of the file importer
      // view model. Both are Provider<Scheduler>, so the positions, not the types, decide which
      // one the view model treats as which.
      this.provideViewModelProvider =
          DoubleCheck.provider(
              FavoritesModule_ProvideViewModelFactory.create(
                  favoritesModule,
                  DaggerMainComponent.this.mailApiProvider,
                  DaggerMainComponent.this.errorResolverProvider,
                  DaggerMainComponent.this.ioSchedulerProvider,
                  DaggerMainComponent.this.observeSchedulerProvider,
                  DaggerMainComponent.this.cloudDatabaseProvider,
                  DaggerMainComponent.this.cloudPreferencesProvider,
                  DaggerMainComponent.this.fileMetadataConverterProvider,
                  DaggerMainComponent.this.fileResourcesProvider,
                  DaggerMainComponent.this.internetAvailableRelayProvider));
    }

    @Override
    public void inject(FavoritesFragment target) {
      injectFavoritesFragment(target);
    }

    /**
     * The same five writes as the other list fragments.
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
      FileListDatabaseFragment_MembersInjector.injectImageLoader(
          instance, DaggerMainComponent.this.imageLoaderProvider.get());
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
   * Owns a single FileListViewModel for PhotosFragment, built from the standard eight outer
   * providers.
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

      this.provideViewModelProvider =
          DoubleCheck.provider(
              PhotosModule_ProvideViewModelFactory.create(
                  photosModule,
                  DaggerMainComponent.this.mailApiProvider,
                  DaggerMainComponent.this.errorResolverProvider,
                  DaggerMainComponent.this.observeSchedulerProvider,
                  DaggerMainComponent.this.cloudDatabaseProvider,
                  DaggerMainComponent.this.cloudPreferencesProvider,
                  DaggerMainComponent.this.fileMetadataConverterProvider,
                  DaggerMainComponent.this.fileResourcesProvider,
                  DaggerMainComponent.this.internetAvailableRelayProvider));
    }

    @Override
    public void inject(PhotosFragment target) {
      injectPhotosFragment(target);
    }

    /**
     * The standard five writes; the shared ImageLoader is the one built by the outer class.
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
      FileListDatabaseFragment_MembersInjector.injectImageLoader(
          instance, DaggerMainComponent.this.imageLoaderProvider.get());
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
   * Owns a single FileListViewModel for SearchResultFragment, built like the photos and file type
   * ones.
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

      this.provideViewModelProvider =
          DoubleCheck.provider(
              SearchResultModule_ProvideViewModelFactory.create(
                  searchResultModule,
                  DaggerMainComponent.this.mailApiProvider,
                  DaggerMainComponent.this.errorResolverProvider,
                  DaggerMainComponent.this.observeSchedulerProvider,
                  DaggerMainComponent.this.cloudDatabaseProvider,
                  DaggerMainComponent.this.cloudPreferencesProvider,
                  DaggerMainComponent.this.fileMetadataConverterProvider,
                  DaggerMainComponent.this.fileResourcesProvider,
                  DaggerMainComponent.this.internetAvailableRelayProvider));
    }

    @Override
    public void inject(SearchResultFragment target) {
      injectSearchResultFragment(target);
    }

    /**
     * The standard five writes, with this subcomponent's view model.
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
      FileListDatabaseFragment_MembersInjector.injectImageLoader(
          instance, DaggerMainComponent.this.imageLoaderProvider.get());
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
   * Owns a FileViewModel for ImageFragment. Every field of the fragment is written through
   * ImageFragment_MembersInjector, not through the list-fragment injectors.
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

      // Takes the same eight outer providers as the list view models, but produces a
      // FileViewModel.
      this.provideViewModelProvider =
          DoubleCheck.provider(
              ImageModule_ProvideViewModelFactory.create(
                  imageModule,
                  DaggerMainComponent.this.mailApiProvider,
                  DaggerMainComponent.this.errorResolverProvider,
                  DaggerMainComponent.this.observeSchedulerProvider,
                  DaggerMainComponent.this.cloudDatabaseProvider,
                  DaggerMainComponent.this.cloudPreferencesProvider,
                  DaggerMainComponent.this.fileMetadataConverterProvider,
                  DaggerMainComponent.this.fileResourcesProvider,
                  DaggerMainComponent.this.internetAvailableRelayProvider));
    }

    @Override
    public void inject(ImageFragment target) {
      injectImageFragment(target);
    }

    /**
     * The view model is written first, then the account accessor, the shared ImageLoader, the
     * local broadcast manager, the tracker and the connectivity monitor.
     */
    private ImageFragment injectImageFragment(ImageFragment instance) {
      ImageFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      ImageFragment_MembersInjector.injectAccountAccessor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      ImageFragment_MembersInjector.injectImageLoader(
          instance, DaggerMainComponent.this.imageLoaderProvider.get());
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
   * Owns one ShareDataEnsuranceViewModel and fills nothing else on its fragment.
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

      // This is the only factory that receives the share owner converter, which maps a ShareOwner
      // and Customer pair to a FileOwner.
      this.provideViewModelProvider =
          DoubleCheck.provider(
              ShareDataEnsuranceModule_ProvideViewModelFactory.create(
                  shareDataEnsuranceModule,
                  DaggerMainComponent.this.mailApiProvider,
                  DaggerMainComponent.this.observeSchedulerProvider,
                  DaggerMainComponent.this.cloudPreferencesProvider,
                  DaggerMainComponent.this.cloudDatabaseProvider,
                  DaggerMainComponent.this.errorResolverProvider,
                  DaggerMainComponent.this.shareResourcesProvider,
                  DaggerMainComponent.this.internetAvailableRelayProvider,
                  DaggerMainComponent.this.shareOwnerConverterProvider));
    }

    @Override
    public void inject(ShareDataEnsuranceFragment target) {
      injectShareDataEnsuranceFragment(target);
    }

    /**
     * Only the view model is set; the fragment gets no tracker or connectivity monitor through
     * this path.
     */
    private ShareDataEnsuranceFragment injectShareDataEnsuranceFragment(
        ShareDataEnsuranceFragment instance) {
      ShareDataEnsuranceFragment_MembersInjector.injectViewModel(
          instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Owns one CreatePresetFoldersViewModel, the only view model that receives the base resources.
   */
  private final class CreatePresetFoldersComponentImpl implements CreatePresetFoldersComponent {
    private final CreatePresetFoldersModule createPresetFoldersModule;

    private Provider<CreatePresetFoldersViewModel> provideViewModelProvider;

    private CreatePresetFoldersComponentImpl(
        CreatePresetFoldersModule createPresetFoldersModule) {
      this.createPresetFoldersModule = Preconditions.checkNotNull(createPresetFoldersModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Eight outer providers after the module, in the order database, preferences, observe
      // scheduler, error resolver, base resources, internet relay and metadata converter, with the
      // mail API first.
      this.provideViewModelProvider =
          DoubleCheck.provider(
              CreatePresetFoldersModule_ProvideViewModelFactory.create(
                  createPresetFoldersModule,
                  DaggerMainComponent.this.mailApiProvider,
                  DaggerMainComponent.this.cloudDatabaseProvider,
                  DaggerMainComponent.this.cloudPreferencesProvider,
                  DaggerMainComponent.this.observeSchedulerProvider,
                  DaggerMainComponent.this.errorResolverProvider,
                  DaggerMainComponent.this.baseResourcesProvider,
                  DaggerMainComponent.this.internetAvailableRelayProvider,
                  DaggerMainComponent.this.fileMetadataConverterProvider));
    }

    @Override
    public void inject(CreatePresetFoldersFragment target) {
      injectCreatePresetFoldersFragment(target);
    }

    private CreatePresetFoldersFragment injectCreatePresetFoldersFragment(
        CreatePresetFoldersFragment instance) {
      CreatePresetFoldersFragment_MembersInjector.injectViewModel(
          instance, provideViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Owns one SelectPresetFoldersViewModel, whose factory takes only the module, so it depends on
   * nothing from the parent.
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

      this.provideSelectPresetFoldersViewModelProvider =
          DoubleCheck.provider(
              SelectPresetFoldersModule_ProvideSelectPresetFoldersViewModelFactory.create(
                  selectPresetFoldersModule));
    }

    @Override
    public void inject(SelectPresetFoldersFragment target) {
      injectSelectPresetFoldersFragment(target);
    }

    private SelectPresetFoldersFragment injectSelectPresetFoldersFragment(
        SelectPresetFoldersFragment instance) {
      // The first injection through this subcomponent builds the view model from the module alone.
      SelectPresetFoldersFragment_MembersInjector.injectViewModel(
          instance, provideSelectPresetFoldersViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Owns the personal data resources, view model and file analyzer. The view model also receives
   * the outer profile picture relay and account accessor provider.
   */
  private final class PersonalDataComponentImpl implements PersonalDataComponent {
    private final PersonalDataModule personalDataModule;

    private Provider<PersonalDataResources> providePersonalDataResourcesProvider;

    private Provider<PersonalDataViewModel> provideViewModelProvider;

    private Provider<FileAnalyzer> provideFileAnalyzerProvider;

    private PersonalDataComponentImpl(PersonalDataModule personalDataModule) {
      this.personalDataModule = Preconditions.checkNotNull(personalDataModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The resources are built from the application context and must be assigned before the view
      // model factory below, which takes this provider.
      this.providePersonalDataResourcesProvider =
          DoubleCheck.provider(
              PersonalDataModule_ProvidePersonalDataResourcesFactory.create(
                  personalDataModule, DaggerMainComponent.this.applicationContextProvider));

      // The last argument is the outer relay provider, so this view model and any
      // NavigationDrawerViewModel from the same DaggerMainComponent share one Relay<String>.
      this.provideViewModelProvider =
          DoubleCheck.provider(
              PersonalDataModule_ProvideViewModelFactory.create(
                  personalDataModule,
                  DaggerMainComponent.this.mailApiProvider,
                  DaggerMainComponent.this.observeSchedulerProvider,
                  DaggerMainComponent.this.errorResolverProvider,
                  DaggerMainComponent.this.cloudPreferencesProvider,
                  providePersonalDataResourcesProvider,
                  DaggerMainComponent.this.internetAvailableRelayProvider,
                  DaggerMainComponent.this.accountAccessorProviderProvider,
                  DaggerMainComponent.this.provideProfilePictureCacheSignatureProvider));

      // The file analyzer needs only the module and the application context; it is independent of
      // the view model.
      this.provideFileAnalyzerProvider =
          DoubleCheck.provider(
              PersonalDataModule_ProvideFileAnalyzerFactory.create(
                  personalDataModule, DaggerMainComponent.this.applicationContextProvider));
    }

    @Override
    public void inject(PersonalDataFragment target) {
      injectPersonalDataFragment(target);
    }

    /**
     * The CloudFragment pair, then the view model and the file analyzer from this subcomponent.
     */
    private PersonalDataFragment injectPersonalDataFragment(PersonalDataFragment instance) {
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
      PersonalDataFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
      PersonalDataFragment_MembersInjector.injectFileAnalyzer(
          instance, provideFileAnalyzerProvider.get());
      return instance;
    }
  }

  /**
   * Owns one NavigationDrawerViewModel, built from cloud preferences and the shared profile
   * picture relay.
   */
  private final class NavigationDrawerComponentImpl implements NavigationDrawerComponent {
    private final NavigationDrawerModule navigationDrawerModule;

    private Provider<NavigationDrawerViewModel> provideNavigationDrawerViewModelProvider;

    private NavigationDrawerComponentImpl(NavigationDrawerModule navigationDrawerModule) {
      this.navigationDrawerModule = Preconditions.checkNotNull(navigationDrawerModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Only two outer providers are needed. The relay is the DoubleCheck-wrapped outer one,
      // shared with the personal data view model.
      this.provideNavigationDrawerViewModelProvider =
          DoubleCheck.provider(
              NavigationDrawerModule_ProvideNavigationDrawerViewModelFactory.create(
                  navigationDrawerModule,
                  DaggerMainComponent.this.cloudPreferencesProvider,
                  DaggerMainComponent.this.provideProfilePictureCacheSignatureProvider));
    }

    @Override
    public void inject(NavigationDrawerFragment target) {
      injectNavigationDrawerFragment(target);
    }

    /**
     * Account accessor and connectivity monitor come from the parent, and the view model comes
     * from this subcomponent.
     */
    private NavigationDrawerFragment injectNavigationDrawerFragment(
        NavigationDrawerFragment instance) {
      NavigationDrawerFragment_MembersInjector.injectAccountAccessor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getAccountAccessor(),
              "Cannot return null from a non-@Nullable component method"));
      NavigationDrawerFragment_MembersInjector.injectConnectivityMonitor(
          instance,
          Preconditions.checkNotNull(
              cloudApplicationComponent.getConnectivityMonitor(),
              "Cannot return null from a non-@Nullable component method"));
      NavigationDrawerFragment_MembersInjector.injectViewModel(
          instance, provideNavigationDrawerViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Collects the parent component and supplies default modules. Only
   * cloudApplicationComponent(...) is public, so activityModule and mainModule are filled only by
   * build().
   */
  public static final class Builder {
    /**
     * Filled by build() with a new ActivityModule when unset, and read only by the image loader
     * factory.
     */
    private ActivityModule activityModule;

    private CloudApplicationComponent cloudApplicationComponent;

    /**
     * Filled by build() with a new MainModule when unset, and read by the customer view model,
     * profile picture relay and main view module factories.
     */
    private MainModule mainModule;

    private Builder() {}

    /**
     * Fills the missing modules, then checks the parent, then constructs the component. Example:
     * builder().build() with no parent throws IllegalStateException with the canonical class name
     * of CloudApplicationComponent, while builder().cloudApplicationComponent(null) already throws
     * NullPointerException in the setter.
     */
    public MainComponent build() {
      if (activityModule == null) {
        this.activityModule = new ActivityModule();
      }
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // Checked after the module defaults, so a failed build still leaves default modules on this
      // Builder; no component is created in that case.
      if (cloudApplicationComponent == null) {
        throw new IllegalStateException(
            CloudApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor reads the three fields from this Builder during initialize(), so changing
      // the Builder afterwards does not affect the built component.
      return new DaggerMainComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException and returns this Builder so calls can be
     * chained. A second call replaces the earlier parent.
     */
    public Builder cloudApplicationComponent(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = Preconditions.checkNotNull(cloudApplicationComponent);
      return this;
    }
  }

  /**
   * Adapts one parent getter to Provider. Every Get* class below follows the same pattern and
   * holds the parent reference as its only state.
   */
  private static class GetApplicationContext implements Provider<Context> {
    private final CloudApplicationComponent cloudApplicationComponent;

    /**
     * No null check is done here. The non-null parent is guaranteed by Builder.build(), the only
     * path that creates these objects.
     */
    GetApplicationContext(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    /**
     * Calls the parent on every get() and caches nothing. A null result throws
     * NullPointerException with the given message instead of passing null into a factory.
     */
    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getApplicationContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, for the default preferences that only the image loader factory uses.
   */
  private static class GetDefaultPreferences implements Provider<DefaultPreferences> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetDefaultPreferences(CloudApplicationComponent cloudApplicationComponent) {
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
   * Same pattern, wrapping the same getter that the inject methods call directly.
   */
  private static class GetConnectivityMonitor implements Provider<ConnectivityMonitor> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetConnectivityMonitor(CloudApplicationComponent cloudApplicationComponent) {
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
   * Same pattern for the MailApi. Whether repeated get() calls return one MailApi depends on the
   * parent's getMailApi().
   */
  private static class GetMailApi implements Provider<MailApi> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetMailApi(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public MailApi get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getMailApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetErrorResolver implements Provider<ErrorResolver> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetErrorResolver(CloudApplicationComponent cloudApplicationComponent) {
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
   * Provider for the scheduler from getObserveScheduler(); GetIoScheduler further down has the
   * same type but reads a different getter.
   */
  private static class GetObserveScheduler implements Provider<Scheduler> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetObserveScheduler(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getObserveScheduler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetCloudPreferences implements Provider<CloudPreferences> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetCloudPreferences(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public CloudPreferences get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getCloudPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetFileResources implements Provider<FileResources> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetFileResources(CloudApplicationComponent cloudApplicationComponent) {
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
   * Typed as BehaviorRelay<Boolean> rather than Relay, so factories receiving it get the concrete
   * relay type from the parent.
   */
  private static class GetInternetAvailableRelay implements Provider<BehaviorRelay<Boolean>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetInternetAvailableRelay(CloudApplicationComponent cloudApplicationComponent) {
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
   * Same pattern; each get() asks the parent for the CloudDatabase again.
   */
  private static class GetCloudDatabase implements Provider<CloudDatabase> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetCloudDatabase(CloudApplicationComponent cloudApplicationComponent) {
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
   * Provides the converter that turns a FileMetadata into a File entity.
   */
  private static class GetFileMetadataConverter
      implements Provider<EntityConverter<FileMetadata, File>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetFileMetadataConverter(CloudApplicationComponent cloudApplicationComponent) {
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
   * Provider for the scheduler from getIoScheduler(). It is consumed by the file importer and
   * favorites view model factories, where its position in the argument list decides its role.
   */
  private static class GetIoScheduler implements Provider<Scheduler> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetIoScheduler(CloudApplicationComponent cloudApplicationComponent) {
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
   * Same getter that the inject methods call directly, wrapped here for the file importer factory.
   */
  private static class GetAccountAccessor implements Provider<AccountAccessor> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetAccountAccessor(CloudApplicationComponent cloudApplicationComponent) {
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
   * Same pattern, for the share resources used by the administer-shares and share data ensurance
   * factories.
   */
  private static class GetShareResources implements Provider<ShareResources> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetShareResources(CloudApplicationComponent cloudApplicationComponent) {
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
   * Provides the converter from a pair of FileMetadata and a list of PrivateShare to a File.
   */
  private static class GetPrivateShareConverter
      implements Provider<EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetPrivateShareConverter(CloudApplicationComponent cloudApplicationComponent) {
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
   * Provides the converter from a pair of FileMetadata and a single PublicShare to a File; it is
   * used only by the shares list view model.
   */
  private static class GetPublicShareConverter
      implements Provider<EntityConverter<Pair<FileMetadata, PublicShare>, File>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetPublicShareConverter(CloudApplicationComponent cloudApplicationComponent) {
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
   * Provides the converter from a pair of PrivateShare and ShareOwner to a File; it is used only
   * by the shares list view model.
   */
  private static class GetPendingShareConverter
      implements Provider<EntityConverter<Pair<PrivateShare, ShareOwner>, File>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetPendingShareConverter(CloudApplicationComponent cloudApplicationComponent) {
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
   * Provides the converter from a pair of ShareOwner and Customer to a FileOwner; it is used only
   * by the share data ensurance view model.
   */
  private static class GetShareOwnerConverter
      implements Provider<EntityConverter<Pair<ShareOwner, Customer>, FileOwner>> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetShareOwnerConverter(CloudApplicationComponent cloudApplicationComponent) {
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
   * Same pattern, for the base resources read only by the create preset folders factory.
   */
  private static class GetBaseResources implements Provider<BaseResources> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetBaseResources(CloudApplicationComponent cloudApplicationComponent) {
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
   * Wraps the same parent getter that injectMainActivity calls directly; this provider is used
   * only by the personal data view model factory.
   */
  private static class GetAccountAccessorProvider implements Provider<AccountAccessorProvider> {
    private final CloudApplicationComponent cloudApplicationComponent;

    GetAccountAccessorProvider(CloudApplicationComponent cloudApplicationComponent) {
      this.cloudApplicationComponent = cloudApplicationComponent;
    }

    @Override
    public AccountAccessorProvider get() {
      return Preconditions.checkNotNull(
          cloudApplicationComponent.getAccountAccessorProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
