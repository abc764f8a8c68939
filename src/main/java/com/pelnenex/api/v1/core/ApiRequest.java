/*
 * Wraps an action for sending, together with its concrete class name and a hash drawn from the
 * config.
 */
package com.pelnenex.api.v1.core;

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction;
import com.pelnenex.gwt.server.support.json.JsonAction;

/**
 * For secured actions, the current pelnenexSession becomes the shared secret at construction. A later
 * session change does not reach an existing request.
 */
public class ApiRequest<T> {

    private static final String LOG_TAG = "ApiRequest";

    private final ApiLogger logger;
    private final JsonAction.Hash hash;
    private final T action;
    private final String actionName;

    public ApiRequest(T action, ApiConfig config, ApiLogger apiLogger) {
        this.logger = apiLogger;
        logger.log(LOG_TAG, "API V1 - ApiRequest creation, action is : " + action);

        // Only AbstractSecuredAction instances get the secret. A null session is passed on as is.
        if (action instanceof AbstractSecuredAction) {
            logger.log(LOG_TAG, "API V1 - ApiRequest is secured, set secret, aka pelnenexSession : " + (config.getPelnenexSession() == null ? null : "***"));
            ((AbstractSecuredAction) action).setSharedSecret(config.getPelnenexSession());
        }
        // Runtime class name, so a subclass of the action records its own name.
        this.actionName = action.getClass().getName();
        this.action = action;
        // generateHash runs once for each request, at construction.
        this.hash = config.generateHash();
        logger.log(LOG_TAG, "API V1 - ApiRequest created");
    }
}
