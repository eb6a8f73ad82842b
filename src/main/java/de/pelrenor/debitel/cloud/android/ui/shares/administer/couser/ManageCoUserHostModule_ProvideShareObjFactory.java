/*
 * Dagger factory that exposes the host module's stored ShareObj as a Provider. Each get delegates
 * to the module and returns the same instance, and it throws a NullPointerException with the
 * message if the module was constructed with a null share.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.administer.couser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelrenor.debitel.cloud.android.entities.ShareObj;

public final class ManageCoUserHostModule_ProvideShareObjFactory implements Factory<ShareObj> {
  private final ManageCoUserHostModule module;

  public ManageCoUserHostModule_ProvideShareObjFactory(ManageCoUserHostModule module) {
    this.module = module;
  }

  @Override
  public ShareObj get() {
    return Preconditions.checkNotNull(module.provideShareObj(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManageCoUserHostModule_ProvideShareObjFactory create(ManageCoUserHostModule module) {
    return new ManageCoUserHostModule_ProvideShareObjFactory(module);
  }
}
