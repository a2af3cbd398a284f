/*
 * Supplies a Store without caching: get() hands the module and a freshly fetched Context to the
 * static getStore, which component code may also call directly.
 */
package com.obsavo.android.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for StoreModule.getStore(); the Context is fetched from its provider on every
 * get().
 */
public final class StoreModule_GetStoreFactory implements Factory<Store> {
  private final StoreModule module;

  private final Provider<Context> contextProvider;

  public StoreModule_GetStoreFactory(StoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Store get() {
    // Each call yields a new Store object, though all read the same preferences file.
    return getStore(module, contextProvider.get());
  }

  public static StoreModule_GetStoreFactory create(StoreModule module,
      Provider<Context> contextProvider) {
    return new StoreModule_GetStoreFactory(module, contextProvider);
  }

  public static Store getStore(StoreModule instance, Context context) {
    // Throws NullPointerException instead of passing a null Store on.
    return Preconditions.checkNotNullFromProvides(instance.getStore(context));
  }
}
