/*
 * Supplies a CommonApiService to Dagger by taking a Retrofit from the injected provider on each
 * get() call and passing it to RetrofitModule.provideCommApiService. The static create method
 * builds the factory, and provideCommApiService runs the module method directly without a
 * provider.
 */
package net.sytador.common.utils.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.sytador.common.utils.network.service.CommonApiService;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideCommApiServiceFactory implements Factory<CommonApiService> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideCommApiServiceFactory(RetrofitModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonApiService get() {
    return provideCommApiService(module, retrofitProvider.get());
  }

  public static RetrofitModule_ProvideCommApiServiceFactory create(RetrofitModule module, Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideCommApiServiceFactory(module, retrofitProvider);
  }

  public static CommonApiService provideCommApiService(RetrofitModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so get() never returns a
    // null service.
    return Preconditions.checkNotNullFromProvides(instance.provideCommApiService(retrofit));
  }
}
