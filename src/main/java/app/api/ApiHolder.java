package app.api;

import com.pelnenex.api.v1.ApiInterface;

/**
 * The holder class for the API interface wrapper
 */
public class ApiHolder {
	/**
	 * Holds the API interface wrapper; it stays null until assigned.
	 */
	public ApiInterface api;

	public ApiHolder() {
		super();
	}
}
