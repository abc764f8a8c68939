/*
 * Binds SearchFragment's layout views to its fields and routes taps on six of them to the
 * fragment's click handlers. The constructor looks each view up by id inside the given root view
 * and casts it to the field's declared type. The six View fields keep the tapped views so unbind
 * can take their listeners off again. unbind clears both the fragment's view fields and those
 * listeners, and it may run only once per instance; after that, the fragment's view fields are
 * null.
 */
package com.pelnenex.androlinxo.featurebase.ui.search;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;

public final class SearchFragment_ViewBinding implements Unbinder {
    /**
     * The fragment is held only until unbind runs; a null target is how unbind tells that the
     * bindings are already cleared.
     */
    private SearchFragment target;
    private View submitView;
    private View historyView;
    private View categoryView;
    private View accountView;
    private View amountView;
    private View premiumView;

    /**
     * Each required lookup throws if the id is not found under view, and the quoted description
     * names the field and handler in the message. A layout that lacks one of these ids therefore
     * fails here, not later with a null field.
     */
    public SearchFragment_ViewBinding(final SearchFragment searchFragment, View view) {
        this.target = searchFragment;
        searchFragment.mainContainer = Utils.findRequiredView(view, ResourceIds.ViewIds.mainContainer, "field 'mainContainer'");
        searchFragment.etMainSearch = Utils.findRequiredViewAsType(view, ResourceIds.ViewIds.etMainSearch, "field 'etMainSearch'", SearchInputView.class);
        // Each tapped view is found once as a plain View, kept in a field for unbind, and then
        // cast for the fragment field, so the listener and the field refer to the same object.
        View view2 = Utils.findRequiredView(view, ResourceIds.ViewIds.historySearchFilterItem, "field 'historySearchFilterItem' and method 'clickOnHistory'");
        searchFragment.historySearchFilterItem = Utils.castView(view2, ResourceIds.ViewIds.historySearchFilterItem, "field 'historySearchFilterItem'", SearchFilterItemLayout.class);
        this.historyView = view2;
        // DebouncingOnClickListener swallows rapid repeat taps, so a quick double tap calls
        // clickOnHistory once rather than twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view3) {
                searchFragment.clickOnHistory();
            }
        });
        View view3 = Utils.findRequiredView(view, ResourceIds.ViewIds.rlPremium, "field 'rlPremium' and method 'clickOnPremium'");
        searchFragment.rlPremium = Utils.castView(view3, ResourceIds.ViewIds.rlPremium, "field 'rlPremium'", RelativeLayout.class);
        this.premiumView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view4) {
                searchFragment.clickOnPremium();
            }
        });
        // tvPremiumInfo has no handler, so only the field is assigned and no View is kept for it.
        searchFragment.tvPremiumInfo = Utils.findRequiredViewAsType(view, ResourceIds.ViewIds.tvPremiumInfo, "field 'tvPremiumInfo'", TextView.class);
        View view4 = Utils.findRequiredView(view, ResourceIds.ViewIds.categorySearchFilterItem, "field 'categorySearchFilterItem' and method 'clickOnCategory'");
        searchFragment.categorySearchFilterItem = Utils.castView(view4, ResourceIds.ViewIds.categorySearchFilterItem, "field 'categorySearchFilterItem'", SearchFilterItemLayout.class);
        this.categoryView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view5) {
                searchFragment.clickOnCategory();
            }
        });
        View view5 = Utils.findRequiredView(view, ResourceIds.ViewIds.accountSearchFilterItem, "field 'accountSearchFilterItem' and method 'clickOnAccount'");
        searchFragment.accountSearchFilterItem = Utils.castView(view5, ResourceIds.ViewIds.accountSearchFilterItem, "field 'accountSearchFilterItem'", SearchFilterItemLayout.class);
        this.accountView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view6) {
                searchFragment.clickOnAccount();
            }
        });
        View view6 = Utils.findRequiredView(view, ResourceIds.ViewIds.amountSearchFilterItem, "field 'amountSearchFilterItem' and method 'clickOnAmount'");
        searchFragment.amountSearchFilterItem = Utils.castView(view6, ResourceIds.ViewIds.amountSearchFilterItem, "field 'amountSearchFilterItem'", SearchFilterItemLayout.class);
        this.amountView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view7) {
                searchFragment.clickOnAmount();
            }
        });
        View view7 = Utils.findRequiredView(view, ResourceIds.ViewIds.btSubmit, "field 'btSubmit' and method 'clickOnSubmit'");
        searchFragment.btSubmit = Utils.castView(view7, ResourceIds.ViewIds.btSubmit, "field 'btSubmit'", Button.class);
        this.submitView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view8) {
                searchFragment.clickOnSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran; a second call throws instead of quietly clearing
        // nothing.
        SearchFragment searchFragment = this.target;
        if (searchFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fragment's view fields stops the fragment from holding on to the old view
        // tree after its views go away.
        searchFragment.mainContainer = null;
        searchFragment.etMainSearch = null;
        searchFragment.historySearchFilterItem = null;
        searchFragment.rlPremium = null;
        searchFragment.tvPremiumInfo = null;
        searchFragment.categorySearchFilterItem = null;
        searchFragment.accountSearchFilterItem = null;
        searchFragment.amountSearchFilterItem = null;
        searchFragment.btSubmit = null;
        // Listeners come off before the references are dropped. Each anonymous listener captures
        // the fragment, so a listener left on a view would keep the fragment reachable from it.
        this.historyView.setOnClickListener(null);
        this.historyView = null;
        this.premiumView.setOnClickListener(null);
        this.premiumView = null;
        this.categoryView.setOnClickListener(null);
        this.categoryView = null;
        this.accountView.setOnClickListener(null);
        this.accountView = null;
        this.amountView.setOnClickListener(null);
        this.amountView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
    }
}
