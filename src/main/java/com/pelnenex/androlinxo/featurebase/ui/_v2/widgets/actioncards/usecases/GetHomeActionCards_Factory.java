package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.usecases;

import app.actioncards.ActionCardsProvider;

import app.di.ScopedFactory;

import app.provider.Flag;

import app.di.Provider2;

import mapper.ActionCardsMapperInterface;

/**
 * Factory for GetHomeActionCards. The Flag, ActionCardsMapperInterface and ActionCardsProvider dependencies
 * are held as providerRepositoryInterfaceProvider, actionCardsMapperInterfaceProvider and
 * hasHiddenActionCardProvider.
 */
public final class GetHomeActionCards_Factory implements ScopedFactory<GetHomeActionCards> {
  private final Provider2<Flag> providerRepositoryInterfaceProvider;

  private final Provider2<ActionCardsMapperInterface> actionCardsMapperInterfaceProvider;

  private final Provider2<ActionCardsProvider> hasHiddenActionCardProvider;

  public GetHomeActionCards_Factory(Provider2<Flag> providerRepositoryInterfaceProvider,
      Provider2<ActionCardsMapperInterface> actionCardsMapperInterfaceProvider,
      Provider2<ActionCardsProvider> hasHiddenActionCardProvider) {
    this.providerRepositoryInterfaceProvider = providerRepositoryInterfaceProvider;
    this.actionCardsMapperInterfaceProvider = actionCardsMapperInterfaceProvider;
    this.hasHiddenActionCardProvider = hasHiddenActionCardProvider;
  }

  @Override
  public GetHomeActionCards get() {
    // The order is Flag, ActionCardsMapperInterface, ActionCardsProvider. A swap fails to compile only because
    // the three types differ. All three are fetched per call, and each call builds a new
    // GetHomeActionCards.
    return newInstance(providerRepositoryInterfaceProvider.get(), actionCardsMapperInterfaceProvider.get(), hasHiddenActionCardProvider.get());
  }

  public static GetHomeActionCards_Factory create(
      Provider2<Flag> providerRepositoryInterfaceProvider,
      Provider2<ActionCardsMapperInterface> actionCardsMapperInterfaceProvider,
      Provider2<ActionCardsProvider> hasHiddenActionCardProvider) {
    return new GetHomeActionCards_Factory(providerRepositoryInterfaceProvider, actionCardsMapperInterfaceProvider, hasHiddenActionCardProvider);
  }

  /**
   * Arguments are passed through in the same positional order as the constructor.
   */
  public static GetHomeActionCards newInstance(Flag providerRepositoryInterface,
      ActionCardsMapperInterface actionCardsMapperInterface,
      ActionCardsProvider hasHiddenActionCardInterface) {
    return new GetHomeActionCards(providerRepositoryInterface, actionCardsMapperInterface, hasHiddenActionCardInterface);
  }
}
