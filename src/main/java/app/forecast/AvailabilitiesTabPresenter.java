/*
 * Holds the collaborators of an account's availabilities tab as public fields that are set from
 * outside, and exposes the tab's state through TabDataProvider.
 */
package app.forecast;

import androidx.lifecycle.MutableLiveData;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.availabilities.AvailabilitiesTabMapper;

import account.GetConnectionProvider;
import account.NullableAccountFinder;
import app.marker7.EmptyMarker;
import app.investments.InvestmentRepository;
import app.dialog.ResourceProvider;
import app.model3.ItemHolder;
import premium.UserPremiumChecker;
import tracking.Tracker2;

public final class AvailabilitiesTabPresenter implements EmptyMarker, TabDataProvider
{
	public AvailabilitiesTabMapper mapper;
	public Tracker2 pieMapper;
	public String title;
	public GetConnectionProvider getConnectionProvider;
	public NullableAccountFinder accountFinder;
	public ResourceProvider resourceProvider;
	public MutableLiveData lifecycleHandle;
	public ItemHolder tabState;
	public InvestmentRepository chartData;
	public UserPremiumChecker presenter;
	
	@Override
	public final ItemHolder getItemHolder()
	{
		// Returns null until tabState is assigned, like the other tab presenters, so callers can
		// read any tab the same way.
		return this.tabState;
	}
}
