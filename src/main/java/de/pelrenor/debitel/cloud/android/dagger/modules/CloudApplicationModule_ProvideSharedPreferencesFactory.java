/*
 * Makes SharedPreferences injectable by handing the application Context from its provider to
 * CloudApplicationModule.provideSharedPreferences each time get is called.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudApplicationModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final CloudApplicationModule module;

  /**
   * This provider is queried once per get call. The factory keeps the provider, not a Context, so
   * it holds no Context of its own between requests.
   */
  private final Provider<Context> applicationContextProvider;

  public CloudApplicationModule_ProvideSharedPreferencesFactory(CloudApplicationModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public SharedPreferences get() {
    // checkNotNull rejects a null SharedPreferences with a NullPointerException carrying the
    // message.
    return Preconditions.checkNotNull(module.provideSharedPreferences(applicationContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvideSharedPreferencesFactory create(CloudApplicationModule module, Provider<Context> applicationContextProvider) {
    return new CloudApplicationModule_ProvideSharedPreferencesFactory(module, applicationContextProvider);
  }
}
