/*
 * Puts several unrelated orderings behind one Comparator, chosen by kind at construction. compare
 * casts both arguments to the type its kind expects. It then either compares them directly (byte
 * arrays, doubles) or hands them to a static helper. Null or wrong-typed arguments make the casts
 * throw. Any kind outside 0 to 9, negatives included, takes the Rule.Phoneme branch.
 */
package app.model3

import bo.app.e6_2
import bo.app.x2_2
import com.braze.models.cards.Card
import com.braze.ui.BrazeFeedFragment
import com.braze.ui.contentcards.handlers.DefaultContentCardsUpdateHandler
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecast
import kotlin.uuid.Uuid
import org.apache.commons.codec.language.bm.Rule

class MultiComparator(val kind: Int) : Comparator<Any> {
    override fun compare(p0: Any?, p1: Any?): Int {
        when (kind) {
            // Byte array comparator: shorter arrays first, then byte by byte
            0 -> {
                val a = p0 as ByteArray
                val b = p1 as ByteArray
                // Example: [1,2] against [1,2,3] gives -1 from the sizes alone, while [1,5]
                // against [1,3] gives 2 from the first differing byte.
                return if (a.size == b.size) {
                    for (i in a.indices) {
                        if (a[i] != b[i]) {
                            // Bytes are signed, so -1 sorts before 1; the difference is an Int and
                            // cannot overflow.
                            return a[i] - b[i]
                        }
                    }
                    0
                } else a.size - b.size
            }
            // Braze model comparator
            1 -> {
                val providerA = p0 as x2_2
                val providerB = p1 as x2_2
                return e6_2.Code(providerA, providerB)
            }
            // Card comparator
            2 -> {
                val cardA = p0 as Card
                val cardB = p1 as Card
                return BrazeFeedFragment.L(cardA, cardB)
            }
            // Card comparators
            3 -> {
                val cardA = p0 as Card
                val cardB = p1 as Card
                return DefaultContentCardsUpdateHandler.Code(cardA, cardB)
            }
            //  double comparator
            4 -> {
                val doubleA = p0 as Double
                val doubleB = p1 as Double
                // Double.compareTo gives a total order: NaN sorts above every other value, and
                // -0.0 sorts below 0.0.
                return doubleA.compareTo(doubleB)
            }
            //  file comparator
            5 -> {
                val file = p0 as java.io.File
                val file2 = p1 as java.io.File
                return CrashlyticsReportPersistence.I(file, file2)
            }
            //  file comparator
            6 -> {
                val file = p0 as java.io.File
                val file2 = p1 as java.io.File
                return CrashlyticsReportPersistence.Code(file, file2)
            }
            // string comparator
            7 -> {
                val a = p0 as String
                val b = p1 as String
                return a.I(b)
            }
            // Forecast comparator
            8 -> {
                val forecastA = p0 as BankAccountForecast
                val forecastB = p1 as BankAccountForecast
                return BankAccountForecast.compareForecasts(forecastA, forecastB)
            }
            // Uuid comparator
            9 -> {
                val byteA = p0 as Uuid
                val bytesB = p1 as Uuid
                return Uuid.Code(byteA, bytesB)
            }
            // Phoneme comparator
            else -> {
                val phonemeA = p0 as Rule.Phoneme
                val phonemeB = p1 as Rule.Phoneme
                return Rule.Phoneme.Code(phonemeA, phonemeB)
            }
        }
    }
}
