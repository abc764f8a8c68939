package app.tracking3;

import app.tracking.TrackerHelper;
import com.pelnenex.androlinxo.featurebase.AppContext;

/**
 * The TrackerHelper the dependency root hands to the trackers: reads an event's string array
 * (its names for each tracker) from the app's resources.
 */
public final class NoOpCallback implements TrackerHelper {

    @Override
    public String[] getStringArray(int id) {
        return AppContext.getContext().getResources().getStringArray(id);
    }
}
