/*
 * Sets three dependencies on an AccountInvestmentDetailsFragment after the fragment exists, by
 * writing into its fields instead of passing them to a constructor. The three providers are stored
 * at construction. injectMembers takes one value from each provider and hands it to a static
 * setter. The setters can also be called on their own with values the caller already holds.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment;

import app.di.Provider2;

import app.dialog.ResourceProvider;

import app.tracking2.TrackingOriginWriter;

import observers.Observer;

import dagger.MembersInjector;

public final class AccountInvestmentDetailsFragment_MembersInjector implements MembersInjector<AccountInvestmentDetailsFragment> {
  private final Provider2<Observer> prefRepositoryProvider;

  private final Provider2<ResourceProvider> resProvider;

  private final Provider2<TrackingOriginWriter> saveTrackingOriginProvider;

  public AccountInvestmentDetailsFragment_MembersInjector(
      Provider2<Observer> prefRepositoryProvider,
      Provider2<ResourceProvider> resProvider,
      Provider2<TrackingOriginWriter> saveTrackingOriginProvider) {
    this.prefRepositoryProvider = prefRepositoryProvider;
    this.resProvider = resProvider;
    this.saveTrackingOriginProvider = saveTrackingOriginProvider;
  }

  public static MembersInjector<AccountInvestmentDetailsFragment> create(
      Provider2<Observer> prefRepositoryProvider, Provider2<ResourceProvider> resProvider,
      Provider2<TrackingOriginWriter> saveTrackingOriginProvider) {
    return new AccountInvestmentDetailsFragment_MembersInjector(
        prefRepositoryProvider,
        resProvider,
        saveTrackingOriginProvider);
  }

  /**
   * Runs the three setters in a fixed order and asks each provider once per call. Injecting the
   * same fragment twice replaces every field with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(AccountInvestmentDetailsFragment instance) {
    injectPrefRepository(instance, prefRepositoryProvider.get());
    injectRes(instance, resProvider.get());
    injectSaveTrackingOrigin(instance, saveTrackingOriginProvider.get());
  }

  public static void injectPrefRepository(AccountInvestmentDetailsFragment instance,
      Observer prefRepository) {
    // Each setter writes the field directly, so the fragment's fields must stay visible from this
    // package. Making one of them private would stop this class from compiling.
    instance.prefRepository = prefRepository;
  }

  public static void injectRes(AccountInvestmentDetailsFragment instance, ResourceProvider res) {
    instance.res = res;
  }

  public static void injectSaveTrackingOrigin(AccountInvestmentDetailsFragment instance,
      TrackingOriginWriter saveTrackingOrigin) {
    instance.saveTrackingOrigin = saveTrackingOrigin;
  }
}
