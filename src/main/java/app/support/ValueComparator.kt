/*
 * Orders objects in the way selected by mode, with key supplying that mode's rule: a Transformer2
 * applied to both sides, a list fixing an order, a name comparator, or search parameters. Any mode
 * outside 1 to 4 compares dates.
 */
package app.support

import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import functional.Transformer2
import app.account.model.BankConnection
import app.transactions3.TransactionSearchParams
import java.util.Comparator

class ValueComparator(private val key: Any, private val mode: Int /* 1 = IntArray, 2 = Transformer, 3 = CatInfo, 4 = BankConnection, 5 = TransactionInfo-like */) : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (mode) {
            1 -> {
                return (o1 as IntArray)[0] - (o2 as IntArray)[0]
            }
            2 -> {
                val key = key as Transformer2
                @Suppress("UNCHECKED_CAST")
                (key.apply(o1) as Comparable<Any>).compareTo(key.apply(o2) as Any)
            }
            // The position of each CatInfo key in the list decides the order: with list [a, b], a
            // (0) comes before b (1), and a key not in the list gives -1 and sorts before every
            // listed one.
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val key = key as List<Any?>
                compareValues(
                    key.indexOf((o1 as CatInfo).key),
                    key.indexOf((o2 as CatInfo).key)
                )
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                (key as Comparator<Any?>).compare((o1 as BankConnection).name, (o2 as BankConnection).name)
            }
            else -> {
                // budgetDate is used only when useBudgetDate is true, and null or false falls back
                // to date; compareValues puts a null date before any non-null one.
                val key = key as TransactionSearchParams
                val transactionInfo1 = o1 as TransactionInfo
                val date =
                    if (key.useBudgetDate == true) transactionInfo1.budgetDate else transactionInfo1.date

                val transactionInfo2 = o2 as TransactionInfo

                val anotherDate =
                    if (key.useBudgetDate == true) transactionInfo2.budgetDate else transactionInfo2.date

                compareValues(date, anotherDate)
            }
        }
    }
}
