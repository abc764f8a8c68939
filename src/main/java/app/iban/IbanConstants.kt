/*
 * Index bounds for IBAN fields (start inclusive, end exclusive, as substring uses them) and the
 * mod-97 divisor.
 */
package app.iban

import java.math.BigInteger

object IbanConstants {
    val countryCodeRange: Pair<Int, Int> = Pair(0, 2)
    val checkDigitsRange: Pair<Int, Int> = Pair(2, 4)
    val modulus: BigInteger = BigInteger.valueOf(97)
}
