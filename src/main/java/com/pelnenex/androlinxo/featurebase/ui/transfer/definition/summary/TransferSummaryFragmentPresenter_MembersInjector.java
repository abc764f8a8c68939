/*
 * Dagger field injector for TransferSummaryFragmentPresenter that holds seven Provider2 handles.
 * On injectMembers it asks each provider for one value and writes it into the presenter's matching
 * field. create and the constructor only store the providers, and fetching happens on each
 * injectMembers call in the fixed order of its seven lines. Each static setter assigns one field
 * directly, so the presenter's fields must be reachable from this package. A setter can also be
 * called alone to replace a single dependency.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition.summary;

import app.bank.usecase.ProviderLookup;

import app.payment.KeyCreator;

import app.payment.NewPaymentsHolder;

import app.tracking2.TrackingOriginWriter;

import app.userrepo.UnverifiedEmailReader;

import app.userrepo.UserRepositoryRef;

import tracking.Tracker2;

import dagger.MembersInjector;

public final class TransferSummaryFragmentPresenter_MembersInjector implements MembersInjector<TransferSummaryFragmentPresenter> {
  /**
   * Field names follow the presenter's own field names rather than the types, so the
   * UserRepositoryRef value ends up in sendActivationUserEmail and the KeyCreator value ends up in
   * getKey.
   */
  private final app.di.Provider2<NewPaymentsHolder> getNewTransferPaymentProvider;

  private final app.di.Provider2<UnverifiedEmailReader> getUnverifiedUserEmailProvider;

  private final app.di.Provider2<UserRepositoryRef> sendActivationUserEmailProvider;

  private final app.di.Provider2<Tracker2> trackerProvider;

  private final app.di.Provider2<KeyCreator> getKeyProvider;

  private final app.di.Provider2<ProviderLookup> getProviderModelByNodeProvider;

  private final app.di.Provider2<TrackingOriginWriter> saveTrackingOriginProvider;

  /**
   * Stores the seven providers without calling get(), so building the injector fetches no
   * dependency and cannot fail on one.
   */
  public TransferSummaryFragmentPresenter_MembersInjector(
      app.di.Provider2<NewPaymentsHolder> getNewTransferPaymentProvider,
      app.di.Provider2<UnverifiedEmailReader> getUnverifiedUserEmailProvider,
      app.di.Provider2<UserRepositoryRef> sendActivationUserEmailProvider,
      app.di.Provider2<Tracker2> trackerProvider, app.di.Provider2<KeyCreator> getKeyProvider,
      app.di.Provider2<ProviderLookup> getProviderModelByNodeProvider,
      app.di.Provider2<TrackingOriginWriter> saveTrackingOriginProvider) {
    this.getNewTransferPaymentProvider = getNewTransferPaymentProvider;
    this.getUnverifiedUserEmailProvider = getUnverifiedUserEmailProvider;
    this.sendActivationUserEmailProvider = sendActivationUserEmailProvider;
    this.trackerProvider = trackerProvider;
    this.getKeyProvider = getKeyProvider;
    this.getProviderModelByNodeProvider = getProviderModelByNodeProvider;
    this.saveTrackingOriginProvider = saveTrackingOriginProvider;
  }

  /**
   * Does the same as calling the constructor, but returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<TransferSummaryFragmentPresenter> create(
      app.di.Provider2<NewPaymentsHolder> getNewTransferPaymentProvider,
      app.di.Provider2<UnverifiedEmailReader> getUnverifiedUserEmailProvider,
      app.di.Provider2<UserRepositoryRef> sendActivationUserEmailProvider,
      app.di.Provider2<Tracker2> trackerProvider, app.di.Provider2<KeyCreator> getKeyProvider,
      app.di.Provider2<ProviderLookup> getProviderModelByNodeProvider,
      app.di.Provider2<TrackingOriginWriter> saveTrackingOriginProvider) {
    return new TransferSummaryFragmentPresenter_MembersInjector(getNewTransferPaymentProvider, getUnverifiedUserEmailProvider, sendActivationUserEmailProvider, trackerProvider, getKeyProvider, getProviderModelByNodeProvider, saveTrackingOriginProvider);
  }

  /**
   * Calling this on a null instance fails with NullPointerException in the first setter, after the
   * first provider has already been asked.
   */
  @Override
  public void injectMembers(TransferSummaryFragmentPresenter instance) {
    // Each line fetches and then assigns before the next starts. If, say, the fourth provider
    // (tracker) throws, the first three fields are already set and the last four are left as they
    // were.
    injectGetNewTransferPayment(instance, getNewTransferPaymentProvider.get());
    injectGetUnverifiedUserEmail(instance, getUnverifiedUserEmailProvider.get());
    injectSendActivationUserEmail(instance, sendActivationUserEmailProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectGetKey(instance, getKeyProvider.get());
    injectGetProviderModelByNode(instance, getProviderModelByNodeProvider.get());
    injectSaveTrackingOrigin(instance, saveTrackingOriginProvider.get());
  }

  public static void injectGetNewTransferPayment(TransferSummaryFragmentPresenter instance,
      NewPaymentsHolder getNewTransferPayment) {
    instance.getNewTransferPayment = getNewTransferPayment;
  }

  public static void injectGetUnverifiedUserEmail(TransferSummaryFragmentPresenter instance,
      UnverifiedEmailReader getUnverifiedUserEmail) {
    instance.getUnverifiedUserEmail = getUnverifiedUserEmail;
  }

  public static void injectSendActivationUserEmail(TransferSummaryFragmentPresenter instance,
      UserRepositoryRef sendActivationUserEmail) {
    instance.sendActivationUserEmail = sendActivationUserEmail;
  }

  public static void injectTracker(TransferSummaryFragmentPresenter instance, Tracker2 tracker) {
    instance.tracker = tracker;
  }

  public static void injectGetKey(TransferSummaryFragmentPresenter instance, KeyCreator getKey) {
    instance.getKey = getKey;
  }

  public static void injectGetProviderModelByNode(TransferSummaryFragmentPresenter instance,
      ProviderLookup getProviderModelByNode) {
    instance.getProviderModelByNode = getProviderModelByNode;
  }

  /**
   * No setter checks its arguments, so a null value is stored as is.
   */
  public static void injectSaveTrackingOrigin(TransferSummaryFragmentPresenter instance,
      TrackingOriginWriter saveTrackingOrigin) {
    instance.saveTrackingOrigin = saveTrackingOrigin;
  }
}
