/*
 * Bundles a key with backstack states and view state, and compares and hashes by key alone. equals
 * throws NullPointerException if the other instance's key is null, hashCode if this key is null.
 */
package app.backstack;

import android.util.SparseArray;

import app.state.BackstackState;

public class NonConfigurationInstance {

	public Object key;
	public  BackstackState state;
	public SparseArray viewState;
	public  BackstackState parentState;

	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		} else {
			return !(obj instanceof NonConfigurationInstance) ? false : ((NonConfigurationInstance) obj).key.equals(this.key);
		}
	}

	public int hashCode() {
		return this.key.hashCode();
	}
}
