/*
 * Checks when the dates-range use case returns true, which the class comment ties to the premium
 * dialog. Each case builds a fresh use case and sets the dates info on its trends manager, which
 * comes from the app's component. It also gets a stub user repository and an empty build marker.
 * The tests expect true only for a start before the info's first enabled date when the user lacks
 * the permission.
 */
package com.pelnenex.androlinxo.featurebase.ui._v2.widgets.datesrange.shortcutdialog.usecase

import app.helpers.MainApplication
import app.injection.FeatureComponent
import app.build.Marker
import app.transactions3.DatesRange
import com.pelnenex.androlinxo.featurebase.managers.TrendsManager
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.data.shared.client.permissions.Feature
import com.pelnenex.gwt.rpc.client.auth.AuthorizeDeviceResult
import com.pelnenex.gwt.rpc.client.dto.user.DealInfo
import com.pelnenex.gwt.rpc.client.dto.user.PermissionInfo
import com.pelnenex.gwt.rpc.client.dto.user.UserProfileInfo
import com.pelnenex.gwt.rpc.client.pfm.GetDatesInitialInfoResult
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import user.UserRepository

/** A date range before the first enabled date is premium: it asks for the premium dialog. */
@RunWith(RobolectricTestRunner::class)
class IsUserIsAutorizedToUseDatesRangeUseCaseTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Starts the stub server once, before any test builds its use case.
            StubServer.start()
        }
    }

    private val firstEnabled = PelnenexDate(2024, 3, 1)

    private fun useCase(permitted: Boolean, initialInfo: GetDatesInitialInfoResult?) =
        IsUserIsAutorizedToUseDatesRangeUseCase().apply {
            trendsManager = (MainApplication.appComponent() as FeatureComponent).trendsManagerProvider.get() as TrendsManager
            // The info is set on the manager this use case holds, so each call of useCase replaces
            // what an earlier call set.
            trendsManager.initialInfo = initialInfo
            // The user's permission decides the answer for a premium range.
            userRepositoryInterface = User(permitted)
            buildConfigInterface = object : Marker {}
        }

    /**
     * The second date is the first enabled date the ranges are compared with; the remaining fields
     * stay null.
     */
    private val info = GetDatesInitialInfoResult(PelnenexDate(2020, 1, 1), firstEnabled, null, null, null, null)
    /**
     * Starts 1 January 2024, two months before the first enabled date, and ends after it.
     */
    private val beforeFirstEnabled = DatesRange(PelnenexDate(2024, 1, 1), PelnenexDate(2024, 4, 30), null)

    @Test
    fun aRangeBeforeTheFirstEnabledDateAsksForPremiumWithoutThePermission() {
        assertTrue(useCase(false, info).perform(beforeFirstEnabled))
        // With the permission, the same range gives false.
        assertFalse(useCase(true, info).perform(beforeFirstEnabled))
    }

    @Test
    fun aRangeFromTheFirstEnabledDateOrWithoutDatesInfoIsFree() {
        // A start equal to the first enabled date is not before it, so no premium is asked for.
        assertFalse(useCase(false, info).perform(DatesRange(firstEnabled, PelnenexDate(2024, 4, 30), null)))
        // A null start gives false, as does null dates info on the next line.
        assertFalse(useCase(false, info).perform(DatesRange(null, PelnenexDate(2024, 4, 30), null)))
        assertFalse(useCase(false, null).perform(beforeFirstEnabled))
    }

    /** The signed-in user, with or without the upcoming-transactions (history) permission. */
    private class User(private val permitted: Boolean) : UserRepository {
        /**
         * Only UpcomingTransactions can be granted; any other feature is refused, even when
         * permitted is true.
         */
        override fun hasPermission(feature: Feature) = permitted && feature == Feature.UpcomingTransactions
        /**
         * The remaining members return null or zero, or do nothing.
         */
        override fun getPermission(feature: Feature): PermissionInfo? = null
        override fun getSponsorCode(): String? = null
        override fun getEmail(): String? = null
        override fun getLowBalanceThreshold() = 0.0
        override fun setPreference(key: String, value: String) {}
        override fun fetchUserProfile() {}
        override fun clear() {}
        override fun getUserProfile(): UserProfileInfo? = null
        override fun updateProfile(profile: UserProfileInfo) {}
        override fun getDeal(): DealInfo? = null
        override fun onDeviceAuthorized(authorizeDeviceResult: AuthorizeDeviceResult) {}
        override fun updateDeal(dealInfo: DealInfo?) {}
        override fun updatePermissions(permissions: java.util.HashSet<PermissionInfo>?) {}
    }
}
