package com.obsavo.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for DeviceConfigModule.getDeviceLanguage(); the static method lets the component
 * ask the module on each call, so a changed locale is seen.
 */
public final class DeviceConfigModule_GetDeviceLanguageFactory implements Factory<String> {
  private final DeviceConfigModule module;

  public DeviceConfigModule_GetDeviceLanguageFactory(DeviceConfigModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Not cached: the module is asked again on every get().
    return getDeviceLanguage(module);
  }

  public static DeviceConfigModule_GetDeviceLanguageFactory create(DeviceConfigModule module) {
    return new DeviceConfigModule_GetDeviceLanguageFactory(module);
  }

  public static String getDeviceLanguage(DeviceConfigModule instance) {
    // A null language fails here with a NullPointerException instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.getDeviceLanguage());
  }
}
