/*
 * Pairs a progress step type with its string values. toString shows only how many values there
 * are, not their text.
 */
package com.pelnenex.gwt.rpc.client.dto.account

import com.pelnenex.gwt.rpc.client.dto.EntityInfo

class OperationUpdateInfo(
    val type: OperationUpdateInfoType?,
    val values: Array<String?>
) : EntityInfo() {
    override fun toString(): String {
        return "OperationUpdateInfo { type=" + type + ", values=" + values.size + " }"
    }
}
