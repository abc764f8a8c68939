/*
 * Binds the settings screen's views, found under a root view, into fields of a SettingsComponent
 * and wires each clickable row to a matching method on that component; unbind undoes all of it.
 * The constructor looks up each view by id. Required lookups go through the ButterKnife Utils
 * helpers and throw if the id is missing or the view has the wrong class. The optional lookups use
 * findViewById and leave the field null. Every view that gets a click listener is also kept in a
 * private field here, so unbind can detach that listener later. The constructor runs once per
 * instance, and unbind can succeed only once afterwards.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.tabs.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.SettingsTextViewLayout;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.SettingsViewsSelectionLayout;
import com.pelnenex.androlinxo.featurebase.ui.settings.SettingsLabelWithValueLayout;
import com.pelnenex.androlinxo.featurebase.ui.settings.SettingsSwitchLayout;

/**
 * Holds the bound component plus one reference for each view given a listener. These private
 * references are the only handle unbind has for removing listeners, because it nulls the
 * component's own fields before it gets to them.
 */
public final class SettingsComponent_ViewBinding implements Unbinder {
  /**
   * Assigned in the constructor and set to null at the start of unbind, so null here marks the
   * binding as already released.
   */
  private SettingsComponent target;

  private View roundingsView;

  private View stealthView;

  private View suggestionsView;

  private View brazeContentCardsView;

  private View screenshotsView;

  private View premiumView;

  private View sponsorshipView;

  private View emailView;

  private View secretQuestionView;

  private View pinView;

  private View optinsView;

  private View activityView;

  private View deleteAccountView;

  private View discoverView;

  private View confidentialityPolicyView;

  private View legalsView;

  private View securityView;

  private View cnilView;

  private View creditView;

  /**
   * viewSelection, tvAccounts, beneficiariesButton, tvCategories, marketplace and tvTerms hold
   * optional views. They stay null when the layout has no such id, which is why unbind checks each
   * of them before use. syncView, notificationsView and disconnectView, declared among them, are
   * always set once the constructor finishes.
   */
  private View viewSelection;

  private View tvAccounts;

  private View beneficiariesButton;

  private View tvCategories;

  private View marketplace;

  private View syncView;

  private View tvTerms;

  private View notificationsView;

  private View disconnectView;

  /**
   * Walks the layout in a fixed order and fills target's fields as it goes. The description
   * strings only feed the exception message when a required view is missing or has the wrong
   * class. If such a lookup throws partway through, the earlier fields are already assigned and
   * their listeners already attached.
   */
  public SettingsComponent_ViewBinding(final SettingsComponent target, View source) {
    this.target = target;

    // One scratch variable reused by every block. Each block finds the view, casts it into
    // target's field, stores it in this binding for unbind, then attaches the click handler.
    View view;
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.scRoundings, "field 'scRoundings' and method 'activateRounding'");
    target.scRoundings = Utils.castView(view, ResourceIds.ViewIds.scRoundings, "field 'scRoundings'", SettingsSwitchLayout.class);
    roundingsView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it. For
    // example, a quick double tap on this switch calls activateRounding once. The enabled flag is
    // shared by every such listener, so one click also briefly blocks the other rows bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.activateRounding();
      }
    });
    // The stealth, suggestion, content-card and screenshot switches repeat the rounding pattern
    // exactly. Each is cast to SettingsSwitchLayout, so the layout element must be that class or
    // castView throws.
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.settingsStealth, "field 'settingsStealth' and method 'activateStealth'");
    target.settingsStealth = Utils.castView(view, ResourceIds.ViewIds.settingsStealth, "field 'settingsStealth'", SettingsSwitchLayout.class);
    stealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.activateStealth();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.suggestions, "field 'suggestions' and method 'activateSuggestion'");
    target.suggestions = Utils.castView(view, ResourceIds.ViewIds.suggestions, "field 'suggestions'", SettingsSwitchLayout.class);
    suggestionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.activateSuggestion();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.settingsBrazeContentCards, "field 'settingsBrazeContentCards' and method 'activateBrazeContentCards'");
    target.settingsBrazeContentCards = Utils.castView(view, ResourceIds.ViewIds.settingsBrazeContentCards, "field 'settingsBrazeContentCards'", SettingsSwitchLayout.class);
    brazeContentCardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.activateBrazeContentCards();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.settingsScreenshots, "field 'settingsScreenshots' and method 'activateScreenshots'");
    target.settingsScreenshots = Utils.castView(view, ResourceIds.ViewIds.settingsScreenshots, "field 'settingsScreenshots'", SettingsSwitchLayout.class);
    screenshotsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.activateScreenshots();
      }
    });
    // Separators get no listener and no private copy here; unbind only has to null the component's
    // field for them.
    target.vBrazeContentCardsSeparator = Utils.findRequiredView(source, ResourceIds.ViewIds.vBrazeContentCardsSeparator, "field 'vBrazeContentCardsSeparator'");
    target.vSuggestionSeparator = Utils.findRequiredView(source, ResourceIds.ViewIds.vSuggestionSeparator, "field 'vSuggestionSeparator'");
    // Premium, email and secret-question rows are cast to SettingsLabelWithValueLayout, while
    // sponsorship below is cast to plain TextView. Changing an element's class in the layout
    // requires the field type in SettingsComponent to match.
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.rlPremium, "field 'rlPremium' and method 'displayPremiumSettings'");
    target.rlPremium = Utils.castView(view, ResourceIds.ViewIds.rlPremium, "field 'rlPremium'", SettingsLabelWithValueLayout.class);
    premiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.displayPremiumSettings();
      }
    });
    target.vPremiumDivider = Utils.findRequiredView(source, ResourceIds.ViewIds.vPremiumDivider, "field 'vPremiumDivider'");
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.tvSponsorship, "field 'tvSponsorship' and method 'displaySponsorshipSettings'");
    target.tvSponsorship = Utils.castView(view, ResourceIds.ViewIds.tvSponsorship, "field 'tvSponsorship'", TextView.class);
    sponsorshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.displaySponsorshipSettings();
      }
    });
    target.vSponsorshipDivider = Utils.findRequiredView(source, ResourceIds.ViewIds.vSponsorshipDivider, "field 'vSponsorshipDivider'");
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.rlEmail, "field 'rlEmail' and method 'displayEmailSettings'");
    target.rlEmail = Utils.castView(view, ResourceIds.ViewIds.rlEmail, "field 'rlEmail'", SettingsLabelWithValueLayout.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.displayEmailSettings();
      }
    });
    target.vSecretQuestionDivider = Utils.findRequiredView(source, ResourceIds.ViewIds.vSecretQuestionDivider, "field 'vSecretQuestionDivider'");
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.rlSecretQuestion, "field 'rlSecretQuestion' and method 'displaySecretQuestionSettings'");
    target.rlSecretQuestion = Utils.castView(view, ResourceIds.ViewIds.rlSecretQuestion, "field 'rlSecretQuestion'", SettingsLabelWithValueLayout.class);
    secretQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.displaySecretQuestionSettings();
      }
    });
    // The PIN, opt-ins and activity rows follow the same three steps: a required lookup, a cast to
    // TextView, then a handler that opens that row's settings. Each is followed by a required
    // divider view.
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.tvPin, "field 'tvPin' and method 'displayPinSettings'");
    target.tvPin = Utils.castView(view, ResourceIds.ViewIds.tvPin, "field 'tvPin'", TextView.class);
    pinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.displayPinSettings();
      }
    });
    target.vPin = Utils.findRequiredView(source, ResourceIds.ViewIds.vPin, "field 'vPin'");
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.tvOptins, "field 'tvOptins' and method 'displayOptinsSettings'");
    target.tvOptins = Utils.castView(view, ResourceIds.ViewIds.tvOptins, "field 'tvOptins'", TextView.class);
    optinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.displayOptinsSettings();
      }
    });
    target.vOptins = Utils.findRequiredView(source, ResourceIds.ViewIds.vOptins, "field 'vOptins'");
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.tvActivity, "field 'tvActivity' and method 'displayActivitySettings'");
    target.tvActivity = Utils.castView(view, ResourceIds.ViewIds.tvActivity, "field 'tvActivity'", TextView.class);
    activityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.displayActivitySettings();
      }
    });
    target.vActivity = Utils.findRequiredView(source, ResourceIds.ViewIds.vActivity, "field 'vActivity'");
    // A click on this row calls deleteAccount even though the description string names only the
    // field. A lookup failure here therefore reports just 'tvDeleteAccount'.
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.tvDeleteAccount, "field 'tvDeleteAccount'");
    target.tvDeleteAccount = Utils.castView(view, ResourceIds.ViewIds.tvDeleteAccount, "field 'tvDeleteAccount'", TextView.class);
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteAccount();
      }
    });
    // Discover and, further down, credits are cast to SettingsTextViewLayout rather than TextView,
    // so these rows expose that widget's API to the component.
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.tvDiscover, "field 'tvDiscover'");
    target.tvDiscover = Utils.castView(view, ResourceIds.ViewIds.tvDiscover, "field 'tvDiscover'", SettingsTextViewLayout.class);
    discoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.discover();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.tvConfidentialityPolicy, "field 'tvConfidentialityPolicy'");
    target.tvConfidentialityPolicy = Utils.castView(view, ResourceIds.ViewIds.tvConfidentialityPolicy, "field 'tvConfidentialityPolicy'", TextView.class);
    confidentialityPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.displayConfidentialityPolicy();
      }
    });
    target.vConfidentialityPolicy = Utils.findRequiredView(source, ResourceIds.ViewIds.vConfidentialityPolicy, "field 'vConfidentialityPolicy'");
    // Legals, security and the tvCnil row each pair a TextView row with a required separator bound
    // straight after it. Removing either the row or its separator from the layout makes the
    // constructor throw.
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.tvLegals, "field 'tvLegals' and method 'displayLegal'");
    target.tvLegals = Utils.castView(view, ResourceIds.ViewIds.tvLegals, "field 'tvLegals'", TextView.class);
    legalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.displayLegal();
      }
    });
    target.vLegals = Utils.findRequiredView(source, ResourceIds.ViewIds.vLegals, "field 'vLegals'");
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.tvSecurity, "field 'tvSecurity' and method 'displaySecurity'");
    target.tvSecurity = Utils.castView(view, ResourceIds.ViewIds.tvSecurity, "field 'tvSecurity'", TextView.class);
    securityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.displaySecurity();
      }
    });
    target.vSecurity = Utils.findRequiredView(source, ResourceIds.ViewIds.vSecurity, "field 'vSecurity'");
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.tvCnil, "field 'tvCnil' and method 'displayCnil'");
    target.tvCnil = Utils.castView(view, ResourceIds.ViewIds.tvCnil, "field 'tvCnil'", TextView.class);
    cnilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.displayCnil();
      }
    });
    target.vCnil = Utils.findRequiredView(source, ResourceIds.ViewIds.vCnil, "field 'vCnil'");
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.tvCredit, "field 'tvCredit' and method 'displayCredits'");
    target.tvCredit = Utils.castView(view, ResourceIds.ViewIds.tvCredit, "field 'tvCredit'", SettingsTextViewLayout.class);
    creditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.displayCredits();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used where no
    // listener is attached, so no local reference is kept for unbind.
    target.tvAboutText = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tvAboutText, "field 'tvAboutText'", TextView.class);
    target.tvVersionText = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tvVersionText, "field 'tvVersionText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
    // Optional lookup: findViewById returns null when the layout lacks the id. In that case
    // target.viewSelection is left null and no listener is set, so the component must check it
    // before use.
    view = source.findViewById(ResourceIds.ViewIds.viewSelection);
    target.viewSelection = Utils.castView(view, ResourceIds.ViewIds.viewSelection, "field 'viewSelection'", SettingsViewsSelectionLayout.class);
    // Only a non-null view is remembered. The private field stays null otherwise, and unbind skips
    // it.
    if (view != null) {
      viewSelection = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.displayViewsSelectionSettings();
        }
      });
    }
    view = source.findViewById(ResourceIds.ViewIds.tvAccounts);
    target.tvAccounts = Utils.castView(view, ResourceIds.ViewIds.tvAccounts, "field 'tvAccounts'", TextView.class);
    if (view != null) {
      tvAccounts = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.displayAccountsSettings();
        }
      });
    }
    // The view is stored in target.beneficiariesTextView but kept here as beneficiariesButton. The
    // click calls displayManageBeneficiaries.
    view = source.findViewById(ResourceIds.ViewIds.beneficiariesTextView);
    target.beneficiariesTextView = Utils.castView(view, ResourceIds.ViewIds.beneficiariesTextView, "field 'beneficiariesTextView'", TextView.class);
    if (view != null) {
      beneficiariesButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.displayManageBeneficiaries();
        }
      });
    }
    // The beneficiaries separator is optional too. With no listener and no cast, it is assigned
    // straight from findViewById.
    target.beneficiariesSeparatorView = source.findViewById(ResourceIds.ViewIds.beneficiariesSeparatorView);
    view = source.findViewById(ResourceIds.ViewIds.tvCategories);
    target.tvCategories = Utils.castView(view, ResourceIds.ViewIds.tvCategories, "field 'tvCategories'", TextView.class);
    if (view != null) {
      tvCategories = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.displayCategoriesSettings();
        }
      });
    }
    // The marketplace row is optional, but its divider on the next bound line is required. A
    // layout with the divider and no row still binds; a layout with the row and no divider throws
    // there.
    view = source.findViewById(ResourceIds.ViewIds.marketPlace);
    target.marketPlace = Utils.castView(view, ResourceIds.ViewIds.marketPlace, "field 'marketPlace'", SettingsLabelWithValueLayout.class);
    if (view != null) {
      marketplace = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.displayMarketplace();
        }
      });
    }
    target.marketPlaceDivider = Utils.findRequiredView(source, ResourceIds.ViewIds.marketPlaceDivider, "field 'marketPlaceDivider'");
    // The description names only the sync method, yet the found view is also cast to TextView and
    // stored in target.syncButton.
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.syncButton, "method 'sync'");
    target.syncButton = Utils.castView(view, ResourceIds.ViewIds.syncButton, "field 'syncButton'", TextView.class);
    syncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sync();
      }
    });
    // tvTerms is stored as a plain View with no cast, so a view of any class under this id is
    // accepted. It stays null if the id is absent.
    view = source.findViewById(ResourceIds.ViewIds.tvTerms);
    target.tvTerms = view;
    if (view != null) {
      tvTerms = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.displayTerms();
        }
      });
    }
    // Header and scroll container are bound by class only, as AppBarLayout and NestedScrollView.
    // The component can drive scrolling and app-bar behaviour through them without any click
    // handling here.
    target.header = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.header, "field 'header'", AppBarLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The notifications row uses the required pattern. Its click opens
    // displayNotificationSettings.
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.notifications, "field 'notifications'");
    target.notifications = Utils.castView(view, ResourceIds.ViewIds.notifications, "field 'notifications'", SettingsTextViewLayout.class);
    notificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.displayNotificationSettings();
      }
    });
    target.tvApp = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.tvApp, "field 'tvApp'", SettingsTextViewLayout.class);
    // Like tvTerms, tvDisconnect is stored uncast. It is the last required lookup, so a missing id
    // here throws after every earlier listener is already attached.
    view = Utils.findRequiredView(source, ResourceIds.ViewIds.tvDisconnect, "method 'disconnect'");
    target.tvDisconnect = view;
    disconnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.disconnect();
      }
    });
  }

  @Override
  public final void unbind() {
    SettingsComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding as released before any clearing, so a repeated call is rejected by the
    // check above.
    this.target = null;

    // Nulls each component field the constructor assigned, including optional ones that may
    // already be null. This way the component keeps no reference to the old view hierarchy.
    target.scRoundings = null;
    target.settingsStealth = null;
    target.suggestions = null;
    target.settingsBrazeContentCards = null;
    target.settingsScreenshots = null;
    target.vBrazeContentCardsSeparator = null;
    target.vSuggestionSeparator = null;
    target.rlPremium = null;
    target.vPremiumDivider = null;
    target.tvSponsorship = null;
    target.vSponsorshipDivider = null;
    target.rlEmail = null;
    target.vSecretQuestionDivider = null;
    target.rlSecretQuestion = null;
    target.tvPin = null;
    target.vPin = null;
    target.tvOptins = null;
    target.vOptins = null;
    target.tvActivity = null;
    target.vActivity = null;
    target.tvDeleteAccount = null;
    target.tvDiscover = null;
    target.tvConfidentialityPolicy = null;
    target.vConfidentialityPolicy = null;
    target.tvLegals = null;
    target.vLegals = null;
    target.tvSecurity = null;
    target.vSecurity = null;
    target.tvCnil = null;
    target.vCnil = null;
    target.tvCredit = null;
    target.tvAboutText = null;
    target.tvVersionText = null;
    target.toolbar = null;
    target.viewSelection = null;
    target.tvAccounts = null;
    target.beneficiariesTextView = null;
    target.beneficiariesSeparatorView = null;
    target.tvCategories = null;
    target.marketPlace = null;
    target.marketPlaceDivider = null;
    target.syncButton = null;
    target.tvTerms = null;
    target.header = null;
    target.scrollView = null;
    target.notifications = null;
    target.tvApp = null;
    target.tvDisconnect = null;

    // Required views are non-null after a finished constructor, so their listeners are removed
    // without a check. Removing a listener drops the anonymous class that captured target.
    roundingsView.setOnClickListener(null);
    roundingsView = null;
    stealthView.setOnClickListener(null);
    stealthView = null;
    suggestionsView.setOnClickListener(null);
    suggestionsView = null;
    brazeContentCardsView.setOnClickListener(null);
    brazeContentCardsView = null;
    screenshotsView.setOnClickListener(null);
    screenshotsView = null;
    premiumView.setOnClickListener(null);
    premiumView = null;
    sponsorshipView.setOnClickListener(null);
    sponsorshipView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    secretQuestionView.setOnClickListener(null);
    secretQuestionView = null;
    pinView.setOnClickListener(null);
    pinView = null;
    optinsView.setOnClickListener(null);
    optinsView = null;
    activityView.setOnClickListener(null);
    activityView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
    discoverView.setOnClickListener(null);
    discoverView = null;
    confidentialityPolicyView.setOnClickListener(null);
    confidentialityPolicyView = null;
    legalsView.setOnClickListener(null);
    legalsView = null;
    securityView.setOnClickListener(null);
    securityView = null;
    cnilView.setOnClickListener(null);
    cnilView = null;
    creditView.setOnClickListener(null);
    creditView = null;
    // Optional views need a check because their private field stayed null when the layout lacked
    // the id. For example, with no viewSelection in the layout this block is skipped entirely.
    if (viewSelection != null) {
      viewSelection.setOnClickListener(null);
      viewSelection = null;
    }
    if (tvAccounts != null) {
      tvAccounts.setOnClickListener(null);
      tvAccounts = null;
    }
    if (beneficiariesButton != null) {
      beneficiariesButton.setOnClickListener(null);
      beneficiariesButton = null;
    }
    if (tvCategories != null) {
      tvCategories.setOnClickListener(null);
      tvCategories = null;
    }
    if (marketplace != null) {
      marketplace.setOnClickListener(null);
      marketplace = null;
    }
    // syncView is required, so it is cleared unconditionally, even though it sits between optional
    // views.
    syncView.setOnClickListener(null);
    syncView = null;
    if (tvTerms != null) {
      tvTerms.setOnClickListener(null);
      tvTerms = null;
    }
    // The last two listeners belong to required views and are removed unconditionally, like the
    // others set through findRequiredView.
    notificationsView.setOnClickListener(null);
    notificationsView = null;
    disconnectView.setOnClickListener(null);
    disconnectView = null;
  }
}
