/*
 * Carries a PelnenexDate as a DatedItem and reports tag 1 through getTag.
 */
package app.forecast6;

import com.pelnenex.data.shared.client.PelnenexDate;

import dates.DatedItem;
import basemodels.Tagged;

public final class DateItem
	implements DatedItem, Tagged
{

	public DateItem()
	{
		super();
	}

	public final int getTag()
	{
		return 1;
	}

	public PelnenexDate date;
}
