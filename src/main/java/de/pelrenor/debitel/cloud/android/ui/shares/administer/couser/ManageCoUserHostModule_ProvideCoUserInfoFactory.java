/*
 * Dagger factory that exposes the host module's stored CoUserInfo as a Provider. get delegates to
 * the module each time and throws a NullPointerException with the message if the module was
 * constructed with a null co-user.
 */
package de.pelrenor.debitel.cloud.android.ui.shares.administer.couser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageCoUserHostModule_ProvideCoUserInfoFactory implements Factory<CoUserInfo> {
  private final ManageCoUserHostModule module;

  public ManageCoUserHostModule_ProvideCoUserInfoFactory(ManageCoUserHostModule module) {
    this.module = module;
  }

  @Override
  public CoUserInfo get() {
    return Preconditions.checkNotNull(module.provideCoUserInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManageCoUserHostModule_ProvideCoUserInfoFactory create(ManageCoUserHostModule module) {
    return new ManageCoUserHostModule_ProvideCoUserInfoFactory(module);
  }
}
