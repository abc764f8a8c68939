/*
 * Sets the res field of an existing IsCustomDatesRangePeriodUseCase from a ResourceProvider
 * supplier. The factory calls the static injectRes directly, so both routes assign the field the
 * same way.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase;

import app.dialog.ResourceProvider;

import app.di.Provider2;

import dagger.MembersInjector;

public final class IsCustomDatesRangePeriodUseCase_MembersInjector implements MembersInjector<IsCustomDatesRangePeriodUseCase> {
  private final Provider2<ResourceProvider> resProvider;

  public IsCustomDatesRangePeriodUseCase_MembersInjector(Provider2<ResourceProvider> resProvider) {
    this.resProvider = resProvider;
  }

  public static MembersInjector<IsCustomDatesRangePeriodUseCase> create(
      Provider2<ResourceProvider> resProvider) {
    return new IsCustomDatesRangePeriodUseCase_MembersInjector(resProvider);
  }

  public static void injectRes(IsCustomDatesRangePeriodUseCase instance, ResourceProvider res) {
    instance.res = res;
  }

  /**
   * Each call takes a fresh value from the provider and overwrites whatever res held.
   */
  @Override
  public void injectMembers(IsCustomDatesRangePeriodUseCase instance) {
    injectRes(instance, resProvider.get());
  }
}
