/*
 * Installs a callback on the repository, then uses the repository's state machine either to start
 * a load or to replay the outcome already reached to that callback.
 */
package app.draviro

import app.budget.BudgetTargetViewModel
import app.budget.LevelKind
import app.goals.DraviRoRepository_2
import app.goals.SpendingGoalsCallback

class DraviRoListenerRegistrar(private val draviRoRepositoryInterface: DraviRoRepository_2) {

    /**
     * The listener is set before the state is read so that the replays below reach the new
     * callback; with no state machine only the listener is set, and states outside null, ZERO, TWO
     * and FIVE change nothing.
     */
    fun register(listener: SpendingGoalsCallback) {
        (draviRoRepositoryInterface as BudgetTargetViewModel).listener = listener
        draviRoRepositoryInterface.stateMachine?.let { machine ->
            // Starts loading if nothing was requested yet, otherwise reports the current state
            if (machine.state == null || machine.state == LevelKind.ZERO) {
                machine.state = LevelKind.THREE
            } else if (machine.state == LevelKind.TWO) {
                draviRoRepositoryInterface.listener?.dataAreUnavailable()
            } else if (machine.state == LevelKind.FIVE) {
                draviRoRepositoryInterface.listener?.dataAreReady()
            }
        }
    }
}
