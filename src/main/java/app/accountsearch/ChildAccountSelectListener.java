/*
 * Reacts to a tap on an account row in the search activity's list. It fetches the BankAccount at
 * that group and child position from the adapter, returns its id under "editAccountId" with result
 * code 6001, and finishes the activity.
 */
package app.accountsearch;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import app.account.model.BankAccount;

import com.pelnenex.androlinxo.featurebase.ui.accounts.SearchAccountsActivity;

/**
 * Handles clicks on account rows.
 */
public final class ChildAccountSelectListener implements ExpandableListView.OnChildClickListener{

    public final SearchAccountsActivity activity;

    public ChildAccountSelectListener(SearchAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {

        final BankAccount account = activity
                .adapter.getChild(groupPosition, childPosition);

        Intent data = new Intent();
        data.putExtra("editAccountId", account.getId());
        this.activity.setResult(6001, data);
        this.activity.finish();
        // Returning true tells the list the child click was consumed.
        return true;
    }
}
