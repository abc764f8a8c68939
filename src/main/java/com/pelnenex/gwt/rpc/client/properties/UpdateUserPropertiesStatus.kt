/*
 * Lists the two outcomes an update of user properties can report.
 */
package com.pelnenex.gwt.rpc.client.properties

enum class UpdateUserPropertiesStatus {
    Failure, Success
}
