/*
 * Decides whether it is day or night, returning 1 for day and 2 for night. The Context constructor
 * sets mode 0, which judges only by power-save mode. The MultiRequestHolder constructor sets mode
 * 1, which uses the last known location and the sunrise and sunset times. Mode 1 caches its answer
 * in the holder's first element until a computed nextUpdate time, and takes the Context for
 * permission checks from the holder's second element.
 */
package app.receiver;

import android.content.Context;
import android.location.Location;
import android.os.PowerManager;

import java.util.Calendar;

import util.PackageInfoUtils;

public final class NightModeCheck extends ConditionBase {
    public final int mode;
    public final DelegateImpl owner;
    public final Object source;

    public NightModeCheck(DelegateImpl obj, MultiRequestHolder c) {
        super(obj);
        this.mode = 1;
        this.owner = obj;
        this.source = c;
    }

    @Override
    public final int getState() {
        int mode = this.mode;
        int night = 2;
        Object obj = this.source;
        switch (mode) {
            case 0:
                return !ContinueToken.isPowerSaveMode((PowerManager) obj) ? 1 : night;
            default:
                MultiRequestHolder holder = (MultiRequestHolder) obj;
                CachedState cachedState = (CachedState) holder.first;
                boolean isNight;
                // A cached answer is reused while its nextUpdate time is still in the future.
                if (cachedState.nextUpdate > System.currentTimeMillis()) {
                    isNight = cachedState.isNight;
                } else {
                    int coarsePermission = PackageInfoUtils.checkPermission((Context) holder.second, "android.permission.ACCESS_COARSE_LOCATION");
                    Location gps = null;
                    Location location;
                    // A check result of 0 means the permission is granted; without it, the network
                    // fix stays null.
                    if (coarsePermission == 0) {
                        location = holder.findLocation("network");
                    } else {
                        location = null;
                    }
                    if (PackageInfoUtils.checkPermission((Context) holder.second, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        gps = holder.findLocation("gps");
                    }
                    // use the newer of the two fixes, or the GPS fix when only that exists
                    if (gps != null && location != null ? gps.getTime() > location.getTime() : gps != null) {
                        location = gps;
                    }
                    // This fallback returns without writing the cache, so the next call tries to
                    // get a location again.
                    if (location == null) {
                        // without a location, 6:00 to 22:00 counts as day
                        int hour = Calendar.getInstance().get(11);
                        if (hour >= 6 && hour < 22) {
                            return 1;
                        }
                        return night;
                    }
                    CachedState state = (CachedState) holder.first;
                    long now = System.currentTimeMillis();
                    if (SunCalculator.instance == null) {
                        SunCalculator.instance = new SunCalculator();
                    }
                    SunCalculator calculator = SunCalculator.instance;
                    // Each calculate call overwrites the calculator's fields, so sunrise and
                    // sunset must be read after the call for now and before the call for tomorrow.
                    calculator.calculate(location.getLatitude(), location.getLongitude(), now - 86400000L);
                    calculator.calculate(location.getLatitude(), location.getLongitude(), now);
                    boolean nightNow = calculator.state == 1;
                    long change = calculator.sunrise;
                    long sunset = calculator.sunset;
                    calculator.calculate(location.getLatitude(), location.getLongitude(), now + 86400000L);
                    long nextSunrise = calculator.sunrise;
                    long nextUpdate;
                    // A value of -1 marks a missing sunrise or sunset, and then the check repeats
                    // in 12 hours. Otherwise the next change is picked: after sunset it is
                    // tomorrow's sunrise, after sunrise it is today's sunset, and before sunrise
                    // it is today's sunrise. For example, at 15:00 with sunrise 06:30 and sunset
                    // 19:45, the next update is 19:46, one minute after sunset.
                    if (change != -1L && sunset != -1L) {
                        if (now > sunset) {
                            change = nextSunrise;
                        } else if (now > change) {
                            change = sunset;
                        }
                        nextUpdate = change + 60000L;
                    } else {
                        nextUpdate = 43200000L + now;
                    }
                    state.isNight = nightNow;
                    state.nextUpdate = nextUpdate;
                    isNight = cachedState.isNight;
                }
                if (isNight) {
                    return night;
                }
                return 1;
        }
    }

    public NightModeCheck(DelegateImpl obj, Context c) {
        super(obj);
        this.mode = 0;
        this.owner = obj;
        this.source = (PowerManager)c.getApplicationContext().getSystemService("power");
    }
}
