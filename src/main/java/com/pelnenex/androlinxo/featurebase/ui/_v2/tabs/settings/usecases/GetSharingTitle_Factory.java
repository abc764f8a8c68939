/*
 * Builds a GetSharingTitle from a single DynamicDataInterface. get() fetches it from the held
 * provider and passes it through newInstance to the constructor.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings.usecases;

import app.di.ScopedFactory;

import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface;

import app.di.Provider2;

public final class GetSharingTitle_Factory implements ScopedFactory<GetSharingTitle> {
  private final Provider2<DynamicDataInterface> dynamicDataInterfaceProvider;

  public GetSharingTitle_Factory(Provider2<DynamicDataInterface> dynamicDataInterfaceProvider) {
    this.dynamicDataInterfaceProvider = dynamicDataInterfaceProvider;
  }

  @Override
  public GetSharingTitle get() {
    // The interface is fetched on each call, and each call builds a new GetSharingTitle.
    return newInstance(dynamicDataInterfaceProvider.get());
  }

  public static GetSharingTitle_Factory create(
      Provider2<DynamicDataInterface> dynamicDataInterfaceProvider) {
    // create only stores the provider, and nothing is fetched until get() runs.
    return new GetSharingTitle_Factory(dynamicDataInterfaceProvider);
  }

  public static GetSharingTitle newInstance(DynamicDataInterface dynamicDataInterface) {
    return new GetSharingTitle(dynamicDataInterface);
  }
}
