/*
 * Writes a StaticPaymentsHolder into a ResponseView's savePaymentSuccess field. The provider type
 * here is app.provider.Provider, not javax.inject.Provider, so whether get() returns a fresh or a
 * shared holder is decided by that type.
 */
package com.pelnenex.androlinxo.featurebase.ui.order.loader.response;

import dagger.MembersInjector;

import app.payment.StaticPaymentsHolder;

import app.provider.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResponseView_MembersInjector implements MembersInjector<ResponseView> {
  private final Provider<StaticPaymentsHolder> savePaymentSuccessProvider;

  public ResponseView_MembersInjector(Provider<StaticPaymentsHolder> savePaymentSuccessProvider) {
    this.savePaymentSuccessProvider = savePaymentSuccessProvider;
  }

  public static MembersInjector<ResponseView> create(
      Provider<StaticPaymentsHolder> savePaymentSuccessProvider) {
    return new ResponseView_MembersInjector(savePaymentSuccessProvider);
  }

  @Override
  public void injectMembers(ResponseView instance) {
    // There is a single dependency, so each injection makes exactly one get() call and stores the
    // result without a null check.
    injectSavePaymentSuccess(instance, savePaymentSuccessProvider.get());
  }

  public static void injectSavePaymentSuccess(ResponseView instance,
      StaticPaymentsHolder savePaymentSuccess) {
    instance.savePaymentSuccess = savePaymentSuccess;
  }
}
