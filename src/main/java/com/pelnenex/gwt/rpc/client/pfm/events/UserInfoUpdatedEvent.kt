/*
 * GWT event carrying a UserProfileInfo to a UserInfoUpdatedEventHandler; prepareFor returns the
 * event for every client version.
 */
package com.pelnenex.gwt.rpc.client.pfm.events

import com.google.gwt.event.shared.GwtEvent
import com.pelnenex.data.shared.client.support.Version
import com.pelnenex.gwt.rpc.client.dto.user.UserProfileInfo

class UserInfoUpdatedEvent(associatedType: GwtEvent.Type<UserInfoUpdatedEventHandler>?, userProfileInfo: UserProfileInfo?) :
    AbstractSyncEvent<UserInfoUpdatedEventHandler>() {
    override var eventNumber: Long = 0
    private var associatedType: GwtEvent.Type<UserInfoUpdatedEventHandler> = GwtEvent.Type()
    override fun getAssociatedType() = associatedType
    val userProfileInfo: UserProfileInfo?


    override fun prepareFor(version: Version?): UserInfoUpdatedEvent {
        return this
    }

    override fun dispatch(handler: UserInfoUpdatedEventHandler?) {
        handler?.onUserInfoUpdate(this)
    }

    /**
     * The type comes from the constructor, and a null argument gets a fresh GwtEvent.Type, which
     * only handlers registered under that same instance can receive.
     */
    init {
        this.userProfileInfo = userProfileInfo
        this.associatedType = associatedType ?: GwtEvent.Type()
    }
}
