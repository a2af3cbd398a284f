/*
 * Supplies the module's empty application-interceptor set on each get. The static method calls the
 * module and lets checkNotNullFromProvides throw if the module returns null, so a null set never
 * reaches getHttpClient.
 */
package pl.obsavo.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import okhttp3.Interceptor;

public final class NetworkModule_EmptyInterceptorsFactory implements Factory<Set<Interceptor>> {
  private final NetworkModule module;

  public NetworkModule_EmptyInterceptorsFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Set<Interceptor> get() {
    return emptyInterceptors(module);
  }

  public static NetworkModule_EmptyInterceptorsFactory create(NetworkModule module) {
    return new NetworkModule_EmptyInterceptorsFactory(module);
  }

  public static Set<Interceptor> emptyInterceptors(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.emptyInterceptors());
  }
}
