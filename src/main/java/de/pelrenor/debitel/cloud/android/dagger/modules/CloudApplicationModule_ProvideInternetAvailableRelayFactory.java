/*
 * Supplies a BehaviorRelay of Boolean values, which replays its latest value to each new
 * subscriber, by calling CloudApplicationModule.provideInternetAvailableRelay with no inputs.
 */
package de.pelrenor.debitel.cloud.android.dagger.modules;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloudApplicationModule_ProvideInternetAvailableRelayFactory implements Factory<BehaviorRelay<Boolean>> {
  private final CloudApplicationModule module;

  public CloudApplicationModule_ProvideInternetAvailableRelayFactory(CloudApplicationModule module) {  
    this.module = module;
  }

  @Override 
  public BehaviorRelay<Boolean> get() {  
    // Publishers and subscribers see one stream only if they get the same relay, which this class
    // does not ensure itself. A null return throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideInternetAvailableRelay(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CloudApplicationModule_ProvideInternetAvailableRelayFactory create(CloudApplicationModule module) {  
    return new CloudApplicationModule_ProvideInternetAvailableRelayFactory(module);
  }
}
