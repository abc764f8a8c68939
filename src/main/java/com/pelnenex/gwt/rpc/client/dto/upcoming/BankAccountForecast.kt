/*
 * Carries one bank account's balance forecast: a current balance, a list of projected balances,
 * and notice and minimum points that each have a date, a day span, a balance and an index, plus a
 * minimum state, an alert flag, an account id and state text. equals and hashCode cover the same
 * twelve fields and skip alertBalance and balanceState, so forecasts that differ only in those two
 * are equal and hash alike. The companion adds a constant of 30 and a comparator that ranks
 * forecasts by minimum state.
 */
package com.pelnenex.gwt.rpc.client.dto.upcoming

import com.pelnenex.data.shared.client.PelnenexDate
import java.io.Serializable
import java.util.Comparator

class BankAccountForecast : Serializable {
    var balance = 0.0
    var balances: ArrayList<Double>? = null
    var noticeDate: PelnenexDate? = null
    var noticeDaySpan: Int? = null
    var noticeBalance: Double? = null
    var noticeBalanceIndex: Int? = null
    var minimumDate: PelnenexDate? = null
    var minimumDaySpan: Int? = null
    var minimumBalance: Double? = null
    var minimumBalanceIndex: Int? = null
    /**
     * Starts as Undefined, which ranks at -1 in displayComparator; a state set to null ranks at 0,
     * level with Sun.
     */
    var minimumState: BankAccountForecastNoticeState? = BankAccountForecastNoticeState.Undefined

    var alertBalance: Boolean? = null
    var bankAccountId: String? = null

    var balanceState: String? = null

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as BankAccountForecast
        // Double.compare makes two NaN balances equal and makes 0.0 differ from -0.0, which
        // matches the bit-based hash below.
        if (java.lang.Double.compare(that.balance, balance) != 0) return false
        if (bankAccountId != that.bankAccountId) return false
        // Each null-aware check fails when only one side is null, or when both are set and differ;
        // two nulls pass.
        if (if (balances != null) balances != that.balances else that.balances != null) return false
        if (if (minimumBalance != null) minimumBalance != that.minimumBalance else that.minimumBalance != null) return false
        if (if (minimumBalanceIndex != null) minimumBalanceIndex != that.minimumBalanceIndex else that.minimumBalanceIndex != null) return false
        if (if (minimumDate != null) minimumDate != that.minimumDate else that.minimumDate != null) return false
        if (if (minimumDaySpan != null) minimumDaySpan != that.minimumDaySpan else that.minimumDaySpan != null) return false
        if (minimumState != that.minimumState) return false
        if (if (noticeBalance != null) noticeBalance != that.noticeBalance else that.noticeBalance != null) return false
        if (if (noticeBalanceIndex != null) noticeBalanceIndex != that.noticeBalanceIndex else that.noticeBalanceIndex != null) return false
        // A noticeDate mismatch returns false; otherwise the result is whether noticeDaySpan
        // matches, and two nulls count as a match.
        return if (if (noticeDate != null) noticeDate != that.noticeDate else that.noticeDate != null) false else if (noticeDaySpan != null) noticeDaySpan == that.noticeDaySpan else that.noticeDaySpan == null
    }

    override fun hashCode(): Int {
        var result: Int
        var temp: Long
        temp = java.lang.Double.doubleToLongBits(balance)
        // Folds the balance's 64 bits into an Int by xor-ing the high half onto the low half; each
        // later field is mixed in by multiplying by 31, and a null field adds 0.
        result = (temp xor (temp ushr 32)).toInt()
        result = 31 * result + if (balances != null) balances.hashCode() else 0
        result = 31 * result + if (noticeDate != null) noticeDate.hashCode() else 0
        result = 31 * result + if (noticeDaySpan != null) noticeDaySpan.hashCode() else 0
        result = 31 * result + if (noticeBalance != null) noticeBalance.hashCode() else 0
        result = 31 * result + if (noticeBalanceIndex != null) noticeBalanceIndex.hashCode() else 0
        result = 31 * result + if (minimumDate != null) minimumDate.hashCode() else 0
        result = 31 * result + if (minimumDaySpan != null) minimumDaySpan.hashCode() else 0
        result = 31 * result + if (minimumBalance != null) minimumBalance.hashCode() else 0
        result = 31 * result + if (minimumBalanceIndex != null) minimumBalanceIndex.hashCode() else 0
        result = 31 * result + if (minimumState != null) minimumState.hashCode() else 0
        result = 31 * result + if (bankAccountId != null) bankAccountId.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "BankAccountForecast{" +
                "balance=" + balance +
                ", balances=" + balances +
                ", noticeDate=" + noticeDate +
                ", noticeDaySpan=" + noticeDaySpan +
                ", noticeBalance=" + noticeBalance +
                ", noticeBalanceIndex=" + noticeBalanceIndex +
                ", minimumDate=" + minimumDate +
                ", minimumDaySpan=" + minimumDaySpan +
                ", minimumBalance=" + minimumBalance +
                ", minimumBalanceIndex=" + minimumBalanceIndex +
                ", minimumState=" + minimumState +
                ", bankAccountId=" + bankAccountId +
                ", balanceState=" + balanceState +
                '}'
    }

    /**
     * displayComparator builds a new Comparator on each access and subtracts order values: Sun (0)
     * against Storm (2) gives -2, so lower orders sort first.
     */
    companion object {
        const val maxForecastSpan = 30

        // Comparison of forecast state
        val displayComparator: Comparator<BankAccountForecast>
            get() = Comparator { first, next ->
                (first.minimumState?.order ?: 0) - (next.minimumState?.order ?: 0)
            }
    }
}
