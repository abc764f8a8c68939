/*
 * Holds one DraviRoRepository_2 repository in a read-only property.
 */
package app.draviro

import app.goals.DraviRoRepository_2

class DraviRoRepositoryWrapper (
    val repository: DraviRoRepository_2,
)
