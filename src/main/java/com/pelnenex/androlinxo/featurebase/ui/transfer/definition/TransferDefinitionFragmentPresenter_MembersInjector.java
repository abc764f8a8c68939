/*
 * Fills six fields of a TransferDefinitionFragmentPresenter from six providers: the session, plus
 * objects for storing, reading and sending transfer payments and for listing beneficiaries. The
 * constructor and create only store the providers, and no provider is called before injectMembers
 * runs. injectMembers then takes one value from each provider in a fixed order and assigns it
 * through the matching static helper.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition;

import beneficiaries.GetAllBeneficiaries;
import app.payment.DefaultPaymentsHolder;
import app.payment.ExtendedPaymentsHolder;
import app.payment.NewPaymentsHolder;
import app.payment.SwitchMarker;

import com.pelnenex.androlinxo.featurebase.Session;

import dagger.MembersInjector;

import app.di.Provider2;

public final class TransferDefinitionFragmentPresenter_MembersInjector implements MembersInjector {
  private final Provider2 sessionProvider;

  private final Provider2 storeNewTransferPaymentProvider;

  private final Provider2 getNewTransferPaymentProvider;

  private final Provider2 storeSentTransferPaymentProvider;

  private final Provider2 sendPaymentProvider;

  private final Provider2 getAllBeneficiariesProvider;

  /**
   * The parameters all have the type Provider2, so the order here and in create must match the
   * call site. A swap compiles and later fails with a ClassCastException, or assigns the wrong
   * object when the types happen to fit.
   */
  public TransferDefinitionFragmentPresenter_MembersInjector(
      Provider2 sessionProvider,
      Provider2 storeNewTransferPaymentProvider,
      Provider2 getNewTransferPaymentProvider,
      Provider2 storeSentTransferPaymentProvider,
      Provider2 sendPaymentProvider,
      Provider2 getAllBeneficiariesProvider) {
    this.sessionProvider = sessionProvider;
    this.storeNewTransferPaymentProvider = storeNewTransferPaymentProvider;
    this.getNewTransferPaymentProvider = getNewTransferPaymentProvider;
    this.storeSentTransferPaymentProvider = storeSentTransferPaymentProvider;
    this.sendPaymentProvider = sendPaymentProvider;
    this.getAllBeneficiariesProvider = getAllBeneficiariesProvider;
  }

  public static MembersInjector create(
      Provider2 sessionProvider,
      Provider2 storeNewTransferPaymentProvider,
      Provider2 getNewTransferPaymentProvider,
      Provider2 storeSentTransferPaymentProvider,
      Provider2 sendPaymentProvider,
      Provider2 getAllBeneficiariesProvider) {
    return new TransferDefinitionFragmentPresenter_MembersInjector(
        sessionProvider,
        storeNewTransferPaymentProvider,
        getNewTransferPaymentProvider,
        storeSentTransferPaymentProvider,
        sendPaymentProvider,
        getAllBeneficiariesProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // The cast comes first, so a wrong instance type fails before any provider is called.
    injectMembers((TransferDefinitionFragmentPresenter) instance);
  }

  /**
   * Fields are set in the order below. If a provider returns a value of the wrong type, the cast
   * throws; fields already set stay set, and the rest keep their old values.
   */
  public void injectMembers(TransferDefinitionFragmentPresenter instance) {
    injectSession(instance, (Session) sessionProvider.get());
    injectStoreNewTransferPayment(
        instance, (DefaultPaymentsHolder) storeNewTransferPaymentProvider.get());
    injectGetNewTransferPayment(
        instance, (NewPaymentsHolder) getNewTransferPaymentProvider.get());
    injectStoreSentTransferPayment(
        instance, (ExtendedPaymentsHolder) storeSentTransferPaymentProvider.get());
    injectSendPayment(instance, (SwitchMarker) sendPaymentProvider.get());
    injectGetAllBeneficiaries(instance, (GetAllBeneficiaries) getAllBeneficiariesProvider.get());
  }

  /**
   * Each helper assigns one field and returns, so a caller can set a single dependency without the
   * others.
   */
  public static void injectSession(TransferDefinitionFragmentPresenter instance, Session session) {
    instance.session = session;
  }

  public static void injectStoreNewTransferPayment(TransferDefinitionFragmentPresenter instance,
      DefaultPaymentsHolder storeNewTransferPayment) {
    instance.storeNewTransferPayment = storeNewTransferPayment;
  }

  public static void injectGetNewTransferPayment(TransferDefinitionFragmentPresenter instance,
      NewPaymentsHolder getNewTransferPayment) {
    instance.getNewTransferPayment = getNewTransferPayment;
  }

  public static void injectStoreSentTransferPayment(TransferDefinitionFragmentPresenter instance,
      ExtendedPaymentsHolder storeSentTransferPayment) {
    instance.storeSentTransferPayment = storeSentTransferPayment;
  }

  public static void injectSendPayment(TransferDefinitionFragmentPresenter instance,
      SwitchMarker sendPayment) {
    instance.sendPayment = sendPayment;
  }

  public static void injectGetAllBeneficiaries(TransferDefinitionFragmentPresenter instance,
      GetAllBeneficiaries getAllBeneficiaries) {
    instance.getAllBeneficiaries = getAllBeneficiaries;
  }
}
