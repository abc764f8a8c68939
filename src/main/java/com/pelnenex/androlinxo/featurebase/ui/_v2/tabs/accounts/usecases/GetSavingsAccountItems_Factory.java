package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.mapper.SavingsAccountMapper;

import ri.do_;

import app.di.if__2;

/**
 * Unlike its neighbours, GetSavingsAccountItems takes its mapper through the constructor. It needs
 * no members injector and is complete as soon as it is built.
 */
public final class GetSavingsAccountItems_Factory implements if__2 {
  private final do_ accountMapperProvider;

  public GetSavingsAccountItems_Factory(do_ accountMapperProvider) {
    this.accountMapperProvider = accountMapperProvider;
  }

  public static GetSavingsAccountItems_Factory create(do_ accountMapperProvider) {
    return new GetSavingsAccountItems_Factory(accountMapperProvider);
  }

  public static GetSavingsAccountItems newInstance(SavingsAccountMapper accountMapper) {
    return new GetSavingsAccountItems(accountMapper);
  }

  @Override
  public GetSavingsAccountItems get() {
    return newInstance((SavingsAccountMapper) accountMapperProvider.get());
  }
}
