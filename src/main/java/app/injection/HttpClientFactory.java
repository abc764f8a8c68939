package app.injection;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Builds the app's Apache HTTP client, which resends failed requests as HttpRetryHandler decides.
 */
final class HttpClientFactory {
    static HttpClient create() {
        DefaultHttpClient client = new DefaultHttpClient();
        client.setHttpRequestRetryHandler(new HttpRetryHandler());
        return client;
    }
}
