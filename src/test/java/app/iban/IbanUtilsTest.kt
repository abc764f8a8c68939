package app.iban

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The IBAN rules the beneficiary form rests on: the country code is the first two letters, and only a known
 * country has a length to check against.
 */
class IbanUtilsTest {

    @Test
    fun countryCodeIsTheFirstTwoLettersOnly() {
        assertEquals("FR", IbanUtils.getCountryCode("FR7630006000011234567890189"))
        assertEquals("fr", IbanUtils.getCountryCode("fr76"))
        assertNull(IbanUtils.getCountryCode("F"))
        assertNull(IbanUtils.getCountryCode("12345"))
        assertNull(IbanUtils.getCountryCode("F1234"))
    }

    @Test
    fun lengthIsKnownForAListedCountryWhateverItsCase() {
        assertEquals(27, IbanUtils.getCountryLength("FR"))
        assertEquals(27, IbanUtils.getCountryLength("fr"))
        assertNull(IbanUtils.getCountryLength("DE"))
        assertNull(IbanUtils.getCountryLength(null))
    }
}
