package app.preferences;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

/**
 * Passes the message instance straight to the builder base constructor.
 */
public final class PreferencesMessage extends GeneratedMessageLite.Builder {
    public PreferencesMessage(GeneratedMessageLite instance) {
        super(instance);
    }
}
