/*
 * Gson JsonParseException subtype that these adapters throw for bad names, wrong types, missing
 * parts or unknown subtypes.
 */
package com.pelnenex.gwt.server.support.json

import com.google.gson.JsonParseException

class JsonActionParseException : JsonParseException {
    constructor(cause: Throwable?) : super(cause) {}

    constructor(msg: String?) : super(msg) {}

    constructor(msg: String?, cause: Throwable?) : super(msg, cause) {}
}
