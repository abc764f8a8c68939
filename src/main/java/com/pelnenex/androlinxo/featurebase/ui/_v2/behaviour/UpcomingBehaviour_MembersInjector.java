/*
 * Fills the two fields of an UpcomingBehaviour, upcomingTransactionManager and dialogsRepository,
 * from providers held by this injector. injectMembers calls get on each provider once per call,
 * upcoming manager first, and passes each value to a static setter. The setters can also be used
 * on their own.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

import app.forecast4.UpcomingTransactionManager;
import dagger.MembersInjector;
import app.di.Provider2;

import sentinels.Sentinel;

public final class UpcomingBehaviour_MembersInjector implements MembersInjector<UpcomingBehaviour> {
  private final Provider2<UpcomingTransactionManager> upcomingTransactionManagerProvider;

  /**
   * Provides a sentinels.Sentinel, the same type BaseDialogBehaviour receives under the same field
   * name.
   */
  private final Provider2<Sentinel> dialogsRepositoryProvider;

  public UpcomingBehaviour_MembersInjector(
      Provider2<UpcomingTransactionManager> upcomingTransactionManagerProvider,
      Provider2<Sentinel> dialogsRepositoryProvider) {
    this.upcomingTransactionManagerProvider = upcomingTransactionManagerProvider;
    this.dialogsRepositoryProvider = dialogsRepositoryProvider;
  }

  public static MembersInjector<UpcomingBehaviour> create(
      Provider2<UpcomingTransactionManager> upcomingTransactionManagerProvider,
      Provider2<Sentinel> dialogsRepositoryProvider) {
    return new UpcomingBehaviour_MembersInjector(upcomingTransactionManagerProvider, dialogsRepositoryProvider);
  }

  @Override
  public void injectMembers(UpcomingBehaviour instance) {
    injectUpcomingTransactionManager(instance, upcomingTransactionManagerProvider.get());
    // Runs after the transaction manager is set, so a failing get here leaves that first field
    // already assigned.
    injectDialogsRepository(instance, dialogsRepositoryProvider.get());
  }

  public static void injectUpcomingTransactionManager(UpcomingBehaviour instance,
      UpcomingTransactionManager upcomingTransactionManager) {
    instance.upcomingTransactionManager = upcomingTransactionManager;
  }

  public static void injectDialogsRepository(UpcomingBehaviour instance,
      Sentinel dialogsRepository) {
    instance.dialogsRepository = dialogsRepository;
  }
}
