/*
 * Fills the injectable fields of many activities and fragments from one FeatureComponent. Each
 * instance keeps the component and an integer kind. inject() switches on that kind, casts the
 * object it is given to the matching screen type, and writes values from the component's providers
 * into that object's fields. The holder-typed constructors ignore their second argument and pass a
 * fixed kind to the three-argument constructor, so the kind chosen at construction must match the
 * runtime type of every object later passed to inject(). inject() changes no state of its own, so
 * one instance can serve many objects of the same type.
 */
package app.injection;

import app.additionalinfo2.AdditionalInformationSummaryDialog;
import app.accountdetail.AccountDetailFragment;
import app.bank.countryfilter.AddBankCountryFilterDialogFragment;
import app.category.picker.CategoryPickerFragment;
import app.customcategory.CustomCategoryFragment;
import app.settings.connections.ConnectionsFragment;
import app.settings.alerts.AlertsFragment;
import app.userrepo.UnverifiedEmailReader;
import app.settings.accounts.SettingsAccountsFragment;
import com.google.common.collect.ImmutableMap;
import com.pelnenex.androlinxo.featurebase.ui.BlockingScreenActivity;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.BaseMembersInjector;
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsActivity;
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsFragment;
import com.pelnenex.androlinxo.featurebase.ui.braze.BrazeContentCardsActivity;
import com.pelnenex.androlinxo.featurebase.ui.category.CategoryPickerActivity;
import com.pelnenex.androlinxo.featurebase.ui.category.custom.CustomCategoryActivity;
import com.pelnenex.androlinxo.featurebase.ui.demo.CreditsActivity;
import com.pelnenex.androlinxo.featurebase.ui.identity.connexion_logs.ConnexionLogsActivity;
import com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser.DeleteUserActivity;
import com.pelnenex.androlinxo.featurebase.ui.notification.list.AlertFragment;
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity;
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.ConnectionSettingsActivity;
import com.pelnenex.androlinxo.featurebase.ui.settings.connections.ConnectionsSettingsActivity;
import com.pelnenex.androlinxo.featurebase.ui.settings.notifications.AlertSettingActivity;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.EditCytaVoActivity;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.AbstractUpcomingActivity;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

public final class ActivityMembersInjector implements AndroidInjector {

  /**
   * Every value that inject() hands out is read through this component. Whether two injected
   * objects share an instance depends on how the component's providers answer get(), not on this
   * class.
   */
  public final app.injection.FeatureComponent component;

  /**
   * This constructor does not assign kind, so it keeps Java's default of 0, and inject() treats
   * every object as the upcoming activity until the public kind field is changed.
   */
  public ActivityMembersInjector(app.injection.FeatureComponent component) {
    this.component = component;
  }

  /**
   * No type or null check comes before the cast in each case. An object of the wrong type fails at
   * the cast with ClassCastException, and a null passes the cast but fails at the first field
   * write with NullPointerException.
   */
  @Override
  public final void inject(Object instance) {
    // Mapping: 0 upcoming, 1 allocation asset, 2 allocation details, 3 account details activity, 4
    // account details fragment, 5 investment, 6 account settings, 7 account detail, 8 country
    // filter, 9 additional info, 10 alerts, 11 alert settings, 12 alert settings fragment, 13 transfer
    // summary, 14 order summary, 15 blocking screen, 16 content cards, 17 category picker
    // activity, 18 category picker fragment, 19 connection settings, 20 settings accounts, 21
    // connections settings, 22 connections, 23 connexion logs, 24 credits, 25 custom category
    // activity, 26 custom category fragment, 27 delete user activity, 28 delete user fragment,
    // anything else edit personalized view.
    switch (kind) {
      // The upcoming activity first gets the base-activity setup that the other activity cases
      // share, then its own category and transaction fields.
      case 0: {
        AbstractUpcomingActivity arg = (AbstractUpcomingActivity) instance;
        // newInstance receives the component's injector map through a raw Map cast and an empty
        // ImmutableMap as its second map argument. A new dispatcher is built on every call, so
        // repeated injections never reuse one.
        arg.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of());
        BaseMembersInjector.injectFragmentDispatchingAndroidInjector(arg, DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
        // These base-class fields go through the BaseMembersInjector static helpers in the same
        // order (dynamic data, dialogs, sync, preferences) in every activity case that uses them.
        BaseMembersInjector.injectDynamicDataInterface(arg, component.getDynamicDataProvider().get());
        // The dialogs slot is filled from the sentinel provider, the same provider whose value
        // case 3 casts to Sentinel for analyticsHelper.
        BaseMembersInjector.injectDialogsRepository(arg, component.getSentinelProvider().get());
        BaseMembersInjector.injectSyncRepository(arg, component.getSyncRepositoryProvider().get());
        BaseMembersInjector.injectPreferences(arg, component.getPreferencesProvider().get());

        // Unlike the two fields after it, this value comes straight from
        // component.createThisHandler() and not from a Provider's get().
        arg.uncategorizedCategoryProvider = component.createThisHandler();
        arg.categoryRepository = component.getCategoriesRepositoryProvider().get();
        arg.transactionService = component.getUpcomingTransactionManagerProvider().get();
        break;
      }
      case 1: {
        // The allocation assets fragment needs only its preference repository, set through that
        // fragment's own MembersInjector helper. This case is chosen by the (component, int)
        // constructor.
        com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.assets.AccountAllocationDetailsAssetFragment_MembersInjector.injectPrefRepository((com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.assets.AccountAllocationDetailsAssetFragment) instance, component.getPreferencesProvider().get());
        break;
      }
      case 2: {
        // The (component, Object) constructor selects this case. Preferences and resources are set
        // through the fragment's static helpers, not by direct field writes.
        com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.AccountAllocationDetailsFragment arg = (com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.AccountAllocationDetailsFragment) instance;
        com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.AccountAllocationDetailsFragment_MembersInjector.injectPrefRepository(arg, component.getPreferencesProvider().get());
        com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.AccountAllocationDetailsFragment_MembersInjector.injectRes(arg, component.getResourceProvider().get());
        break;
      }
      case 3: {
        // The account details activity is filled by direct field writes. Two values are downcast
        // from their provider's type: the sentinel to sentinels.Sentinel and the sync value to
        // app.sync.Task2. Those providers must return those types, or the cast throws
        // ClassCastException. The CommonUtils constructor selects this case.
        AccountDetailsActivity arg = (AccountDetailsActivity) instance;
        arg.res = component.getResourceProvider().get();
        arg.tracker = component.getTrackerProvider().get();
        arg.preferences = component.getPreferencesProvider().get();
        arg.accountsRepository = component.getAccountsRepositoryProvider().get();
        arg.userRepository = component.getUserRepositoryProvider().get();
        arg.analyticsHelper = (sentinels.Sentinel) component.getSentinelProvider().get();
        arg.syncRepository = (app.sync.Task2) component.getSyncRepositoryProvider().get();
        arg.authRepository = component.getMarkerCallbackProvider().get();
        break;
      }
      case 4: {
        AccountDetailsFragment arg = (AccountDetailsFragment) instance;
        // The AccountDetailsHolder constructor selects this case. The navigator value is downcast,
        // so the navigator provider must return that Navigator type here, as in case 21.
        arg.navigator = (app.braze.Navigator) component.getNavigatorProvider().get();
        // saveTrackingOrigin takes whatever component.provideClearSession() returns on this call.
        // It is a direct component method, not a provider.
        arg.saveTrackingOrigin = component.provideClearSession();
        break;
      }
      case 5: {
        com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.AccountInvestmentDetailsFragment arg = (com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.AccountInvestmentDetailsFragment) instance;
        // The InvestmentDetailsHolder constructor selects this case. Like case 2, it writes
        // preferences and resources through the fragment's helpers, and it also passes the
        // clear-session value to injectSaveTrackingOrigin.
        com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.AccountInvestmentDetailsFragment_MembersInjector.injectPrefRepository(arg, component.getPreferencesProvider().get());
        com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.AccountInvestmentDetailsFragment_MembersInjector.injectRes(arg, component.getResourceProvider().get());
        com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.AccountInvestmentDetailsFragment_MembersInjector.injectSaveTrackingOrigin(arg, component.provideClearSession());
        break;
      }
      case 6: {
        // The AccountSettingsHolder constructor selects this case. After the shared base setup,
        // the activity gets its navigator, bank-connection state and resources.
        AccountSettingsActivity arg = (AccountSettingsActivity) instance;
        arg.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of());
        BaseMembersInjector.injectFragmentDispatchingAndroidInjector(arg, DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
        BaseMembersInjector.injectDynamicDataInterface(arg, component.getDynamicDataProvider().get());
        BaseMembersInjector.injectDialogsRepository(arg, component.getSentinelProvider().get());
        BaseMembersInjector.injectSyncRepository(arg, component.getSyncRepositoryProvider().get());
        BaseMembersInjector.injectPreferences(arg, component.getPreferencesProvider().get());

        arg.navigator = component.getNavigatorProvider().get();
        component.getTrackerProvider().get();
        // hasBankConnectionRunning is read from component.provideBankConnectionsState() on each
        // call. Cases 19, 20, 21 and 22 fill the same field from the same method.
        arg.hasBankConnectionRunning = component.provideBankConnectionsState();
        arg.res = component.getResourceProvider().get();
        break;
      }
      case 7: {
        // The AccountHolder constructor selects this case. The fragment receives a tracker, and
        // its buildConfigWrapper comes from the login-component provider.
        AccountDetailFragment arg = (AccountDetailFragment) instance;
        arg.tracker = component.getTrackerProvider().get();
        arg.buildConfigWrapper = component.getLoginComponentProvider().get();
        break;
      }
      case 8: {
        // The ExportHolder constructor selects this case, and this object's cast still has to
        // succeed.
        AddBankCountryFilterDialogFragment arg = (AddBankCountryFilterDialogFragment) instance;
        component.getResourceProvider().get();
        break;
      }
      case 9: {
        // The BudgetHolder constructor selects this case. Resources are passed through the
        // dialog's setResourceProvider method rather than by writing a field, and syncRepository
        // is written directly.
        AdditionalInformationSummaryDialog arg = (AdditionalInformationSummaryDialog) instance;
        arg.setResourceProvider(component.getResourceProvider().get());
        arg.syncRepository = component.getSyncRepositoryProvider().get();
        break;
      }
      case 10: {
        // The AlertHolder constructor selects this case. The observer field receives the
        // preferences provider's value.
        AlertFragment arg = (AlertFragment) instance;
        arg.tracker = component.getTrackerProvider().get();
        component.getMarkerProvider().get();
        arg.observer = component.getPreferencesProvider().get();
        break;
      }
      case 11: {
        // The AlertSettingHolder constructor selects this case. This activity receives only the
        // shared base setup.
        AlertSettingActivity arg = (AlertSettingActivity) instance;
        arg.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of());
        BaseMembersInjector.injectFragmentDispatchingAndroidInjector(arg, DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
        BaseMembersInjector.injectDynamicDataInterface(arg, component.getDynamicDataProvider().get());
        BaseMembersInjector.injectDialogsRepository(arg, component.getSentinelProvider().get());
        BaseMembersInjector.injectSyncRepository(arg, component.getSyncRepositoryProvider().get());
        BaseMembersInjector.injectPreferences(arg, component.getPreferencesProvider().get());

        break;
      }
      case 12: {
        // The SettingsHolder constructor selects this case. notificationTagProvider takes the
        // value returned by component.provideGetSession().
        AlertsFragment arg = (AlertsFragment) instance;
        arg.tracker = component.getTrackerProvider().get();
        arg.notificationTagProvider = component.provideGetSession();
        // A new UserRepositoryHolder wraps the user repository on every inject() call, so two injected
        // fragments never share one wrapper.
        arg.dataSource = new app.flags.UserRepositoryHolder(component.getUserRepositoryProvider().get());
        break;
      }
      // The OrderHolder constructor selects this case. Only resources are written, through the
      // fragment's static helper.
      case 14: {
        com.pelnenex.androlinxo.featurebase.ui.order.summary.TransferSummaryFragment_MembersInjector.injectRes((com.pelnenex.androlinxo.featurebase.ui.order.summary.TransferSummaryFragment) instance, component.getResourceProvider().get());
        break;
      }
      case 15: {
        // The BlockingHolder constructor selects this case. dynamicDataInterface is written
        // directly rather than through BaseMembersInjector.
        BlockingScreenActivity arg = (BlockingScreenActivity) instance;
        arg.dynamicDataInterface = component.getDynamicDataProvider().get();
        component.getMarkerProvider().get();
        break;
      }
      case 16: {
        // The ContentCardsHolder constructor selects this case. The activity gets a marker, the
        // clear-session value and resources, all as direct field writes.
        BrazeContentCardsActivity arg = (BrazeContentCardsActivity) instance;
        arg.marker = component.getMarkerProvider().get();
        arg.saveTrackingOrigin = component.provideClearSession();
        component.getUserRepositoryProvider().get();
        arg.res = component.getResourceProvider().get();

        // built but not kept
        DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of());
        break;
      }
      case 17: {
        // The CategoryHolder constructor selects this case. The category picker activity receives
        // only the shared base setup.
        CategoryPickerActivity arg = (CategoryPickerActivity) instance;
        arg.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of());
        BaseMembersInjector.injectFragmentDispatchingAndroidInjector(arg, DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
        BaseMembersInjector.injectDynamicDataInterface(arg, component.getDynamicDataProvider().get());
        BaseMembersInjector.injectDialogsRepository(arg, component.getSentinelProvider().get());
        BaseMembersInjector.injectSyncRepository(arg, component.getSyncRepositoryProvider().get());
        BaseMembersInjector.injectPreferences(arg, component.getPreferencesProvider().get());

        break;
      }
      case 18: {
        // The ClassHolder constructor selects this case. buildConfigInterface is filled from the
        // marker provider, as it is in case 22.
        CategoryPickerFragment arg = (CategoryPickerFragment) instance;
        arg.tracker = component.getTrackerProvider().get();
        arg.buildConfigInterface = component.getMarkerProvider().get();
        break;
      }
      case 19: {
        // The ConnectionSettingsHolder constructor selects this case. After the base setup come
        // the navigator, a tracker and the bank-connection state.
        ConnectionSettingsActivity arg = (ConnectionSettingsActivity) instance;
        arg.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of());
        BaseMembersInjector.injectFragmentDispatchingAndroidInjector(arg, DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
        BaseMembersInjector.injectDynamicDataInterface(arg, component.getDynamicDataProvider().get());
        BaseMembersInjector.injectDialogsRepository(arg, component.getSentinelProvider().get());
        BaseMembersInjector.injectSyncRepository(arg, component.getSyncRepositoryProvider().get());
        BaseMembersInjector.injectPreferences(arg, component.getPreferencesProvider().get());

        arg.navigator = component.getNavigatorProvider().get();
        arg.tracker = component.getTrackerProvider().get();
        arg.hasBankConnectionRunning = component.provideBankConnectionsState();
        break;
      }
      case 20: {
        // The ConstHolder constructor selects this case. The navigator provider's value goes into
        // a field named loginProcessNavigatorInterface.
        SettingsAccountsFragment arg = (SettingsAccountsFragment) instance;
        arg.loginProcessNavigatorInterface = component.getNavigatorProvider().get();
        arg.tracker = component.getTrackerProvider().get();
        arg.hasBankConnectionRunning = component.provideBankConnectionsState();
        break;
      }
      case 21: {
        // The AccountsAction constructor selects this case. As in case 4, the navigator value is
        // downcast, and the clear-session and bank-connection values follow.
        ConnectionsSettingsActivity arg = (ConnectionsSettingsActivity) instance;
        arg.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of());
        BaseMembersInjector.injectFragmentDispatchingAndroidInjector(arg, DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
        BaseMembersInjector.injectDynamicDataInterface(arg, component.getDynamicDataProvider().get());
        BaseMembersInjector.injectDialogsRepository(arg, component.getSentinelProvider().get());
        BaseMembersInjector.injectSyncRepository(arg, component.getSyncRepositoryProvider().get());
        BaseMembersInjector.injectPreferences(arg, component.getPreferencesProvider().get());

        arg.navigator = (app.braze.Navigator) component.getNavigatorProvider().get();
        arg.saveTrackingOrigin = component.provideClearSession();
        arg.hasBankConnectionRunning = component.provideBankConnectionsState();
        break;
      }
      case 22: {
        // The ExtendsHolder constructor selects this case. The fragment gets the navigator, the
        // bank-connection state and the marker value.
        ConnectionsFragment arg = (ConnectionsFragment) instance;
        arg.navigator = component.getNavigatorProvider().get();
        arg.hasBankConnectionRunning = component.provideBankConnectionsState();
        arg.buildConfigInterface = component.getMarkerProvider().get();
        break;
      }
      case 23: {
        // The ConnexionLogsHolder constructor selects this case. This activity receives only the
        // shared base setup.
        ConnexionLogsActivity arg = (ConnexionLogsActivity) instance;
        arg.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of());
        BaseMembersInjector.injectFragmentDispatchingAndroidInjector(arg, DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
        BaseMembersInjector.injectDynamicDataInterface(arg, component.getDynamicDataProvider().get());
        BaseMembersInjector.injectDialogsRepository(arg, component.getSentinelProvider().get());
        BaseMembersInjector.injectSyncRepository(arg, component.getSyncRepositoryProvider().get());
        BaseMembersInjector.injectPreferences(arg, component.getPreferencesProvider().get());

        break;
      }
      case 24: {
        // The CreditsHolder constructor selects this case. This activity receives only the shared
        // base setup.
        CreditsActivity arg = (CreditsActivity) instance;
        arg.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of());
        BaseMembersInjector.injectFragmentDispatchingAndroidInjector(arg, DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
        BaseMembersInjector.injectDynamicDataInterface(arg, component.getDynamicDataProvider().get());
        BaseMembersInjector.injectDialogsRepository(arg, component.getSentinelProvider().get());
        BaseMembersInjector.injectSyncRepository(arg, component.getSyncRepositoryProvider().get());
        BaseMembersInjector.injectPreferences(arg, component.getPreferencesProvider().get());

        break;
      }
      case 25: {
        // The CustomCategoryHolder constructor selects this case. This activity receives only the
        // shared base setup.
        CustomCategoryActivity arg = (CustomCategoryActivity) instance;
        arg.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of());
        BaseMembersInjector.injectFragmentDispatchingAndroidInjector(arg, DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
        BaseMembersInjector.injectDynamicDataInterface(arg, component.getDynamicDataProvider().get());
        BaseMembersInjector.injectDialogsRepository(arg, component.getSentinelProvider().get());
        BaseMembersInjector.injectSyncRepository(arg, component.getSyncRepositoryProvider().get());
        BaseMembersInjector.injectPreferences(arg, component.getPreferencesProvider().get());

        break;
      }
      case 26: {
        // The CaseHolder constructor selects this case. The fragment's loader field is filled from
        // the tracker provider.
        CustomCategoryFragment arg = (CustomCategoryFragment) instance;
        arg.loader = component.getTrackerProvider().get();
        break;
      }
      case 27: {
        // The DeleteUserActivityHolder constructor selects this case. A tracker and resources are
        // written directly, without the base helpers.
        DeleteUserActivity arg = (DeleteUserActivity) instance;
        arg.tracker = component.getTrackerProvider().get();
        arg.res = component.getResourceProvider().get();

        // built but not kept
        DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of());
        break;
      }
      case 28: {
        // The DeleteUserFragmentHolder constructor selects this case. This is the only case that
        // reads the session provider.
        com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser.DeleteUserFragment arg = (com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser.DeleteUserFragment) instance;
        arg.res = component.getResourceProvider().get();
        arg.session = component.getSessionProvider().get();
        component.getNavigatorProvider().get();
        arg.tracker = component.getTrackerProvider().get();
        component.getPreferencesProvider().get();
        break;
      }
      // Any kind without a case above lands here, for example 29 from the NotCheckableState
      // constructor or a negative value written to the public field. The object must therefore be
      // an EditCytaVoActivity.
      default: {
        EditCytaVoActivity arg = (EditCytaVoActivity) instance;
        arg.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of());
        BaseMembersInjector.injectFragmentDispatchingAndroidInjector(arg, DispatchingAndroidInjector_Factory.newInstance((java.util.Map) component.provideActivityInjectorMap(), ImmutableMap.of()));
        BaseMembersInjector.injectDynamicDataInterface(arg, component.getDynamicDataProvider().get());
        BaseMembersInjector.injectDialogsRepository(arg, component.getSentinelProvider().get());
        BaseMembersInjector.injectSyncRepository(arg, component.getSyncRepositoryProvider().get());
        BaseMembersInjector.injectPreferences(arg, component.getPreferencesProvider().get());

        break;
      }
    }
  }

  /**
   * Each holder-typed constructor uses only the static type of its second parameter to choose a
   * kind, and never reads the argument's value.
   */
  public ActivityMembersInjector(
      app.injection.FeatureComponent component, DeleteUserActivityHolder arg) {
    this(component, 27, 0);
  }

  public ActivityMembersInjector(
      app.injection.FeatureComponent component, ExportHolder arg) {
    this(component, 8, 0);
  }

  public ActivityMembersInjector(
      app.injection.FeatureComponent component, AlertSettingHolder arg) {
    this(component, 11, 0);
  }

  public ActivityMembersInjector(app.injection.FeatureComponent component, CategoryHolder arg) {
    this(component, 17, 0);
  }

  public ActivityMembersInjector(
      app.injection.FeatureComponent component, ConnexionLogsHolder arg) {
    this(component, 23, 0);
  }

  public ActivityMembersInjector(app.injection.FeatureComponent component, AccountHolder arg) {
    this(component, 7, 0);
  }

  public ActivityMembersInjector(app.injection.FeatureComponent component, BudgetHolder arg) {
    this(component, 9, 0);
  }

  public ActivityMembersInjector(app.injection.FeatureComponent component, SettingsHolder arg) {
    this(component, 12, 0);
  }

  public ActivityMembersInjector(
      app.injection.FeatureComponent component, ConstHolder arg) {
    this(component, 20, 0);
  }

  public ActivityMembersInjector(
      app.injection.FeatureComponent component, CustomCategoryHolder arg) {
    this(component, 25, 0);
  }

  public ActivityMembersInjector(
      app.injection.FeatureComponent component, ConnectionSettingsHolder arg) {
    this(component, 19, 0);
  }

  public ActivityMembersInjector(
      app.injection.FeatureComponent component, NotCheckableState arg) {
    this(component, 29, 0);
  }

  public ActivityMembersInjector(
      app.injection.FeatureComponent component, ContentCardsHolder arg) {
    this(component, 16, 0);
  }

  public ActivityMembersInjector(
      app.injection.FeatureComponent component, TransferHolder arg) {
    this(component, 13, 0);
  }

  public ActivityMembersInjector(app.injection.FeatureComponent component, OrderHolder arg) {
    this(component, 14, 0);
  }

  public ActivityMembersInjector(
      app.injection.FeatureComponent component, BlockingHolder arg) {
    this(component, 15, 0);
  }

  public ActivityMembersInjector(
      app.injection.FeatureComponent component, AccountSettingsHolder arg) {
    this(component, 6, 0);
  }

  public ActivityMembersInjector(
      app.injection.FeatureComponent component, CreditsHolder arg) {
    this(component, 24, 0);
  }

  public ActivityMembersInjector(
      app.injection.FeatureComponent component, AccountsAction arg) {
    this(component, 21, 0);
  }

  public ActivityMembersInjector(app.injection.FeatureComponent component, CaseHolder arg) {
    this(component, 26, 0);
  }

  public ActivityMembersInjector(
      app.injection.FeatureComponent component, InvestmentDetailsHolder arg) {
    this(component, 5, 0);
  }

  public ActivityMembersInjector(
      app.injection.FeatureComponent component, DeleteUserFragmentHolder arg) {
    this(component, 28, 0);
  }

  public ActivityMembersInjector(
      app.injection.FeatureComponent component, AccountDetailsHolder arg) {
    this(component, 4, 0);
  }

  public ActivityMembersInjector(app.injection.FeatureComponent component, AlertHolder arg) {
    this(component, 10, 0);
  }

  public ActivityMembersInjector(
      app.injection.FeatureComponent component, ExtendsHolder arg) {
    this(component, 22, 0);
  }

  public ActivityMembersInjector(app.injection.FeatureComponent component, ClassHolder arg) {
    this(component, 18, 0);
  }

  public ActivityMembersInjector(app.injection.FeatureComponent component, CommonUtils arg) {
    this(component, 3, 0);
  }

  /**
   * Java overload resolution prefers a more specific holder constructor whenever the argument's
   * static type matches one. This constructor, which gives kind 2, is reached only for other
   * static types.
   */
  public ActivityMembersInjector(app.injection.FeatureComponent component, Object arg) {
    this(component, 2, 0);
  }

  // selects which target type inject() handles
  public int kind;

  // the int argument is ignored; this variant always injects target 1
  public ActivityMembersInjector(app.injection.FeatureComponent component, int unused) {
    // The trailing 0 makes this delegate to the three-argument constructor rather than call
    // itself.
    this(component, 1, 0);
  }

  /**
   * Every holder constructor ends here, and this is the only place kind is assigned. The third int
   * is never read, and id is stored without a range check, so a value with no case, such as 29,
   * runs the default branch of inject().
   */
  public ActivityMembersInjector(app.injection.FeatureComponent component, int id, int unused) {
    this.kind = id;
    this.component = component;
  }
}
