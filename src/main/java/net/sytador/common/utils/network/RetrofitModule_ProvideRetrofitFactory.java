/*
 * A Dagger factory that yields a Retrofit by calling RetrofitModule.provideRetrofit on the held
 * module each time get() runs. It has no other dependency, so the module's own method alone
 * decides what instance comes back.
 */
package net.sytador.common.utils.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  public RetrofitModule_ProvideRetrofitFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module);
  }

  public static RetrofitModule_ProvideRetrofitFactory create(RetrofitModule module) {
    return new RetrofitModule_ProvideRetrofitFactory(module);
  }

  public static Retrofit provideRetrofit(RetrofitModule instance) {
    // A null from the module method makes the not-null check throw instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit());
  }
}
