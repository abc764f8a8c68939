/*
 * Wraps a dispatch Result with its runtime class name, which JsonResultAdapter writes next to it
 * so a reader can rebuild that exact class.
 */
package com.pelnenex.gwt.server.support.json

import net.customware.gwt.dispatch.shared.Result

class JsonResult(result: Result) {
    val result: Result
    val resultName: String

    init {
        this.result = result
        this.resultName = result.javaClass.getName()
    }

    companion object {
        const val RESULT_NAME = "resultName"
        const val RESULT = "result"
    }
}
