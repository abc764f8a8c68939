package app.injection;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * Decides, for each IOException, whether Apache HttpClient resends the request.
 */
public final class HttpRetryHandler implements HttpRequestRetryHandler {
    public final boolean retryRequest(IOException iOException, int i, HttpContext httpContext) {
        if (iOException == null) {
            throw new IllegalArgumentException("Exception parameter may not be null");
        } else if (httpContext == null) {
            throw new IllegalArgumentException("HTTP context may not be null");
        } else if (i > 3) {
            return false;
        } else {
            // Retried even when the request was already sent.
            if (iOException instanceof NoHttpResponseException) {
                return true;
            }
            if (iOException instanceof SSLHandshakeException) {
                return false;
            }
            Boolean bool = (Boolean) httpContext.getAttribute(ExecutionContext.HTTP_REQ_SENT);
            // A request that was never sent is retried whatever its method.
            if (bool == null || !bool.booleanValue()) {
                return true;
            }
            HttpRequest attribute = (HttpRequest) httpContext.getAttribute(ExecutionContext.HTTP_REQUEST);
            // Sent requests without a body, or with no request recorded, are retried. Requests
            // with a body are retried only when "pelnenex.http.idempotent" is true.
            boolean z = !(attribute instanceof HttpEntityEnclosingRequest);
            if (z) {
                return z;
            }
            if (attribute.getParams().getBooleanParameter("pelnenex.http.idempotent", false)) {
                return true;
            }
            return false;
        }
    }
}
