/*
 * A dispatch Result that GWT can serialize and that carries a shared secret.
 */
package com.pelnenex.gwt.dispatch.shared

import com.google.gwt.user.client.rpc.IsSerializable

import net.customware.gwt.dispatch.shared.Result

interface SecuredResult : Result, IsSerializable {
    var sharedSecret: String?
}
