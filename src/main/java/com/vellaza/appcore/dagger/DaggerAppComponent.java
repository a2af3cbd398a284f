/*
 * Wires the application's object graph. The private constructor receives one instance of each
 * module plus the Application, and initialize builds a Provider for every dependency in order,
 * feeding earlier providers into later ones. Most providers are wrapped in DoubleCheck, so each
 * object is created on first request and then reused for the component's lifetime. The four
 * interceptor set providers and getDeviceLanguage are not cached. The AppComponent getters return
 * the matching provider's value, and inject(SplashscreenActivity) fills its servers provider.
 * Instances come only from builder(), whose build requires an Application, a FileManagerModule and
 * a NetworkModule.
 */
package com.vellaza.appcore.dagger;

import android.app.Application;
import android.content.Context;

import com.vellaza.appcore.PatternValueHolder;
import com.vellaza.appcore.SplashscreenActivity;
import com.vellaza.appcore.SplashscreenActivity_MembersInjector;
import com.vellaza.appcore.preview.BasePreviewActivity;
import com.obsavo.android.DeviceConfig;
import com.obsavo.android.dagger.DefaultActionProvider;
import com.obsavo.android.dagger.DeviceConfigModule;
import com.obsavo.android.dagger.DeviceConfigModule_GetDeviceConfigProviderFactory;
import com.obsavo.android.dagger.DeviceConfigModule_GetDeviceLanguageFactory;
import com.obsavo.android.dagger.DeviceConfigModule_GetUniqueAppIdFactory;
import com.obsavo.android.dagger.Store;
import com.obsavo.android.dagger.StoreModule;
import com.obsavo.android.dagger.StoreModule_GetStoreFactory;
import com.obsavo.android.dialogs.WPLogger;
import com.obsavo.android.helpers.actions.SharedPreferencesCounter;
import com.obsavo.wallpaper_support.ads.AdsPatternShowProvider;
import com.obsavo.wallpaper_support.ads.AdsTimeProvider;
import com.obsavo.wallpaper_support.dagger.AdsConfigModule;
import com.obsavo.wallpaper_support.dagger.AdsConfigModule_GetAdsPatternProviderFactory;
import com.obsavo.wallpaper_support.dagger.AdsConfigModule_GetAdsTimeProviderFactory;
import com.obsavo.wallpaper_support.dagger.AdsConfigModule_GetLoggerFactory;
import com.obsavo.wallpaper_support.dagger.FileManagerModule;
import com.obsavo.wallpaper_support.dagger.FileManagerModule_GetFileManagerFactory;
import com.obsavo.wallpaper_support.files.FileManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;

import pl.obsavo.network.dagger.NetworkModule;
import pl.obsavo.network.dagger.NetworkModule_EmptyInterceptorsFactory;
import pl.obsavo.network.dagger.NetworkModule_EmptyNetworkInterceptorsFactory;
import pl.obsavo.network.dagger.NetworkModule_GetHttpClientFactory;
import pl.obsavo.network.dagger.NetworkModule_GetRetrofitBuilderFactory;
import pl.obsavo.network.retrofit.HttpClientProvider;
import pl.obsavo.network.retrofit.RetrofitBuilder;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept as a field because getDeviceLanguage calls this module directly on every request instead
   * of going through a provider.
   */
  private final DeviceConfigModule deviceConfigModule;

  private final DaggerAppComponent appComponent = this;

  private Provider<AdsPatternShowProvider> getAdsPatternProvider;

  private Provider<WPLogger> getLoggerProvider;

  private Provider<AdsTimeProvider> getAdsTimeProvider;

  private Provider<DefaultActionProvider> getDefaultActionsProvider;

  private Provider<Store> getStoreProvider;

  private Provider<DeviceConfig> getDeviceConfigProvider;

  private Provider<String> getUniqueAppIdProvider;

  private Provider<FileManager> getFileManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<Context> provideContextProvider;

  private Provider<ServersProvider> getServersProvider;

  private Provider<SharedPreferencesCounter> getHintCounterProvider;

  private Provider<PatternValueHolder> getPatternValueHolderProvider;

  private Provider<Set<Interceptor>> emptyNetworkInterceptorsProvider;

  private Provider<Set<Interceptor>> namedSetOfInterceptorProvider;

  private Provider<Set<Interceptor>> emptyInterceptorsProvider;

  private Provider<Set<Interceptor>> namedSetOfInterceptorProvider2;

  private Provider<HttpClientProvider> getHttpClientProvider;

  private Provider<RetrofitBuilder> getRetrofitBuilderProvider;

  /**
   * Private, so the Builder is the only way to create a component. Only deviceConfigModule is
   * stored as a field; the other modules are reachable only through the factories that initialize
   * hands them to.
   */
  private DaggerAppComponent(AppModule appModuleParam, FileManagerModule fileManagerModuleParam,
      AdsConfigModule adsConfigModuleParam, StoreModule storeModuleParam,
      NetworkModule networkModuleParam, DeviceConfigModule deviceConfigModuleParam,
      Application applicationParam) {
    this.deviceConfigModule = deviceConfigModuleParam;
    initialize(appModuleParam, fileManagerModuleParam, adsConfigModuleParam, storeModuleParam, networkModuleParam, deviceConfigModuleParam, applicationParam);

  }

  /**
   * Returns a fresh Builder; each component built from it holds its own set of cached objects.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters: each factory receives the current value of the provider fields it
   * depends on. Creating a provider before its dependencies would hand the factory a null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final FileManagerModule fileManagerModuleParam, final AdsConfigModule adsConfigModuleParam, final StoreModule storeModuleParam, final NetworkModule networkModuleParam, final DeviceConfigModule deviceConfigModuleParam, final Application applicationParam) {
    // The logger provider is assigned inside this expression so it exists before both the ads
    // pattern and the ads time factories receive it; both then share one cached WPLogger.
    this.getAdsPatternProvider = DoubleCheck.provider(AdsConfigModule_GetAdsPatternProviderFactory.create(adsConfigModuleParam, getLoggerProvider = DoubleCheck.provider(AdsConfigModule_GetLoggerFactory.create(adsConfigModuleParam))));
    this.getAdsTimeProvider = DoubleCheck.provider(AdsConfigModule_GetAdsTimeProviderFactory.create(adsConfigModuleParam, getLoggerProvider));
    this.emptyNetworkInterceptorsProvider = NetworkModule_EmptyNetworkInterceptorsFactory.create(networkModuleParam);
    // builder(0, 1) sizes the set for no single-element providers and one collection provider, so
    // the set holds exactly what emptyNetworkInterceptors supplies. These set providers are not
    // wrapped in DoubleCheck and build a new set on each get.
    this.namedSetOfInterceptorProvider = SetFactory.<Interceptor>builder(0, 1).addCollectionProvider(emptyNetworkInterceptorsProvider).build();
    this.emptyInterceptorsProvider = NetworkModule_EmptyInterceptorsFactory.create(networkModuleParam);
    this.namedSetOfInterceptorProvider2 = SetFactory.<Interceptor>builder(0, 1).addCollectionProvider(emptyInterceptorsProvider).build();
    // The network-interceptor set is passed first and the plain interceptor set second, matching
    // the factory's parameter order.
    this.getHttpClientProvider = DoubleCheck.provider(NetworkModule_GetHttpClientFactory.create(networkModuleParam, namedSetOfInterceptorProvider, namedSetOfInterceptorProvider2));
    // The Retrofit builder is made from the one cached HttpClientProvider, so both share the same
    // client provider.
    this.getRetrofitBuilderProvider = DoubleCheck.provider(NetworkModule_GetRetrofitBuilderFactory.create(networkModuleParam, getHttpClientProvider));
    this.getDefaultActionsProvider = DoubleCheck.provider(AppModule_GetDefaultActionsFactory.create(appModuleParam));
    // InstanceFactory returns the given Application on every get; it needs no DoubleCheck because
    // it already holds a single instance.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Store, device config, unique app id, file manager and servers provider all take this context
    // provider, so it must be assigned before any of them.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam, applicationProvider));
    this.getStoreProvider = DoubleCheck.provider(StoreModule_GetStoreFactory.create(storeModuleParam, provideContextProvider));
    this.getDeviceConfigProvider = DoubleCheck.provider(DeviceConfigModule_GetDeviceConfigProviderFactory.create(deviceConfigModuleParam, provideContextProvider));
    this.getUniqueAppIdProvider = DoubleCheck.provider(DeviceConfigModule_GetUniqueAppIdFactory.create(deviceConfigModuleParam, provideContextProvider));
    this.getFileManagerProvider = DoubleCheck.provider(FileManagerModule_GetFileManagerFactory.create(fileManagerModuleParam, provideContextProvider));
    this.getServersProvider = DoubleCheck.provider(AppModule_GetServersProviderFactory.create(appModuleParam, provideContextProvider));
    // The hint counter and the pattern value holder both receive the same cached Store provider,
    // so both are built from one Store instance.
    this.getHintCounterProvider = DoubleCheck.provider(AppModule_GetHintCounterFactory.create(appModuleParam, getStoreProvider));
    this.getPatternValueHolderProvider = DoubleCheck.provider(AppModule_GetPatternValueHolderFactory.create(appModuleParam, getStoreProvider));
  }

  @Override
  public AdsPatternShowProvider getAdsPatternProvider() {
    return getAdsPatternProvider.get();
  }

  @Override
  public AdsTimeProvider getAdsTimeProvider() {
    return getAdsTimeProvider.get();
  }

  @Override
  public WPLogger getLogger() {
    return getLoggerProvider.get();
  }

  @Override
  public RetrofitBuilder getRetrofitBuilder() {
    return getRetrofitBuilderProvider.get();
  }

  @Override
  public DefaultActionProvider getDefaultActions() {
    return getDefaultActionsProvider.get();
  }

  @Override
  public DeviceConfig getDeviceConfigProvider() {
    return getDeviceConfigProvider.get();
  }

  @Override
  public String getDeviceLanguage() {
    // The language is obtained from the module on each call rather than cached.
    return DeviceConfigModule_GetDeviceLanguageFactory.getDeviceLanguage(deviceConfigModule);
  }

  @Override
  public String getUniqueAppId() {
    return getUniqueAppIdProvider.get();
  }

  @Override
  public FileManager getFileManager() {
    return getFileManagerProvider.get();
  }

  @Override
  public ServersProvider getServersProvider() {
    return getServersProvider.get();
  }

  @Override
  public void inject(BasePreviewActivity activity) {

  }

  @Override
  public void inject(SplashscreenActivity activity) {
    // Sets the activity's servers provider to this component's single cached ServersProvider via
    // injectSplashscreenActivity.
    injectSplashscreenActivity(activity);
  }

  @Override
  public SharedPreferencesCounter getHintCounter() {
    return getHintCounterProvider.get();
  }

  @Override
  public PatternValueHolder getPatternValueHolder() {
    return getPatternValueHolderProvider.get();
  }

  @Override
  public HttpClientProvider getOkHttpBuilder() {
    return getHttpClientProvider.get();
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  /**
   * Returns the same activity it was given, after the members injector has set its servers
   * provider.
   */
  private SplashscreenActivity injectSplashscreenActivity(SplashscreenActivity instance) {
    SplashscreenActivity_MembersInjector.injectSetServersProvider(instance, getServersProvider.get());
    return instance;
  }

  /**
   * Collects the three inputs the caller must supply. Each setter rejects a null argument at once
   * with checkNotNull and returns this for chaining, and calling a setter twice keeps only the
   * last value.
   */
  private static final class Builder implements AppComponent.Builder {
    private FileManagerModule fileManagerModule;

    private Application application;

    private NetworkModule networkModule;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder fileModule(FileManagerModule fileManagerModule) {
      this.fileManagerModule = Preconditions.checkNotNull(fileManagerModule);
      return this;
    }

    @Override
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Override
    public AppComponent build() {
      // A missing input makes build throw an IllegalStateException naming the class, so all three
      // setters must be called before build.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(fileManagerModule, FileManagerModule.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      // The other four modules are created here with no-argument constructors, so callers cannot
      // replace AppModule, AdsConfigModule, StoreModule or DeviceConfigModule.
      return new DaggerAppComponent(new AppModule(), fileManagerModule, new AdsConfigModule(), new StoreModule(), networkModule, new DeviceConfigModule(), application);
    }
  }
}
