/*
 * Checks how ApiException.serverError builds its message from an ErrorResult while keeping that
 * result and the SERVER kind.
 */
package com.pelnenex.api.v1.core

import com.pelnenex.gwt.server.support.json.ErrorResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ApiExceptionTest {

    @Test
    fun serverErrorNamesTheFailedActionOnlyWhenBothPartsArePresent() {
        val full = ErrorResult(null, "bad pin", "LoginAction")
        val e = ApiException.serverError(full)
        assertEquals("LoginAction - bad pin", e.message)
        assertEquals(ApiExceptionKind.SERVER, e.kind)
        assertSame(full, e.result)

        // With an action name but no message, the text falls back to the string null.
        val partial = ErrorResult(null, null, "LoginAction")
        assertEquals("null", ApiException.serverError(partial).message)
    }
}
