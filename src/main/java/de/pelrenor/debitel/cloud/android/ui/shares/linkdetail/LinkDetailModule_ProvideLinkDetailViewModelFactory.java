/*
 * Factory that builds a LinkDetailViewModel by taking one value from each of eight providers and
 * passing them to the module's provide method. The constructor only stores the providers, and they
 * are read only inside get. Every get call therefore asks each provider again and returns a new
 * view model. The static create method is an equivalent way to call the constructor. A null result
 * from the module is turned into a NullPointerException instead of being returned.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.linkdetail;

import android.support.v4.util.Pair;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.MailApi;
import de.elnonix.mailapi.entities.FileMetadata;
import de.elnonix.mailapi.entities.PublicShare;
import de.elnonix.mailapi.error.ErrorResolver;
import de.pelrenor.debitel.cloud.android.content.CloudDatabase;
import de.pelrenor.debitel.cloud.android.content.CloudPreferences;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.File;
import de.pelrenor.debitel.cloud.android.ui.shares.ShareResources;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class LinkDetailModule_ProvideLinkDetailViewModelFactory implements Factory<LinkDetailViewModel> {
    /**
     * Carries the share id; its provide method is the only place the view model is actually
     * constructed.
     */
    private final LinkDetailModule module;

    private final Provider<MailApi> apiProvider;

    private final Provider<Scheduler> observeSchedulerProvider;

    private final Provider<CloudPreferences> preferencesProvider;

    private final Provider<CloudDatabase> databaseProvider;

    private final Provider<ErrorResolver> errorResolverProvider;

    private final Provider<ShareResources> shareResourcesProvider;

    private final Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider;

    /**
     * Matches the module's converter parameter by type, although the module names that parameter
     * converter.
     */
    private final Provider<EntityConverter<Pair<FileMetadata, PublicShare>, File>> publicShareConverterProvider;

    /**
     * Only stores references; no provider is invoked until get.
     */
    public LinkDetailModule_ProvideLinkDetailViewModelFactory(
            LinkDetailModule module,
            Provider<MailApi> apiProvider,
            Provider<Scheduler> observeSchedulerProvider,
            Provider<CloudPreferences> preferencesProvider,
            Provider<CloudDatabase> databaseProvider,
            Provider<ErrorResolver> errorResolverProvider,
            Provider<ShareResources> shareResourcesProvider,
            Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider,
            Provider<EntityConverter<Pair<FileMetadata, PublicShare>, File>> publicShareConverterProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.preferencesProvider = preferencesProvider;
        this.databaseProvider = databaseProvider;
        this.errorResolverProvider = errorResolverProvider;
        this.shareResourcesProvider = shareResourcesProvider;
        this.internetAvailableRelayProvider = internetAvailableRelayProvider;
        this.publicShareConverterProvider = publicShareConverterProvider;
    }

    /**
     * Each provider's get runs once per call, in the module method's parameter order; the
     * arguments must stay in that order.
     */
    @Override
    public LinkDetailViewModel get() {
        return Preconditions.checkNotNull(
                module.provideLinkDetailViewModel(
                        apiProvider.get(),
                        observeSchedulerProvider.get(),
                        preferencesProvider.get(),
                        databaseProvider.get(),
                        errorResolverProvider.get(),
                        shareResourcesProvider.get(),
                        internetAvailableRelayProvider.get(),
                        publicShareConverterProvider.get()
                ),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor; arguments pass through unchanged.
     */
    public static LinkDetailModule_ProvideLinkDetailViewModelFactory create(
            LinkDetailModule module,
            Provider<MailApi> apiProvider,
            Provider<Scheduler> observeSchedulerProvider,
            Provider<CloudPreferences> preferencesProvider,
            Provider<CloudDatabase> databaseProvider,
            Provider<ErrorResolver> errorResolverProvider,
            Provider<ShareResources> shareResourcesProvider,
            Provider<BehaviorRelay<Boolean>> internetAvailableRelayProvider,
            Provider<EntityConverter<Pair<FileMetadata, PublicShare>, File>> publicShareConverterProvider) {
        return new LinkDetailModule_ProvideLinkDetailViewModelFactory(
                module,
                apiProvider,
                observeSchedulerProvider,
                preferencesProvider,
                databaseProvider,
                errorResolverProvider,
                shareResourcesProvider,
                internetAvailableRelayProvider,
                publicShareConverterProvider);
    }
}
