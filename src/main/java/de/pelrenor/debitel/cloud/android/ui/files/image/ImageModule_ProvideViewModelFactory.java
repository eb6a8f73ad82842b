/*
 * Builds FileViewModel instances for injection by holding an ImageModule plus one Provider per
 * argument of its provideViewModel method. Each get call asks every provider for a value in
 * parameter order, hands the values to the module and rejects a null result. The static create
 * method builds the same factory as the constructor.
 */
package de.pelrenor.debitel.cloud.android.ui.files.image;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.ui.files.FileResources;
import de.pelrenor.debitel.cloud.android.ui.files.FileViewModel;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ImageModule_ProvideViewModelFactory implements Factory<FileViewModel> {
    private final ImageModule module;
    private final Provider<MailApi> mailApiProvider;
    private final Provider<ErrorResolver> errorResolverProvider;
    /**
     * Supplies the Scheduler passed as the third argument to provideViewModel.
     */
    private final Provider<Scheduler> observeSchedulerProvider;
    private final Provider<CloudDatabase> databaseProvider;
    private final Provider<CloudPreferences> preferencesProvider;
    private final Provider<EntityConverter<FileMetadata, File>> entityConverterProvider;
    private final Provider<FileResources> fileResourcesProvider;
    private final Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider;

    /**
     * Stores the module and the providers without calling them; nothing is resolved until get.
     */
    public ImageModule_ProvideViewModelFactory(ImageModule module, Provider<MailApi> mailApiProvider, Provider<ErrorResolver> errorResolverProvider, Provider<Scheduler> observeSchedulerProvider, Provider<CloudDatabase> databaseProvider, Provider<CloudPreferences> preferencesProvider, Provider<EntityConverter<FileMetadata, File>> entityConverterProvider, Provider<FileResources> fileResourcesProvider, Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider) {
        this.module = module;
        this.mailApiProvider = mailApiProvider;
        this.errorResolverProvider = errorResolverProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.databaseProvider = databaseProvider;
        this.preferencesProvider = preferencesProvider;
        this.entityConverterProvider = entityConverterProvider;
        this.fileResourcesProvider = fileResourcesProvider;
        this.internetAvailableRelayProvider = internetAvailableRelayProvider;
    }

    @Override
    public FileViewModel get() {
        // The providers are consulted again on each call, so every view model receives whatever
        // each provider returns at that moment. A null from the module throws NullPointerException
        // with the given message, since provideViewModel is not marked @Nullable.
        return Preconditions.checkNotNull(module.provideViewModel(mailApiProvider.get(), errorResolverProvider.get(), observeSchedulerProvider.get(), databaseProvider.get(), preferencesProvider.get(), entityConverterProvider.get(), fileResourcesProvider.get(), internetAvailableRelayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor and takes the same arguments in the same order.
     */
    public static ImageModule_ProvideViewModelFactory create(ImageModule module, Provider<MailApi> mailApiProvider, Provider<ErrorResolver> errorResolverProvider, Provider<Scheduler> observeSchedulerProvider, Provider<CloudDatabase> databaseProvider, Provider<CloudPreferences> preferencesProvider, Provider<EntityConverter<FileMetadata, File>> entityConverterProvider, Provider<FileResources> fileResourcesProvider, Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider) {
        return new ImageModule_ProvideViewModelFactory(module, mailApiProvider, errorResolverProvider, observeSchedulerProvider, databaseProvider, preferencesProvider, entityConverterProvider, fileResourcesProvider, internetAvailableRelayProvider);
    }
}
