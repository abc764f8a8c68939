/*
 * Holds a secured request that lists properties to set and properties to delete, answered with an
 * UpdateUserPropertiesResult. Both fields stay null unless a constructor sets them, since their
 * setters are private.
 */
package com.pelnenex.gwt.rpc.client.properties

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@JsonAction
@GwtAction
class UpdateUserPropertiesAction : AbstractSecuredAction<UpdateUserPropertiesResult> {
    private constructor()

    /**
     * Stores both arguments as given, and either may be null.
     */
    constructor(propertiesToUpdate: java.util.HashMap<String, String>?, propertiesToDelete: List<String>?) {
        this.propertiesToUpdate = propertiesToUpdate
        this.propertiesToDelete = propertiesToDelete
    }

    /**
     * Puts the single pair into a new one-entry map and leaves propertiesToDelete null.
     */
    constructor(key: String, value: String) {
        this.propertiesToUpdate = java.util.HashMap(1)
        this.propertiesToUpdate?.put(key, value)
    }

    var propertiesToUpdate: java.util.HashMap<String, String>? = null
        private set

    var propertiesToDelete: List<String>? = null
        private set
}
