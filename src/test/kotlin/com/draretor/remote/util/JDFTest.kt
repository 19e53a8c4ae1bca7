/*
 * Checks that JDF turns two Gregorian days, each built from a local Calendar, into the expected
 * Iranian date fields and slash-separated date strings.
 */
package com.draretor.remote.util

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test

class JDFTest {
    /**
     * Calendar months count from zero, so m - 1 lets callers pass 3 for March.
     */
    private fun jdf(y: Int, m: Int, d: Int) = JDF(Calendar.getInstance().apply { set(y, m - 1, d) })

    @Test
    fun convertsKnownDates() {
        val newYear = jdf(2024, 3, 20)
        assertEquals(listOf(1403, 1, 1), listOf(newYear.iranianYear, newYear.iranianMonth, newYear.iranianDay))
        assertEquals("1403/1/1", newYear.iranianDate)
        val lastDay = jdf(2025, 3, 20)
        assertEquals("1403/12/30", lastDay.iranianDate)
        assertEquals("2025/03/20", lastDay.gregorianDate)
    }
}
