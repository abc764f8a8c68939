package model;

import settings.Config;

/**
 * Holder for a Config. The field is null until assigned.
 */
public final class ConfigHolder implements ConfigMarker {
    public Config config;
}
