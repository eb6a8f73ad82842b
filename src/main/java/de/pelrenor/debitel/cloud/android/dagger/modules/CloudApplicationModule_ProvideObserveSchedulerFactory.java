/*
 * Supplies the Scheduler returned by CloudApplicationModule.provideObserveScheduler, which takes
 * no inputs. It differs from the IO scheduler factory only in which module method it calls.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class CloudApplicationModule_ProvideObserveSchedulerFactory implements Factory<Scheduler> {
  private final CloudApplicationModule module;

  public CloudApplicationModule_ProvideObserveSchedulerFactory(CloudApplicationModule module) {  
    this.module = module;
  }

  @Override 
  public Scheduler get() {  
    // Each call asks the module again, and a null result throws a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideObserveScheduler(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvideObserveSchedulerFactory create(CloudApplicationModule module) {  
    return new CloudApplicationModule_ProvideObserveSchedulerFactory(module);
  }
}
