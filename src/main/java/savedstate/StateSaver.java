package savedstate;

import android.os.Bundle;

/**
 * An interface for objects that save their state.
 */
public interface StateSaver
{
	/**
	 * Saves state by returning a {@link Bundle} with saved values.
	 *
	 * @return a bundle with saved values.
	 */
	public Bundle saveState();
	
}
