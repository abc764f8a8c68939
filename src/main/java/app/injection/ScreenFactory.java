/*
 * Implements Dagger's AndroidInjector.Factory for many screens in one class, with the what index
 * choosing the screen. Every constructor that takes a key or tag ignores that argument and
 * delegates to the (owner, index) constructor, so only the parameter's static type matters.
 * create() reads what on each call, checks that the target is the expected screen class, and
 * returns a members injector built from owner, picking that injector's constructor the same way
 * through a typed null. Because what is public and not final, assigning it after construction
 * changes what later create() calls accept.
 */
package app.injection;

import dagger.android.AndroidInjector;

import app.additionalinfo2.AdditionalInformationSummaryDialog;
import app.bank.countryfilter.AddBankCountryFilterDialogFragment;
import app.category.picker.CategoryPickerFragment;
import app.customcategory.CustomCategoryFragment;
import app.notification.detail.AlertDetailFragment;
import app.settings.alerts.AlertsFragment;
import app.settings.accounts.SettingsAccountsFragment;
import app.settings.connections.ConnectionsFragment;
import com.pelnenex.androlinxo.featurebase.ui.BlockingScreenActivity;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.AccountAllocationDetailsFragment;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.assets.AccountAllocationDetailsAssetFragment;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.investment.AccountInvestmentDetailsFragment;
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsActivity;
import com.pelnenex.androlinxo.featurebase.ui.accountdetails.AccountDetailsFragment;
import com.pelnenex.androlinxo.featurebase.ui.braze.BrazeContentCardsActivity;
import com.pelnenex.androlinxo.featurebase.ui.category.CategoryPickerActivity;
import com.pelnenex.androlinxo.featurebase.ui.category.custom.CustomCategoryActivity;
import com.pelnenex.androlinxo.featurebase.ui.demo.CreditsActivity;
import com.pelnenex.androlinxo.featurebase.ui.identity.connexion_logs.ConnexionLogsActivity;
import com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser.DeleteUserActivity;
import com.pelnenex.androlinxo.featurebase.ui.identity.deleteuser.DeleteUserFragment;
import com.pelnenex.androlinxo.featurebase.ui.notification.list.AlertFragment;
import com.pelnenex.androlinxo.featurebase.ui.settings.account.AccountSettingsActivity;
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.ConnectionSettingsActivity;
import com.pelnenex.androlinxo.featurebase.ui.settings.connections.ConnectionsSettingsActivity;
import com.pelnenex.androlinxo.featurebase.ui.settings.notifications.AlertSettingActivity;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.EditCytaVoActivity;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.AbstractUpcomingActivity;

public final class ScreenFactory implements AndroidInjector.Factory {
    // Index of the screen whose injector this factory creates; the tag-typed constructors set it
    public int what;
    /**
     * Component handed to every injector that create() returns; the no-op injector of index 9 does
     * not use it.
     */
    public final FeatureComponent owner;

    /**
     * Index 0, so create() will expect an AbstractUpcomingActivity.
     */
    public ScreenFactory(FeatureComponent owner) {
        this(owner, 0);
    }

    /**
     * Throws NullPointerException for a null target and ClassCastException when the target is not
     * the class this index expects; no injection happens here, the caller injects through the
     * returned AndroidInjector.
     */
    @Override
    public final AndroidInjector create(Object target) {
        // Branch numbers must match the indices the constructors assign; a constructor pointing at
        // an index with no case drops to the default branch.
        switch (what) {
            // Each branch first casts target and calls getClass() on it, discarding the result,
            // only to reject a null or wrongly typed target before building the injector.
            case 0:
                {
                    ((AbstractUpcomingActivity) target).getClass();
                    // Indices 0 and 1 use the owner-only and (owner, int) injector constructors;
                    // the rest pass typed nulls whose static type selects the
                    // ActivityMembersInjector overload.
                    return new ActivityMembersInjector(owner);
                }
            case 1:
                {
                    ((AccountAllocationDetailsAssetFragment) target).getClass();
                    return new ActivityMembersInjector(owner, 0);
                }
            case 2:
                {
                    ((AccountAllocationDetailsFragment) target).getClass();
                    // The Object cast is needed: a bare null would match several
                    // ActivityMembersInjector overloads and not compile.
                    return new ActivityMembersInjector(owner, (Object) null);
                }
            case 3:
                {
                    ((AccountDetailsActivity) target).getClass();
                    return new ActivityMembersInjector(owner, (CommonUtils) null);
                }
            case 4:
                {
                    ((AccountDetailsFragment) target).getClass();
                    return new ActivityMembersInjector(owner, (AccountDetailsHolder) null);
                }
            case 5:
                {
                    ((AccountInvestmentDetailsFragment) target).getClass();
                    return new ActivityMembersInjector(owner, (InvestmentDetailsHolder) null);
                }
            case 6:
                {
                    ((AccountSettingsActivity) target).getClass();
                    return new ActivityMembersInjector(owner, (AccountSettingsHolder) null);
                }
            case 7:
                {
                    ((AddBankCountryFilterDialogFragment) target).getClass();
                    return new ActivityMembersInjector(owner, (ExportHolder) null);
                }
            case 8:
                {
                    ((AdditionalInformationSummaryDialog) target).getClass();
                    return new ActivityMembersInjector(owner, (BudgetHolder) null);
                }
            // Reached through the AlertDetailFragmentFactoryKey constructor; a lambda works here
            // because AndroidInjector has the single abstract method inject.
            case 9:
                {
                    ((AlertDetailFragment) target).getClass();
                    // The alert detail has no injected fields: its injector sets nothing.
                    return instance -> { };
                }
            case 10:
                {
                    ((AlertFragment) target).getClass();
                    return new ActivityMembersInjector(owner, (AlertHolder) null);
                }
            case 11:
                {
                    ((AlertSettingActivity) target).getClass();
                    return new ActivityMembersInjector(owner, (AlertSettingHolder) null);
                }
            case 12:
                {
                    ((AlertsFragment) target).getClass();
                    return new ActivityMembersInjector(owner, (SettingsHolder) null);
                }
            // Reached through the OrderTransferSummaryFragmentFactoryKey constructor; the screen
            // class is written fully qualified in the cast.
            case 14:
                {
                    ((com.pelnenex.androlinxo.featurebase.ui.order.summary.TransferSummaryFragment) target).getClass();
                    return new ActivityMembersInjector(owner, (OrderHolder) null);
                }
            case 15:
                {
                    ((BlockingScreenActivity) target).getClass();
                    return new ActivityMembersInjector(owner, (BlockingHolder) null);
                }
            case 16:
                {
                    ((BrazeContentCardsActivity) target).getClass();
                    return new ActivityMembersInjector(owner, (ContentCardsHolder) null);
                }
            case 17:
                {
                    ((CategoryPickerActivity) target).getClass();
                    return new ActivityMembersInjector(owner, (CategoryHolder) null);
                }
            case 18:
                {
                    ((CategoryPickerFragment) target).getClass();
                    return new ActivityMembersInjector(owner, (ClassHolder) null);
                }
            case 19:
                {
                    ((ConnectionSettingsActivity) target).getClass();
                    return new ActivityMembersInjector(owner, (ConnectionSettingsHolder) null);
                }
            case 20:
                {
                    ((SettingsAccountsFragment) target).getClass();
                    return new ActivityMembersInjector(owner, (ConstHolder) null);
                }
            case 21:
                {
                    ((ConnectionsSettingsActivity) target).getClass();
                    return new ActivityMembersInjector(owner, (AccountsAction) null);
                }
            case 22:
                {
                    ((ConnectionsFragment) target).getClass();
                    return new ActivityMembersInjector(owner, (ExtendsHolder) null);
                }
            case 23:
                {
                    ((ConnexionLogsActivity) target).getClass();
                    return new ActivityMembersInjector(owner, (ConnexionLogsHolder) null);
                }
            case 24:
                {
                    ((CreditsActivity) target).getClass();
                    return new ActivityMembersInjector(owner, (CreditsHolder) null);
                }
            case 25:
                {
                    ((CustomCategoryActivity) target).getClass();
                    return new ActivityMembersInjector(owner, (CustomCategoryHolder) null);
                }
            case 26:
                {
                    ((CustomCategoryFragment) target).getClass();
                    return new ActivityMembersInjector(owner, (CaseHolder) null);
                }
            case 27:
                {
                    ((DeleteUserActivity) target).getClass();
                    return new ActivityMembersInjector(owner, (DeleteUserActivityHolder) null);
                }
            case 28:
                {
                    ((DeleteUserFragment) target).getClass();
                    return new ActivityMembersInjector(owner, (DeleteUserFragmentHolder) null);
                }
            // Every index outside 0..28 lands here, including 29 from the AbstractScope
            // constructor. A wrong index still reaches this branch and fails only if the target is
            // not an EditCytaVoActivity.
            default:
                {
                    ((EditCytaVoActivity) target).getClass();
                    return new ActivityMembersInjector(owner, (NotCheckableState) null);
                }
        }
    }

    /**
     * Primary constructor that every other one ends in; what is accepted without any range check.
     */
    public ScreenFactory(FeatureComponent owner, int what) {
        this.what = what;
        this.owner = owner;
    }

    /**
     * Key and tag arguments from here on are never read, so callers pass a null cast to the key
     * type and the cast picks the overload. ConstructorTag gives index 2, an
     * AccountAllocationDetailsFragment.
     */
    public ScreenFactory(FeatureComponent owner, ConstructorTag tag) {
        this(owner, 2);
    }

    /**
     * Most general overload: a call whose argument's static type matches no more specific
     * constructor, such as a String, lands here and gets index 1, an
     * AccountAllocationDetailsAssetFragment.
     */
    public ScreenFactory(FeatureComponent owner, Object tag) {
        this(owner, 1);
    }

    /**
     * Index 27, so create() expects a DeleteUserActivity.
     */
    public ScreenFactory(FeatureComponent owner, DeleteUserActivityFactoryKey key) {
        this(owner, 27);
    }

    /**
     * Index 21, so create() expects a ConnectionsSettingsActivity, injected through the
     * AccountsAction overload.
     */
    public ScreenFactory(FeatureComponent owner, ConnectionsSettingsActivityFactoryKey key) {
        this(owner, 21);
    }

    /**
     * Index 10, so create() expects an AlertFragment.
     */
    public ScreenFactory(FeatureComponent owner, AlertFragmentFactoryKey key) {
        this(owner, 10);
    }

    /**
     * Index 26, so create() expects a CustomCategoryFragment.
     */
    public ScreenFactory(FeatureComponent owner, CustomCategoryFragmentFactoryKey key) {
        this(owner, 26);
    }

    /**
     * Index 7, so create() expects an AddBankCountryFilterDialogFragment.
     */
    public ScreenFactory(FeatureComponent owner, AddBankCountryFilterFactoryKey key) {
        this(owner, 7);
    }

    /**
     * Index 28, so create() expects a DeleteUserFragment; this is the highest index with its own
     * case.
     */
    public ScreenFactory(FeatureComponent owner, DeleteUserFragmentFactoryKey key) {
        this(owner, 28);
    }

    /**
     * Index 19, so create() expects a ConnectionSettingsActivity.
     */
    public ScreenFactory(FeatureComponent owner, ConnectionSettingsActivityFactoryKey key) {
        this(owner, 19);
    }

    /**
     * Index 6, so create() expects an AccountSettingsActivity.
     */
    public ScreenFactory(FeatureComponent owner, AccountSettingsActivityFactoryKey key) {
        this(owner, 6);
    }

    /**
     * Index 24, so create() expects a CreditsActivity.
     */
    public ScreenFactory(FeatureComponent owner, CreditsActivityFactoryKey key) {
        this(owner, 24);
    }

    /**
     * Index 3, so create() expects an AccountDetailsActivity.
     */
    public ScreenFactory(FeatureComponent owner, AccountDetailsActivityFactoryKey key) {
        this(owner, 3);
    }

    /**
     * Index 17, so create() expects a CategoryPickerActivity.
     */
    public ScreenFactory(FeatureComponent owner, CategoryPickerActivityFactoryKey key) {
        this(owner, 17);
    }

    /**
     * Index 14, so create() expects the order-summary TransferSummaryFragment.
     */
    public ScreenFactory(FeatureComponent owner, OrderTransferSummaryFragmentFactoryKey key) {
        this(owner, 14);
    }

    /**
     * Index 5, so create() expects an AccountInvestmentDetailsFragment.
     */
    public ScreenFactory(FeatureComponent owner, AccountInvestmentDetailsFragmentFactoryKey key) {
        this(owner, 5);
    }

    /**
     * Index 22, so create() expects a ConnectionsFragment.
     */
    public ScreenFactory(FeatureComponent owner, ConnectionsFragmentFactoryKey key) {
        this(owner, 22);
    }

    /**
     * Index 8, so create() expects an AdditionalInformationSummaryDialog.
     */
    public ScreenFactory(FeatureComponent owner, AdditionalInformationSummaryFactoryKey key) {
        this(owner, 8);
    }

    /**
     * Index 25, so create() expects a CustomCategoryActivity.
     */
    public ScreenFactory(FeatureComponent owner, CustomCategoryActivityFactoryKey key) {
        this(owner, 25);
    }

    /**
     * Index 11, so create() expects an AlertSettingActivity.
     */
    public ScreenFactory(FeatureComponent owner, AlertSettingActivityFactoryKey key) {
        this(owner, 11);
    }

    /**
     * Index 29, handled by create()'s default branch.
     */
    public ScreenFactory(FeatureComponent owner, AbstractScope key) {
        this(owner, 29);
    }

    /**
     * Index 20, so create() expects a SettingsAccountsFragment.
     */
    public ScreenFactory(FeatureComponent owner, ConnectionSettingsFragmentFactoryKey key) {
        this(owner, 20);
    }

    /**
     * Index 15, so create() expects a BlockingScreenActivity.
     */
    public ScreenFactory(FeatureComponent owner, BlockingScreenActivityFactoryKey key) {
        this(owner, 15);
    }

    /**
     * Index 9, so create() expects an AlertDetailFragment and returns a no-op injector.
     */
    public ScreenFactory(FeatureComponent owner, AlertDetailFragmentFactoryKey key) {
        this(owner, 9);
    }

    public ScreenFactory(FeatureComponent owner, TransferSummaryFragmentFactoryKey key) {
        this(owner, 13);
    }

    /**
     * Index 12, so create() expects an AlertsFragment.
     */
    public ScreenFactory(FeatureComponent owner, AlertSettingsFragmentFactoryKey key) {
        this(owner, 12);
    }

    /**
     * Index 4, so create() expects an AccountDetailsFragment.
     */
    public ScreenFactory(FeatureComponent owner, AccountDetailsFragmentFactoryKey key) {
        this(owner, 4);
    }

    /**
     * Index 16, so create() expects a BrazeContentCardsActivity.
     */
    public ScreenFactory(FeatureComponent owner, BrazeContentCardsActivityFactoryKey key) {
        this(owner, 16);
    }

    /**
     * Index 18, so create() expects a CategoryPickerFragment.
     */
    public ScreenFactory(FeatureComponent owner, CategoryPickerFragmentFactoryKey key) {
        this(owner, 18);
    }

    /**
     * Index 23, so create() expects a ConnexionLogsActivity.
     */
    public ScreenFactory(FeatureComponent owner, ConnexionLogsActivityFactoryKey key) {
        this(owner, 23);
    }
}
