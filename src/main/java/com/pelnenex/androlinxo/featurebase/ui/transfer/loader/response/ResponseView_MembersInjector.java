/*
 * Fills the savePaymentSuccess field of a ResponseView, typed StaticPaymentsHolder, from one
 * provider kept since construction. injectMembers reads the provider once per call and stores the
 * cast value through the static setter.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.loader.response;

import dagger.MembersInjector;

import app.payment.StaticPaymentsHolder;

public final class ResponseView_MembersInjector implements MembersInjector<ResponseView> {
  private final app.di.Provider2 savePaymentSuccessProvider;

  public ResponseView_MembersInjector(
      app.di.Provider2 savePaymentSuccessProvider) {
    this.savePaymentSuccessProvider = savePaymentSuccessProvider;
  }

  public static MembersInjector<ResponseView> create(
      app.di.Provider2 savePaymentSuccessProvider) {
    return new ResponseView_MembersInjector(savePaymentSuccessProvider);
  }

  public static void injectSavePaymentSuccess(ResponseView instance,
      StaticPaymentsHolder savePaymentSuccess) {
    instance.savePaymentSuccess = savePaymentSuccess;
  }

  @Override
  public void injectMembers(ResponseView instance) {
    // Calling injectMembers again reads the provider again and overwrites the field.
    injectSavePaymentSuccess(instance, (StaticPaymentsHolder) savePaymentSuccessProvider.get());
  }
}
