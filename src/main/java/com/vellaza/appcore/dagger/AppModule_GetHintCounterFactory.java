/*
 * Builds a SharedPreferencesCounter by passing a Store to AppModule.getHintCounter. Each get call
 * first asks the Store provider for its instance, so whether counters share a store depends on
 * that provider's scoping. A null result from the module is rejected with an exception.
 */
package com.vellaza.appcore.dagger;

import com.obsavo.android.dagger.Store;
import com.obsavo.android.helpers.actions.SharedPreferencesCounter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetHintCounterFactory implements Factory<SharedPreferencesCounter> {
  private final AppModule module;

  private final Provider<Store> storeProvider;

  public AppModule_GetHintCounterFactory(AppModule module, Provider<Store> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public SharedPreferencesCounter get() {
    // The Store is fetched at call time rather than at construction, so the factory can be created
    // before the store exists.
    return getHintCounter(module, storeProvider.get());
  }

  public static AppModule_GetHintCounterFactory create(AppModule module,
      Provider<Store> storeProvider) {
    return new AppModule_GetHintCounterFactory(module, storeProvider);
  }

  public static SharedPreferencesCounter getHintCounter(AppModule instance, Store store) {
    return Preconditions.checkNotNullFromProvides(instance.getHintCounter(store));
  }
}
