/*
 * Fills six fields of a TransferLoaderViewModel, typed NewPaymentsHolder, FailingPaymentsHolder,
 * PaymentsRepositoryInterface, EventsRepository, Scheduler and RatingEventSaver. The constructor
 * or create keeps one provider per field. Each injectMembers call reads every provider once, casts
 * the value to its field's type and stores it through the matching static setter.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.loader;

import rating.holder.RatingEventSaver;

import app.payment.NewPaymentsHolder;
import app.payment.FailingPaymentsHolder;

import app.factory.PaymentsRepositoryInterface;

import events.EventsRepository;

import scheduling.Scheduler;

import dagger.MembersInjector;

public final class TransferLoaderViewModel_MembersInjector implements MembersInjector<TransferLoaderViewModel> {
  /**
   * Each provider field feeds the field with the same name minus the Provider suffix. For example,
   * setSnackbarStateProvider feeds setSnackbarState, which is typed FailingPaymentsHolder.
   */
  private final app.di.Provider2 getNewTransferPaymentProvider;

  private final app.di.Provider2 setSnackbarStateProvider;

  private final app.di.Provider2 paymentsRepositoryProvider;

  private final app.di.Provider2 eventsRepositoryInterfaceProvider;

  private final app.di.Provider2 schedulerProvider;

  private final app.di.Provider2 trackRatingEventProvider;

  /**
   * The argument order must match the fields as listed. All arguments share the type app.di.Provider2, so
   * swapped arguments still compile and show up only as a ClassCastException in injectMembers.
   */
  public TransferLoaderViewModel_MembersInjector(
      app.di.Provider2 getNewTransferPaymentProvider,
      app.di.Provider2 setSnackbarStateProvider,
      app.di.Provider2 paymentsRepositoryProvider,
      app.di.Provider2 eventsRepositoryInterfaceProvider,
      app.di.Provider2 schedulerProvider,
      app.di.Provider2 trackRatingEventProvider) {
    this.getNewTransferPaymentProvider = getNewTransferPaymentProvider;
    this.setSnackbarStateProvider = setSnackbarStateProvider;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    this.eventsRepositoryInterfaceProvider = eventsRepositoryInterfaceProvider;
    this.schedulerProvider = schedulerProvider;
    this.trackRatingEventProvider = trackRatingEventProvider;
  }

  /**
   * Takes its arguments in the constructor's order and only forwards them, so the same ordering
   * rule applies here.
   */
  public static MembersInjector<TransferLoaderViewModel> create(
      app.di.Provider2 getNewTransferPaymentProvider,
      app.di.Provider2 setSnackbarStateProvider,
      app.di.Provider2 paymentsRepositoryProvider,
      app.di.Provider2 eventsRepositoryInterfaceProvider,
      app.di.Provider2 schedulerProvider,
      app.di.Provider2 trackRatingEventProvider) {
    return new TransferLoaderViewModel_MembersInjector(getNewTransferPaymentProvider, setSnackbarStateProvider, paymentsRepositoryProvider, eventsRepositoryInterfaceProvider, schedulerProvider, trackRatingEventProvider);
  }

  /**
   * The static setters each write one field with no null check, and they can be called directly to
   * set one field without any provider.
   */
  public static void injectEventsRepositoryInterface(TransferLoaderViewModel instance,
      EventsRepository eventsRepositoryInterface) {
    instance.eventsRepositoryInterface = eventsRepositoryInterface;
  }

  public static void injectGetNewTransferPayment(TransferLoaderViewModel instance,
      NewPaymentsHolder getNewTransferPayment) {
    instance.getNewTransferPayment = getNewTransferPayment;
  }

  public static void injectPaymentsRepository(TransferLoaderViewModel instance,
      PaymentsRepositoryInterface paymentsRepository) {
    instance.paymentsRepository = paymentsRepository;
  }

  public static void injectScheduler(TransferLoaderViewModel instance, Scheduler scheduler) {
    instance.scheduler = scheduler;
  }

  public static void injectSetSnackbarState(TransferLoaderViewModel instance,
      FailingPaymentsHolder setSnackbarState) {
    instance.setSnackbarState = setSnackbarState;
  }

  public static void injectTrackRatingEvent(TransferLoaderViewModel instance,
      RatingEventSaver trackRatingEvent) {
    instance.trackRatingEvent = trackRatingEvent;
  }

  @Override
  public void injectMembers(TransferLoaderViewModel instance) {
    // Fields are set in constructor order, one statement each. If a cast throws, say at the
    // scheduler, the four fields before it hold their new values, while scheduler and
    // trackRatingEvent keep their old ones.
    injectGetNewTransferPayment(instance, (NewPaymentsHolder) getNewTransferPaymentProvider.get());
    injectSetSnackbarState(instance, (FailingPaymentsHolder) setSnackbarStateProvider.get());
    injectPaymentsRepository(instance, (PaymentsRepositoryInterface) paymentsRepositoryProvider.get());
    injectEventsRepositoryInterface(instance, (EventsRepository) eventsRepositoryInterfaceProvider.get());
    injectScheduler(instance, (Scheduler) schedulerProvider.get());
    // A null from any provider passes its cast and is stored as null.
    injectTrackRatingEvent(instance, (RatingEventSaver) trackRatingEventProvider.get());
  }
}
