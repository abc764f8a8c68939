/*
 * Fills the res and buildConfigInterface fields of a DeeplinkCore that already exists.
 * injectMembers asks each stored provider for one value and passes it to the matching static
 * setter, which writes the field directly.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.deeplink;

import app.build.Marker;

import app.dialog.ResourceProvider;

import dagger.MembersInjector;

import app.di.Provider2;

public final class DeeplinkCore_MembersInjector implements MembersInjector<DeeplinkCore> {
  private final Provider2<ResourceProvider> resProvider;

  private final Provider2<Marker> buildConfigInterfaceProvider;

  public DeeplinkCore_MembersInjector(
      Provider2<ResourceProvider> resProvider,
      Provider2<Marker> buildConfigInterfaceProvider) {
    this.resProvider = resProvider;
    this.buildConfigInterfaceProvider = buildConfigInterfaceProvider;
  }

  public static MembersInjector<DeeplinkCore> create(
      Provider2<ResourceProvider> resProvider,
      Provider2<Marker> buildConfigInterfaceProvider) {
    return new DeeplinkCore_MembersInjector(resProvider, buildConfigInterfaceProvider);
  }

  /**
   * Writes the field without any checks, so the field must stay visible to this package. A null
   * instance throws NullPointerException.
   */
  public static void injectBuildConfigInterface(DeeplinkCore instance,
      Marker buildConfigInterface) {
    instance.buildConfigInterface = buildConfigInterface;
  }

  public static void injectRes(DeeplinkCore instance, ResourceProvider res) {
    instance.res = res;
  }

  /**
   * Each call asks both providers again, so injecting the same instance twice replaces both fields
   * with fresh values.
   */
  @Override
  public void injectMembers(DeeplinkCore instance) {
    injectRes(instance, resProvider.get());
    injectBuildConfigInterface(instance, buildConfigInterfaceProvider.get());
  }
}
