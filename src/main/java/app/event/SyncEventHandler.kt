/*
 * Adapts SyncViewModel to a plain callback for two streams. For bank connection states it moves
 * state from below 2 to 2 once, on the first NewAddedBankConnection. It then dispatches
 * GoToSecondStep with the connection's name and its BankAccount entries. For sync events it queues
 * each event while the view model is paused and otherwise processes it at once.
 */
package app.event

import app.account.model.BankAccount
import app.account.subtype.BaseKey
import app.account.subtype.NewAddedBankConnection
import app.sync.ParamsBase

// Code 0 handles bank connection states, any other code handles sync events
class SyncEventHandler(private val viewModel: SyncViewModel, private val code: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (code) {
            0 -> {
                val state = event as BaseKey
                // For example, state 1 with a new connection becomes 2, so later connection states
                // are ignored until onViewCreated sets state back to 1. If the connection is not
                // found, state stays 2 and nothing is dispatched.
                if (viewModel.state < 2 && state is NewAddedBankConnection) {
                    viewModel.state = 2
                    val connection = viewModel.getBankConnection.findBankConnection(state.bankConnectionId)
                    connection?.let {
                        viewModel.dispatchAction(GoToSecondStep(it.name, it.bankAccounts.filterIsInstance<BankAccount>()))
                    }
                }
            }
            else -> {
                // Throws ClassCastException for anything other than ParamsBase.
                val ev = event as ParamsBase
                if (viewModel.isPaused) {
                    viewModel.pendingEvents.add(ev)
                } else {
                    viewModel.processEvent(ev)
                }
            }
        }
    }
}
