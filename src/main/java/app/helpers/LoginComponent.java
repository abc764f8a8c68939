package app.helpers;

import app.build.Marker;

/**
 * The build's settings that the login screens read (the app's BuildConfig wrapper): the terms
 * page, and an extra provider to list beside the server's ("" for none).
 */
public final class LoginComponent implements Marker {

	public String getExtraProviderId() {
		return "";
	}

	public String cguURL() {
		return "https://legal.terms.example/app/cgu.html";
	}
}
