/*
 * AsyncTask that builds a JSON object in the background and returns it. The extras map is added
 * under key "e" when it is non-empty. Any exception is printed, and the task then returns null.
 */
package net.valnelor;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import preferences.ConfigStore;

public final class JsonPostTask extends AsyncTask {

    public final Context appContext;
    public final String token;
    public final String uid;
    public final Map extras;

    public JsonPostTask(Context context, String str, String str2, HashMap hashMap) {
        this.uid = str;
        this.token = str2;
        this.extras = hashMap;
        // Keeps the application context, not the caller's, so the task holds no reference to a
        // short-lived context.
        this.appContext = context.getApplicationContext();
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        JSONObject jSONObject;
        Throwable th;
        String[] strArr = (String[]) objArr;
        Context context = this.appContext;
        try {
            jSONObject = new JSONObject();
            // getClass throws if the store's prefs are null, which sends control to the catch and
            // returns null.
            ConfigStore.getInstance().getPrefs(context).getClass();
        } catch (Exception e) {
            th = e;
            th.printStackTrace();
            String.format("%s: %s", th.getClass().getName(), th.getMessage());
            return null;
        }
        Map map = this.extras;
        try {
            // Null or empty extras leave the object with no "e" entry.
            if (map != null && !map.isEmpty()) {
                jSONObject.put("e", (Object) map);
            }
            // These getClass calls fail fast with NullPointerException when the store or its prefs
            // are null. The catch below turns that into a null result.
            ConfigStore.getInstance().getClass();
            ConfigStore.getInstance().getPrefs(context).getClass();
            return jSONObject;
        } catch (Exception e) {
            th = e;
        }
        th.printStackTrace();
        String.format("%s: %s", th.getClass().getName(), th.getMessage());
        return null;
    }
}
