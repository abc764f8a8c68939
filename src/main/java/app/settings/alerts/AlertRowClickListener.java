/*
 * Handles a click on one row of the alerts settings screen, choosing the action from the position
 * fixed at construction. Positions 0 to 16 refresh the fragment's check boxes and then open its
 * undefined-tag dialog. Positions 17 to 20, and every other value, open the fragment's edit dialog
 * for one threshold, prefilled from the matching label on the fragment's binding. The listener
 * keeps no state beyond the owner and the position.
 */
package app.settings.alerts;

import android.view.View;

import com.pelnenex.androlinxo.featurebase.R;

public final class AlertRowClickListener implements View.OnClickListener {

    /**
     * Row index set when the listener is built; it never changes, so one listener serves exactly
     * one row.
     */
    public final int position;
    public final AlertsFragment owner;

    public AlertRowClickListener(AlertsFragment owner, int position) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Cases 0 to 16 make the same two calls in the same order, so the check boxes are updated
        // before the dialog opens.
        switch (position) {
            case 0:
                owner.updateCheckBoxes();
                owner.showUndefinedTagDialog();
                break;

            case 1:
                owner.updateCheckBoxes();
                owner.showUndefinedTagDialog();
                break;

            case 2:
                owner.updateCheckBoxes();
                owner.showUndefinedTagDialog();
                break;

            case 3:
                owner.updateCheckBoxes();
                owner.showUndefinedTagDialog();
                break;

            case 4:
                owner.updateCheckBoxes();
                owner.showUndefinedTagDialog();
                break;

            case 5:
                owner.updateCheckBoxes();
                owner.showUndefinedTagDialog();
                break;

            case 6:
                owner.updateCheckBoxes();
                owner.showUndefinedTagDialog();
                break;

            case 7:
                owner.updateCheckBoxes();
                owner.showUndefinedTagDialog();
                break;

            case 8:
                owner.updateCheckBoxes();
                owner.showUndefinedTagDialog();
                break;

            case 9:
                owner.updateCheckBoxes();
                owner.showUndefinedTagDialog();
                break;

            case 10:
                owner.updateCheckBoxes();
                owner.showUndefinedTagDialog();
                break;

            case 11:
                owner.updateCheckBoxes();
                owner.showUndefinedTagDialog();
                break;

            case 12:
                owner.updateCheckBoxes();
                owner.showUndefinedTagDialog();
                break;

            case 13:
                owner.updateCheckBoxes();
                owner.showUndefinedTagDialog();
                break;

            case 14:
                owner.updateCheckBoxes();
                owner.showUndefinedTagDialog();
                break;

            case 15:
                owner.updateCheckBoxes();
                owner.showUndefinedTagDialog();
                break;

            case 16:
                owner.updateCheckBoxes();
                owner.showUndefinedTagDialog();
                break;

            // Each edit dialog receives a title, a message, the preference key to write, the
            // label's current text and the label's tag as a string. The tag must be set, since
            // toString is called on it directly.
            case 17:
                //Low amount threshold card clicked
                owner.showEditDialog(owner.getString(R.string.settings_alerts_low_amount), owner.getString(R.string.settings_alerts_low_amount_dialog_message), "alerts.low.balance.threshold.long", owner.binding.lowBalanceValue.getText().toString(), owner.binding.lowBalanceValue.getTag().toString());
                break;

            case 18:
                //Spending threshold card clicked
                owner.showEditDialog(owner.getString(R.string.settings_alerts_expense), owner.getString(R.string.settings_alerts_expense_dialog_message), "alerts.high.spending.threshold.long", owner.binding.highSpendingValue.getText().toString(), owner.binding.highSpendingValue.getTag().toString());
                break;

            // This key and the low-balance key are the two that the threshold text watcher checks
            // against each other's labels.
            case 19:
                //High amount threshold card clicked
                owner.showEditDialog(owner.getString(R.string.settings_alerts_high_amount), owner.getString(R.string.settings_alerts_high_amount_dialog_message), "alerts.high.balance.threshold.long", owner.binding.highBalanceValue.getText().toString(), owner.binding.highBalanceValue.getTag().toString());
                break;

            // The text watcher does not compare the deposit and spending keys, so those dialogs
            // accept any integer that parses.
            case 20:
                //Deposits threshold card clicked
                owner.showEditDialog(owner.getString(R.string.settings_alerts_income), owner.getString(R.string.settings_alerts_income_dialog_message), "alerts.high.deposit.threshold.long", owner.binding.highDepositValue.getText().toString(), owner.binding.highDepositValue.getTag().toString());
                break;

            // Any position outside 0 to 20 lands here and opens the fees dialog, for example 21 or
            // -1.
            default:
                //Fees threshold card clicked
                owner.showEditDialog(owner.getString(R.string.settings_alerts_fees), owner.getString(R.string.settings_alerts_fees_dialog_message), "alerts.bank.fee.threshold.long", owner.binding.bankFeeValue.getText().toString(), owner.binding.bankFeeValue.getTag().toString());
                break;
        }
    }
}
