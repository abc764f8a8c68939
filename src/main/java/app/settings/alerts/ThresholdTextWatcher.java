/*
 * Validates threshold text after each edit, showing or hiding an error label and setting the
 * fragment's validity flag that the save listener checks. The low-balance threshold must stay
 * strictly below the value on the high-balance label, and the high-balance threshold strictly
 * above the low-balance one. Any other key is always accepted. Only the text after each edit
 * matters, so the other two callbacks do nothing.
 */
package app.settings.alerts;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import logging.AppLogger;
import app.tracking.data.BaseEncoder;
import com.pelnenex.androlinxo.featurebase.R;

public final class ThresholdTextWatcher implements TextWatcher {

    public final AlertsFragment owner;
    public final String key;
    public final TextView view;

    public ThresholdTextWatcher(AlertsFragment owner, TextView view, String key) {
        this.owner = owner;
        this.view = view;
        this.key = key;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Hiding any earlier error first lets a now-valid entry clear it.
        view.setVisibility(View.GONE);

        if (key.equals("alerts.low.balance.threshold.long")) {
            // The label shows the amount with a " €" suffix, and stripping it leaves the integer;
            // for example "1000 €" becomes "1000".
            String currentHighBalanceValue = owner.binding.highBalanceValue.getText().toString().replace(" €", "");
            int currentHighBalance;
            try {
                currentHighBalance = Integer.parseInt(currentHighBalanceValue);
            } catch (NumberFormatException e) {
                // If the label can't be parsed, the method returns and the flag keeps its last
                // value.
                AppLogger.logger.log(e.getMessage());
                return;
            }
            int lowBalance;
            try {
                lowBalance = Integer.parseInt(editable.toString());

                // With a high threshold of 1000, typing 1000 is rejected and 999 is accepted,
                // because equal values also fail.
                if (lowBalance >= currentHighBalance) {
                    /**
                     * Must be inferior to high balance threshold
                     */
                    owner.initialized = false;
                    view.setText(R.string.settings_alerts_dialog_low_amount_threshold_error);
                    view.setVisibility(View.VISIBLE);
                } else {
                    owner.initialized = true;
                    view.setVisibility(View.GONE);
                }

            } catch (NumberFormatException e) {
                // Empty or non-numeric text, for example after every digit is deleted, lands here
                // and blocks saving.
                owner.initialized = false;
                view.setText(BaseEncoder.getStringRes(R.string.settings_alerts_dialog_error_value));
                view.setVisibility(View.VISIBLE);
            }

        } else
        if (key.equals("alerts.high.balance.threshold.long")) {
            String currentLowBalanceValue = owner.binding.lowBalanceValue.getText().toString().replace(" €", "");
            int currentLowBalance;
            try {
                currentLowBalance = Integer.parseInt(currentLowBalanceValue);
            } catch (NumberFormatException e) {
                AppLogger.logger.log(e.getMessage());
                return;
            }
            int highBalance;
            try {
                highBalance = Integer.parseInt(editable.toString());

                // This mirrors the low-balance check: with a low threshold of 200, typing 200 is
                // rejected and 201 is accepted.
                if (highBalance <= currentLowBalance) {
                    /**
                     * Must be superior to low balance threshold
                     */
                    owner.initialized = false;
                    view.setText(R.string.settings_alerts_dialog_high_amount_threshold_error);
                    view.setVisibility(View.VISIBLE);
                } else {
                    owner.initialized = true;
                    view.setVisibility(View.GONE);
                }

            } catch (NumberFormatException e) {
                owner.initialized = false;
                view.setText(BaseEncoder.getStringRes(R.string.settings_alerts_dialog_error_value));
                view.setVisibility(View.VISIBLE);
            }

        } else {
            // Keys other than the two balance thresholds are never checked, so saving stays
            // allowed.
            owner.initialized = true;
        }
    }
}
