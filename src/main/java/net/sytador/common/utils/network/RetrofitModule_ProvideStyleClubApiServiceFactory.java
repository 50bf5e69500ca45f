/*
 * Supplies a QStyleApiService to Dagger by resolving a Retrofit from the injected provider and
 * handing it to RetrofitModule.provideStyleClubApiService. The layout matches the CommonApiService
 * factory, so both services can be built from the same Retrofit provider.
 */
package net.sytador.common.utils.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.sytador.common.utils.network.service.QStyleApiService;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideStyleClubApiServiceFactory implements Factory<QStyleApiService> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideStyleClubApiServiceFactory(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QStyleApiService get() {
    // The provider is queried on every get() call, so whether callers share one Retrofit depends
    // on the provider passed to the constructor.
    return provideStyleClubApiService(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvideStyleClubApiServiceFactory create(RetrofitModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideStyleClubApiServiceFactory(module, retrofitProvider);
  }

  public static QStyleApiService provideStyleClubApiService(RetrofitModule instance, Retrofit retrofit) {
    // Throws rather than returning null if the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideStyleClubApiService(retrofit));
  }
}
