package app.preferences;

import androidx.datastore.preferences.protobuf.extends_;
import androidx.datastore.preferences.protobuf.package_;

/**
 * Passes the package_ instance straight to the extends_ base constructor.
 */
public final class PreferencesMessage extends extends_ {
    public PreferencesMessage(package_ instance) {
        super(instance);
    }
}
