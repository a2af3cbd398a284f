/*
 * Supplies the module's network-interceptor set, empty as the module defines it, through get or
 * the static method; checkNotNullFromProvides turns a null return into an exception instead of
 * passing it on to the HTTP client.
 */
package pl.obsavo.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import okhttp3.Interceptor;

public final class NetworkModule_EmptyNetworkInterceptorsFactory implements Factory<Set<Interceptor>> {
  private final NetworkModule module;

  public NetworkModule_EmptyNetworkInterceptorsFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Set<Interceptor> get() {
    return emptyNetworkInterceptors(module);
  }

  public static NetworkModule_EmptyNetworkInterceptorsFactory create(NetworkModule module) {
    return new NetworkModule_EmptyNetworkInterceptorsFactory(module);
  }

  public static Set<Interceptor> emptyNetworkInterceptors(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.emptyNetworkInterceptors());
  }
}
