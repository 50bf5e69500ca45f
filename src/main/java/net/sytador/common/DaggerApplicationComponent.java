/*
 * Provides a component with nothing to wire: builder().build() and create() each return a new,
 * stateless instance.
 */
package net.sytador.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import net.sytador.common.utils.network.RetrofitModule;

/**
 * The Dagger implementation of ApplicationComponent, written out as dagger-compiler 2.40.5 builds
 * it (the build runs no annotation processing). CommApplication has no @Inject members and nothing
 * asks for a RetrofitModule binding, so the graph holds no providers and inject has nothing to set.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  private final DaggerApplicationComponent applicationComponent = this;

  // Private, so instances come only from Builder.build.
  private DaggerApplicationComponent() {

  }

  public static Builder builder() {
    return new Builder();
  }

  public static ApplicationComponent create() {
    return new Builder().build();
  }

  // It reads and writes nothing, so calling it at any time has no effect.
  @Override
  public void inject(CommApplication application) {
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     * method is a no-op.
     */
    @Deprecated
    public Builder retrofitModule(RetrofitModule retrofitModule) {
      // The argument is still checked, so passing null throws a NullPointerException even though
      // the module is then dropped.
      Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    public ApplicationComponent build() {
      return new DaggerApplicationComponent();
    }
  }
}
