/*
 * Maps a numeric id, fixed at construction, to one screen class, and turns a screen instance of
 * that class into a MembersInjectorSwitch3 built from the shared AppComponent. Callers either pass
 * the id directly or pick one of the tag overloads, each of which only forwards a fixed id to the
 * two-argument constructor. create() then switches on that id, checks that the target has the
 * expected type and is not null, and returns a new injector whose constructor overload is chosen
 * by the type of the null tag it passes. Nothing is cached: every create() call builds a fresh
 * injector.
 */
package app.injection;

import dagger.android.AndroidInjector;

import app.accountselect.SelectAccountsFragment;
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
import com.pelnenex.androlinxo.featurebase.ui.settings.connection.renew.RenewAccountActivity;
import com.pelnenex.androlinxo.featurebase.ui.settings.optins.OptinsActivity;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.account.SelectAccountsCytaVoActivity;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.color.SelectColorCytaVoActivity;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.move.SelectCytaVoToMoveActivity;
import com.pelnenex.androlinxo.featurebase.ui.social.SocialActivity;
import com.pelnenex.androlinxo.featurebase.ui.terms.v2.LoginProcessTermsActivity;
import com.pelnenex.androlinxo.featurebase.ui.transfer.login.pin.PinActivity;
import com.pelnenex.androlinxo.featurebase.ui.webview.redirect.RedirectWebViewActivity;
import data.SignupEmailFragment;
import app.event.LoginLoaderFragment;
import app.signin.SignInFragment;
import app.signup.SignUpPasswordFragment;
import app.collections2.SlideshowFragment;
import app.brilera.BrileRaFragment;

/**
 * Implements the raw AndroidInjector.Factory, so create() takes a plain Object and the type check
 * happens at run time inside each case rather than at compile time.
 */
public final class ActivityInjectorFactory
    implements AndroidInjector.Factory {
    /**
     * Passed unchanged to every injector create() returns, so all injectors from one factory share
     * this component.
     */
    public final AppComponent provider;

    /**
     * Selects the branch in create(): 0 to 28 each name one screen class, and any other value,
     * such as 29 from the SocialBinderTag overload or a negative number, falls to the
     * SocialActivity default. It is public and not final, so assigning it later changes the type
     * that following create() calls demand.
     */
    public int id;

    public ActivityInjectorFactory(AppComponent provider) {
        // Defaults to id 0, so create() expects a SignInFragment target.
        this(provider, 0);
    }

    /**
     * Every other constructor ends up here, directly or through this(provider, n), so this is the
     * only place the fields are assigned; the id is stored without any range check.
     */
    public ActivityInjectorFactory(AppComponent provider, int id) {
        this.id = id;
        this.provider = provider;
    }

    /**
     * Reads id on each call. The cast throws ClassCastException when target is not of the expected
     * class or a subclass of it, and getClass() throws NullPointerException when target is null;
     * the Class it returns is discarded. Because each tag passed on is null, only its cast type
     * decides which MembersInjectorSwitch3 constructor overload Java selects.
     */
    @Override
    public final AndroidInjector create(Object target) {
        switch (id) {
            // Case 0 uses the one-argument MembersInjectorSwitch3 constructor and passes no tag.
            case 0 :
                ((SignInFragment) target).getClass();
                return new MembersInjectorSwitch3(provider);
            // The int 0 makes Java pick an int-taking MembersInjectorSwitch3 overload instead of a
            // tag overload.
            case 1 :
                ((SignupEmailFragment) target).getClass();
                return new MembersInjectorSwitch3(provider, 0);
            // The tag types passed to MembersInjectorSwitch3 do not follow this class's own
            // constructor tags: here case 2 passes an Object tag and case 3 an OverloadTag, while
            // the constructors below map Object to id 1 and OverloadTag to id 2.
            case 2 :
                ((SignUpPasswordFragment) target).getClass();
                return new MembersInjectorSwitch3(provider, (Object) null);
            case 3 :
                ((SlideshowFragment) target).getClass();
                return new MembersInjectorSwitch3(provider, (OverloadTag) null);
            case 4 :
                ((BrileRaFragment) target).getClass();
                return new MembersInjectorSwitch3(provider, (BrileRaInjectorTag) null);
            case 5 :
                ((LoginLoaderFragment) target).getClass();
                return new MembersInjectorSwitch3(provider, (LoginLoaderInjectorTag) null);
            case 6 :
                ((LoginProcessTermsActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (LoginProcessTermsInjectorTag) null);
            case 7 :
                ((MainPelnenexActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (MainPelnenexInjectorTag) null);
            case 8 :
                ((NotificationsActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (NotificationsInjectorTag) null);
            case 9 :
                ((OptinsActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (OptinsInjectorTag) null);
            case 10 :
                ((OrderActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (OrderInjectorTag) null);
            case 11 :
                ((OrderManageBeneficiariesFragment) target).getClass();
                return new MembersInjectorSwitch3(provider, (OrderManageBeneficiariesInjectorTag) null);
            case 12 :
                ((PinActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (PinInjectorTag) null);
            case 13 :
                ((RedirectWebViewActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (RedirectWebViewInjectorTag) null);
            case 14 :
                ((RenewAccountActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (RenewAccountInjectorTag) null);
            case 15 :
                ((SearchAccountsActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (SearchAccountsInjectorTag) null);
            case 16 :
                ((SearchActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (SearchInjectorTag) null);
            case 17 :
                ((SearchAmountActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (SearchAmountInjectorTag) null);
            case 18 :
                ((SearchDateActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (SearchDateInjectorTag) null);
            case 19 :
                ((SelectAccountsCytaVoActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (SelectAccountsCytaVoInjectorTag) null);
            case 20 :
                ((SelectAccountsFragment) target).getClass();
                return new MembersInjectorSwitch3(provider, (SelectAccountsFragmentInjectorTag) null);
            case 21 :
                ((SelectColorCytaVoActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (SelectColorCytaVoInjectorTag) null);
            case 22 :
                ((SelectCytaVoAccountActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (SelectCytaVoAccountInjectorTag) null);
            case 23 :
                ((SelectCytaVoToMoveActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (SelectCytaVoToMoveInjectorTag) null);
            case 24 :
                ((SettingsChangeEmailActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (SettingsChangeEmailInjectorTag) null);
            case 25 :
                ((SettingsEmailActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (SettingsEmailInjectorTag) null);
            case 26 :
                ((SettingsSecretQuestionActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (SettingsSecretQuestionInjectorTag) null);
            case 27 :
                ((BrabeRenActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (BrabeRenInjectorTag) null);
            case 28 :
                ((SlideShowActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (SlideShowInjectorTag) null);
            // Reached for id 29 and for every id outside 0 to 28, so an unexpected id shows up as
            // a ClassCastException unless the target is a SocialActivity.
            default :
                ((SocialActivity) target).getClass();
                return new MembersInjectorSwitch3(provider, (SocialInjectorTag) null);
        }
    }

    // The overloads below only select the screen handled by bind(); the second argument is never read.
    public ActivityInjectorFactory(AppComponent provider, Object dummy) {
        // Java picks this overload when the second argument's static type is Object or fits none
        // of the tag overloads; e.g. (Object) null gives id 1, so create() then expects a
        // SignupEmailFragment.
        this(provider, 1);
    }

    public ActivityInjectorFactory(AppComponent provider, OverloadTag dummy) {
        // OverloadTag gives id 2, the SignUpPasswordFragment case; the slideshow fragment is
        // reached through SlideshowFragmentBinderTag instead.
        this(provider, 2);
    }

    public ActivityInjectorFactory(AppComponent provider, RedirectWebViewBinderTag dummy) {
        // Overloads are not listed in id order; the value each forwards to this(provider, n) is
        // the whole of its effect.
        this(provider, 13);
    }

    public ActivityInjectorFactory(AppComponent provider, LoginLoaderBinderTag dummy) {
        this(provider, 5);
    }

    public ActivityInjectorFactory(AppComponent provider, SettingsChangeEmailBinderTag dummy) {
        this(provider, 24);
    }

    public ActivityInjectorFactory(AppComponent provider, OptinsBinderTag dummy) {
        this(provider, 9);
    }

    public ActivityInjectorFactory(AppComponent provider, LoginProcessTermsBinderTag dummy) {
        this(provider, 6);
    }

    public ActivityInjectorFactory(AppComponent provider, OrderBinderTag dummy) {
        this(provider, 10);
    }

    public ActivityInjectorFactory(AppComponent provider, SlideShowBinderTag dummy) {
        this(provider, 28);
    }

    public ActivityInjectorFactory(AppComponent provider, SearchAmountBinderTag dummy) {
        this(provider, 17);
    }

    public ActivityInjectorFactory(AppComponent provider, BrabeRenBinderTag dummy) {
        this(provider, 27);
    }

    public ActivityInjectorFactory(AppComponent provider, SelectColorCytaVoBinderTag dummy) {
        this(provider, 21);
    }

    public ActivityInjectorFactory(AppComponent provider, SearchDateBinderTag dummy) {
        this(provider, 18);
    }

    public ActivityInjectorFactory(AppComponent provider, OrderManageBeneficiariesBinderTag dummy) {
        this(provider, 11);
    }

    public ActivityInjectorFactory(AppComponent provider, SearchBinderTag dummy) {
        this(provider, 16);
    }

    public ActivityInjectorFactory(AppComponent provider, SelectAccountsCytaVoBinderTag dummy) {
        this(provider, 19);
    }

    public ActivityInjectorFactory(AppComponent provider, MainPelnenexBinderTag dummy) {
        this(provider, 7);
    }

    public ActivityInjectorFactory(AppComponent provider, SearchAccountsBinderTag dummy) {
        this(provider, 15);
    }

    public ActivityInjectorFactory(AppComponent provider, SelectCytaVoAccountBinderTag dummy) {
        this(provider, 22);
    }

    public ActivityInjectorFactory(AppComponent provider, SocialBinderTag dummy) {
        // No case names 29, so create() serves this id from its default branch, which expects a
        // SocialActivity.
        this(provider, 29);
    }

    public ActivityInjectorFactory(AppComponent provider, PinBinderTag dummy) {
        // E.g. new ActivityInjectorFactory(p, (PinBinderTag) null) stores 12, so create() requires
        // a PinActivity and returns new MembersInjectorSwitch3(p, (PinInjectorTag) null).
        this(provider, 12);
    }

    public ActivityInjectorFactory(AppComponent provider, BrileRaBinderTag dummy) {
        this(provider, 4);
    }

    public ActivityInjectorFactory(AppComponent provider, SettingsEmailBinderTag dummy) {
        this(provider, 25);
    }

    public ActivityInjectorFactory(AppComponent provider, SlideshowFragmentBinderTag dummy) {
        // Id 3 targets SlideshowFragment, distinct from id 28, which SlideShowBinderTag selects
        // for SlideShowActivity.
        this(provider, 3);
    }

    public ActivityInjectorFactory(AppComponent provider, SelectCytaVoToMoveBinderTag dummy) {
        this(provider, 23);
    }

    public ActivityInjectorFactory(AppComponent provider, NotificationsBinderTag dummy) {
        this(provider, 8);
    }

    public ActivityInjectorFactory(AppComponent provider, RenewAccountBinderTag dummy) {
        this(provider, 14);
    }

    public ActivityInjectorFactory(AppComponent provider, SelectAccountsFragmentBinderTag dummy) {
        this(provider, 20);
    }

    public ActivityInjectorFactory(AppComponent provider, SettingsSecretQuestionBinderTag dummy) {
        this(provider, 26);
    }
}
