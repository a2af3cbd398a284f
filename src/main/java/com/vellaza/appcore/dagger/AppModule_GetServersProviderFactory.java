/*
 * Builds a ServersProvider by passing a Context to AppModule.getServersProvider. The context is
 * fetched from its provider on each get call rather than held by the factory. A null result from
 * the module throws through checkNotNullFromProvides instead of being injected.
 */
package com.vellaza.appcore.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetServersProviderFactory implements Factory<ServersProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_GetServersProviderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServersProvider get() {
    return getServersProvider(module, contextProvider.get());
  }

  public static AppModule_GetServersProviderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GetServersProviderFactory(module, contextProvider);
  }

  public static ServersProvider getServersProvider(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getServersProvider(context));
  }
}
