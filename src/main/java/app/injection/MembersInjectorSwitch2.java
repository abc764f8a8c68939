/*
 * Member injection for a fixed set of activities and fragments, one target type per instance: a
 * constructor picks an integer case, and inject() casts its argument to that case's type and fills
 * its fields from FeatureComponent providers and factory methods. Most overloads take a key object
 * only so that the key's static type can pick the case; the key value is never read. Activities
 * receive a DispatchingAndroidInjector built from the component's injector map, and several also
 * receive a shared base set of dynamic data, dialogs, sync and preferences. Construction only
 * stores the component, so no provider is touched until inject() runs.
 */
package app.injection;

import app.user.settings.UserSession;
import com.google.common.collect.ImmutableMap;
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface;
import com.pelnenex.androlinxo.featurebase.Session;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseMembersInjector;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.FiltersActivity;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.FiltersActivity_MembersInjector;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.FinancialAssetsActivity;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.FinancialAssetsActivity_MembersInjector;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.FinancialAssetsDetailsFragment;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.FinancialAssetsDetailsFragment_MembersInjector;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.FinancialAssetsTypeFragment;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.FinancialAssetsTypeFragment_MembersInjector;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.FinancialAssetsSettingsFragment;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.FinancialAssetsSettingsFragment_MembersInjector;
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity;
import com.pelnenex.androlinxo.featurebase.ui.demo.help.HelpActivity;
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessActivity;
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.challenge.LoginProcessChallengeActivity;
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.pin.LoginPinActivity;
import com.pelnenex.androlinxo.featurebase.ui.order.historical.HistoricalOrderFragment;
import com.pelnenex.androlinxo.featurebase.ui.order.historical.HistoricalOrderFragment_MembersInjector;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixActivity;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixFragment;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.EditCytaVoFragment;
import com.pelnenex.androlinxo.featurebase.ui.social.InviteActivity;
import com.pelnenex.androlinxo.featurebase.ui.transfer.loader.LoaderFragment;
import com.pelnenex.androlinxo.featurebase.ui.transfer.loader.LoaderFragment_MembersInjector;
import dagger.android.AndroidInjector;
import java.util.Map;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.DispatchingAndroidInjector;
import tracking.Tracker2;
import sentinels.Sentinel;
import observers.Observer;
import app.dialog.ResourceProvider;
import app.sync.Task2;
import user.UserRepository;
import scheduling.Scheduler;
import app.ui.InjectingActivity;
import app.demo.ui.FingerprintFragment;
import app.forecast5.ForecastListFragment;
import app.forecast5.ForecastListFragment2;
import app.callbacks3.ForecastUnsynchronizedFragment;
import app.addbank.BankFragment;
import app.provider2.AddBankFragment;
import bankid.TeltaTixFragment;
import app.teltatix.redirect.TeltaTixRedirectFragment;
import app.dashboard.AttachToConnectionFragment;
import app.auth.CguBottomSheetFragment;
import app.congrat.LoginCongratFragment;
import app.login.PinLoginFragment;
import app.pin.PinCreateFragment;
import addbank.AddBankPopularFragment;
import app.braze.Navigator;
import app.marker10.Marker;
import app.helpers.LoginComponent;
import app.cache.OrderedCache;
import app.tracking2.TrackingOriginReader;
import app.flags.UserRepositoryHolder;
import app.dorsavik.RepositoryHolder;

public final class MembersInjectorSwitch2 implements AndroidInjector {

    // Selects which target type inject() handles.
    public int $switch;

    /**
     * Source of every provider and factory method that inject() reads; values are fetched from it
     * on each inject() call and are never cached in this object.
     */
    public final FeatureComponent component;

    /**
     * The two-argument form always selects 0, the EditCytaVoFragment branch.
     */
    public MembersInjectorSwitch2(FeatureComponent component) {
        $switch = 0;
        this.component = component;
    }

    /**
     * The int argument is ignored, so any value selects case 1 (FiltersActivity). A bare int
     * literal binds to this overload rather than the Object one, because Java tries overloads
     * without boxing first, so new MembersInjectorSwitch2(c, 7) still injects a FiltersActivity.
     */
    public MembersInjectorSwitch2(FeatureComponent component, int i) {
        $switch = 1;
        this.component = component;
    }

    /**
     * Takes the case straight from id and ignores extra; 29 and any value outside 0 to 28 land in
     * the default branch, so an id of -1 or 40 makes inject() expect a PinCreateFragment.
     */
    public MembersInjectorSwitch2(FeatureComponent component, int id, int extra) {
        $switch = id;
        this.component = component;
    }

    /**
     * Like every keyed overload below, only the parameter's static type matters and the key is
     * discarded; this one selects case 19, BankFragment.
     */
    public MembersInjectorSwitch2(FeatureComponent component, BankFragmentKey key) {
        $switch = 19;
        this.component = component;
    }

    /**
     * Selects case 6, FingerprintFragment.
     */
    public MembersInjectorSwitch2(FeatureComponent component, FingerprintFragmentKey key) {
        $switch = 6;
        this.component = component;
    }

    /**
     * Selects case 28, PinLoginFragment.
     */
    public MembersInjectorSwitch2(FeatureComponent component, PinLoginFragmentKey key) {
        $switch = 28;
        this.component = component;
    }

    /**
     * Selects case 24, AttachToConnectionFragment.
     */
    public MembersInjectorSwitch2(FeatureComponent component, AttachToConnectionFragmentKey key) {
        $switch = 24;
        this.component = component;
    }

    /**
     * Selects case 14, ListAlvoLixActivity.
     */
    public MembersInjectorSwitch2(FeatureComponent component, ListAlvoLixActivityKey key) {
        $switch = 14;
        this.component = component;
    }

    /**
     * Selects case 26, LoginProcessChallengeActivity.
     */
    public MembersInjectorSwitch2(FeatureComponent component, SlideshowBinding key) {
        $switch = 26;
        this.component = component;
    }

    /**
     * Selects case 18, LoginProcessActivity.
     */
    public MembersInjectorSwitch2(FeatureComponent component, LoginProcessActivityKey key) {
        $switch = 18;
        this.component = component;
    }

    /**
     * Selects case 3, FinancialAssetsDetailsFragment.
     */
    public MembersInjectorSwitch2(FeatureComponent component, ProviderHelper key) {
        $switch = 3;
        this.component = component;
    }

    /**
     * Selects case 20, AddBankFragment.
     */
    public MembersInjectorSwitch2(FeatureComponent component, AddBankFragmentKey key) {
        $switch = 20;
        this.component = component;
    }

    /**
     * Selects case 4, FinancialAssetsSettingsFragment.
     */
    public MembersInjectorSwitch2(FeatureComponent component, FinancialAssetsSettingsFragmentKey key) {
        $switch = 4;
        this.component = component;
    }

    /**
     * Selects case 10, HelpActivity.
     */
    public MembersInjectorSwitch2(FeatureComponent component, HelpActivityKey key) {
        $switch = 10;
        this.component = component;
    }

    /**
     * Selects case 5, FinancialAssetsTypeFragment.
     */
    public MembersInjectorSwitch2(FeatureComponent component, FinancialAssetsTypeFragmentKey key) {
        $switch = 5;
        this.component = component;
    }

    /**
     * Selects case 29, which has no case label of its own and is handled by the default branch
     * (PinCreateFragment).
     */
    public MembersInjectorSwitch2(FeatureComponent component, PinCreateFragmentKey key) {
        $switch = 29;
        this.component = component;
    }

    /**
     * Selects case 15, ListAlvoLixFragment.
     */
    public MembersInjectorSwitch2(FeatureComponent component, ListAlvoLixFragmentKey key) {
        $switch = 15;
        this.component = component;
    }

    /**
     * Selects case 11, HistoricalOrderFragment.
     */
    public MembersInjectorSwitch2(FeatureComponent component, HistoricalOrderFragmentKey key) {
        $switch = 11;
        this.component = component;
    }

    /**
     * Selects case 25, CguBottomSheetFragment.
     */
    public MembersInjectorSwitch2(FeatureComponent component, CguBottomSheetFragmentKey key) {
        $switch = 25;
        this.component = component;
    }

    /**
     * Selects case 16, LoaderFragment.
     */
    public MembersInjectorSwitch2(FeatureComponent component, LoaderFragmentKey key) {
        $switch = 16;
        this.component = component;
    }

    /**
     * Selects case 7, ForecastListFragment.
     */
    public MembersInjectorSwitch2(FeatureComponent component, ForecastListFragmentKey key) {
        $switch = 7;
        this.component = component;
    }

    /**
     * Selects case 17, LoginPinActivity.
     */
    public MembersInjectorSwitch2(FeatureComponent component, TypeHolder key) {
        $switch = 17;
        this.component = component;
    }

    /**
     * Selects case 23, AddBankPopularFragment.
     */
    public MembersInjectorSwitch2(FeatureComponent component, AddBankPopularFragmentKey key) {
        $switch = 23;
        this.component = component;
    }

    /**
     * Selects case 8, ForecastListFragment2.
     */
    public MembersInjectorSwitch2(FeatureComponent component, ForecastListFragment2Key key) {
        $switch = 8;
        this.component = component;
    }

    /**
     * Overload resolution ends here for a key whose static type is none of the listed key types
     * nor a subtype of one, for example a String, and that selects case 2,
     * FinancialAssetsActivity.
     */
    public MembersInjectorSwitch2(FeatureComponent component, Object key) {
        $switch = 2;
        this.component = component;
    }

    /**
     * Selects case 9, ForecastUnsynchronizedFragment.
     */
    public MembersInjectorSwitch2(FeatureComponent component, ForecastUnsynchronizedFragmentKey key) {
        $switch = 9;
        this.component = component;
    }

    /**
     * Selects case 13, InviteActivity.
     */
    public MembersInjectorSwitch2(FeatureComponent component, AbstractPlaceholderB key) {
        $switch = 13;
        this.component = component;
    }

    /**
     * Selects case 21, TeltaTixFragment.
     */
    public MembersInjectorSwitch2(FeatureComponent component, TeltaTixFragmentKey key) {
        $switch = 21;
        this.component = component;
    }

    /**
     * Selects case 27, LoginCongratFragment.
     */
    public MembersInjectorSwitch2(FeatureComponent component, LoginCongratFragmentKey key) {
        $switch = 27;
        this.component = component;
    }

    /**
     * Selects case 22, TeltaTixRedirectFragment.
     */
    public MembersInjectorSwitch2(FeatureComponent component, TeltaTixRedirectFragmentKey key) {
        $switch = 22;
        this.component = component;
    }

    /**
     * Selects case 12, InAppActivity.
     */
    public MembersInjectorSwitch2(FeatureComponent component, BottomSheetLayout key) {
        $switch = 12;
        this.component = component;
    }

    @Override
    public final void inject(Object obj) {
        // Each case casts obj to the one type fixed for this instance, so an object of any other
        // type throws ClassCastException before any field is written. Because $switch is public
        // and not final, assigning it after construction changes which type the next call expects.
        // Every case ends in return, so there is no fall-through, and each field makes its own
        // get() call even when two fields share a provider.
        switch ($switch) {
            case 0:
                // The userSession value comes from the user repository provider and is cast to
                // UserSession here, while case 12 casts the result of the same provider to
                // UserRepository, so the provided object has to satisfy whichever cast its case
                // applies.
                EditCytaVoFragment injectInstance = (EditCytaVoFragment) obj;
                injectInstance.analytics = (Tracker2) this.component.getTrackerProvider().get();
                injectInstance.userSession = (UserSession) this.component.getUserRepositoryProvider().get();
                return;
            case 1:
                FiltersActivity injectInstance2 = (FiltersActivity) obj;
                // The second map given to the factory is empty, so the resulting injector can
                // resolve child injectors only through the class-keyed map returned by
                // provideActivityInjectorMap().
                injectInstance2.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) this.component.provideActivityInjectorMap(), ImmutableMap.of());
                // The remaining three dependencies go through the FiltersActivity_MembersInjector
                // static helpers in the order resources, tracker, dialogs.
                FiltersActivity_MembersInjector.injectRes(injectInstance2, (ResourceProvider) this.component.getResourceProvider().get());
                FiltersActivity_MembersInjector.injectTracker(injectInstance2, (Tracker2) this.component.getTrackerProvider().get());
                FiltersActivity_MembersInjector.injectDialogsRepository(injectInstance2, (Sentinel) this.component.getSentinelProvider().get());
                return;
            case 2:
                FinancialAssetsActivity injectInstance3 = (FinancialAssetsActivity) obj;
                // Same class-keyed dispatching injector as in case 1, but passed through the
                // generated helper instead of written to the field directly.
                FinancialAssetsActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(injectInstance3, DispatchingAndroidInjector_Factory.newInstance((Map) this.component.provideActivityInjectorMap(), ImmutableMap.of()));
                FinancialAssetsActivity_MembersInjector.injectPreferences(injectInstance3, (Observer) this.component.getPreferencesProvider().get());
                return;
            case 3:
                FinancialAssetsDetailsFragment injectInstance4 = (FinancialAssetsDetailsFragment) obj;
                // The only dependency of this fragment is the preferences value.
                FinancialAssetsDetailsFragment_MembersInjector.injectPreferences(injectInstance4, (Observer) this.component.getPreferencesProvider().get());
                return;
            case 4:
                FinancialAssetsSettingsFragment injectInstance5 = (FinancialAssetsSettingsFragment) obj;
                // The only dependency of this fragment is the tracker.
                FinancialAssetsSettingsFragment_MembersInjector.injectTracker(injectInstance5, (Tracker2) this.component.getTrackerProvider().get());
                return;
            case 5:
                FinancialAssetsTypeFragment injectInstance6 = (FinancialAssetsTypeFragment) obj;
                FinancialAssetsTypeFragment_MembersInjector.injectPreferences(injectInstance6, (Observer) this.component.getPreferencesProvider().get());
                // isUserPremium comes from createUserDetailsRepository(), a component factory
                // method called on every inject() rather than a provider's get().
                FinancialAssetsTypeFragment_MembersInjector.injectIsUserPremium(injectInstance6, this.component.createUserDetailsRepository());
                return;
            case 6:
                FingerprintFragment injectInstance8 = (FingerprintFragment) obj;
                // Resolved from the provider but not stored on the target.
                Observer fingerprintPreferences = (Observer) this.component.getPreferencesProvider().get();
                // getClass() is the only use of the target, so a null obj fails here with
                // NullPointerException, and no field of the fragment is written.
                injectInstance8.getClass();
                return;
            case 7:
                ForecastListFragment forecastListFragment = (ForecastListFragment) obj;
                Session session = (Session) this.component.getSessionProvider().get();
                // The Session value is already fetched before this call; getClass() then makes a
                // null obj fail with NullPointerException before either field below is assigned.
                forecastListFragment.getClass();
                // tabSelector receives the tracker and forecastBus receives the preferences value,
                // despite what their names suggest.
                forecastListFragment.tabSelector = (Tracker2) this.component.getTrackerProvider().get();
                forecastListFragment.forecastBus = (Observer) this.component.getPreferencesProvider().get();
                return;
            case 8:
                ((ForecastListFragment2) obj).listener = (Observer) this.component.getPreferencesProvider().get();
                return;
            case 9:
                ForecastUnsynchronizedFragment injectInstance11 = (ForecastUnsynchronizedFragment) obj;
                // createClassFilter() runs on every injection of this fragment, and nothing from
                // it is written to the fragment.
                this.component.createClassFilter();
                injectInstance11.getClass();
                return;
            case 10:
                HelpActivity injectInstance14 = (HelpActivity) obj;
                ((InjectingActivity) injectInstance14).fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) this.component.provideActivityInjectorMap(), ImmutableMap.of());
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(injectInstance14, DispatchingAndroidInjector_Factory.newInstance((Map) this.component.provideActivityInjectorMap(), ImmutableMap.of()));
                // The base dependencies follow in the order dynamic data, dialogs, sync,
                // preferences, shared with cases 12, 13 and 14.
                BaseMembersInjector.injectDynamicDataInterface(injectInstance14, (DynamicDataInterface) this.component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(injectInstance14, (Sentinel) this.component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(injectInstance14, (Task2) this.component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(injectInstance14, (Observer) this.component.getPreferencesProvider().get());
                return;
            case 11:
                HistoricalOrderFragment injectInstance16 = (HistoricalOrderFragment) obj;
                // Preferences are set before the tracker, each through its generated helper.
                HistoricalOrderFragment_MembersInjector.injectPrefRepository(injectInstance16, (Observer) this.component.getPreferencesProvider().get());
                HistoricalOrderFragment_MembersInjector.injectTracker(injectInstance16, (Tracker2) this.component.getTrackerProvider().get());
                return;
            case 12:
                // InAppActivity gets the same base setup as case 10, then four fields of its own.
                InAppActivity injectInstance17 = (InAppActivity) obj;
                ((InjectingActivity) injectInstance17).fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) this.component.provideActivityInjectorMap(), ImmutableMap.of());
                // Second dispatching injector built from the same map, passed to
                // BaseMembersInjector as in case 10.
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(injectInstance17, DispatchingAndroidInjector_Factory.newInstance((Map) this.component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(injectInstance17, (DynamicDataInterface) this.component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(injectInstance17, (Sentinel) this.component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(injectInstance17, (Task2) this.component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(injectInstance17, (Observer) this.component.getPreferencesProvider().get());
                injectInstance17.tracker = (Tracker2) this.component.getTrackerProvider().get();
                // TrackingOriginReader and UserRepositoryHolder are created with new around the
                // provider results, so every inject() call gives the activity fresh wrapper
                // objects.
                injectInstance17.getTrackingOrigin = new TrackingOriginReader((OrderedCache) this.component.getOrderedCacheProvider().get());
                // bridge comes from the createAppStartup() factory method, called once for each
                // injection.
                injectInstance17.bridge = this.component.createAppStartup();
                injectInstance17.observeUserProperties = new UserRepositoryHolder((UserRepository) this.component.getUserRepositoryProvider().get());
                return;
            case 13:
                // Same base setup as case 10 and nothing more.
                InviteActivity injectInstance20 = (InviteActivity) obj;
                ((InjectingActivity) injectInstance20).fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) this.component.provideActivityInjectorMap(), ImmutableMap.of());
                // Second dispatching injector from the same map, passed to BaseMembersInjector.
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(injectInstance20, DispatchingAndroidInjector_Factory.newInstance((Map) this.component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(injectInstance20, (DynamicDataInterface) this.component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(injectInstance20, (Sentinel) this.component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(injectInstance20, (Task2) this.component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(injectInstance20, (Observer) this.component.getPreferencesProvider().get());
                return;
            case 14:
                // Same base setup as case 10 and nothing more.
                ListAlvoLixActivity injectInstance23 = (ListAlvoLixActivity) obj;
                ((InjectingActivity) injectInstance23).fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) this.component.provideActivityInjectorMap(), ImmutableMap.of());
                // Second dispatching injector from the same map, passed to BaseMembersInjector.
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(injectInstance23, DispatchingAndroidInjector_Factory.newInstance((Map) this.component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(injectInstance23, (DynamicDataInterface) this.component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(injectInstance23, (Sentinel) this.component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(injectInstance23, (Task2) this.component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(injectInstance23, (Observer) this.component.getPreferencesProvider().get());
                return;
            case 15:
                ((ListAlvoLixFragment) obj).tracker = (Tracker2) this.component.getTrackerProvider().get();
                return;
            case 16:
                // The tracker is the fragment's only dependency, written through the generated
                // helper.
                LoaderFragment_MembersInjector.injectTracker((LoaderFragment) obj, (Tracker2) this.component.getTrackerProvider().get());
                return;
            case 17:
                LoginPinActivity injectInstance26 = (LoginPinActivity) obj;
                // LoginPinActivity fields are written directly; its own fragment injector uses the
                // same class-keyed map as the other activities.
                injectInstance26.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) this.component.provideActivityInjectorMap(), ImmutableMap.of());
                injectInstance26.tracker = (Tracker2) this.component.getTrackerProvider().get();
                // sessionSentinel is an app.session2.Sentinel from getSentinelSession(), a
                // different type from the sentinels.Sentinel fetched from getSentinelProvider()
                // two lines below.
                injectInstance26.sessionSentinel = (app.session2.Sentinel) this.component.getSentinelSession().get();
                // provideGetSession() is a factory method called on each inject(), not a provider
                // get().
                injectInstance26.syncStatusRepository = this.component.provideGetSession();
                Sentinel loginPinDialogsRepository = (Sentinel) this.component.getSentinelProvider().get();
                // The wrapper is built around the store repository with a fixed second argument of
                // 1, the same value case 18 uses.
                injectInstance26.repositoryHolder = new RepositoryHolder((Marker) this.component.getStoreRepositoryProvider().get(), 1);
                Scheduler loginPinScheduler = (Scheduler) this.component.getSchedulerProvider().get();
                injectInstance26.resourceProvider = (ResourceProvider) this.component.getResourceProvider().get();
                injectInstance26.preferences = (Observer) this.component.getPreferencesProvider().get();
                return;
            case 18:
                LoginProcessActivity injectInstance27 = (LoginProcessActivity) obj;
                // Same providers, same order and same RepositoryHolder argument as case 17; only
                // the target field names differ.
                injectInstance27.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) this.component.provideActivityInjectorMap(), ImmutableMap.of());
                injectInstance27.tracker = (Tracker2) this.component.getTrackerProvider().get();
                // loginProcessChallengeInterface receives the app.session2.Sentinel from
                // getSentinelSession(), like sessionSentinel in case 17.
                injectInstance27.loginProcessChallengeInterface = (app.session2.Sentinel) this.component.getSentinelSession().get();
                injectInstance27.lastTrackingHistoryOrigin = this.component.provideGetSession();
                Sentinel loginProcessDialogsRepository = (Sentinel) this.component.getSentinelProvider().get();
                // hasAnActiveAISPSession holds a RepositoryHolder built exactly as in case 17, not
                // a boolean.
                injectInstance27.hasAnActiveAISPSession = new RepositoryHolder((Marker) this.component.getStoreRepositoryProvider().get(), 1);
                Scheduler loginProcessScheduler = (Scheduler) this.component.getSchedulerProvider().get();
                injectInstance27.resourceWrapper = (ResourceProvider) this.component.getResourceProvider().get();
                injectInstance27.preferences = (Observer) this.component.getPreferencesProvider().get();
                return;
            case 19:
                // The tracker is fetched first, then getClass() makes a null obj fail before
                // buildConfigInterface and res are assigned.
                BankFragment injectInstance29 = (BankFragment) obj;
                Tracker2 bankTracker = (Tracker2) this.component.getTrackerProvider().get();
                injectInstance29.getClass();
                // buildConfigInterface is typed app.build.Marker, which is distinct from the
                // imported app.marker10.Marker used in cases 17 and 18.
                injectInstance29.buildConfigInterface = (app.build.Marker) this.component.getMarkerProvider().get();
                injectInstance29.res = (ResourceProvider) this.component.getResourceProvider().get();
                return;
            case 20:
                // Only a tracker fetch and a null check through getClass(); nothing is written to
                // the fragment.
                AddBankFragment injectInstance31 = (AddBankFragment) obj;
                Tracker2 addBankTracker = (Tracker2) this.component.getTrackerProvider().get();
                injectInstance31.getClass();
                return;
            case 21:
                ((TeltaTixFragment) obj).tracker = (Tracker2) this.component.getTrackerProvider().get();
                ResourceProvider teltaTixResourceProvider = (ResourceProvider) this.component.getResourceProvider().get();
                LoginComponent teltaTixLoginComponent = (LoginComponent) this.component.getLoginComponentProvider().get();
                return;
            case 22:
                TeltaTixRedirectFragment injectInstance35 = (TeltaTixRedirectFragment) obj;
                injectInstance35.tracker = (Tracker2) this.component.getTrackerProvider().get();
                // serviceConfig receives the resource provider value.
                injectInstance35.serviceConfig = (ResourceProvider) this.component.getResourceProvider().get();
                Scheduler redirectScheduler = (Scheduler) this.component.getSchedulerProvider().get();
                injectInstance35.buildConfigInterface = (app.build.Marker) this.component.getMarkerProvider().get();
                return;
            case 23:
                // Same steps as case 19: tracker fetch, null check through getClass(), then
                // buildConfigInterface and res.
                AddBankPopularFragment injectInstance37 = (AddBankPopularFragment) obj;
                Tracker2 popularTracker = (Tracker2) this.component.getTrackerProvider().get();
                injectInstance37.getClass();
                injectInstance37.buildConfigInterface = (app.build.Marker) this.component.getMarkerProvider().get();
                injectInstance37.res = (ResourceProvider) this.component.getResourceProvider().get();
                return;
            case 24:
                AttachToConnectionFragment injectInstance39 = (AttachToConnectionFragment) obj;
                // The navigator is fetched before the null check, and only buildConfigInterface is
                // then assigned.
                Navigator navigator = (Navigator) this.component.getNavigatorProvider().get();
                injectInstance39.getClass();
                injectInstance39.buildConfigInterface = (app.build.Marker) this.component.getMarkerProvider().get();
                return;
            case 25:
                CguBottomSheetFragment injectInstance41 = (CguBottomSheetFragment) obj;
                // Resources are assigned before the tracker.
                injectInstance41.res = (ResourceProvider) this.component.getResourceProvider().get();
                injectInstance41.tracker = (Tracker2) this.component.getTrackerProvider().get();
                return;
            case 26:
                LoginProcessChallengeActivity injectInstance43 = (LoginProcessChallengeActivity) obj;
                injectInstance43.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) this.component.provideActivityInjectorMap(), ImmutableMap.of());
                // The tracker goes in through a setter rather than a field write.
                injectInstance43.setTracker((Tracker2) this.component.getTrackerProvider().get());
                return;
            case 27:
                ((LoginCongratFragment) obj).tracker = (Tracker2) this.component.getTrackerProvider().get();
                app.build.Marker congratBuildMarker = (app.build.Marker) this.component.getMarkerProvider().get();
                return;
            case 28:
                PinLoginFragment injectInstance45 = (PinLoginFragment) obj;
                // The four fields are filled from four different providers: tracker, dialogs
                // sentinel, login component (as buildConfigWrapper) and preferences.
                injectInstance45.tracker = (Tracker2) this.component.getTrackerProvider().get();
                injectInstance45.dialogsRepository = (Sentinel) this.component.getSentinelProvider().get();
                injectInstance45.buildConfigWrapper = (LoginComponent) this.component.getLoginComponentProvider().get();
                injectInstance45.preferences = (Observer) this.component.getPreferencesProvider().get();
                return;
            default:
                ((PinCreateFragment) obj).tracker = (Tracker2) this.component.getTrackerProvider().get();
                return;
        }
    }
}
