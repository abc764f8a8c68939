/*
 * Dagger members injector for MainConfiguration: each injectMembers call calls get() on the stored
 * Provider2, casts the result to Marker and assigns it to buildConfigInterface through the static
 * injectBuildConfigInterface. A result of another type throws ClassCastException before the field
 * changes, and a null result is assigned as null.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2;

import dagger.MembersInjector;

import app.build.Marker;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainConfiguration_MembersInjector implements MembersInjector<MainConfiguration> {
  private final app.di.Provider2 buildConfigInterfaceProvider;

  public MainConfiguration_MembersInjector(
      app.di.Provider2 buildConfigInterfaceProvider) {
    this.buildConfigInterfaceProvider = buildConfigInterfaceProvider;
  }

  public static MembersInjector<MainConfiguration> create(
      app.di.Provider2 buildConfigInterfaceProvider) {
    return new MainConfiguration_MembersInjector(buildConfigInterfaceProvider);
  }

  @Override
  public void injectMembers(MainConfiguration instance) {
    injectBuildConfigInterface(instance, (Marker) buildConfigInterfaceProvider.get());
  }

  public static void injectBuildConfigInterface(MainConfiguration instance,
      Marker buildConfigInterface) {
    instance.buildConfigInterface = buildConfigInterface;
  }
}
