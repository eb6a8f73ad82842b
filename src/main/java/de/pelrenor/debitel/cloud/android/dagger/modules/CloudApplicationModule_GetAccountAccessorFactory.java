/*
 * Supplies AccountAccessor to the injector. On each get() it fetches a Context and a Resetter from
 * their providers, hands both to CloudApplicationModule.getAccountAccessor, and rejects a null
 * result. Asking for the accessor therefore also pulls in the Resetter and whatever it depends on.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.utils.AccountAccessor;
import de.pelrenor.debitel.cloud.android.utils.reset.Resetter;

import javax.inject.Provider;

/**
 * Holds no instance of its own; each get() goes back to the module.
 */
public final class CloudApplicationModule_GetAccountAccessorFactory
    implements Factory<AccountAccessor> {
  private final CloudApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Resetter> resetterProvider;

  public CloudApplicationModule_GetAccountAccessorFactory(
      CloudApplicationModule module,
      Provider<Context> contextProvider,
      Provider<Resetter> resetterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.resetterProvider = resetterProvider;
  }

  @Override
  public AccountAccessor get() {
    // Resolving the Resetter provider can cascade into building the database and preference
    // objects the Resetter needs, so the first call may do noticeably more work.
    return Preconditions.checkNotNull(
        module.getAccountAccessor(contextProvider.get(), resetterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, kept so callers need not use new directly.
   */
  public static CloudApplicationModule_GetAccountAccessorFactory create(
      CloudApplicationModule module,
      Provider<Context> contextProvider,
      Provider<Resetter> resetterProvider) {
    return new CloudApplicationModule_GetAccountAccessorFactory(
        module, contextProvider, resetterProvider);
  }
}
