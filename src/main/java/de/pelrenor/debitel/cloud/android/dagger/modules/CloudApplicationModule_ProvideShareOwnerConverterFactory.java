/*
 * Provides the converter from a Pair of ShareOwner and Customer to FileOwner by delegating to
 * CloudApplicationModule.provideShareOwnerConverter. That method takes no arguments, so the
 * factory keeps only the module reference.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import android.support.v4.util.Pair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elnonix.mailapi.entities.Customer;
import de.elnonix.mailapi.entities.ShareOwner;
import de.pelrenor.debitel.cloud.android.content.converters.EntityConverter;
import de.pelrenor.debitel.cloud.android.content.entities.FileOwner;

public final class CloudApplicationModule_ProvideShareOwnerConverterFactory implements Factory<EntityConverter<Pair<ShareOwner, Customer>, FileOwner>> {
  private final CloudApplicationModule module;

  public CloudApplicationModule_ProvideShareOwnerConverterFactory(CloudApplicationModule module) {
    this.module = module;
  }

  @Override
  public EntityConverter<Pair<ShareOwner, Customer>, FileOwner> get() {
    // The module method is called on each get, and a null return is turned into a
    // NullPointerException instead of being injected.
    return Preconditions.checkNotNull(module.provideShareOwnerConverter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvideShareOwnerConverterFactory create(CloudApplicationModule module) {
    return new CloudApplicationModule_ProvideShareOwnerConverterFactory(module);
  }
}
