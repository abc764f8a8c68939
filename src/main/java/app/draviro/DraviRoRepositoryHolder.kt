/*
 * Holds one SpendingGoalsMarker repository in a read-only property.
 */
package app.draviro

import app.goals.SpendingGoalsMarker

class DraviRoRepositoryHolder (
    val repository: SpendingGoalsMarker,
)
