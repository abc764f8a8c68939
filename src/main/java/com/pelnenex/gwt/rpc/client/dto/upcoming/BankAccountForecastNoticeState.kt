/*
 * Ranks forecast notice states by integer order, from Undefined at -1 through Sun at 0 up to
 * UnSynchronized at 4.
 */
package com.pelnenex.gwt.rpc.client.dto.upcoming

import kotlin.jvm.JvmField

enum class BankAccountForecastNoticeState(private val orderParam:Int) {
    Undefined(-1), Sun(0), Clouds(1), Storm(2), Tornado(3), UnSynchronized(4);
    @JvmField
    var order:Int = orderParam
}
