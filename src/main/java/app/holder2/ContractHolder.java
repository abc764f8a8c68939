package app.holder2;

import app.billing2.BillingClientStateListener;
import app.billing2.BillingResult;
import com.android.billingclient.api.BillingClient;

/**
 * Holds only the repository passed in; the reference is final. Tells it whether the store
 * connected.
 */
public final class ContractHolder implements BillingClientStateListener {

	public final PurchaseRepository repository;

	public ContractHolder(PurchaseRepository repository) {

		this.repository = repository;
	}

	@Override
	public void onBillingSetupFinished(BillingResult result) {
		repository.connectionState.postValue(result.getResponseCode() == BillingClient.BillingResponseCode.OK);
	}

	@Override
	public void onBillingServiceDisconnected() {
		repository.connectionState.postValue(false);
	}
}
