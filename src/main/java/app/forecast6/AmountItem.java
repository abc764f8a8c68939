/*
 * Holds a nullable Double amount under tag 2.
 */
package app.forecast6;

import basemodels.Tagged;

public final class AmountItem
	implements Tagged
{

	public AmountItem()
	{
		super();
	}

	public final int getTag() {
		return 2;
	}

	public Double amount;
}
