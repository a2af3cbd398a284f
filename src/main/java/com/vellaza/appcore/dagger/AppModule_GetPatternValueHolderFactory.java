/*
 * Builds a PatternValueHolder by passing a Store to AppModule.getPatternValueHolder. Each get call
 * first asks the Store provider for its instance, so sharing between holders is decided by that
 * provider's scoping. A null result from the module fails through checkNotNullFromProvides instead
 * of being injected.
 */
package com.vellaza.appcore.dagger;

import com.vellaza.appcore.PatternValueHolder;
import com.obsavo.android.dagger.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetPatternValueHolderFactory implements Factory<PatternValueHolder> {
  private final AppModule module;

  private final Provider<Store> storeProvider;

  public AppModule_GetPatternValueHolderFactory(AppModule module, Provider<Store> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public PatternValueHolder get() {
    return getPatternValueHolder(module, storeProvider.get());
  }

  public static AppModule_GetPatternValueHolderFactory create(AppModule module,
      Provider<Store> storeProvider) {
    return new AppModule_GetPatternValueHolderFactory(module, storeProvider);
  }

  public static PatternValueHolder getPatternValueHolder(AppModule instance, Store store) {
    return Preconditions.checkNotNullFromProvides(instance.getPatternValueHolder(store));
  }
}
