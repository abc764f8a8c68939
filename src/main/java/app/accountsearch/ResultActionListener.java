/*
 * Click handler whose action, fixed at construction, picks the result code the search activity
 * finishes with; each result carries an empty Intent. Action 0 gives 6002, 1 gives 6006, and any
 * other value gives 6007.
 */
package app.accountsearch;

import android.content.Intent;
import android.view.View;

import com.pelnenex.androlinxo.featurebase.ui.accounts.SearchAccountsActivity;

/**
 * Handle the clicks the specific views defined in the layout.
 */
public final class ResultActionListener implements View.OnClickListener {
    /**
     * Set once per view when the listener is built; it selects the branch in onClick.
     */
    public final int action;
    public final SearchAccountsActivity activity;

    public ResultActionListener(SearchAccountsActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.setResult(6002, new Intent());
                activity.finish();

            break;

            case 1:

                activity.setResult(6006, new Intent());
                activity.finish();
            break;

            // Any action other than 0 and 1, for example 2 or -1, ends up here.
            default:
                activity.setResult(6007, new Intent());
                activity.finish();
        }
    }
}
