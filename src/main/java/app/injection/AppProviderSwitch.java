/*
 * Builds one of several factory objects on demand, picked by an integer index fixed when the
 * switch is constructed. Each get() call reads the parent FeatureComponent's self field and passes
 * it to a new ActivityInjectorFactory, ScreenFactory, ScreenFactory2 or ScreenFactory3, so nothing
 * is cached and every call returns a fresh instance. Indices 0 through 28 each map to one
 * constructor overload, and any other int falls to the default branch. For example, version 3
 * yields a ScreenFactory2 built through its InviteTag overload.
 */
package app.injection;

import app.di.Provider2;

public final class AppProviderSwitch implements Provider2 {
    /**
     * Index read on every get(); it is never range-checked, so a value outside 0 to 28, negative
     * ones included, reaches the default branch.
     */
    public final int version;
    /**
     * Component whose self field is handed to whichever factory get() builds; get() reads nothing
     * else from it.
     */
    public final FeatureComponent parent;

    /**
     * Takes the parent first and the index second, the reverse of the field order.
     */
    public AppProviderSwitch(FeatureComponent parent, int version) {
        this.version = version;
        this.parent = parent;
    }

    @Override
    public final Object get() {
        FeatureComponent featureComponent = this.parent;
        // The typed null argument only selects the constructor overload.
        switch (this.version) {
            case 0:
                return new ActivityInjectorFactory(featureComponent.self, (SelectAccountsCytaVoBinderTag) null);
            case 1:
                return new ActivityInjectorFactory(featureComponent.self, (SelectColorCytaVoBinderTag) null);
            case 2:
                return new ActivityInjectorFactory(featureComponent.self, (SelectCytaVoToMoveBinderTag) null);
            case 3:
                return new ScreenFactory2(featureComponent.self, (InviteTag) null);
            case 4:
                return new ActivityInjectorFactory(featureComponent.self, (SocialBinderTag) null);
            case 5:
                return new ScreenFactory3(featureComponent.self, (TransactionsListKey) null);
            case 6:
                return new ScreenFactory(featureComponent.self, (CategoryPickerActivityFactoryKey) null);
            case 7:
                return new ScreenFactory3(featureComponent.self, (TransactionDetailActivityKey) null);
            case 8:
                // Case 8 uses the ScreenFactory constructor that takes only the component, with no
                // tag argument.
                return new ScreenFactory(featureComponent.self);
            case 9:
                return new ScreenFactory3(featureComponent.self, (WebViewKey) null);
            case 10:
                return new ActivityInjectorFactory(featureComponent.self, (RedirectWebViewBinderTag) null);
            case 11:
                return new ScreenFactory3(featureComponent.self, (AccountItemBinding) null);
            case 12:
                return new ActivityInjectorFactory(featureComponent.self, (OptinsBinderTag) null);
            case 13:
                return new ScreenFactory3(featureComponent.self, (TransferDefinitionActivityKey) null);
            case 14:
                return new ScreenFactory3(featureComponent.self, (TransferHistoricalActivityKey) null);
            case 15:
                return new ScreenFactory3(featureComponent.self, (TransferCredentialKey) null);
            case 16:
                return new ActivityInjectorFactory(featureComponent.self, (PinBinderTag) null);
            case 17:
                return new ScreenFactory(featureComponent.self, (CustomCategoryActivityFactoryKey) null);
            case 18:
                return new ScreenFactory3(featureComponent.self, (TermsActivityKey) null);
            case 19:
                return new ScreenFactory(featureComponent.self, (BrazeContentCardsActivityFactoryKey) null);
            case 20:
                return new ScreenFactory2(featureComponent.self, (LoginProcessTag) null);
            case 21:
                return new ScreenFactory2(featureComponent.self, (LoginProcessChallengeTag) null);
            case 22:
                return new ActivityInjectorFactory(featureComponent.self, (LoginProcessTermsBinderTag) null);
            case 23:
                return new ScreenFactory3(featureComponent.self, (UpdateCredentialActivityKey) null);
            case 24:
                return new ActivityInjectorFactory(featureComponent.self, (RenewAccountBinderTag) null);
            case 25:
                return new ActivityInjectorFactory(featureComponent.self, (MainPelnenexBinderTag) null);
            case 26:
                return new ActivityInjectorFactory(featureComponent.self, (NotificationsBinderTag) null);
            case 27:
                // Case 27 picks ScreenFactory2's Object-typed overload rather than a tag class.
                return new ScreenFactory2(featureComponent.self, (Object) null);
            case 28:
                return new ScreenFactory2(featureComponent.self, (InAppTag) null);
            default:
                // Reached for any index not listed above, so an out-of-range version still returns
                // a ScreenFactory3, built through its Object overload, instead of throwing.
                return new ScreenFactory3(featureComponent.self, (Object) null);
        }
    }
}
