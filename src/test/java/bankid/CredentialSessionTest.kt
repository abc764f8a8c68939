/*
 * Builds a CredentialSession over a provider with a single channel "ch" that holds the given
 * credential forms. It checks how entries step through the forms, how input is validated against a
 * form's pattern and how eight-digit dates are formatted and checked.
 */
package bankid

import app.provider.ProviderModel
import com.pelnenex.domain.provider.ChannelDefinition
import com.pelnenex.domain.provider.ChannelDefinitionCredential
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The bank credential forms entered one after the other, with the rules an entry is checked by. */
class CredentialSessionTest {

    private fun session(vararg credentials: ChannelDefinitionCredential) = CredentialSession(
        ProviderModel(channels = arrayListOf(ChannelDefinition(id = "ch", credentials = arrayListOf(*credentials)))),
        "ch"
    )

    @Test
    fun entriesWalkThroughTheFormsAndSkipTheMessageForms() {
        val s = session(
            ChannelDefinitionCredential(id = "login", type = "TEXT"),
            ChannelDefinitionCredential(id = "msg", type = "ERROR_MSG"),
            ChannelDefinitionCredential(id = "pwd", type = "PASSWORD", encrypt = true)
        )
        assertEquals("login", s.currentCredential()?.id)
        // Entering a value on login moves on to pwd, passing over the ERROR_MSG form.
        s.addCredentialEntry("alice")
        assertEquals("pwd", s.currentCredential()?.id)
        // A null entry leaves the current form where it is and records no entry.
        s.addCredentialEntry(null)
        assertEquals("pwd", s.currentCredential()?.id)
        s.addCredentialEntry("secret")
        assertNull(s.currentCredential())
        // Once every form is answered, currentCredential is null and further entries are dropped,
        // so entries holds only the two values.
        s.addCredentialEntry("ignored")
        assertEquals(listOf("alice", "secret"), s.entries.map { it.credentialEntered })
        // findCredentials still lists all three forms, the message form included.
        assertEquals(3, s.findCredentials()?.size)
    }

    @Test
    fun anEntryIsRejectedWhenBlankOrOffTheFormsPattern() {
        val s = session(ChannelDefinitionCredential(id = "code", type = "NUMBER", regexp = "[0-9]{4}"))
        // validateInput returns true when it rejects: "" and "12a4" fail "[0-9]{4}", while "1234"
        // passes.
        assertTrue(s.validateInput("", true))
        assertTrue(s.validateInput("12a4", true))
        assertFalse(s.validateInput("1234", true))
        // Without the pattern check nothing is rejected.
        assertFalse(s.validateInput("", false))
    }

    @Test
    fun aDateIsTypedAsEightDigitsAndMustBeARealDay() {
        val s = session(ChannelDefinitionCredential(id = "birth", type = "DATE"))
        // formatDate turns DDMMYYYY into DD/MM/YYYY, so 01021990 becomes 01/02/1990; seven digits
        // give "".
        assertEquals("01/02/1990", CredentialSession.formatDate("01021990"))
        assertEquals("", CredentialSession.formatDate("1021990"))
        assertFalse(s.validateInput("01021990", true))
        // 31021990 is rejected because 31 February is not a day, and 0102199 is rejected because
        // it is one digit short.
        assertTrue(s.validateInput("31021990", true))
        assertTrue(s.validateInput("0102199", true))
    }
}
