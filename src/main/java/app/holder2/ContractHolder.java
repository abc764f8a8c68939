package app.holder2;

/**
 * Holds only the repository passed in; the reference is final.
 */
public final class ContractHolder {

	public final PurchaseRepository repository;

	public ContractHolder(PurchaseRepository repository) {

		this.repository = repository;
	}

}
