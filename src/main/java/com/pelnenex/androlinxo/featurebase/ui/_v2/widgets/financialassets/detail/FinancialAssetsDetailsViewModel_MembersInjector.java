/*
 * Fills six fields of a FinancialAssetsDetailsViewModel. The providers arrive through create or
 * the constructor in one fixed order, are kept in final fields, and are read only when
 * injectMembers runs. Each value is cast to its field's type and passed to a static helper that
 * performs the single assignment. The helpers are public, so a caller can also set any one field
 * directly, and the Object overload routes generic injection to the typed path.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail;

import app.di.Provider2;

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.mapper.WealthFinancialDetailsInvestmentsMapper;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.usecase.GetFinancialAssetsDetailsByInvestments;

import app.filter2.GetInvestmentsByAccountSelected;

import tracking.Tracker2;

import account.NullableAccountFinder;
import account.GetConnectionProvider;

/**
 * Implements the raw dagger.MembersInjector type, so the interface method takes Object and the
 * typed overload does the work.
 */
public final class FinancialAssetsDetailsViewModel_MembersInjector implements dagger.MembersInjector {
  /**
   * Feeds getAccountById. It is declared first yet read fifth, because injectMembers follows the
   * constructor's parameter order.
   */
  private final Provider2 getAccountByIdProvider;

  private final Provider2 getFinancialAssetsDetailsByInvestmentsProvider;

  private final Provider2 getInvestmentsByAccountSelectedProvider;

  private final Provider2 getProviderFromBankConnectionIdProvider;

  private final Provider2 trackerProvider;

  private final Provider2 wealthFinancialDetailsInvestmentsMapperProvider;

  /**
   * The parameter order differs from the field declaration order. Every parameter has the type
   * Provider2, so a swap still compiles and only fails at the matching cast in injectMembers.
   */
  public FinancialAssetsDetailsViewModel_MembersInjector(
      final Provider2 getFinancialAssetsDetailsByInvestmentsProvider,
      final Provider2 wealthFinancialDetailsInvestmentsMapperProvider,
      final Provider2 getInvestmentsByAccountSelectedProvider,
      final Provider2 trackerProvider,
      final Provider2 getAccountByIdProvider,
      final Provider2 getProviderFromBankConnectionIdProvider) {
    this.getFinancialAssetsDetailsByInvestmentsProvider = getFinancialAssetsDetailsByInvestmentsProvider;
    this.wealthFinancialDetailsInvestmentsMapperProvider = wealthFinancialDetailsInvestmentsMapperProvider;
    this.getInvestmentsByAccountSelectedProvider = getInvestmentsByAccountSelectedProvider;
    this.trackerProvider = trackerProvider;
    this.getAccountByIdProvider = getAccountByIdProvider;
    this.getProviderFromBankConnectionIdProvider = getProviderFromBankConnectionIdProvider;
  }

  /**
   * Assigns the field as given with no null check, so the target field must be visible to this
   * package. A null instance throws NullPointerException.
   */
  public static void injectGetAccountById(final FinancialAssetsDetailsViewModel instance,
      final NullableAccountFinder getAccountById) {
    instance.getAccountById = getAccountById;
  }

  public static void injectGetFinancialAssetsDetailsByInvestments(
      final FinancialAssetsDetailsViewModel instance,
      final GetFinancialAssetsDetailsByInvestments getFinancialAssetsDetailsByInvestments) {
    instance.getFinancialAssetsDetailsByInvestments = getFinancialAssetsDetailsByInvestments;
  }

  public static void injectGetInvestmentsByAccountSelected(
      final FinancialAssetsDetailsViewModel instance,
      final GetInvestmentsByAccountSelected getInvestmentsByAccountSelected) {
    instance.getInvestmentsByAccountSelected = getInvestmentsByAccountSelected;
  }

  public static void injectGetProviderFromBankConnectionId(
      final FinancialAssetsDetailsViewModel instance,
      final GetConnectionProvider getProviderFromBankConnectionId) {
    instance.getProviderFromBankConnectionId = getProviderFromBankConnectionId;
  }

  public static void injectTracker(final FinancialAssetsDetailsViewModel instance,
      final Tracker2 tracker) {
    instance.tracker = tracker;
  }

  public static void injectWealthFinancialDetailsInvestmentsMapper(
      final FinancialAssetsDetailsViewModel instance,
      final WealthFinancialDetailsInvestmentsMapper wealthFinancialDetailsInvestmentsMapper) {
    instance.wealthFinancialDetailsInvestmentsMapper = wealthFinancialDetailsInvestmentsMapper;
  }

  /**
   * Takes the same six providers in the same order as the constructor. It returns a new injector
   * on each call and validates nothing.
   */
  public static dagger.MembersInjector create(
      final Provider2 getFinancialAssetsDetailsByInvestmentsProvider,
      final Provider2 wealthFinancialDetailsInvestmentsMapperProvider,
      final Provider2 getInvestmentsByAccountSelectedProvider,
      final Provider2 trackerProvider, final Provider2 getAccountByIdProvider,
      final Provider2 getProviderFromBankConnectionIdProvider) {
    return new FinancialAssetsDetailsViewModel_MembersInjector(getFinancialAssetsDetailsByInvestmentsProvider, wealthFinancialDetailsInvestmentsMapperProvider, getInvestmentsByAccountSelectedProvider, trackerProvider, getAccountByIdProvider, getProviderFromBankConnectionIdProvider);
  }

  /**
   * Six get-cast-assign steps run in the constructor's order, with
   * getFinancialAssetsDetailsByInvestments first and getProviderFromBankConnectionId last. A
   * failing get() or cast stops the sequence there, leaving earlier fields written and later ones
   * as they were.
   */
  public void injectMembers(final FinancialAssetsDetailsViewModel instance) {
    // For a null instance the provider is still read, and the assignment inside the helper then
    // throws NullPointerException.
    injectGetFinancialAssetsDetailsByInvestments(instance, (GetFinancialAssetsDetailsByInvestments) getFinancialAssetsDetailsByInvestmentsProvider.get());
    injectWealthFinancialDetailsInvestmentsMapper(instance, (WealthFinancialDetailsInvestmentsMapper) wealthFinancialDetailsInvestmentsMapperProvider.get());
    injectGetInvestmentsByAccountSelected(instance, (GetInvestmentsByAccountSelected) getInvestmentsByAccountSelectedProvider.get());
    injectTracker(instance, (Tracker2) trackerProvider.get());
    injectGetAccountById(instance, (NullableAccountFinder) getAccountByIdProvider.get());
    injectGetProviderFromBankConnectionId(instance, (GetConnectionProvider) getProviderFromBankConnectionIdProvider.get());
  }

  /**
   * Bridge for the raw interface. An argument of another type throws ClassCastException before any
   * provider is read.
   */
  public void injectMembers(final Object instance) {
    injectMembers((FinancialAssetsDetailsViewModel) instance);
  }
}
