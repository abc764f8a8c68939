/*
 * Receives loaded spending goals, a single goal, and data availability signals.
 */
package app.goals;

import java.util.List;

import spending.DraviRo;

public interface SpendingGoalsCallback {
    void getSpendingGoals(List<DraviRo> goals);

    void getDraviRo(DraviRo goal);

    void dataAreUnavailable();

    void dataAreReady();

}
