package app.forecast;

/**
 * Listens to the upcoming-transaction manager (its forecastListener) for forecast updates.
 */
public interface ContentMarker
{
	/** The forecast of this bank account was recomputed. */
	void onBankAccountRefreshed(String bankAccountId);

	/** The forecast came for a bank account that the app does not hold. */
	void onComputeForecastError(String bankAccountId);
}
