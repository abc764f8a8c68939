/*
 * Holds one release channel's build numbers, versions and advanced-feature names, and answers
 * per-build questions about features and updates. A build equal to the unknown sentinel passes
 * every feature check and never reports an update; other builds are compared with the latest or
 * required build number.
 */
package com.pelnenex.androlinxo.domain.dynamicdata;

import java.util.ArrayList;

public class AppInfoChannel {
    private ArrayList<String> advancedFeatures;
    private String name;
    private int latestAvailableBuildNumber;
    private String latestAvailableVersion;
    private int updateRequiredBuildNumber;
    private String updateRequiredVersion;
    private static int UNKNOWN_BUILD_NUMBER;

    public enum Feature {
        all,
        help,
        sponsorship
    }

    /**
     * A null feature list or a build newer than the latest one yields false; otherwise an "all"
     * entry enables every feature. Example: latest 120, build 121 gives false.
     */
    public boolean isFeatureEnabled(Feature feature, int buildNumber) {
        if (buildNumber == UNKNOWN_BUILD_NUMBER) {
            return true;
        }
        if (this.advancedFeatures == null || buildNumber > this.latestAvailableBuildNumber) {
            return false;
        }
        return this.advancedFeatures.contains(Feature.all.name()) || this.advancedFeatures.contains(feature.name());
    }

    @Override
    public String toString() {
        return "AppInfoChannel{name=" + this.name + " latestAvailableBuildNumber=" + this.latestAvailableBuildNumber + " latestAvailableVersion=" + this.latestAvailableVersion + " updateRequiredBuildNumber=" + this.updateRequiredBuildNumber + " updateRequiredVersion=" + this.updateRequiredVersion + " advancedFeatures=" + this.advancedFeatures + '}';
    }

    public String getName() {
        return this.name;
    }

    public boolean hasAvailableUpdate(int buildNumber) {
        // Only strictly older builds count: with latest 120, build 119 gives true and build 120
        // gives false.
        return (buildNumber == UNKNOWN_BUILD_NUMBER || buildNumber >= this.latestAvailableBuildNumber) ? false : true;
    }

    public boolean hasRequiredUpdate(int buildNumber) {
        return (buildNumber == UNKNOWN_BUILD_NUMBER || buildNumber >= this.updateRequiredBuildNumber) ? false : true;
    }
}
