/*
 * Uses one ApiCallback class for several unrelated requests, with the integer kind choosing the
 * behaviour: 0 is a monthly totals chart, 1 a contact presenter, 2 an email view model, 3 a terms
 * controller, 4 a terms view model, and any other value an activation email sender. Both onSuccess
 * and onException branch on kind and cast target to the matching type. Kinds 3 and 4 share
 * handleAcceptResult, which branches on kind again. The target and kind must be paired correctly,
 * because a mismatch fails the cast at the first callback.
 */
package app.trends

import results.CodedMessage
import analytics2.UserProfileUpdatedEvent
import app.collections3.TermsController
import app.contact.ContactPresenter
import app.email.EmailViewModel
import app.items.EmailAlreadyExists
import app.items.EmailChanged
import app.items.EmailRejected
import app.items.PerformModifyEmailModel
import app.items.UnknownError
import app.items.WrongPassword
import app.terms.TermsChoice
import app.terms.TermsViewModel
import auth.activation.ActivationEmailSender
import budgetmodel.LoadState
import com.pelnenex.androlinxo.featurebase.ui.terms.TermsActivity
import com.pelnenex.api.v1.core.ApiCallback
import com.pelnenex.api.v1.core.ApiException
import com.pelnenex.data.shared.client.PelnenexDate
import com.pelnenex.gwt.rpc.client.auth.AcceptTermsAndConditionsResult
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsResult
import com.pelnenex.gwt.rpc.client.pfm.trends.GetTotalsAndCountsResult.MonthlyAmount
import com.pelnenex.gwt.rpc.client.user.GetUserProfileResult
import com.pelnenex.gwt.rpc.client.user.UpdateEmailResult
import com.pelnenex.gwt.rpc.client.user.UpdateEmailStatus
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Comparator

class TaskCallback : ApiCallback<Any?> {
    /**
     * Cast on every callback to the type that kind selects, so it must match that kind.
     */
    val target: Any?
    val kind: Int
    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }
    override fun onException(apiException: ApiException?) {
        when (kind) {
            // For the chart, the failure is logged as a warning under its own tag, and the chart
            // is set to the error state.
            0 -> {
                val logger = AppLogger.logger
                logger.setTag("GetTotalsAndCounts")
                logger.warn("Failed to retrieve category graph data")
                (target as MonthlyTotalsChart).let {
                    Error(apiException?.message)
                    it.setState(LoadState.Error)
                }
            }
            // The second view is told that loading finished (false), so the presenter leaves its
            // loading state on failure.
            1 -> (target as ContactPresenter).let {
                AppLogger.logger.errorWithThrowable(apiException, "ContactPresenter/send:");
                ContactPresenter.getViewSecond(it).onLoad(false)
            }
            // Every failure is shown as an unknown error, with empty strings for the other two
            // fields.
            2 -> (target as EmailViewModel).uiState.value =
                PerformModifyEmailModel(UnknownError(), "", "")
            // The exception goes to the base handler first. If that handler throws an
            // ApiException, the info log is skipped as well.
            3 -> try {
                super.onException(apiException)
                AppLogger.logger.infoWithThrowable(apiException)
            } catch (e: ApiException) {
                // an ApiException from the base handler is ignored
            }
            4 -> {
                try {
                    super.onException(apiException)
                    AppLogger.logger.infoWithThrowable(apiException)
                } catch (e: ApiException) {
                    // an ApiException from the base handler is ignored
                }
                (target as TermsViewModel).viewState.value = TermsChoice.DeclineTerms
            }
            else -> (target as ActivationEmailSender).let {
                // Posts a coded message with code 1 and the exception's message, or an empty
                // string when there is none.
                EventBus.getDefault()
                    .post(CodedMessage(1, apiException?.message ?: ""))
                Unit
            }
        }
    }

    /**
     * Kind 3 finishes the terms activity with result code 200. Every other kind treats target as a
     * terms view model and records acceptance.
     */
    fun handleAcceptResult(result: AcceptTermsAndConditionsResult?) {
        when (kind) {
            3 -> {
                AppLogger.logger.info("onSuccess " + result)
                val activity = (target as TermsController).activity
                // When the controller has no activity, the result is only logged.
                if (activity != null) {
                    val termsActivity = activity as TermsActivity
                    termsActivity.setResult(200)
                    termsActivity.finish()
                }
            }
            else -> {
                AppLogger.logger.info("onSuccess " + result)
                (target as TermsViewModel).viewState.value = TermsChoice.Accept
            }
        }
    }

    override fun onSuccess(response: Any?) {
        when (kind) {
            0 -> {
                (target as MonthlyTotalsChart).let {
                    // The response is cast to a non-null type, so a null response fails here
                    // before any totals are computed.
                    it.totalsAndCounts = response as GetTotalsAndCountsResult
                    val amounts = ArrayList<MonthlyAmount>()
                    // When there are no monthly amounts, the list stays empty, the loop never
                    // runs, and every total ends as 0.
                    if (it.totalsAndCounts != null && (it.totalsAndCounts?.monthlyAmounts != null)) {
                        amounts.addAll(it.totalsAndCounts?.monthlyAmounts ?: emptyList())
                    }
                    // The months are sorted by date in ascending order. Once counting starts, it
                    // then covers every later month.
                    amounts.sortWith(Comparator.comparing<MonthlyAmount, PelnenexDate> { amount -> amount.pelnenexDate })
                    it.monthlyAmounts = amounts
                    val today = PelnenexDate.today()
                    var countedMonths = 0
                    var counting = false
                    var firstCountedDate: PelnenexDate? = null
                    var lastDate: PelnenexDate? = null
                    var firstDate: PelnenexDate? = null
                    var incomeTotal = 0.0
                    var spendingTotal = 0.0
                    var lowest = 0.0
                    var highest = 0.0
                    for (monthlyAmount in amounts) {
                        val pelnenexDate = monthlyAmount.pelnenexDate
                        // False when either date is null. Otherwise, it matches on year and month
                        // only.
                        val isCurrentMonth = pelnenexDate != null
                                && today != null
                                && ((pelnenexDate.year == today.year)
                                && (pelnenexDate.month == today.month))
                        // months are counted from the first one with a non-zero amount, the current month excluded
                        if ((counting || it.hasNonZeroAmount(monthlyAmount)) && !isCurrentMonth) {
                            // Example: Jan zero, Feb non-zero, Mar zero, Apr current. Jan is
                            // skipped, Feb starts counting, Mar counts because counting is true,
                            // and Apr is excluded, so countedMonths is 2.
                            countedMonths++
                            if (firstCountedDate == null
                                || monthlyAmount.pelnenexDate != null && monthlyAmount.pelnenexDate!!.compareTo(firstCountedDate) < 0) {
                                firstCountedDate = monthlyAmount.pelnenexDate
                            }
                            counting = true
                        }
                        // Income is used only when both parts are present. Categorized 50 with
                        // uncategorized null gives 0, not 50.
                        val income = if (monthlyAmount.categorizedIncome != null && monthlyAmount.uncategorizedIncome != null) {
                            monthlyAmount.categorizedIncome!! + monthlyAmount.uncategorizedIncome!!
                        } else {
                            0.0
                        }
                        // Spending follows the same both-or-nothing rule as income.
                        val spending = if (monthlyAmount.categorizedSpending != null && monthlyAmount.uncategorizedSpending != null) {
                            monthlyAmount.categorizedSpending!! + monthlyAmount.uncategorizedSpending!!
                        } else {
                            0.0
                        }
                        // The current month is left out of the date range and the totals, but it
                        // still takes part in highest and lowest below.
                        if (!isCurrentMonth) {
                            if (firstDate == null
                                || monthlyAmount.pelnenexDate != null && monthlyAmount.pelnenexDate!!.compareTo(firstDate) < 0) {
                                firstDate = monthlyAmount.pelnenexDate
                            }
                            if (lastDate == null
                                || monthlyAmount.pelnenexDate != null && monthlyAmount.pelnenexDate!!.compareTo(lastDate) > 0) {
                                lastDate = monthlyAmount.pelnenexDate
                            }
                            spendingTotal += spending
                            incomeTotal += income
                        }
                        val net = income + spending
                        // Example: income 100 and spending -30 give net 70 and max 100. Because
                        // highest starts at 0, it never drops below 0.
                        val max = Math.max(Math.abs(income), net)
                        val min = Math.max(-Math.abs(spending), net)
                        if (max > highest) {
                            highest = max
                        }
                        if (min < lowest) {
                            lowest = min
                        }
                    }
                    // The sum covers only the months that are not current, with spending added to
                    // income as stored.
                    val total = incomeTotal + spendingTotal
                    it.totalAmount = total
                    // Gives the average per counted month: a total of 300 over 3 months gives 100.
                    // With no counted months, the average is set to 0 instead of dividing by zero.
                    if (countedMonths > 0) {
                        it.totalCount = total / countedMonths
                    } else {
                        it.totalCount = 0.0
                    }
                    val rangeStart = firstDate ?: it.dateRange?.startDate
                    val countedStart = firstCountedDate ?: it.dateRange?.startDate
                    val rangeEnd = it.dateRange?.endDate
                    // The chart is set to idle only after all of its fields are assigned.
                    it.setState(LoadState.Idle)
                }
            }
            // On success, the first view leaves its loading state, and the third view reports
            // success.
            1 -> (target as ContactPresenter).let {
                ContactPresenter.getViewFirst(it).onLoad(false)
                ContactPresenter.getViewThird(it).onSuccess()
            }
            2 -> {
                // A null result matches no status and falls to the unknown-error branch.
                val result = response as UpdateEmailResult?
                val viewModel = target as EmailViewModel
                // The states are those the change-email screen (SettingsChangeEmailObserver) shows.
                when (result?.resultStatus) {
                    UpdateEmailStatus.ALREADY_EXISTS ->
                        viewModel.uiState.value = PerformModifyEmailModel(EmailAlreadyExists(), "", "")
                    UpdateEmailStatus.INVALID_PASSWORD ->
                        viewModel.uiState.value = PerformModifyEmailModel(WrongPassword(), "", "")
                    UpdateEmailStatus.INVALID_NEW_EMAIL ->
                        viewModel.uiState.value = PerformModifyEmailModel(EmailRejected(), "", "")
                    // Both statuses count as a change: the user profile is fetched again, and the
                    // change is shown.
                    UpdateEmailStatus.SUCCESS, UpdateEmailStatus.UNVERIFIED -> {
                        viewModel.userRepository.fetchUserProfile()
                        viewModel.uiState.value = PerformModifyEmailModel(EmailChanged(), "", "")
                    }
                    else -> viewModel.uiState.value = PerformModifyEmailModel(UnknownError(), "", "")
                }
            }
            // Kinds 3 and 4 share handleAcceptResult, which branches on kind again.
            3 -> handleAcceptResult(response as AcceptTermsAndConditionsResult?)
            4 -> handleAcceptResult(response as AcceptTermsAndConditionsResult?)
            else -> (target as ActivationEmailSender).let {
                // A null response stores a null user info, and the broadcast and event still
                // follow.
                val userProfileResult = response as GetUserProfileResult?
                val userInfo = userProfileResult?.let { res ->
                    res.userInfo
                }
                it.userProfileLocalRepository.userProfile = userInfo
                // The broadcast and the EventBus event are both sent only after the profile has
                // been stored in the local repository.
                it.broadcastReceiverInteractor.send("ACTION_USER_PROFILE_UPDATED")
                EventBus.getDefault().post(UserProfileUpdatedEvent())
            }
        }
    }
}
