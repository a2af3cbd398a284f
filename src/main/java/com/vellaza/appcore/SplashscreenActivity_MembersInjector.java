/*
 * Puts a ServersProvider into a SplashscreenActivity by calling the activity's setter. The value
 * comes from the held Provider, which is asked again on each injectMembers call. The static helper
 * lets a caller inject an existing instance directly without a Provider.
 */
package com.vellaza.appcore;

import com.vellaza.appcore.dagger.ServersProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashscreenActivity_MembersInjector
    implements MembersInjector<SplashscreenActivity> {
  private final Provider<ServersProvider> serversProviderProvider;

  public SplashscreenActivity_MembersInjector(
      Provider<ServersProvider> serversProviderProvider) {
    this.serversProviderProvider = serversProviderProvider;
  }

  public static MembersInjector<SplashscreenActivity> create(
      Provider<ServersProvider> serversProviderProvider) {
    return new SplashscreenActivity_MembersInjector(serversProviderProvider);
  }

  @Override
  public void injectMembers(SplashscreenActivity instance) {
    injectSetServersProvider(instance, serversProviderProvider.get());
  }

  public static void injectSetServersProvider(SplashscreenActivity instance,
      ServersProvider setServersProvider) {
    instance.setServersProvider(setServersProvider);
  }
}
