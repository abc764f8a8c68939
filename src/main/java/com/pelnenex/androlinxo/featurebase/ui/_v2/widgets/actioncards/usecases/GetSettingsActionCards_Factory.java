package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.actioncards.usecases;

import app.di.ScopedFactory;

import app.provider.Flag;

import app.di.Provider2;

import mapper.ActionCardsMapperInterface;

/**
 * Factory for GetSettingsActionCards. It takes the same Flag and ActionCardsMapperInterface dependencies as
 * GetHomeActionCards_Factory, but not ActionCardsProvider.
 */
public final class GetSettingsActionCards_Factory implements ScopedFactory<GetSettingsActionCards> {
  private final Provider2<Flag> providerRepositoryInterfaceProvider;

  private final Provider2<ActionCardsMapperInterface> actionCardsMapperInterfaceProvider;

  public GetSettingsActionCards_Factory(Provider2<Flag> providerRepositoryInterfaceProvider,
      Provider2<ActionCardsMapperInterface> actionCardsMapperInterfaceProvider) {
    this.providerRepositoryInterfaceProvider = providerRepositoryInterfaceProvider;
    this.actionCardsMapperInterfaceProvider = actionCardsMapperInterfaceProvider;
  }

  @Override
  public GetSettingsActionCards get() {
    // Flag comes first and ActionCardsMapperInterface second. Both are fetched on each call, and each call
    // builds a new GetSettingsActionCards.
    return newInstance(providerRepositoryInterfaceProvider.get(), actionCardsMapperInterfaceProvider.get());
  }

  public static GetSettingsActionCards_Factory create(
      Provider2<Flag> providerRepositoryInterfaceProvider,
      Provider2<ActionCardsMapperInterface> actionCardsMapperInterfaceProvider) {
    return new GetSettingsActionCards_Factory(providerRepositoryInterfaceProvider, actionCardsMapperInterfaceProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies.
   */
  public static GetSettingsActionCards newInstance(Flag providerRepositoryInterface,
      ActionCardsMapperInterface actionCardsMapperInterface) {
    return new GetSettingsActionCards(providerRepositoryInterface, actionCardsMapperInterface);
  }
}
