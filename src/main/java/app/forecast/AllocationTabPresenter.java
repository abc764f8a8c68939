package app.forecast;

import androidx.lifecycle.MutableLiveData;

import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.mapper.AllocationTabMapper;
import com.pelnenex.androlinxo.featurebase.ui._v2.tabs.accounts.detail.allocation.usecase.CreatePieChartSliceFromInvestmentUseCase;

import account.GetConnectionProvider;
import account.NullableAccountFinder;
import allocation.Marker;
import chart.ChartData;
import app.dialog.ResourceProvider;
import app.model3.ItemHolder;
import mvp.Presenter;
import tracking.Tracker2;

/**
 * Holds its collaborators in public mutable fields, which stay null until assigned.
 */
public final class AllocationTabPresenter implements Marker, TabDataProvider
{
	public AllocationTabMapper mapper;
	public CreatePieChartSliceFromInvestmentUseCase sliceUseCase;
	public Tracker2 pieMapper;
	public String title;
	public Presenter presenter;
	public GetConnectionProvider getConnectionProvider;
	public ResourceProvider resourceProvider;
	public ItemHolder tabState;
	public ChartData chartData;
	public MutableLiveData lifecycleHandle;
	public NullableAccountFinder accountFinder;
	
	@Override
	public final ItemHolder getItemHolder()
	{
		// Returns the field directly, so this is null until tabState is set.
		return this.tabState;
	}
	
}
