package app.launch

import android.text.Spannable
import app.results.ActionCallable
import app.results.ActionResult
import app.results.ResultValue
import com.pelnenex.data.shared.client.PelnenexDate
import savedstate.case_
import savedstate.try_

open class NoOpAction(var type:Int = 0): io.reactivex.functions.Action,  ActionCallable  {
    final override fun run() {
    }

    final override fun call(): ActionResult {
        // run and call are final and fixed: run does nothing and call always returns
        // ResultValue(16).
        return ResultValue(16)
    }

    open fun isEmptySpannable(readyAction: Spannable?): Boolean {
        return false
    }

    companion object {
        fun wrapOwner(owner: case_): try_ {
            return try_(owner)
        }

        fun startOfMonth(date: PelnenexDate): PelnenexDate {
            // Keeps the year and month and sets the day to 1.
            return PelnenexDate(date.year, date.month, 1)
        }


    }

    final override fun toString(): String {
        return when (type) {
            // Only type 28 has its own name. The default type 0 falls back to super.
            28 -> { "EmptyAction" }

            else -> super.toString()
        }
    }

}
