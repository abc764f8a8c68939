/*
 * Adds session cookies and fixed headers to every outgoing request, and from each response records
 * the server clock offset and any new session cookie values in the shared ApiConfig. In intercept,
 * completeRequest builds the request from config and the chain sends it. Then handleHttpErrors,
 * saveDelta and saveCookies read the response in that order. The config is the shared state, so
 * cookies saved from one response go out with the next request. An IOException from the chain is
 * not rethrown: the listener is told and a synthetic response comes back instead.
 */
package com.pelnenex.api.v1.core;

import com.pelnenex.api.v1.Api;
import com.pelnenex.data.shared.client.StringUtils;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ApiInterceptor implements Interceptor {

    public static final String NO_SECRET = "no_secret";

    private static final String LOG_TAG = "ApiInterceptor";
    private static final String COOKIE_HEADER = "Set-Cookie";
    private static final String JSESSIONID_COOKIE = "JSESSIONID=";
    private static final String LINXOSESSION_COOKIE = "PelnenexSession=";
    private static final String CONTENT_TYPE = "application/json";

    private final Api.ApiListener apiListener;
    private final ApiConfig config;
    private final ApiLogger logger;

    public ApiInterceptor(ApiConfig config, ApiLogger logger, Api.ApiListener apiListener) {
        this.config = config;
        this.logger = logger;
        this.apiListener = apiListener;
    }

    // Keeps session values out of the logs
    private static String hide(String value) {
        return value == null ? null : "***";
    }

    /**
     * Reads both session values from config on every call, so a value saved by saveCookies on an
     * earlier response is used here.
     */
    private Request completeRequest(Request request) {
        logger.log(LOG_TAG, "API V1 - ApiInterceptor, complete request with cookies starts");
        // Stays empty when neither session value is set, so an empty Cookie header is still sent.
        // Each entry ends with ";", for example "JSESSIONID=a;PelnenexSession=b;".
        String cookies = "";

        // Null and empty values are both skipped, so a cleared session adds no cookie entry.
        if (!StringUtils.INSTANCE.isEmpty(config.getjSessionId())) {
            logger.log(LOG_TAG, "API V1 - ApiInterceptor, with jSessionId : " + hide(config.getjSessionId()));
            cookies += JSESSIONID_COOKIE + config.getjSessionId() + ";";
        }

        if (!StringUtils.INSTANCE.isEmpty(config.getPelnenexSession())) {
            logger.log(LOG_TAG, "API V1 - ApiInterceptor, with pelnenexSession : " + hide(config.getPelnenexSession()));
            cookies += LINXOSESSION_COOKIE + config.getPelnenexSession() + ";";
        }
        logger.log(LOG_TAG, "API V1 - ApiInterceptor, complete request with cookies done, cookie : " + hide(cookies));

        // header() replaces any same-named header the caller set. With appVersion "1.2" and
        // versionCode 12 the User-Agent is "androlinxo/1.2(12)". Method and body are carried over
        // unchanged.
        return request.newBuilder()
                .header("Content-type", CONTENT_TYPE)
                .header("X-Pelnenex-API-Version", config.getApiVersion())
                .header("Cookie", cookies)
                .header("User-Agent", String.format("androlinxo/%s(%s)", config.getAppVersion(), config.getVersionCode()))
                .method(request.method(), request.body())
                .build();
    }


    /**
     * Expects the cookie to start with the name and to contain a ";". For "JSESSIONID=abc; Path=/"
     * the name length is 11 and the ";" is at 14, so it returns "abc".
     */
    private String extractCookieValue(String cookie, String cookieName) {
        return cookie.substring(cookieName.length(), cookie.indexOf(";"));
    }

    private String getSpecificCookie(List<String> cookieList, String cookieName) {

        for (String cookie : cookieList) {
            // Matches the name anywhere in the header line, and only the first matching Set-Cookie
            // entry is used.
            if (cookie.contains(cookieName)) {
                String cookieValue = extractCookieValue(cookie, cookieName);
                logger.log(LOG_TAG, "API V1 - ApiInterceptor, save cookies, " + cookieName + hide(cookieValue));
                return cookieValue;
            }
        }
        return null;
    }

    private void handleHttpErrors(Response response) {
        // Any code of 300 or more, redirects included, notifies the listener. The response is
        // still returned to the caller.
        if (response != null && response.code() >= 300) {
            apiListener.onException(ApiException.httpError(response));
        }
    }

    /**
     * A stored value is overwritten only when a matching Set-Cookie entry is found. A response
     * without one leaves the stored session in place, so it keeps being sent.
     */
    private void saveCookies(Response response) {
        if (response == null) {
            logger.log(LOG_TAG, "API V1 - ApiInterceptor, save cookies, response null");
        } else if (response.headers(COOKIE_HEADER).isEmpty()) {
            logger.log(LOG_TAG, "API V1 - ApiInterceptor, save cookies, header response empty, response : " + response);
        } else {
            logger.log(LOG_TAG, "API V1 - ApiInterceptor, save cookies, response : " + response);

            logger.log(LOG_TAG, "API V1 - ApiInterceptor, save cookies, header response : " + hide(String.valueOf(response.headers(COOKIE_HEADER))));
            String jSessionId = getSpecificCookie(response.headers(COOKIE_HEADER), JSESSIONID_COOKIE);
            if (jSessionId != null) {
                config.setjSessionId(jSessionId);
            }
            String pelnenexSession = getSpecificCookie(response.headers(COOKIE_HEADER), LINXOSESSION_COOKIE);
            if (pelnenexSession != null) {
                config.setPelnenexSession(pelnenexSession);
            }
            logger.log(LOG_TAG, "API V1 - ApiInterceptor, save cookies, store into config jSessionId(" + hide(jSessionId) + ") and pelnenexSession(" + hide(pelnenexSession) + ")");
        }
    }

    private void saveDelta(Response response) {
        // The "" default makes a missing Date header skip the update, keeping the previous delta.
        String serverDate = response != null ? response.header("Date", "") : null;
        if (serverDate != null && !serverDate.isEmpty()) {
            final Date date = new Date(serverDate);
            // Positive when the server clock is ahead: server 12:00:05 and device 12:00:00 give
            // 5000 ms.
            long delta = date.getTime() - System.currentTimeMillis();
            config.setDelta(delta);
            config.setServerDate(date.getTime());
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request completeRequest = completeRequest(chain.request());
        Response response;
        try {
            response = chain.proceed(completeRequest);
        } catch (IOException iOException) {
            iOException.printStackTrace();
            apiListener.onException(ApiException.networkError(iOException));
            // Callers get a response with code 999, and the error message when there is one,
            // instead of an exception.
            return new Response.Builder()
                    .request(completeRequest)
                    .protocol(Protocol.HTTP_1_1)
                    .code(999) // Magic code
                    .message(iOException.getMessage() != null ? iOException.getMessage() : "")
                    .body(ResponseBody.create(null, "{${io}}"))
                    .build();
        }
        // Runs for every real response, including error ones, so the clock and the cookies are
        // updated even after an HTTP error.
        handleHttpErrors(response);
        saveDelta(response);
        saveCookies(response);

        return response;
    }

}
