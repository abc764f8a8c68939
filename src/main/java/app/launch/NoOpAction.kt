/*
 * Provides a do-nothing RxJava action and Callable whose type field only changes toString. It also
 * has two stateless helpers: one wraps a saved-state owner in a new controller, and one moves a
 * date to the first day of its month.
 */
package app.launch

import android.text.Spannable
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import java.util.concurrent.Callable
import com.pelnenex.data.shared.client.PelnenexDate

open class NoOpAction(var type:Int = 0): io.reactivex.functions.Action,  Callable<Any>  {
    final override fun run() {
    }

    final override fun call(): Any {
        // run and call are final and fixed: run does nothing and call always returns a new list
        // of capacity 16.
        return ArrayList<Any?>(16)
    }

    /**
     * Always returns false whatever the input, unless a subclass overrides it.
     */
    open fun isEmptySpannable(readyAction: Spannable?): Boolean {
        return false
    }

    companion object {
        fun wrapOwner(owner: SavedStateRegistryOwner): SavedStateRegistryController {
            return SavedStateRegistryController.create(owner)
        }

        /**
         * Keeps the year and month and sets the day to 1, so the 17th of a month becomes the 1st
         * of that month.
         */
        fun startOfMonth(date: PelnenexDate): PelnenexDate {
            return PelnenexDate(date.year, date.month, 1)
        }


    }

    /**
     * A type of 28 gives "EmptyAction"; any other value gives the default Object text.
     */
    final override fun toString(): String {
        return when (type) {
            28 -> { "EmptyAction" }

            else -> super.toString()
        }
    }

}
