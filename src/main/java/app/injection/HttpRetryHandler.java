/*
 * Retry policy for Apache HttpClient requests that failed with an IOException. The checks run in a
 * fixed order and the first match decides: the execution count cap, then a missing response, then
 * an SSL handshake failure, then whether the request was sent and whether it has a body.
 */
package app.injection;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

public final class HttpRetryHandler implements HttpRequestRetryHandler {
    public final boolean retryRequest(IOException exception, int executionCount, HttpContext httpContext) {
        // A null exception or context is treated as a caller error and throws instead of returning
        // false.
        if (exception == null) {
            throw new IllegalArgumentException("Exception parameter may not be null");
        } else if (httpContext == null) {
            throw new IllegalArgumentException("HTTP context may not be null");
        } else if (executionCount > 3) {
            return false;
        } else {
            if (exception instanceof NoHttpResponseException) {
                return true;
            }
            if (exception instanceof SSLHandshakeException) {
                return false;
            }
            // A missing HTTP_REQ_SENT attribute counts as not sent, so that request is retried.
            Boolean requestSent = (Boolean) httpContext.getAttribute(ExecutionContext.HTTP_REQ_SENT);
            if (requestSent == null || !requestSent.booleanValue()) {
                return true;
            }
            HttpRequest request = (HttpRequest) httpContext.getAttribute(ExecutionContext.HTTP_REQUEST);
            // Sent requests without a body, or with no request recorded, are retried. Requests
            // with a body are retried only when "pelnenex.http.idempotent" is true.
            if (!(request instanceof HttpEntityEnclosingRequest)) {
                return true;
            }
            if (request.getParams().getBooleanParameter("pelnenex.http.idempotent", false)) {
                return true;
            }
            return false;
        }
    }
}
