/*
 * Binds an incoming Android screen to an injector: each instance holds a shared component and an
 * int kind that decides which screen class create accepts. Most constructors fix kind purely by
 * the static type of their key argument, and one takes the kind directly. create casts the screen
 * to the class tied to the current kind, rejects null, and builds a MembersInjectorSwitch from the
 * component plus a typed null or int argument. That extra argument's static type picks which
 * MembersInjectorSwitch constructor runs, so kind indirectly selects both the accepted screen and
 * the injector variant.
 */
package app.injection;

import dagger.android.AndroidInjector;

import app.connect.UpdateCredentialFragment;
import app.invite.SocialFragment;
import app.transactions2.TransactionListFragment;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.draviro.DraviRoActivity;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailActivity;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.transaction.detail.TransactionDetailFragment;
import com.pelnenex.androlinxo.featurebase.ui.demo.splash.SplashActivity;
import com.pelnenex.androlinxo.featurebase.ui.identity.unlock.UnlockActivity;
import com.pelnenex.androlinxo.featurebase.ui.order.addbeneficiary.TransferAddBeneficiariesFragment;
import com.pelnenex.androlinxo.featurebase.ui.order.amount.TransferAmountFragment;
import com.pelnenex.androlinxo.featurebase.ui.order.destination.TransferDestinationAccountsFragment;
import com.pelnenex.androlinxo.featurebase.ui.order.result.TransferResultFragment;
import com.pelnenex.androlinxo.featurebase.ui.order.source.TransferSourceAccountsFragment;
import com.pelnenex.androlinxo.featurebase.ui.settings.updatecredential.UpdateCredentialActivity;
import com.pelnenex.androlinxo.featurebase.ui.terms.TermsActivity;
import com.pelnenex.androlinxo.featurebase.ui.transaction.list.TransactionsListActivity;
import com.pelnenex.androlinxo.featurebase.ui.transfer.credentials.TransferCredentialActivity;
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.TransferHistoricalActivity;
import com.pelnenex.androlinxo.featurebase.ui.transfer.historical.TransferHistoricalFragment;
import com.pelnenex.androlinxo.featurebase.ui.upcoming.detail.UpcomingTransactionActivity;
import com.pelnenex.androlinxo.featurebase.ui.webview.classic.WebViewActivity;
import java.util.Objects;

public final class ScreenFactory3 implements AndroidInjector.Factory {
  /**
   * The same component goes unchanged into every injector this factory creates.
   */
  public final FeatureComponent component;

  /**
   * This field is not final and is read on every bind call, so reassigning it after construction
   * changes which screen type is accepted. Values 0 to 22 have their own case, except 8, 12 and
   * 13, whose transfer-definition screens are out of the build (README). Anything else, negatives
   * included, falls through to WebViewActivity.
   */
  public int kind;

  /**
   * Kind 0 makes create accept a SocialFragment.
   */
  public ScreenFactory3(FeatureComponent component) {
    this.kind = 0;
    this.component = component;
  }

  /**
   * The value is stored without a range check; anything that has no case of its own is later
   * handled by the default branch.
   */
  public ScreenFactory3(FeatureComponent component, int kind) {
    this.kind = kind;
    this.component = component;
  }

  /**
   * Java picks this overload when the argument's static type matches none of the more specific key
   * types; kind 1 pairs with DraviRoActivity.
   */
  public ScreenFactory3(FeatureComponent component, Object key) {
    this.kind = 1;
    this.component = component;
  }

  /**
   * Kind 2 pairs with SplashActivity.
   */
  public ScreenFactory3(FeatureComponent component, ProviderHelper key) {
    this.kind = 2;
    this.component = component;
  }

  public ScreenFactory3(FeatureComponent component, TransferDefinitionFragmentKey key) {
    this.kind = 13;
    this.component = component;
  }

  /**
   * Kind 4 pairs with TransactionDetailActivity.
   */
  public ScreenFactory3(FeatureComponent component, TransactionDetailActivityKey key) {
    this.kind = 4;
    this.component = component;
  }

  public ScreenFactory3(FeatureComponent component, TermsActivityKey key) {
    this.kind = 3;
    this.component = component;
  }

  public ScreenFactory3(FeatureComponent component, TransferHistoricalFragmentKey key) {
    this.kind = 16;
    this.component = component;
  }

  /**
   * Kind 22 pairs with UpdateCredentialFragment and the ForScreenModule injector variant.
   */
  public ScreenFactory3(FeatureComponent component, ForScreenKey key) {
    this.kind = 22;
    this.component = component;
  }

  public ScreenFactory3(FeatureComponent component, TransferHistoricalActivityKey key) {
    this.kind = 15;
    this.component = component;
  }

  /**
   * Kind 5 pairs with TransactionDetailFragment.
   */
  public ScreenFactory3(FeatureComponent component, SyncListProvider key) {
    this.kind = 5;
    this.component = component;
  }

  /**
   * Kind 23 has no case of its own and is served by the default branch, which expects a
   * WebViewActivity.
   */
  public ScreenFactory3(FeatureComponent component, WebViewKey key) {
    this.kind = 23;
    this.component = component;
  }

  public ScreenFactory3(FeatureComponent component, TransferResultFragmentKey key) {
    this.kind = 17;
    this.component = component;
  }

  public ScreenFactory3(FeatureComponent component, UnlockActivityKey key) {
    this.kind = 19;
    this.component = component;
  }

  public ScreenFactory3(FeatureComponent component, UpdateCredentialActivityKey key) {
    this.kind = 21;
    this.component = component;
  }

  public ScreenFactory3(FeatureComponent component, TransferDefinitionActivityKey key) {
    this.kind = 12;
    this.component = component;
  }

  public ScreenFactory3(FeatureComponent component, TransferDestinationAccountsKey key) {
    this.kind = 14;
    this.component = component;
  }

  public ScreenFactory3(FeatureComponent component, TransferAmountKey key) {
    this.kind = 10;
    this.component = component;
  }

  public ScreenFactory3(FeatureComponent component, TransferSourceAccountsKey key) {
    this.kind = 18;
    this.component = component;
  }

  public ScreenFactory3(FeatureComponent component, TransferCredentialKey key) {
    this.kind = 11;
    this.component = component;
  }

  /**
   * Kind 7 pairs with TransactionListFragment and the SuperScreenModule variant.
   */
  public ScreenFactory3(FeatureComponent component, SuperScreenKey key) {
    this.kind = 7;
    this.component = component;
  }

  public ScreenFactory3(FeatureComponent component, TransferAccountsKey key) {
    this.kind = 8;
    this.component = component;
  }

  /**
   * Kind 20 pairs with UpcomingTransactionActivity.
   */
  public ScreenFactory3(FeatureComponent component, AccountItemBinding key) {
    this.kind = 20;
    this.component = component;
  }

  public ScreenFactory3(FeatureComponent component, TransferAddBeneficiariesKey key) {
    this.kind = 9;
    this.component = component;
  }

  public ScreenFactory3(FeatureComponent component, TransactionsListKey key) {
    this.kind = 6;
    this.component = component;
  }

  /**
   * A screen of the wrong class makes the cast throw ClassCastException; a null screen passes the
   * cast and is then rejected by requireNonNull with NullPointerException.
   */
  @Override
  public AndroidInjector create(Object screen) {
    // The screen is only type- and null-checked; the typed null argument selects the constructor overload.
    switch(kind) {
      // Kind 0 alone uses the one-argument injector constructor.
      case 0:
        Objects.requireNonNull((SocialFragment) screen);
        return new MembersInjectorSwitch(component);
      // The 0 passed here is a constructor argument, not the kind value; it selects the int
      // overload.
      case 1:
        Objects.requireNonNull((DraviRoActivity) screen);
        return new MembersInjectorSwitch(component, 0);
      // Casting null to Object selects the Object overload, as the plain null literal would not
      // single one out when several reference overloads exist.
      case 2:
        Objects.requireNonNull((SplashActivity) screen);
        return new MembersInjectorSwitch(component, (Object) null);
      case 3:
        Objects.requireNonNull((TermsActivity) screen);
        return new MembersInjectorSwitch(component, (TermsActivityModule) null);
      case 4:
        Objects.requireNonNull((TransactionDetailActivity) screen);
        return new MembersInjectorSwitch(component, (TransactionDetailModule) null);
      case 5:
        Objects.requireNonNull((TransactionDetailFragment) screen);
        return new MembersInjectorSwitch(component, (TransactionDetailFragmentModule) null);
      case 6:
        Objects.requireNonNull((TransactionsListActivity) screen);
        return new MembersInjectorSwitch(component, (TransactionsListModule) null);
      case 7:
        Objects.requireNonNull((TransactionListFragment) screen);
        return new MembersInjectorSwitch(component, (SuperScreenModule) null);
      case 9:
        Objects.requireNonNull((TransferAddBeneficiariesFragment) screen);
        return new MembersInjectorSwitch(component, (TransferAddBeneficiariesModule) null);
      case 10:
        Objects.requireNonNull((TransferAmountFragment) screen);
        return new MembersInjectorSwitch(component, (TransferAmountModule) null);
      case 11:
        Objects.requireNonNull((TransferCredentialActivity) screen);
        return new MembersInjectorSwitch(component, (TransferCredentialModule) null);
      case 14:
        Objects.requireNonNull((TransferDestinationAccountsFragment) screen);
        return new MembersInjectorSwitch(component, (TransferDestinationAccountsModule) null);
      case 15:
        Objects.requireNonNull((TransferHistoricalActivity) screen);
        return new MembersInjectorSwitch(component, (TransferHistoricalActivityModule) null);
      case 16:
        Objects.requireNonNull((TransferHistoricalFragment) screen);
        return new MembersInjectorSwitch(component, (TransferHistoricalModule) null);
      case 17:
        Objects.requireNonNull((TransferResultFragment) screen);
        return new MembersInjectorSwitch(component, (TransferResultModule) null);
      case 18:
        Objects.requireNonNull((TransferSourceAccountsFragment) screen);
        return new MembersInjectorSwitch(component, (TransferSourceAccountsModule) null);
      case 19:
        Objects.requireNonNull((UnlockActivity) screen);
        return new MembersInjectorSwitch(component, (UnlockModule) null);
      case 20:
        Objects.requireNonNull((UpcomingTransactionActivity) screen);
        return new MembersInjectorSwitch(component, (UpcomingTransactionModule) null);
      case 21:
        Objects.requireNonNull((UpdateCredentialActivity) screen);
        return new MembersInjectorSwitch(component, (UpdateCredentialModule) null);
      case 22:
        Objects.requireNonNull((UpdateCredentialFragment) screen);
        return new MembersInjectorSwitch(component, (ForScreenModule) null);
      // Any kind without a case, including 23 and negatives, lands here.
      default:
        Objects.requireNonNull((WebViewActivity) screen);
        return new MembersInjectorSwitch(component, (WebViewModule) null);
    }
  }
}
