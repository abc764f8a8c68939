/*
 * Holds one dispatch Action together with the runtime class name of that action and an optional
 * Hash of request credentials and client details. JsonActionAdapter writes and reads this as one
 * JSON object under the companion's key constants. The actionName stored with the action is what
 * lets the reader pick the concrete class to rebuild.
 */
package com.pelnenex.gwt.server.support.json

import net.customware.gwt.dispatch.shared.Action

class JsonAction {
    /**
     * Only the constructors set this, so after construction it changes only through reflection; it
     * is null only when the no-argument constructor was used.
     */
    var action: Action<*>?
        private set
    var actionName: String?
        private set
    /**
     * May stay null in two cases: the caller passes null to the main constructor, or the
     * no-argument constructor is used.
     */
    var hash: Hash? = null
        private set

    constructor(action: Action<*>, hash: Hash?) {
        this.action = action
        // Taken from the runtime class, so a subclass instance is recorded under its own name,
        // e.g. "com.pelnenex.gwt.rpc.shared.action.MyAction".
        this.actionName = action.javaClass.getName()
        this.hash = hash
    }

    /**
     * Leaves action, actionName and hash all null; hash is already null from its initializer.
     */
    constructor() {
        this.action = null
        this.actionName = null
    }

    /**
     * The action part is the action's own toString, and the hash part is Hash.toString, which
     * masks secrets.
     */
    override fun toString(): String {
        return "JsonAction{" +
                "action=" + action +
                ", actionName='" + actionName + '\''.toString() +
                ", hash=" + hash +
                '}'.toString()
    }

    /**
     * Carries per-request credential and client fields; apiKey, signature, identifier and password
     * can be reassigned from outside, while the rest are fixed by the constructor.
     */
    class Hash {
        var nonce: String? = null
            private set
        var timeStamp: String? = null
            private set
        var apiKey: String? = null
        var signature: String? = null
        var identifier: String? = null
        var password: String? = null
        var deviceId: String? = null
            private set
        var token: String? = null
            private set
        var appIdentifier: String? = null
            private set
        var appVersion: String? = null
            private set
        var versionCode: String? = null
            private set

        /**
         * Copies all eleven arguments unchanged, nulls included; no field is checked or derived
         * here.
         */
        constructor(nonce: String?, timeStamp: String?, apiKey: String?, signature: String?,
                    identifier: String?, password: String?, deviceId: String?, token: String?, appIdentifier: String?, appVersion: String?, versionCode: String?) {
            this.nonce = nonce
            this.timeStamp = timeStamp
            this.apiKey = apiKey
            this.signature = signature
            this.identifier = identifier
            this.password = password
            this.deviceId = deviceId
            this.token = token
            this.appIdentifier = appIdentifier
            this.appVersion = appVersion
            this.versionCode = versionCode
        }

        constructor() {
        }

        /**
         * Password and token are printed as a fixed placeholder, so the instance can be logged
         * without writing them; apiKey and signature appear as is.
         */
        override fun toString(): String {
            return "Hash{" +
                    "apiKey='" + apiKey + '\''.toString() +
                    ", nonce='" + nonce + '\''.toString() +
                    ", timeStamp='" + timeStamp + '\''.toString() +
                    ", signature='" + signature + '\''.toString() +
                    ", identifier='" + identifier + '\''.toString() +
                    ", password='" + "OBFUSCATED" + '\''.toString() +
                    ", deviceId='" + deviceId + '\''.toString() +
                    ", token='" + "OBFUSCATED" + '\''.toString() +
                    ", appIdentifier='" + appIdentifier + '\''.toString() +
                    ", appVersion='" + appVersion + '\''.toString() +
                    ", versionCode='" + versionCode + '\''.toString() +
                    '}'.toString()
        }
    }

    /**
     * ACTION_NAME, ACTION and HASH are the top-level keys the adapter reads and writes; the HASH_
     * constants name keys inside the hash object.
     */
    companion object {
        const val ACTION_NAME = "actionName"
        const val ACTION = "action"
        const val HASH = "hash"

        const val HASH_NONCE = "nonce"
        const val HASH_TIMESTAMP = "timeStamp"
        const val HASH_API_KEY = "apiKey"
        const val HASH_SIGNATURE = "signature"
        const val HASH_IDENTIFIER = "identifier"
        const val HASH_PASSWORD = "password"
        const val HASH_DEVICE_ID = "devideId"
        const val HASH_TOKEN = "token"
        const val HASH_APP_IDENTIFIER = "appIdentifier"
        const val HASH_APP_VERSION = "appVersion"
        const val HASH_VERSION_CODE = "versionCode"
    }
}

// A JsonAction is exchanged in pure JSON format such as:
// {"hash": {
//              "apiKey" : "...",
//              "nonce" : "...",
//              "timeStamp": "...",
//              "signature" : "...",
//              "identifier" : "...",
//              "password" : "...",
//              "deviceId" : "...",
//              "token" : "...",
//              "appIdentifier" : "...",
//              "appVersion" : "...",
//              "versionCode" : "..."
//           },
//   "actionName": "com.pelnenex.gwt.rpc.shared.action.MyAction",
//   "action": { ... }
// }
