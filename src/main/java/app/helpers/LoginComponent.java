package app.helpers;

import app.build.Marker;

/**
 * Implements Marker and declares no members, so it carries no state.
 */
public final class LoginComponent implements Marker {
}
