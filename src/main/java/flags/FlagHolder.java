/*
 * Pairs an integer mode with an AtomicBoolean flag. For any mode, the flag starts at the given
 * default value.
 */
package flags;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagHolder
{
	
	public final int mode;
	
	public final AtomicBoolean flag;
	
	public FlagHolder(final boolean defaultValue, final int mode)
	{
		this.mode = mode;
		if (mode != 1)
		{
			this.flag = new AtomicBoolean(defaultValue);
			return;
		}
		this.flag = new AtomicBoolean(defaultValue);
	}
	
}
