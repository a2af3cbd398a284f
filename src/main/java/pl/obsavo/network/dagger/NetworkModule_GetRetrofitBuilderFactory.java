/*
 * Supplies the RetrofitBuilder: get pulls an HttpClientProvider from its provider and passes it to
 * the module, which pairs it with the module's base URL.
 */
package pl.obsavo.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.obsavo.network.retrofit.HttpClientProvider;
import pl.obsavo.network.retrofit.RetrofitBuilder;

public final class NetworkModule_GetRetrofitBuilderFactory implements Factory<RetrofitBuilder> {
  private final NetworkModule module;

  private final Provider<HttpClientProvider> httpClientProvider;

  public NetworkModule_GetRetrofitBuilderFactory(NetworkModule module,
      Provider<HttpClientProvider> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public RetrofitBuilder get() {
    // Each get asks the client provider again rather than reusing an earlier client; a null from
    // the module throws in checkNotNullFromProvides instead of reaching callers.
    return getRetrofitBuilder(module, httpClientProvider.get());
  }

  public static NetworkModule_GetRetrofitBuilderFactory create(NetworkModule module,
      Provider<HttpClientProvider> httpClientProvider) {
    return new NetworkModule_GetRetrofitBuilderFactory(module, httpClientProvider);
  }

  public static RetrofitBuilder getRetrofitBuilder(NetworkModule instance,
      HttpClientProvider httpClientProvider) {
    return Preconditions.checkNotNullFromProvides(instance.getRetrofitBuilder(httpClientProvider));
  }
}
