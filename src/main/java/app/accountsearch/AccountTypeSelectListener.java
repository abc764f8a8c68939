/*
 * Reacts to a tap on an account-type group in the search activity's expandable list. Unless the
 * activity's auto-checking filter is on, it expands the group and looks up the tapped type in the
 * adapter's accountTypes list by group position. It then returns that type under
 * "PARAM_ACCOUNT_TYPE" with result code 6000 and finishes the activity.
 */
package app.accountsearch;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.pelnenex.androlinxo.featurebase.ui.accounts.SearchAccountsActivity;
import com.pelnenex.data.shared.client.pfm.bank.AccountTypeV3;

/**
 * Handles clicks on account type groups.
 */
public final class AccountTypeSelectListener implements ExpandableListView.OnGroupClickListener {
    public final SearchAccountsActivity activity;

    public AccountTypeSelectListener(SearchAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {

        // When hasAutoCheckingFilter is true the tap has no effect, since true is still returned
        // below.
        if(!this.activity.hasAutoCheckingFilter){
            this.activity.accountsListView
                    .expandGroup(groupPosition);

            // groupPosition indexes accountTypes directly, so the adapter's group order must match
            // that list.
            AccountTypeV3 type = (AccountTypeV3) activity.adapter
                    .accountTypes.get(groupPosition);

            Intent data = new Intent();
            data.putExtra("PARAM_ACCOUNT_TYPE", type);

            this.activity.setResult(6000, data);
            this.activity.finish();
        }

        // Returning true marks the click as handled, so the list's own expand/collapse toggle does
        // not run.
        return true;
    }
}
