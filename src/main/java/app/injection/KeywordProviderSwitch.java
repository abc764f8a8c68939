/*
 * Creates, on each get() call, a new factory object chosen by an integer index set at
 * construction, passing it the parent FeatureComponent's self field. Indices 0 through 28 each
 * select one constructor overload of ActivityInjectorFactory, ScreenFactory, ScreenFactory2 or
 * ScreenFactory3, and every other int goes to the default branch. Nothing is cached, so two calls
 * with the same index return distinct instances. For example, version 22 returns a ScreenFactory3
 * built through its TransferDefinitionFragmentKey overload.
 */
package app.injection;

import app.di.Provider2;

public final class KeywordProviderSwitch implements Provider2 {
    /**
     * Selects the branch in get(); it is not validated, so a negative or above-28 value lands in
     * the default branch.
     */
    public final int version;
    /**
     * Supplies the self field given to every factory this switch creates.
     */
    public final FeatureComponent parent;

    /**
     * Argument order is parent then index, opposite to the field declarations.
     */
    public KeywordProviderSwitch(FeatureComponent parent, int version) {
        this.version = version;
        this.parent = parent;
    }

    @Override
    public final Object get() {
        // Reads the parent once; the branches below use only its self field.
        FeatureComponent featureComponent = this.parent;
        // The typed null argument only selects the constructor overload.
        switch (this.version) {
            case 0:
                return new ScreenFactory2(featureComponent.self, (FinancialAssetsTag) null);
            case 1:
                return new ActivityInjectorFactory(featureComponent.self, (BrabeRenBinderTag) null);
            case 2:
                return new ScreenFactory2(featureComponent.self, (LoginPinTag) null);
            case 3:
                return new ActivityInjectorFactory(featureComponent.self, (OrderBinderTag) null);
            case 4:
                return new ScreenFactory(featureComponent.self, (DeleteUserActivityFactoryKey) null);
            case 5:
                return new ScreenFactory(featureComponent.self, (AccountDetailsActivityFactoryKey) null);
            case 6:
                return new ScreenFactory(featureComponent.self, (BlockingScreenActivityFactoryKey) null);
            case 7:
                return new ActivityInjectorFactory(featureComponent.self, (SlideshowFragmentBinderTag) null);
            case 8:
                return new ScreenFactory(featureComponent.self, (CustomCategoryFragmentFactoryKey) null);
            case 9:
                return new ScreenFactory(featureComponent.self, (CreditsActivityFactoryKey) null);
            case 10:
                return new ScreenFactory(featureComponent.self, (CategoryPickerFragmentFactoryKey) null);
            case 11:
                return new ScreenFactory(featureComponent.self, (AlertFragmentFactoryKey) null);
            case 12:
                return new ScreenFactory(featureComponent.self, (AddBankCountryFilterFactoryKey) null);
            case 13:
                return new ScreenFactory(featureComponent.self, (ConnectionsFragmentFactoryKey) null);
            case 14:
                return new ScreenFactory(featureComponent.self, (AlertSettingsFragmentFactoryKey) null);
            case 15:
                // Case 15 uses ScreenFactory2's component-only constructor, with no tag argument.
                return new ScreenFactory2(featureComponent.self);
            case 16:
                return new ScreenFactory2(featureComponent.self, (ListAlvoLixFragmentTag) null);
            case 17:
                return new ScreenFactory2(featureComponent.self, (FingerprintTag) null);
            case 18:
                // Case 18 likewise uses ScreenFactory3's component-only constructor.
                return new ScreenFactory3(featureComponent.self);
            case 19:
                return new ScreenFactory2(featureComponent.self, (AttachToConnectionTag) null);
            case 20:
                return new ActivityInjectorFactory(featureComponent.self, (SlideShowBinderTag) null);
            case 21:
                return new ScreenFactory(featureComponent.self, (ConnectionSettingsFragmentFactoryKey) null);
            case 22:
                return new ScreenFactory3(featureComponent.self, (TransferDefinitionFragmentKey) null);
            case 23:
                return new ScreenFactory3(featureComponent.self, (TransferAccountsKey) null);
            case 24:
                return new ScreenFactory3(featureComponent.self, (TransferHistoricalFragmentKey) null);
            case 25:
                return new ScreenFactory(featureComponent.self, (TransferSummaryFragmentFactoryKey) null);
            case 26:
                return new ScreenFactory3(featureComponent.self, (TransferAmountKey) null);
            case 27:
                return new ScreenFactory3(featureComponent.self, (TransferSourceAccountsKey) null);
            case 28:
                return new ScreenFactory3(featureComponent.self, (TransferDestinationAccountsKey) null);
            default:
                // Any index not matched above, including out-of-range ones, yields a
                // ScreenFactory3 built through the TransferAddBeneficiariesKey overload, the same
                // result an index of 29 would give.
                return new ScreenFactory3(featureComponent.self, (TransferAddBeneficiariesKey) null);
        }
    }
}
