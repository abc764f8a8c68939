/*
 * Holds the amount form's state for the fragment's handlers: unsigned specific, minimum and
 * maximum values, the raw specific text, the income flag and the search params being edited. It
 * also decides whether the submit button is enabled.
 */
package searchamount;

import app.transactions3.TransactionSearchParams;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BasePresenter;
import com.pelnenex.androlinxo.featurebase.ui._base.ui.core.BaseView;

public final class AmountPresenter extends BasePresenter {

	public TransactionSearchParams searchParams;
	public String specificText;
	public Double specificAmount;
	public Double minAmount;
	public Double maxAmount;
	public boolean income;

	/**
	 * Casts the presenter's view to SearchAmountFragment, so it must be built with that fragment.
	 * With both bounds set, min 5 and max 10 enables the button, while 10 and 5, or 5 and 5,
	 * disable it.
	 */
	public final void updateSubmitState() {
		boolean enabled = true;
		if (specificAmount != null) { // use specific if not null
			( (SearchAmountFragment) view ).binding.button.setEnabled(enabled);
		} else if (minAmount != null && maxAmount != null) {
			( (SearchAmountFragment) view ).binding.button.setEnabled(minAmount < maxAmount);
		} else {
			// enable if at least one of both is not null
			( (SearchAmountFragment) view ).binding.button.setEnabled(minAmount != null || maxAmount != null);
		}
	}

	public AmountPresenter(final BaseView view) {
		super(view);
	}
	
}
