/*
 * ConfigReader subtype whose implementations report a schema version number.
 */
package preferences;

import storage.ConfigReader;

public abstract class ConfigBase extends ConfigReader {
    public abstract int schemaVersion();
}
