/*
 * Request to change the account email, answered with an UpdateEmailResult, that sends the password
 * along with the new address. Both fields set nullable, voidable and trimWhenAsserting to false on
 * their size checks instead of leaving the annotation's defaults.
 */
package com.pelnenex.gwt.rpc.client.user

import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.dispatch.shared.validation.AssertStringSize
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction

@GwtAction
@JsonAction
class UpdateEmailAction : AbstractSecuredAction<UpdateEmailResult> {

  @AssertStringSize(nullable = false, trimWhenAsserting = false, voidable = false)
  var password: String? = null
    private set
  @AssertStringSize(nullable = false, trimWhenAsserting = false, voidable = false)
  var newEmail: String? = null
    private set

  private constructor() : super()

  constructor(password: String?, newEmail: String?): this() {
    this.password = password
    this.newEmail = newEmail
  }
}
