/*
 * A Kotlin Function1 that routes a view to one of four static handlers of a
 * TransferDefinitionFragment, chosen by id, and returns that handler's result.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.definition;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class TransferDefinitionViewFunction
implements Function1 {
	public final int id;
	public final TransferDefinitionFragment fragment;

	public TransferDefinitionViewFunction(TransferDefinitionFragment fragment, int id) 
	{
		super();
		this.id = id;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(final Object o) {
		// An argument that is not a View throws ClassCastException before any handler runs.
		View view = (View) o;

		switch (this.id) 
		{

			case 0:
				return TransferDefinitionFragment.onPrimaryViewClicked(this.fragment, view);

			case 1:
				return TransferDefinitionFragment.onSecondaryViewClicked(this.fragment, view);

			case 2:
				return TransferDefinitionFragment.onTertiaryViewClicked(this.fragment, view);

			// Any id other than 0, 1 and 2 goes to onFallbackViewClicked.
			default:
				return TransferDefinitionFragment.onFallbackViewClicked(this.fragment, view);	

		} // end switch

	} // end method invoke

} // end class TransferDefinitionViewFunction
