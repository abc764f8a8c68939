/*
 * Returns the apiOxlin field of the held VersionInfo, read afresh on every get() call.
 */
package app.injection;

import app.di.ScopedFactory;

public final class SessionProvider
    implements
        ScopedFactory {
    public final VersionInfo versionInfo;

    public SessionProvider(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    @Override
    public final Object get() {
        VersionInfo instance = versionInfo;

        return instance.apiOxlin;
    }
}
