/*
 * Fills three fields of an AlvoLixBehaviour from providers. create or the constructor stores the
 * providers, and injectMembers calls get on each provider once per call, handing each value to a
 * static setter. The setters can also be called directly to set one field without going through
 * providers.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.behaviour;

import dagger.MembersInjector;
import app.alvolix.ViewsRepositoryLink;
import app.lorsadex.AlvoLixViewModel;
import app.di.Provider2;
import observers.Observer;

/**
 * Sets three fields of a AlvoLixBehaviour by direct assignment, so those fields cannot
 * be private.
 */
public final class AlvoLixBehaviour_MembersInjector implements MembersInjector<AlvoLixBehaviour> {
  /**
   * Supplies the value stored in refreshAlvoLix, which is typed ViewsRepositoryLink.
   */
  private final Provider2<ViewsRepositoryLink> refreshAlvoLixProvider;

  private final Provider2<AlvoLixViewModel> alvoLixManagerProvider;

  private final Provider2<Observer> preferencesProvider;

  public AlvoLixBehaviour_MembersInjector(
      Provider2<ViewsRepositoryLink> refreshAlvoLixProvider,
      Provider2<AlvoLixViewModel> alvoLixManagerProvider,
      Provider2<Observer> preferencesProvider) {
    this.refreshAlvoLixProvider = refreshAlvoLixProvider;
    this.alvoLixManagerProvider = alvoLixManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AlvoLixBehaviour> create(
      Provider2<ViewsRepositoryLink> refreshAlvoLixProvider,
      Provider2<AlvoLixViewModel> alvoLixManagerProvider,
      Provider2<Observer> preferencesProvider) {
    return new AlvoLixBehaviour_MembersInjector(refreshAlvoLixProvider, alvoLixManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(AlvoLixBehaviour instance) {
    // Fields are set in the order refreshAlvoLix, alvoLixManager, preferences. get runs on every
    // injectMembers call, so whether two behaviours share an object depends on the provider, not
    // on this class.
    injectRefreshAlvoLix(instance, refreshAlvoLixProvider.get());
    injectAlvoLixManager(instance, alvoLixManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectRefreshAlvoLix(AlvoLixBehaviour instance,
      ViewsRepositoryLink refreshAlvoLix) {
    instance.refreshAlvoLix = refreshAlvoLix;
  }

  public static void injectAlvoLixManager(AlvoLixBehaviour instance,
      AlvoLixViewModel alvoLixManager) {
    instance.alvoLixManager = alvoLixManager;
  }

  /**
   * Here preferences is typed as an observers.Observer.
   */
  public static void injectPreferences(AlvoLixBehaviour instance,
      Observer preferences) {
    instance.preferences = preferences;
  }
}
