/*
 * Runs the AmountInput checks under the French locale, set before each test and restored after it.
 * The formatted amounts expect a comma as the decimal separator and a non-breaking space before
 * the euro sign.
 */
package app.currency

import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The amount typed on the transfer keyboards: which keys it takes, and how it shows in euros. */
class AmountInputTest {

    private lateinit var savedLocale: Locale

    @Before
    fun frenchLocale() {
        savedLocale = Locale.getDefault()
        Locale.setDefault(Locale.FRANCE)
    }

    @After
    fun restoreLocale() {
        Locale.setDefault(savedLocale)
    }

    @Test
    fun theAmountTakesOnlyInputThatStaysAValidAmount() {
        val input = AmountInput()
        assertTrue(input.acceptInput("12.5"))
        // A refused input leaves amountText unchanged, which is why it still reads 12.5 after
        // these lines. Refused here: a third decimal, a leading double zero, eight integer digits
        // and a letter.
        assertFalse(input.acceptInput("12.555"))
        assertFalse(input.acceptInput("00"))
        assertTrue(AmountInput().acceptInput("123."))
        assertFalse(input.acceptInput("10000000"))
        assertFalse(input.acceptInput("1a"))
        assertEquals("12.5", input.amountText)

        input.amountText = "0"
        // With amountText at 0, the input 05 is taken and its leading zero dropped, giving 5.
        assertTrue(input.acceptInput("05"))
        assertEquals("5", input.amountText)
    }

    @Test
    fun theAmountShowsInEurosAsTypedOrWithCents() {
        val input = AmountInput()
        input.acceptInput("12.5")
        assertEquals("12,5\u00a0€", input.keyboardAmount())
        assertEquals("12,50\u00a0€", input.formatEurosWithCents())
        assertEquals(12.5, input.parseAmount(), 0.0)

        // Empty input parses as zero.
        input.acceptInput("")
        assertEquals(0.0, input.parseAmount(), 0.0)
    }
}
