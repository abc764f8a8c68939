/*
 * Orders upcoming-transaction occurrences by expected date, using that date's own compareTo.
 * Occurrences on the same date are ordered by amount, larger first.
 */
package app.forecast4;

import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence;

import java.io.Serializable;
import java.util.ArrayList;

public final class OccurrenceComparator implements Comparable, Serializable {

    public UpcomingTransactionOccurrence occurrence;
    public ArrayList occurrences;

    @Override
    public final int compareTo(final Object object) {
        int i;
        final OccurrenceComparator occurrenceComparator = (OccurrenceComparator) object;
        i = this.occurrence.getExpectedDate().compareTo(occurrenceComparator.occurrence.getExpectedDate());
        if (i == 0) {
            // Example on equal dates: amounts 50 and 20 give 30, which is above zero, so this
            // occurrence returns -1 and sorts before the 20 one.
            final double result = this.occurrence.getAmount() - occurrenceComparator.occurrence.getAmount();
            if (result > 0.0d) {
                i = -1;
            } else if (result < 0.0d) {
                i = 1;
            } else {
                i = 0;
            }
        }
        return i;
    }
}
