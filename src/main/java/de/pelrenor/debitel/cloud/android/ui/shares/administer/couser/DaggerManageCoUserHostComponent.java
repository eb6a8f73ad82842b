/*
 * Supplies activities and fragments with their dependencies through Dagger, taking almost every
 * object from a parent CloudApplicationComponent. A Builder must receive the host module and that
 * component before build(), which creates the provider fields; the ImageLoader, CoUserInfo and
 * ShareObj providers memoize, so one instance of each serves this whole host. Each inject(...)
 * sets fields straight from the parent component, while each plus(...) returns a new nested
 * subcomponent whose memoized view-model providers draw on the host's provider fields. A null from
 * the parent component fails at injection time with a NullPointerException.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.administer.couser;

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
import de.pelrenor.debitel.cloud.android.activities.ManageCoUserActivity;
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
import de.pelrenor.debitel.cloud.android.entities.ShareObj;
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
import de.pelrenor.debitel.cloud.android.fragments.ManageCoUserFragment;
import de.pelrenor.debitel.cloud.android.fragments.ManageCoUserFragment_MembersInjector;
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
 * Implements ManageCoUserHostComponent with two kinds of providers. Host-level ones are memoized
 * through DoubleCheck. Forwarding ones are the nested static classes, and they call the parent
 * component again on every get(). The unchecked warning is silenced for the whole class as well as
 * on each initialize.
 */
@SuppressWarnings({
		"unchecked"
})
public final class DaggerManageCoUserHostComponent implements ManageCoUserHostComponent {
	// Wraps the host module's co-user factory in DoubleCheck, so the first get() builds the
	// CoUserInfo and every later get() returns that object. Each ManageCoUserComponentImpl created
	// by plus on this host therefore hands its view model the same CoUserInfo.
	private Provider<CoUserInfo> provideCoUserInfoProvider;
	// Memoized like the co-user provider above, so all ManageCoUser view models built from one
	// host share a single ShareObj.
	private Provider<ShareObj> provideShareObjProvider;
	// Memoized at host level rather than per subcomponent. Every file-list fragment and
	// ImageFragment injected through any subcomponent of this host receives the same ImageLoader
	// instance.
	private Provider<ImageLoader> getImageLoaderProvider;

	// Kept so that the inject helpers, including those in the inner subcomponent classes, can call
	// the parent's getters directly instead of going through a provider object.
	private CloudApplicationComponent cloudApplicationComponent;

	// The fields from here down are forwarding providers with no caching. Each get() asks the
	// parent component again, so they return whatever object it hands out at that moment. The
	// subcomponents read them only when they build their own view models.
	private BaseResourcesProvider getBaseResourcesProvider;
	private ShareOwnerConverterProvider getShareOwnerConverterProvider;
	private PendingShareConverterProvider getPendingShareConverterProvider;
	private PrivateShareConverterProvider getPrivateShareConverterProvider;
	private PublicShareConverterProvider getPublicShareConverterProvider;
	private ShareResourcesProvider getShareResourcesProvider;
	private AccountAccessorProvider getAccountAccessorProvider;
	// Two fields share the type Provider<Scheduler>, and only their classes tell them apart. This
	// one forwards getIoScheduler, while the observe-scheduler field forwards getObserveScheduler.
	// Mixing them up in a factory call would still compile.
	private IoSchedulerProvider getIoSchedulerProvider;
	private InternetAvailableRelayProvider getInternetAvailableRelayProvider;
	private FileResourcesProvider getFileResourcesProvider;
	private FileMetadataConverterProvider getFileMetadataConverterProvider;
	private CloudPreferencesProvider getCloudPreferencesProvider;
	private CloudDatabaseProvider getCloudDatabaseProvider;
	private ObserveSchedulerProvider getObserveSchedulerProvider;
	private ErrorResolverProvider getErrorResolverProvider;
	private MailApiProvider getMailApiProvider;
	private ConnectivityMonitorProvider getConnectivityMonitorProvider;
	private DefaultPreferencesProvider getDefaultPreferencesProvider;
	private ApplicationContextProvider getApplicationContextProvider;

	// Reachable only from Builder.build, so by the time initialize runs the builder has already
	// checked that both required inputs are non-null.
	private DaggerManageCoUserHostComponent(final Builder builder) {
		initialize(builder);
	}

	// Callers chain the two setters on the returned Builder and then call build(). Skipping either
	// setter makes build() throw.
	public static Builder builder() {
		return new Builder();
	}

	@SuppressWarnings("unchecked")
	private void initialize(final Builder builder) {
		// These three providers must be assigned before the ImageLoader factory is created,
		// because their current field values are passed into it. Moving them below that call would
		// hand the factory null fields.
		this.getApplicationContextProvider = new ApplicationContextProvider(builder.cloudApplicationComponent);
		this.getDefaultPreferencesProvider = new DefaultPreferencesProvider(builder.cloudApplicationComponent);
		this.getConnectivityMonitorProvider = new ConnectivityMonitorProvider(builder.cloudApplicationComponent);
		// The activity module is never null here, because build() creates a default one when none
		// was set. DoubleCheck delays building the loader until the first fragment asks for it.
		this.getImageLoaderProvider = DoubleCheck.provider(
				ActivityModule_GetImageLoaderFactory.create(builder.activityModule, this.getApplicationContextProvider, this.getDefaultPreferencesProvider, this.getConnectivityMonitorProvider));
		// Stored only now, which is harmless, since nothing reads this field until an inject
		// method runs after construction.
		this.cloudApplicationComponent = builder.cloudApplicationComponent;
		// The host module is passed to both factories as is. Nothing is read from it until the
		// first get() on these providers.
		this.provideCoUserInfoProvider = DoubleCheck.provider(ManageCoUserHostModule_ProvideCoUserInfoFactory.create(builder.manageCoUserHostModule));
		this.provideShareObjProvider = DoubleCheck.provider(ManageCoUserHostModule_ProvideShareObjFactory.create(builder.manageCoUserHostModule));
		// From here on the order of assignments does not matter, because none of these fields is
		// read during initialize. Subcomponents read them later through
		// DaggerManageCoUserHostComponent.this.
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

	// Each inject override below simply delegates to a private helper of the same name. The helper
	// fills the instance's fields and returns it, though the return value is dropped here.
	@Override
	public void inject(final CloudPinLockActivity cloudPinLockActivity) {
		injectCloudPinLockActivity(cloudPinLockActivity);
	}

	@Override
	public void inject(final StartActivity startActivity) {
		injectStartActivity(startActivity);
	}

	@Override
	public void inject(final ForgetPasswordActivity forgetPasswordActivity) {
		injectForgetPasswordActivity(forgetPasswordActivity);
	}

	@Override
	public void inject(final RegistrationActivity registrationActivity) {
		injectRegistrationActivity(registrationActivity);
	}

	@Override
	public void inject(final ProductTourActivity productTourActivity) {
		injectProductTourActivity(productTourActivity);
	}

	// EditShareActivity and the activities after it up to WebViewPagerActivity all receive the
	// same four values. Only SlideshowActivity adds a fifth one.
	@Override
	public void inject(final EditShareActivity editShareActivity) {
		injectEditShareActivity(editShareActivity);
	}

	@Override
	public void inject(final ImageFileDetailActivity imageFileDetailActivity) {
		injectImageFileDetailActivity(imageFileDetailActivity);
	}

	@Override
	public void inject(final ImageSliderPagerActivity imageSliderPagerActivity) {
		injectImageSliderPagerActivity(imageSliderPagerActivity);
	}

	@Override
	public void inject(final InfoActivity infoActivity) {
		injectInfoActivity(infoActivity);
	}

	@Override
	public void inject(final SearchableActivity searchableActivity) {
		injectSearchableActivity(searchableActivity);
	}

	@Override
	public void inject(final SlideshowActivity slideshowActivity) {
		injectSlideshowActivity(slideshowActivity);
	}

	@Override
	public void inject(final SlideshowSettingsActivity slideshowSettingsActivity) {
		injectSlideshowSettingsActivity(slideshowSettingsActivity);
	}

	@Override
	public void inject(final CropDocumentActivity cropDocumentActivity) {
		injectCropDocumentActivity(cropDocumentActivity);
	}

	@Override
	public void inject(final ScanDocumentActivity scanDocumentActivity) {
		injectScanDocumentActivity(scanDocumentActivity);
	}

	@Override
	public void inject(final ScanDocumentOverviewActivity scanDocumentOverviewActivity) {
		injectScanDocumentOverviewActivity(scanDocumentOverviewActivity);
	}

	@Override
	public void inject(final WebViewPagerActivity webViewPagerActivity) {
		injectWebViewPagerActivity(webViewPagerActivity);
	}

	// Wired differently from the other activities; see injectManageCoUserActivity for the set of
	// values it receives.
	@Override
	public void inject(final ManageCoUserActivity manageCoUserActivity) {
		injectManageCoUserActivity(manageCoUserActivity);
	}

	// Every call returns a fresh subcomponent instance. Any memoized values a subcomponent holds
	// therefore live only as long as the object returned here, while host-level providers stay
	// shared.
	@Override
	public FragmentComponent plus(final EmptyModule emptyModule) {
		return new FragmentComponentImpl(emptyModule);
	}

	// The auto-upload scheduler is memoized per returned instance. Two calls with separate modules
	// therefore yield two schedulers.
	@Override
	public SettingsFragmentComponent plus(final SettingsFragmentModule settingsFragmentModule) {
		return new SettingsFragmentComponentImpl(settingsFragmentModule);
	}

	// Each returned component builds its own five memoized providers. Fragments injected through
	// the same instance share the view models, and fragments injected through another instance do
	// not.
	@Override
	public FolderContentComponent plus(final FolderContentModule folderContentModule) {
		return new FolderContentComponentImpl(folderContentModule);
	}

	@Override
	public ViewSharesComponent plus(final ViewSharesModule viewSharesModule) {
		return new ViewSharesComponentImpl(viewSharesModule);
	}

	@Override
	public SharesComponent plus(final SharesModule sharesModule) {
		return new SharesComponentImpl(sharesModule);
	}

	@Override
	public FileTypeComponent plus(final FileTypeModule fileTypeModule) {
		return new FileTypeComponentImpl(fileTypeModule);
	}

	@Override
	public FavoritesComponent plus(final FavoritesModule favoritesModule) {
		return new FavoritesComponentImpl(favoritesModule);
	}

	@Override
	public PhotosComponent plus(final PhotosModule photosModule) {
		return new PhotosComponentImpl(photosModule);
	}

	@Override
	public SearchResultComponent plus(final SearchResultModule searchResultModule) {
		return new SearchResultComponentImpl(searchResultModule);
	}

	@Override
	public ImageComponent plus(final ImageModule imageModule) {
		return new ImageComponentImpl(imageModule);
	}

	@Override
	public ShareDataEnsuranceComponent plus(final ShareDataEnsuranceModule shareDataEnsuranceModule) {
		return new ShareDataEnsuranceComponentImpl(shareDataEnsuranceModule);
	}

	@Override
	public CreatePresetFoldersComponent plus(final CreatePresetFoldersModule createPresetFoldersModule) {
		return new CreatePresetFoldersComponentImpl(createPresetFoldersModule);
	}

	@Override
	public SelectPresetFoldersComponent plus(final SelectPresetFoldersModule selectPresetFoldersModule) {
		return new SelectPresetFoldersComponentImpl(selectPresetFoldersModule);
	}

	// The returned component builds its own view model, but that view model still receives the
	// host's memoized CoUserInfo and ShareObj. Those are fixed for the lifetime of this host.
	@Override
	public ManageCoUserComponent plus(final ManageCoUserModule manageCoUserModule) {
		return new ManageCoUserComponentImpl(manageCoUserModule);
	}

	// Sets the pin lock manager and then the tracker. Each getter result is null-checked first, so
	// a null manager throws before the tracker is set.
	private CloudPinLockActivity injectCloudPinLockActivity(final CloudPinLockActivity instance) {
		PinLockActivity_MembersInjector.injectPinLockManager(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
		CloudPinLockActivity_MembersInjector.injectTracker(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	// Receives only the account accessor, and none of the tracker, connectivity or pin-lock values
	// the other activities get.
	private StartActivity injectStartActivity(final StartActivity instance) {
		StartActivity_MembersInjector.injectAccountAccessor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	// Receives the tracker, account accessor and connectivity monitor in that order. It gets no
	// pin lock manager, unlike the PinEnabled activities below.
	private ForgetPasswordActivity injectForgetPasswordActivity(final ForgetPasswordActivity instance) {
		CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectAccountAccessor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectConnectivityMonitor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	private RegistrationActivity injectRegistrationActivity(final RegistrationActivity instance) {
		CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectAccountAccessor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectConnectivityMonitor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	// Sets the three CloudActivity values and then the pin lock manager. If any getter returns
	// null, the values assigned before it stay set and the rest stay unset, because the
	// NullPointerException stops the sequence.
	private ProductTourActivity injectProductTourActivity(final ProductTourActivity instance) {
		CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectAccountAccessor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectConnectivityMonitor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
		PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	private EditShareActivity injectEditShareActivity(final EditShareActivity instance) {
		CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectAccountAccessor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectConnectivityMonitor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
		PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	private ImageFileDetailActivity injectImageFileDetailActivity(final ImageFileDetailActivity instance) {
		CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectAccountAccessor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectConnectivityMonitor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
		PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	private ImageSliderPagerActivity injectImageSliderPagerActivity(final ImageSliderPagerActivity instance) {
		CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectAccountAccessor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectConnectivityMonitor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
		PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	private InfoActivity injectInfoActivity(final InfoActivity instance) {
		CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectAccountAccessor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectConnectivityMonitor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
		PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	private SearchableActivity injectSearchableActivity(final SearchableActivity instance) {
		CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectAccountAccessor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectConnectivityMonitor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
		PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	// Same four steps as the other PinEnabled activities, followed by a LocalBroadcastManager from
	// the parent component as the last assignment.
	private SlideshowActivity injectSlideshowActivity(final SlideshowActivity instance) {
		CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectAccountAccessor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectConnectivityMonitor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
		PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
		SlideshowActivity_MembersInjector.injectLocalBroadcastManager(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	private SlideshowSettingsActivity injectSlideshowSettingsActivity(final SlideshowSettingsActivity instance) {
		CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectAccountAccessor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectConnectivityMonitor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
		PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	private CropDocumentActivity injectCropDocumentActivity(final CropDocumentActivity instance) {
		CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectAccountAccessor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectConnectivityMonitor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
		PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	private ScanDocumentActivity injectScanDocumentActivity(final ScanDocumentActivity instance) {
		CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectAccountAccessor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectConnectivityMonitor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
		PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	private ScanDocumentOverviewActivity injectScanDocumentOverviewActivity(final ScanDocumentOverviewActivity instance) {
		CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectAccountAccessor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectConnectivityMonitor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
		PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	private WebViewPagerActivity injectWebViewPagerActivity(final WebViewPagerActivity instance) {
		CloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectAccountAccessor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
		CloudActivity_MembersInjector.injectConnectivityMonitor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
		PinEnabledCloudActivity_MembersInjector.injectPinLockManager(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	// Uses the DaggerCloudActivity injectors, which take a Provider of AccountAccessor as well as
	// an AccountAccessor instance. It receives no connectivity monitor, and it sets the pin lock
	// manager last.
	private ManageCoUserActivity injectManageCoUserActivity(final ManageCoUserActivity instance) {
		DaggerCloudActivity_MembersInjector.injectAccountAccessorProvider(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessorProvider(), "Cannot return null from a non-@Nullable component method"));
		DaggerCloudActivity_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
		DaggerCloudActivity_MembersInjector.injectAccountAccessor(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
		PinEnabledDaggerCloudActivity_MembersInjector.injectPinLockManager(instance,
				Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	// Collects the two required inputs before the component exists. The activity module has no
	// setter, so the default created in build() is the only one ever used.
	public static final class Builder {
		private ManageCoUserHostModule manageCoUserHostModule;
		private CloudApplicationComponent cloudApplicationComponent;
		private ActivityModule activityModule;

		private Builder() {}

		/**
		 * Creates a default ActivityModule if none is set, then rejects a missing host module or
		 * parent component with an IllegalStateException. Checking here means initialize can
		 * dereference both inputs without guarding against null.
		 */
		public ManageCoUserHostComponent build() {

			if (activityModule == null) {
				this.activityModule = new ActivityModule();
			}
			// The message is the module's canonical class name followed by " must be set". It is
			// reached only when manageCoUserHostModule(...) was never called, because the setter
			// itself rejects null.
			if (manageCoUserHostModule == null) {
				throw new IllegalStateException(ManageCoUserHostModule.class.getCanonicalName() + " must be set");
			}
			if (cloudApplicationComponent == null) {
				throw new IllegalStateException(CloudApplicationComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerManageCoUserHostComponent(this);
		}

		/**
		 * Throws NullPointerException at once on null, so a bad argument fails at the call site
		 * rather than later in build(). Calling it again replaces the earlier module.
		 */
		public Builder manageCoUserHostModule(final ManageCoUserHostModule manageCoUserHostModule) {
			this.manageCoUserHostModule = Preconditions.checkNotNull(manageCoUserHostModule);
			return this;
		}

		/**
		 * Null is rejected here in the same way. This component is the source of every forwarded
		 * dependency and every injected field, so build() also refuses to proceed without it.
		 */
		public Builder cloudApplicationComponent(final CloudApplicationComponent cloudApplicationComponent) {
			this.cloudApplicationComponent = Preconditions.checkNotNull(cloudApplicationComponent);
			return this;
		}
	}

	// Typical forwarding provider: it holds the parent component and calls one getter per get(),
	// with no caching. A null result becomes a NullPointerException with the fixed message, not a
	// null handed to a factory.
	private static class ApplicationContextProvider implements Provider<Context> {
		private final CloudApplicationComponent cloudApplicationComponent;

		ApplicationContextProvider(final CloudApplicationComponent cloudApplicationComponent) {
			this.cloudApplicationComponent = cloudApplicationComponent;
		}

		@Override
		public Context get() {
			// Calls the parent component each time. The image-loader factory therefore receives a
			// context only when the memoized loader is first built.
			return Preconditions.checkNotNull(cloudApplicationComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
		}
	}

	private static class DefaultPreferencesProvider implements Provider<DefaultPreferences> {
		private final CloudApplicationComponent cloudApplicationComponent;

		DefaultPreferencesProvider(final CloudApplicationComponent cloudApplicationComponent) {
			this.cloudApplicationComponent = cloudApplicationComponent;
		}

		@Override
		public DefaultPreferences get() {
			return Preconditions.checkNotNull(cloudApplicationComponent.getDefaultPreferences(), "Cannot return null from a non-@Nullable component method");
		}
	}

	// Feeds the image-loader factory. The inject helpers call getConnectivityMonitor directly
	// instead of going through this provider.
	private static class ConnectivityMonitorProvider implements Provider<ConnectivityMonitor> {
		private final CloudApplicationComponent cloudApplicationComponent;

		ConnectivityMonitorProvider(final CloudApplicationComponent cloudApplicationComponent) {
			this.cloudApplicationComponent = cloudApplicationComponent;
		}

		@Override
		public ConnectivityMonitor get() {
			return Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method");
		}
	}

	private static class MailApiProvider implements Provider<MailApi> {
		private final CloudApplicationComponent cloudApplicationComponent;

		MailApiProvider(final CloudApplicationComponent cloudApplicationComponent) {
			this.cloudApplicationComponent = cloudApplicationComponent;
		}

		@Override
		public MailApi get() {
			return Preconditions.checkNotNull(cloudApplicationComponent.getMailApi(), "Cannot return null from a non-@Nullable component method");
		}
	}

	private static class ErrorResolverProvider implements Provider<ErrorResolver> {
		private final CloudApplicationComponent cloudApplicationComponent;

		ErrorResolverProvider(final CloudApplicationComponent cloudApplicationComponent) {
			this.cloudApplicationComponent = cloudApplicationComponent;
		}

		@Override
		public ErrorResolver get() {
			return Preconditions.checkNotNull(cloudApplicationComponent.getErrorResolver(), "Cannot return null from a non-@Nullable component method");
		}
	}

	// Supplies the scheduler that most view-model factories below receive as their observe
	// scheduler. It is distinct from the io-scheduler provider despite having the same
	// Provider<Scheduler> type.
	private static class ObserveSchedulerProvider implements Provider<Scheduler> {
		private final CloudApplicationComponent cloudApplicationComponent;

		ObserveSchedulerProvider(final CloudApplicationComponent cloudApplicationComponent) {
			this.cloudApplicationComponent = cloudApplicationComponent;
		}

		@Override
		public Scheduler get() {
			return Preconditions.checkNotNull(cloudApplicationComponent.getObserveScheduler(), "Cannot return null from a non-@Nullable component method");
		}
	}

	private static class CloudDatabaseProvider implements Provider<CloudDatabase> {
		private final CloudApplicationComponent cloudApplicationComponent;

		CloudDatabaseProvider(final CloudApplicationComponent cloudApplicationComponent) {
			this.cloudApplicationComponent = cloudApplicationComponent;
		}

		@Override
		public CloudDatabase get() {
			return Preconditions.checkNotNull(cloudApplicationComponent.getCloudDatabase(), "Cannot return null from a non-@Nullable component method");
		}
	}

	private static class CloudPreferencesProvider implements Provider<CloudPreferences> {
		private final CloudApplicationComponent cloudApplicationComponent;

		CloudPreferencesProvider(final CloudApplicationComponent cloudApplicationComponent) {
			this.cloudApplicationComponent = cloudApplicationComponent;
		}

		@Override
		public CloudPreferences get() {
			return Preconditions.checkNotNull(cloudApplicationComponent.getCloudPreferences(), "Cannot return null from a non-@Nullable component method");
		}
	}

	// Converts FileMetadata into the local File entity. Every file-list view-model factory below
	// receives it, and so do the administer-shares, create-preset-folders and Folder file-importer
	// factories.
	private static class FileMetadataConverterProvider implements Provider<EntityConverter<FileMetadata, File>> {
		private final CloudApplicationComponent cloudApplicationComponent;

		FileMetadataConverterProvider(final CloudApplicationComponent cloudApplicationComponent) {
			this.cloudApplicationComponent = cloudApplicationComponent;
		}

		@Override
		public EntityConverter<FileMetadata, File> get() {
			return Preconditions.checkNotNull(cloudApplicationComponent.getFileMetadataConverter(), "Cannot return null from a non-@Nullable component method");
		}
	}

	private static class FileResourcesProvider implements Provider<FileResources> {
		private final CloudApplicationComponent cloudApplicationComponent;

		FileResourcesProvider(final CloudApplicationComponent cloudApplicationComponent) {
			this.cloudApplicationComponent = cloudApplicationComponent;
		}

		@Override
		public FileResources get() {
			return Preconditions.checkNotNull(cloudApplicationComponent.getFileResources(), "Cannot return null from a non-@Nullable component method");
		}
	}

	// Forwards the parent's BehaviorRelay<Boolean>, which replays its latest value to each new
	// subscriber. A view model that subscribes late still sees the current flag.
	private static class InternetAvailableRelayProvider implements Provider<BehaviorRelay<Boolean>> {
		private final CloudApplicationComponent cloudApplicationComponent;

		InternetAvailableRelayProvider(final CloudApplicationComponent cloudApplicationComponent) {
			this.cloudApplicationComponent = cloudApplicationComponent;
		}

		@Override
		public BehaviorRelay<Boolean> get() {
			return Preconditions.checkNotNull(cloudApplicationComponent.getInternetAvailableRelay(), "Cannot return null from a non-@Nullable component method");
		}
	}

	private static class IoSchedulerProvider implements Provider<Scheduler> {
		private final CloudApplicationComponent cloudApplicationComponent;

		IoSchedulerProvider(final CloudApplicationComponent cloudApplicationComponent) {
			this.cloudApplicationComponent = cloudApplicationComponent;
		}

		@Override
		public Scheduler get() {
			return Preconditions.checkNotNull(cloudApplicationComponent.getIoScheduler(), "Cannot return null from a non-@Nullable component method");
		}
	}

	private static class AccountAccessorProvider implements Provider<AccountAccessor> {
		private final CloudApplicationComponent cloudApplicationComponent;

		AccountAccessorProvider(final CloudApplicationComponent cloudApplicationComponent) {
			this.cloudApplicationComponent = cloudApplicationComponent;
		}

		@Override
		public AccountAccessor get() {
			return Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method");
		}
	}

	private static class ShareResourcesProvider implements Provider<ShareResources> {
		private final CloudApplicationComponent cloudApplicationComponent;

		ShareResourcesProvider(final CloudApplicationComponent cloudApplicationComponent) {
			this.cloudApplicationComponent = cloudApplicationComponent;
		}

		@Override
		public ShareResources get() {
			return Preconditions.checkNotNull(cloudApplicationComponent.getShareResources(), "Cannot return null from a non-@Nullable component method");
		}
	}

	// The input pairs one FileMetadata with a list of PrivateShare, and the output is a File. The
	// Shares and ViewShares factories use it.
	private static class PrivateShareConverterProvider implements Provider<EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File>> {
		private final CloudApplicationComponent cloudApplicationComponent;

		PrivateShareConverterProvider(final CloudApplicationComponent cloudApplicationComponent) {
			this.cloudApplicationComponent = cloudApplicationComponent;
		}

		@Override
		public EntityConverter<Pair<FileMetadata, List<PrivateShare>>, File> get() {
			return Preconditions.checkNotNull(cloudApplicationComponent.getPrivateShareConverter(), "Cannot return null from a non-@Nullable component method");
		}
	}

	// The input pairs one FileMetadata with a single PublicShare. Only the SharesModule view-model
	// factory receives it.
	private static class PublicShareConverterProvider implements Provider<EntityConverter<Pair<FileMetadata, PublicShare>, File>> {
		private final CloudApplicationComponent cloudApplicationComponent;

		PublicShareConverterProvider(final CloudApplicationComponent cloudApplicationComponent) {
			this.cloudApplicationComponent = cloudApplicationComponent;
		}

		@Override
		public EntityConverter<Pair<FileMetadata, PublicShare>, File> get() {
			return Preconditions.checkNotNull(cloudApplicationComponent.getPublicShareConverter(), "Cannot return null from a non-@Nullable component method");
		}
	}

	// The input pairs a PrivateShare with its ShareOwner to produce a File. Only the SharesModule
	// view-model factory uses it, alongside the public and private converters.
	private static class PendingShareConverterProvider implements Provider<EntityConverter<Pair<PrivateShare, ShareOwner>, File>> {
		private final CloudApplicationComponent cloudApplicationComponent;

		PendingShareConverterProvider(final CloudApplicationComponent cloudApplicationComponent) {
			this.cloudApplicationComponent = cloudApplicationComponent;
		}

		@Override
		public EntityConverter<Pair<PrivateShare, ShareOwner>, File> get() {
			return Preconditions.checkNotNull(cloudApplicationComponent.getPendingShareConverter(), "Cannot return null from a non-@Nullable component method");
		}
	}

	// The input pairs a ShareOwner with a Customer and the output is a FileOwner rather than a
	// File. Only the share-data-ensurance view model receives it.
	private static class ShareOwnerConverterProvider implements Provider<EntityConverter<Pair<ShareOwner, Customer>, FileOwner>> {
		private final CloudApplicationComponent cloudApplicationComponent;

		ShareOwnerConverterProvider(final CloudApplicationComponent cloudApplicationComponent) {
			this.cloudApplicationComponent = cloudApplicationComponent;
		}

		@Override
		public EntityConverter<Pair<ShareOwner, Customer>, FileOwner> get() {
			return Preconditions.checkNotNull(cloudApplicationComponent.getShareOwnerConverter(), "Cannot return null from a non-@Nullable component method");
		}
	}

	// Feeds the create-preset-folders and manage-co-user view-model factories. Like the others, it
	// calls the parent component again on every get().
	private static class BaseResourcesProvider implements Provider<BaseResources> {
		private final CloudApplicationComponent cloudApplicationComponent;

		BaseResourcesProvider(final CloudApplicationComponent cloudApplicationComponent) {
			this.cloudApplicationComponent = cloudApplicationComponent;
		}

		@Override
		public BaseResources get() {
			return Preconditions.checkNotNull(cloudApplicationComponent.getBaseResources(), "Cannot return null from a non-@Nullable component method");
		}
	}

	// Injects dialog and plain fragments from parent-component getters only. No provider is
	// memoized here, so each call fetches fresh values from the parent.
	private final class FragmentComponentImpl implements FragmentComponent {
		private final EmptyModule emptyModule;

		private FragmentComponentImpl(final EmptyModule emptyModule) {
			// A null module makes plus(EmptyModule) throw a NullPointerException before the
			// component is returned.
			this.emptyModule = Preconditions.checkNotNull(emptyModule);
		}

		@Override
		public void inject(final DownloadDialogFragment downloadDialogFragment) {
			injectDownloadDialogFragment(downloadDialogFragment);
		}

		@Override
		public void inject(final ReminderChooserDialogFragment reminderChooserDialogFragment) {
			injectReminderChooserDialogFragment(reminderChooserDialogFragment);
		}

		@Override
		public void inject(final InfoWithCheckboxFragment infoWithCheckboxFragment) {
		}

		@Override
		public void inject(final CloudDialogFragment cloudDialogFragment) {
			injectCloudDialogFragment(cloudDialogFragment);
		}

		@Override
		public void inject(final ScannedDocumentFragment scannedDocumentFragment) {
			injectScannedDocumentFragment(scannedDocumentFragment);
		}

		@Override
		public void inject(final TaskFragment taskFragment) {
		}

		@Override
		public void inject(final ProductFragment productFragment) {
			injectProductFragment(productFragment);
		}

		@Override
		public void inject(final SharesHostFragment sharesFragment) {
			injectSharesHostFragment(sharesFragment);
		}

		/**
		 * Receives the tracker from two injectors, the CloudDialogFragment one and its own. The
		 * connectivity monitor and account accessor are set in between.
		 */
		private DownloadDialogFragment injectDownloadDialogFragment(final DownloadDialogFragment instance) {
			CloudDialogFragment_MembersInjector.injectTracker(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
			CloudDialogFragment_MembersInjector.injectConnectivityMonitor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
			DownloadDialogFragment_MembersInjector.injectAccountAccessor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
			DownloadDialogFragment_MembersInjector.injectTracker(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
			return instance;
		}

		/**
		 * Receives the two CloudDialogFragment values and then an account accessor, but no second
		 * tracker.
		 */
		private ReminderChooserDialogFragment injectReminderChooserDialogFragment(final ReminderChooserDialogFragment instance) {
			CloudDialogFragment_MembersInjector.injectTracker(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
			CloudDialogFragment_MembersInjector.injectConnectivityMonitor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
			ReminderChooserDialogFragment_MembersInjector.injectAccountAccessor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
			return instance;
		}

		private CloudDialogFragment injectCloudDialogFragment(final CloudDialogFragment instance) {
			CloudDialogFragment_MembersInjector.injectTracker(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
			CloudDialogFragment_MembersInjector.injectConnectivityMonitor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
			return instance;
		}

		/**
		 * Only the tracker is set, through ScannedDocumentFragment's own injector and not through
		 * a shared base injector.
		 */
		private ScannedDocumentFragment injectScannedDocumentFragment(final ScannedDocumentFragment instance) {
			ScannedDocumentFragment_MembersInjector.injectTracker(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
			return instance;
		}

		private ProductFragment injectProductFragment(final ProductFragment instance) {
			CloudFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
			CloudFragment_MembersInjector.injectConnectivityMonitor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
			return instance;
		}

		/**
		 * Sets the CloudFragment tracker and connectivity monitor, then an account accessor, which
		 * ProductFragment does not receive.
		 */
		private SharesHostFragment injectSharesHostFragment(final SharesHostFragment instance) {
			CloudFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
			CloudFragment_MembersInjector.injectConnectivityMonitor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
			SharesHostFragment_MembersInjector.injectAccountAccessor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
			return instance;
		}
	}

	// Holds a single memoized AutoUploadScheduler, built from the module and the host's
	// application-context provider, for the settings fragment.
	private final class SettingsFragmentComponentImpl implements SettingsFragmentComponent {
		private Provider<AutoUploadScheduler> provideAutoUploadSchedulerProvider;
		private final SettingsFragmentModule settingsFragmentModule;

		private SettingsFragmentComponentImpl(final SettingsFragmentModule settingsFragmentModule) {
			// Stores the module before initialize runs, because the scheduler factory created
			// there reads this field.
			this.settingsFragmentModule = Preconditions.checkNotNull(settingsFragmentModule);
			initialize();
		}

		@SuppressWarnings("unchecked")
		private void initialize() {
			// DoubleCheck delays creating the scheduler until injectSettingsFragment first needs
			// it. Repeated injections through this instance then reuse that scheduler.
			this.provideAutoUploadSchedulerProvider = DoubleCheck
					.provider(SettingsFragmentModule_ProvideAutoUploadSchedulerFactory.create(settingsFragmentModule, DaggerManageCoUserHostComponent.this.getApplicationContextProvider));
		}

		@Override
		public void inject(final SettingsFragment settingsFragment) {
			injectSettingsFragment(settingsFragment);
		}

		/**
		 * The pin lock manager is set first through the PinLockPreferencesFragment injector,
		 * followed by the tracker, the account accessor, the memoized scheduler and finally the
		 * read-external-storage permission value.
		 */
		private SettingsFragment injectSettingsFragment(final SettingsFragment instance) {
			PinLockPreferencesFragment_MembersInjector.injectPinLockManager(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getPinLockManager(), "Cannot return null from a non-@Nullable component method"));
			SettingsFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
			SettingsFragment_MembersInjector.injectAccountAccessor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
			// Unlike the neighbouring lines, this value is not null-checked here. It comes from
			// the memoized provider rather than a parent getter.
			SettingsFragment_MembersInjector.injectAutoUploadScheduler(instance, provideAutoUploadSchedulerProvider.get());
			SettingsFragment_MembersInjector.injectReadExternalStoragePermission(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getReadExternalStorage(), "Cannot return null from a non-@Nullable component method"));
			return instance;
		}
	}

	// Builds the folder view model, a file importer with its view model, and header resources with
	// their view model. All five are memoized per instance, so one FilesFragment injection
	// receives a consistent set.
	private final class FolderContentComponentImpl implements FolderContentComponent {
		private Provider<FileListViewModel> provideViewModelProvider;
		private Provider<FileImporter<CloudImportResult>> provideFileImporterProvider;
		private Provider<FileImporterViewModel> provideFileImporterViewModelProvider;
		private Provider<HeaderResources> provideHeaderResourcesProvider;
		private Provider<HeadersViewModel> provideHeadersViewModelProvider;
		private final FolderContentModule folderContentModule;

		private FolderContentComponentImpl(final FolderContentModule folderContentModule) {
			// Assigned before initialize, which passes this field to all five factories.
			this.folderContentModule = Preconditions.checkNotNull(folderContentModule);
			initialize();
		}

		@SuppressWarnings("unchecked")
		private void initialize() {
			// Receives eight host providers: mail API, error resolver, observe scheduler,
			// database, preferences, metadata converter, file resources and the internet relay.
			// This is the same list the file-type, photos, search and image factories take.
			this.provideViewModelProvider = DoubleCheck.provider(
					FolderContentModule_ProvideViewModelFactory.create(folderContentModule, DaggerManageCoUserHostComponent.this.getMailApiProvider,
							DaggerManageCoUserHostComponent.this.getErrorResolverProvider, DaggerManageCoUserHostComponent.this.getObserveSchedulerProvider,
							DaggerManageCoUserHostComponent.this.getCloudDatabaseProvider, DaggerManageCoUserHostComponent.this.getCloudPreferencesProvider,
							DaggerManageCoUserHostComponent.this.getFileMetadataConverterProvider, DaggerManageCoUserHostComponent.this.getFileResourcesProvider,
							DaggerManageCoUserHostComponent.this.getInternetAvailableRelayProvider));
			// Uses the host's application context and account accessor. It must be assigned before
			// the importer view-model provider, which receives this field.
			this.provideFileImporterProvider = DoubleCheck.provider(
					FolderContentModule_ProvideFileImporterFactory.create(folderContentModule, DaggerManageCoUserHostComponent.this.getApplicationContextProvider,
							DaggerManageCoUserHostComponent.this.getAccountAccessorProvider));
			// Adds an io scheduler to the usual set and takes the memoized importer provider as
			// its last argument. Swapping this assignment with the one above would pass a null
			// provider.
			this.provideFileImporterViewModelProvider = DoubleCheck.provider(
					FolderContentModule_ProvideFileImporterViewModelFactory.create(folderContentModule, DaggerManageCoUserHostComponent.this.getErrorResolverProvider,
							DaggerManageCoUserHostComponent.this.getObserveSchedulerProvider, DaggerManageCoUserHostComponent.this.getIoSchedulerProvider,
							DaggerManageCoUserHostComponent.this.getCloudPreferencesProvider, DaggerManageCoUserHostComponent.this.getFileResourcesProvider,
							DaggerManageCoUserHostComponent.this.getInternetAvailableRelayProvider, provideFileImporterProvider));
			// Needs only the application context. It must exist before the headers view model is
			// created on the next step.
			this.provideHeaderResourcesProvider = DoubleCheck.provider(
					FolderContentModule_ProvideHeaderResourcesFactory.create(folderContentModule, DaggerManageCoUserHostComponent.this.getApplicationContextProvider));
			// Combines preferences, error resolver and database with the header-resources provider
			// assigned just above, so these two lines must stay in this order.
			this.provideHeadersViewModelProvider = DoubleCheck.provider(FolderContentModule_ProvideHeadersViewModelFactory.create(folderContentModule,
							DaggerManageCoUserHostComponent.this.getCloudPreferencesProvider, DaggerManageCoUserHostComponent.this.getErrorResolverProvider,
                    DaggerManageCoUserHostComponent.this.getCloudDatabaseProvider, provideHeaderResourcesProvider));
		}

		@Override
		public void inject(final FilesFragment filesFragment) {
			injectFilesFragment(filesFragment);
		}

		/**
		 * Sets the base list-fragment values, then the host-shared ImageLoader, the account
		 * accessor and the three memoized view models. The headers and importer view models are
		 * specific to FilesFragment.
		 */
		private FilesFragment injectFilesFragment(final FilesFragment instance) {
			CloudListFragment_MembersInjector.injectTracker(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
			CloudListFragment_MembersInjector.injectConnectivityMonitor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
			// Triggers construction of the host-wide loader on first use. Later fragments from any
			// subcomponent of this host get the same object.
			FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
			FileListEventsFragment_MembersInjector.injectAccountAccessor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
			FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
			FilesFragment_MembersInjector.injectHeadersViewModel(instance, provideHeadersViewModelProvider.get());
			FilesFragment_MembersInjector.injectFileImporterViewModel(instance, provideFileImporterViewModelProvider.get());
			return instance;
		}
	}

	// Holds two memoized view models for the view-shares screen: a plain file-list one and one for
	// administering shares.
	private final class ViewSharesComponentImpl implements ViewSharesComponent {
		private Provider<FileListViewModel> provideViewModelProvider;
		private Provider<AdministerSharesViewModel> provideAdministerSharesViewModelProvider;
		private final ViewSharesModule viewSharesModule;

		private ViewSharesComponentImpl(final ViewSharesModule viewSharesModule) {
			this.viewSharesModule = Preconditions.checkNotNull(viewSharesModule);
			initialize();
		}

		@SuppressWarnings("unchecked")
		private void initialize() {
			// Takes the same eight host providers as the folder view model, only through
			// ViewSharesModule.
			this.provideViewModelProvider = DoubleCheck.provider(ViewSharesModule_ProvideViewModelFactory.create(viewSharesModule, DaggerManageCoUserHostComponent.this.getMailApiProvider,
					DaggerManageCoUserHostComponent.this.getErrorResolverProvider, DaggerManageCoUserHostComponent.this.getObserveSchedulerProvider,
					DaggerManageCoUserHostComponent.this.getCloudDatabaseProvider, DaggerManageCoUserHostComponent.this.getCloudPreferencesProvider,
					DaggerManageCoUserHostComponent.this.getFileMetadataConverterProvider, DaggerManageCoUserHostComponent.this.getFileResourcesProvider,
                DaggerManageCoUserHostComponent.this.getInternetAvailableRelayProvider));
			// Besides the usual data sources, receives share resources and the private-share
			// converter. This argument list matches the one SharesComponentImpl uses for its own
			// administer-shares view model.
			this.provideAdministerSharesViewModelProvider = DoubleCheck.provider(ViewSharesModule_ProvideAdministerSharesViewModelFactory.create(viewSharesModule,
					DaggerManageCoUserHostComponent.this.getMailApiProvider, DaggerManageCoUserHostComponent.this.getCloudPreferencesProvider,
					DaggerManageCoUserHostComponent.this.getCloudDatabaseProvider, DaggerManageCoUserHostComponent.this.getErrorResolverProvider,
					DaggerManageCoUserHostComponent.this.getShareResourcesProvider, DaggerManageCoUserHostComponent.this.getObserveSchedulerProvider,
					DaggerManageCoUserHostComponent.this.getInternetAvailableRelayProvider, DaggerManageCoUserHostComponent.this.getPrivateShareConverterProvider,
					DaggerManageCoUserHostComponent.this.getFileMetadataConverterProvider));
		}

		@Override
		public void inject(final ViewSharesFragment viewSharesFragment) {
			injectViewSharesFragment(viewSharesFragment);
		}

		/**
		 * Sets the shared file-list fields first, then the administer-shares view model through
		 * ViewSharesFragment's injector.
		 */
		private ViewSharesFragment injectViewSharesFragment(final ViewSharesFragment instance) {
			CloudListFragment_MembersInjector.injectTracker(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
			CloudListFragment_MembersInjector.injectConnectivityMonitor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
			FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
			FileListEventsFragment_MembersInjector.injectAccountAccessor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
			FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
			ViewSharesFragment_MembersInjector.injectAdministerSharesViewModel(instance, provideAdministerSharesViewModelProvider.get());
			return instance;
		}
	}

	// Mirrors ViewSharesComponentImpl, but its list view model is built from three share
	// converters in addition to the metadata converter.
	private final class SharesComponentImpl implements SharesComponent {
		private Provider<FileListViewModel> provideViewModelProvider;
		private Provider<AdministerSharesViewModel> provideAdministerSharesViewModelProvider;
		private final SharesModule sharesModule;

		private SharesComponentImpl(final SharesModule sharesModule) {
			this.sharesModule = Preconditions.checkNotNull(sharesModule);
			initialize();
		}

		@SuppressWarnings("unchecked")
		private void initialize() {
			// Adds the public, private and pending share converters between the metadata converter
			// and file resources. That makes eleven host providers in all, the largest list in
			// this class.
			this.provideViewModelProvider = DoubleCheck.provider(SharesModule_ProvideViewModelFactory.create(sharesModule, DaggerManageCoUserHostComponent.this.getMailApiProvider,
					DaggerManageCoUserHostComponent.this.getErrorResolverProvider, DaggerManageCoUserHostComponent.this.getObserveSchedulerProvider,
					DaggerManageCoUserHostComponent.this.getCloudDatabaseProvider, DaggerManageCoUserHostComponent.this.getCloudPreferencesProvider,
					DaggerManageCoUserHostComponent.this.getFileMetadataConverterProvider, DaggerManageCoUserHostComponent.this.getPublicShareConverterProvider,
					DaggerManageCoUserHostComponent.this.getPrivateShareConverterProvider, DaggerManageCoUserHostComponent.this.getPendingShareConverterProvider,
					DaggerManageCoUserHostComponent.this.getFileResourcesProvider,
                DaggerManageCoUserHostComponent.this.getInternetAvailableRelayProvider));
			// Built with exactly the same providers as ViewSharesComponentImpl's administer-shares
			// view model, but memoized separately, so the two screens never share an instance.
			this.provideAdministerSharesViewModelProvider = DoubleCheck.provider(SharesModule_ProvideAdministerSharesViewModelFactory.create(sharesModule,
					DaggerManageCoUserHostComponent.this.getMailApiProvider, DaggerManageCoUserHostComponent.this.getCloudPreferencesProvider,
					DaggerManageCoUserHostComponent.this.getCloudDatabaseProvider, DaggerManageCoUserHostComponent.this.getErrorResolverProvider,
					DaggerManageCoUserHostComponent.this.getShareResourcesProvider, DaggerManageCoUserHostComponent.this.getObserveSchedulerProvider,
					DaggerManageCoUserHostComponent.this.getInternetAvailableRelayProvider, DaggerManageCoUserHostComponent.this.getPrivateShareConverterProvider,
					DaggerManageCoUserHostComponent.this.getFileMetadataConverterProvider));
		}

		@Override
		public void inject(final SharesFragment sharesFragment) {
			injectSharesFragment(sharesFragment);
		}

		/**
		 * Same order as for ViewSharesFragment: list-fragment base values, then the shared loader,
		 * account accessor and list view model, and finally the administer-shares view model.
		 */
		private SharesFragment injectSharesFragment(final SharesFragment instance) {
            CloudListFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
            CloudListFragment_MembersInjector.injectConnectivityMonitor(instance,
                    Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
            FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
            FileListEventsFragment_MembersInjector.injectAccountAccessor(instance,
                    Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
            FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
            SharesFragment_MembersInjector.injectAdministerSharesViewModel(instance, provideAdministerSharesViewModelProvider.get());
			return instance;
		}
	}

	// Holds a single memoized list view model for the file-type screen.
	private final class FileTypeComponentImpl implements FileTypeComponent {
		private Provider<FileListViewModel> provideViewModelProvider;
		private final FileTypeModule fileTypeModule;

		private FileTypeComponentImpl(final FileTypeModule fileTypeModule) {
			this.fileTypeModule = Preconditions.checkNotNull(fileTypeModule);
			initialize();
		}

		@SuppressWarnings("unchecked")
		private void initialize() {
			// Uses the standard eight-provider list, so the file-type view model has the same data
			// sources as the folder one.
			this.provideViewModelProvider = DoubleCheck.provider(FileTypeModule_ProvideViewModelFactory.create(fileTypeModule, DaggerManageCoUserHostComponent.this.getMailApiProvider,
					DaggerManageCoUserHostComponent.this.getErrorResolverProvider, DaggerManageCoUserHostComponent.this.getObserveSchedulerProvider,
					DaggerManageCoUserHostComponent.this.getCloudDatabaseProvider, DaggerManageCoUserHostComponent.this.getCloudPreferencesProvider,
					DaggerManageCoUserHostComponent.this.getFileMetadataConverterProvider, DaggerManageCoUserHostComponent.this.getFileResourcesProvider,
                DaggerManageCoUserHostComponent.this.getInternetAvailableRelayProvider));
		}

		@Override
		public void inject(final FileTypeFragment fileTypeFragment) {
			injectFileTypeFragment(fileTypeFragment);
		}

		/**
		 * Sets only the shared file-list fields and has no screen-specific extras.
		 */
		private FileTypeFragment injectFileTypeFragment(final FileTypeFragment instance) {
			CloudListFragment_MembersInjector.injectTracker(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
			CloudListFragment_MembersInjector.injectConnectivityMonitor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
			FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
			FileListEventsFragment_MembersInjector.injectAccountAccessor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
			FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
			return instance;
		}
	}

	// Holds a single memoized list view model for favorites.
	private final class FavoritesComponentImpl implements FavoritesComponent {
		private Provider<FileListViewModel> provideViewModelProvider;
		private final FavoritesModule favoritesModule;

		private FavoritesComponentImpl(final FavoritesModule favoritesModule) {
			this.favoritesModule = Preconditions.checkNotNull(favoritesModule);
			initialize();
		}

		@SuppressWarnings("unchecked")
		private void initialize() {
			// The only list view-model factory here that also receives the io scheduler, which is
			// passed before the observe scheduler.
			this.provideViewModelProvider = DoubleCheck.provider(FavoritesModule_ProvideViewModelFactory.create(favoritesModule, DaggerManageCoUserHostComponent.this.getMailApiProvider,
					DaggerManageCoUserHostComponent.this.getErrorResolverProvider, DaggerManageCoUserHostComponent.this.getIoSchedulerProvider,
					DaggerManageCoUserHostComponent.this.getObserveSchedulerProvider, DaggerManageCoUserHostComponent.this.getCloudDatabaseProvider,
					DaggerManageCoUserHostComponent.this.getCloudPreferencesProvider, DaggerManageCoUserHostComponent.this.getFileMetadataConverterProvider,
					DaggerManageCoUserHostComponent.this.getFileResourcesProvider,
                DaggerManageCoUserHostComponent.this.getInternetAvailableRelayProvider));
		}

		@Override
		public void inject(final FavoritesFragment favoritesFragment) {
			injectFavoritesFragment(favoritesFragment);
		}

		/**
		 * Same five assignments as the file-type and photos fragments.
		 */
		private FavoritesFragment injectFavoritesFragment(final FavoritesFragment instance) {
			CloudListFragment_MembersInjector.injectTracker(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
			CloudListFragment_MembersInjector.injectConnectivityMonitor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
			FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
			FileListEventsFragment_MembersInjector.injectAccountAccessor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
			FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
			return instance;
		}
	}

	// Holds a single memoized list view model for photos.
	private final class PhotosComponentImpl implements PhotosComponent {
		private Provider<FileListViewModel> provideViewModelProvider;
		private final PhotosModule photosModule;

		private PhotosComponentImpl(final PhotosModule photosModule) {
			this.photosModule = Preconditions.checkNotNull(photosModule);
			initialize();
		}

		@SuppressWarnings("unchecked")
		private void initialize() {
			// Uses the standard eight-provider list, with no io scheduler.
			this.provideViewModelProvider = DoubleCheck.provider(PhotosModule_ProvideViewModelFactory.create(photosModule, DaggerManageCoUserHostComponent.this.getMailApiProvider,
					DaggerManageCoUserHostComponent.this.getErrorResolverProvider, DaggerManageCoUserHostComponent.this.getObserveSchedulerProvider,
					DaggerManageCoUserHostComponent.this.getCloudDatabaseProvider, DaggerManageCoUserHostComponent.this.getCloudPreferencesProvider,
					DaggerManageCoUserHostComponent.this.getFileMetadataConverterProvider, DaggerManageCoUserHostComponent.this.getFileResourcesProvider,
                DaggerManageCoUserHostComponent.this.getInternetAvailableRelayProvider));
		}

		@Override
		public void inject(final PhotosFragment photosFragment) {
			injectPhotosFragment(photosFragment);
		}

		/**
		 * Sets only the shared file-list fields.
		 */
		private PhotosFragment injectPhotosFragment(final PhotosFragment instance) {
			CloudListFragment_MembersInjector.injectTracker(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
			CloudListFragment_MembersInjector.injectConnectivityMonitor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
			FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
			FileListEventsFragment_MembersInjector.injectAccountAccessor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
			FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
			return instance;
		}
	}

	// Holds a single memoized list view model for search results.
	private final class SearchResultComponentImpl implements SearchResultComponent {
		private Provider<FileListViewModel> provideViewModelProvider;
		private final SearchResultModule searchResultModule;

		private SearchResultComponentImpl(final SearchResultModule searchResultModule) {
			this.searchResultModule = Preconditions.checkNotNull(searchResultModule);
			initialize();
		}

		@SuppressWarnings("unchecked")
		private void initialize() {
			// Uses the standard eight-provider list through SearchResultModule, which decides what
			// the model loads.
			this.provideViewModelProvider = DoubleCheck.provider(SearchResultModule_ProvideViewModelFactory.create(searchResultModule, DaggerManageCoUserHostComponent.this.getMailApiProvider,
					DaggerManageCoUserHostComponent.this.getErrorResolverProvider, DaggerManageCoUserHostComponent.this.getObserveSchedulerProvider,
					DaggerManageCoUserHostComponent.this.getCloudDatabaseProvider, DaggerManageCoUserHostComponent.this.getCloudPreferencesProvider,
					DaggerManageCoUserHostComponent.this.getFileMetadataConverterProvider, DaggerManageCoUserHostComponent.this.getFileResourcesProvider,
                DaggerManageCoUserHostComponent.this.getInternetAvailableRelayProvider));
		}

		@Override
		public void inject(final SearchResultFragment searchResultFragment) {
			injectSearchResultFragment(searchResultFragment);
		}

		/**
		 * Sets only the shared file-list fields, in the same order as the other list fragments.
		 */
		private SearchResultFragment injectSearchResultFragment(final SearchResultFragment instance) {
			CloudListFragment_MembersInjector.injectTracker(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
			CloudListFragment_MembersInjector.injectConnectivityMonitor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
			FileListDatabaseFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
			FileListEventsFragment_MembersInjector.injectAccountAccessor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
			FileListEventsFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
			return instance;
		}
	}

	// Holds a memoized FileViewModel for a single-image fragment, not a list view model.
	private final class ImageComponentImpl implements ImageComponent {
		private Provider<FileViewModel> provideViewModelProvider;
		private final ImageModule imageModule;

		private ImageComponentImpl(final ImageModule imageModule) {
			this.imageModule = Preconditions.checkNotNull(imageModule);
			initialize();
		}

		@SuppressWarnings("unchecked")
		private void initialize() {
			// Receives the same eight host providers as the list view models, although the
			// provided type is FileViewModel.
			this.provideViewModelProvider = DoubleCheck.provider(ImageModule_ProvideViewModelFactory.create(imageModule, DaggerManageCoUserHostComponent.this.getMailApiProvider,
					DaggerManageCoUserHostComponent.this.getErrorResolverProvider, DaggerManageCoUserHostComponent.this.getObserveSchedulerProvider,
					DaggerManageCoUserHostComponent.this.getCloudDatabaseProvider, DaggerManageCoUserHostComponent.this.getCloudPreferencesProvider,
					DaggerManageCoUserHostComponent.this.getFileMetadataConverterProvider, DaggerManageCoUserHostComponent.this.getFileResourcesProvider,
					DaggerManageCoUserHostComponent.this.getInternetAvailableRelayProvider));
		}

		@Override
		public void inject(final ImageFragment imageFragment) {
			injectImageFragment(imageFragment);
		}

		/**
		 * The view model is set first here, then the account accessor, shared loader, broadcast
		 * manager, tracker and connectivity monitor. A null from a later getter leaves the view
		 * model already set.
		 */
		private ImageFragment injectImageFragment(final ImageFragment instance) {
			ImageFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
			ImageFragment_MembersInjector.injectAccountAccessor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getAccountAccessor(), "Cannot return null from a non-@Nullable component method"));
			ImageFragment_MembersInjector.injectImageLoader(instance, getImageLoaderProvider.get());
			ImageFragment_MembersInjector.injectLocalBroadcastManager(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method"));
			ImageFragment_MembersInjector.injectTracker(instance, Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
			ImageFragment_MembersInjector.injectConnectivityMonitor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
			return instance;
		}
	}

	// Holds a memoized view model for the share-data-ensurance fragment. It is the only consumer
	// of the share-owner converter.
	private final class ShareDataEnsuranceComponentImpl implements ShareDataEnsuranceComponent {
		private Provider<ShareDataEnsuranceViewModel> provideViewModelProvider;
		private final ShareDataEnsuranceModule shareDataEnsuranceModule;

		private ShareDataEnsuranceComponentImpl(final ShareDataEnsuranceModule shareDataEnsuranceModule) {
			this.shareDataEnsuranceModule = Preconditions.checkNotNull(shareDataEnsuranceModule);
			initialize();
		}

		@SuppressWarnings("unchecked")
		private void initialize() {
			// Takes mail API, observe scheduler, preferences, database, error resolver, share
			// resources, the internet relay and the share-owner converter, with no file-metadata
			// converter.
			this.provideViewModelProvider = DoubleCheck.provider(ShareDataEnsuranceModule_ProvideViewModelFactory.create(shareDataEnsuranceModule,
					DaggerManageCoUserHostComponent.this.getMailApiProvider, DaggerManageCoUserHostComponent.this.getObserveSchedulerProvider,
					DaggerManageCoUserHostComponent.this.getCloudPreferencesProvider, DaggerManageCoUserHostComponent.this.getCloudDatabaseProvider,
					DaggerManageCoUserHostComponent.this.getErrorResolverProvider, DaggerManageCoUserHostComponent.this.getShareResourcesProvider,
					DaggerManageCoUserHostComponent.this.getInternetAvailableRelayProvider, DaggerManageCoUserHostComponent.this.getShareOwnerConverterProvider));
		}

		@Override
		public void inject(final ShareDataEnsuranceFragment shareDataEnsuranceFragment) {
			injectShareDataEnsuranceFragment(shareDataEnsuranceFragment);
		}

		/**
		 * Sets only the view model. None of the tracker, connectivity or account values is set on
		 * this fragment.
		 */
		private ShareDataEnsuranceFragment injectShareDataEnsuranceFragment(final ShareDataEnsuranceFragment instance) {
			ShareDataEnsuranceFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
			return instance;
		}
	}

	// Holds a memoized view model for creating preset folders.
	private final class CreatePresetFoldersComponentImpl implements CreatePresetFoldersComponent {
		private Provider<CreatePresetFoldersViewModel> provideViewModelProvider;
		private final CreatePresetFoldersModule createPresetFoldersModule;

		private CreatePresetFoldersComponentImpl(final CreatePresetFoldersModule createPresetFoldersModule) {
			this.createPresetFoldersModule = Preconditions.checkNotNull(createPresetFoldersModule);
			initialize();
		}

		@SuppressWarnings("unchecked")
		private void initialize() {
			// Uses base resources rather than file resources, along with the metadata converter,
			// relay and the usual data sources.
			this.provideViewModelProvider = DoubleCheck.provider(
					CreatePresetFoldersModule_ProvideViewModelFactory.create(createPresetFoldersModule, DaggerManageCoUserHostComponent.this.getMailApiProvider,
							DaggerManageCoUserHostComponent.this.getCloudDatabaseProvider, DaggerManageCoUserHostComponent.this.getCloudPreferencesProvider,
							DaggerManageCoUserHostComponent.this.getObserveSchedulerProvider, DaggerManageCoUserHostComponent.this.getErrorResolverProvider,
							DaggerManageCoUserHostComponent.this.getBaseResourcesProvider, DaggerManageCoUserHostComponent.this.getInternetAvailableRelayProvider,
							DaggerManageCoUserHostComponent.this.getFileMetadataConverterProvider));
		}

		@Override
		public void inject(final CreatePresetFoldersFragment createPresetFoldersFragment) {
			injectCreatePresetFoldersFragment(createPresetFoldersFragment);
		}

		/**
		 * Sets only the view model, in a single step.
		 */
		private CreatePresetFoldersFragment injectCreatePresetFoldersFragment(final CreatePresetFoldersFragment instance) {
			CreatePresetFoldersFragment_MembersInjector.injectViewModel(instance, provideViewModelProvider.get());
			return instance;
		}
	}

	// Holds a memoized view model for selecting preset folders.
	private final class SelectPresetFoldersComponentImpl implements SelectPresetFoldersComponent {
		private Provider<SelectPresetFoldersViewModel> provideSelectPresetFoldersViewModelProvider;
		private final SelectPresetFoldersModule selectPresetFoldersModule;

		private SelectPresetFoldersComponentImpl(final SelectPresetFoldersModule selectPresetFoldersModule) {
			this.selectPresetFoldersModule = Preconditions.checkNotNull(selectPresetFoldersModule);
			initialize();
		}

		@SuppressWarnings("unchecked")
		private void initialize() {
			// The factory receives only the module and no host provider, so everything the view
			// model needs has to come from the module itself.
			this.provideSelectPresetFoldersViewModelProvider = DoubleCheck.provider(SelectPresetFoldersModule_ProvideSelectPresetFoldersViewModelFactory.create(selectPresetFoldersModule));
		}

		@Override
		public void inject(final SelectPresetFoldersFragment selectPresetFoldersFragment) {
			injectSelectPresetFoldersFragment(selectPresetFoldersFragment);
		}

		/**
		 * Sets only the view model, the first time taken from the memoized provider.
		 */
		private SelectPresetFoldersFragment injectSelectPresetFoldersFragment(final SelectPresetFoldersFragment instance) {
			SelectPresetFoldersFragment_MembersInjector.injectViewModel(instance, provideSelectPresetFoldersViewModelProvider.get());
			return instance;
		}
	}

	// Holds the memoized ManageCoUserViewModel. Its inputs join per-subcomponent state with the
	// host's CoUserInfo and ShareObj.
	private final class ManageCoUserComponentImpl implements ManageCoUserComponent {
		private Provider<ManageCoUserViewModel> provideManageCoUserViewModelProvider;
		private final ManageCoUserModule manageCoUserModule;

		private ManageCoUserComponentImpl(final ManageCoUserModule manageCoUserModule) {
			this.manageCoUserModule = Preconditions.checkNotNull(manageCoUserModule);
			initialize();
		}

		@SuppressWarnings("unchecked")
		private void initialize() {
			// The first two providers are the host-memoized CoUserInfo and ShareObj. Every view
			// model from this host therefore works on the same co-user and share, even across
			// several plus calls.
			this.provideManageCoUserViewModelProvider = DoubleCheck.provider(
					ManageCoUserModule_ProvideManageCoUserViewModelFactory.create(manageCoUserModule, DaggerManageCoUserHostComponent.this.provideCoUserInfoProvider,
							DaggerManageCoUserHostComponent.this.provideShareObjProvider, DaggerManageCoUserHostComponent.this.getMailApiProvider,
							DaggerManageCoUserHostComponent.this.getObserveSchedulerProvider, DaggerManageCoUserHostComponent.this.getCloudPreferencesProvider,
							DaggerManageCoUserHostComponent.this.getCloudDatabaseProvider, DaggerManageCoUserHostComponent.this.getErrorResolverProvider,
							DaggerManageCoUserHostComponent.this.getBaseResourcesProvider, DaggerManageCoUserHostComponent.this.getInternetAvailableRelayProvider));
		}

		@Override
		public void inject(final ManageCoUserFragment manageCoUserFragment) {
			injectManageCoUserFragment(manageCoUserFragment);
		}

		/**
		 * Sets the CloudFragment tracker and connectivity monitor, then the view model. It gets no
		 * account accessor or image loader.
		 */
		private ManageCoUserFragment injectManageCoUserFragment(final ManageCoUserFragment instance) {
			CloudFragment_MembersInjector.injectTracker(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getTracker(), "Cannot return null from a non-@Nullable component method"));
			CloudFragment_MembersInjector.injectConnectivityMonitor(instance,
					Preconditions.checkNotNull(cloudApplicationComponent.getConnectivityMonitor(), "Cannot return null from a non-@Nullable component method"));
			// Every injection through this subcomponent instance receives the same view model,
			// because the provider memoizes its first result.
			ManageCoUserFragment_MembersInjector.injectViewModel(instance, provideManageCoUserViewModelProvider.get());
			return instance;
		}
	}
}
