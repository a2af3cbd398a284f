/*
 * Supplies the configured HTTP client. get first asks both providers for their interceptor sets,
 * then hands them to the module's getHttpClient, and the static form checks that the result is not
 * null. Nothing here keeps the client, and the module builds a new one on each call, so each get
 * yields a fresh client.
 */
package pl.obsavo.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;

import pl.obsavo.network.retrofit.HttpClientProvider;

public final class NetworkModule_GetHttpClientFactory implements Factory<HttpClientProvider> {
  private final NetworkModule module;

  private final Provider<Set<Interceptor>> networkInterceptorsProvider;

  private final Provider<Set<Interceptor>> interceptorsProvider;

  public NetworkModule_GetHttpClientFactory(NetworkModule module,
      Provider<Set<Interceptor>> networkInterceptorsProvider,
      Provider<Set<Interceptor>> interceptorsProvider) {
    this.module = module;
    this.networkInterceptorsProvider = networkInterceptorsProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public HttpClientProvider get() {
    // Network interceptors go first and application ones second, matching the module's parameters;
    // swapping the providers would install each set as the other kind.
    return getHttpClient(module, networkInterceptorsProvider.get(), interceptorsProvider.get());
  }

  public static NetworkModule_GetHttpClientFactory create(NetworkModule module,
      Provider<Set<Interceptor>> networkInterceptorsProvider,
      Provider<Set<Interceptor>> interceptorsProvider) {
    return new NetworkModule_GetHttpClientFactory(module, networkInterceptorsProvider, interceptorsProvider);
  }

  public static HttpClientProvider getHttpClient(NetworkModule instance,
      Set<Interceptor> networkInterceptors, Set<Interceptor> interceptors) {
    return Preconditions.checkNotNullFromProvides(instance.getHttpClient(networkInterceptors, interceptors));
  }
}
