/*
 * Builds IsCustomDatesRangePeriodUseCase objects in two steps. get first makes a bare instance
 * with newInstance. It then sets the res field from the resource provider through the members
 * injector's static method. Each get yields a new instance and calls the provider again.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase;

import app.dialog.ResourceProvider;

import app.di.Provider2;

import app.di.ScopedFactory;

public final class IsCustomDatesRangePeriodUseCase_Factory implements ScopedFactory<IsCustomDatesRangePeriodUseCase> {
  private final Provider2<ResourceProvider> resProvider;

  public IsCustomDatesRangePeriodUseCase_Factory(Provider2<ResourceProvider> resProvider) {
    this.resProvider = resProvider;
  }

  @Override
  public IsCustomDatesRangePeriodUseCase get() {
    IsCustomDatesRangePeriodUseCase instance = newInstance();
    // Injection runs after construction, so res is not yet set while the constructor executes.
    IsCustomDatesRangePeriodUseCase_MembersInjector.injectRes(instance, resProvider.get());
    return instance;
  }

  public static IsCustomDatesRangePeriodUseCase_Factory create(
      Provider2<ResourceProvider> resProvider) {
    return new IsCustomDatesRangePeriodUseCase_Factory(resProvider);
  }

  /**
   * Builds an instance with res unset. Callers that skip get must inject res themselves.
   */
  public static IsCustomDatesRangePeriodUseCase newInstance() {
    return new IsCustomDatesRangePeriodUseCase();
  }
}
