/*
 * Builds member injectors for thirty screen types, one for each id from 0 to 29. Each constructor
 * fixes the id; the typed-tag constructors do this by forwarding to the (FeatureComponent, int)
 * constructor. create() then uses that id to check the incoming screen object's class and returns
 * a new MembersInjectorSwitch2 over the shared FeatureComponent. Which MembersInjectorSwitch2
 * constructor runs depends only on the static type of the extra argument passed in each case, so a
 * case's cast and its argument type must be changed together.
 */
package app.injection;

import dagger.android.AndroidInjector;


import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.filters.FiltersActivity;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.FinancialAssetsActivity;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.detail.FinancialAssetsDetailsFragment;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.selection.FinancialAssetsTypeFragment;
import com.pelnenex.androlinxo.featurebase.ui._v2.widgets.financialassets.settings.FinancialAssetsSettingsFragment;
import com.pelnenex.androlinxo.featurebase.ui.commercial.inapp.InAppActivity;
import com.pelnenex.androlinxo.featurebase.ui.demo.help.HelpActivity;
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessActivity;
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.challenge.LoginProcessChallengeActivity;
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.pin.LoginPinActivity;
import com.pelnenex.androlinxo.featurebase.ui.order.historical.HistoricalOrderFragment;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixActivity;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.ListAlvoLixFragment;
import com.pelnenex.androlinxo.featurebase.ui.settings.alvolix.edit.EditCytaVoFragment;
import com.pelnenex.androlinxo.featurebase.ui.social.InviteActivity;
import com.pelnenex.androlinxo.featurebase.ui.transfer.loader.LoaderFragment;
import app.demo.ui.FingerprintFragment;
import app.forecast5.ForecastListFragment;
import app.forecast5.ForecastListFragment2;
import app.callbacks3.ForecastUnsynchronizedFragment;
import app.addbank.BankFragment;
import app.provider2.AddBankFragment;
import bankid.TeltaTixFragment;
import app.teltatix.redirect.TeltaTixRedirectFragment;
import addbank.AddBankPopularFragment;
import app.dashboard.AttachToConnectionFragment;
import app.auth.CguBottomSheetFragment;
import app.congrat.LoginCongratFragment;
import app.login.PinLoginFragment;
import app.pin.PinCreateFragment;

// The tag parameters only select a constructor overload and are always null.
public final class ScreenFactory2 implements AndroidInjector.Factory {
    /**
     * The same FeatureComponent reference is passed to every injector that create() returns.
     */
    public final FeatureComponent holder;
    /**
     * This field is not final, so reassigning it after construction changes which screen type
     * later create() calls expect. Values outside 0 to 28 all act like 29.
     */
    public int id;

    /**
     * Same as id 0, which binds an EditCytaVoFragment.
     */
    public ScreenFactory2(FeatureComponent featureComponent) {
        this(featureComponent, 0);
    }

    @Override
    public AndroidInjector create(Object obj) {
        // Each case first casts obj. A wrong screen type throws ClassCastException, and a null obj
        // passes the cast but throws NullPointerException at getClass(), so bad input never gets
        // an injector. obj itself is not passed on; the injector receives only holder.
        switch (this.id) {
            // This is the only case that uses the one-argument MembersInjectorSwitch2 constructor.
            case 0:
                ((EditCytaVoFragment) obj).getClass();
                return new MembersInjectorSwitch2(this.holder);
            // Passes the int 0, which reaches the int overload of MembersInjectorSwitch2 rather
            // than a typed-null one. The Object-typed ScreenFactory2 constructor selects this
            // case.
            case 1:
                ((FiltersActivity) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, 0);
            // The (Object) cast binds the call to the Object-parameter overload, a different one
            // from the int overload in case 1.
            case 2:
                ((FinancialAssetsActivity) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (Object) null);
            // Passes a ProviderHelper-typed null instead of a key named after the screen; id 3
            // comes from the FinancialAssetsDetailsTag constructor.
            case 3:
                ((FinancialAssetsDetailsFragment) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (ProviderHelper) null);
            // From here on, most cases pass a key type named after the screen. The exceptions are
            // cases 12, 13, 17 and 26.
            case 4:
                ((FinancialAssetsSettingsFragment) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (FinancialAssetsSettingsFragmentKey) null);
            case 5:
                ((FinancialAssetsTypeFragment) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (FinancialAssetsTypeFragmentKey) null);
            case 6:
                ((FingerprintFragment) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (FingerprintFragmentKey) null);
            // ForecastListFragment and ForecastListFragment2 are separate cases with separate key
            // types, so each fragment gets its own injector overload.
            case 7:
                ((ForecastListFragment) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (ForecastListFragmentKey) null);
            case 8:
                ((ForecastListFragment2) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (ForecastListFragment2Key) null);
            case 9:
                ((ForecastUnsynchronizedFragment) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (ForecastUnsynchronizedFragmentKey) null);
            case 10:
                ((HelpActivity) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (HelpActivityKey) null);
            case 11:
                ((HistoricalOrderFragment) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (HistoricalOrderFragmentKey) null);
            // InAppActivity gets a BottomSheetLayout-typed null; id 12 comes from the InAppTag
            // constructor.
            case 12:
                ((InAppActivity) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (BottomSheetLayout) null);
            // InviteActivity gets an AbstractPlaceholderB-typed null; id 13 comes from InviteTag.
            case 13:
                ((InviteActivity) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (AbstractPlaceholderB) null);
            case 14:
                ((ListAlvoLixActivity) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (ListAlvoLixActivityKey) null);
            case 15:
                ((ListAlvoLixFragment) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (ListAlvoLixFragmentKey) null);
            case 16:
                ((LoaderFragment) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (LoaderFragmentKey) null);
            // LoginPinActivity gets a TypeHolder-typed null; id 17 comes from LoginPinTag.
            case 17:
                ((LoginPinActivity) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (TypeHolder) null);
            case 18:
                ((LoginProcessActivity) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (LoginProcessActivityKey) null);
            case 19:
                ((AddBankFragment) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (AddBankFragmentKey) null);
            case 20:
                ((TeltaTixFragment) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (TeltaTixFragmentKey) null);
            case 21:
                ((AddBankPopularFragment) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (AddBankPopularFragmentKey) null);
            case 22:
                ((TeltaTixRedirectFragment) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (TeltaTixRedirectFragmentKey) null);
            case 23:
                ((BankFragment) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (BankFragmentKey) null);
            case 24:
                ((AttachToConnectionFragment) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (AttachToConnectionFragmentKey) null);
            case 25:
                ((CguBottomSheetFragment) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (CguBottomSheetFragmentKey) null);
            // LoginProcessChallengeActivity gets a SlideshowBinding-typed null; id 26 comes from
            // LoginProcessChallengeTag.
            case 26:
                ((LoginProcessChallengeActivity) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (SlideshowBinding) null);
            case 27:
                ((LoginCongratFragment) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (LoginCongratFragmentKey) null);
            case 28:
                ((PinCreateFragment) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (PinCreateFragmentKey) null);
            // Reached for id 29 from the PinLoginTag constructor and for any other unmatched id,
            // such as -1 or 30. All of these expect a PinLoginFragment and throw
            // ClassCastException for anything else.
            default:
                ((PinLoginFragment) obj).getClass();
                return new MembersInjectorSwitch2(this.holder, (PinLoginFragmentKey) null);
        }
    }

    /**
     * Every other constructor delegates here. It accepts any int without a range check, so an
     * out-of-range id only shows up later, as the default case in create().
     */
    public ScreenFactory2(FeatureComponent featureComponent, int id) {
        this.id = id;
        this.holder = featureComponent;
    }

    /**
     * Chosen when the second argument's static type is Object, and gives id 1, the FiltersActivity
     * case. An argument typed as one of the tag classes below picks that tag's own, more specific
     * constructor instead.
     */
    public ScreenFactory2(FeatureComponent featureComponent, Object obj) {
        this(featureComponent, 1);
    }

    /**
     * AddBankTag gives id 19, so create() then expects an AddBankFragment. The tag value itself is
     * ignored. These constructors are not in id order, so each tag's id must match the case whose
     * cast fits its screen.
     */
    public ScreenFactory2(FeatureComponent featureComponent, AddBankTag tag) {
        this(featureComponent, 19);
    }

    /**
     * TeltaTixTag gives id 20, the TeltaTixFragment case.
     */
    public ScreenFactory2(FeatureComponent featureComponent, TeltaTixTag tag) {
        this(featureComponent, 20);
    }

    public ScreenFactory2(FeatureComponent featureComponent, FingerprintTag tag) {
        this(featureComponent, 6);
    }

    /**
     * FinancialAssetsTag gives id 2, which reaches the Object-typed null overload in create(),
     * unlike the Object constructor's id 1.
     */
    public ScreenFactory2(FeatureComponent featureComponent, FinancialAssetsTag tag) {
        this(featureComponent, 2);
    }

    public ScreenFactory2(FeatureComponent featureComponent, HelpTag tag) {
        this(featureComponent, 10);
    }

    public ScreenFactory2(FeatureComponent featureComponent, AddBankPopularTag tag) {
        this(featureComponent, 21);
    }

    public ScreenFactory2(FeatureComponent featureComponent, HistoricalOrderTag tag) {
        this(featureComponent, 11);
    }

    public ScreenFactory2(FeatureComponent featureComponent, TeltaTixRedirectTag tag) {
        this(featureComponent, 22);
    }

    public ScreenFactory2(FeatureComponent featureComponent, FinancialAssetsTypeTag tag) {
        this(featureComponent, 5);
    }

    public ScreenFactory2(FeatureComponent featureComponent, ListAlvoLixActivityTag tag) {
        this(featureComponent, 14);
    }

    /**
     * LoginProcessChallengeTag gives id 26. The challenge activity and LoginProcessActivity (id
     * 18) are separate cases.
     */
    public ScreenFactory2(FeatureComponent featureComponent, LoginProcessChallengeTag tag) {
        this(featureComponent, 26);
    }

    public ScreenFactory2(FeatureComponent featureComponent, FinancialAssetsSettingsTag tag) {
        this(featureComponent, 4);
    }

    public ScreenFactory2(FeatureComponent featureComponent, AttachToConnectionTag tag) {
        this(featureComponent, 24);
    }

    public ScreenFactory2(FeatureComponent featureComponent, ListAlvoLixFragmentTag tag) {
        this(featureComponent, 15);
    }

    public ScreenFactory2(FeatureComponent featureComponent, ForecastUnsynchronizedTag tag) {
        this(featureComponent, 9);
    }

    public ScreenFactory2(FeatureComponent featureComponent, LoaderTag tag) {
        this(featureComponent, 16);
    }

    public ScreenFactory2(FeatureComponent featureComponent, CguBottomSheetTag tag) {
        this(featureComponent, 25);
    }

    public ScreenFactory2(FeatureComponent featureComponent, LoginProcessTag tag) {
        this(featureComponent, 18);
    }

    public ScreenFactory2(FeatureComponent featureComponent, ForecastListFragment2Tag tag) {
        this(featureComponent, 8);
    }

    public ScreenFactory2(FeatureComponent featureComponent, InAppTag tag) {
        this(featureComponent, 12);
    }

    public ScreenFactory2(FeatureComponent featureComponent, LoginPinTag tag) {
        this(featureComponent, 17);
    }

    public ScreenFactory2(FeatureComponent featureComponent, InviteTag tag) {
        this(featureComponent, 13);
    }

    public ScreenFactory2(FeatureComponent featureComponent, LoginCongratTag tag) {
        this(featureComponent, 27);
    }

    public ScreenFactory2(FeatureComponent featureComponent, ForecastListTag tag) {
        this(featureComponent, 7);
    }

    public ScreenFactory2(FeatureComponent featureComponent, BankTag tag) {
        this(featureComponent, 23);
    }

    /**
     * PinLoginTag gives id 29, which has no case of its own and lands on default.
     */
    public ScreenFactory2(FeatureComponent featureComponent, PinLoginTag tag) {
        this(featureComponent, 29);
    }

    public ScreenFactory2(FeatureComponent featureComponent, FinancialAssetsDetailsTag tag) {
        this(featureComponent, 3);
    }

    /**
     * PinCreateTag gives id 28, the last explicit case.
     */
    public ScreenFactory2(FeatureComponent featureComponent, PinCreateTag tag) {
        this(featureComponent, 28);
    }
}
