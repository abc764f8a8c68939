/*
 * Binds seven views of the account search screen into a SearchAccountsActivity: the search list
 * plus three row layouts and their icons. It extends the AbstractActionbarPelnenexActivity
 * binding, so the superclass constructor binds the inherited fields from the same source first and
 * this class adds its own. Every lookup here is required and throws IllegalStateException when the
 * id is missing or holds another view type.
 */
package com.pelnenex.androlinxo.featurebase.ui.accounts;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.pelnenex.androlinxo.featurebase.ResourceIds.ViewIds;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.abstracts.AbstractActionbarPelnenexActivity_ViewBinding;

public class SearchAccountsActivity_ViewBinding extends AbstractActionbarPelnenexActivity_ViewBinding {
  private SearchAccountsActivity target;

  public SearchAccountsActivity_ViewBinding(SearchAccountsActivity target, View source) {
    super(target, source);

    // Kept with the subclass type so the subclass's own fields can be reached.
    this.target = target;

    target.searchAccountList = Utils.findRequiredViewAsType(source, ViewIds.search_account_list, "field 'searchAccountList'", ExpandableListView.class);
    target.rlAllAccounts = Utils.findRequiredViewAsType(source, ViewIds.rl_all_accounts, "field 'rlAllAccounts'", RelativeLayout.class);
    target.ivAllAccountsSelected = Utils.findRequiredViewAsType(source, ViewIds.iv_all_accounts_selected, "field 'ivAllAccountsSelected'", ImageView.class);
    target.rlBudget = Utils.findRequiredViewAsType(source, ViewIds.rl_budget, "field 'rlBudget'", RelativeLayout.class);
    target.ivBudget = Utils.findRequiredViewAsType(source, ViewIds.iv_budget, "field 'ivBudget'", ImageView.class);
    target.rlSaving = Utils.findRequiredViewAsType(source, ViewIds.rl_saving, "field 'rlSaving'", RelativeLayout.class);
    target.ivSaving = Utils.findRequiredViewAsType(source, ViewIds.iv_saving, "field 'ivSaving'", ImageView.class);
  }
}
