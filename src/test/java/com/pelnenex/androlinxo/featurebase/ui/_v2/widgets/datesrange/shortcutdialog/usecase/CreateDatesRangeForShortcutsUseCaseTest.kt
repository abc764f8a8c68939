/*
 * Checks that the shortcut use case widens a range to whole months: the start moves to day one of
 * its month and the end to its month's last day, while the display name passes through and a null
 * bound stays null.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase

import app.transactions3.DatesRange
import com.pelnenex.data.shared.client.PelnenexDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The shortcut ranges of the date-range dialog cover whole months. */
class CreateDatesRangeForShortcutsUseCaseTest {
    private val useCase = CreateDatesRangeForShortcutsUseCase()

    @Test
    fun startSnapsToDayOneAndEndToTheMonthsLastDay() {
        // 17 January to 3 February 2024 becomes 1 January to 29 February, since 2024 is a leap
        // year.
        val range = useCase.perform(DatesRange(PelnenexDate(2024, 1, 17), PelnenexDate(2024, 2, 3), "Q1"))
        assertEquals(PelnenexDate(2024, 1, 1), range.startDate)
        assertEquals(PelnenexDate(2024, 2, 29), range.endDate)
        assertEquals("Q1", range.displayName)
        // 2023 is no leap year, so February ends on the 28th.
        assertEquals(PelnenexDate(2023, 2, 28), useCase.perform(DatesRange(null, PelnenexDate(2023, 2, 1), null)).endDate)
        // December ends on the 31st without rolling into the next year.
        assertEquals(PelnenexDate(2023, 12, 31), useCase.perform(DatesRange(null, PelnenexDate(2023, 12, 5), null)).endDate)
    }

    @Test
    fun anOpenBoundStaysOpen() {
        val range = useCase.perform(DatesRange(null, null, null))
        assertNull(range.startDate)
        assertNull(range.endDate)
    }
}
