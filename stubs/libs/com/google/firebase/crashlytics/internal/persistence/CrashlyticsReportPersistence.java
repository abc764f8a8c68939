// Stand-in for a Firebase Crashlytics internal class (not served by the registry): the orders in
// which stored report files are read.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public final class CrashlyticsReportPersistence {
    private CrashlyticsReportPersistence() {}

    /** By name. */
    public static int I(File a, File b) {
        return a.getName().compareTo(b.getName());
    }

    /** Newest first. */
    public static int Code(File a, File b) {
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
