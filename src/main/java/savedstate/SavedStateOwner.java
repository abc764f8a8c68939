package savedstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

/**
 * An interface that owns the {@link SavedStateRegistry}
 */
public interface SavedStateOwner extends LifecycleOwner
{
	/**
	 * The {@link SavedStateRegistry} owned by this object.
	 *
	 * @return The {@link SavedStateRegistry} owned by this object
	 */
	SavedStateRegistry getSavedStateRegistry();
}
