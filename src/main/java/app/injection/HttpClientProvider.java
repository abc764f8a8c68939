/*
 * Static create() passes straight through to HttpClientFactory.create() and adds nothing.
 */
package app.injection;

import org.apache.http.client.HttpClient;

public final class HttpClientProvider {
    public static HttpClient create() {
        return HttpClientFactory.create();
    }
}
