/*
 * Status values held by OauthTokenEvent; dispatch does not branch on them.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

enum class OauthTokenEventStatus {
    UPDATE,
    SUCCESS,
    FAILURE
}
