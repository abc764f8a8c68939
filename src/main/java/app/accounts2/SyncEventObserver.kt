/*
 * Routes callbacks from the event pipeline into ChallengeViewModel according to method. Responses
 * with HTTP status 206 restore polling and post PRESET_THREE, errors post PRESET_FOUR, and sync
 * events are handled by type. An AccountListUpdateEvent that finished or requested a challenge
 * accumulates in the view model's receivedEvents, which is shared across calls. Once the count of
 * recorded events equals the connection's counted channels, the events are dispatched to the view
 * model's handlers or failure presets. A SynchronizationUpdateEvent posts PRESET_SIX unless it
 * reports failure.
 */
package app.accounts2

import com.pelnenex.domain.connection.Channel
import app.account.model.BankConnection
import com.pelnenex.gwt.rpc.client.dto.account.OperationUpdateInfoType
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEventErrorType
import com.pelnenex.gwt.rpc.client.pfm.events.AccountListUpdateEventUpdateType
import com.pelnenex.gwt.rpc.client.pfm.events.SyncEvent
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEvent
import com.pelnenex.gwt.rpc.client.pfm.events.SynchronizationUpdateEventUpdateType
import events.EventsRepository
import logging.AppLogger
import retrofit2.Response

// method selects the handled value: 0 a response, 1 an error, anything else a sync event
class SyncEventObserver(private val viewModel: ChallengeViewModel, private val method: Int) :
    (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (method) {
            0 -> {
                // This is a nullable cast: null is ignored, but a non-null value that is not a
                // Response throws ClassCastException.
                val response = value as Response<*>?
                if (response != null && response.code() == 206) {
                    // Only status 206 acts here; any other code, including 200, posts nothing.
                    val eventRepository: EventsRepository = viewModel.eventRepository
                    eventRepository.restorePolling()
                    viewModel.postState(Presets.PRESET_THREE)
                }
            }
            1 -> {
                // The error value itself is not inspected; postState restores polling for this
                // preset.
                viewModel.postState(Presets.PRESET_FOUR)
            }
            else -> {
                // Throws when value is null or not a SyncEvent. After the cast, value is
                // smart-cast for the type checks below.
                value as SyncEvent
                AppLogger.logger.log("observeEvents : $value")
                if (value is AccountListUpdateEvent) {
                    // Update events without a challenge request, and any other update types, are
                    // neither recorded nor counted.
                    if (value.updateType == AccountListUpdateEventUpdateType.Success || value.updateType == AccountListUpdateEventUpdateType.Failure || value.operationUpdate?.type == OperationUpdateInfoType.ChallengeRequested) {
                        val listObserveEvents: ArrayList<AccountListUpdateEvent> = viewModel.receivedEvents
                        AppLogger.logger.log("onAccountListEventReceived : ${value.operationUpdate?.type?.name}")
                        // The list lives on the view model, so events from earlier invocations
                        // stay counted.
                        listObserveEvents.add(value)

                        val bankConnection: BankConnection? = viewModel.bankConnection

                        // Counts the channels of type Channel whose status is none of the three
                        // listed; these are the channels expected to report. Example: three
                        // channels with one TOKEN_EXPIRED means this block runs when the second
                        // event is recorded. With a null bankConnection the size is null and the
                        // block never runs. Once more events than channels are recorded, the
                        // equality no longer holds.
                        if (bankConnection?.channels?.filterIsInstance<Channel>()?.filter {
                                it.status != "EMPTY" && it.status != "TOO_MANY_ATTEMPTS" && it.status != "TOKEN_EXPIRED"
                            }?.size == listObserveEvents.size) {
                            //all accounts are done
                            when {
                                // A single recorded event is dispatched by its own update type.
                                listObserveEvents.size == 1 -> {
                                    val event = listObserveEvents[0]
                                    when (event.updateType) {
                                        // Reached only when the recorded event's operation update
                                        // was a challenge request, since plain Update events are
                                        // not recorded.
                                        AccountListUpdateEventUpdateType.Update -> {
                                            viewModel.handleChallengeRequested(event)
                                        }
                                        AccountListUpdateEventUpdateType.Success -> {
                                            viewModel.handleNewProviderAccounts(event)
                                        }
                                        // Posts PRESET_TWO, restores polling, then posts a second
                                        // preset chosen by error type, and postState restores
                                        // polling again for either one. Because postValue can
                                        // merge quick posts, observers may see only the second
                                        // preset.
                                        AccountListUpdateEventUpdateType.Failure -> {
                                            viewModel.postState(Presets.PRESET_TWO)

                                            val eventRepository: EventsRepository =
                                                viewModel.eventRepository
                                            eventRepository.restorePolling()

                                            val code = event.errorType

                                            when (code) {
                                                // A generic error, service unavailable or a missing
                                                // error type maps to PRESET_FOUR; every other error
                                                // type maps to PRESET_FIVE.
                                                AccountListUpdateEventErrorType.Error, AccountListUpdateEventErrorType.ServiceUnavailable, null -> {
                                                    viewModel.postState(Presets.PRESET_FOUR)
                                                }
                                                else -> {
                                                    viewModel.postState(Presets.PRESET_FIVE)
                                                }
                                            }
                                        }
                                        else -> {
                                        }
                                    }
                                }
                                else -> {
                                    // True only when every recorded event is a Failure. Example:
                                    // two Failures out of two gives true, while one Success and
                                    // one Failure gives false.
                                    val allFailed =
                                        listObserveEvents.filter { it.updateType == AccountListUpdateEventUpdateType.Failure }.size == listObserveEvents.size

                                    if (allFailed) {
                                        viewModel.postState(Presets.PRESET_TWO)

                                        val eventRepository: EventsRepository = viewModel.eventRepository
                                        eventRepository.restorePolling()
                                        viewModel.postState(Presets.PRESET_FOUR)
                                    } else {
                                        // Each Update and Success event is handled in list order,
                                        // and Failure events are skipped. Example: with two
                                        // Successes and one Failure, handleNewProviderAccounts
                                        // runs twice.
                                        listObserveEvents.forEach {
                                            when (it.updateType) {
                                                AccountListUpdateEventUpdateType.Update -> {
                                                    viewModel.handleChallengeRequested(it)
                                                }
                                                AccountListUpdateEventUpdateType.Success -> {
                                                    viewModel.handleNewProviderAccounts(it)
                                                }
                                                else -> {
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (value is SynchronizationUpdateEvent) {
                    // Success and any type other than Failure restore polling and post PRESET_SIX.
                    when (value.updateType) {
                        SynchronizationUpdateEventUpdateType.Success -> {
                            viewModel.eventRepository.restorePolling()
                            viewModel.postState(Presets.PRESET_SIX)
                        }
                        // A failed synchronization posts nothing and leaves polling untouched.
                        SynchronizationUpdateEventUpdateType.Failure -> {

                        }
                        else -> {
                            viewModel.eventRepository.restorePolling()
                            viewModel.postState(Presets.PRESET_SIX)
                        }
                    }
                }
            }
        }
    }
}
