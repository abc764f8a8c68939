/*
 * Immutable wrapper that holds a single ScopeBinding set at construction.
 */
package app.backstack;

public class ScopeHolder {

	public final ScopeBinding binding;

	public ScopeHolder(ScopeBinding binding) {
		this.binding = binding;
	}

}
