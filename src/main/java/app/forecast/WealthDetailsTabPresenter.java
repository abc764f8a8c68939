/*
 * Backs the wealth-details tab with a mapper, the accounts repository, a title and the tab state.
 * getItemHolder returns tabState as it is, or null until it is assigned.
 */
package app.forecast;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.wealthDetails.WealthDetailsTabMapper;

import app.model3.ItemHolder;
import app.account.source.AccountsRepository;

public final class WealthDetailsTabPresenter implements TabDataProvider
{
	public WealthDetailsTabMapper mapper;
	public AccountsRepository accountsRepository;
	public String title;
	public ItemHolder tabState;
	
	@Override
	public final ItemHolder getItemHolder()
	{
		return this.tabState;
	}

}
