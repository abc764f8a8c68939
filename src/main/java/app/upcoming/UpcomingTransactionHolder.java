/*
 * Keeps one UpcomingTransaction in a final field, fixed once the constructor has run.
 */
package app.upcoming;

import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction;

public final class UpcomingTransactionHolder {
  public final UpcomingTransaction transaction;

  public UpcomingTransactionHolder(final UpcomingTransaction transaction) {
    this.transaction = transaction;
  }
}
