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

    public boolean isFeatureEnabled(Feature feature, int i) {
        // An unknown build number enables every feature, even with no feature list.
        if (i == UNKNOWN_BUILD_NUMBER) {
            return true;
        }
        ArrayList<String> arrayList = this.advancedFeatures;
        // A build newer than the latest available one gets no features.
        if (arrayList == null || i > this.latestAvailableBuildNumber) {
            return false;
        }
        // An "all" entry enables every feature.
        return arrayList.contains(Feature.all.name()) || this.advancedFeatures.contains(feature.name());
    }

    @Override
    public String toString() {
        return "AppInfoChannel{name=" + this.name + " latestAvailableBuildNumber=" + this.latestAvailableBuildNumber + " latestAvailableVersion=" + this.latestAvailableVersion + " updateRequiredBuildNumber=" + this.updateRequiredBuildNumber + " updateRequiredVersion=" + this.updateRequiredVersion + " advancedFeatures=" + this.advancedFeatures + '}';
    }

    public String getName() {
        return this.name;
    }

    public boolean hasAvailableUpdate(int i) {
        int i2 = UNKNOWN_BUILD_NUMBER;
        // True only for a known build strictly below the latest, e.g. 41 against 42; 42 gives
        // false.
        return (i == i2 || i >= this.latestAvailableBuildNumber) ? false : true;
    }

    public boolean hasRequiredUpdate(int i) {
        int i2 = UNKNOWN_BUILD_NUMBER;
        return (i == i2 || i >= this.updateRequiredBuildNumber) ? false : true;
    }
}
