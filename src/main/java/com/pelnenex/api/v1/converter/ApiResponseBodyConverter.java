/*
 * Turns each HTTP response body into the typed result of a call, and turns server error results
 * into exceptions. convert() reads the body, drops a fixed prefix, parses the rest as an
 * ApiResponse with the shared Gson and passes it to handleErrors(). When the result is an
 * ErrorResult with a code, handleErrors() dispatches to a handler for that code, and every path
 * through those handlers ends by throwing. An invalid session can also pause the shared
 * dispatcher, so that queued calls are held back.
 */
package com.pelnenex.api.v1.converter;

import app.util.Strings;

import com.google.gson.Gson;
import com.pelnenex.api.v1.core.ApiConfig;
import com.pelnenex.api.v1.core.ApiDispatcherInterface;
import com.pelnenex.api.v1.core.ApiException;
import com.pelnenex.api.v1.core.ApiLogger;
import com.pelnenex.api.v1.core.ApiResponse;
import com.pelnenex.gwt.server.support.json.ErrorCode;
import com.pelnenex.gwt.server.support.json.ErrorResult;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ApiResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    /**
     * This fully qualified name is compared with ErrorResult.getFailedAction(). When the session
     * check itself is the action that failed, no pause is triggered.
     */
    private static final String CHECK_SESSION_ACTION = "com.pelnenex.gwt.rpc.client.auth.CheckSessionAction";
    private static final String LOG_TAG = "ApiResponseBodyConverter";
    private static final String INVALID_SESSION = "This call fail into an invalid session skipped";
    private final Gson gson;
    private final ApiLogger logger;
    private final ApiConfig config;
    private final ApiDispatcherInterface dispatcherInterface;

    public ApiResponseBodyConverter(Gson gson, ApiLogger logger, ApiConfig config, ApiDispatcherInterface dispatcherInterface) {
        this.gson = gson;
        this.logger = logger;
        this.config = config;
        this.dispatcherInterface = dispatcherInterface;
    }

    /**
     * With no pelnenex session yet, the bad secret is reported as a client-side "no_secret".
     * Otherwise, or when config is null, it is a server error.
     */
    private void handleErrInvalidSecret(ErrorResult result) throws ApiException {

        logger.log(LOG_TAG, "API V1 - ApiResponse handle errors : ErrInvalidSecret");
        // A null session and an empty session string both count as having no session.
        if (config != null && (config.getPelnenexSession() == null || config.getPelnenexSession().isEmpty())) {
            logger.log(LOG_TAG, "API V1 - ApiResponse handle errors, pelnenexSession : " + config.getPelnenexSession());
            throw ApiException.clientError("no_secret");
        } else {
            logger.log(LOG_TAG, "API V1 - ApiResponse handle errors : default");
            throw ApiException.serverError(result);
        }
    }

    private void handleErrInvalidSession(ErrorResult result) throws ApiException {
        logger.log(LOG_TAG, "API V1 - ApiResponse handle errors : ErrInvalidSession");
        // A null failed action counts as an action other than the session check.
        boolean checkSessionActionEquals = result.getFailedAction() != null ? result.getFailedAction().equals(CHECK_SESSION_ACTION) : false;
        // Pause the execution only if failed action is not CheckSessionAction and dispatcher is not paused
        if (!checkSessionActionEquals && !dispatcherInterface.isPaused()) {
            dispatcherInterface.pause();
            // The call that triggers the pause reports the server error. Later invalid-session
            // failures arriving while the dispatcher stays paused fall through to the client error
            // below.
            throw ApiException.serverError(result);
        }

        // This point is reached only when the dispatcher was already paused or when the session
        // check itself failed. The first case throws the fixed INVALID_SESSION client error and
        // the second throws the server error.
        if (!checkSessionActionEquals) {
            throw ApiException.clientError(INVALID_SESSION);
        } else {
            throw ApiException.serverError(result);
        }
    }

    private void handleErrors(ApiResponse response) throws ApiException {
        // Errors are detected by comparing the class name string, not with instanceof, and any
        // other result name returns without further checks. If the ErrorResult or its code is
        // null, nothing is thrown and convert() returns the result as it is.
        if (response.getResultName().equals(ErrorResult.class.getName())) {
            ErrorResult result = (ErrorResult) response.getResult();
            if (result != null) {
                ErrorCode errorCode = result.getErrorCode();
                if (errorCode != null) {
                    switch (errorCode) {
                        case ErrInvalidSession:
                            handleErrInvalidSession(result);
                            break;
                        case ErrInvalidSecret:
                            handleErrInvalidSecret(result);
                            break;
                        default:
                            logger.log(LOG_TAG, "API V1 - ApiResponse handle errors : default");
                            throw ApiException.serverError(result);
                    }
                }
            }
        }
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        logger.log(LOG_TAG, "API V1 - ApiResponse conversion");
        // Strip the non-executable prefix before parsing
        String json = value.string().substring(4);
        // Parsing goes through the ApiResponseAdapter registered on this Gson by
        // ApiConverterFactory.
        ApiResponse response = gson.fromJson(json, ApiResponse.class);
        logger.log(LOG_TAG, Strings.concatFour("API V1 - ApiResponse handles errors into result. Result name : ", response.getResultName(), " and value : ", String.valueOf(response.getResult())));
        handleErrors(response);
        logger.log(LOG_TAG, "API V1 - ApiResponse returns result");
        // This cast is unchecked because T is erased, so no type check happens here.
        return (T) response.getResult();
    }


}
