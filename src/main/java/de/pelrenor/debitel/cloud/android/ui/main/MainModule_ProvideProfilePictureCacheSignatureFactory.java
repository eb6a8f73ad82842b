/*
 * Supplies the profile-picture cache signature relay by calling
 * MainModule.provideProfilePictureCacheSignature on each get(). It needs no other dependencies,
 * and a null result throws a NullPointerException with a fixed message.
 */
package de.pelrenor.debitel.cloud.android.ui.main;

import com.jakewharton.rxrelay2.Relay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideProfilePictureCacheSignatureFactory implements Factory<Relay<String>> {
  private final MainModule module;

  public MainModule_ProvideProfilePictureCacheSignatureFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Relay<String> get() {
    // Each call yields a new relay seeded with the current time.
    return Preconditions.checkNotNull(
        module.provideProfilePictureCacheSignature(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideProfilePictureCacheSignatureFactory create(MainModule module) {
    return new MainModule_ProvideProfilePictureCacheSignatureFactory(module);
  }
}
