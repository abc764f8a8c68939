/*
 * Feeds hand-written result JSON through the v1 converter factory and checks the objects it
 * builds. Each test hands a result body to read, which wraps it in the envelope the converter
 * expects and asks the factory for the body converter of the wanted result class. The assertions
 * then check how events, upcoming transactions, category infos and dates came out. The factory is
 * built once per test instance, and the logger it shares with the dispatcher drops every message.
 */
package com.pelnenex.api.v1.converter

import com.pelnenex.api.v1.core.ApiConfigBuilder
import com.pelnenex.api.v1.core.ApiDispatcher
import com.pelnenex.api.v1.core.ApiLogger
import com.pelnenex.gwt.rpc.client.classification.GetCategoriesResult
import com.pelnenex.gwt.rpc.client.dto.account.OperationUpdateInfoType
import com.pelnenex.gwt.rpc.client.events.GetNextEventsResult
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.GetAlertsResult
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.upcoming.GetUpcomingTransactionsResult
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.util.Date

/**
 * The results that the v1 converter reads with the app's own adapters: the polled events by type,
 * upcoming transactions whose moved occurrences point back at them, and the flat category list
 * rebuilt as the tree of themes, categories and sub-categories.
 */
class ApiResultParsingTest {

    private val logger = object : ApiLogger {
        override fun log(tag: String, message: String) {}
    }
    private val factory = ApiConverterFactory.create(
        ApiConfigBuilder().apiKey("YOUR_API_KEY").apiSecret("TixHYuwLBSeWN34H8,UMxjxLNQb0a5Ljd3GUuzTKm5pbPuCgOlEQmCXTEPCo")
            .apiUrl("https://app.service.example/").apiVersion("1.15.0").appVersion("1.0").versionCode("1").logger(logger).build(),
        logger, null, ApiDispatcher(logger))

    /**
     * The result name in the envelope is taken from the class asked for, so the two always match.
     * The cast to T is unchecked because the converter is looked up by a runtime Class.
     */
    private fun <T> read(type: Class<T>, result: String): T {
        // The body is a )]}' line followed by an object holding resultName and result, the framing
        // the converter reads before the result itself.
        val answer = ")]}'\n{\"resultName\":\"${type.name}\",\"result\":$result}"
        @Suppress("UNCHECKED_CAST")
        return factory.responseBodyConverter(type, emptyArray(), null)!!.convert(answer.toResponseBody()) as T
    }

    @Test
    fun eventsAreReadByTheirTypeAndUnknownTypesAreDropped() {
        val result = read(GetNextEventsResult::class.java, """{"events":[
            {"type":"synchronizationUpdateEvent","eventNumber":7,"accountGroupId":"12","updateType":"Update",
             "operationUpdate":{"type":"ChallengeRequested","values":["sms"]}},
            {"type":"somethingNewEvent","eventNumber":8},
            {"type":"accountListUpdateEvent","eventNumber":9}]}""")

        // Three events go in and two come out: the one typed somethingNewEvent (number 8) has no
        // known class and is left out, while the others keep their order.
        val events = result.events!!
        assertEquals(listOf(SynchronizationUpdateEvent::class.java, AccountListUpdateEvent::class.java), events.map { it.javaClass })
        val sync = events[0] as SynchronizationUpdateEvent
        assertEquals(7L, sync.eventNumber)
        assertEquals("12", sync.accountGroupId)
        assertEquals(OperationUpdateInfoType.ChallengeRequested, sync.operationUpdate?.type)
    }

    @Test
    fun movedOccurrencesPointBackAtTheirUpcomingTransaction() {
        val result = read(GetUpcomingTransactionsResult::class.java, """{"transactions":{"42":[
            {"id":"ut1","label":"Rent","amount":-700.0,
             "modifiedOccurrences":[{"id":"o1","originalDate":{"year":2026,"month":12,"day":5},
                                     "modifiedDate":{"year":2026,"month":12,"day":7}}]}]}}""")

        // The map is keyed by the string "42". assertSame asks for the very same instance, not an
        // equal copy, and expectedDate is the modifiedDate (day 7), not the originalDate (day 5).
        val upcoming = result.transactions!!["42"]!![0]!!
        val moved = upcoming.modifiedOccurrences[0]
        assertSame(upcoming, moved.upcomingTransaction)
        assertEquals(7, moved.expectedDate!!.day)
    }

    @Test
    fun categoriesComeBackAsThemesWithTheirCategoriesAndSubCategories() {
        val result = read(GetCategoriesResult::class.java, """{"nextColor":"43A047","catInfos":[
            {"id":"3","key":"groceries","type":"SubCategory","parentId":"2","themeId":"1"},
            {"id":"1","key":"expenseTheme","type":"Theme"},
            {"id":"2","key":"food","type":"Category","parentId":"1","themeId":"1"},
            {"id":"4","key":"orphan","type":"Category","parentId":"99","themeId":"99"}]}""")

        // The infos arrive out of order, with the sub-category first, yet the tree is rebuilt:
        // groceries (parent 2) sits under food (parent 1), which sits under expenseTheme. Category
        // 4 names parent 99, which is absent, so it is not in the tree and a single theme remains.
        val theme = result.catInfos!!.single()
        assertEquals("expenseTheme", theme.key)
        val food = theme.subCategories!!.single()
        assertEquals("food", food.key)
        assertEquals(listOf("groceries"), food.subCategories!!.map { it.key })
        assertEquals("43A047", result.nextColor)
    }

    @Test
    fun datesAreReadFromEpochSecondsOrIsoText() {
        val result = read(GetAlertsResult::class.java, """{"alerts":[{"postedDate":"1500000000"},{"postedDate":"2017-07-14T02:40:00Z"}]}""")

        // 1500000000 seconds after the epoch is 2017-07-14T02:40:00Z, so the numeric form and the
        // ISO form give the same Date of 1500000000000 ms.
        assertEquals(listOf(Date(1500000000000L), Date(1500000000000L)), result.alerts!!.map { it.postedDate })
    }
}
