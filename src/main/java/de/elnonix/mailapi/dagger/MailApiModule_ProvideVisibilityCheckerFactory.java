/*
 * Supplies Jackson's VisibilityChecker from MailApiModule.provideVisibilityChecker, which takes no
 * dependencies. get calls the module method each time and turns a null result into a
 * NullPointerException rather than returning it.
 */
package de.elnonix.mailapi.dagger;

import com.fasterxml.jackson.databind.introspect.VisibilityChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailApiModule_ProvideVisibilityCheckerFactory implements Factory<VisibilityChecker> {
  private final MailApiModule module;

  public MailApiModule_ProvideVisibilityCheckerFactory(MailApiModule module) {
    this.module = module;
  }

  @Override
  public VisibilityChecker get() {
    return Preconditions.checkNotNull(
        module.provideVisibilityChecker(),
         "Cannot return null from a non-@Nullable @Provides method");

  }

  public static Factory<VisibilityChecker> create(MailApiModule module) {
    return new MailApiModule_ProvideVisibilityCheckerFactory(module);
  }
}
