/*
 * Pairs an upcoming transaction occurrence with its category info under tag 0, which differs from
 * the fixed tags of the other forecast6 items.
 */
package app.forecast6;

import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo;
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransactionOccurrence;

import basemodels.Tagged;

public final class UpcomingOccurrenceItem
	implements Tagged
{
	public UpcomingOccurrenceItem()
	{
		super();
	}

	public final int getTag() {
		return 0;
	}

	public UpcomingTransactionOccurrence occurrence;
	public CatInfo category;
}
