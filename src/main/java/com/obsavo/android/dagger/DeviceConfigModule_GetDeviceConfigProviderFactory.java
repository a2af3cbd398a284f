/*
 * Supplies a DeviceConfig without caching: get() passes the module and a freshly fetched Context
 * to the static getDeviceConfigProvider, which component code may also call directly, and create()
 * only wraps the constructor.
 */
package com.obsavo.android.dagger;

import android.content.Context;

import com.obsavo.android.DeviceConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for DeviceConfigModule.getDeviceConfigProvider(); the Context is fetched from its
 * provider on every get().
 */
public final class DeviceConfigModule_GetDeviceConfigProviderFactory implements Factory<DeviceConfig> {
  private final DeviceConfigModule module;

  private final Provider<Context> contextProvider;

  public DeviceConfigModule_GetDeviceConfigProviderFactory(DeviceConfigModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceConfig get() {
    // Each call builds a new DeviceConfig, so later changes to the display metrics are seen.
    return getDeviceConfigProvider(module, contextProvider.get());
  }

  public static DeviceConfigModule_GetDeviceConfigProviderFactory create(DeviceConfigModule module,
      Provider<Context> contextProvider) {
    return new DeviceConfigModule_GetDeviceConfigProviderFactory(module, contextProvider);
  }

  public static DeviceConfig getDeviceConfigProvider(DeviceConfigModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.getDeviceConfigProvider(context));
  }
}
