/*
 * Builds a GetSavingsAccountItems by constructor injection. get() pulls a SavingsAccountMapper
 * from the single provider, casts it, and passes it to the constructor, so no separate
 * members-injection step follows.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.mapper.SavingsAccountMapper;

import app.di.Provider2;

import dagger.internal.Factory;

public final class GetSavingsAccountItems_Factory implements Factory<GetSavingsAccountItems> {
  private final Provider2 accountMapperProvider;

  public GetSavingsAccountItems_Factory(Provider2 accountMapperProvider) {
    this.accountMapperProvider = accountMapperProvider;
  }

  public static GetSavingsAccountItems_Factory create(Provider2 accountMapperProvider) {
    return new GetSavingsAccountItems_Factory(accountMapperProvider);
  }

  /**
   * Unlike the field-injected factories beside it, this one must receive the dependency up front,
   * so the object is complete when it is returned.
   */
  public static GetSavingsAccountItems newInstance(SavingsAccountMapper accountMapper) {
    return new GetSavingsAccountItems(accountMapper);
  }

  @Override
  public GetSavingsAccountItems get() {
    // The provider is queried once per get(), and the cast throws ClassCastException on a
    // mismatched binding.
    return newInstance((SavingsAccountMapper) accountMapperProvider.get());
  }
}
