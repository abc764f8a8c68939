/*
 * Background task that downloads a JSON list of banned domains with the HttpClient and Gson held
 * by an EmailConfirmationDialog, parses it into a FragmentInjector and passes it to
 * Strings.requireNull. Any exception during fetching or parsing is caught and logged. The task's
 * result is always null, and onPostExecute receives that null when the task completes.
 */
package app.account4;

import logging.AppLogger;
import app.util.Strings;

import android.os.AsyncTask;

import java.net.URI;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;

public final class BannedDomainsTask extends AsyncTask {
    /**
     * Supplies the shared httpClient and gson, which must be set before the task runs; if they are
     * not, the resulting NullPointerException is only logged.
     */
    public final EmailConfirmationDialog dialog;

    public BannedDomainsTask(EmailConfirmationDialog emailConfirmationDialog) {
        super();
        this.dialog = emailConfirmationDialog;
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        try {
            HttpGet getRequest = new HttpGet();
            getRequest.setURI(new URI("https://accounts.example/auth/bannedDomains.json"));
            BasicResponseHandler handler = new BasicResponseHandler();
            String content = dialog.httpClient.execute(getRequest, handler);
            FragmentInjector bannedDomains = dialog.gson.fromJson(content, FragmentInjector.class);
            Strings.requireNull(bannedDomains);
        } catch (Exception _ignored) {
            AppLogger.logError();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object bannedDomains) {
        Strings.requireNull(bannedDomains);
        BannedDomainsTask.this.dialog.getClass();
    }
}
