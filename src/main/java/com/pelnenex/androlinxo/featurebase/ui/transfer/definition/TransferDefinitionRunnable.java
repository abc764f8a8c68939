/*
 * A Runnable that forwards to one of four static methods chosen by id, casting target to the type
 * that method takes.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition;

import com.pelnenex.androlinxo.featurebase.ui.transfer.definition.summary.TransferSummaryFragment;
import com.pelnenex.androlinxo.featurebase.ui.transfer.loader.LoaderFragment;
import com.pelnenex.api.v1.polling.ApiEventPolling;

public final class TransferDefinitionRunnable
implements Runnable {
	public final int id;
	public final Object target;

	public TransferDefinitionRunnable(final Object target, final int id) 
	{
		super();
		this.id = id;
		this.target = target;

	} // end constructor TransferDefinitionRunnable

	@Override
	public final void run() {
		// Ids 0, 1 and 2 select the definition, summary and loader fragment methods; any other
		// value, for example 7, falls to the default and runs the ApiEventPolling restart. A
		// target whose type does not match the id throws ClassCastException only when run is
		// called, not at construction.
		switch (this.id) 
		{

			case 0:
				TransferDefinitionFragment.runPostedAction((TransferDefinitionFragment) this.target);
				break;

			case 1:
				TransferSummaryFragment.enableRootviewAfterStateSetup((TransferSummaryFragment) this.target);
				break;

			case 2:
				LoaderFragment.showResultHeader((LoaderFragment) this.target);
				break;

			default:
				ApiEventPolling.invokeRestartAfterNoConnectivity((ApiEventPolling) this.target);	

		} // end switch

	} // end method run

} // end class TransferDefinitionRunnable
