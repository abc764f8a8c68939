/*
 * Records a branch number at construction and, on each inject call, casts the given object to that
 * branch's screen class and assigns its fields from providers on the stored component. Every
 * overload forwards to the three-argument constructor, which is the only place the component and
 * number are stored. Fragment branches set a few fields directly, while activity branches either
 * write fields directly or go through the static BaseMembersInjector helpers, and most of them
 * start by building a new DispatchingAndroidInjector from the component's activity-injector map.
 * Some branches also cast the component to FeatureComponent to reach providers only that type
 * exposes.
 */
package app.injection;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.usecases.UserPropertyProAccount;
import account.BankConnectionCleaner;
import app.beneficiaries.BeneficiariesCleaner;
import app.payment.PaymentRoutesResetter;
import app.tracking2.TrackingRepositoryHolder;
import app.tracking2.TrackingOriginWriter;
import app.cache.OrderedCache;
import account.SyncStatusChecker;
import account.GetBankConnections;
import rating.holder.RatingRepositoryHolder;
import rating.RatingRepositoryInterface;
import app.accountselect.SelectAccountsFragment;
import app.braze.Navigator;
import app.brilera.BrileRaFragment;
import app.build.Marker;
import app.collections2.SlideshowFragment;
import app.dialog.ResourceProvider;
import app.event.LoginLoaderFragment;
import app.helpers.LoginComponent;
import app.lorsadex.AlvoLixViewModel;
import app.signin.SignInFragment;
import app.signup.SignUpPasswordFragment;
import app.sync.Task2;
import com.google.common.collect.ImmutableMap;
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface;
import com.pelnenex.androlinxo.featurebase.Session;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseMembersInjector;
import com.pelnenex.androlinxo.featurebase.ui._v2.MainPelnenexActivity;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.NotificationsActivity;
import com.pelnenex.androlinxo.featurebase.ui.accounts.SearchAccountsActivity;
import com.pelnenex.androlinxo.featurebase.ui.category.braberen.BrabeRenActivity;
import com.pelnenex.androlinxo.featurebase.ui.demo.SlideShowActivity;
import com.pelnenex.androlinxo.featurebase.ui.identity.email.SettingsEmailActivity;
import com.pelnenex.androlinxo.featurebase.ui.identity.email.change.SettingsChangeEmailActivity;
import com.pelnenex.androlinxo.featurebase.ui.identity.secret_question.SettingsSecretQuestionActivity;
import com.pelnenex.androlinxo.featurebase.ui.order.OrderActivity;
import com.pelnenex.androlinxo.featurebase.ui.order.beneficiaries.OrderManageBeneficiariesFragment;
import com.pelnenex.androlinxo.featurebase.ui.search.SearchActivity;
import com.pelnenex.androlinxo.featurebase.ui.search.amount.SearchAmountActivity;
import com.pelnenex.androlinxo.featurebase.ui.search.date.SearchDateActivity;
import com.pelnenex.androlinxo.featurebase.ui.settings.account.view.SelectCytaVoAccountActivity;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.account.SelectAccountsCytaVoActivity;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.color.SelectColorCytaVoActivity;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.move.SelectCytaVoToMoveActivity;
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.renew.RenewAccountActivity;
import com.pelnenex.androlinxo.featurebase.ui.settings.optins.OptinsActivity;
import com.pelnenex.androlinxo.featurebase.ui.social.SocialActivity;
import com.pelnenex.androlinxo.featurebase.ui.terms.v2.LoginProcessTermsActivity;
import com.pelnenex.androlinxo.featurebase.ui.transfer.login.pin.PinActivity;
import com.pelnenex.androlinxo.featurebase.ui.webview.redirect.RedirectWebViewActivity;
import dagger.android.AndroidInjector;
import java.util.Map;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.DispatchingAndroidInjector;
import data.SignupEmailFragment;
import observers.Observer;
import observers.SharedPreferencesStore;
import sentinels.Sentinel;
import tracking.Tracker2;
import user.UserRepository;

/**
 * The members injector of the screens ActivityInjectorFactory binds: the constructor picks the
 * screen (by the typed null it is given), and inject fills that screen's fields from the app
 * component. Base activities get their shared fields through BaseMembersInjector.
 */
public final class MembersInjectorSwitch3 implements AndroidInjector {
    /**
     * Read by every branch of inject for each dependency. Cases 5, 7 and 8 cast it to
     * FeatureComponent, so for those numbers the component passed in must be one, or inject throws
     * ClassCastException.
     */
    public final AppComponent component;
    /**
     * Public and not final, so it can be changed after construction; inject reads it on every
     * call. Any value without its own case label, negative or 29 and up, lands in the
     * SocialActivity default branch.
     */
    public int caseIndex;

    /**
     * The one-argument form selects case 0, the SignInFragment branch.
     */
    public MembersInjectorSwitch3(AppComponent component) {
        this(component, 0, 0);
    }

    /** The int value is ignored; this overload always selects case 1. */
    public MembersInjectorSwitch3(AppComponent component, int i) {
        // So any int, for example 0 or 42, leads to the SignupEmailFragment branch.
        this(component, 1, 0);
    }

    /**
     * Selects case 2, the SignUpPasswordFragment branch. Callers must cast null to Object: a bare
     * null fits every tag overload below, none of which is more specific than the others, so the
     * call would not compile.
     */
    public MembersInjectorSwitch3(AppComponent component, Object o) {
        this(component, 2, 0);
    }

    /**
     * From here each tag overload forwards a fixed number, 3 through 29 in declaration order; the
     * tag argument is never read, so only its static type decides the branch.
     */
    public MembersInjectorSwitch3(AppComponent component, OverloadTag tag) {
        this(component, 3, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, BrileRaInjectorTag tag) {
        this(component, 4, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, LoginLoaderInjectorTag tag) {
        this(component, 5, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, LoginProcessTermsInjectorTag tag) {
        this(component, 6, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, MainPelnenexInjectorTag tag) {
        this(component, 7, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, NotificationsInjectorTag tag) {
        this(component, 8, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, OptinsInjectorTag tag) {
        this(component, 9, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, OrderInjectorTag tag) {
        this(component, 10, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, OrderManageBeneficiariesInjectorTag tag) {
        this(component, 11, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, PinInjectorTag tag) {
        this(component, 12, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, RedirectWebViewInjectorTag tag) {
        this(component, 13, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, RenewAccountInjectorTag tag) {
        this(component, 14, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, SearchAccountsInjectorTag tag) {
        this(component, 15, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, SearchInjectorTag tag) {
        this(component, 16, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, SearchAmountInjectorTag tag) {
        this(component, 17, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, SearchDateInjectorTag tag) {
        this(component, 18, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, SelectAccountsCytaVoInjectorTag tag) {
        this(component, 19, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, SelectAccountsFragmentInjectorTag tag) {
        this(component, 20, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, SelectColorCytaVoInjectorTag tag) {
        this(component, 21, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, SelectCytaVoAccountInjectorTag tag) {
        this(component, 22, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, SelectCytaVoToMoveInjectorTag tag) {
        this(component, 23, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, SettingsChangeEmailInjectorTag tag) {
        this(component, 24, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, SettingsEmailInjectorTag tag) {
        this(component, 25, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, SettingsSecretQuestionInjectorTag tag) {
        this(component, 26, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, BrabeRenInjectorTag tag) {
        this(component, 27, 0);
    }

    public MembersInjectorSwitch3(AppComponent component, SlideShowInjectorTag tag) {
        this(component, 28, 0);
    }

    /**
     * The highest number any constructor sets. inject has no case 29 label, so this number reaches
     * SocialActivity through the default branch.
     */
    public MembersInjectorSwitch3(AppComponent component, SocialInjectorTag tag) {
        this(component, 29, 0);
    }

    /**
     * Every other constructor ends here. The third argument is never read; only component and
     * caseIndex are kept.
     */
    public MembersInjectorSwitch3(AppComponent component, int caseIndex, int reserved) {
        this.component = component;
        this.caseIndex = caseIndex;
    }

    @Override
    public final void inject(Object instance) {
        // Each branch first casts instance to its screen class, so an object of another class
        // throws ClassCastException before any field is written. Fields are then assigned in
        // order, so a provider that throws leaves the earlier fields of that branch set and the
        // later ones untouched.
        switch (caseIndex) {
            case 0: {
                SignInFragment target = (SignInFragment) instance;
                target.tracker = (Tracker2) component.getTrackerProvider().get();
                // The LoginComponent provider's value goes into the field named
                // buildConfigWrapper; the tracker is fetched from its own provider first.
                target.buildConfigWrapper = (LoginComponent) component.getLoginComponentProvider().get();
                break;
            }
            case 1: {
                SignupEmailFragment target = (SignupEmailFragment) instance;
                target.tracker = (Tracker2) component.getTrackerProvider().get();
                break;
            }
            case 2: {
                SignUpPasswordFragment target = (SignUpPasswordFragment) instance;
                target.buildConfigWrapper = (LoginComponent) component.getLoginComponentProvider().get();
                // Four fields, each read from its own provider on this call; case 2 is the only
                // fragment branch that also gets resources and the Sentinel-typed dialogs
                // repository.
                target.res = (ResourceProvider) component.getResourceProvider().get();
                target.tracker = (Tracker2) component.getTrackerProvider().get();
                target.dialogsRepository = (Sentinel) component.getSentinelProvider().get();
                break;
            }
            case 3: {
                SlideshowFragment target = (SlideshowFragment) instance;
                target.tracker = (Tracker2) component.getTrackerProvider().get();
                // The same dynamic-data provider later feeds the dynamicDataService field of case
                // 7 and the injectDynamicDataInterface helper of the base-style activity branches.
                target.dynamicDataService = (DynamicDataInterface) component.getDynamicDataProvider().get();
                break;
            }
            case 4: {
                BrileRaFragment target = (BrileRaFragment) instance;
                // Only the cast runs: a BrileRaFragment passes with no field assigned, and any
                // other object throws.
                break;
            }
            case 5: {
                LoginLoaderFragment target = (LoginLoaderFragment) instance;
                target.res = (ResourceProvider) component.getResourceProvider().get();
                // Unlike the earlier fragment branches, tracker and session reader are passed
                // through setter methods rather than written as fields.
                target.setTracker((Tracker2) component.getTrackerProvider().get());
                // createSearchMapper is invoked on each injection and needs the component to be a
                // FeatureComponent; an AppComponent of any other class fails this cast after res
                // and the tracker are already set.
                target.setSessionReader(((FeatureComponent) component).createSearchMapper());
                break;
            }
            case 6: {
                LoginProcessTermsActivity target = (LoginProcessTermsActivity) instance;
                // Template for the base-style activity branches: a new DispatchingAndroidInjector
                // is built from the activity-injector map plus an empty string-keyed map, then the
                // four other base fields follow through BaseMembersInjector. The raw Map cast lets
                // the map reach newInstance with an unchecked conversion, whatever generic type
                // provideActivityInjectorMap declares.
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(target, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(target, (DynamicDataInterface) component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(target, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(target, (Task2) component.getSyncRepositoryProvider().get());
                // The preferences provider's value is cast to Observer here and to
                // SharedPreferencesStore in cases 10 and 14, so that object must be an instance of
                // both types for all these branches to succeed.
                BaseMembersInjector.injectPreferences(target, (Observer) component.getPreferencesProvider().get());
                break;
            }
            case 7: {
                MainPelnenexActivity target = (MainPelnenexActivity) instance;
                // This branch writes every field directly rather than through BaseMembersInjector,
                // starting with its own new fragment injector built the same way as in case 6.
                target.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of());
                target.userRepository = (UserRepository) component.getUserRepositoryProvider().get();
                target.session = (Session) component.getSessionProvider().get();
                target.preferences = (Observer) component.getPreferencesProvider().get();
                target.tracker = (Tracker2) component.getTrackerProvider().get();
                target.dialogRepository = (Sentinel) component.getSentinelProvider().get();
                target.dynamicDataService = (DynamicDataInterface) component.getDynamicDataProvider().get();
                target.navigator = (Navigator) component.getNavigatorProvider().get();
                target.buildConfigInterface = (Marker) component.getMarkerProvider().get();
                target.res = (ResourceProvider) component.getResourceProvider().get();
                // The providers used from here on are reached through FeatureComponent, so this
                // branch needs the component to be one; the ten fields above are already assigned
                // if this cast fails.
                FeatureComponent graph = (FeatureComponent) component;
                // Each provider value is cast to the field's type, for example
                // getAccountsStatusProvider's value to BankConnectionCleaner; a provider yielding
                // another type throws ClassCastException at that line.
                target.cleanBankConnections = (BankConnectionCleaner) graph.getAccountsStatusProvider().get();
                target.cleanBeneficiaries = (BeneficiariesCleaner) graph.getLinkedAccountsProvider().get();
                target.cleanPayments = (PaymentRoutesResetter) graph.getPairedAccountsProvider().get();
                target.getLastTrackingHistoryOrigin = (TrackingRepositoryHolder) graph.getSessionWriteProvider().get();
                // These three fields get new wrapper objects on every injection, each built around
                // one provider value: the ordered cache, the bank-connection source and the rating
                // repository.
                target.saveTrackingOrigin = new TrackingOriginWriter((OrderedCache) component.getOrderedCacheProvider().get());
                target.hasBankConnectionRunning = new SyncStatusChecker((GetBankConnections) graph.getAccountsListProvider().get());
                target.notifyRatingPopupShown = new RatingRepositoryHolder((RatingRepositoryInterface) graph.getSharedDerivedProvider().get());
                // createMainWorkflow and, below, provideChannelsOverview are called directly on
                // the component once per injection rather than fetched through a provider.
                target.mainWorkflow = graph.createMainWorkflow();
                // Built with no arguments; nothing from the component goes into it.
                target.userPropertyProAccount = new UserPropertyProAccount();
                target.syncRepository = (Task2) component.getSyncRepositoryProvider().get();
                target.getUpdateCredentialInfo = graph.provideChannelsOverview();
                break;
            }
            case 8: {
                NotificationsActivity target = (NotificationsActivity) instance;
                // A subset of case 7: fragment injector, navigator, resources and tracker, then
                // two FeatureComponent-backed fields. The SyncStatusChecker made here is a
                // separate new instance, not the one case 7 builds.
                target.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of());
                target.navigator = (Navigator) component.getNavigatorProvider().get();
                target.res = (ResourceProvider) component.getResourceProvider().get();
                target.tracker = (Tracker2) component.getTrackerProvider().get();
                FeatureComponent graph = (FeatureComponent) component;
                target.getLastTrackingHistoryOrigin = (TrackingRepositoryHolder) graph.getSessionWriteProvider().get();
                target.hasBankConnectionRunning = new SyncStatusChecker((GetBankConnections) graph.getAccountsListProvider().get());
                break;
            }
            case 9: {
                OptinsActivity target = (OptinsActivity) instance;
                // As in case 4, only the type check runs and no field is assigned.
                break;
            }
            case 10: {
                OrderActivity target = (OrderActivity) instance;
                target.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of());
                target.res = (ResourceProvider) component.getResourceProvider().get();
                target.tracker = (Tracker2) component.getTrackerProvider().get();
                // Cast to SharedPreferencesStore, not to Observer as in the BaseMembersInjector
                // branches.
                target.preferences = (SharedPreferencesStore) component.getPreferencesProvider().get();
                break;
            }
            case 11: {
                OrderManageBeneficiariesFragment target = (OrderManageBeneficiariesFragment) instance;
                // Only the tracker is set; no fragment injector is built for this fragment.
                target.tracker = (Tracker2) component.getTrackerProvider().get();
                break;
            }
            case 12: {
                PinActivity target = (PinActivity) instance;
                // Same five BaseMembersInjector calls as case 6 and nothing more.
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(target, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(target, (DynamicDataInterface) component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(target, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(target, (Task2) component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(target, (Observer) component.getPreferencesProvider().get());
                break;
            }
            case 13: {
                RedirectWebViewActivity target = (RedirectWebViewActivity) instance;
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(target, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(target, (DynamicDataInterface) component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(target, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(target, (Task2) component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(target, (Observer) component.getPreferencesProvider().get());
                // The one field this activity gets beyond the five base ones, read from the same
                // resource provider the fragment branches use.
                target.resourceProvider = (ResourceProvider) component.getResourceProvider().get();
                break;
            }
            case 14: {
                RenewAccountActivity target = (RenewAccountActivity) instance;
                // Three direct writes only: fragment injector, navigator and preferences, the last
                // cast to SharedPreferencesStore as in case 10.
                target.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of());
                target.navigator = (Navigator) component.getNavigatorProvider().get();
                target.preferences = (SharedPreferencesStore) component.getPreferencesProvider().get();
                break;
            }
            case 15: {
                SearchAccountsActivity target = (SearchAccountsActivity) instance;
                // As in cases 4 and 9, the cast is the only work done here.
                break;
            }
            case 16: {
                SearchActivity target = (SearchActivity) instance;
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(target, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(target, (DynamicDataInterface) component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(target, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(target, (Task2) component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(target, (Observer) component.getPreferencesProvider().get());
                // The tracker is the one field added after the five base calls.
                target.tracker = (Tracker2) component.getTrackerProvider().get();
                break;
            }
            case 17: {
                SearchAmountActivity target = (SearchAmountActivity) instance;
                // Cases 6, 12, 17, 18, 21 to 26, 28 and default run exactly these five base calls
                // and nothing else, so a new field on one of those activities needs its own
                // assignment after them.
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(target, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(target, (DynamicDataInterface) component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(target, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(target, (Task2) component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(target, (Observer) component.getPreferencesProvider().get());
                break;
            }
            case 18: {
                SearchDateActivity target = (SearchDateActivity) instance;
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(target, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(target, (DynamicDataInterface) component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(target, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(target, (Task2) component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(target, (Observer) component.getPreferencesProvider().get());
                break;
            }
            case 19: {
                SelectAccountsCytaVoActivity target = (SelectAccountsCytaVoActivity) instance;
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(target, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(target, (DynamicDataInterface) component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(target, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(target, (Task2) component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(target, (Observer) component.getPreferencesProvider().get());
                // The only extra field, read from the AppComponent's AlvoLix view model provider
                // once the five base fields are in place.
                target.viewModel = (AlvoLixViewModel) component.getAlvoLixViewModelProvider().get();
                break;
            }
            case 20: {
                SelectAccountsFragment target = (SelectAccountsFragment) instance;
                // Same single tracker field as the OrderManageBeneficiariesFragment branch.
                target.tracker = (Tracker2) component.getTrackerProvider().get();
                break;
            }
            case 21: {
                SelectColorCytaVoActivity target = (SelectColorCytaVoActivity) instance;
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(target, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(target, (DynamicDataInterface) component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(target, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(target, (Task2) component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(target, (Observer) component.getPreferencesProvider().get());
                break;
            }
            case 22: {
                SelectCytaVoAccountActivity target = (SelectCytaVoAccountActivity) instance;
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(target, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(target, (DynamicDataInterface) component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(target, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(target, (Task2) component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(target, (Observer) component.getPreferencesProvider().get());
                break;
            }
            case 23: {
                SelectCytaVoToMoveActivity target = (SelectCytaVoToMoveActivity) instance;
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(target, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(target, (DynamicDataInterface) component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(target, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(target, (Task2) component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(target, (Observer) component.getPreferencesProvider().get());
                break;
            }
            case 24: {
                SettingsChangeEmailActivity target = (SettingsChangeEmailActivity) instance;
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(target, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(target, (DynamicDataInterface) component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(target, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(target, (Task2) component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(target, (Observer) component.getPreferencesProvider().get());
                break;
            }
            case 25: {
                SettingsEmailActivity target = (SettingsEmailActivity) instance;
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(target, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(target, (DynamicDataInterface) component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(target, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(target, (Task2) component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(target, (Observer) component.getPreferencesProvider().get());
                break;
            }
            case 26: {
                SettingsSecretQuestionActivity target = (SettingsSecretQuestionActivity) instance;
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(target, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(target, (DynamicDataInterface) component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(target, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(target, (Task2) component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(target, (Observer) component.getPreferencesProvider().get());
                break;
            }
            case 27: {
                BrabeRenActivity target = (BrabeRenActivity) instance;
                // Only the fragment injector is written, as a direct field; none of the four other
                // base fields are set for this activity.
                target.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of());
                break;
            }
            case 28: {
                SlideShowActivity target = (SlideShowActivity) instance;
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(target, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(target, (DynamicDataInterface) component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(target, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(target, (Task2) component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(target, (Observer) component.getPreferencesProvider().get());
                break;
            }
            // Reached by number 29 from the SocialActivity tag constructor and by any other
            // unmatched number, so an unexpected caseIndex shows up as a ClassCastException unless
            // the instance really is a SocialActivity.
            default: {
                SocialActivity target = (SocialActivity) instance;
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(target, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(target, (DynamicDataInterface) component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(target, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(target, (Task2) component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(target, (Observer) component.getPreferencesProvider().get());
                break;
            }
        }
    }
}
