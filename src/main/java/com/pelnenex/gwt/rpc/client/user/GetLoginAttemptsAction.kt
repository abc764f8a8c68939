/*
 * Request for a page of login attempts, answered with a GetLoginAttemptsResult. The constructor
 * stores startRow and maxRows exactly as passed, null included, so this class does not put the
 * companion's 0 and 100 in place of null.
 */
package com.pelnenex.gwt.rpc.client.user

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

/**
 * Action to retrieve login attempts
 */
@GwtAction
@JsonAction
class GetLoginAttemptsAction : AbstractSecuredAction<GetLoginAttemptsResult> {

  var startRow: Int? = null
    private set
  var maxRows: Int? = null
    private set

  @Suppress("unused")
  private constructor() : super()

  constructor(startRow: Int?, maxRows: Int?): this() {
    this.startRow = startRow
    this.maxRows = maxRows
  }

  companion object {
    const val DEFAULT_START_ROW = 0
    const val DEFAULT_MAX_ROWS = 100
  }
}
