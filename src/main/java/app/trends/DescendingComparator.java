/*
 * Compares SummaryFilter objects by amount, ascending by default or descending when the flag is
 * set.
 */
package app.trends;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import cyvivio.SummaryFilter;

public final class DescendingComparator implements Comparator {

    public final boolean descending;

    public DescendingComparator(final boolean descending) {
        this.descending = descending;
    }

    @Override
    public int compare(final Object lhs, final Object rhs) {
        // Descending negates both amounts before comparing. Example: amounts 10 and 30 become -10
        // and -30, so 30 sorts first.
        final Double thisValue = (descending ? -((SummaryFilter) lhs).amount : ((SummaryFilter) lhs).amount);
        final Double thatValue = (descending ? -((SummaryFilter) rhs).amount : ((SummaryFilter) rhs).amount);
        return ComparisonsKt.compareValues(thisValue, thatValue);
    }
}
