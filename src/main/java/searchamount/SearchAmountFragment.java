/*
 * Shows a form for filtering transactions by amount: either one specific amount or a
 * minimum/maximum range, plus an income or expense choice. onCreateView seeds an AmountPresenter
 * from the incoming params, verifies and binds the layout, and attaches the watcher, focus, click
 * and radio listeners. onViewCreated then fills the fields and sets the button states. Each edit
 * is parsed into the presenter, clears the other mode's fields and re-checks the submit button.
 * Submitting writes signed values back into the params and returns them as the activity result
 * before finishing.
 */
package searchamount;

import androidx.viewbinding.ViewBindings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tracking.Tracker2;
import app.binding.MultiFieldFormBinding;
import app.injection.Injector;
import app.injection.FeatureComponent;
import app.text.CommonUtils;
import app.text.CommonUtilsKt;
import app.launch.AppUtils;
import compat.ColorResolver;
import app.transactions3.TransactionSearchParams;

import com.google.android.material.textfield.TextInputLayout;
import com.pelnenex.androlinxo.featurebase.R;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.MvpFragment;
import com.pelnenex.androlinxo.platypus3000.buttons.LargeButton;

public class SearchAmountFragment extends MvpFragment<AmountPresenter> implements AmountView {
    public static final int TAG_INDEX;
    /**
     * Assigned in onCreateView once every required view is found. The handlers here treat
     * editText1/imageView1 as the maximum, editText2/imageView2 as the minimum,
     * editText3/imageView3 as the specific amount, radioButton1 as expense and radioButton2 as
     * income.
     */
    public MultiFieldFormBinding binding;
    /**
     * Read only in onCreateView, so it must be set before the view is created; null starts an
     * empty form with expense selected.
     */
    public TransactionSearchParams params = null;

    static {
        TAG_INDEX = 0;
    }

    /**
     * Turns displayed text back into a string Double.valueOf can read. Text containing the euro
     * sign first goes through substringTrimEnd(text, 2, 0), matching the two-character " €" suffix
     * that formatAmountField appends. Null input returns null.
     */
    public static String normalizeAmount(String text) {
        String withoutEuro;
        if (text == null || !text.contains("€")) {
            withoutEuro = text;
        } else {
            withoutEuro = CommonUtilsKt.substringTrimEnd(text, 2, 0);
        }
        if (withoutEuro == null || !withoutEuro.contains(",")) {
            return withoutEuro;
        }
        // The replacement "\\." yields a literal dot, so every comma becomes a dot: "12,5" becomes
        // "12.5".
        return withoutEuro.replaceAll(",", "\\.");
    }

    /**
     * Called from radioButton2's check listener, so isIncome is false when income gets unchecked.
     * The presenter is updated first because updateTypeButtons reads it.
     */
    public static void onIncomeCheckedChanged(SearchAmountFragment searchAmountFragment, boolean isIncome) {
        searchAmountFragment.presenter.income = isIncome;
        searchAmountFragment.updateTypeButtons();
    }

    /**
     * Presenter amounts are magnitudes, and the sign is applied here from the income flag: a
     * specific 20 is stored as -20 for expense and +20 for income. Null values are stored as null,
     * which overwrites any earlier value in the params.
     */
    public static void applyAndFinish(SearchAmountFragment searchAmountFragment) {
        boolean isIncome = searchAmountFragment.presenter.income;
        Double amount = null;
        searchAmountFragment.presenter.searchParams.setIncome(Boolean.valueOf(isIncome));
        TransactionSearchParams transactionSearchParams = searchAmountFragment.presenter.searchParams;
        if (searchAmountFragment.presenter.specificAmount != null) {
            amount = Double.valueOf(searchAmountFragment.presenter.income ? searchAmountFragment.presenter.specificAmount.doubleValue() : -searchAmountFragment.presenter.specificAmount.doubleValue());
        }
        transactionSearchParams.setAmount(amount);
        // The amount string is the specific field's text exactly as typed, which may include " €",
        // or null when that field is empty.
        searchAmountFragment.presenter.searchParams.setAmountString(searchAmountFragment.presenter.specificText);
        searchAmountFragment.presenter.searchParams.setMinAmount(searchAmountFragment.presenter.minAmount != null ? Double.valueOf(searchAmountFragment.presenter.income ? searchAmountFragment.presenter.minAmount.doubleValue() : -searchAmountFragment.presenter.minAmount.doubleValue()) : null);
        searchAmountFragment.presenter.searchParams.setMaxAmount(searchAmountFragment.presenter.maxAmount != null ? Double.valueOf(searchAmountFragment.presenter.income ? searchAmountFragment.presenter.maxAmount.doubleValue() : -searchAmountFragment.presenter.maxAmount.doubleValue()) : null);
        // The fragment must be attached, because getActivity() is dereferenced without a check
        // here and again when finishing.
        View currentFocus = searchAmountFragment.getActivity().getCurrentFocus();
        if (currentFocus != null) {
            // Clearing focus fires the field's focus listener, which may append " €". The values
            // were already copied into the params above, so they are not affected.
            currentFocus.clearFocus();
            Activity activity = searchAmountFragment.getActivity();
            if (activity != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        // The presenter's searchParams is the same object that onCreateView took from params, so
        // the caller's object has also been changed in place.
        Bundle bundle = new Bundle();
        bundle.putSerializable("PARAM_TRANSACTION_SEARCH_PARAMS", searchAmountFragment.presenter.searchParams);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // Returns the params to the calling activity with result code 6008 and closes the screen.
        searchAmountFragment.getActivity().setResult(6008, intent);
        searchAmountFragment.getActivity().finish();
    }

    /**
     * Hides the reset icon and empties the field. The empty setText fires that field's watcher,
     * which sets the matching presenter value to null without clearing any other field.
     */
    public static void clearAmountField(ImageView imageView, EditText editText) {
        imageView.setVisibility(View.GONE);
        editText.setText("");
    }

    public static void clearMaxAmount(SearchAmountFragment searchAmountFragment) {
        clearAmountField(searchAmountFragment.binding.imageView1, searchAmountFragment.binding.editText1);
        // Runs after the watcher has already set maxAmount to null, so the button reflects the
        // emptied field.
        searchAmountFragment.presenter.updateSubmitState();
    }

    public static void clearMinAmount(SearchAmountFragment searchAmountFragment) {
        clearAmountField(searchAmountFragment.binding.imageView2, searchAmountFragment.binding.editText2);
        // Same as clearMaxAmount, for the minimum field and minAmount.
        searchAmountFragment.presenter.updateSubmitState();
    }

    public static void clearSpecificAmount(SearchAmountFragment searchAmountFragment) {
        clearAmountField(searchAmountFragment.binding.imageView3, searchAmountFragment.binding.editText3);
        // Same as clearMaxAmount, for the specific field and specificAmount.
        searchAmountFragment.presenter.updateSubmitState();
    }

    /**
     * hasFocus is the new focus state. On gaining focus, text of two or more characters is normalized for
     * editing. On losing focus, non-empty text without the euro sign gets " €" appended, so "12,5"
     * becomes "12,5 €". Each setText re-runs the field's watcher.
     */
    public static void formatAmountField(EditText editText, boolean hasFocus) {
        String normalize;
        if (hasFocus) {
            if (editText.getText().toString().length() >= 2) {
                // For example, "12,5" is shown as "12.5" while the user edits it.
                normalize = normalizeAmount(editText.getText().toString());
                editText.setText(normalize);
            }
            return;
        }
        if (editText.getText().toString().length() >= 1) {
            String current = editText.getText().toString();
            // A field showing "12.5" after editing becomes "12.5 €"; text that already holds the
            // euro sign is set back unchanged.
            editText.setText(current != null && !current.isEmpty() && !current.contains("€") ? current.concat(" €") : current);
        }
    }

    /**
     * Non-empty maximum text clears the specific field, whose watcher sets specificAmount to null
     * before maxAmount is parsed here. Empty text skips that step, so clearing one field never
     * clears another in turn.
     */
    public static void onMaxAmountChanged(SearchAmountFragment searchAmountFragment, Editable editable) {
        if (!editable.toString().isEmpty()) {
            searchAmountFragment.clearFieldById(R.id.et_range_amount_max);
        }
        searchAmountFragment.presenter.maxAmount = parseAmount(searchAmountFragment.binding.imageView1, searchAmountFragment.binding.editText1, editable.toString());
        searchAmountFragment.presenter.updateSubmitState();
    }

    /**
     * Mirrors onMaxAmountChanged for the minimum: non-empty text clears the specific field, then
     * minAmount is parsed from the new text.
     */
    public static void onMinAmountChanged(SearchAmountFragment searchAmountFragment, Editable editable) {
        if (!editable.toString().isEmpty()) {
            searchAmountFragment.clearFieldById(R.id.et_range_amount_min);
        }
        searchAmountFragment.presenter.minAmount = parseAmount(searchAmountFragment.binding.imageView2, searchAmountFragment.binding.editText2, editable.toString());
        searchAmountFragment.presenter.updateSubmitState();
    }

    /**
     * Non-empty text clears both range fields, whose watchers set minAmount and maxAmount to null.
     * specificText keeps the raw text for applyAndFinish and becomes null when the field is empty.
     */
    public static void onSpecificAmountChanged(SearchAmountFragment searchAmountFragment, Editable editable) {
        if (!editable.toString().isEmpty()) {
            searchAmountFragment.clearFieldById(R.id.et_specific_amount);
        }
        searchAmountFragment.presenter.specificAmount = parseAmount(searchAmountFragment.binding.imageView3, searchAmountFragment.binding.editText3, editable.toString());
        AmountPresenter amountPresenter = searchAmountFragment.presenter;
        String text = editable.toString();
        if (text != null) {
            if (!text.isEmpty()) {
                amountPresenter.specificText = text;
            } else {
                amountPresenter.specificText = null;
            }
        } else {
            amountPresenter.specificText = null;
        }
        searchAmountFragment.presenter.updateSubmitState();
    }

    /**
     * Empty text hides the reset icon and yields null. Otherwise the icon is shown and the
     * normalized text is parsed. Text such as "1.2.3" throws NumberFormatException and yields
     * null, leaving the text and icon as they are. If normalization leaves null or nothing, the
     * field is cleared, which re-enters its watcher with empty text.
     */
    public static Double parseAmount(ImageView imageView, EditText editText, String text) {
        if (text.isEmpty()) {
            imageView.setVisibility(View.GONE);
            return null;
        }
        imageView.setVisibility(View.VISIBLE);
        String normalizeAmount = normalizeAmount(text);
        if (normalizeAmount != null && !normalizeAmount.isEmpty()) {
            try {
                // Double.valueOf also accepts forms such as "1e3", which gives 1000.0, and ignores
                // surrounding whitespace.
                return Double.valueOf(normalizeAmount);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        clearAmountField(imageView, editText);
        return null;
    }

    /**
     * fieldId names the field that just received input. The other mode's fields are cleared, so
     * specific and range never both hold text after an edit. Any other id does nothing.
     */
    public final void clearFieldById(int fieldId) {
        if (fieldId == R.id.et_specific_amount) {
            clearAmountField(this.binding.imageView2, this.binding.editText2);
            clearAmountField(this.binding.imageView1, this.binding.editText1);
        } else if (fieldId == R.id.et_range_amount_min || fieldId == R.id.et_range_amount_max) {
            clearAmountField(this.binding.imageView3, this.binding.editText3);
        }
    }

    /**
     * Prefills a field from a stored amount through the search_amount_placeholder format string;
     * null clears the field instead. Either setText runs the field's watcher, so the presenter
     * value is re-parsed from the resulting text.
     */
    public final void showAmountPlaceholder(ImageView imageView, EditText editText, Double amount) {
        if (amount != null) {
            imageView.setVisibility(View.VISIBLE);
            editText.setText(String.format(getString(R.string.search_amount_placeholder), amount));
        } else {
            clearAmountField(imageView, editText);
        }
    }

    /**
     * Income checks radioButton2 with the positive background; expense checks radioButton1 with
     * the negative one, and the other button is greyed. The grey
     * text color is applied only while a context is attached.
     */
    public final void updateTypeButtons() {
        if (this.presenter.income) {
            // If this changes radioButton2's state, its listener re-enters this method through
            // onIncomeCheckedChanged with the same income value, and the repeated setChecked
            // changes nothing.
            this.binding.radioButton2.setChecked(true);
            this.binding.radioButton2.setTextColor(Color.WHITE);
            this.binding.radioButton2.setBackgroundResource(R.drawable.button_positive_background);
            this.binding.radioButton1.setBackgroundResource(R.drawable.button_grey_background);
            if (getContext() != null) {
                this.binding.radioButton1.setTextColor(ColorResolver.getColor(getContext(), R.color.secondarySystem));
            }
        } else {
            this.binding.radioButton1.setChecked(true);
            this.binding.radioButton1.setTextColor(Color.WHITE);
            this.binding.radioButton1.setBackgroundResource(R.drawable.button_negative_background);
            this.binding.radioButton2.setBackgroundResource(R.drawable.button_grey_background);
            if (getContext() != null) {
                this.binding.radioButton2.setTextColor(ColorResolver.getColor(getContext(), R.color.secondarySystem));
            }
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final TransactionSearchParams searchParams = this.params;
        // Defaults used when no params are supplied: fresh params, no amounts and expense
        // selected.
        final AmountPresenter amountPresenter = new AmountPresenter(this);
        amountPresenter.searchParams = new TransactionSearchParams();
        amountPresenter.specificText = null;
        amountPresenter.specificAmount = null;
        amountPresenter.minAmount = null;
        amountPresenter.maxAmount = null;
        amountPresenter.income = false;
        // obtained from the injection component; not used further here
        final Tracker2 tracker = (Tracker2) ((FeatureComponent) AppUtils.getAppComponent()).getTrackerProvider().get();
        // Stored amounts are signed, and the presenter keeps only magnitudes, so -20 becomes 20.
        // The params object itself is kept, not copied, and a null income flag counts as expense.
        if (searchParams != null) {
            amountPresenter.searchParams = searchParams;
            final Double amount = searchParams.getAmount();
            amountPresenter.specificAmount = amount != null ? Double.valueOf(Math.abs(amount.doubleValue())) : null;
            final Double minAmount = searchParams.getMinAmount();
            amountPresenter.minAmount = minAmount != null ? Double.valueOf(Math.abs(minAmount.doubleValue())) : null;
            final Double maxAmount = searchParams.getMaxAmount();
            amountPresenter.maxAmount = maxAmount != null ? Double.valueOf(Math.abs(maxAmount.doubleValue())) : null;
            final Boolean isIncome = searchParams.isIncome();
            amountPresenter.income = isIncome != null && isIncome;
        }
        this.setPresenter(amountPresenter);
        this.setLayout(R.layout.search_amount_fragment);
        // The view is inflated with attachToRoot false, leaving the container to the fragment
        // machinery.
        final View inflate = layoutInflater.inflate(R.layout.search_amount_fragment, viewGroup, false);
        // id of the view currently looked up, reported if it is missing
        int missingId = R.id.bt_submit;
        // Each required view is looked up in turn. The first lookup that returns null skips every
        // nested block and reaches the exception at the end, with missingId naming that view.
        final LargeButton largeButton = (LargeButton)ViewBindings.findChildViewById(inflate, missingId);
        if (largeButton != null) {
            missingId = R.id.et_range_amount_max;
            final EditText editText = (EditText)ViewBindings.findChildViewById(inflate, missingId);
            if (editText != null) {
                missingId = R.id.et_range_amount_min;
                final EditText editText2 = (EditText)ViewBindings.findChildViewById(inflate, missingId);
                if (editText2 != null) {
                    missingId = R.id.et_specific_amount;
                    final EditText editText3 = (EditText)ViewBindings.findChildViewById(inflate, missingId);
                    if (editText3 != null) {
                        missingId = R.id.iv_range_amount_max_reset;
                        final ImageView imageView = (ImageView)ViewBindings.findChildViewById(inflate, missingId);
                        if (imageView != null) {
                            missingId = R.id.iv_range_amount_min_reset;
                            final ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(inflate, missingId);
                            if (imageView2 != null) {
                                missingId = R.id.iv_specific_amount_reset;
                                final ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(inflate, missingId);
                                if (imageView3 != null) {
                                    missingId = R.id.rb_expense;
                                    final RadioButton radioButton = (RadioButton)ViewBindings.findChildViewById(inflate, missingId);
                                    if (radioButton != null) {
                                        missingId = R.id.rb_income;
                                        final RadioButton radioButton2 = (RadioButton)ViewBindings.findChildViewById(inflate, missingId);
                                        if (radioButton2 != null) {
                                            missingId = R.id.rg_type_amount;
                                            // Views from here down are only checked for presence
                                            // and are not kept in the binding, except the root
                                            // layout.
                                            if ((RadioGroup)ViewBindings.findChildViewById(inflate, missingId) != null) {
                                                missingId = R.id.rl_range_amount_max;
                                                if ((RelativeLayout)ViewBindings.findChildViewById(inflate, missingId) != null) {
                                                    missingId = R.id.rl_range_amount_min;
                                                    if ((RelativeLayout)ViewBindings.findChildViewById(inflate, missingId) != null) {
                                                        missingId = R.id.rl_specific_amount;
                                                        if ((RelativeLayout)ViewBindings.findChildViewById(inflate, missingId) != null) {
                                                            // The root of search_amount_fragment must be a
                                                            // LinearLayout, or this cast throws.
                                                            final LinearLayout linearLayout = (LinearLayout)inflate;
                                                            missingId = R.id.til_range_amount_max;
                                                            if ((TextInputLayout)ViewBindings.findChildViewById(inflate, missingId) != null) {
                                                                missingId = R.id.til_range_amount_min;
                                                                if ((TextInputLayout)ViewBindings.findChildViewById(inflate, missingId) != null) {
                                                                    missingId = R.id.til_specific_amount;
                                                                    if ((TextInputLayout)ViewBindings.findChildViewById(inflate, missingId) != null) {
                                                                        missingId = R.id.tv_range_amount;
                                                                        if ((TextView)ViewBindings.findChildViewById(inflate, missingId) != null) {
                                                                            missingId = R.id.tv_specific_amount;
                                                                            if ((TextView)ViewBindings.findChildViewById(inflate, missingId) != null) {
                                                                                missingId = R.id.v_separator;
                                                                                if (ViewBindings.findChildViewById(inflate, missingId) != null) {
                                                                                    this.binding = new MultiFieldFormBinding(linearLayout, largeButton, editText, editText2, editText3, imageView, imageView2, imageView3, radioButton, radioButton2);
                                                                                    this.setRootView(linearLayout);
                                                                                    // Listeners are attached here, before onViewCreated
                                                                                    // fills the fields, so that filling runs through the
                                                                                    // watchers. Codes are 0 for specific, 1 for minimum
                                                                                    // and 2 for maximum; code 3 on the submit button
                                                                                    // falls to AmountClickListener's default branch,
                                                                                    // which submits.
                                                                                    this.binding.editText3.addTextChangedListener(new AmountTextWatcher(this, 0));
                                                                                    this.binding.editText2.addTextChangedListener(new AmountTextWatcher(this, 1));
                                                                                    this.binding.editText1.addTextChangedListener(new AmountTextWatcher(this, 2));
                                                                                    this.binding.editText3.setOnFocusChangeListener(new AmountFocusListener(this, 0));
                                                                                    this.binding.editText2.setOnFocusChangeListener(new AmountFocusListener(this, 1));
                                                                                    this.binding.editText1.setOnFocusChangeListener(new AmountFocusListener(this, 2));
                                                                                    this.binding.imageView3.setOnClickListener(new AmountClickListener(this, 0));
                                                                                    this.binding.imageView2.setOnClickListener(new AmountClickListener(this, 1));
                                                                                    this.binding.imageView1.setOnClickListener(new AmountClickListener(this, 2));
                                                                                    this.binding.button.setOnClickListener(new AmountClickListener(this, 3));
                                                                                    // Only radioButton2 has a listener. When it loses
                                                                                    // its check, isChecked is false and the income flag
                                                                                    // drops to expense.
                                                                                    this.binding.radioButton2.setOnCheckedChangeListener((buttonView, isChecked) -> onIncomeCheckedChanged(this, isChecked));
                                                                                    return super.onCreateView(layoutInflater, viewGroup, bundle);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the view whose lookup failed, and getResourceName turns it
        // into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(missingId));
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        // The specific field is filled first, then the minimum and the maximum. Because each
        // non-empty fill clears the other mode through the watchers, a non-null minimum or maximum
        // from the params clears a specific amount filled just before it.
        this.showAmountPlaceholder(this.binding.imageView3, this.binding.editText3, this.presenter.specificAmount);
        this.showAmountPlaceholder(this.binding.imageView2, this.binding.editText2, this.presenter.minAmount);
        this.showAmountPlaceholder(this.binding.imageView1, this.binding.editText1, this.presenter.maxAmount);
        this.updateTypeButtons();
        // Called last, once the watchers have set the presenter values from the filled text.
        this.presenter.updateSubmitState();
    }
}
