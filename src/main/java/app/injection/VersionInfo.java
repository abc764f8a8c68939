/*
 * Static helpers read the app's version code and version name from the package manager for the
 * app's own package, returning an empty string when that package lookup fails. The three API
 * fields and the receiver field are only declared here and are not used by either method.
 */
package app.injection;

import android.content.pm.PackageManager;

import app.helpers.MainApplication;
import app.launch.AppUtils;
import logging.AppLogger;
import app.receiver.ActionReceiver;
import com.pelnenex.api.v1.Api;

public final class VersionInfo {

    public Api apiV1;
    public com.pelnenex.api.oxlin.Api apiOxlin;
    public com.pelnenex.api.v2.Api apiV2;
    public ActionReceiver helper;

    public static String getVersionCode() {
        String versionCode;
        try {
            MainApplication application = MainApplication.getInstance();
            // PackageInfoCompat.getLongVersionCode returns a long, turned into text by
            // String.valueOf, for example 42 becomes "42"; the flags value 0 requests no extra
            // package details.
            versionCode = String.valueOf(androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(AppUtils.getAppInstance().getPackageManager().getPackageInfo(AppUtils.getAppInstance().getPackageName(), 0)));
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logger.logError(e, "getVersionCode");
            // Failure yields an empty string rather than an exception, so callers must treat "" as
            // unknown.
            versionCode = "";
        }
        return versionCode;
    }

    public static String getVersionName() {
        String versionName;
        try {
            MainApplication application = MainApplication.getInstance();
            // String.valueOf turns a null versionName into the text "null", not an empty string.
            versionName = String.valueOf(AppUtils.getAppInstance().getPackageManager().getPackageInfo(AppUtils.getAppInstance().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logger.logError(e, "getAppVersion");
            // Same empty-string fallback as getVersionCode, though it is logged under the tag
            // "getAppVersion".
            versionName = "";
        }
        return versionName;
    }
}
