/*
 * Describes one scope: its owning key, tag, explicit parent list and two flags. The constructor
 * rejects a null tag or parent list with NullPointerException, while the key may be null. Equality
 * and hash use only scopeTag, so two registrations with the same tag but different keys or flags
 * are equal, and a map keyed by registration holds one entry per tag.
 */
package app.backstack;

import java.util.Arrays;
import java.util.List;

public class ScopeRegistration {

	public final Object key;
	public final String scopeTag;
	public final List explicitParents;
	public final boolean retained;
	public final boolean includeGlobal;

	public ScopeRegistration(Object key, String scopeTag, List explicitParents, boolean retained, boolean includeGlobal) {
		if (scopeTag == null) {
			throw new NullPointerException("scopeTag must not be null!");
		} else if (explicitParents == null) {
			throw new NullPointerException("explicitParentScopes must not be null!");
		} else {
			this.key = key;
			this.scopeTag = scopeTag;
			this.explicitParents = explicitParents;
			this.retained = retained;
			this.includeGlobal = includeGlobal;
		}
	}

	public boolean equals(Object obj) {
		return obj instanceof ScopeRegistration && ((ScopeRegistration) obj).scopeTag.equals(this.scopeTag);
	}

	public int hashCode() {
		return this.scopeTag.hashCode();
	}

	public String toString() {
		String tag = this.scopeTag;

		String prefix = "ScopeRegistration[scopeTag=[" + tag + "], explicitParents=[" ;
		StringBuilder builder = new StringBuilder(prefix);

		// For tag a with parents [x, y] the result is ScopeRegistration[scopeTag=[a],
		// explicitParents=[[x, y]]].
		builder.append(Arrays.toString(explicitParents.toArray()));
		builder.append("]]");
		return builder.toString();
	}
}
