package app.tracking;

import app.tracking.data.BaseEncoder;
import preferences.ConfigStore;

import java.util.Date;
import java.util.HashMap;

/**
 * <p>
 *  Tracking related parameters.
 * </p>
 */
public abstract class TrackingParams {
    /**
     * <p>
     *  Interaction identifier, made of the current time in milliseconds without its first four digits.
     * </p>
     */
    public static final int INTERACTION_IDENTIFIER = Integer.parseInt(String.valueOf(new Date().getTime()).substring(4));

    public static void send() {
        HashMap<String, Object> parameters = new HashMap<>();

        /**
         * General parameters.
         */
        String uvts = BaseEncoder.sessionIdentifier;
        // uvts is omitted when no session identifier exists, whereas search_term is always present
        // with a null value.
        if (uvts != null) {
            parameters.put("uvts", uvts);
        }
        parameters.put("channel", "android");
        parameters.put("search_term", null);
        // Fixed when the class loads, so every send reports the same value. From 1712345678901 ms
        // the substring keeps nine digits, 345678901, which always fits in an int.
        parameters.put("interaction_identifier", String.valueOf(INTERACTION_IDENTIFIER));

        // Always ends with a NullPointerException once the store has been obtained.
        ConfigStore.getInstance().getClass();
        throw null;
    }
}
