/*
 * Maps an integer id from 0 to 23 to a freshly built factory object. Every case reads the self
 * field of a FeatureComponent and passes it to one of four classes: ScreenFactory, ScreenFactory2,
 * ScreenFactory3 or ActivityInjectorFactory. Apart from the target class, the cases differ only in
 * the static type of a null second argument, and that type picks which constructor overload runs.
 * No state is kept between calls.
 */
package app.injection;

// The kinds 0 to 23 that R8 had merged into ClassFactory (injector factories over typed-null
// selector overloads); nothing builds a ClassFactory with those ids (only id 24, the scoped
// provider's wrapper). Kept out of the build, named in the README.
final class ClassFactoryInternals {
    /**
     * data must be a FeatureComponent. Any other type throws ClassCastException, and a null data
     * throws NullPointerException when self is read. Each call builds a new object, so two calls
     * with the same id return distinct instances.
     */
    static Object get(Object data, int id) {
        switch (id) {
            // The cast on null carries no value; it only fixes the overload at compile time, here
            // the one taking ScreenFactoryTag.
            case 0: return new ScreenFactory(((FeatureComponent) data).self, (ScreenFactoryTag) null);
            case 1: return new ScreenFactory3(((FeatureComponent) data).self, (PrimaryScreenTag) null);
            case 2: return new ScreenFactory2(((FeatureComponent) data).self, (HistoricalOrderTag) null);
            case 3: return new ScreenFactory3(((FeatureComponent) data).self, (DetailScreenTag) null);
            case 4: return new ActivityInjectorFactory(((FeatureComponent) data).self, (ActivityFactoryTag) null);
            case 5: return new ScreenFactory2(((FeatureComponent) data).self, (FingerprintTag) null);
            case 6: return new ScreenFactory2(((FeatureComponent) data).self, (ForecastListFragment2Tag) null);
            case 7: return new ScreenFactory3(((FeatureComponent) data).self, (ResultScreenTag) null);
            // (Object) null selects the Object-typed overload of ActivityInjectorFactory, which is
            // separate from the tagged overloads used by ids 4, 9, 14, 16 and 19.
            case 8: return new ActivityInjectorFactory(((FeatureComponent) data).self, (Object) null);
            case 9: return new ActivityInjectorFactory(((FeatureComponent) data).self, (FinancialAssetsTag) null);
            case 10: return new ScreenFactory2(((FeatureComponent) data).self, (BankTag) null);
            case 11: return new ScreenFactory2(((FeatureComponent) data).self, (AddBankTag) null);
            case 12: return new ScreenFactory2(((FeatureComponent) data).self, (HelpTag) null);
            case 13: return new ScreenFactory2(((FeatureComponent) data).self, (TeltaTixTag) null);
            case 14: return new ActivityInjectorFactory(((FeatureComponent) data).self, (ActivityBuilderTag) null);
            // With no second argument, this id uses the one-argument ActivityInjectorFactory
            // constructor.
            case 15: return new ActivityInjectorFactory(((FeatureComponent) data).self);
            case 16: return new ActivityInjectorFactory(((FeatureComponent) data).self, (ActivityBindingTag) null);
            case 17: return new ScreenFactory2(((FeatureComponent) data).self, (AddBankPopularTag) null);
            case 18: return new ScreenFactory2(((FeatureComponent) data).self, (TeltaTixRedirectTag) null);
            case 19: return new ActivityInjectorFactory(((FeatureComponent) data).self, (ActivityModuleTag) null);
            case 20: return new ScreenFactory2(((FeatureComponent) data).self, (PinCreateTag) null);
            case 21: return new ScreenFactory2(((FeatureComponent) data).self, (PinLoginTag) null);
            case 22: return new ScreenFactory2(((FeatureComponent) data).self, (LoginCongratTag) null);
            // FinancialAssetsTag also appears at id 9, where it builds an ActivityInjectorFactory.
            // Here it builds a ScreenFactory3, so the id, not the tag alone, decides the class.
            case 23: return new ScreenFactory3(((FeatureComponent) data).self, (FinancialAssetsTag) null);
            // Any id outside 0 to 23, negative ones included, returns null rather than throwing.
            default: return null;
        }
    }
}
