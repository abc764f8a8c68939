/*
 * Fills eight fields of a FinancialAssetsTypeViewModel through Dagger's MembersInjector contract:
 * preferences, two mappers, three use cases for type, family and category, the selected-account
 * investments lookup, and the tracker. The providers are stored once at construction. Each
 * injectMembers call asks every provider for a value, casts it to the field's type and assigns it
 * through a static setter. The view model's fields stay unset until injectMembers runs, and a null
 * from a provider is stored as is.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection;

import app.di.Provider2;

import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.mapper.WealthFinancialInvestmentsMapper;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.mapper.WealthFinancialInvestmentsToPieChartMapper;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase.GetFinancialAssetsCategoryByInvestments;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase.GetFinancialAssetsFamilyByInvestments;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.usecase.GetFinancialAssetsTypeByInvestments;

import app.filter2.GetInvestmentsByAccountSelected;

import tracking.Tracker2;

import observers.Observer;

/**
 * The injector holds no state beyond its eight providers, so one instance can inject many view
 * models, each getting whatever its providers return at that moment.
 */
public final class FinancialAssetsTypeViewModel_MembersInjector implements dagger.MembersInjector {

    /**
     * Each field holds the provider for the view model field of the matching name. They are read
     * only in injectMembers and never replaced.
     */
    private final Provider2 preferencesProvider;
    private final Provider2 wealthFinancialInvestmentsMapperProvider;
    private final Provider2 getFinancialAssetsTypeByInvestmentsProvider;
    private final Provider2 getFinancialAssetsFamilyByInvestmentsProvider;
    private final Provider2 getFinancialAssetsCategoryByInvestmentsProvider;
    private final Provider2 getInvestmentsByAccountSelectedProvider;
    private final Provider2 wealthFinancialInvestmentsToPieChartMapperProvider;
    private final Provider2 trackerProvider;

    /**
     * Parameter order here, in create and in the fields must stay aligned. All are typed Provider2,
     * so a swap compiles and fails only at the casts in injectMembers.
     */
    public FinancialAssetsTypeViewModel_MembersInjector(Provider2 preferencesProvider, Provider2 wealthFinancialInvestmentsMapperProvider, Provider2 getFinancialAssetsTypeByInvestmentsProvider, Provider2 getFinancialAssetsFamilyByInvestmentsProvider, Provider2 getFinancialAssetsCategoryByInvestmentsProvider, Provider2 getInvestmentsByAccountSelectedProvider, Provider2 wealthFinancialInvestmentsToPieChartMapperProvider, Provider2 trackerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.wealthFinancialInvestmentsMapperProvider = wealthFinancialInvestmentsMapperProvider;
        this.getFinancialAssetsTypeByInvestmentsProvider = getFinancialAssetsTypeByInvestmentsProvider;
        this.getFinancialAssetsFamilyByInvestmentsProvider = getFinancialAssetsFamilyByInvestmentsProvider;
        this.getFinancialAssetsCategoryByInvestmentsProvider = getFinancialAssetsCategoryByInvestmentsProvider;
        this.getInvestmentsByAccountSelectedProvider = getInvestmentsByAccountSelectedProvider;
        this.wealthFinancialInvestmentsToPieChartMapperProvider = wealthFinancialInvestmentsToPieChartMapperProvider;
        this.trackerProvider = trackerProvider;
    }

    /**
     * This static entry point passes its eight providers unchanged to the constructor, in the same
     * order, so the alignment rule applies here too.
     */
    public static dagger.MembersInjector create(Provider2 preferencesProvider, Provider2 wealthFinancialInvestmentsMapperProvider, Provider2 getFinancialAssetsTypeByInvestmentsProvider, Provider2 getFinancialAssetsFamilyByInvestmentsProvider, Provider2 getFinancialAssetsCategoryByInvestmentsProvider, Provider2 getInvestmentsByAccountSelectedProvider, Provider2 wealthFinancialInvestmentsToPieChartMapperProvider, Provider2 trackerProvider) {
        return new FinancialAssetsTypeViewModel_MembersInjector(preferencesProvider, wealthFinancialInvestmentsMapperProvider, getFinancialAssetsTypeByInvestmentsProvider, getFinancialAssetsFamilyByInvestmentsProvider, getFinancialAssetsCategoryByInvestmentsProvider, getInvestmentsByAccountSelectedProvider, wealthFinancialInvestmentsToPieChartMapperProvider, trackerProvider);
    }

    /**
     * Each static setter writes one view model field directly, with no null check, so one
     * dependency can be set without building the injector or its providers.
     */
    public static void injectGetFinancialAssetsCategoryByInvestments(FinancialAssetsTypeViewModel financialAssetsTypeViewModel, GetFinancialAssetsCategoryByInvestments getFinancialAssetsCategoryByInvestments) {
        financialAssetsTypeViewModel.getFinancialAssetsCategoryByInvestments = getFinancialAssetsCategoryByInvestments;
    }

    public static void injectGetFinancialAssetsFamilyByInvestments(FinancialAssetsTypeViewModel financialAssetsTypeViewModel, GetFinancialAssetsFamilyByInvestments getFinancialAssetsFamilyByInvestments) {
        financialAssetsTypeViewModel.getFinancialAssetsFamilyByInvestments = getFinancialAssetsFamilyByInvestments;
    }

    public static void injectGetFinancialAssetsTypeByInvestments(FinancialAssetsTypeViewModel financialAssetsTypeViewModel, GetFinancialAssetsTypeByInvestments getFinancialAssetsTypeByInvestments) {
        financialAssetsTypeViewModel.getFinancialAssetsTypeByInvestments = getFinancialAssetsTypeByInvestments;
    }

    public static void injectGetInvestmentsByAccountSelected(FinancialAssetsTypeViewModel financialAssetsTypeViewModel, GetInvestmentsByAccountSelected getInvestmentsByAccountSelected) {
        financialAssetsTypeViewModel.getInvestmentsByAccountSelected = getInvestmentsByAccountSelected;
    }

    /**
     * preferences has the type observers.Observer, the same type the fragment injector uses for
     * the fragment's preferences field.
     */
    public static void injectPreferences(FinancialAssetsTypeViewModel financialAssetsTypeViewModel, Observer observer) {
        financialAssetsTypeViewModel.preferences = observer;
    }

    public static void injectTracker(FinancialAssetsTypeViewModel financialAssetsTypeViewModel, Tracker2 tracker) {
        financialAssetsTypeViewModel.tracker = tracker;
    }

    public static void injectWealthFinancialInvestmentsMapper(FinancialAssetsTypeViewModel financialAssetsTypeViewModel, WealthFinancialInvestmentsMapper wealthFinancialInvestmentsMapper) {
        financialAssetsTypeViewModel.wealthFinancialInvestmentsMapper = wealthFinancialInvestmentsMapper;
    }

    public static void injectWealthFinancialInvestmentsToPieChartMapper(FinancialAssetsTypeViewModel financialAssetsTypeViewModel, WealthFinancialInvestmentsToPieChartMapper wealthFinancialInvestmentsToPieChartMapper) {
        financialAssetsTypeViewModel.wealthFinancialInvestmentsToPieChartMapper = wealthFinancialInvestmentsToPieChartMapper;
    }

    /**
     * This is the raw MembersInjector entry point. The cast throws ClassCastException for anything
     * that is not a FinancialAssetsTypeViewModel, before any field is written.
     */
    public void injectMembers(Object obj) {
        injectMembers((FinancialAssetsTypeViewModel) obj);
    }

    /**
     * Fetches and assigns one provider at a time, in the order listed. If a provider or a cast
     * fails partway through, the fields already set keep their new values and the later ones keep
     * their old values.
     */
    public void injectMembers(FinancialAssetsTypeViewModel financialAssetsTypeViewModel) {
        injectPreferences(financialAssetsTypeViewModel, (Observer) this.preferencesProvider.get());
        // Each get call happens at injection time rather than at construction, so the providers
        // decide whether every view model gets a shared or a fresh instance.
        injectWealthFinancialInvestmentsMapper(financialAssetsTypeViewModel, (WealthFinancialInvestmentsMapper) this.wealthFinancialInvestmentsMapperProvider.get());
        injectGetFinancialAssetsTypeByInvestments(financialAssetsTypeViewModel, (GetFinancialAssetsTypeByInvestments) this.getFinancialAssetsTypeByInvestmentsProvider.get());
        injectGetFinancialAssetsFamilyByInvestments(financialAssetsTypeViewModel, (GetFinancialAssetsFamilyByInvestments) this.getFinancialAssetsFamilyByInvestmentsProvider.get());
        injectGetFinancialAssetsCategoryByInvestments(financialAssetsTypeViewModel, (GetFinancialAssetsCategoryByInvestments) this.getFinancialAssetsCategoryByInvestmentsProvider.get());
        injectGetInvestmentsByAccountSelected(financialAssetsTypeViewModel, (GetInvestmentsByAccountSelected) this.getInvestmentsByAccountSelectedProvider.get());
        injectWealthFinancialInvestmentsToPieChartMapper(financialAssetsTypeViewModel, (WealthFinancialInvestmentsToPieChartMapper) this.wealthFinancialInvestmentsToPieChartMapperProvider.get());
        // The tracker is assigned last, so if any earlier provider or cast throws, the view model
        // keeps its previous tracker value.
        injectTracker(financialAssetsTypeViewModel, (Tracker2) this.trackerProvider.get());
    }
}
