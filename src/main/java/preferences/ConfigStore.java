/*
 * Process-wide singleton for reading settings kept in per-site SharedPreferences: getPrefs picks
 * the file from the site name stored in uv_site, and getConfig and getUserEmail both read from
 * that file. getInstance is synchronized, so concurrent first calls still create only one
 * instance.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import cache.ConfigCache;

import storage.ConfigReader;

import java.util.HashMap;
import java.util.List;

public final class ConfigStore {
    public static ConfigStore instance;
    public ConfigCache cache;
    public List entries;

    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            ConfigStore config = new ConfigStore();
            new HashMap<>();
            instance = config;
        }
        return instance;
    }

    public final ConfigBase getConfig(Context context) {
        if (context != null) {
            // A null context gives null; otherwise ConfigReader.load reads the config from the
            // current site's file.
            return (ConfigBase) ConfigReader.load(getPrefs(context), "config", "config", ConfigBase.class);
        }
        return null;
    }

    public final String getUserEmail(FragmentActivity activity) {
        // Returns null when no user_email is stored for the current site.
        return getPrefs(activity).getString("user_email", null);
    }

    /**
     * Each site gets its own preferences file. The name comes from "uv_site" with non-word
     * characters turned into underscores; "my-site.eu" gives "uv_my_site_eu", and no stored site
     * gives "uv_".
     */
    public final SharedPreferences getPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, used for both preference files.
        SharedPreferences site = context.getSharedPreferences("uv_site", 0);
        String siteName = site.getString("site", "");
        String sanitizeSiteName = siteName.replaceAll("\\W", "_");
        return context.getSharedPreferences("uv_" + sanitizeSiteName, 0);
    }
}
