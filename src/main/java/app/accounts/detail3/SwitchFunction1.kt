/*
 * Implements a one-argument function whose behaviour is fixed by an integer chosen at
 * construction. One case tests list items by type, several log a Throwable argument with a fixed
 * message, several cast the argument and return it unchanged, and some ignore the argument. Every
 * case that reads the argument throws on null because of the `!!`.
 */
package app.accounts.detail3

import app.banking.cards.ActionCardItem
import app.model.AccountForecastItem
import app.model.ErrorItem
import app.model.PendingItem
import app.model.PointValue
import app.model.SavingFamilyItem
import com.pelnenex.gwt.rpc.client.dto.tx.TransactionInfo
import com.pelnenex.gwt.rpc.client.pfm.events.SyncEvent
import logging.AppLogger

class SwitchFunction1 (private val switch: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?):Any? {
        return when (switch) {
            // Returns true only when the item is none of the six listed types, so it can serve as
            // a predicate that drops those items; `or` evaluates every check rather than stopping
            // at the first match.
            0 -> p1!!.let {
                !((it is AccountForecastItem) or (it is ActionCardItem) or (it is SavingFamilyItem) or (it is PendingItem) or (it is PointValue) or (it is ErrorItem))
            }

            1 -> Unit

            2 -> p1!!.let {
                AppLogger.tree.errorWithThrowable(
                    it as Throwable,
                    "error on init()"
                )
            }

            3 -> Unit

            4 -> Unit

            // Calls tag("SyncState") on the logger before logging, which the other logging cases
            // do not do.
            5 -> p1!!.let {
                AppLogger.tree.tag("SyncState")
                AppLogger.tree.errorWithThrowable(
                    it as Throwable,
                    "error"
                )
            }

            12 -> p1!!.let {
                AppLogger.tree.errorWithThrowable(
                    it as Throwable,
                    "observe Error"
                )
            }

            // Cases 20, 26, 27 and 28 return the argument itself after a cast, so an argument of
            // the wrong type throws ClassCastException; any switch value with no case returns
            // true.
            20 -> p1!!.let {
                it as ArrayList<*>
                it
            }
            21->p1!!.let{
                AppLogger.tree.errorWithThrowable(it as Throwable,"errorFetch")
            }
            23->p1!!.let{
                AppLogger.tree.errorWithThrowable(it as Throwable,"init")
            }
            24->p1!!.let{
                AppLogger.tree.errorWithThrowable(it as Throwable,"error")
            }
            25 -> p1!!.let{
                AppLogger.tree.errorWithThrowable(it as Throwable,"register")
            }
            26 -> p1!!.let{
                it as SyncEvent
                it
            }
            27 -> p1!!.let{
                it as String
                it
            }
            28 -> p1!!.let{
                 it as TransactionInfo
                it
            }




            else -> true
        }
    }
}
