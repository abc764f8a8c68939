/*
 * A dispatch Action that GWT can serialize, carries a shared secret and is typed to a
 * SecuredResult.
 */
package com.pelnenex.gwt.dispatch.shared

import com.google.gwt.user.client.rpc.IsSerializable

import net.customware.gwt.dispatch.shared.Action

interface SecuredAction<T : SecuredResult?> : Action<T>, IsSerializable {
    var sharedSecret: String?
}
