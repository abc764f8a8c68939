/*
 * Fills the injectable fields of a set of activities and fragments from one AppComponent, choosing
 * what to fill by an integer case index that is fixed when the injector is built. Each constructor
 * overload maps one module type, or an int or Object argument, to an index and delegates to the
 * three-argument constructor, which stores the index and the component. A later inject(Object)
 * call switches on that index, casts the instance to the screen type tied to it, and writes each
 * dependency. Writes are done directly or through generated or shared injector helpers, with a
 * value pulled from a component provider on every call. The component and the index are the only
 * state, and inject can run any number of times after construction.
 */
package app.injection;

import schedulers.SchedulerProvider;

import scheduling.Scheduler;
import app.braze.Navigator;
import app.categories.CategoriesRepository;
import app.dialog.ResourceProvider;
import app.forecast4.UpcomingTransactionManager;
import app.helpers.LoginComponent;
import app.connect.UpdateCredentialFragment;
import app.order.OrderRepository;
import app.transactions2.TransactionListFragment;
import app.sync.Task2;
import app.invite.SocialFragment;
import tracking.Tracker2;
import app.ui.InjectingActivity;
import com.google.common.collect.ImmutableMap;
import com.pelnenex.androlinxo.domain.dynamicdata.DynamicDataInterface;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseMembersInjector;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.DraviRoActivity;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailActivity;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailFragment;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailFragment_MembersInjector;
import com.pelnenex.androlinxo.featurebase.ui.demo.splash.SplashActivity;
import com.pelnenex.androlinxo.featurebase.ui.identity.unlock.UnlockActivity;
import com.pelnenex.androlinxo.featurebase.ui.order.addbeneficiary.TransferAddBeneficiariesFragment;
import com.pelnenex.androlinxo.featurebase.ui.order.addbeneficiary.TransferAddBeneficiariesFragment_MembersInjector;
import com.pelnenex.androlinxo.featurebase.ui.order.amount.TransferAmountFragment;
import com.pelnenex.androlinxo.featurebase.ui.order.amount.TransferAmountFragment_MembersInjector;
import com.pelnenex.androlinxo.featurebase.ui.order.destination.TransferDestinationAccountsFragment;
import com.pelnenex.androlinxo.featurebase.ui.order.destination.TransferDestinationAccountsFragment_MembersInjector;
import com.pelnenex.androlinxo.featurebase.ui.order.result.TransferResultFragment;
import com.pelnenex.androlinxo.featurebase.ui.order.result.TransferResultFragment_MembersInjector;
import com.pelnenex.androlinxo.featurebase.ui.order.source.TransferSourceAccountsFragment;
import com.pelnenex.androlinxo.featurebase.ui.order.source.TransferSourceAccountsFragment_MembersInjector;
import com.pelnenex.androlinxo.featurebase.ui.settings.updatecredential.UpdateCredentialActivity;
import com.pelnenex.androlinxo.featurebase.ui.terms.TermsActivity;
import com.pelnenex.androlinxo.featurebase.ui.transaction.list.TransactionsListActivity;
import com.pelnenex.androlinxo.featurebase.ui.transfer.credentials.TransferCredentialActivity;
import com.pelnenex.androlinxo.featurebase.ui.transfer.credentials.TransferCredentialActivity_MembersInjector;
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.TransferHistoricalActivity;
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.TransferHistoricalFragment;
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.TransferHistoricalFragment_MembersInjector;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.detail.UpcomingTransactionActivity;
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity;
import dagger.android.AndroidInjector;
import java.util.Map;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.DispatchingAndroidInjector;
import observers.Observer;
import sentinels.Sentinel;

/**
 * Implements the raw AndroidInjector type, so inject accepts any Object and the screen type is
 * checked only by the cast at the start of each case.
 */
public final class MembersInjectorSwitch implements AndroidInjector {
    /**
     * Source of every injected value, read again on each inject call. Cases 5, 9, 10, 18, 20 and
     * 22 also cast it to FeatureComponent, so for those indexes it must implement that type or the
     * cast throws ClassCastException.
     */
    public final AppComponent component;
    /**
     * Picks the switch branch in inject. It is public and not final, so reassigning it after
     * construction changes which screen type the next inject call expects.
     */
    public int caseIndex;

    /**
     * Index 0 selects the SocialFragment branch.
     */
    public MembersInjectorSwitch(AppComponent component) {
        this(component, 0, 0);
    }

    /**
     * The int argument is never stored and index 1 (DraviRoActivity) is used whatever its value;
     * for example, new MembersInjectorSwitch(c, 42) still injects a DraviRoActivity.
     */
    public MembersInjectorSwitch(AppComponent component, int i) {
        this(component, 1, 0);
    }

    /**
     * Index 2 selects SplashActivity. Overload resolution uses the static type, so a module passed
     * through a variable typed as Object lands here rather than in its own module overload.
     */
    public MembersInjectorSwitch(AppComponent component, Object o) {
        this(component, 2, 0);
    }

    /**
     * Each module overload below ignores its module argument and only fixes an index; this one
     * picks 7, the TransactionListFragment branch.
     */
    public MembersInjectorSwitch(AppComponent component, SuperScreenModule superScreenModule) {
        this(component, 7, 0);
    }

    public MembersInjectorSwitch(AppComponent component, TransactionsListModule transactionsListModule) {
        this(component, 6, 0);
    }

    /**
     * Index 19 selects the UnlockActivity branch, which shares nothing with the activity common
     * block.
     */
    public MembersInjectorSwitch(AppComponent component, UnlockModule unlockModule) {
        this(component, 19, 0);
    }

    public MembersInjectorSwitch(AppComponent component, TermsActivityModule termsActivityModule) {
        this(component, 3, 0);
    }

    public MembersInjectorSwitch(AppComponent component, UpcomingTransactionModule upcomingTransactionModule) {
        this(component, 20, 0);
    }

    public MembersInjectorSwitch(AppComponent component, TransactionDetailModule transactionDetailModule) {
        this(component, 4, 0);
    }

    public MembersInjectorSwitch(AppComponent component, UpdateCredentialModule updateCredentialModule) {
        this(component, 21, 0);
    }

    public MembersInjectorSwitch(AppComponent component, ForScreenModule forScreenModule) {
        this(component, 22, 0);
    }

    public MembersInjectorSwitch(AppComponent component, TransferCredentialModule transferCredentialModule) {
        this(component, 11, 0);
    }

    public MembersInjectorSwitch(AppComponent component, TransferDefinitionActivityModule transferDefinitionActivityModule) {
        this(component, 12, 0);
    }

    public MembersInjectorSwitch(AppComponent component, TransferAccountsModule transferAccountsModule) {
        this(component, 8, 0);
    }

    public MembersInjectorSwitch(AppComponent component, TransferDefinitionModule transferDefinitionModule) {
        this(component, 13, 0);
    }

    public MembersInjectorSwitch(AppComponent component, TransferDestinationAccountsModule transferDestinationAccountsModule) {
        this(component, 14, 0);
    }

    public MembersInjectorSwitch(AppComponent component, TransferHistoricalActivityModule transferHistoricalActivityModule) {
        this(component, 15, 0);
    }

    public MembersInjectorSwitch(AppComponent component, TransferResultModule transferResultModule) {
        this(component, 17, 0);
    }

    public MembersInjectorSwitch(AppComponent component, TransferSourceAccountsModule transferSourceAccountsModule) {
        this(component, 18, 0);
    }

    public MembersInjectorSwitch(AppComponent component, TransferAddBeneficiariesModule transferAddBeneficiariesModule) {
        this(component, 9, 0);
    }

    public MembersInjectorSwitch(AppComponent component, TransferAmountModule transferAmountModule) {
        this(component, 10, 0);
    }

    public MembersInjectorSwitch(AppComponent component, TransferHistoricalModule transferHistoricalModule) {
        this(component, 16, 0);
    }

    public MembersInjectorSwitch(AppComponent component, TransactionDetailFragmentModule transactionDetailFragmentModule) {
        this(component, 5, 0);
    }

    /**
     * Index 23 has no case label of its own, so it reaches inject's default branch, which handles
     * WebViewActivity.
     */
    public MembersInjectorSwitch(AppComponent component, WebViewModule webViewModule) {
        this(component, 23, 0);
    }

    /**
     * Every other constructor delegates here. The reserved argument is accepted but not kept; only
     * caseIndex and component are stored.
     */
    public MembersInjectorSwitch(AppComponent component, int caseIndex, int reserved) {
        this.caseIndex = caseIndex;
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // Case labels are not in numeric order, but every case ends in break, so only the index
        // value decides which branch runs.
        switch (caseIndex) {
            case 0:
                SocialFragment trackedScreen = (SocialFragment) instance;
                // Provider values are fetched at inject time, so the field gets whatever the
                // provider returns at that moment; the tracker provider's result is cast to
                // Tracker2.
                trackedScreen.tracker = (Tracker2) component.getTrackerProvider().get();
                // The navigator field is filled from the resource provider and cast to
                // ResourceProvider.
                trackedScreen.navigator = (ResourceProvider) component.getResourceProvider().get();
                break;
            case 5:
                TransactionDetailFragment transactionDetailFragment = (TransactionDetailFragment) instance;
                // Values go through static TransactionDetailFragment_MembersInjector methods
                // rather than direct writes. Preferences is injected first, so if the
                // FeatureComponent cast on the next line fails, preferences stays set and the
                // other two fields stay unset.
                TransactionDetailFragment_MembersInjector.injectPreferences(transactionDetailFragment, (Observer) component.getPreferencesProvider().get());
                // The repository comes from a FeatureComponent method called on each injection,
                // not from a provider.
                TransactionDetailFragment_MembersInjector.injectCanCheckTransaction(transactionDetailFragment, ((FeatureComponent) component).createTransactionsRepository());
                TransactionDetailFragment_MembersInjector.injectTracker(transactionDetailFragment, (Tracker2) component.getTrackerProvider().get());
                break;
            case 1:
                DraviRoActivity draviRoActivity = (DraviRoActivity) instance;
                // The activity injector map is cast to a raw Map and paired with an empty
                // ImmutableMap, so the fragment dispatching injector only holds the bindings in
                // provideActivityInjectorMap.
                draviRoActivity.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of());
                draviRoActivity.tracker = (Tracker2) component.getTrackerProvider().get();
                break;
            case 2:
                SplashActivity splashActivity = (SplashActivity) instance;
                ((InjectingActivity) splashActivity).fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of());
                // The five BaseMembersInjector calls from here form the common block that cases 3,
                // 4, 6 and 15 and the default branch also use: dispatching injector, dynamic data,
                // sentinels.Sentinel, sync repository, then preferences.
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(splashActivity, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(splashActivity, (DynamicDataInterface) component.getDynamicDataProvider().get());
                // This is sentinels.Sentinel from component.getSentinelProvider(), not the
                // app.session2.Sentinel taken from getSentinelSession() in cases 11 and 21.
                BaseMembersInjector.injectDialogsRepository(splashActivity, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(splashActivity, (Task2) component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(splashActivity, (Observer) component.getPreferencesProvider().get());
                // Fields only SplashActivity has follow the common block: navigator, tracker and
                // scheduler, each from its own provider.
                splashActivity.navigator = (Navigator) component.getNavigatorProvider().get();
                splashActivity.tracker = (Tracker2) component.getTrackerProvider().get();
                // This scheduler is a scheduling.Scheduler taken from getSchedulerProvider, unlike
                // case 22, which builds a schedulers.SchedulerProvider with new.
                splashActivity.scheduler = (Scheduler) component.getSchedulerProvider().get();
                // preferences is written here as well as through
                // BaseMembersInjector.injectPreferences above. Both values come from
                // preferencesProvider.
                splashActivity.preferences = (Observer) component.getPreferencesProvider().get();
                break;
            case 6:
                TransactionsListActivity transactionsListActivity = (TransactionsListActivity) instance;
                ((InjectingActivity) transactionsListActivity).fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of());
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(transactionsListActivity, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(transactionsListActivity, (DynamicDataInterface) component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(transactionsListActivity, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(transactionsListActivity, (Task2) component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(transactionsListActivity, (Observer) component.getPreferencesProvider().get());
                break;
            case 19:
                UnlockActivity unlockActivity = (UnlockActivity) instance;
                // UnlockActivity gets no dispatching injector and no common block. Its observer
                // field takes the preferences provider value and legalLinks takes the
                // LoginComponent provider value.
                unlockActivity.observer = (Observer) component.getPreferencesProvider().get();
                unlockActivity.legalLinks = (LoginComponent) component.getLoginComponentProvider().get();
                break;
            case 3:
                TermsActivity termsActivity = (TermsActivity) instance;
                ((InjectingActivity) termsActivity).fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of());
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(termsActivity, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(termsActivity, (DynamicDataInterface) component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(termsActivity, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(termsActivity, (Task2) component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(termsActivity, (Observer) component.getPreferencesProvider().get());
                break;
            case 20:
                UpcomingTransactionActivity upcomingTransactionActivity = (UpcomingTransactionActivity) instance;
                ((InjectingActivity) upcomingTransactionActivity).fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of());
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(upcomingTransactionActivity, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(upcomingTransactionActivity, (DynamicDataInterface) component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(upcomingTransactionActivity, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(upcomingTransactionActivity, (Task2) component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(upcomingTransactionActivity, (Observer) component.getPreferencesProvider().get());
                // Fields specific to this activity come after the common block. The
                // FeatureComponent cast here comes after the five base injections, so a failing
                // cast leaves those set and these three unset.
                upcomingTransactionActivity.uncategorizedCategoryProvider = ((FeatureComponent) component).createThisHandler();
                upcomingTransactionActivity.categoryRepository = (CategoriesRepository) component.getCategoriesRepositoryProvider().get();
                // The UpcomingTransactionManager from its provider is stored in
                // transactionService.
                upcomingTransactionActivity.transactionService = (UpcomingTransactionManager) component.getUpcomingTransactionManagerProvider().get();
                break;
            case 4:
                TransactionDetailActivity transactionDetailActivity = (TransactionDetailActivity) instance;
                ((InjectingActivity) transactionDetailActivity).fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of());
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(transactionDetailActivity, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(transactionDetailActivity, (DynamicDataInterface) component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(transactionDetailActivity, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(transactionDetailActivity, (Task2) component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(transactionDetailActivity, (Observer) component.getPreferencesProvider().get());
                break;
            case 21:
                UpdateCredentialActivity updateCredentialActivity = (UpdateCredentialActivity) instance;
                // Only the fragment injector is written directly. Unlike the activities that use
                // the common block, this activity gets no dynamic data, sentinels.Sentinel, sync
                // repository or preferences value.
                updateCredentialActivity.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of());
                // the tracker is resolved but not injected
                Tracker2 updateCredentialTracker = (Tracker2) component.getTrackerProvider().get();
                // loginProcessChallengeInterface takes app.session2.Sentinel from
                // getSentinelSession. The type is written with its full name because the imported
                // Sentinel is sentinels.Sentinel.
                updateCredentialActivity.loginProcessChallengeInterface = (app.session2.Sentinel) component.getSentinelSession().get();
                break;
            case 11:
                TransferCredentialActivity transferCredentialActivity = (TransferCredentialActivity) instance;
                // This activity gets the same pair as case 21, the dispatching injector and the
                // session Sentinel, plus the tracker. The injector is written directly and the
                // other two go through TransferCredentialActivity_MembersInjector.
                transferCredentialActivity.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of());
                TransferCredentialActivity_MembersInjector.injectTracker(transferCredentialActivity, (Tracker2) component.getTrackerProvider().get());
                TransferCredentialActivity_MembersInjector.injectLoginProcessChallengeInterface(transferCredentialActivity, (app.session2.Sentinel) component.getSentinelSession().get());
                break;
            case 14:
                TransferDestinationAccountsFragment transferDestinationAccountsFragment = (TransferDestinationAccountsFragment) instance;
                // The transfer fragments in cases 9, 10, 14, 16, 17 and 18 get no dispatching
                // injector. Each receives only the values passed to its own generated helper.
                TransferDestinationAccountsFragment_MembersInjector.injectRes(transferDestinationAccountsFragment, (ResourceProvider) component.getResourceProvider().get());
                TransferDestinationAccountsFragment_MembersInjector.injectPrefRepository(transferDestinationAccountsFragment, (Observer) component.getPreferencesProvider().get());
                TransferDestinationAccountsFragment_MembersInjector.injectTracker(transferDestinationAccountsFragment, (Tracker2) component.getTrackerProvider().get());
                break;
            case 15:
                TransferHistoricalActivity transferHistoricalActivity = (TransferHistoricalActivity) instance;
                ((InjectingActivity) transferHistoricalActivity).fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of());
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(transferHistoricalActivity, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(transferHistoricalActivity, (DynamicDataInterface) component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(transferHistoricalActivity, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(transferHistoricalActivity, (Task2) component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(transferHistoricalActivity, (Observer) component.getPreferencesProvider().get());
                break;
            case 17:
                TransferResultFragment transferResultFragment = (TransferResultFragment) instance;
                // TransferResultFragment takes a resource provider and a tracker and no
                // preferences, unlike the destination and source fragments.
                TransferResultFragment_MembersInjector.injectRes(transferResultFragment, (ResourceProvider) component.getResourceProvider().get());
                TransferResultFragment_MembersInjector.injectTracker(transferResultFragment, (Tracker2) component.getTrackerProvider().get());
                break;
            case 18:
                TransferSourceAccountsFragment transferSourceAccountsFragment = (TransferSourceAccountsFragment) instance;
                TransferSourceAccountsFragment_MembersInjector.injectNavigator(transferSourceAccountsFragment, (Navigator) component.getNavigatorProvider().get());
                // provideBankConnectionsState is read from the FeatureComponent on each call; case
                // 10 gets this value the same way. The navigator is already set if the cast fails.
                TransferSourceAccountsFragment_MembersInjector.injectHasBankConnectionRunning(transferSourceAccountsFragment, ((FeatureComponent) component).provideBankConnectionsState());
                TransferSourceAccountsFragment_MembersInjector.injectPrefRepository(transferSourceAccountsFragment, (Observer) component.getPreferencesProvider().get());
                break;
            case 9:
                TransferAddBeneficiariesFragment transferAddBeneficiariesFragment = (TransferAddBeneficiariesFragment) instance;
                TransferAddBeneficiariesFragment_MembersInjector.injectRes(transferAddBeneficiariesFragment, (ResourceProvider) component.getResourceProvider().get());
                // The order repository comes from a FeatureComponent provider, so the cast happens
                // after injectRes. A component that is not a FeatureComponent leaves res set and
                // the order repository and tracker unset.
                TransferAddBeneficiariesFragment_MembersInjector.injectOrderRepository(transferAddBeneficiariesFragment, (OrderRepository) ((FeatureComponent) component).getOrderRepositoryProvider().get());
                TransferAddBeneficiariesFragment_MembersInjector.injectTracker(transferAddBeneficiariesFragment, (Tracker2) component.getTrackerProvider().get());
                break;
            case 10:
                TransferAmountFragment transferAmountFragment = (TransferAmountFragment) instance;
                // TransferAmountFragment receives only a navigator and the bank-connection state;
                // no tracker or preferences are set.
                TransferAmountFragment_MembersInjector.injectNavigator(transferAmountFragment, (Navigator) component.getNavigatorProvider().get());
                TransferAmountFragment_MembersInjector.injectHasBankConnectionRunning(transferAmountFragment, ((FeatureComponent) component).provideBankConnectionsState());
                break;
            case 16:
                TransferHistoricalFragment transferHistoricalFragment = (TransferHistoricalFragment) instance;
                // TransferHistoricalFragment gets the tracker before the preferences, both through
                // its generated helper.
                TransferHistoricalFragment_MembersInjector.injectTracker(transferHistoricalFragment, (Tracker2) component.getTrackerProvider().get());
                TransferHistoricalFragment_MembersInjector.injectPrefRepository(transferHistoricalFragment, (Observer) component.getPreferencesProvider().get());
                break;
            case 7:
                // TransactionListFragment and SocialFragment (case 0) are filled by plain field writes
                // with no generated helper, so a renamed field breaks compilation here.
                TransactionListFragment preferencesScreen = (TransactionListFragment) instance;
                // The preferences field takes the preferences provider value and res takes the
                // resource provider value.
                preferencesScreen.preferences = (Observer) component.getPreferencesProvider().get();
                preferencesScreen.res = (ResourceProvider) component.getResourceProvider().get();
                break;
            case 22:
                // UpdateCredentialFragment is filled by direct field writes, like cases 0 and 7.
                UpdateCredentialFragment launchScreen = (UpdateCredentialFragment) instance;
                // the tracker is resolved but not injected
                Tracker2 launchScreenTracker = (Tracker2) component.getTrackerProvider().get();
                // UpdateCredentialFragment receives the scheduler provider and the API v2 client from this class.
                launchScreen.scheduler = new SchedulerProvider();
                // The core service provider's value is cast to com.pelnenex.api.v2.ApiInterface,
                // which is written with its full name because it is not imported. The
                // FeatureComponent cast runs after scheduler is set.
                launchScreen.api = (com.pelnenex.api.v2.ApiInterface) ((FeatureComponent) component).getCoreServiceProvider().get();
                break;
            default:
                // Handles every index without its own case, 23 from the WebViewModule constructor
                // included. An instance that is not a WebViewActivity makes this cast throw before
                // anything is written.
                WebViewActivity webViewActivity = (WebViewActivity) instance;
                ((InjectingActivity) webViewActivity).fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of());
                BaseMembersInjector.injectFragmentDispatchingAndroidInjector(webViewActivity, DispatchingAndroidInjector_Factory.newInstance((Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
                BaseMembersInjector.injectDynamicDataInterface(webViewActivity, (DynamicDataInterface) component.getDynamicDataProvider().get());
                BaseMembersInjector.injectDialogsRepository(webViewActivity, (Sentinel) component.getSentinelProvider().get());
                BaseMembersInjector.injectSyncRepository(webViewActivity, (Task2) component.getSyncRepositoryProvider().get());
                BaseMembersInjector.injectPreferences(webViewActivity, (Observer) component.getPreferencesProvider().get());
                // resourceProvider is the only field specific to WebViewActivity, written after
                // the common block.
                webViewActivity.resourceProvider = (ResourceProvider) component.getResourceProvider().get();
                break;
        }
    }
}
