/*
 * Supplies, for an index fixed at construction, a fresh injector factory bound to the owning
 * component's self reference. Each branch passes a null of a specific tag type, and that static
 * type alone picks which constructor of ScreenFactory, ScreenFactory2, ScreenFactory3 or
 * ActivityInjectorFactory runs, and so which screen the factory serves. Nothing is cached: every
 * get() builds a new factory.
 */
package app.injection;

import app.di.Provider2;

public final class ProviderSwitch implements Provider2 {
    /**
     * Component whose self reference every created factory receives.
     */
    public final FeatureComponent owner;
    // Index of the injector factory this provider supplies
    public final int what;

    /**
     * No range check here; an index outside 0..28 only shows up when get() falls to its default
     * branch.
     */
    public ProviderSwitch(FeatureComponent owner, int what) {
        this.owner = owner;
        this.what = what;
    }

    @Override
    public Object get() {
        // Read once so every branch uses the same component; the factories receive component.self,
        // not the component itself.
        FeatureComponent component = owner;
        // Indices 0..28 each map to one tag; for ScreenFactory the tag resolves to a screen index,
        // e.g. 5 passes DeleteUserFragmentFactoryKey, whose constructor sets 28, so create() later
        // expects a DeleteUserFragment.
        switch (what) {
            case 0:
                return new ScreenFactory2(component.self, (AddBankTag) null);
            case 1:
                return new ActivityInjectorFactory(component.self, (LoginLoaderBinderTag) null);
            case 2:
                return new ScreenFactory2(component.self, (LoaderTag) null);
            case 3:
                return new ScreenFactory2(component.self, (BankTag) null);
            case 4:
                return new ScreenFactory3(component.self, (SyncListProvider) null);
            case 5:
                return new ScreenFactory(component.self, (DeleteUserFragmentFactoryKey) null);
            case 6:
                return new ScreenFactory(component.self, (AdditionalInformationSummaryFactoryKey) null);
            case 7:
                return new ScreenFactory(component.self, (AccountDetailsFragmentFactoryKey) null);
            case 8:
                return new ScreenFactory(component.self, (AccountInvestmentDetailsFragmentFactoryKey) null);
            // ConstructorTag selects ScreenFactory index 2, whose create() expects an
            // AccountAllocationDetailsFragment.
            case 9:
                return new ScreenFactory(component.self, (ConstructorTag) null);
            case 10:
                return new ActivityInjectorFactory(component.self, (SettingsChangeEmailBinderTag) null);
            // The Object cast resolves the call to ScreenFactory's Object overload, giving index 1
            // (AccountAllocationDetailsAssetFragment); an uncast null would be ambiguous among the
            // overloads and not compile.
            case 11:
                return new ScreenFactory(component.self, (Object) null);
            case 12:
                return new ScreenFactory(component.self, (AlertDetailFragmentFactoryKey) null);
            case 13:
                return new ScreenFactory2(component.self, (FinancialAssetsTypeTag) null);
            case 14:
                return new ScreenFactory2(component.self, (FinancialAssetsSettingsTag) null);
            case 15:
                return new ScreenFactory2(component.self, (FinancialAssetsDetailsTag) null);
            case 16:
                return new ActivityInjectorFactory(component.self, (SettingsEmailBinderTag) null);
            case 17:
                return new ScreenFactory(component.self, (ConnexionLogsActivityFactoryKey) null);
            case 18:
                return new ActivityInjectorFactory(component.self, (SettingsSecretQuestionBinderTag) null);
            case 19:
                return new ActivityInjectorFactory(component.self, (SearchBinderTag) null);
            case 20:
                return new ActivityInjectorFactory(component.self, (SearchDateBinderTag) null);
            case 21:
                return new ActivityInjectorFactory(component.self, (SearchAmountBinderTag) null);
            case 22:
                return new ScreenFactory(component.self, (ConnectionsSettingsActivityFactoryKey) null);
            case 23:
                return new ScreenFactory(component.self, (ConnectionSettingsActivityFactoryKey) null);
            case 24:
                return new ScreenFactory(component.self, (AccountSettingsActivityFactoryKey) null);
            case 25:
                return new ActivityInjectorFactory(component.self, (SearchAccountsBinderTag) null);
            case 26:
                return new ActivityInjectorFactory(component.self, (SelectCytaVoAccountBinderTag) null);
            case 27:
                return new ScreenFactory(component.self, (AlertSettingActivityFactoryKey) null);
            case 28:
                return new ScreenFactory2(component.self, (ListAlvoLixActivityTag) null);
            // Any index past 28 gets ScreenFactory's AbstractScope overload, index 29, which
            // create() handles in its default branch.
            default:
                return new ScreenFactory(component.self, (AbstractScope) null);
        }
    }
}
