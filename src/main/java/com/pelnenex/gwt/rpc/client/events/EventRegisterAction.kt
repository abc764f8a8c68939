/*
 * Request with no fields, sent as a secured action whose reply type is EventRegisterResult.
 */
package com.pelnenex.gwt.rpc.client.events

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class EventRegisterAction : AbstractSecuredAction<EventRegisterResult>()
