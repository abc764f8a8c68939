/*
 * Backs an account's allocation tab. It keeps the tab's collaborators and state in public fields
 * that are assigned from outside, and returns the tab's ItemHolder for TabDataProvider. It also
 * turns an allocation-card tap into an AllocationDetailsAction built from title and posted on
 * lifecycleHandle. Neither call does its job until the matching field has been set.
 */
package app.forecast;

import androidx.lifecycle.MutableLiveData;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.mapper.AllocationTabMapper;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.usecase.CreatePieChartSliceFromInvestmentUseCase;

import account.GetConnectionProvider;
import account.NullableAccountFinder;
import app.accounts.detail2.AllocationDetailsAction;
import app.allocation.AllocationRowAction;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.model.AllocationCardEnum;
import app.investments.InvestmentRepository;
import app.dialog.ResourceProvider;
import app.model3.ItemHolder;
import premium.UserPremiumChecker;
import tracking.Tracker2;

public final class AllocationTabPresenter implements AllocationRowAction, TabDataProvider
{
	public AllocationTabMapper mapper;
	public CreatePieChartSliceFromInvestmentUseCase sliceUseCase;
	public Tracker2 pieMapper;
	public String title;
	public UserPremiumChecker presenter;
	public GetConnectionProvider getConnectionProvider;
	public ResourceProvider resourceProvider;
	public ItemHolder tabState;
	public InvestmentRepository chartData;
	public MutableLiveData lifecycleHandle;
	public NullableAccountFinder accountFinder;
	
	@Override
	public final ItemHolder getItemHolder()
	{
		// Returns null until tabState has been assigned.
		return this.tabState;
	}

	/**
	 * A tap on an allocation card opens the allocation detail of the account (title holds its id):
	 * the account detail screen navigates on the action posted on its state.
	 */
	@Override
	public final void onAllocationDetailRequested(AllocationCardEnum cardType)
	{
		// Without a handle the tap is dropped instead of throwing. setValue must run on the main
		// thread, as LiveData requires.
		if (lifecycleHandle != null) {
			lifecycleHandle.setValue(new AllocationDetailsAction(title));
		}
	}
}
