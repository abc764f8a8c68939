/*
 * Edits the amount filter of a transaction search and hands the result back to the calling
 * activity. The filter is either one specific amount or a min/max range, plus an income or expense
 * choice. Text edits, focus changes, reset taps and the radio toggle all feed the presenter, which
 * holds the parsed values and turns the submit button on or off through setSubmitEnabled. A field
 * shows its number bare while focused and with a " €" suffix otherwise. Parsing strips that suffix
 * and accepts a comma as the decimal separator. searchParams must be set before onCreateView,
 * since the presenter is built from it there.
 */
package com.pelnenex.androlinxo.featurebase.ui.search.amount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.pelnenex.androlinxo.domain.search.model.SearchParams;
import com.pelnenex.androlinxo.featurebase.ResourceIds;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.fragment.BaseFragment;

public class SearchAmountFragment extends BaseFragment<SearchAmountContract.Presenter> implements SearchAmountContract.View2 {
    @BindView(ResourceIds.ViewIds.btSubmit)
    Button btSubmit;

    @BindView(ResourceIds.ViewIds.etRangeAmountMax)
    EditText etRangeAmountMax;

    @BindView(ResourceIds.ViewIds.etRangeAmountMin)
    EditText etRangeAmountMin;

    @BindView(ResourceIds.ViewIds.etSpecificAmount)
    EditText etSpecificAmount;

    @BindView(ResourceIds.ViewIds.ivRangeAmountMaxReset)
    ImageView ivRangeAmountMaxReset;

    @BindView(ResourceIds.ViewIds.ivRangeAmountMinReset)
    ImageView ivRangeAmountMinReset;

    @BindView(ResourceIds.ViewIds.ivSpecificAmountReset)
    ImageView ivSpecificAmountReset;

    @BindView(ResourceIds.ViewIds.rbExpense)
    RadioButton rbExpense;

    @BindView(ResourceIds.ViewIds.rbIncome)
    RadioButton rbIncome;

    @BindView(ResourceIds.ViewIds.rootView)
    LinearLayout rootView;
    /**
     * Read only when onCreateView builds the presenter; assigning it later does not change the
     * current presenter.
     */
    public SearchParams searchParams = null;

    @Override
    public final void setSubmitEnabled(boolean z) {
        this.btSubmit.setEnabled(z);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        setPresenter(new SearchAmountPresenter(this, this.searchParams));
        setLayout(ResourceIds.LayoutIds.fragmentSearchAmount);
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Each field is filled from the presenter's stored value; a null value empties the field
        // and hides its reset icon.
        updateAmountView(this.ivSpecificAmountReset, this.etSpecificAmount, this.presenter.getSpecificAmount());
        updateAmountView(this.ivRangeAmountMinReset, this.etRangeAmountMin, this.presenter.getRangeAmountMin());
        updateAmountView(this.ivRangeAmountMaxReset, this.etRangeAmountMax, this.presenter.getRangeAmountMax());
        updateRadioButtons();
        // Submit state is worked out last, once all three fields and both radio buttons show the
        // presenter's values.
        this.presenter.updateSubmitState();
    }

    @OnTextChanged
    public void afterTextChangedSpecificAmount(Editable editable) {
        // Only a non-empty entry clears the range fields, so emptying this field leaves the others
        // alone. Unlike the range handlers, this one also passes the raw text to the presenter.
        if (!editable.toString().isEmpty()) {
            clearOtherFields(ResourceIds.ViewIds.etSpecificAmount);
        }
        this.presenter.setSpecificAmount(parseAmount(this.ivSpecificAmountReset, this.etSpecificAmount, editable.toString()));
        this.presenter.setSpecificAmountText(editable.toString());
        this.presenter.updateSubmitState();
    }

    @OnTextChanged
    public void afterTextChangedRangeAmountMin(Editable editable) {
        if (!editable.toString().isEmpty()) {
            clearOtherFields(ResourceIds.ViewIds.etRangeAmountMin);
        }
        this.presenter.setRangeAmountMin(parseAmount(this.ivRangeAmountMinReset, this.etRangeAmountMin, editable.toString()));
        this.presenter.updateSubmitState();
    }

    @OnTextChanged
    public void afterTextChangedRangeAmountMax(Editable editable) {
        if (!editable.toString().isEmpty()) {
            clearOtherFields(ResourceIds.ViewIds.etRangeAmountMax);
        }
        this.presenter.setRangeAmountMax(parseAmount(this.ivRangeAmountMaxReset, this.etRangeAmountMax, editable.toString()));
        this.presenter.updateSubmitState();
    }

    // While editing, the amount is shown bare; otherwise it gets a " €" suffix.
    @OnFocusChange
    protected void onFocusChanged(EditText editText, boolean z) {
        if (z) {
            // On focus gain, text of at least two characters is rewritten through cleanAmount, so
            // "12 €" becomes "12". Shorter text stays as it is, and the branch below does not run
            // because z is true.
            if (editText.getText().toString().length() >= 2) {
                editText.setText(cleanAmount(editText.getText().toString()));
                return;
            }
        }
        // On focus loss, non-empty text without € gets the suffix: "12,5" becomes "12,5 €".
        // setText runs the field's text watcher, which parses it back through cleanAmount to 12.5.
        if (!z && editText.getText().toString().length() > 0) {
            String s = editText.getText().toString();
            if (s != null && !s.isEmpty() && !s.contains("€")) {
                s = s + " €";
            }
            editText.setText(s);
        }
    }

    @OnClick
    public void clickOnResetSpecificAmount() {
        // clearField empties the text; through the watcher this also sets the presenter's value to
        // null before submit state is worked out again.
        clearField(this.ivSpecificAmountReset, this.etSpecificAmount);
        this.presenter.updateSubmitState();
    }

    @OnClick
    public void clickOnResetRangeAmountMin() {
        clearField(this.ivRangeAmountMinReset, this.etRangeAmountMin);
        this.presenter.updateSubmitState();
    }

    @OnClick
    public void clickOnResetRangeAmountMax() {
        clearField(this.ivRangeAmountMaxReset, this.etRangeAmountMax);
        this.presenter.updateSubmitState();
    }

    @OnClick
    public void clickOnSubmit() {
        // The presenter is told to submit before its search params are read for the result.
        this.presenter.submit();
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            // Clearing focus first gives the edited field its focus-lost formatting. The focused
            // view's window token then picks the window whose keyboard is hidden, and flag 2 is
            // InputMethodManager.HIDE_NOT_ALWAYS.
            currentFocus.clearFocus();
            Activity activity = getActivity();
            if (activity != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getApplicationWindowToken(), 2);
                }
            }
        }
        // The params go back as a Serializable extra under PARAM_TRANSACTION_SEARCH_PARAMS with
        // result code 6008, and the hosting activity is finished.
        Bundle bundle = new Bundle();
        SearchParams params = this.presenter.getSearchParams();
        bundle.putSerializable("PARAM_TRANSACTION_SEARCH_PARAMS", params);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        getActivity().setResult(6008, intent);
        getActivity().finish();
    }

    @OnCheckedChanged
    public void onCheckedChangedIncome(boolean z) {
        // setChecked inside updateRadioButtons fires the listener only when the state actually
        // changes, so restyling from this handler does not loop.
        this.presenter.setIncome(z);
        updateRadioButtons();
    }

    private void updateAmountView(ImageView imageView, EditText editText, Double d) {
        if (d != null) {
            // 0 is View.VISIBLE. The value is formatted with the amountFormat string resource.
            imageView.setVisibility(0);
            editText.setText(String.format(getString(ResourceIds.StringIds.amountFormat), d));
            return;
        }
        clearField(imageView, editText);
    }

    private void updateRadioButtons() {
        if (this.presenter.isIncome()) {
            this.rbIncome.setChecked(true);
            // -1 as an ARGB int is opaque white.
            this.rbIncome.setTextColor(-1);
            this.rbIncome.setBackgroundResource(ResourceIds.Drawable2.incomeSelectedBackground);
            styleRadioButton(this.rbExpense);
            return;
        }
        this.rbExpense.setChecked(true);
        this.rbExpense.setTextColor(-1);
        this.rbExpense.setBackgroundResource(ResourceIds.Drawable2.expenseSelectedBackground);
        styleRadioButton(this.rbIncome);
    }

    private void styleRadioButton(RadioButton radioButton) {
        radioButton.setBackgroundResource(ResourceIds.Drawable2.unselectedBackground);
        // Without an attached context, only the background changes and the text keeps its old
        // colour.
        Context context = getContext();
        if (context != null) {
            radioButton.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorResources.unselectedText));
        }
    }

    private static void clearField(ImageView imageView, EditText editText) {
        // 8 is View.GONE. The empty text then reaches the field's watcher, which stores null in
        // the presenter.
        imageView.setVisibility(8);
        editText.setText("");
    }

    // Drops the trailing " €" and turns a decimal comma into a dot.
    private static String cleanAmount(String str) {
        if (str != null) {
            if (str.contains("€")) {
                // The last two characters are cut whenever € appears, which assumes the " €"
                // suffix added on focus loss: "7 €" becomes "7".
                str = str.substring(0, str.length() - 2);
            }
            return replaceCommaWithDot(str);
        }
        return str;
    }

    private static Double parseAmount(ImageView imageView, EditText editText, String str) {
        // Returns null for empty text, for text that is empty after cleaning, and for text Double
        // cannot parse. For example, "1,234.5" turns into "1.234.5" and fails. Unparseable text
        // keeps its text and its visible reset icon, while text that cleans to nothing, such as "
        // €", is cleared.
        if (!str.isEmpty()) {
            imageView.setVisibility(0);
            String cleanAmount = cleanAmount(str);
            if (cleanAmount != null && !cleanAmount.isEmpty()) {
                try {
                    return Double.valueOf(Double.parseDouble(cleanAmount));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            clearField(imageView, editText);
            return null;
        }
        imageView.setVisibility(8);
        return null;
    }

    private static String replaceCommaWithDot(String str) {
        // replaceAll takes a regex, and the replacement "\\." yields a literal dot, so every comma
        // becomes a dot: "3,50" gives "3.50".
        return (str == null || !str.contains(",")) ? str : str.replaceAll(",", "\\.");
    }

    // A specific amount and a range exclude each other.
    private void clearOtherFields(int i) {
        // Typing a specific amount clears both bounds, but typing either bound clears only the
        // specific amount, so a min and a max can be set together.
        if (i == ResourceIds.ViewIds.etSpecificAmount) {
            clearField(this.ivRangeAmountMinReset, this.etRangeAmountMin);
            clearField(this.ivRangeAmountMaxReset, this.etRangeAmountMax);
        } else if (i == ResourceIds.ViewIds.etRangeAmountMin || i == ResourceIds.ViewIds.etRangeAmountMax) {
            clearField(this.ivSpecificAmountReset, this.etSpecificAmount);
        }
    }
}
