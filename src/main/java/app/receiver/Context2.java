package app.receiver;

import com.pelnenex.androlinxo.featurebase.ui.HasFragmentInjector;

/**
 * Root of the app's activities.
 */
public abstract class Context2 extends HasFragmentInjector {
}
