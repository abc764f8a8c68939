/*
 * Connects SearchAmountFragment to its layout by assigning ten view fields. It also wires the
 * income radio button, three reset icons, three amount inputs and the submit button to the
 * fragment's handlers. Each amount input gets both a focus listener and a text watcher, so the
 * fragment's focus formatting and its afterTextChanged parsing run on the same field. Each view
 * that gets a listener, and each watcher instance, is kept in a field so unbind can detach exactly
 * those objects. unbind may run only once; a second call throws.
 */
package com.pelnenex.androlinxo.featurebase.ui.search.amount;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds;

public class SearchAmountFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null marks the bindings as cleared.
     */
    private SearchAmountFragment target;
    private View incomeView;
    private View specificAmountResetView;
    private View specificAmountView;
    /**
     * Watchers are stored because removeTextChangedListener must be given the same instance that
     * was added.
     */
    private TextWatcher specificAmountTextWatcher;
    private View rangeAmountMinResetView;
    private View rangeAmountMinView;
    private TextWatcher rangeAmountMinTextWatcher;
    private View rangeAmountMaxResetView;
    private View rangeAmountMaxView;
    private TextWatcher rangeAmountMaxTextWatcher;
    private View submitView;

    public SearchAmountFragment_ViewBinding(final SearchAmountFragment searchAmountFragment, View view) {
        this.target = searchAmountFragment;
        // rootView and rbExpense get no listener of their own; of the two radio buttons, only
        // rbIncome's checked changes are forwarded.
        searchAmountFragment.rootView = Utils.findRequiredViewAsType(view, ResourceIds.ViewIds.rootView, "field 'rootView'", LinearLayout.class);
        searchAmountFragment.rbExpense = Utils.findRequiredViewAsType(view, ResourceIds.ViewIds.rbExpense, "field 'rbExpense'", RadioButton.class);
        // A missing id throws here, and the description names both the field and the handler bound
        // to this view.
        View view2 = Utils.findRequiredView(view, ResourceIds.ViewIds.rbIncome, "field 'rbIncome' and method 'onCheckedChangedIncome'");
        searchAmountFragment.rbIncome = Utils.castView(view2, ResourceIds.ViewIds.rbIncome, "field 'rbIncome'", RadioButton.class);
        this.incomeView = view2;
        ((CompoundButton) view2).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                searchAmountFragment.onCheckedChangedIncome(z);
            }
        });
        // Each reset icon is wired the same way. It is found as a View, kept for unbind, cast to
        // ImageView for the field, and given a debounced click listener so rapid repeat taps reset
        // once.
        View view3 = Utils.findRequiredView(view, ResourceIds.ViewIds.ivSpecificAmountReset, "field 'ivSpecificAmountReset' and method 'clickOnResetSpecificAmount'");
        searchAmountFragment.ivSpecificAmountReset = Utils.castView(view3, ResourceIds.ViewIds.ivSpecificAmountReset, "field 'ivSpecificAmountReset'", ImageView.class);
        this.specificAmountResetView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view4) {
                searchAmountFragment.clickOnResetSpecificAmount();
            }
        });
        // The description names all three bindings on this input, so a missing id reports the
        // field and both handlers.
        View view4 = Utils.findRequiredView(view, ResourceIds.ViewIds.etSpecificAmount, "field 'etSpecificAmount', method 'onFocusChanged', and method 'afterTextChangedSpecificAmount'");
        searchAmountFragment.etSpecificAmount = Utils.castView(view4, ResourceIds.ViewIds.etSpecificAmount, "field 'etSpecificAmount'", EditText.class);
        this.specificAmountView = view4;
        // The view that changed focus is passed on, so the fragment's single onFocusChanged serves
        // all three inputs.
        view4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view5, boolean z) {
                searchAmountFragment.onFocusChanged(Utils.Code(view5, "onFocusChange", "onFocusChanged", EditText.class), z);
            }
        });
        // Only afterTextChanged forwards; the other two callbacks are empty. The watcher also
        // fires for text set in code, so text written by onFocusChanged or clearField reaches
        // afterTextChangedSpecificAmount too.
        this.specificAmountTextWatcher = new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                searchAmountFragment.afterTextChangedSpecificAmount(editable);
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };
        ((TextView) view4).addTextChangedListener(this.specificAmountTextWatcher);
        // The cast to TextView is there because addTextChangedListener is declared on TextView.
        View view5 = Utils.findRequiredView(view, ResourceIds.ViewIds.ivRangeAmountMinReset, "field 'ivRangeAmountMinReset' and method 'clickOnResetRangeAmountMin'");
        searchAmountFragment.ivRangeAmountMinReset = Utils.castView(view5, ResourceIds.ViewIds.ivRangeAmountMinReset, "field 'ivRangeAmountMinReset'", ImageView.class);
        this.rangeAmountMinResetView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view6) {
                searchAmountFragment.clickOnResetRangeAmountMin();
            }
        });
        // The min input repeats the specific-amount wiring, with its own watcher instance and
        // handler.
        View view6 = Utils.findRequiredView(view, ResourceIds.ViewIds.etRangeAmountMin, "field 'etRangeAmountMin', method 'onFocusChanged', and method 'afterTextChangedRangeAmountMin'");
        searchAmountFragment.etRangeAmountMin = Utils.castView(view6, ResourceIds.ViewIds.etRangeAmountMin, "field 'etRangeAmountMin'", EditText.class);
        this.rangeAmountMinView = view6;
        view6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view7, boolean z) {
                searchAmountFragment.onFocusChanged(Utils.Code(view7, "onFocusChange", "onFocusChanged", EditText.class), z);
            }
        });
        this.rangeAmountMinTextWatcher = new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                searchAmountFragment.afterTextChangedRangeAmountMin(editable);
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };
        ((TextView) view6).addTextChangedListener(this.rangeAmountMinTextWatcher);
        View view7 = Utils.findRequiredView(view, ResourceIds.ViewIds.ivRangeAmountMaxReset, "field 'ivRangeAmountMaxReset' and method 'clickOnResetRangeAmountMax'");
        searchAmountFragment.ivRangeAmountMaxReset = Utils.castView(view7, ResourceIds.ViewIds.ivRangeAmountMaxReset, "field 'ivRangeAmountMaxReset'", ImageView.class);
        this.rangeAmountMaxResetView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view8) {
                searchAmountFragment.clickOnResetRangeAmountMax();
            }
        });
        // The max input is wired the same way. Its watcher is a separate instance so unbind can
        // remove it on its own.
        View view8 = Utils.findRequiredView(view, ResourceIds.ViewIds.etRangeAmountMax, "field 'etRangeAmountMax', method 'onFocusChanged', and method 'afterTextChangedRangeAmountMax'");
        searchAmountFragment.etRangeAmountMax = Utils.castView(view8, ResourceIds.ViewIds.etRangeAmountMax, "field 'etRangeAmountMax'", EditText.class);
        this.rangeAmountMaxView = view8;
        view8.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view9, boolean z) {
                searchAmountFragment.onFocusChanged(Utils.Code(view9, "onFocusChange", "onFocusChanged", EditText.class), z);
            }
        });
        this.rangeAmountMaxTextWatcher = new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                searchAmountFragment.afterTextChangedRangeAmountMax(editable);
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };
        ((TextView) view8).addTextChangedListener(this.rangeAmountMaxTextWatcher);
        // The submit tap is debounced, so quick repeat taps run clickOnSubmit once.
        View view9 = Utils.findRequiredView(view, ResourceIds.ViewIds.btSubmit, "field 'btSubmit' and method 'clickOnSubmit'");
        searchAmountFragment.btSubmit = Utils.castView(view9, ResourceIds.ViewIds.btSubmit, "field 'btSubmit'", Button.class);
        this.submitView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view10) {
                searchAmountFragment.clickOnSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        SearchAmountFragment searchAmountFragment = this.target;
        // Calling unbind a second time throws, because target was already set to null by the first
        // call.
        if (searchAmountFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fragment's view fields stops the fragment from referencing the old views.
        searchAmountFragment.rootView = null;
        searchAmountFragment.rbExpense = null;
        searchAmountFragment.rbIncome = null;
        searchAmountFragment.ivSpecificAmountReset = null;
        searchAmountFragment.etSpecificAmount = null;
        searchAmountFragment.ivRangeAmountMinReset = null;
        searchAmountFragment.etRangeAmountMin = null;
        searchAmountFragment.ivRangeAmountMaxReset = null;
        searchAmountFragment.etRangeAmountMax = null;
        searchAmountFragment.btSubmit = null;
        ((CompoundButton) this.incomeView).setOnCheckedChangeListener(null);
        this.incomeView = null;
        this.specificAmountResetView.setOnClickListener(null);
        this.specificAmountResetView = null;
        // Both the focus listener and the stored watcher come off each input. The watcher is
        // removed before its field is nulled; otherwise there would be nothing to pass to
        // removeTextChangedListener.
        this.specificAmountView.setOnFocusChangeListener(null);
        ((TextView) this.specificAmountView).removeTextChangedListener(this.specificAmountTextWatcher);
        this.specificAmountTextWatcher = null;
        this.specificAmountView = null;
        this.rangeAmountMinResetView.setOnClickListener(null);
        this.rangeAmountMinResetView = null;
        this.rangeAmountMinView.setOnFocusChangeListener(null);
        ((TextView) this.rangeAmountMinView).removeTextChangedListener(this.rangeAmountMinTextWatcher);
        this.rangeAmountMinTextWatcher = null;
        this.rangeAmountMinView = null;
        this.rangeAmountMaxResetView.setOnClickListener(null);
        this.rangeAmountMaxResetView = null;
        this.rangeAmountMaxView.setOnFocusChangeListener(null);
        ((TextView) this.rangeAmountMaxView).removeTextChangedListener(this.rangeAmountMaxTextWatcher);
        this.rangeAmountMaxTextWatcher = null;
        this.rangeAmountMaxView = null;
        // The submit view is detached last, which leaves every listener field null.
        this.submitView.setOnClickListener(null);
        this.submitView = null;
    }
}
