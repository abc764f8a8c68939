/*
 * Packages an error category, a message and a failedAction string into a dispatch Result. The
 * setters are private, so outside the class these values come only from the three-argument
 * constructor.
 */
package com.pelnenex.gwt.server.support.json

import net.customware.gwt.dispatch.shared.Result

/**
 * Result used to report a message error to the client.
 */
class ErrorResult private constructor() : Result {
    var errorCode: ErrorCode? = null
        private set
    var errorMessage: String? = null
        private set
    var failedAction: String? = null
        private set

    constructor(errorCode: ErrorCode?, errorMessage: String?, failedAction: String?) : this() {
        this.errorCode = errorCode
        this.errorMessage = errorMessage
        this.failedAction = failedAction
    }

}
