package app.budget

import statemachine.StateMarker

/**
 * The states of the spending-goals (budget targets) repository, BudgetTargetViewModel: nothing
 * asked yet (Initial, also after a logout), targets fetched and kept (Cached), a fetch started too
 * recently to ask again (Fresh), the last fetch failed (Loading), the kept targets dropped
 * (Loaded).
 */
sealed class SpendingGoalsState : StateMarker

object Initial : SpendingGoalsState()

object Loading : SpendingGoalsState()

object Cached : SpendingGoalsState()

object Fresh : SpendingGoalsState()

object Loaded : SpendingGoalsState()
