/*
 * Injects four dependencies into an existing FinancialAssetsSettingsViewModel by writing its
 * fields: an AccountTypeFilter, a UserRepository and the two settings mappers. Each dependency has
 * its own provider, and injectMembers reads each provider once per call. Each one also has a
 * static inject method that does a single field write, so a caller already holding a value can set
 * just that field.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings;

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.mapper.FinancialAssetsSettingsAllAccountsMapper;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.mapper.FinancialAssetsSettingsMapper;

import account.AccountTypeFilter;

import dagger.MembersInjector;

import javax.inject.Provider;

import user.UserRepository;

public final class FinancialAssetsSettingsViewModel_MembersInjector implements MembersInjector<FinancialAssetsSettingsViewModel> {
  /**
   * Named bankAccountUseCaseProvider even though it yields an AccountTypeFilter; the name matches
   * the view model field it fills.
   */
  private final Provider<AccountTypeFilter> bankAccountUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FinancialAssetsSettingsAllAccountsMapper> allAccountsMapperProvider;

  private final Provider<FinancialAssetsSettingsMapper> accountsMapperProvider;

  public FinancialAssetsSettingsViewModel_MembersInjector(
      Provider<AccountTypeFilter> bankAccountUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FinancialAssetsSettingsAllAccountsMapper> allAccountsMapperProvider,
      Provider<FinancialAssetsSettingsMapper> accountsMapperProvider) {
    // The providers are only stored here. No dependency is fetched until injectMembers runs.
    this.bankAccountUseCaseProvider = bankAccountUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.allAccountsMapperProvider = allAccountsMapperProvider;
    this.accountsMapperProvider = accountsMapperProvider;
  }

  public static MembersInjector<FinancialAssetsSettingsViewModel> create(
      Provider<AccountTypeFilter> bankAccountUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FinancialAssetsSettingsAllAccountsMapper> allAccountsMapperProvider,
      Provider<FinancialAssetsSettingsMapper> accountsMapperProvider) {
    // Arguments pass straight through in constructor order: filter, user repository, all-accounts
    // mapper, then settings mapper.
    return new FinancialAssetsSettingsViewModel_MembersInjector(bankAccountUseCaseProvider, userRepositoryProvider, allAccountsMapperProvider, accountsMapperProvider);
  }

  @Override
  public void injectMembers(FinancialAssetsSettingsViewModel instance) {
    // Fields are set one after another. If a later provider throws, the fields already written
    // stay set and the rest keep their earlier values.
    injectBankAccountUseCase(instance, bankAccountUseCaseProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectAllAccountsMapper(instance, allAccountsMapperProvider.get());
    injectAccountsMapper(instance, accountsMapperProvider.get());
  }

  public static void injectBankAccountUseCase(FinancialAssetsSettingsViewModel instance,
      AccountTypeFilter bankAccountUseCase) {
    // The value goes into the field exactly as given, with no check, so a null here leaves the
    // view model with a null filter.
    instance.bankAccountUseCase = bankAccountUseCase;
  }

  public static void injectUserRepository(FinancialAssetsSettingsViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectAllAccountsMapper(FinancialAssetsSettingsViewModel instance,
      FinancialAssetsSettingsAllAccountsMapper allAccountsMapper) {
    // The mapper for the all-accounts case goes into its own field, apart from the settings mapper
    // written below.
    instance.allAccountsMapper = allAccountsMapper;
  }

  public static void injectAccountsMapper(FinancialAssetsSettingsViewModel instance,
      FinancialAssetsSettingsMapper accountsMapper) {
    instance.accountsMapper = accountsMapper;
  }
}
