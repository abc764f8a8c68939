/*
 * Pairs a BankAccountForecast with a balance value and reports tag 3 through getTag.
 */
package app.forecast6;

import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecast;

import basemodels.Tagged;

public final class ForecastItem
	implements Tagged
{

	public ForecastItem()
	{
		super();
	}

	public final int getTag() {
		return 3;
	}

	public BankAccountForecast forecast;
	public double balance;
}
