package app.tracking3;

import app.tracking.TrackerHelper;

/**
 * Declares no members of its own beyond implementing TrackerHelper.
 */
public final class NoOpCallback implements TrackerHelper {
}
