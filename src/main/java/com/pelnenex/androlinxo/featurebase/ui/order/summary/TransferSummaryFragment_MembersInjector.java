/*
 * Sets the single ResourceProvider field, res, of a TransferSummaryFragment. Each injectMembers
 * call takes one value from the stored provider and passes it to the static setter injectRes,
 * which assigns the field.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.summary;

import app.dialog.ResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferSummaryFragment_MembersInjector implements MembersInjector<TransferSummaryFragment> {
  private final Provider<ResourceProvider> resProvider;

  public TransferSummaryFragment_MembersInjector(Provider<ResourceProvider> resProvider) {
    this.resProvider = resProvider;
  }

  public static MembersInjector<TransferSummaryFragment> create(
      Provider<ResourceProvider> resProvider) {
    return new TransferSummaryFragment_MembersInjector(resProvider);
  }

  @Override
  public void injectMembers(TransferSummaryFragment instance) {
    // The provider is asked again for every fragment injected.
    injectRes(instance, resProvider.get());
  }

  public static void injectRes(TransferSummaryFragment instance, ResourceProvider res) {
    instance.res = res;
  }
}
