/*
 * Describes a secured request for totals and counts over a date range, optionally narrowed to one
 * account by id or reference and to selected view ids. The range can be held in two ways: the
 * PelnenexDate fields, or the deprecated day, month and year ints. The Date constructor fills only
 * the ints, while the PelnenexDate constructors fill only the PelnenexDate fields. hasEndDate
 * reads only the ints, and toString prints both sets.
 */
package com.pelnenex.gwt.rpc.client.pfm.trends

import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.gwt.dispatch.shared.AbstractSecuredAction
import com.pelnenex.gwt.dispatch.shared.validation.AssertStringSize
import com.pelnenex.gwt.rpc.client.GwtAction
import com.pelnenex.gwt.rpc.client.JsonAction
import java.util.Date

@JsonAction
@GwtAction
class GetTotalsAndCountsAction : AbstractSecuredAction<GetTotalsAndCountsResult> {

  /**
   * Chooses one of Month, Category or Label; it is null until a constructor or caller sets it.
   */
  var per: GetTotalsAndCountsPer? = null

  var startPelnenexDate: PelnenexDate? = null

  var endPelnenexDate: PelnenexDate? = null

  /**
   * The PelnenexDate constructors set at most one of accountId and accountReference and leave the
   * other null.
   */
  var accountId: Long? = null

  @AssertStringSize
  var accountReference: String? = null

  var selectedViewIds: ArrayList<String>? = null

  @Deprecated("")
  private var startDay: Int = 0

  @Deprecated("")
  private var startMonth: Int = 0

  @Deprecated("")
  private var startYear: Int = 0

  @Deprecated("")
  private var endDay: Int = 0

  @Deprecated("")
  private var endMonth: Int = 0

  @Deprecated("")
  private var endYear: Int = 0

  /**
   * Leaves every field null and every int date field at 0, so the caller sets the values
   * afterwards.
   */
  constructor()

  /**
   * A missing end date is stored as -1 for day, month and year.
   */
  @Deprecated("")
  constructor(per: GetTotalsAndCountsPer?, start: Date, end: Date?) {
    this.per = per
    // java.util.Date counts months from 0 and years from 1900, so 15 March 2020 gives date 15,
    // month 2 and year 120, which are stored as 15, 3 and 2020.
    setStartDate(start.date, start.month + 1, start.year + 1900)
    if (end != null) {
      setEndDate(end.date, end.month + 1, end.year + 1900)
    } else {
      // The -1 triple is the marker that makes hasEndDate return false.
      setEndDate(-1, -1, -1)
    }
  }

  /**
   * Shared target of the deprecated PelnenexDate constructors. It sets only the PelnenexDate fields and
   * leaves the day, month and year fields at 0.
   */
  @Deprecated("")
  private constructor(
    per: GetTotalsAndCountsPer?,
    start: PelnenexDate?,
    end: PelnenexDate?,
    accountId: Long?,
    accountReference: String?
  ) {
    this.per = per
    startPelnenexDate = start
    endPelnenexDate = end
    this.accountId = accountId
    this.accountReference = accountReference
  }

  @Deprecated("")
  constructor(per: GetTotalsAndCountsPer, start: PelnenexDate, end: PelnenexDate) : this(per,
      start, end, null, null)

  @Deprecated("")
  constructor(
    bankAccountId: Long?,
    per: GetTotalsAndCountsPer,
    start: PelnenexDate,
    end: PelnenexDate
  ) : this(per, start, end, bankAccountId, null) {
    // This check runs only after the delegated constructor has stored the value, so a null id
    // reaches the field before the NullPointerException is thrown; the reference constructor below
    // does the same.
    bankAccountId ?: throw NullPointerException("bankAccountId must not be null")
  }

  @Deprecated("")
  constructor(
    accountReference: String?,
    per: GetTotalsAndCountsPer,
    start: PelnenexDate,
    end: PelnenexDate
  ) : this(per, start, end, null, accountReference) {
    accountReference ?: throw NullPointerException("accountReference must not be null")
  }

  @Deprecated("")
  fun getStartDay(): Int = startDay

  @Deprecated("")
  fun getStartMonth(): Int = startMonth

  @Deprecated("")
  fun getStartYear(): Int = startYear

  @Deprecated("")
  fun getEndDay(): Int = endDay

  @Deprecated("")
  fun getEndMonth(): Int = endMonth

  @Deprecated("")
  fun getEndYear(): Int = endYear

  @Deprecated("")
  fun hasEndDate(): Boolean {
    // Compares only the int fields, so endPelnenexDate has no effect here.
    return endDay != -1 && endMonth != -1 && endYear != -1
  }

  @Deprecated("")
  fun setEndDate(date: Int, month: Int, year: Int) {
    endDay = date
    endMonth = month
    endYear = year
  }

  @Deprecated("")
  fun setStartDate(date: Int, month: Int, year: Int) {
    this.startDay = date
    this.startMonth = month
    this.startYear = year
  }

  /**
   * This lists both the deprecated day, month and year fields and the PelnenexDate fields, since
   * either set may be filled.
   */
  override fun toString(): String = "GetTotalsAndCountsAction" +
      "{" +
      "per=$per" +
      ", startDay=$startDay" +
      ", startMonth=$startMonth" +
      ", startYear=$startYear" +
      ", endDay=$endDay" +
      ", endMonth=$endMonth" +
      ", endYear=$endYear" +
      ", startPelnenexDate=$startPelnenexDate" +
      ", endPelnenexDate=$endPelnenexDate" +
      ", accountId=$accountId" +
      ", accountReference=$accountReference" +
      ", selectedViewIds=$selectedViewIds" +
      "}"

}
