/*
 * Wraps one UpcomingTransactionOccurrence in a final field; the constructor stores whatever it is
 * given, including null.
 */
package app.upcoming;

import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence;

public final class UpcomingOccurrenceHolder {
  public final UpcomingTransactionOccurrence occurrence;

  public UpcomingOccurrenceHolder(final UpcomingTransactionOccurrence occurrence) {
    this.occurrence = occurrence;
  }
}
