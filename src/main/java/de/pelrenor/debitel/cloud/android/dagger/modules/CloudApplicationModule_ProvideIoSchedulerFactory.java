/*
 * Supplies an RxJava Scheduler by calling CloudApplicationModule.provideIoScheduler, which takes
 * no inputs, so only the module reference is kept.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class CloudApplicationModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
  private final CloudApplicationModule module;

  public CloudApplicationModule_ProvideIoSchedulerFactory(CloudApplicationModule module) {  
    this.module = module;
  }

  @Override 
  public Scheduler get() {  
    // The module is invoked on every call, and if it returns null, checkNotNull throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideIoScheduler(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvideIoSchedulerFactory create(CloudApplicationModule module) {  
    return new CloudApplicationModule_ProvideIoSchedulerFactory(module);
  }
}
