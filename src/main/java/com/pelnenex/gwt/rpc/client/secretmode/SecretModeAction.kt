/*
 * Declares a secured request that carries one enable flag and is answered with SecretModeResult.
 */
package com.pelnenex.gwt.rpc.client.secretmode

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction

@GwtAction
class SecretModeAction : AbstractSecuredAction<SecretModeResult> {

  /**
   * Leaves enable at its default of false.
   */
  constructor() {}

  constructor(enable: Boolean) {
    this.enable = enable
  }

  var enable: Boolean = false
    private set;
}
