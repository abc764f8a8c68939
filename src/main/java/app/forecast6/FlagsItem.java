/*
 * Holds three display flags (hidden, pinned and starred) under tag 4.
 */
package app.forecast6;

import basemodels.Tagged;

public final class FlagsItem
	implements Tagged
{

	public FlagsItem()
	{
		super();
	}

	public final int getTag() {
		return 4;
	}
	public boolean hidden;
	public boolean pinned;
	public boolean starred;
}
