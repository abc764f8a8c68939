/*
 * Turns a fixed number into one screen factory: the constructor stores the owning component and
 * the number, and each get() call switches on that number, builds the matching factory from the
 * component's self field and returns it. The null passed in every branch carries no value; its
 * static type alone makes Java pick the factory constructor, so which screen a number yields is
 * settled at compile time. Several numbers share a factory class but reach different constructors
 * of it.
 */
package app.injection;

import app.di.Provider2;

/**
 * The fourth injector switch of FeatureComponent (numbers 0 to 23): each get() returns a new
 * injector factory for the screen of its number, set up for that screen by the typed null that
 * selects the factory's constructor. Nothing is cached.
 */
public final class FragmentInjectorProvider implements Provider2 {
    public final FeatureComponent owner;
    /**
     * Set once at construction and read on every get(); any value not matched by a case label,
     * such as 23, 24 or -1, falls to the default branch and gets the ProviderHelper-keyed factory.
     */
    public final int what;

    public FragmentInjectorProvider(FeatureComponent owner, int what) {
        this.owner = owner;
        this.what = what;
    }

    @Override
    public Object get() {
        FeatureComponent component = owner;
        switch (what) {
            case 0:
                return new ScreenFactory(component.self, (OrderTransferSummaryFragmentFactoryKey) null);
            case 1:
                return new ScreenFactory3(component.self, (UnlockActivityKey) null);
            case 2:
                return new ScreenFactory2(component.self, (HistoricalOrderTag) null);
            case 3:
                return new ScreenFactory3(component.self, (TransferResultFragmentKey) null);
            case 4:
                return new ActivityInjectorFactory(component.self, (OrderManageBeneficiariesBinderTag) null);
            case 5:
                return new ScreenFactory2(component.self, (TeltaTixTag) null);
            case 6:
                return new ScreenFactory2(component.self, (AddBankPopularTag) null);
            case 7:
                return new ScreenFactory3(component.self, (ForScreenKey) null);
            case 8:
                return new ScreenFactory2(component.self, (ForecastListFragment2Tag) null);
            case 9:
                return new ScreenFactory2(component.self, (ForecastUnsynchronizedTag) null);
            case 10:
                return new ScreenFactory2(component.self, (TeltaTixRedirectTag) null);
            case 11:
                return new ScreenFactory2(component.self, (CguBottomSheetTag) null);
            case 12:
                return new ScreenFactory2(component.self, (HelpTag) null);
            case 13:
                return new ScreenFactory2(component.self, (LoginCongratTag) null);
            case 14:
                return new ScreenFactory2(component.self, (PinCreateTag) null);
            case 15:
                return new ScreenFactory2(component.self, (PinLoginTag) null);
            case 16:
                // Cases 16 and 17 reach different ActivityInjectorFactory constructors: this one
                // by arity alone, the next by the explicit Object cast. Without the cast, a bare
                // null would fit several of the tag overloads used in the other branches and the
                // call would not compile.
                return new ActivityInjectorFactory(component.self);
            case 17:
                return new ActivityInjectorFactory(component.self, (Object) null);
            case 18:
                return new ScreenFactory3(component.self, (SuperScreenKey) null);
            case 19:
                return new ScreenFactory2(component.self, (ForecastListTag) null);
            case 20:
                return new ActivityInjectorFactory(component.self, (OverloadTag) null);
            case 21:
                return new ActivityInjectorFactory(component.self, (BrileRaBinderTag) null);
            case 22:
                return new ActivityInjectorFactory(component.self, (SelectAccountsFragmentBinderTag) null);
            default:
                return new ScreenFactory3(component.self, (ProviderHelper) null);
        }
    }
}
