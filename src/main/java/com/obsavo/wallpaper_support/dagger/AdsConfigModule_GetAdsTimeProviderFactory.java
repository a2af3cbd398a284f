/*
 * Dagger factory for AdsTimeProvider. Each get pulls a logger from the provider and calls
 * AdsConfigModule.getAdsTimeProvider with it, which constructs a fresh instance, so sharing one
 * instance is up to the holder of this factory.
 */
package com.obsavo.wallpaper_support.dagger;

import com.obsavo.android.dialogs.WPLogger;
import com.obsavo.wallpaper_support.ads.AdsTimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsConfigModule_GetAdsTimeProviderFactory implements Factory<AdsTimeProvider> {
  private final AdsConfigModule module;

  private final Provider<WPLogger> loggerProvider;

  public AdsConfigModule_GetAdsTimeProviderFactory(AdsConfigModule module,
      Provider<WPLogger> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AdsTimeProvider get() {
    return getAdsTimeProvider(module, loggerProvider.get());
  }

  /**
   * The static create and the static provision method let a component build this factory or call
   * the module without holding an instance.
   */
  public static AdsConfigModule_GetAdsTimeProviderFactory create(AdsConfigModule module,
      Provider<WPLogger> loggerProvider) {
    return new AdsConfigModule_GetAdsTimeProviderFactory(module, loggerProvider);
  }

  public static AdsTimeProvider getAdsTimeProvider(AdsConfigModule instance, WPLogger logger) {
    return Preconditions.checkNotNullFromProvides(instance.getAdsTimeProvider(logger));
  }
}
