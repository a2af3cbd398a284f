/*
 * Supplies the DefaultActionProvider returned by AppModule.getDefaultActions. get and the static
 * getDefaultActions share one path, which throws through checkNotNullFromProvides if the module
 * returns null instead of injecting it.
 */
package com.vellaza.appcore.dagger;

import com.obsavo.android.dagger.DefaultActionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetDefaultActionsFactory implements Factory<DefaultActionProvider> {
  private final AppModule module;

  public AppModule_GetDefaultActionsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DefaultActionProvider get() {
    return getDefaultActions(module);
  }

  public static AppModule_GetDefaultActionsFactory create(AppModule module) {
    return new AppModule_GetDefaultActionsFactory(module);
  }

  public static DefaultActionProvider getDefaultActions(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getDefaultActions());
  }
}
